/*
 * Shows press and media contacts as numbered rows and lets a tap on the call icon dial one of the
 * listed numbers. Each bind fills name, mobile, contact person and address, with "-" for null or
 * empty values. The call handler splits the mobile text by line, strips markers and expands "-" or
 * "/" pairs the same way as PGDetailAdapter, but with no "Fax." cut and with commas also removed.
 * One number opens the dialer and several open a CallNumbersAdapter dialog. Text filtering goes
 * through a FilterClassPress created on the first request over pressMediaList.
 */
package com.ixdatix.HNScommunicator.sudiary.adapter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixdatix.HNScommunicator.R;
import com.ixdatix.HNScommunicator.sudiary.bean.PressMedia;
import com.ixdatix.HNScommunicator.sudiary.filter.FilterClassPress;

import java.util.ArrayList;
import java.util.List;

public class PressMediaAdapter extends RecyclerView.Adapter<PressMediaAdapter.MyViewHolder> implements Filterable {

    /**
     * Public and read on each bind, count and tap, so replacing it changes the rows shown once the
     * adapter is notified.
     */
    public List<PressMedia> pressMediaList;
    FilterClassPress filterClass;
    private Context context;
    private String filename = null;
    private ProgressDialog pDialog;

    public PressMediaAdapter(Context context, List<PressMedia> employeeList) {
        this.pressMediaList = employeeList;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.tv_list, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        PressMedia employees = pressMediaList.get(position);
        holder.tvName.setText(employees.getpress_media_name());
        if (employees.getpress_media_mobile() != null && employees.getpress_media_mobile().length() > 0)
            holder.tvMobile.setText(employees.getpress_media_mobile());
        else
            holder.tvMobile.setText("-");
        // The contact person comes from getPress_media and is shown in tvPerson.
        if (employees.getPress_media() != null && employees.getPress_media().length() > 0)
            holder.tvPerson.setText(employees.getPress_media());
        else
            holder.tvPerson.setText("-");
        if (employees.getpress_media_address() != null && employees.getpress_media_address().length() > 0)
            holder.tvAddress.setText(employees.getpress_media_address());
        else
            holder.tvAddress.setText("-");
        // One-based serial with a dot, for example position 0 shows "1.".
        holder.tvNumber.setText((position + 1) + ".");

    }

    @Override
    public int getItemCount() {
        return pressMediaList.size();
    }

    public List<PressMedia> getData() {
        return pressMediaList;
    }

    @Override
    public Filter getFilter() {
        // Made once and reused, so it keeps the list pressMediaList pointed to on the first call.
        if (filterClass == null) {
            filterClass = new FilterClassPress(pressMediaList, this);
        }
        return filterClass;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder{

        private TextView tvName, tvNumber, tvAddress, tvFax;
        private ImageView ivImage, iv_call1;
        private TextView tvPerson, tvMobile;

        public MyViewHolder(View itemView) {
            super(itemView);

            tvName = (TextView) itemView.findViewById(R.id.tvName);
            tvMobile = (TextView) itemView.findViewById(R.id.tvMobile);
            tvAddress = (TextView) itemView.findViewById(R.id.tvAddress);
            tvPerson = (TextView) itemView.findViewById(R.id.tvPerson);
            tvNumber = (TextView) itemView.findViewById(R.id.tvNumber);
            ivImage = (ImageView) itemView.findViewById(R.id.ivImage);
            iv_call1 = (ImageView) itemView.findViewById(R.id.iv_call1);
            iv_call1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    List<String> strNumbers = new ArrayList<>();
                    // Only text longer than one character is parsed, so a lone "-" gives no
                    // numbers and the tap returns without action.
                    if (pressMediaList.get(getAdapterPosition()).getpress_media_mobile() != null && pressMediaList.get(getAdapterPosition()).getpress_media_mobile().length() > 1) {
                        // One number per line; "-" or "/" marks a second number sharing the first one's prefix
                        String str = pressMediaList.get(getAdapterPosition()).getpress_media_mobile();
                        String[] str1 = str.split("\n");
                        for (int i = 0; i < str1.length; i++) {
                            str1[i] = str1[i].replace("O.", "");
                            str1[i] = str1[i].replace("R.", "");
                            str1[i] = str1[i].replace("(", "");
                            str1[i] = str1[i].replace(")", "");
                            // Commas are removed here as well; every replace clears all
                            // occurrences, so "(0261) 2345678," becomes "02612345678".
                            str1[i] = str1[i].replace(",", "");
                            str1[i] = str1[i].replace(" ", "");
                            if (str1[i].contains("-") || str1[i].contains("/")) {
                                int index1;
                                // With both separators present, the first "-" decides the split.
                                if (str1[i].contains("-"))
                                    index1 = str1[i].indexOf("-");
                                else
                                    index1 = str1[i].indexOf("/");
                                // Example: "2345678/79" gives "2345678" and then "23456"+"79" =
                                // "2345679". A part after the separator that is longer than the
                                // part before it is read as the local number after an area code.
                                String last = str1[i].substring(index1 + 1);
                                // Example with a longer tail: "0261-2345678" splits at index 4
                                // with tail "2345678", giving the single number "02612345678".
                                if (last.length() > index1) {
                                    strNumbers.add(str1[i].substring(0, index1) + last);
                                } else {
                                    strNumbers.add(str1[i].substring(0, index1));
                                    // This branch needs last.length() to be no more than index1,
                                    // which the test above ensures, so the substring end is never
                                    // negative.
                                    strNumbers.add(str1[i].substring(0, index1 - last.length()) + last);
                                }
                            } else
                                strNumbers.add(str1[i]);
                        }
                    }
                    for (int i = 0; i < strNumbers.size(); i++)
                        Log.e("Numbers", "---" + strNumbers.get(i));
                    // ACTION_DIAL only fills in the dialer; the user still places the call.
                    if (strNumbers.size() == 1) {
                        Intent callIntent = new Intent(Intent.ACTION_DIAL);
                        callIntent.setData(Uri.parse("tel:" + strNumbers.get(0)));
                        context.startActivity(callIntent);
                    } else if (strNumbers.size() == 0) {
                        return;
                    } else {
                        openDialog(strNumbers);
                    }
                }
            });
        }

    }

    /**
     * Lists the numbers in a single-column dialog with a close icon; the cast needs context to be
     * an Activity.
     */
    private void openDialog(List<String> curArray) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
        LayoutInflater inflater = ((Activity) context).getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.custom_call_view, null);
        dialogBuilder.setView(dialogView);
        ImageView ivClose = (ImageView) dialogView.findViewById(R.id.ivClose);

        RecyclerView rvNumbers = (RecyclerView) dialogView.findViewById(R.id.rvNumbers);
        CallNumbersAdapter callNumbersAdapter = new CallNumbersAdapter(context, curArray);
        rvNumbers.setLayoutManager(new GridLayoutManager(context, 1));
        rvNumbers.setItemAnimator(new DefaultItemAnimator());
        rvNumbers.setAdapter(callNumbersAdapter);
        final AlertDialog b = dialogBuilder.create();
        b.show();
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                b.cancel();
            }
        });
    }

}

/*
 * Lists finance committee members with name, mobile text, address, a running number and a photo
 * loaded by Picasso. Tapping the call icon turns the member's free-form mobile text into dialable
 * numbers. Each line is stripped of labels and punctuation, and ranges are expanded. If one number
 * results, the dialer opens directly. If several result, a dialog lists them through
 * CallNumbersAdapter. If none result, nothing happens. Filtering is handed to FilterClassFInance,
 * which is created on first use over financeList.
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
import com.ixdatix.HNScommunicator.sudiary.bean.Finance;
import com.ixdatix.HNScommunicator.sudiary.filter.FilterClassFInance;

import it.sephiroth.android.library.picasso.Callback;
import it.sephiroth.android.library.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class FinanceCommitteAdapter extends RecyclerView.Adapter<FinanceCommitteAdapter.MyViewHolder> implements Filterable {
    public List<Finance> financeList;
    FilterClassFInance filterClass;
    private Context context;
    private String filename = null;
    private ProgressDialog pDialog;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tvName, tvMobile, tvEmail, tvNumber, tvAddress;
        private ImageView ivImage, iv_call1;

        public MyViewHolder(View view) {
            super(view);

            tvName = (TextView) view.findViewById(R.id.tvName);
            tvMobile = (TextView) view.findViewById(R.id.tvMobile);

            tvNumber = (TextView) view.findViewById(R.id.tvNumber);
            tvAddress = (TextView) view.findViewById(R.id.tvAddress);
            ivImage = (ImageView) view.findViewById(R.id.ivImage);
            iv_call1 = (ImageView) view.findViewById(R.id.iv_call1);
            iv_call1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    List<String> stringList = new ArrayList<>();
                    // Text shorter than two characters is treated as having no number, so the list
                    // stays empty and the tap does nothing.
                    if (financeList.get(getAdapterPosition()).getfinance_mobile() != null && financeList.get(getAdapterPosition()).getfinance_mobile().length() > 1) {
                        // Each line of the mobile text is handled as a separate entry.
                        String[] nm = financeList.get(getAdapterPosition()).getfinance_mobile().split("\n");

                        for (int i = 0; i < nm.length; i++) {
                            // For example, "O. (0261) 225-26" becomes "0261225-26". The "O." and
                            // "R." labels, brackets, commas and spaces are removed, and the range
                            // marker stays.
                            nm[i] = nm[i].replace("O.", "").replace("R.", "").replace("(", "").replace(")", "").replace(",", "").replace(" ", "");
                            if (nm[i].contains("-") || nm[i].contains("/")) {
                                // "start-end" or "start/end": the end replaces the last digits of the start
                                int index;
                                // When both markers appear, "-" wins, and only its first
                                // occurrence splits the entry.
                                if (nm[i].contains("-")) {
                                    index = nm[i].indexOf("-");
                                } else {
                                    index = nm[i].indexOf("/");
                                }
                                String numberEnd = nm[i].substring(index + 1);
                                String numberStart = nm[i].substring(0, index);

                                // An end longer than the start is taken as a full number.
                                // For example, "25780-81" gives start "25780" and "257" + "81" =
                                // "25781".
                                String numbr = numberStart.substring(0, Math.max(0, numberStart.length() - numberEnd.length())) + numberEnd;
                                // Both ends of a range are added, so any range yields at least two
                                // numbers and leads to the chooser dialog. Tracing "0261225-26":
                                // start "0261225", end "26", and "02612" + "26" gives "0261226".
                                stringList.add(numberStart);
                                stringList.add(numbr);

                            } else {
                                stringList.add(nm[i]);
                            }
                        }
                    }


                    for (int i = 0; i < stringList.size(); i++) {
                        // Logs every parsed number at error level under the "Numbers" tag.
                        Log.e("Numbers", "---" + stringList.get(i));
                    }

                    if (stringList.size() == 1) {
                        // ACTION_DIAL only pre-fills the dialer; the user still places the call.
                        Intent callIntent = new Intent(Intent.ACTION_DIAL);
                        callIntent.setData(Uri.parse("tel:" + stringList.get(0)));
                        context.startActivity(callIntent);
                    } else if (stringList.size() == 0) {

                    } else {
                        // Two or more numbers open a dialog so the user can pick one.
                        openDialog(stringList);
                    }

                }
            });
        }
    }


    public FinanceCommitteAdapter(Context context, List<Finance> financeList) {
        this.financeList = financeList;
        this.context = context;
    }

    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.syndicate_members_list, parent, false);
        return new MyViewHolder(itemView);
    }

    public void onBindViewHolder(final MyViewHolder holder, int position) {
        Finance dataCollection = financeList.get(position);
        holder.tvName.setText(dataCollection.getfinance_name());
        // A null or empty mobile shows "-", and so does a null or empty address below.
        if (dataCollection.getfinance_mobile() != null && dataCollection.getfinance_mobile().length() > 0) {
            holder.tvMobile.setText(dataCollection.getfinance_mobile());
        } else {
            holder.tvMobile.setText("-");
        }

        if (dataCollection.getfinance_address() != null && dataCollection.getfinance_address().length() > 0) {
            holder.tvAddress.setText(dataCollection.getfinance_address());
        } else {
            holder.tvAddress.setText("-");
        }

        // The number is 1-based with a trailing period and follows the current, possibly filtered,
        // position.
        holder.tvNumber.setText((position + 1) + ".");

        String image = dataCollection.getfinance_image();
        // A whitespace-only image string is passed as null because Picasso rejects an empty path.
        // Other values, null included, are passed through unchanged. The placeholder shows while
        // the image loads.
        Picasso.with(context).load(image != null && image.trim().length() == 0 ? null : image).placeholder(R.drawable.default_user).into(holder.ivImage, new Callback() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onError() {
                // A failed load falls back to the default image in this recycled holder.
                holder.ivImage.setImageResource(R.drawable.default_user);
            }
        });
    }

    public int getItemCount() {
        return financeList.size();
    }

    public List<Finance> getData() {
        return financeList;
    }

    public Filter getFilter() {
        // Created once and reused. It keeps the list reference it was first given.
        if (filterClass == null) {
            filterClass = new FilterClassFInance(financeList, this);
        }
        return filterClass;
    }


    private void openDialog(List<String> stringList) {

        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // The context must be an Activity, or this cast throws.
        LayoutInflater inflater = ((Activity) context).getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.custom_call_view, null);
        builder.setView(dialogView);
        ImageView ivClose = (ImageView) dialogView.findViewById(R.id.ivClose);
        RecyclerView rvNumbers = (RecyclerView) dialogView.findViewById(R.id.rvNumbers);
        // Each row of the chooser holds one parsed number string.
        CallNumbersAdapter callNumbersAdapter = new CallNumbersAdapter(context, stringList);
        rvNumbers.setLayoutManager(new GridLayoutManager(context, 1));
        rvNumbers.setItemAnimator(new DefaultItemAnimator());
        rvNumbers.setAdapter(callNumbersAdapter);
        final AlertDialog dialog = builder.create();
        dialog.show();
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the close icon dismisses the dialog here.
                dialog.cancel();

            }
        });
    }
}

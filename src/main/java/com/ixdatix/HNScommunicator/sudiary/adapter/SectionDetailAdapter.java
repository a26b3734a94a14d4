/*
 * Lists the members of one section with name, extension, cell and mobile fields, showing "-" for
 * any field that is null or empty. Tapping a row's call icon parses that row's mobile text into
 * numbers ready to dial: text from "Fax." on is dropped, each line loses its labels, brackets and
 * spaces, and ranges written with "-" or "/" are expanded. A single number opens the dialer right
 * away, several go to a dialog that lists them through CallNumbersAdapter, and none does nothing.
 */
package com.ixdatix.HNScommunicator.sudiary.adapter;

import android.app.Activity;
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
import android.widget.ImageView;
import android.widget.TextView;

import com.ixdatix.HNScommunicator.R;
import com.ixdatix.HNScommunicator.sudiary.bean.SectionDetail;

import java.util.ArrayList;
import java.util.List;

public class SectionDetailAdapter extends RecyclerView.Adapter<SectionDetailAdapter.MyViewHolder> {
    private List<SectionDetail> sectionDetailList;
    private ImageView iv_call1;
    Context context;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tvName, tvExt, tvCell, tvMobile;
        private TextView tvNumber;

        public MyViewHolder(View view) {
            super(view);
            tvName = (TextView) view.findViewById(R.id.tvName);
            tvExt = (TextView) view.findViewById(R.id.tvExt);
            tvNumber = (TextView) view.findViewById(R.id.tvNumber);
            tvCell = (TextView) view.findViewById(R.id.tvCell);
            tvMobile = (TextView) view.findViewById(R.id.tvMobile);
            iv_call1 = (ImageView) view.findViewById(R.id.iv_call1);
            iv_call1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    List<String> numberList;
                    numberList = new ArrayList<String>();
                    String section_head_member_mobile = sectionDetailList.get(getAdapterPosition()).getSection_head_member_mobile();
                    // Only the first "Fax." is searched for, and everything from it to the end,
                    // including any later lines, is cut off.
                    int fax = section_head_member_mobile != null ? section_head_member_mobile.indexOf("Fax.") : -1;
                    if (fax >= 0) {
                        section_head_member_mobile = section_head_member_mobile.substring(0, fax);

                    }
                    // Text one character long or shorter yields no numbers, which leads to the
                    // empty case below.
                    if (section_head_member_mobile != null && section_head_member_mobile.length() > 1) {
                        String[] arrayNumObjects = section_head_member_mobile.split("\n");
                        for (int i = 0; i < arrayNumObjects.length; i++) {
                            // Labels are removed anywhere in the line, not only at its start, and
                            // a line that ends up empty is still added as one entry.
                            arrayNumObjects[i] = arrayNumObjects[i].replace("O.", "").replace("R.", "").replace("(", "")
                                    .replace(")", "").replace(" ", "");
                            // "-" wins over "/" when both occur. When the part after the separator
                            // is longer than the part before it, the two are joined as one
                            // number.
                            if (arrayNumObjects[i].contains("-") || arrayNumObjects[i].contains("/")) {
                                // "base-suffix" gives the base number and the base with its last digits replaced by the suffix
                                int index = arrayNumObjects[i].contains("-") ? arrayNumObjects[i].indexOf("-") : arrayNumObjects[i].indexOf("/");
                                String enp4 = arrayNumObjects[i].substring(index + 1);
                                String empone = arrayNumObjects[i].substring(0, index);
                                // Example "0141-2711234": index is 4 and the 7-character suffix is
                                // longer, so the single number "01412711234" is added. The test
                                // compares against the prefix length, since index equals the
                                // length of the text before the separator.
                                if (enp4.length() > index) {
                                    // An area code before the separator is followed by the subscriber number.
                                    numberList.add(empone + enp4);
                                    continue;
                                }
                                // Example "2711234-35": index is 7 and the suffix is "35", so the
                                // first 5 characters "27112" plus "35" give "2711235", and both
                                // "2711234" and "2711235" are added. Only the first separator
                                // splits the line, and a second one stays inside the suffix.
                                String endphone1 = arrayNumObjects[i].substring(0, index - enp4.length()) + enp4;
                                numberList.add(empone);
                                numberList.add(endphone1);
                            } else {
                                numberList.add(arrayNumObjects[i]);
                            }

                        }
                    }
                    // Each parsed number is logged on its own line.
                    for (int k = 0; k < numberList.size(); k++) {
                        Log.e("Numbers", "---" + numberList.get(k));
                    }
                    if (numberList.size() == 1) {
                        // ACTION_DIAL opens the dialer with the number filled in and does not
                        // place the call itself.
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        intent.setData(Uri.parse("tel:" + numberList.get(0)));
                        context.startActivity(intent);
                    } else if (numberList.size() == 0) {

                    } else {
                        // Two or more numbers, including the pair produced by one expanded range,
                        // go to a dialog that lists them.
                        openDialog(numberList);
                    }
                }
            });
        }
    }

    /**
     * Like the section dialog, this casts the context to Activity, so the adapter must be built
     * with an Activity context.
     */
    private void openDialog(List<String> numberList) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
        LayoutInflater inflater = ((Activity) context).getLayoutInflater();
        View convertView = inflater.inflate(R.layout.custom_call_view, null);
        alertDialog.setView(convertView);
        ImageView ivClose = (ImageView) convertView.findViewById(R.id.ivClose);
        RecyclerView rv_Numbers = (RecyclerView) convertView.findViewById(R.id.rvNumbers);
        CallNumbersAdapter callNumberAdapter = new CallNumbersAdapter(context, numberList);
        rv_Numbers.setLayoutManager(new GridLayoutManager(context, 1));
        rv_Numbers.setItemAnimator(new DefaultItemAnimator());
        rv_Numbers.setAdapter(callNumberAdapter);
        final AlertDialog b = alertDialog.create();
        b.show();
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                b.cancel();
            }
        });

    }


    public SectionDetailAdapter(Context context, List<SectionDetail> sectionDetailList) {
        this.context = context;
        this.sectionDetailList = sectionDetailList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.custom_sectiondetail_list, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {

        SectionDetail detail = sectionDetailList.get(position);
        holder.tvName.setText(detail.getSection_head_member_name());
        if (detail.getSection_head_member_ext_no() != null && detail.getSection_head_member_ext_no().length() > 0) {
            holder.tvExt.setText(detail.getSection_head_member_ext_no());
        } else {
            holder.tvExt.setText("-");
        }
        if (detail.getSection_head_member_cell_no() != null && detail.getSection_head_member_cell_no().length() > 0) {
            holder.tvCell.setText(detail.getSection_head_member_cell_no());
        } else {
            holder.tvCell.setText("-");
        }
        // The mobile text is shown as stored, including any "Fax." part and line breaks; only the
        // call handler parses it.
        if (detail.getSection_head_member_mobile() != null && detail.getSection_head_member_mobile().length() > 0) {
            holder.tvMobile.setText(detail.getSection_head_member_mobile());
        } else {
            holder.tvMobile.setText("-");
        }
        // The row number starts at 1 and carries a trailing dot, matching the province list.
        holder.tvNumber.setText((position + 1) + ".");

    }

    @Override
    public int getItemCount() {
        return sectionDetailList.size();
    }


}

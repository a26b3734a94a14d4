/*
 * Shows the PG colleges of one city as numbered rows and turns a row's phone text into numbers to
 * dial. Each bind copies name, address, mobile, email and principal into the row, putting "-"
 * where a value is null or empty. Tapping the call icon cuts the mobile text at "Fax.", splits it
 * into lines, strips markers and expands "-" or "/" pairs into full numbers. One number opens the
 * dialer, several open a dialog listing them through CallNumbersAdapter, and none does nothing.
 * The list passed in is held by reference, so rows reflect the caller's list.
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
import com.ixdatix.HNScommunicator.sudiary.bean.PGDetail;

import java.util.ArrayList;
import java.util.List;

public class PGDetailAdapter extends RecyclerView.Adapter<PGDetailAdapter.MyViewHolder> {
    Context context;
    /**
     * The same list object the caller passed; positions used by binds and by the call handler
     * index into it.
     */
    private List<PGDetail> pgDetailList;
    /**
     * Held by the adapter rather than the holder, so each new holder overwrites it; each listener
     * is still set on that holder's own icon.
     */
    private ImageView iv_call1;

    public PGDetailAdapter(Context context, List<PGDetail> pgDetailList) {
        this.context = context;
        this.pgDetailList = pgDetailList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View ItemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_govtdetail_list, parent, false);
        return new MyViewHolder(ItemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        PGDetail pgColleegDetail = pgDetailList.get(position);
        holder.tvName.setText(pgColleegDetail.getpg_college_name());
        // Null and empty values both show "-", so address, mobile, email and principal are not
        // left blank.
        if (pgColleegDetail.getpg_college_address() != null && pgColleegDetail.getpg_college_address().length() > 0)
            holder.tvAddress.setText(pgColleegDetail.getpg_college_address());
        else
            holder.tvAddress.setText("-");
        if (pgColleegDetail.getpg_college_mobile_no() != null && pgColleegDetail.getpg_college_mobile_no().length() > 0)
            holder.tvMobile.setText(pgColleegDetail.getpg_college_mobile_no());
        else
            holder.tvMobile.setText("-");
        if (pgColleegDetail.getpg_college_email() != null && pgColleegDetail.getpg_college_email().length() > 0)
            holder.tvEmail.setText(pgColleegDetail.getpg_college_email());
        else
            holder.tvEmail.setText("-");
        if (pgColleegDetail.getpg_college_principal() != null && pgColleegDetail.getpg_college_principal().length() > 0)
            holder.tvPrincipal.setText(pgColleegDetail.getpg_college_principal());
        else
            holder.tvPrincipal.setText("-");
        // One-based serial with a trailing dot, for example position 2 shows "3.".
        holder.tvNumber.setText((position + 1)+ ".");
    }

    @Override
    public int getItemCount() {
        return pgDetailList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tvName, tvNumber, tvAddress, tvMobile, tvEmail, tvPrincipal;

        public MyViewHolder(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.tvName);
            tvPrincipal = (TextView) itemView.findViewById(R.id.tvPrincipal);
            tvNumber = (TextView) itemView.findViewById(R.id.tvNumber);
            tvEmail = (TextView) itemView.findViewById(R.id.tvEmail);
            tvAddress = (TextView) itemView.findViewById(R.id.tvAddress);
            tvMobile = (TextView) itemView.findViewById(R.id.tvMobile);

            iv_call1 = (ImageView) itemView.findViewById(R.id.iv_call1);

            iv_call1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read at tap time, so it follows the row's current place in
                    // the list.
                    String number = pgDetailList.get(getAdapterPosition()).getpg_college_mobile_no();
                    List<String> strNumbers = new ArrayList<>();
                    // Everything from "Fax." on is dropped, for example "2345678 Fax. 2345600"
                    // keeps "2345678 "; a null number gives -1 and skips the cut.
                    int index = number != null ? number.indexOf("Fax.") : -1;
                    if (index >= 0)
                        number = number.substring(0, index);
                    // Text of one character or less, such as a single "-", yields no numbers, so
                    // the tap does nothing.
                    if (number != null && number.length() > 1) {
                        // One number per line; "-" or "/" marks a second number sharing the first one's prefix
                        String[] str1 = number.split("\n");
                        for (int i = 0; i < str1.length; i++) {
                            // Each replace removes every occurrence; with spaces gone, "(0261)
                            // 2345678" becomes "02612345678".
                            str1[i] = str1[i].replace("O.", "");
                            str1[i] = str1[i].replace("R.", "");
                            str1[i] = str1[i].replace("(", "");
                            str1[i] = str1[i].replace(")", "");
                            str1[i] = str1[i].replace(" ", "");
                            if (str1[i].contains("-") || str1[i].contains("/")) {
                                int index1 = 0;
                                // When a line has both separators, the first "-" is used and any
                                // "/" stays in the remaining text.
                                if (str1[i].contains("-"))
                                    index1 = str1[i].indexOf("-");
                                else
                                    index1 = str1[i].indexOf("/");
                                // Example: "2345678/79" gives "2345678" and then "23456"+"79" =
                                // "2345679". A part after the separator that is longer than the
                                // part before it is read as the local number after an area code.
                                String last = str1[i].substring(index1 + 1);

                                // Example with a longer tail: "0261-2345678" has index1 4 and tail
                                // "2345678" of length 7, so the single number "02612345678" is
                                // added.
                                if (last.length() > index1) {
                                    strNumbers.add(str1[i].substring(0, index1) + last);
                                } else {
                                    strNumbers.add(str1[i].substring(0, index1));
                                    // Reached only when the tail is no longer than index1, so
                                    // index1 - last.length() is never negative; the tail replaces
                                    // the last digits of the first number.
                                    strNumbers.add(str1[i].substring(0, index1 - last.length()) + last);
                                }
                            } else
                                strNumbers.add(str1[i]);
                        }
                    }
                    for (int i = 0; i < strNumbers.size(); i++)
                        Log.e("Numbers", "---" + strNumbers.get(i));
                    // ACTION_DIAL opens the dialer with the number filled in; it does not place
                    // the call.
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
     * Shows the parsed numbers in a single-column list inside a dialog closed by its close icon;
     * context must be an Activity for the cast.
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

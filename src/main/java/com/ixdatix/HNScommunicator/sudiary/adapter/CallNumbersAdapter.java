package com.ixdatix.HNScommunicator.sudiary.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixdatix.HNScommunicator.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the numbers parsed from one contact's phone field in the custom_call_view dialog. A tap
 * on a number opens the dialer with it (ACTION_DIAL, no call permission needed).
 */
public class CallNumbersAdapter extends RecyclerView.Adapter<CallNumbersAdapter.MyViewHolder> {
    Context context;
    private List<String> numberList;

    public CallNumbersAdapter(Context context, List<String> numberList) {
        this.context = context;
        this.numberList = numberList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_call_number_list, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.tvMobile.setText(numberList.get(position));
    }

    @Override
    public int getItemCount() {
        return numberList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tvMobile;

        public MyViewHolder(View itemView) {
            super(itemView);
            tvMobile = (TextView) itemView.findViewById(R.id.tvMobile);
            tvMobile.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent callIntent = new Intent(Intent.ACTION_DIAL);
                    callIntent.setData(Uri.parse("tel:" + numberList.get(getAdapterPosition())));
                    context.startActivity(callIntent);
                }
            });
        }
    }

    /**
     * Dials the numbers of a contact's phone field: one number opens the dialer (ACTION_DIAL),
     * several open a chooser in the custom_call_view dialog, none does nothing. The context must
     * be an Activity because of the cast.
     */
    public static void dialOrChoose(Context context, String mobile) {
        List<String> stringList = new ArrayList<>();
        // Text from "Fax." on is not a number to dial.
        if (mobile != null && mobile.contains("Fax.")) {
            mobile = mobile.substring(0, mobile.indexOf("Fax."));
        }
        // A null or one-character field yields no numbers, so the tap does nothing.
        if (mobile != null && mobile.length() > 1) {
            String[] nm = mobile.split("\n");
            for (int i = 0; i < nm.length; i++) {
                // Drops the "O."/"R." markers, brackets, commas and spaces.
                nm[i] = nm[i].replace("O.", "").replace("R.", "").replace("(", "").replace(")", "").replace(",", "").replace(" ", "");
                if (nm[i].contains("-") || nm[i].contains("/")) {
                    int index = nm[i].contains("-") ? nm[i].indexOf("-") : nm[i].indexOf("/");
                    String numberStart = nm[i].substring(0, index);
                    String numberEnd = nm[i].substring(index + 1);
                    if (numberEnd.length() == 0 || numberEnd.length() > numberStart.length()) {
                        // A longer end follows an area code ("0281-2576802").
                        stringList.add(numberStart + numberEnd);
                    } else {
                        // The end replaces the last digits of the start: "25780-81" gives "25780"
                        // and "25781".
                        stringList.add(numberStart);
                        stringList.add(numberStart.substring(0, numberStart.length() - numberEnd.length()) + numberEnd);
                    }
                } else if (nm[i].length() > 0) {
                    stringList.add(nm[i]);
                }
            }
        }
        if (stringList.size() == 1) {
            Intent callIntent = new Intent(Intent.ACTION_DIAL);
            callIntent.setData(Uri.parse("tel:" + stringList.get(0)));
            context.startActivity(callIntent);
        } else if (stringList.size() > 1) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            View dialogView = ((Activity) context).getLayoutInflater().inflate(R.layout.custom_call_view, null);
            builder.setView(dialogView);
            RecyclerView rvNumbers = (RecyclerView) dialogView.findViewById(R.id.rvNumbers);
            rvNumbers.setLayoutManager(new GridLayoutManager(context, 1));
            rvNumbers.setItemAnimator(new DefaultItemAnimator());
            rvNumbers.setAdapter(new CallNumbersAdapter(context, stringList));
            final AlertDialog dialog = builder.create();
            dialog.show();
            dialogView.findViewById(R.id.ivClose).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.cancel();
                }
            });
        }
    }
}

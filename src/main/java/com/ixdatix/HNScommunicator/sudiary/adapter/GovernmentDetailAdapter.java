/*
 * Binds each GovernmentDetail in the given list to a custom_govtdetail_list row.
 * onCreateViewHolder inflates a row, and the holder looks up its text views and call icon once.
 * onBindViewHolder then fills those views for each position. The call icon reads its college from
 * the same list that rows are bound from, so that list has to match what is on screen. Number
 * parsing and dialling are handed to CallNumbersAdapter.dialOrChoose.
 */
package com.ixdatix.HNScommunicator.sudiary.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixdatix.HNScommunicator.R;
import com.ixdatix.HNScommunicator.sudiary.bean.GovernmentDetail;

import java.util.List;

/**
 * Shows the government colleges of one city. The dial icon turns the free-text mobile field into
 * numbers to call.
 */
public class GovernmentDetailAdapter extends RecyclerView.Adapter<GovernmentDetailAdapter.MyViewHolder> {
    Context context;
    /**
     * Held by reference: binding and the item count read this list directly, so a change to it
     * shows only after the adapter is notified.
     */
    private List<GovernmentDetail> governmentDetailList;

    public GovernmentDetailAdapter(Context context, List<GovernmentDetail> governmentDetailList) {
        this.context = context;
        this.governmentDetailList = governmentDetailList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Uses the parent's context, and attachToRoot false, because RecyclerView adds the row
        // itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_govtdetail_list, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        GovernmentDetail college = governmentDetailList.get(position);
        // Unlike the fields below, the name has no "-" fallback.
        holder.tvName.setText(college.getGovernment_college_name());
        // A null or empty field shows "-" instead.
        if (college.getGovernment_college_address() != null && college.getGovernment_college_address().length() > 0)
            holder.tvAddress.setText(college.getGovernment_college_address());
        else
            holder.tvAddress.setText("-");
        // The mobile text is shown as stored. The call icon passes this same unparsed string on.
        if (college.getGovernment_college_mobile_no() != null && college.getGovernment_college_mobile_no().length() > 0)
            holder.tvMobile.setText(college.getGovernment_college_mobile_no());
        else
            holder.tvMobile.setText("-");
        if (college.getGovernment_college_email() != null && college.getGovernment_college_email().length() > 0)
            holder.tvEmail.setText(college.getGovernment_college_email());
        else
            holder.tvEmail.setText("-");
        if (college.getGovernment_college_principal() != null && college.getGovernment_college_principal().length() > 0)
            holder.tvPrincipal.setText(college.getGovernment_college_principal());
        else
            holder.tvPrincipal.setText("-");
        // Row numbers are 1-based with a dot: position 0 shows "1.".
        holder.tvNumber.setText((position + 1) + ".");
    }

    /**
     * An empty list gives zero rows.
     */
    @Override
    public int getItemCount() {
        return governmentDetailList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tvName, tvNumber, tvAddress, tvMobile, tvEmail, tvPrincipal;
        private ImageView iv_call1;

        public MyViewHolder(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.tvName);
            tvPrincipal = (TextView) itemView.findViewById(R.id.tvPrincipal);
            tvNumber = (TextView) itemView.findViewById(R.id.tvNumber);
            tvEmail = (TextView) itemView.findViewById(R.id.tvEmail);
            tvAddress = (TextView) itemView.findViewById(R.id.tvAddress);
            tvMobile = (TextView) itemView.findViewById(R.id.tvMobile);
            iv_call1 = (ImageView) itemView.findViewById(R.id.iv_call1);
            // The listener is attached once per holder, not on each bind, because holders are
            // recycled across rows.
            iv_call1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The row is looked up at click time through getAdapterPosition, because a
                    // position captured earlier could belong to another college after rebinding.
                    CallNumbersAdapter.dialOrChoose(context, governmentDetailList.get(getAdapterPosition()).getGovernment_college_mobile_no());
                }
            });
        }
    }

}

/*
 * Binds TV channel rows into the tv_list layout: channel name, mobile text, contact person,
 * address and a 1-based row number. tvList is the shared state: binding, the item count and the
 * call-icon taps all read it. getFilter hands the same list and this adapter to FilterClassTv. A
 * tap on the call icon passes that row's raw mobile text to CallNumbersAdapter.dialOrChoose, which
 * dials one number, offers a chooser for several, or does nothing.
 */
package com.ixdatix.HNScommunicator.sudiary.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixdatix.HNScommunicator.R;
import com.ixdatix.HNScommunicator.sudiary.bean.TV;
import com.ixdatix.HNScommunicator.sudiary.filter.FilterClassTv;

import java.util.List;

/**
 * Lists TV channels with their contact person, with filtering. The dial icon splits the free-text
 * mobile field into numbers to call.
 */
public class TVAdapter extends RecyclerView.Adapter<TVAdapter.MyViewHolder> implements Filterable {

    public List<TV> tvList;
    /**
     * Created lazily on the first getFilter call and reused for every later call.
     */
    FilterClassTv filterClass;
    private Context context;

    /**
     * Keeps the caller's list as is; the filter works on this same object.
     */
    public TVAdapter(Context context, List<TV> tvList) {
        this.tvList = tvList;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.tv_list, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        TV tv = tvList.get(position);
        holder.tvName.setText(tv.getTv_channel_name());
        // A null or empty field shows "-", so a recycled holder does not keep the previous row's
        // text; the same holds for person and address below.
        if (tv.getTv_channel_mobile() != null && tv.getTv_channel_mobile().length() > 0)
            holder.tvMobile.setText(tv.getTv_channel_mobile());
        else
            holder.tvMobile.setText("-");
        if (tv.getTv_channel_person_name() != null && tv.getTv_channel_person_name().length() > 0)
            holder.tvPerson.setText(tv.getTv_channel_person_name());
        else
            holder.tvPerson.setText("-");
        if (tv.getTv_channel_address() != null && tv.getTv_channel_address().length() > 0)
            holder.tvAddress.setText(tv.getTv_channel_address());
        else
            holder.tvAddress.setText("-");
        // The number is 1-based with a dot: position 0 shows "1.", position 4 shows "5.".
        holder.tvNumber.setText((position + 1) + ".");
    }

    @Override
    public int getItemCount() {
        return tvList.size();
    }

    @Override
    public Filter getFilter() {
        if (filterClass == null) {
            // Captures tvList as it is at this first call; a list assigned later is not given to
            // this filter.
            filterClass = new FilterClassTv(tvList, this);
        }
        return filterClass;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView tvName, tvNumber, tvAddress, tvPerson, tvMobile;
        private ImageView iv_call1;

        public MyViewHolder(View itemView) {
            super(itemView);

            tvName = (TextView) itemView.findViewById(R.id.tvName);
            tvMobile = (TextView) itemView.findViewById(R.id.tvMobile);
            tvAddress = (TextView) itemView.findViewById(R.id.tvAddress);
            tvPerson = (TextView) itemView.findViewById(R.id.tvPerson);
            tvNumber = (TextView) itemView.findViewById(R.id.tvNumber);
            iv_call1 = (ImageView) itemView.findViewById(R.id.iv_call1);
            iv_call1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getAdapterPosition reads the row at tap time, so it follows changes made
                    // after binding. The context must be an Activity when several numbers are
                    // parsed, because dialOrChoose casts it to build the dialog.
                    CallNumbersAdapter.dialOrChoose(context, tvList.get(getAdapterPosition()).getTv_channel_mobile());
                }
            });
        }
    }

}

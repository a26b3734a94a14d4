/*
 * Binds each PhoneTaskBean to a row that shows its title, its start and end times and its notes,
 * with no click handling. The list is used as given, not copied, and a null or empty list yields
 * no rows.
 */
package com.ixdatix.HNScommunicator.mydiary.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixdatix.HNScommunicator.R;
import com.ixdatix.HNScommunicator.mydiary.bean.PhoneTaskBean;

import java.util.List;

/**
 * Read-only list of a caller's tasks for today in PhoneStateReceiver's call overlay: title,
 * from-to time and notes.
 */
public class PhoneTaskListAdapter extends RecyclerView.Adapter<PhoneTaskListAdapter.ViewHolder> {

    private Context context;

    private List<PhoneTaskBean> data;

    public PhoneTaskListAdapter(Context context, List<PhoneTaskBean> models) {
        this.context = context;
        this.data = models;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_phone_task_list, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        PhoneTaskBean model = data.get(position);
        holder.tvTitle.setText(model.getPhone_title());
        // Both times are shown exactly as stored: from "09:30 AM" and to "10:00 AM" give "09:30 AM
        // - 10:00 AM".
        holder.tvTime.setText(model.getPhone_from() + " - " + model.getPhone_to());
        holder.tvNotes.setText(model.getPhone_notes());
    }

    @Override
    public int getItemCount() {
        // Null and empty lists both report 0, so onBindViewHolder never reads a null list.
        if (data != null && data.size() > 0)
            return data.size();
        return 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * Found once per inflated row and reused each time the row is rebound.
         */
        public TextView tvTitle, tvTime, tvNotes;

        public ViewHolder(View itemView) {
            super(itemView);
            tvTitle = (TextView) itemView.findViewById(R.id.tvTitle);
            tvTime = (TextView) itemView.findViewById(R.id.tvTime);
            tvNotes = (TextView) itemView.findViewById(R.id.tvNotes);
        }
    }
}

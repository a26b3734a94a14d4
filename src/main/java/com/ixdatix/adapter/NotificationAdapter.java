/*
 * Binds NotifiBean rows to item_notification views. On tap, it packs the notification's action, id
 * and title into an Intent and hands it straight to the host activity instead of starting it. The
 * constructor must receive an AllMainActivity, because the click handler casts to it; any other
 * Activity fails with a ClassCastException on the first tap.
 */
package com.ixdatix.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixdatix.HNScommunicator.AllMainActivity;
import com.ixdatix.HNScommunicator.R;
import com.ixdatix.bean.NotifiBean;

import java.util.List;

/**
 * The main screen's notification list: title, message and date per row. A tapped row hands its
 * action, id and title to AllMainActivity.notificationRedirection, which opens the item.
 */
public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.ViewHolder> {

    private Activity activity;

    private List<NotifiBean> data;

    public NotificationAdapter(Activity activity, List<NotifiBean> models) {
        this.activity = activity;
        this.data = models;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_notification, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // final so the click listener below can capture this row's bean. Each bind replaces the
        // listener, so a recycled view always acts on the bean it currently shows.
        final NotifiBean model = data.get(position);
        holder.tvTitle.setText(model.getTitle());
        holder.tvMessage.setText(model.getMessage());
        holder.tvDate.setText(model.getCreate_date());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The Intent has no component or action and is not started here; it only carries
                // the extras that notificationRedirection reads.
                Intent intent = new Intent();
                intent.putExtra("action", model.getAction());
                intent.putExtra("id", model.getId());
                intent.putExtra("title", model.getTitle());
                ((AllMainActivity) activity).notificationRedirection(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        if (data != null && data.size() > 0)
            return data.size();
        return 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView tvTitle, tvMessage, tvDate;

        public ViewHolder(View itemView) {
            super(itemView);
            tvTitle = (TextView) itemView.findViewById(R.id.tvTitle);
            tvMessage = (TextView) itemView.findViewById(R.id.tvMessage);
            tvDate = (TextView) itemView.findViewById(R.id.tvDate);
        }
    }
}

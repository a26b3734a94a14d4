/*
 * RecyclerView adapter that shows each CalenderEventObjects in Android's built-in two-line list
 * row, with the title on the first line and the notes on the second.
 */
package com.ixdatix.HNScommunicator.mydiary.CalendarCustomView.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixdatix.HNScommunicator.mydiary.CalendarCustomView.model.CalenderEventObjects;

import java.util.ArrayList;
import java.util.List;

/**
 * The events list under CalendarViewActivity's calendar (title and notes per row). Nothing hands it
 * events, so it stays empty.
 */
public class CustomAdapter extends RecyclerView.Adapter<CustomAdapter.ViewHolder> {

    private Context context;

    /**
     * Assigned only here, so its size is the count getItemCount reports.
     */
    private List<CalenderEventObjects> data = new ArrayList<>();

    public CustomAdapter(Context context) {
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, since RecyclerView attaches the row
        // itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_2, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        CalenderEventObjects model = data.get(position);
        holder.tvTitle.setText(model.getTitle());
        holder.tvNotes.setText(model.getNotes());
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView tvTitle, tvNotes;

        public ViewHolder(View itemView) {
            super(itemView);
            // text1 and text2 are the two TextViews of android.R.layout.simple_list_item_2.
            tvTitle = (TextView) itemView.findViewById(android.R.id.text1);
            tvNotes = (TextView) itemView.findViewById(android.R.id.text2);
        }
    }
}

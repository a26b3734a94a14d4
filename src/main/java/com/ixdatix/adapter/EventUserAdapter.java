/*
 * Lists the users linked to an event, one row each with a running number, a name and a round
 * avatar loaded by Picasso. The list passed in is shown as is, and rows have no click handling.
 */
package com.ixdatix.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixdatix.HNScommunicator.R;
import com.ixdatix.bean.EventUser;

import de.hdodenhof.circleimageview.CircleImageView;

import it.sephiroth.android.library.picasso.Picasso;

import java.util.List;

public class EventUserAdapter extends RecyclerView.Adapter<EventUserAdapter.ViewHolder> {

    private Context context;

    private List<EventUser> data;

    private String Title, type;

    private int selectedPos = RecyclerView.NO_POSITION;

    private boolean isDownload = false;

    private int progress = 0;

    private int co = 0;

    public EventUserAdapter(Context context, List<EventUser> models) {
        this.context = context;
        this.data = models;
    }

    public List<EventUser> getData() {
        return data;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_event_going, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        EventUser model = data.get(position);
        // Numbering starts at 1, so the row at position 0 shows "1".
        holder.tvNo.setText("" + (position + 1));
        holder.tvName.setText(model.getUser_name());
        // ic_user is shown while the image loads and again if loading fails.
        Picasso.with(context).load(model.getImage())
                .fade(100)
                .placeholder(R.drawable.ic_user)
                .error(R.drawable.ic_user)
                .into(holder.ivImage);


    }

    @Override
    public int getItemCount() {
        // A null list and an empty list both give zero rows, so the caller may pass null.
        if (data != null && data.size() > 0)
            return data.size();
        return 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView tvNo, tvName;
        public CircleImageView ivImage;


        public ViewHolder(View itemView) {
            super(itemView);
            ivImage = (CircleImageView) itemView.findViewById(R.id.ivImage);
            tvName = (TextView) itemView.findViewById(R.id.tvName);
            tvNo = (TextView) itemView.findViewById(R.id.tvNo);
        }
    }


}

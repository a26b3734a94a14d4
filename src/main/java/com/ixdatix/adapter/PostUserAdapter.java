/*
 * Binds the EventUser entries to item_post_like rows, numbered from 1, and loads each photo with
 * Picasso into a CircleImageView. A user without a photo gets the ic_user drawable as placeholder
 * and error image.
 */
package com.ixdatix.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixdatix.HNScommunicator.R;
import com.ixdatix.bean.EventUser;

import de.hdodenhof.circleimageview.CircleImageView;

import it.sephiroth.android.library.picasso.Picasso;

import java.util.List;

/**
 * The users who liked a post (likes panel): running number, round photo and name.
 */
public class PostUserAdapter extends RecyclerView.Adapter<PostUserAdapter.ViewHolder> {

    private Activity activity;

    private List<EventUser> data;

    public PostUserAdapter(Activity activity, List<EventUser> data) {
        this.activity = activity;
        this.data = data;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_post_like, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        EventUser model = data.get(position);
        // Numbering starts at 1, so position 2 shows "3". The "" + forces the String overload of
        // setText.
        holder.tvNo.setText("" + (position + 1));
        holder.tvName.setText(model.getUser_name());
        // A null or empty image is passed as a null path, which Picasso accepts and answers with
        // the placeholder, whereas an empty string makes it throw. Loading on every bind also
        // replaces any request still running on a recycled view.
        Picasso.with(activity).load(TextUtils.isEmpty(model.getImage()) ? null : model.getImage())
                .fade(100)
                .placeholder(R.drawable.ic_user)
                .error(R.drawable.ic_user)
                .into(holder.ivImage);
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return data != null ? data.size() : 0;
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

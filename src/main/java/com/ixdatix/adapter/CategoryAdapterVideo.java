/*
 * Binds a list of VideoCatBean to one-TextView rows. Each bind gives the name a click listener
 * that calls onPick with that row's bean. By default onPick hands the category id and name to the
 * YourTubeFragment passed in, so a subclass that passes a null fragment has to override onPick.
 */
package com.ixdatix.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixdatix.HNScommunicator.R;
import com.ixdatix.HNScommunicator.fragment.YourTubeFragment;
import com.ixdatix.bean.VideoCatBean;

import java.util.ArrayList;

/**
 * Rows of YourTube's category panel: one name per category; a tap shows that category
 * (YourTubeFragment.filterData).
 */
public class CategoryAdapterVideo extends RecyclerView.Adapter<CategoryAdapterVideo.ViewHolder> {

    /**
     * Protected so that a subclass's onPick can reach its own host screen through it.
     */
    protected Activity activity;
    private ArrayList<VideoCatBean> data;
    private YourTubeFragment fragment;

    public CategoryAdapterVideo(Activity activity, ArrayList<VideoCatBean> models, YourTubeFragment fragment) {
        this.activity = activity;
        this.data = models;
        this.fragment = fragment;
    }

    /**
     * What a tap on a category does; the admin screen's adapter overrides it.
     */
    protected void onPick(VideoCatBean model) {
        fragment.filterData(model.getCat_id(), model.getCat_name());
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video_category, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Final so the anonymous listener captures this row's bean. Each bind sets a fresh
        // listener, so a tap on a recycled row reaches the bean it was last bound to.
        final VideoCatBean model = data.get(position);
        holder.tvName.setText(model.getCat_name());
        holder.tvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onPick(model);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no row is ever bound.
        return data != null ? data.size() : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView tvName;

        public ViewHolder(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.tvName);
        }
    }
}

/*
 * Shows TFeedBean talks in item_notice rows and loads each image with Picasso, using a short fade
 * and one drawable as both placeholder and error image. context and data are protected so that a
 * subclass can reuse this binding and then read the same bean. The visibility of both image views
 * is set on every bind, because RecyclerView reuses row views.
 */
package com.ixdatix.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixdatix.HNScommunicator.R;
import com.ixdatix.bean.TFeedBean;

import it.sephiroth.android.library.picasso.Picasso;

import java.util.List;

/**
 * Read-only list of management talk (TFeedBean): title, date, text, and the image when one was
 * sent. The row's edit icon stays hidden here; NoticeNotiAdapterAdmin shows it.
 */
public class NoticeNotiAdapter extends RecyclerView.Adapter<NoticeNotiAdapter.ViewHolder> {

    /**
     * Handed to Picasso.with for image loading.
     */
    protected Context context;

    protected List<TFeedBean> data;

    public NoticeNotiAdapter(Context context, List<TFeedBean> models) {
        this.context = context;
        this.data = models;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_notice, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        TFeedBean model = data.get(position);
        holder.tvTitle.setText(model.getTitle());
        holder.tvdate.setText(model.getCreate_date());
        holder.tvDesc.setText(model.getDesc());
        // Picasso refuses an empty path, so a talk without an image hides the view instead.
        if (model.getImage() != null && !model.getImage().isEmpty()) {
            // Set back to VISIBLE explicitly because a recycled row may still be GONE from an
            // earlier talk that had no image.
            holder.ivImage.setVisibility(View.VISIBLE);
            Picasso.with(context).load(model.getImage())
                    .fade(100)
                    .placeholder(R.drawable.ic_common)
                    .error(R.drawable.ic_common)
                    .into(holder.ivImage);
        } else {
            holder.ivImage.setVisibility(View.GONE);
        }
        // Hidden on every bind. A subclass that calls this method first and then shows the icon
        // overrides this setting.
        holder.ivEdit.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        if (data != null && data.size() > 0)
            return data.size();
        return 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView tvTitle, tvdate, tvDesc;
        public ImageView ivImage, ivEdit;

        public ViewHolder(View itemView) {
            super(itemView);
            tvTitle = (TextView) itemView.findViewById(R.id.tvTitle);
            tvdate = (TextView) itemView.findViewById(R.id.tvdate);
            tvDesc = (TextView) itemView.findViewById(R.id.tvDesc);
            ivImage = (ImageView) itemView.findViewById(R.id.ivImage);
            // ivEdit is looked up even though this class hides it, so subclasses can reach it
            // through the same holder.
            ivEdit = (ImageView) itemView.findViewById(R.id.ivEdit);
        }
    }
}

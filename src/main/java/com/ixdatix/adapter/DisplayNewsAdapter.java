/*
 * Binds each NewsBean to an item_news tile with a logo drawable and a name. A tap anywhere on the
 * tile sends an ACTION_VIEW intent with the paper's URL. Nothing else is kept per row, and the
 * count follows the size of the list as passed.
 */
package com.ixdatix.adapter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixdatix.HNScommunicator.R;
import com.ixdatix.bean.NewsBean;

import java.util.ArrayList;

/**
 * Newspaper tiles (logo and name) for DisplayNewsActivity's grid; a tap opens the paper's site in the device's browser.
 */
public class DisplayNewsAdapter extends RecyclerView.Adapter<DisplayNewsAdapter.ViewHolder> {

    private Activity context;

    private ArrayList<NewsBean> data;

    public DisplayNewsAdapter(Activity context, ArrayList<NewsBean> models) {
        this.context = context;
        this.data = models;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_news, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // Final so the listener created below opens the URL of this exact row, even after the
        // holder is rebound.
        final NewsBean model = data.get(position);
        // The logo is a drawable resource id bundled with the app, not a downloaded image.
        holder.ivLogo.setImageResource(model.getLogo());
        holder.tvName.setText(model.getName());
        // The app has no web screen, so the site is handed to the browser.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The URL is parsed as given, and the system chooses the handling app for the view
                // intent.
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(model.getUrl())));
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        if (data != null && data.size() > 0)
            return data.size();
        // Reached for a null list and for an empty one.
        return 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView ivLogo;
        public TextView tvName;

        public ViewHolder(View itemView) {
            super(itemView);
            ivLogo = (ImageView) itemView.findViewById(R.id.ivLogo);
            tvName = (TextView) itemView.findViewById(R.id.tvName);
        }
    }
}

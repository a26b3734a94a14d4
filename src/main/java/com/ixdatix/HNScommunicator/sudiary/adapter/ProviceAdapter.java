/*
 * Shows each Provice as a list row with its name, duration, a 1-based position number and an image
 * fetched through Picasso, with a default picture while it loads and when it fails. The adapter
 * reads straight from the list it was given, and getFilter hands that same list and the adapter to
 * one FilterClassProvice that is made when it is first needed.
 */
package com.ixdatix.HNScommunicator.sudiary.adapter;

import android.app.ProgressDialog;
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
import com.ixdatix.HNScommunicator.sudiary.bean.Provice;
import com.ixdatix.HNScommunicator.sudiary.filter.FilterClassProvice;

import it.sephiroth.android.library.picasso.Callback;
import it.sephiroth.android.library.picasso.Picasso;

import java.util.List;

/**
 * The list field is public and is read on every bind and count, so whatever it holds at the next
 * layout is what the list shows.
 */
public class ProviceAdapter extends RecyclerView.Adapter<ProviceAdapter.MyViewHolder> implements Filterable {
    public List<Provice> proviceList;
    private Context context;
    private String filename = null;
    private ProgressDialog pDialog;
    FilterClassProvice filterClass;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tvName, tvDuration;
        private TextView tvNumber;
        private ImageView ivImage;
        public MyViewHolder(View view) {
            super(view);
             tvName = (TextView) view.findViewById(R.id.tvName);
            tvNumber=(TextView)view.findViewById(R.id.tvNumber);
            tvDuration=(TextView)view.findViewById(R.id.tvDuration);
            ivImage=(ImageView)view.findViewById(R.id.ivImage);

        }
    }


    public ProviceAdapter(Context context,List<Provice> proviceList) {
        this.proviceList = proviceList;
        this.context = context;

    }
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.other_chancellors_list, parent, false);

        return new MyViewHolder(itemView);
    }
    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {

        Provice provice=proviceList.get(position);
        holder.tvName.setText(provice.getPro_vise_name());
        holder.tvDuration.setText(provice.getPro_vise_duration());
        // The number follows the row's position in the current list and starts at 1, so row 0
        // reads "1.".
        holder.tvNumber.setText((position+1)+".");
        // Picasso rejects an empty path; it goes as null and only the placeholder shows.
        String image = provice.getPro_vise_image();
        // Loading is asynchronous, and the placeholder fills the view until the image arrives or
        // the load fails.
        Picasso.with(context)
                .load(image != null && image.trim().length() > 0 ? image : null)
                .placeholder(R.drawable.default_user)
                .into(holder.ivImage, new Callback() {
                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onError() {
                        // A failed load sets the same default picture that served as the
                        // placeholder.
                        holder.ivImage.setImageResource(R.drawable.default_user);
                    }
                });
    }

    @Override
    public int getItemCount() {
        return proviceList.size();
    }
    /**
     * Returns the adapter's own list, not a copy, so changes made through it show after the next
     * notify call.
     */
    public List<Provice> getData() {
        return proviceList;
    }

    @Override
    public Filter getFilter() {
        // The filter is built once, with the list the adapter holds at the first call, and later
        // calls return that same instance.
        if (filterClass == null) {
            filterClass = new FilterClassProvice(proviceList, this);
        }
        return filterClass;
    }
}

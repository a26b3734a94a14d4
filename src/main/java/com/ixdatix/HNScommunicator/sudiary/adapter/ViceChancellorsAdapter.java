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
import com.ixdatix.HNScommunicator.sudiary.bean.Vice;
import com.ixdatix.HNScommunicator.sudiary.filter.FilterClassVice;

import it.sephiroth.android.library.picasso.Callback;
import it.sephiroth.android.library.picasso.Picasso;

import java.util.List;

/**
 * Binds Vice rows to the other_chancellors_list layout. Filtering goes through FilterClassVice,
 * which gets this adapter and the same list object.
 */
public class ViceChancellorsAdapter extends RecyclerView.Adapter<ViceChancellorsAdapter.MyViewHolder> implements Filterable {
    public List<Vice> viceList;
    private Context context;
    FilterClassVice filterClass;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tvName, tvDuration;
        private TextView tvNumber;
        private ImageView ivImage;

        public MyViewHolder(View view) {
            super(view);
            tvName = (TextView) view.findViewById(R.id.tvName);
            tvNumber = (TextView) view.findViewById(R.id.tvNumber);
            tvDuration = (TextView) view.findViewById(R.id.tvDuration);
            ivImage = (ImageView) view.findViewById(R.id.ivImage);
        }
    }

    public ViceChancellorsAdapter(Context context, List<Vice> viceList) {
        this.viceList = viceList;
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
        Vice vice = viceList.get(position);
        holder.tvName.setText(vice.getVise_name());
        holder.tvDuration.setText(vice.getVise_duration());
        // Numbering follows display position, so the first row reads "1.".
        holder.tvNumber.setText((position + 1) + ".");
        // Picasso rejects an empty path; it goes as null and only the placeholder shows.
        String image = vice.getVise_image();
        Picasso.with(context)
                .load(image != null && image.trim().length() > 0 ? image : null)
                .placeholder(R.drawable.default_user)
                .into(holder.ivImage, new Callback() {
                    @Override
                    public void onSuccess() {
                    }

                    @Override
                    public void onError() {
                        // A failed load shows the same default image as the placeholder.
                        holder.ivImage.setImageResource(R.drawable.default_user);
                    }
                });
    }

    @Override
    public int getItemCount() {
        return viceList.size();
    }

    @Override
    public Filter getFilter() {
        // Created on first request and reused, over the list held at that time.
        if (filterClass == null) {
            filterClass = new FilterClassVice(viceList, this);
        }
        return filterClass;
    }
}

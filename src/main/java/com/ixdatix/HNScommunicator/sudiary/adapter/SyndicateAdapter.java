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
import com.ixdatix.HNScommunicator.sudiary.bean.Syndicate;
import com.ixdatix.HNScommunicator.sudiary.filter.FilterClassSyndicate;

import it.sephiroth.android.library.picasso.Callback;
import it.sephiroth.android.library.picasso.Picasso;

import java.util.List;

/**
 * Syndicate member rows with name, phone text, address and photo. The call icon dials directly when
 * one number is parsed and offers a chooser when there are several.
 */
public class SyndicateAdapter extends RecyclerView.Adapter<SyndicateAdapter.MyViewHolder> implements Filterable {
    public List<Syndicate> syndicateList;
    FilterClassSyndicate filterClass;
    private Context context;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tvName, tvMobile, tvNumber, tvAddress;
        private ImageView ivImage, iv_call1;

        public MyViewHolder(View view) {
            super(view);
            tvName = (TextView) view.findViewById(R.id.tvName);
            tvMobile = (TextView) view.findViewById(R.id.tvMobile);
            tvNumber = (TextView) view.findViewById(R.id.tvNumber);
            tvAddress = (TextView) view.findViewById(R.id.tvAddress);
            ivImage = (ImageView) view.findViewById(R.id.ivImage);
            iv_call1 = (ImageView) view.findViewById(R.id.iv_call1);
            iv_call1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CallNumbersAdapter.dialOrChoose(context, syndicateList.get(getAdapterPosition()).getSyndicate_mobile());
                }
            });
        }
    }

    public SyndicateAdapter(Context context, List<Syndicate> syndicateList) {
        this.syndicateList = syndicateList;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.syndicate_members_list, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        Syndicate dataCollection = syndicateList.get(position);
        holder.tvName.setText(dataCollection.getSyndicate_name());
        // A null or empty field shows "-" so a recycled row does not keep the previous row's text.
        if (dataCollection.getSyndicate_mobile() != null && dataCollection.getSyndicate_mobile().length() > 0)
            holder.tvMobile.setText(dataCollection.getSyndicate_mobile());
        else
            holder.tvMobile.setText("-");
        if (dataCollection.getSyndicate_address() != null && dataCollection.getSyndicate_address().length() > 0)
            holder.tvAddress.setText(dataCollection.getSyndicate_address());
        else
            holder.tvAddress.setText("-");
        holder.tvNumber.setText((position + 1) + ".");

        // Picasso rejects an empty path; it goes as null and only the placeholder shows.
        String image = dataCollection.getSyndicate_image();
        Picasso.with(context).load(image != null && image.trim().length() > 0 ? image : null).placeholder(R.drawable.default_user).into(holder.ivImage, new Callback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError() {
                holder.ivImage.setImageResource(R.drawable.default_user);
            }
        });
    }

    @Override
    public int getItemCount() {
        return syndicateList.size();
    }

    @Override
    public Filter getFilter() {
        // Built once, over the list held at the first call, and reused after that.
        if (filterClass == null) {
            filterClass = new FilterClassSyndicate(syndicateList, this);
        }
        return filterClass;
    }

}

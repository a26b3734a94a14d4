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
import com.ixdatix.HNScommunicator.sudiary.bean.Commissioner;

import it.sephiroth.android.library.picasso.Callback;
import it.sephiroth.android.library.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the commissioners of higher education with name, phone text, address and photo. The call
 * icon dials directly when one number is parsed and offers a chooser when there are several.
 */
public class CommissionerAdapter extends RecyclerView.Adapter<CommissionerAdapter.MyViewHolder> implements Filterable {
    public List<Commissioner> commissionerList;
    FilterClassCommissioner filterClass;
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
                    CallNumbersAdapter.dialOrChoose(context, commissionerList.get(getAdapterPosition()).getcommissioner_mobile());
                }
            });
        }
    }

    public CommissionerAdapter(Context context, List<Commissioner> commissionerList) {
        this.commissionerList = commissionerList;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.syndicate_members_list, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        Commissioner dataCollection = commissionerList.get(position);
        holder.tvName.setText(dataCollection.getcommissioner_name());
        // A null or empty field shows "-" so a recycled row does not keep the previous row's text.
        if (dataCollection.getcommissioner_mobile() != null && dataCollection.getcommissioner_mobile().length() > 0)
            holder.tvMobile.setText(dataCollection.getcommissioner_mobile());
        else
            holder.tvMobile.setText("-");
        if (dataCollection.getcommissioner_address() != null && dataCollection.getcommissioner_address().length() > 0)
            holder.tvAddress.setText(dataCollection.getcommissioner_address());
        else
            holder.tvAddress.setText("-");
        holder.tvNumber.setText((position + 1) + ".");

        // Picasso rejects an empty path; it goes as null and only the placeholder shows.
        String image = dataCollection.getcommissioner_image();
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
        return commissionerList.size();
    }

    @Override
    public Filter getFilter() {
        // Built once, over the list held at the first call, and reused after that.
        if (filterClass == null) {
            filterClass = new FilterClassCommissioner();
        }
        return filterClass;
    }

    /**
     * Filters the rows by name (upper-cased contains) like the FilterClass* filters; an empty text
     * gives back the list held when the filter was built.
     */
    private class FilterClassCommissioner extends Filter {
        private final List<Commissioner> fullList = commissionerList;

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults filteredResults = new FilterResults();
            List<Commissioner> list = fullList;
            if (constraint != null && constraint.length() > 0) {
                String text = constraint.toString().toUpperCase();
                list = new ArrayList<Commissioner>();
                for (Commissioner item : fullList) {
                    // A row without a name never matches.
                    if (item.getcommissioner_name() != null && item.getcommissioner_name().toUpperCase().contains(text)) {
                        list.add(item);
                    }
                }
            }
            filteredResults.count = list.size();
            filteredResults.values = list;
            return filteredResults;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            commissionerList = (List<Commissioner>) results.values;
            notifyDataSetChanged();
        }
    }
}

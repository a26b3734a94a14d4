package com.ixdatix.HNScommunicator.sudiary.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixdatix.HNScommunicator.R;

import it.sephiroth.android.library.picasso.Callback;
import it.sephiroth.android.library.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the syndicate_members_list rows: name, phone text, address and photo. The call icon dials
 * directly when one number is parsed and offers a chooser when there are several. Subclasses keep
 * their own public list field and say how to read a row.
 */
public abstract class PersonRowAdapter<T> extends RecyclerView.Adapter<PersonRowAdapter<T>.MyViewHolder> {
    private Context context;
    private Filter filterClass;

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
                    CallNumbersAdapter.dialOrChoose(context, mobileOf(rows().get(getAdapterPosition())));
                }
            });
        }
    }

    protected PersonRowAdapter(Context context) {
        this.context = context;
    }

    /** The rows shown now: the subclass's public list field. */
    protected abstract List<T> rows();

    /** Replaces the rows shown, as the name filter does with its result. */
    protected abstract void setRows(List<T> rows);

    protected abstract String nameOf(T row);

    protected abstract String mobileOf(T row);

    protected abstract String addressOf(T row);

    protected abstract String imageOf(T row);

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.syndicate_members_list, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        T dataCollection = rows().get(position);
        holder.tvName.setText(nameOf(dataCollection));
        // A null or empty field shows "-" so a recycled row does not keep the previous row's text.
        String mobile = mobileOf(dataCollection);
        if (mobile != null && mobile.length() > 0)
            holder.tvMobile.setText(mobile);
        else
            holder.tvMobile.setText("-");
        String address = addressOf(dataCollection);
        if (address != null && address.length() > 0)
            holder.tvAddress.setText(address);
        else
            holder.tvAddress.setText("-");
        holder.tvNumber.setText((position + 1) + ".");

        // Picasso rejects an empty path; it goes as null and only the placeholder shows.
        String image = imageOf(dataCollection);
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
        return rows().size();
    }

    /**
     * The name filter, built once over the list held at the first call and reused after that.
     */
    protected Filter nameFilter() {
        if (filterClass == null) {
            filterClass = new NameFilter();
        }
        return filterClass;
    }

    /**
     * Filters the rows by name (upper-cased contains) like the FilterClass* filters; an empty text
     * gives back the list held when the filter was built.
     */
    private class NameFilter extends Filter {
        private final List<T> fullList = rows();

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults filteredResults = new FilterResults();
            List<T> list = fullList;
            if (constraint != null && constraint.length() > 0) {
                String text = constraint.toString().toUpperCase();
                list = new ArrayList<T>();
                for (T item : fullList) {
                    // A row without a name never matches.
                    String name = nameOf(item);
                    if (name != null && name.toUpperCase().contains(text)) {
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
            setRows((List<T>) results.values);
            notifyDataSetChanged();
        }
    }
}

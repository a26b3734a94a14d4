package com.ixdatix.HNScommunicator.sudiary.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.TextView;

import com.ixdatix.HNScommunicator.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the university_list rows: row number and name. Rows open nothing. Subclasses keep their
 * own public list field and say which name a row shows.
 */
public abstract class NameRowAdapter<T> extends RecyclerView.Adapter<NameRowAdapter<T>.MyViewHolder> {
    public Context context;
    private Filter filterClass;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tvName, tvNumber;

        public MyViewHolder(View view) {
            super(view);
            tvName = (TextView) view.findViewById(R.id.tvName);
            tvNumber = (TextView) view.findViewById(R.id.tvNumber);
        }
    }

    protected NameRowAdapter(Context context) {
        this.context = context;
    }

    /** The rows shown now: the subclass's public list field. */
    protected abstract List<T> rows();

    /** Replaces the rows shown, as the name filter does with its result. */
    protected abstract void setRows(List<T> rows);

    protected abstract String nameOf(T row);

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.university_list, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.tvName.setText(nameOf(rows().get(position)));
        holder.tvNumber.setText((position + 1) + "");
    }

    @Override
    public int getItemCount() {
        return rows().size();
    }

    /**
     * The name filter, built once over the list held at the first call.
     */
    protected Filter nameFilter() {
        if (filterClass == null) {
            filterClass = new NameFilter(rows());
        }
        return filterClass;
    }

    /**
     * Keeps the rows whose upper-cased name contains the upper-cased constraint; an empty
     * constraint gives the full list. The result becomes the subclass's list field.
     */
    private class NameFilter extends Filter {
        private List<T> fullList;

        NameFilter(List<T> fullList) {
            this.fullList = fullList;
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults filteredResults = new FilterResults();
            if (constraint != null && constraint.length() > 0) {
                constraint = constraint.toString().toUpperCase();
                final List<T> list = new ArrayList<T>();
                for (int i = 0; i < fullList.size(); i++) {
                    if ((nameOf(fullList.get(i)).toUpperCase())
                            .contains(constraint.toString())) {
                        list.add(fullList.get(i));
                    }
                }
                filteredResults.count = list.size();
                filteredResults.values = list;

            } else {
                filteredResults.count = fullList.size();
                filteredResults.values = fullList;
            }
            return filteredResults;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            setRows((List<T>) results.values);
            notifyDataSetChanged();
        }
    }
}

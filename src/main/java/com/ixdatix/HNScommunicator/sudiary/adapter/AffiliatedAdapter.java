package com.ixdatix.HNScommunicator.sudiary.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.ixdatix.HNScommunicator.R;
import com.ixdatix.HNScommunicator.sudiary.bean.Affiliated;
import com.ixdatix.HNScommunicator.sudiary.bean.AffiliatedDetail;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows one university_list row per city of affiliated colleges: row number and city name.
 * Rows open nothing. Filtering matches the city name.
 */
public class AffiliatedAdapter extends RecyclerView.Adapter<AffiliatedAdapter.MyViewHolder> implements Filterable {
    public List<Affiliated> affiliatedList;
    public List<AffiliatedDetail> affiliatedDetailList;
    public Context context;
    FilterClassAffiliated filterClass;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tvName, tvNumber;

        public MyViewHolder(View view) {
            super(view);
            tvName = (TextView) view.findViewById(R.id.tvName);
            tvNumber = (TextView) view.findViewById(R.id.tvNumber);
        }
    }

    public AffiliatedAdapter(Context context, List<Affiliated> affiliatedList, List<AffiliatedDetail> affiliatedDetailList) {
        this.affiliatedList = affiliatedList;
        this.affiliatedDetailList = affiliatedDetailList;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.university_list, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        Affiliated affiliated = affiliatedList.get(position);
        holder.tvName.setText(affiliated.getCity_name());
        holder.tvNumber.setText((position + 1) + "");
    }

    @Override
    public int getItemCount() {
        return affiliatedList.size();
    }

    /**
     * Built once, over the list held at the first call.
     */
    @Override
    public Filter getFilter() {
        if (filterClass == null) {
            filterClass = new FilterClassAffiliated(affiliatedList);
        }
        return filterClass;
    }

    /**
     * Keeps the cities whose upper-cased name contains the upper-cased constraint; an empty
     * constraint gives the full list. The result becomes affiliatedList.
     */
    class FilterClassAffiliated extends Filter {
        private List<Affiliated> affiliatedList;

        FilterClassAffiliated(List<Affiliated> affiliatedList) {
            this.affiliatedList = affiliatedList;
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults filteredResults = new FilterResults();
            if (constraint != null && constraint.length() > 0) {
                constraint = constraint.toString().toUpperCase();
                final List<Affiliated> list = new ArrayList<Affiliated>();
                for (int i = 0; i < affiliatedList.size(); i++) {
                    if ((affiliatedList.get(i).getCity_name().toUpperCase())
                            .contains(constraint.toString())) {
                        list.add(affiliatedList.get(i));
                    }
                }
                filteredResults.count = list.size();
                filteredResults.values = list;

            } else {
                filteredResults.count = affiliatedList.size();
                filteredResults.values = affiliatedList;
            }
            return filteredResults;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            AffiliatedAdapter.this.affiliatedList = ((List<Affiliated>) results.values);
            notifyDataSetChanged();
        }
    }
}

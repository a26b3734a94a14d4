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
import com.ixdatix.HNScommunicator.sudiary.bean.SelfFinance;
import com.ixdatix.HNScommunicator.sudiary.bean.SelfFinanceDetail;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows one university_list row per city of self-finance colleges: row number and city name.
 * Rows open nothing. Filtering matches the city name.
 */
public class SelfFinanceAdapter extends RecyclerView.Adapter<SelfFinanceAdapter.MyViewHolder> implements Filterable {
    public List<SelfFinance> selfFinanceList;
    public List<SelfFinanceDetail> selfFinanceDetailList;
    public Context context;
    FilterClassSelfFinance filterClass;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tvName, tvNumber;

        public MyViewHolder(View view) {
            super(view);
            tvName = (TextView) view.findViewById(R.id.tvName);
            tvNumber = (TextView) view.findViewById(R.id.tvNumber);
        }
    }

    public SelfFinanceAdapter(Context context, List<SelfFinance> selfFinanceList, List<SelfFinanceDetail> selfFinanceDetailList) {
        this.selfFinanceList = selfFinanceList;
        this.selfFinanceDetailList = selfFinanceDetailList;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.university_list, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        SelfFinance selfFinance = selfFinanceList.get(position);
        holder.tvName.setText(selfFinance.getCity_name());
        holder.tvNumber.setText((position + 1) + "");
    }

    @Override
    public int getItemCount() {
        return selfFinanceList.size();
    }

    /**
     * Built once, over the list held at the first call.
     */
    @Override
    public Filter getFilter() {
        if (filterClass == null) {
            filterClass = new FilterClassSelfFinance(selfFinanceList);
        }
        return filterClass;
    }

    /**
     * Keeps the cities whose upper-cased name contains the upper-cased constraint; an empty
     * constraint gives the full list. The result becomes selfFinanceList.
     */
    class FilterClassSelfFinance extends Filter {
        private List<SelfFinance> selfFinanceList;

        FilterClassSelfFinance(List<SelfFinance> selfFinanceList) {
            this.selfFinanceList = selfFinanceList;
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults filteredResults = new FilterResults();
            if (constraint != null && constraint.length() > 0) {
                constraint = constraint.toString().toUpperCase();
                final List<SelfFinance> list = new ArrayList<SelfFinance>();
                for (int i = 0; i < selfFinanceList.size(); i++) {
                    if ((selfFinanceList.get(i).getCity_name().toUpperCase())
                            .contains(constraint.toString())) {
                        list.add(selfFinanceList.get(i));
                    }
                }
                filteredResults.count = list.size();
                filteredResults.values = list;

            } else {
                filteredResults.count = selfFinanceList.size();
                filteredResults.values = selfFinanceList;
            }
            return filteredResults;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            SelfFinanceAdapter.this.selfFinanceList = ((List<SelfFinance>) results.values);
            notifyDataSetChanged();
        }
    }
}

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
import com.ixdatix.HNScommunicator.sudiary.bean.Universities;
import com.ixdatix.HNScommunicator.sudiary.bean.UniversitiesDetail;
import com.ixdatix.HNScommunicator.sudiary.filter.FilterClassUniversity;

import java.util.List;

/**
 * Shows one university_list row per university: row number and name. Rows open nothing.
 * Filtering goes through FilterClassUniversity, which sets universitiesList.
 */
public class UniversitiesAdapter extends RecyclerView.Adapter<UniversitiesAdapter.MyViewHolder> implements Filterable {
    public List<Universities> universitiesList;
    public List<UniversitiesDetail> universitiesDetailList;
    public Context context;
    FilterClassUniversity filterClass;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tvName, tvNumber;

        public MyViewHolder(View view) {
            super(view);
            tvName = (TextView) view.findViewById(R.id.tvName);
            tvNumber = (TextView) view.findViewById(R.id.tvNumber);
        }
    }

    public UniversitiesAdapter(Context context, List<Universities> universitiesList, List<UniversitiesDetail> universitiesDetailList) {
        this.universitiesList = universitiesList;
        this.universitiesDetailList = universitiesDetailList;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.university_list, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        Universities universities = universitiesList.get(position);
        holder.tvName.setText(universities.getUniversity_name());
        holder.tvNumber.setText((position + 1) + "");
    }

    @Override
    public int getItemCount() {
        return universitiesList.size();
    }

    /**
     * Built once, over the list held at the first call.
     */
    @Override
    public Filter getFilter() {
        if (filterClass == null) {
            filterClass = new FilterClassUniversity(universitiesList, this);
        }
        return filterClass;
    }
}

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
import com.ixdatix.HNScommunicator.sudiary.bean.Departments;
import com.ixdatix.HNScommunicator.sudiary.bean.DepartmentsDetail;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows one university_list row per department: row number and department name. Rows open
 * nothing. Filtering matches the department name.
 */
public class DepartmentsAdapter extends RecyclerView.Adapter<DepartmentsAdapter.MyViewHolder> implements Filterable {
    public List<Departments> departmentsList;
    public List<DepartmentsDetail> departmentsDetailsList;
    public Context context;
    FilterClassDepartments filterClass;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tvName, tvNumber;

        public MyViewHolder(View view) {
            super(view);
            tvName = (TextView) view.findViewById(R.id.tvName);
            tvNumber = (TextView) view.findViewById(R.id.tvNumber);
        }
    }

    public DepartmentsAdapter(Context context, List<Departments> departmentsList, List<DepartmentsDetail> departmentsDetailsList) {
        this.departmentsList = departmentsList;
        this.departmentsDetailsList = departmentsDetailsList;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.university_list, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        Departments departments = departmentsList.get(position);
        holder.tvName.setText(departments.getdepartment_name());
        holder.tvNumber.setText((position + 1) + "");
    }

    @Override
    public int getItemCount() {
        return departmentsList.size();
    }

    /**
     * Built once, over the list held at the first call.
     */
    @Override
    public Filter getFilter() {
        if (filterClass == null) {
            filterClass = new FilterClassDepartments(departmentsList);
        }
        return filterClass;
    }

    /**
     * Keeps the departments whose upper-cased name contains the upper-cased constraint; an empty
     * constraint gives the full list. The result becomes departmentsList.
     */
    class FilterClassDepartments extends Filter {
        private List<Departments> departmentsList;

        FilterClassDepartments(List<Departments> departmentsList) {
            this.departmentsList = departmentsList;
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults filteredResults = new FilterResults();
            if (constraint != null && constraint.length() > 0) {
                constraint = constraint.toString().toUpperCase();
                final List<Departments> list = new ArrayList<Departments>();
                for (int i = 0; i < departmentsList.size(); i++) {
                    if ((departmentsList.get(i).getdepartment_name().toUpperCase())
                            .contains(constraint.toString())) {
                        list.add(departmentsList.get(i));
                    }
                }
                filteredResults.count = list.size();
                filteredResults.values = list;

            } else {
                filteredResults.count = departmentsList.size();
                filteredResults.values = departmentsList;
            }
            return filteredResults;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            DepartmentsAdapter.this.departmentsList = ((List<Departments>) results.values);
            notifyDataSetChanged();
        }
    }
}

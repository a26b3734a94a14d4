package com.ixdatix.HNScommunicator.sudiary.adapter;

import android.content.Context;
import android.widget.Filter;
import android.widget.Filterable;

import com.ixdatix.HNScommunicator.sudiary.bean.Departments;
import com.ixdatix.HNScommunicator.sudiary.bean.DepartmentsDetail;

import java.util.List;

/**
 * Shows one university_list row per department: row number and department name. Rows open
 * nothing. Filtering matches the department name.
 */
public class DepartmentsAdapter extends NameRowAdapter<Departments> implements Filterable {
    public List<Departments> departmentsList;
    public List<DepartmentsDetail> departmentsDetailsList;

    public DepartmentsAdapter(Context context, List<Departments> departmentsList, List<DepartmentsDetail> departmentsDetailsList) {
        super(context);
        this.departmentsList = departmentsList;
        this.departmentsDetailsList = departmentsDetailsList;
    }

    @Override
    protected List<Departments> rows() {
        return departmentsList;
    }

    @Override
    protected void setRows(List<Departments> rows) {
        departmentsList = rows;
    }

    @Override
    protected String nameOf(Departments row) {
        return row.getdepartment_name();
    }

    /**
     * Built once, over the list held at the first call.
     */
    @Override
    public Filter getFilter() {
        return nameFilter();
    }
}

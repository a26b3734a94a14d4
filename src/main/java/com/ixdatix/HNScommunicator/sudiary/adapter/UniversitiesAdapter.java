package com.ixdatix.HNScommunicator.sudiary.adapter;

import android.content.Context;
import android.widget.Filter;
import android.widget.Filterable;

import com.ixdatix.HNScommunicator.sudiary.bean.Universities;
import com.ixdatix.HNScommunicator.sudiary.bean.UniversitiesDetail;
import com.ixdatix.HNScommunicator.sudiary.filter.FilterClassUniversity;

import java.util.List;

/**
 * Shows one university_list row per university: row number and name. Rows open nothing.
 * Filtering goes through FilterClassUniversity, which sets universitiesList.
 */
public class UniversitiesAdapter extends NameRowAdapter<Universities> implements Filterable {
    public List<Universities> universitiesList;
    public List<UniversitiesDetail> universitiesDetailList;
    FilterClassUniversity filterClass;

    public UniversitiesAdapter(Context context, List<Universities> universitiesList, List<UniversitiesDetail> universitiesDetailList) {
        super(context);
        this.universitiesList = universitiesList;
        this.universitiesDetailList = universitiesDetailList;
    }

    @Override
    protected List<Universities> rows() {
        return universitiesList;
    }

    @Override
    protected void setRows(List<Universities> rows) {
        universitiesList = rows;
    }

    @Override
    protected String nameOf(Universities row) {
        return row.getUniversity_name();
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

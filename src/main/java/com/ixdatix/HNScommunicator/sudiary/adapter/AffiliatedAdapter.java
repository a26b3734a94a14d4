package com.ixdatix.HNScommunicator.sudiary.adapter;

import android.content.Context;
import android.widget.Filter;
import android.widget.Filterable;

import com.ixdatix.HNScommunicator.sudiary.bean.Affiliated;
import com.ixdatix.HNScommunicator.sudiary.bean.AffiliatedDetail;

import java.util.List;

/**
 * Shows one university_list row per city of affiliated colleges: row number and city name.
 * Rows open nothing. Filtering matches the city name.
 */
public class AffiliatedAdapter extends NameRowAdapter<Affiliated> implements Filterable {
    public List<Affiliated> affiliatedList;
    public List<AffiliatedDetail> affiliatedDetailList;

    public AffiliatedAdapter(Context context, List<Affiliated> affiliatedList, List<AffiliatedDetail> affiliatedDetailList) {
        super(context);
        this.affiliatedList = affiliatedList;
        this.affiliatedDetailList = affiliatedDetailList;
    }

    @Override
    protected List<Affiliated> rows() {
        return affiliatedList;
    }

    @Override
    protected void setRows(List<Affiliated> rows) {
        affiliatedList = rows;
    }

    @Override
    protected String nameOf(Affiliated row) {
        return row.getCity_name();
    }

    /**
     * Built once, over the list held at the first call.
     */
    @Override
    public Filter getFilter() {
        return nameFilter();
    }
}

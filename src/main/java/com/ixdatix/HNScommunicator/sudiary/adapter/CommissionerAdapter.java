package com.ixdatix.HNScommunicator.sudiary.adapter;

import android.content.Context;
import android.widget.Filter;
import android.widget.Filterable;

import com.ixdatix.HNScommunicator.sudiary.bean.Commissioner;

import java.util.List;

/**
 * Rows of the commissioners of higher education with name, phone text, address and photo. The call
 * icon dials directly when one number is parsed and offers a chooser when there are several.
 */
public class CommissionerAdapter extends PersonRowAdapter<Commissioner> implements Filterable {
    public List<Commissioner> commissionerList;

    public CommissionerAdapter(Context context, List<Commissioner> commissionerList) {
        super(context);
        this.commissionerList = commissionerList;
    }

    @Override
    protected List<Commissioner> rows() {
        return commissionerList;
    }

    @Override
    protected void setRows(List<Commissioner> rows) {
        commissionerList = rows;
    }

    @Override
    protected String nameOf(Commissioner row) {
        return row.getcommissioner_name();
    }

    @Override
    protected String mobileOf(Commissioner row) {
        return row.getcommissioner_mobile();
    }

    @Override
    protected String addressOf(Commissioner row) {
        return row.getcommissioner_address();
    }

    @Override
    protected String imageOf(Commissioner row) {
        return row.getcommissioner_image();
    }

    @Override
    public Filter getFilter() {
        return nameFilter();
    }
}

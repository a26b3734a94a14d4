package com.ixdatix.HNScommunicator.sudiary.adapter;

import android.content.Context;
import android.widget.Filter;
import android.widget.Filterable;

import com.ixdatix.HNScommunicator.sudiary.bean.Ministers;

import java.util.List;

/**
 * Rows of the ministers and officials with name, phone text, address and photo. The call icon dials
 * directly when one number is parsed and offers a chooser when there are several.
 */
public class MinisterAdapter extends PersonRowAdapter<Ministers> implements Filterable {
    public List<Ministers> ministersList;

    public MinisterAdapter(Context context, List<Ministers> ministersList) {
        super(context);
        this.ministersList = ministersList;
    }

    @Override
    protected List<Ministers> rows() {
        return ministersList;
    }

    @Override
    protected void setRows(List<Ministers> rows) {
        ministersList = rows;
    }

    @Override
    protected String nameOf(Ministers row) {
        return row.getminister_name();
    }

    @Override
    protected String mobileOf(Ministers row) {
        return row.getminister_mobile();
    }

    @Override
    protected String addressOf(Ministers row) {
        return row.getminister_address();
    }

    @Override
    protected String imageOf(Ministers row) {
        return row.getminister_image();
    }

    @Override
    public Filter getFilter() {
        return nameFilter();
    }
}

package com.ixdatix.HNScommunicator.sudiary.adapter;

import android.content.Context;
import android.widget.Filter;
import android.widget.Filterable;

import com.ixdatix.HNScommunicator.sudiary.bean.Syndicate;
import com.ixdatix.HNScommunicator.sudiary.filter.FilterClassSyndicate;

import java.util.List;

/**
 * Syndicate member rows with name, phone text, address and photo. The call icon dials directly when
 * one number is parsed and offers a chooser when there are several.
 */
public class SyndicateAdapter extends PersonRowAdapter<Syndicate> implements Filterable {
    public List<Syndicate> syndicateList;
    FilterClassSyndicate filterClass;

    public SyndicateAdapter(Context context, List<Syndicate> syndicateList) {
        super(context);
        this.syndicateList = syndicateList;
    }

    @Override
    protected List<Syndicate> rows() {
        return syndicateList;
    }

    @Override
    protected void setRows(List<Syndicate> rows) {
        syndicateList = rows;
    }

    @Override
    protected String nameOf(Syndicate row) {
        return row.getSyndicate_name();
    }

    @Override
    protected String mobileOf(Syndicate row) {
        return row.getSyndicate_mobile();
    }

    @Override
    protected String addressOf(Syndicate row) {
        return row.getSyndicate_address();
    }

    @Override
    protected String imageOf(Syndicate row) {
        return row.getSyndicate_image();
    }

    @Override
    public Filter getFilter() {
        // Built once, over the list held at the first call, and reused after that.
        if (filterClass == null) {
            filterClass = new FilterClassSyndicate(syndicateList, this);
        }
        return filterClass;
    }
}

package com.ixdatix.HNScommunicator.sudiary.adapter;

import android.content.Context;
import android.widget.Filter;
import android.widget.Filterable;

import com.ixdatix.HNScommunicator.sudiary.bean.Senate;

import java.util.List;

/**
 * Senate member rows with name, phone text, address and photo (the post is not shown, as the row
 * has no place for it). The call icon dials directly when one number is parsed and offers a chooser
 * when there are several.
 */
public class MembersSenateAdapter extends PersonRowAdapter<Senate> implements Filterable {
    public List<Senate> senateList;

    public MembersSenateAdapter(Context context, List<Senate> senateList) {
        super(context);
        this.senateList = senateList;
    }

    @Override
    protected List<Senate> rows() {
        return senateList;
    }

    @Override
    protected void setRows(List<Senate> rows) {
        senateList = rows;
    }

    @Override
    protected String nameOf(Senate row) {
        return row.getsenate_member_name();
    }

    @Override
    protected String mobileOf(Senate row) {
        return row.getsenate_member_mobile();
    }

    @Override
    protected String addressOf(Senate row) {
        return row.getsenate_member_address();
    }

    @Override
    protected String imageOf(Senate row) {
        return row.getsenate_member_image();
    }

    @Override
    public Filter getFilter() {
        return nameFilter();
    }
}

package com.ixdatix.HNScommunicator.sudiary.adapter;

import android.content.Context;

import com.ixdatix.HNScommunicator.sudiary.bean.Facs;

import java.util.List;

/**
 * Members of one academic-council department, shown in FacultyAdapter's dialog: name, phone text,
 * address and photo. The call icon dials directly when one number is parsed and offers a chooser
 * when there are several.
 */
public class FacsAdapter extends PersonRowAdapter<Facs> {
    public List<Facs> facsList;

    public FacsAdapter(Context context, List<Facs> facsList) {
        super(context);
        this.facsList = facsList;
    }

    @Override
    protected List<Facs> rows() {
        return facsList;
    }

    @Override
    protected void setRows(List<Facs> rows) {
        facsList = rows;
    }

    @Override
    protected String nameOf(Facs row) {
        return row.getacademic_name();
    }

    @Override
    protected String mobileOf(Facs row) {
        return row.getacademic_mobile();
    }

    @Override
    protected String addressOf(Facs row) {
        return row.getacademic_address();
    }

    @Override
    protected String imageOf(Facs row) {
        return row.getacademic_image();
    }
}

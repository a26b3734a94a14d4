/*
 * Wraps an EmployeeBean list for a spinner. The layout has to be a bare TextView, because
 * ArrayAdapter and both casts treat the whole row as one.
 */
package com.ixdatix.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.ixdatix.bean.EmployeeBean;

import java.util.ArrayList;

/**
 * Professor spinner: each item (and drop-down row) shows the employee's name in the given
 * TextView layout, e.g. android.R.layout.simple_spinner_item.
 */
public class DipSpinnerAdapterEmp extends ArrayAdapter<EmployeeBean> {

    public DipSpinnerAdapterEmp(Activity activity, int resource, ArrayList<EmployeeBean> items) {
        super(activity, resource, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView label = (TextView) super.getView(position, convertView, parent);
        // Overwrites the text that ArrayAdapter set from toString with the name. The drop-down
        // rows do the same, so both views read alike.
        label.setText(getItem(position).getName());
        return label;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        TextView label = (TextView) super.getDropDownView(position, convertView, parent);
        label.setText(getItem(position).getName());
        return label;
    }
}

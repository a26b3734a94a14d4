package com.ixdatix.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.ixdatix.bean.StreamBean;

import java.util.ArrayList;

/**
 * Spinner adapter of the registration screen's streams and semesters: shows each StreamBean's name in
 * android.R.id.text1 of the given item layout.
 */
public class DipSpinnerAdapterR extends ArrayAdapter<StreamBean> {

    public DipSpinnerAdapterR(Activity context, int resource, ArrayList<StreamBean> list) {
        super(context, resource, android.R.id.text1, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return setName(position, super.getView(position, convertView, parent));
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return setName(position, super.getDropDownView(position, convertView, parent));
    }

    /**
     * Puts the name of the row at {@code position} into the row view's text1.
     */
    private View setName(int position, View view) {
        ((TextView) view.findViewById(android.R.id.text1)).setText(getItem(position).getName());
        return view;
    }
}

package com.ixdatix.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.ixdatix.bean.StreamBean;

import java.util.ArrayList;

/**
 * Spinner adapter of the profile screen's streams, semesters and classes: shows each StreamBean's
 * name in android.R.id.text1 of the given item layout (a plain spinner item, or a layout that only
 * holds such a TextView).
 */
public class DipSpinnerAdapterp extends ArrayAdapter<StreamBean> {

    public DipSpinnerAdapterp(Context context, int resource, ArrayList<StreamBean> list) {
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

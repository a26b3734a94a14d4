package com.ixdatix.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.ixdatix.bean.VideoCatBean;

import java.util.ArrayList;

/**
 * Category spinner of the admin video form: shows each category's name in the given text-only
 * row layout (and in the drop-down layout set on it).
 */
public class CategoryVideoSpinnerAdapter extends ArrayAdapter<VideoCatBean> {

    public CategoryVideoSpinnerAdapter(Activity activity, int layout, ArrayList<VideoCatBean> models) {
        super(activity, layout, models);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = (TextView) super.getView(position, convertView, parent);
        view.setText(getItem(position).getCat_name());
        return view;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        TextView view = (TextView) super.getDropDownView(position, convertView, parent);
        view.setText(getItem(position).getCat_name());
        return view;
    }
}

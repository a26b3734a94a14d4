/*
 * Keeps the full list in types and the visible subset in shown; both start as the same list
 * object. Each filter pass builds a new list from types and swaps it into shown. getCount, getItem
 * and getView all read shown, so the drop-down reflects only the last published filter.
 * performFiltering runs off the UI thread, while publishResults swaps the list on the UI thread
 * and calls notifyDataSetChanged.
 */
package com.ixdatix.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.ixdatix.bean.ResultBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Suggestions of result titles for an AutoCompleteTextView. Items are the ResultBean objects
 * themselves; typing keeps the titles that contain the text (case-insensitive), and picking one
 * puts its title in the box. The layout's root must be a TextView.
 */
public class ResultTypeSuggAdapter extends BaseAdapter implements Filterable {

    private Activity activity;

    private int layout;

    private ArrayList<ResultBean> types;

    /**
     * Replaced rather than modified in place, so types stays intact for the next filter pass.
     */
    private List<ResultBean> shown;

    public ResultTypeSuggAdapter(Activity activity, int layout, ArrayList<ResultBean> types) {
        this.activity = activity;
        this.layout = layout;
        this.types = types;
        this.shown = types;
    }

    @Override
    public int getCount() {
        return shown.size();
    }

    @Override
    public ResultBean getItem(int position) {
        return shown.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Items have no id of their own, so the position in the current filtered list serves as
        // the id. Ids therefore change whenever the filter changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused as it is, and only its text is reset below.
        TextView label = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(activity).inflate(layout, parent, false));
        label.setText(getItem(position).getTitle());
        return label;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                List<ResultBean> list = new ArrayList<ResultBean>();
                // The search text and the titles are both upper-cased, so "rEs" matches the title
                // "Results". A null constraint becomes "", which every title contains, so the full
                // list comes back.
                String search = constraint != null ? constraint.toString().toUpperCase() : "";
                for (ResultBean type : types) {
                    // String.valueOf turns a null title into the text "null" rather than throwing.
                    if (String.valueOf(type.getTitle()).toUpperCase().contains(search)) {
                        list.add(type);
                    }
                }
                FilterResults results = new FilterResults();
                results.values = list;
                results.count = list.size();
                return results;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // The cast holds because performFiltering always stores an ArrayList of ResultBean
                // in values.
                shown = (List<ResultBean>) results.values;
                notifyDataSetChanged();
            }

            @Override
            public CharSequence convertResultToString(Object resultValue) {
                return ((ResultBean) resultValue).getTitle();
            }
        };
    }
}

/*
 * Narrows the pro vice chancellor list for ProviceAdapter's search. performFiltering copies the
 * matching rows of the constructor's list into a new list, keeping their order, and publishResults
 * sets that list as the adapter's proviceList and redraws. Since the filter's own proviceList
 * never changes, each search starts again from the full list.
 */
package com.ixdatix.HNScommunicator.sudiary.filter;

import android.widget.Filter;

import com.ixdatix.HNScommunicator.sudiary.adapter.ProviceAdapter;
import com.ixdatix.HNScommunicator.sudiary.bean.Provice;

import java.util.ArrayList;
import java.util.List;

/**
 * Filters the pro vice chancellors by name (upper-cased contains); an empty text gives back the
 * whole list.
 */
public class FilterClassProvice extends Filter {
    ProviceAdapter proviceAdapter;
    private List<Provice> proviceList;

    /**
     * Keeps the list by reference, so later edits to it are searched too.
     */
    public FilterClassProvice(List<Provice> proviceList, ProviceAdapter adapterProvice) {
        this.proviceAdapter = adapterProvice;
        this.proviceList = proviceList;
    }

    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
        FilterResults filteredResults = new FilterResults();
        // Null text also returns the whole list.
        if (constraint != null && constraint.length() > 0) {
            // Example: "ku" becomes "KU", and a name "Kumar" upper-cased to "KUMAR" contains it,
            // so that row stays.
            constraint = constraint.toString().toUpperCase();
            final List<Provice> list = new ArrayList<Provice>();
            for (int i = 0; i < proviceList.size(); i++) {
                // A row without a name never matches.
                if (proviceList.get(i).getPro_vise_name() != null
                        && (proviceList.get(i).getPro_vise_name().toUpperCase())
                        .contains(constraint.toString())) {
                    list.add(proviceList.get(i));
                }
            }
            filteredResults.count = list.size();
            filteredResults.values = list;

        } else {
            filteredResults.count = proviceList.size();
            // The filter's own list object goes back, shared with the adapter afterwards.
            filteredResults.values = proviceList;
        }
        return filteredResults;
    }

    @Override
    protected void publishResults(CharSequence constraint,
            FilterResults results) {
        // Runs on the UI thread; the cast holds because both branches store a List<Provice>, and
        // count is not read.
        proviceAdapter.proviceList = ((List<Provice>) results.values);
        proviceAdapter.notifyDataSetChanged();

    }
}

/*
 * Narrows the government-college city list for GovernmentAdapter's search. performFiltering
 * collects the matching rows of the constructor's list into a new list, keeping their order, and
 * publishResults sets that list as the adapter's governmentList and asks it to redraw. The
 * filter's own governmentList is never replaced, so every search starts from the full list.
 */
package com.ixdatix.HNScommunicator.sudiary.filter;

import android.widget.Filter;

import com.ixdatix.HNScommunicator.sudiary.adapter.GovernmentAdapter;
import com.ixdatix.HNScommunicator.sudiary.bean.Government;

import java.util.ArrayList;
import java.util.List;

/**
 * Filters the government-college cities by city name (upper-cased contains); an empty text gives
 * back the whole list.
 */
public class FilterClassGovernment extends Filter {
    GovernmentAdapter governmentAdapter;
    private List<Government> governmentList;

    /**
     * Holds the given list by reference; later edits to that list object are seen by later
     * searches.
     */
    public FilterClassGovernment(List<Government> governmentList, GovernmentAdapter adapterGovernment) {
        this.governmentAdapter = adapterGovernment;
        this.governmentList = governmentList;
    }

    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
        FilterResults filteredResults = new FilterResults();
        // A null constraint goes to the else branch as well.
        if (constraint != null && constraint.length() > 0) {
            // Example: "pun" becomes "PUN", which "Pune" matches once upper-cased to "PUNE".
            constraint = constraint.toString().toUpperCase();
            final List<Government> list = new ArrayList<Government>();
            for (int i = 0; i < governmentList.size(); i++) {
                // A row without a name never matches.
                if (governmentList.get(i).getCity_name() != null
                        && (governmentList.get(i).getCity_name().toUpperCase())
                        .contains(constraint.toString())) {
                    list.add(governmentList.get(i));
                }
            }
            filteredResults.count = list.size();
            filteredResults.values = list;

        } else {
            filteredResults.count = governmentList.size();
            // The filter's own list object is handed back, so the adapter ends up sharing it.
            filteredResults.values = governmentList;
        }
        return filteredResults;
    }

    @Override
    protected void publishResults(CharSequence constraint,
            FilterResults results) {
        // Runs on the UI thread after the background work; count is not read, only values, and the
        // cast holds because both branches store a List<Government>.
        governmentAdapter.governmentList = ((List<Government>) results.values);
        governmentAdapter.notifyDataSetChanged();

    }
}

/*
 * Narrows the post-graduate institute city list for PGAdapter's search. performFiltering gathers
 * matching rows of the constructor's list into a new list in order, and publishResults makes that
 * the adapter's pgList and redraws. The filter keeps its own pgList untouched, so each search runs
 * over the full list.
 */
package com.ixdatix.HNScommunicator.sudiary.filter;

import android.widget.Filter;

import com.ixdatix.HNScommunicator.sudiary.adapter.PGAdapter;
import com.ixdatix.HNScommunicator.sudiary.bean.PG;

import java.util.ArrayList;
import java.util.List;

/**
 * Filters the post-graduate institute cities by city name (upper-cased contains); an empty text
 * gives back the whole list.
 */
public class FilterClassPG extends Filter {
    PGAdapter pgAdapter;
    private List<PG> pgList;

    /**
     * Stores the list reference, not a copy.
     */
    public FilterClassPG(List<PG> pgList, PGAdapter adapterPG) {
        this.pgAdapter = adapterPG;
        this.pgList = pgList;
    }

    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
        FilterResults filteredResults = new FilterResults();
        // Null text also gives back the whole list.
        if (constraint != null && constraint.length() > 0) {
            // Example: "del" becomes "DEL" and matches "Delhi" as "DELHI".
            constraint = constraint.toString().toUpperCase();
            final List<PG> list = new ArrayList<PG>();
            for (int i = 0; i < pgList.size(); i++) {
                // A row without a name never matches.
                if (pgList.get(i).getCity_name() != null
                        && (pgList.get(i).getCity_name().toUpperCase())
                        .contains(constraint.toString())) {
                    list.add(pgList.get(i));
                }
            }
            filteredResults.count = list.size();
            filteredResults.values = list;

        } else {
            filteredResults.count = pgList.size();
            // The filter's own list object goes back, so the adapter then shares it.
            filteredResults.values = pgList;
        }
        return filteredResults;
    }

    @Override
    protected void publishResults(CharSequence constraint,
            FilterResults results) {
        // Runs on the UI thread; only values is read, and both branches put a List<PG> there.
        pgAdapter.pgList = ((List<PG>) results.values);
        pgAdapter.notifyDataSetChanged();

    }
}

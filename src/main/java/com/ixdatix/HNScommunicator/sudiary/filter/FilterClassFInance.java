/*
 * Narrows the finance committee list for FinanceCommitteAdapter's search. performFiltering builds
 * a new list of matching rows from the list given to the constructor, and publishResults installs
 * that result as the adapter's financeList and redraws it. The filter never changes its own
 * financeList, so each search runs over the full list, not the last result.
 */
package com.ixdatix.HNScommunicator.sudiary.filter;

import android.widget.Filter;

import com.ixdatix.HNScommunicator.sudiary.adapter.FinanceCommitteAdapter;
import com.ixdatix.HNScommunicator.sudiary.bean.Finance;

import java.util.ArrayList;
import java.util.List;

/**
 * Filters the finance committee members by name (upper-cased contains); an empty text gives back
 * the whole list.
 */
public class FilterClassFInance extends Filter {
    FinanceCommitteAdapter financeCommitteAdapter;
    private List<Finance> financeList;

    /**
     * Keeps a reference to the list, not a copy, so later changes to that list object show up in
     * later searches.
     */
    public FilterClassFInance(List<Finance> financeList, FinanceCommitteAdapter adapterFinance) {
        this.financeCommitteAdapter = adapterFinance;
        this.financeList = financeList;
    }

    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
        FilterResults filteredResults = new FilterResults();
        // A null constraint takes the else branch too.
        if (constraint != null && constraint.length() > 0) {
            // Upper-cased once here, so each later toString gives that form: typing "ab" becomes
            // "AB", which matches a name "Tab" as "TAB".
            constraint = constraint.toString().toUpperCase();
            final List<Finance> list = new ArrayList<Finance>();
            for (int i = 0; i < financeList.size(); i++) {
                // A row without a name never matches.
                if (financeList.get(i).getfinance_name() != null
                        && (financeList.get(i).getfinance_name().toUpperCase())
                        .contains(constraint.toString())) {
                    list.add(financeList.get(i));
                }
            }
            filteredResults.count = list.size();
            filteredResults.values = list;

        } else {
            filteredResults.count = financeList.size();
            // The very list object held by the filter goes back, so the adapter then shares it.
            filteredResults.values = financeList;
        }
        return filteredResults;
    }

    @Override
    protected void publishResults(CharSequence constraint,
            FilterResults results) {
        // Runs on the UI thread after the background filtering; only values is read, never count.
        financeCommitteAdapter.financeList = ((List<Finance>) results.values);
        financeCommitteAdapter.notifyDataSetChanged();

    }
}

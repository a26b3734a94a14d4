/*
 * Narrows the section-head list for SectionAdapter's search. performFiltering copies the matching
 * rows of the constructor's list into a new list, in order, and publishResults assigns that list
 * to the adapter's sectionList and redraws. The filter's own sectionList is never replaced, so
 * each search runs over every section.
 */
package com.ixdatix.HNScommunicator.sudiary.filter;

import android.widget.Filter;

import com.ixdatix.HNScommunicator.sudiary.adapter.SectionAdapter;
import com.ixdatix.HNScommunicator.sudiary.bean.Section;

import java.util.ArrayList;
import java.util.List;

/**
 * Filters the section heads by section name (upper-cased contains); an empty text gives back the
 * whole list.
 */
public class FilterClassSection extends Filter {
    SectionAdapter sectionAdapter;
    private List<Section> sectionList;

    /**
     * Only the reference is kept; later changes to that list object show in later searches.
     */
    public FilterClassSection(List<Section> sectionList, SectionAdapter adapterSection) {
        this.sectionAdapter = adapterSection;
        this.sectionList = sectionList;
    }

    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
        FilterResults filteredResults = new FilterResults();
        // A null constraint falls through to the whole list as well.
        if (constraint != null && constraint.length() > 0) {
            // Example: "acc" becomes "ACC", which "Accounts" matches as "ACCOUNTS".
            constraint = constraint.toString().toUpperCase();
            final List<Section> list = new ArrayList<Section>();
            for (int i = 0; i < sectionList.size(); i++) {
                // A row without a name never matches.
                if (sectionList.get(i).getSection_head_name() != null
                        && (sectionList.get(i).getSection_head_name().toUpperCase())
                        .contains(constraint.toString())) {
                    list.add(sectionList.get(i));
                }
            }
            filteredResults.count = list.size();
            filteredResults.values = list;

        } else {
            filteredResults.count = sectionList.size();
            // Returns the filter's own list object, so the adapter then shares it rather than a
            // copy.
            filteredResults.values = sectionList;
        }
        return filteredResults;
    }

    @Override
    protected void publishResults(CharSequence constraint,
            FilterResults results) {
        // Runs on the UI thread after the background filtering; only values is read, and both
        // branches store a List<Section>.
        sectionAdapter.sectionList = ((List<Section>) results.values);
        sectionAdapter.notifyDataSetChanged();

    }
}

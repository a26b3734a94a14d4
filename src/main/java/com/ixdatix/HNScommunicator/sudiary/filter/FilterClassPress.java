/*
 * Narrows the press and media contact list for PressMediaAdapter's search. performFiltering puts
 * the matching rows of the constructor's list into a new list, in their original order, and
 * publishResults assigns that list to the adapter's pressMediaList and redraws. The filter never
 * replaces its own pressMediaList, so a later, shorter search text brings rows back.
 */
package com.ixdatix.HNScommunicator.sudiary.filter;

import android.widget.Filter;

import com.ixdatix.HNScommunicator.sudiary.adapter.PressMediaAdapter;
import com.ixdatix.HNScommunicator.sudiary.bean.PressMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * Filters the press and media contacts by name (upper-cased contains); an empty text gives back the
 * whole list.
 */
public class FilterClassPress extends Filter {
    PressMediaAdapter pressMediaAdapter;
    private List<PressMedia> pressMediaList;

    /**
     * The list is held by reference; changes to that object appear in later searches.
     */
    public FilterClassPress(List<PressMedia> pressMediaList, PressMediaAdapter adapterPress) {
        this.pressMediaAdapter = adapterPress;
        this.pressMediaList = pressMediaList;
    }

    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
        FilterResults filteredResults = new FilterResults();
        // A null constraint goes to the else branch as well.
        if (constraint != null && constraint.length() > 0) {
            // Upper-cased once, so the later toString calls give that form: "news" becomes "NEWS"
            // and matches a name "Daily News" as "DAILY NEWS".
            constraint = constraint.toString().toUpperCase();
            final List<PressMedia> list = new ArrayList<PressMedia>();
            for (int i = 0; i < pressMediaList.size(); i++) {
                // A row without a name never matches.
                if (pressMediaList.get(i).getpress_media_name() != null
                        && (pressMediaList.get(i).getpress_media_name().toUpperCase())
                        .contains(constraint.toString())) {
                    list.add(pressMediaList.get(i));
                }
            }
            filteredResults.count = list.size();
            filteredResults.values = list;

        } else {
            filteredResults.count = pressMediaList.size();
            // Hands back the filter's own list object, not a copy, so the adapter and the filter
            // share it.
            filteredResults.values = pressMediaList;
        }
        return filteredResults;
    }

    @Override
    protected void publishResults(CharSequence constraint,
            FilterResults results) {
        // Called on the UI thread after filtering; count is ignored, only values is used.
        pressMediaAdapter.pressMediaList = ((List<PressMedia>) results.values);
        pressMediaAdapter.notifyDataSetChanged();

    }
}

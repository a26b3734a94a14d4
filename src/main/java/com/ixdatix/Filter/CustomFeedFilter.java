/*
 * Filters a feedback list for an adapter by matching a search text, upper-cased on both sides,
 * inside each item's feedback text or creation date. performFiltering builds the matches off the
 * UI thread, and publishResults then swaps them into the adapter's data and redraws it. The full
 * list given to the constructor is never changed: each search starts again from it.
 */
package com.ixdatix.Filter;

import android.widget.Filter;

import com.ixdatix.adapter.FeedbackAdapter;
import com.ixdatix.bean.FeedbackBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Filters a FeedbackAdapter's feedback by text or date (case-insensitive); an empty constraint
 * shows the whole list the filter was built with.
 */
public class CustomFeedFilter extends Filter {
    FeedbackAdapter adapter;
    /**
     * The unfiltered source; every search scans it, so narrowing one result never removes items
     * from the next search.
     */
    private List<FeedbackBean> feedList;

    public CustomFeedFilter(List<FeedbackBean> feedList, FeedbackAdapter adapter) {
        this.adapter = adapter;
        this.feedList = feedList;
    }

    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
        FilterResults filteredResults = new FilterResults();
        if (constraint != null && constraint.length() > 0) {
            // Both sides are upper-cased: "lec" becomes "LEC" and matches the feedback "Great
            // lecture".
            String search = constraint.toString().toUpperCase();
            final List<FeedbackBean> list = new ArrayList<FeedbackBean>();
            for (int i = 0; i < feedList.size(); i++) {
                FeedbackBean bean = feedList.get(i);
                // String.valueOf turns a null field into the text "null" instead of throwing.
                if (String.valueOf(bean.getFeedback()).toUpperCase().contains(search)
                        || String.valueOf(bean.getCreate_Date()).toUpperCase().contains(search)) {
                    list.add(bean);
                }
            }
            filteredResults.count = list.size();
            filteredResults.values = list;
        } else {
            // An empty or null constraint hands back the same source list object, not a copy.
            filteredResults.count = feedList.size();
            filteredResults.values = feedList;
        }
        return filteredResults;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void publishResults(CharSequence constraint, FilterResults results) {
        // The adapter's data now refers to the result list itself, so the next filter call
        // replaces it again.
        adapter.data = (List<FeedbackBean>) results.values;
        adapter.notifyDataSetChanged();
    }
}

/*
 * Narrows the academic-council department list for FacultyAdapter's search. performFiltering
 * copies the matching rows of the list given to the constructor into a new list, in their original
 * order, and publishResults sets that list as the adapter's facultyList and redraws. Because the
 * filter's own facultyList never changes, a shorter search text widens the result again.
 */
package com.ixdatix.HNScommunicator.sudiary.filter;

import android.widget.Filter;

import com.ixdatix.HNScommunicator.sudiary.adapter.FacultyAdapter;
import com.ixdatix.HNScommunicator.sudiary.bean.Faculty;

import java.util.ArrayList;
import java.util.List;

/**
 * Filters the academic-council departments by department name (upper-cased contains); an empty text
 * gives back the whole list.
 */
public class FilterClassFaculty extends Filter {
    FacultyAdapter facultyAdapter;
    private List<Faculty> facultyList;

    /**
     * Only the reference is stored; changes made to that list object later are searched too.
     */
    public FilterClassFaculty(List<Faculty> facultyList, FacultyAdapter adapterFaculty) {
        this.facultyAdapter = adapterFaculty;
        this.facultyList = facultyList;
    }

    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
        FilterResults filteredResults = new FilterResults();
        // Null text also falls through to the whole list.
        if (constraint != null && constraint.length() > 0) {
            // Example: "phy" becomes "PHY", and "Physics" upper-cased to "PHYSICS" contains it, so
            // that row is kept.
            constraint = constraint.toString().toUpperCase();
            final List<Faculty> list = new ArrayList<Faculty>();
            for (int i = 0; i < facultyList.size(); i++) {
                // A row without a name never matches.
                if (facultyList.get(i).getAcademic_department_name() != null
                        && (facultyList.get(i).getAcademic_department_name().toUpperCase())
                        .contains(constraint.toString())) {
                    list.add(facultyList.get(i));
                }
            }
            filteredResults.count = list.size();
            filteredResults.values = list;

        } else {
            filteredResults.count = facultyList.size();
            // Returns the filter's own list object, not a copy, so the adapter and filter then
            // hold the same list.
            filteredResults.values = facultyList;
        }
        return filteredResults;
    }

    @Override
    protected void publishResults(CharSequence constraint,
            FilterResults results) {
        // Called on the UI thread once filtering is done; the cast holds because both branches put
        // a List<Faculty> into values.
        facultyAdapter.facultyList = ((List<Faculty>) results.values);
        facultyAdapter.notifyDataSetChanged();

    }
}

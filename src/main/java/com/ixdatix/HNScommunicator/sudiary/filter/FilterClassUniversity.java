/*
 * Provides search for a UniversitiesAdapter. It keeps the full list of Universities given at
 * construction, picks out the entries whose university name contains the constraint with case
 * ignored, and publishes them by replacing the adapter's universitiesList and calling
 * notifyDataSetChanged.
 */
package com.ixdatix.HNScommunicator.sudiary.filter;

import android.widget.Filter;

import com.ixdatix.HNScommunicator.sudiary.adapter.UniversitiesAdapter;
import com.ixdatix.HNScommunicator.sudiary.bean.Universities;

import java.util.ArrayList;
import java.util.List;

public class FilterClassUniversity extends Filter {
	UniversitiesAdapter universitiesAdapter;
	private List<Universities> universitiesList;

	public FilterClassUniversity(List<Universities> universitiesList, UniversitiesAdapter adapterUniversity) {
		this.universitiesAdapter = adapterUniversity;
		this.universitiesList = universitiesList;
	}

	/**
	 * The source list is never modified; each non-empty query builds a new ArrayList, so clearing
	 * the query brings back every entry. The query "state", upper-cased to "STATE", keeps "Central
	 * State University" and drops "City College".
	 */
	@Override
	protected FilterResults performFiltering(CharSequence constraint) {
		FilterResults filteredResults = new FilterResults();
		if (constraint != null && constraint.length() > 0) {
			constraint = constraint.toString().toUpperCase();
			final List<Universities> list = new ArrayList<Universities>();
			for (int i = 0; i < universitiesList.size(); i++) {
				if ((universitiesList.get(i).getUniversity_name().toUpperCase())
						.contains(constraint.toString())) {
					list.add(universitiesList.get(i));
				}
			}
			filteredResults.count = list.size();
			filteredResults.values = list;

		} else {
			filteredResults.count = universitiesList.size();
			filteredResults.values = universitiesList;
		}
		return filteredResults;
	}

	/**
	 * The cast is unchecked. performFiltering always stores a List of Universities in values, so
	 * it holds.
	 */
	@Override
	protected void publishResults(CharSequence constraint,
			FilterResults results) {
		universitiesAdapter.universitiesList = ((List<Universities>) results.values);
		universitiesAdapter.notifyDataSetChanged();

	}
}

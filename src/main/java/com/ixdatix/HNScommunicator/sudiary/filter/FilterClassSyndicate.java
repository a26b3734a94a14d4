/*
 * Filters a list of Syndicate entries by a case-insensitive substring match on the syndicate name
 * and hands the result to a SyndicateAdapter. Android's Filter runs performFiltering on a worker
 * thread and then publishResults on the UI thread, which replaces the adapter's list and refreshes
 * it.
 */
package com.ixdatix.HNScommunicator.sudiary.filter;

import android.widget.Filter;

import com.ixdatix.HNScommunicator.sudiary.adapter.SyndicateAdapter;
import com.ixdatix.HNScommunicator.sudiary.bean.Syndicate;

import java.util.ArrayList;
import java.util.List;

public class FilterClassSyndicate extends Filter {
	SyndicateAdapter syndicateAdapter;
	private List<Syndicate> syndicateList;

	public FilterClassSyndicate(List<Syndicate> syndicateList, SyndicateAdapter adaptersurgary) {
		this.syndicateAdapter = adaptersurgary;
		this.syndicateList = syndicateList;
	}

	/**
	 * Both the name and the constraint are upper-cased in the default locale, so "ab" matches "Lab
	 * Union". A null or empty constraint returns the source list object itself rather than a copy.
	 */
	@Override
	protected FilterResults performFiltering(CharSequence constraint) {
		FilterResults filteredResults = new FilterResults();
		if (constraint != null && constraint.length() > 0) {
			constraint = constraint.toString().toUpperCase();
			final List<Syndicate> list = new ArrayList<Syndicate>();
			for (int i = 0; i < syndicateList.size(); i++) {
				if ((syndicateList.get(i).getSyndicate_name().toUpperCase())
						.contains(constraint.toString())) {
					list.add(syndicateList.get(i));
				}
			}
			filteredResults.count = list.size();
			filteredResults.values = list;

		} else {
			filteredResults.count = syndicateList.size();
			filteredResults.values = syndicateList;
		}
		return filteredResults;
	}

	/**
	 * The adapter's list is overwritten before notifyDataSetChanged, so the view redraws from the
	 * filtered entries.
	 */
	@Override
	protected void publishResults(CharSequence constraint,
			FilterResults results) {
		syndicateAdapter.syndicateList = ((List<Syndicate>) results.values);
		syndicateAdapter.notifyDataSetChanged();

	}
}

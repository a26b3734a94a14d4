/*
 * Narrows a list of TV channels to those whose channel name or person name contains the typed
 * text, ignoring case. The matches go to a TVAdapter, whose list is swapped out and refreshed once
 * Android's Filter publishes the results on the UI thread.
 */
package com.ixdatix.HNScommunicator.sudiary.filter;

import android.widget.Filter;

import com.ixdatix.HNScommunicator.sudiary.adapter.TVAdapter;
import com.ixdatix.HNScommunicator.sudiary.bean.TV;

import java.util.ArrayList;
import java.util.List;

public class FilterClassTv extends Filter {
	TVAdapter tvAdapter;
	private List<TV> tvList;

	public FilterClassTv(List<TV> tvList, TVAdapter adaptertv) {
		this.tvAdapter = adaptertv;
		this.tvList = tvList;
	}

	/**
	 * Both getters are upper-cased before the contains check, so each must return non-null. For
	 * example, "news" becomes "NEWS" and matches a channel whose person name is "Newsom". An empty
	 * constraint restores the whole source list.
	 */
	@Override
	protected FilterResults performFiltering(CharSequence constraint) {
		FilterResults filteredResults = new FilterResults();
		if (constraint != null && constraint.length() > 0) {
			constraint = constraint.toString().toUpperCase();
			final List<TV> list = new ArrayList<TV>();
			for (int i = 0; i < tvList.size(); i++) {
				if ((tvList.get(i).getTv_channel_name().toUpperCase())
						.contains(constraint.toString())
						|| (tvList.get(i).getTv_channel_person_name()
								.toUpperCase())
								.contains(constraint.toString())) {
					list.add(tvList.get(i));
				}
			}
			filteredResults.count = list.size();
			filteredResults.values = list;

		} else {
			filteredResults.count = tvList.size();
			filteredResults.values = tvList;
		}
		return filteredResults;
	}

	@Override
	protected void publishResults(CharSequence constraint,
			FilterResults results) {
		tvAdapter.tvList = ((List<TV>) results.values);
		tvAdapter.notifyDataSetChanged();

	}
}

/*
 * Backs the search box of a ViceChancellorsAdapter. Vice entries are kept when getVise_name,
 * upper-cased, contains the upper-cased constraint. The matches, or the full list when the
 * constraint is empty, replace the adapter's viceList, and then the adapter is told to redraw.
 */
package com.ixdatix.HNScommunicator.sudiary.filter;

import android.widget.Filter;

import com.ixdatix.HNScommunicator.sudiary.adapter.ViceChancellorsAdapter;
import com.ixdatix.HNScommunicator.sudiary.bean.Vice;

import java.util.ArrayList;
import java.util.List;

public class FilterClassVice extends Filter {
	ViceChancellorsAdapter viceChancellorsAdapter;
	private List<Vice> viceList;

	public FilterClassVice(List<Vice> viceList, ViceChancellorsAdapter adapterVice) {
		this.viceChancellorsAdapter = adapterVice;
		this.viceList = viceList;
	}

	/**
	 * Matching is a plain substring test, so the query "an" keeps both "Anand" and "Ravi
	 * Chandran". Passing null returns the same list object that was given to the constructor.
	 */
	@Override
	protected FilterResults performFiltering(CharSequence constraint) {
		FilterResults filteredResults = new FilterResults();
		if (constraint != null && constraint.length() > 0) {
			constraint = constraint.toString().toUpperCase();
			final List<Vice> list = new ArrayList<Vice>();
			for (int i = 0; i < viceList.size(); i++) {
				if ((viceList.get(i).getVise_name().toUpperCase())
						.contains(constraint.toString())) {
					list.add(viceList.get(i));
				}
			}
			filteredResults.count = list.size();
			filteredResults.values = list;

		} else {
			filteredResults.count = viceList.size();
			filteredResults.values = viceList;
		}
		return filteredResults;
	}

	@Override
	protected void publishResults(CharSequence constraint,
			FilterResults results) {
		viceChancellorsAdapter.viceList = ((List<Vice>) results.values);
		viceChancellorsAdapter.notifyDataSetChanged();

	}
}

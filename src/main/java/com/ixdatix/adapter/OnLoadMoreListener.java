package com.ixdatix.adapter;

/**
 * Called by a paging list adapter when the user scrolls to its last row and another page should be loaded.
 */
public interface OnLoadMoreListener {

    /**
     * Loads the next page of rows.
     */
    void onLoadMore();
}

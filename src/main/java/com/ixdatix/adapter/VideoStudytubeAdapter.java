package com.ixdatix.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.Filter;
import android.widget.Filterable;

import com.ixdatix.bean.StudyBean;

import java.util.ArrayList;
import java.util.List;

/**
 * StudyAdapterNew's rows with a search filter, for the older StudyTube screen: the filter shows the
 * videos whose title, subject or description holds the typed text, and an empty text shows the
 * whole list again.
 */
public class VideoStudytubeAdapter extends StudyAdapterNew implements Filterable {

    /**
     * The caller's whole list; data is either this list or a filtered copy of it.
     */
    private final List<StudyBean> allData;

    public VideoStudytubeAdapter(RecyclerView recyclerView, Activity activity, ArrayList<StudyBean> models) {
        super(recyclerView, activity, models);
        this.allData = models;
    }

    @Override
    public Filter getFilter() {
        return searchFilter(allData);
    }
}

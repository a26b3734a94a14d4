package com.ixdatix.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.ixdatix.action.Webservice;
import com.ixdatix.bean.StudyBean;

import java.util.ArrayList;

/**
 * StudyTube video rows (title, subject, description, favourite mark): TubeVideoAdapter's rows and
 * paging, with the mark toggling the user's favourite study videos (insert_favourite_study_video).
 */
public class StudyAdapterNew extends TubeVideoAdapter<StudyBean> {

    public StudyAdapterNew(RecyclerView recyclerView, Activity activity, ArrayList<StudyBean> models) {
        super(recyclerView, activity, models, Webservice.insertFavouriteStudyVideo);
    }

    @Override
    protected String categoryOf(StudyBean model) {
        return model.getSub_name();
    }
}

package com.ixdatix.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.ixdatix.action.Webservice;
import com.ixdatix.bean.VideoBean;

import java.util.ArrayList;

/**
 * YourTube video rows (title, category, description, favourite mark): TubeVideoAdapter's rows and
 * paging, with the mark toggling the user's favourites (insert_favourite_video).
 */
public class VideoAdapterNew extends TubeVideoAdapter<VideoBean> {

    public VideoAdapterNew(RecyclerView recyclerView, Activity activity, ArrayList<VideoBean> models) {
        super(recyclerView, activity, models, Webservice.insertFavouriteVideo);
    }

    @Override
    protected String categoryOf(VideoBean model) {
        return model.getCat_name();
    }
}

package com.ixdatix.HNScommunicator;

import android.support.v7.widget.RecyclerView;

import com.ixdatix.action.Webservice;
import com.ixdatix.adapter.StudyAdapterNew;
import com.ixdatix.bean.StudyBean;

import java.util.ArrayList;

/**
 * The user's favourite StudyTube videos (dislpay_favourite_study_video), in StudyTube's rows: a
 * tap plays a video, the mark takes it out of (or back into) the favourites.
 */
public class FavoriteVideoSActivity extends FavoriteVideoActivity<StudyBean> {

    public FavoriteVideoSActivity() {
        super("Favourite StudyTube", Webservice.dislpayFavouriteStudyVideo, StudyBean.class);
    }

    @Override
    protected RecyclerView.Adapter<?> newAdapter(RecyclerView recyclerView, ArrayList<StudyBean> models) {
        return new StudyAdapterNew(recyclerView, this, models);
    }
}

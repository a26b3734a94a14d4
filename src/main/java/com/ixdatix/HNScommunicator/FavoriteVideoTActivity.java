package com.ixdatix.HNScommunicator;

import android.support.v7.widget.RecyclerView;

import com.ixdatix.action.Webservice;
import com.ixdatix.adapter.VideoAdapterNew;
import com.ixdatix.bean.VideoBean;

import java.util.ArrayList;

/**
 * The user's favourite YourTube videos (display_favourite_video), in YourTube's rows: a tap plays
 * a video, the mark takes it out of (or back into) the favourites.
 */
public class FavoriteVideoTActivity extends FavoriteVideoActivity<VideoBean> {

    public FavoriteVideoTActivity() {
        super("Favourite YourTube", Webservice.dislpayFavouriteVideo, VideoBean.class);
    }

    @Override
    protected RecyclerView.Adapter<?> newAdapter(RecyclerView recyclerView, ArrayList<VideoBean> models) {
        return new VideoAdapterNew(recyclerView, this, models);
    }
}

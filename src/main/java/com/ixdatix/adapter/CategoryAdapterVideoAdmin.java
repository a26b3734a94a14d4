package com.ixdatix.adapter;

import android.app.Activity;

import com.ixdatix.HNScommunicator.HomeVideosActivity;
import com.ixdatix.bean.VideoCatBean;

import java.util.ArrayList;

/**
 * Rows of the admin screen's category panel: a tap shows that category
 * (HomeVideosActivity.filterData).
 */
public class CategoryAdapterVideoAdmin extends CategoryAdapterVideo {

    public CategoryAdapterVideoAdmin(Activity activity, ArrayList<VideoCatBean> models) {
        super(activity, models, null);
    }

    @Override
    protected void onPick(VideoCatBean model) {
        ((HomeVideosActivity) activity).filterData(model.getCat_id(), model.getCat_name());
    }
}

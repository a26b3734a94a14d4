/*
 * Reuses the student wall row binding for the user's own timeline. Only the two panel hooks are
 * overridden, so taps on likes and comments reach SettingActivity instead of the wall or
 * favourites hosts.
 */
package com.ixdatix.HNScommunicator.Studentall.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.ixdatix.HNScommunicator.SettingActivity;
import com.ixdatix.bean.SDPBean;

import java.util.List;

/**
 * One's own posts on the timeline (SettingActivity): StudentWallpostAdapter's rows, opening
 * SettingActivity's likes and comments panels.
 */
public class OwnWallpostAdapter extends StudentWallpostAdapter {

    /**
     * The activity must be a SettingActivity, because both hooks cast it without a check.
     */
    public OwnWallpostAdapter(RecyclerView recyclerView, Activity activity, List<SDPBean> data) {
        super(recyclerView, activity, data);
    }

    /**
     * Opens SettingActivity's likes panel for the tapped post.
     */
    @Override
    protected void openLikes(String postId) {
        ((SettingActivity) activity).filterData1(postId);
    }

    /**
     * The position comes from the base class's data.indexOf lookup at tap time.
     */
    @Override
    protected void openComments(String postId, String totalComment, int position) {
        ((SettingActivity) activity).studentfilterDataCommnet(postId, totalComment, position);
    }
}

package com.ixdatix.HNScommunicator.Studentall.adapter;

import android.app.Activity;

import com.ixdatix.adapter.PostUserAdapter;
import com.ixdatix.bean.EventUser;

import java.util.List;

/**
 * The users who liked a student wall post: the same rows as PostUserAdapter.
 */
public class PostStudentAdapter extends PostUserAdapter {

    public PostStudentAdapter(Activity activity, List<EventUser> data) {
        super(activity, data);
    }
}

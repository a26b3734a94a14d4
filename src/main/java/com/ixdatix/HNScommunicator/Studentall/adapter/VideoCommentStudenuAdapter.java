package com.ixdatix.HNScommunicator.Studentall.adapter;

import android.app.Activity;

import com.ixdatix.action.Webservice;
import com.ixdatix.adapter.CommentUserAdapter;
import com.ixdatix.bean.CommentBean;

import java.util.List;

/**
 * Comments of a student wall post in AllMainActivity's comment panel: own comments are edited
 * (update_comment) and deleted (delete_comment) on the student service.
 */
public class VideoCommentStudenuAdapter extends CommentUserAdapter {

    public VideoCommentStudenuAdapter(Activity activity, List<CommentBean> data, String userId, String type) {
        super(activity, data, userId, type, Webservice.STUDENTURL, Webservice.studentUpdateComment,
                Webservice.studentDeleteComment, "user_type");
    }
}

package com.ixdatix.HNScommunicator.Studentall.adapter;

import android.app.Activity;

import com.ixdatix.HNScommunicator.SettingActivity;
import com.ixdatix.bean.CommentBean;

import java.util.List;

/**
 * Comments of a post on the own timeline (SettingActivity): VideoCommentStudenuAdapter's rows,
 * telling SettingActivity about edits and deletes.
 */
public class OwnCommentStudentAdapter extends VideoCommentStudenuAdapter {

    public OwnCommentStudentAdapter(Activity activity, List<CommentBean> data, String userId, String type) {
        super(activity, data, userId, type);
    }

    @Override
    protected void onEdited(String id, String comment) {
        ((SettingActivity) activity).updateEditedComment(id, comment);
    }

    @Override
    protected void onDeleted(String id) {
        ((SettingActivity) activity).updateDeletedComment(id);
    }
}

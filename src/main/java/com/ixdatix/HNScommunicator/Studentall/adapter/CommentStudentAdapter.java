/*
 * Adapts the shared comment rows for the favourites screen. Its edit and delete hooks cast the
 * host activity to StudentFavouriteActivity and forward the comment id (and new text) so that the
 * matching post's preview and count are updated.
 */
package com.ixdatix.HNScommunicator.Studentall.adapter;

import android.app.Activity;

import com.ixdatix.HNScommunicator.Studentall.StudentFavouriteActivity;
import com.ixdatix.bean.CommentBean;

import java.util.List;

/**
 * Comments of a favourite student post (StudentFavouriteActivity): VideoCommentStudenuAdapter's
 * rows, telling StudentFavouriteActivity about edits and deletes.
 */
public class CommentStudentAdapter extends VideoCommentStudenuAdapter {

    /**
     * The activity must be a StudentFavouriteActivity, because both hooks cast to it.
     */
    public CommentStudentAdapter(Activity activity, List<CommentBean> data, String userId, String type) {
        super(activity, data, userId, type);
    }

    /**
     * Passes the edited comment's id and text so the host can update the post's last-comment
     * preview.
     */
    @Override
    protected void onEdited(String id, String comment) {
        ((StudentFavouriteActivity) activity).updateEditedComment(id, comment);
    }

    /**
     * Passes the deleted comment's id so the host lowers the post's comment count.
     */
    @Override
    protected void onDeleted(String id) {
        ((StudentFavouriteActivity) activity).updateDeletedComment(id);
    }
}

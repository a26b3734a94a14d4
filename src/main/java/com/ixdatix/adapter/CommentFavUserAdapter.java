package com.ixdatix.adapter;

import android.app.Activity;

import com.ixdatix.HNScommunicator.FavoritePostActivity;
import com.ixdatix.bean.CommentBean;

import java.util.List;

/**
 * Comments of a favourite college post (FavoritePostActivity's comment panel): CommentUserAdapter's
 * rows, telling FavoritePostActivity about edits and deletes.
 */
public class CommentFavUserAdapter extends CommentUserAdapter {

    public CommentFavUserAdapter(Activity activity, List<CommentBean> data, String userId, String type) {
        super(activity, data, userId, type);
    }

    @Override
    protected void onEdited(String id, String comment) {
        ((FavoritePostActivity) activity).updateEditedComment(id, comment);
    }

    @Override
    protected void onDeleted(String id) {
        ((FavoritePostActivity) activity).updateDeletedComment(id);
    }
}

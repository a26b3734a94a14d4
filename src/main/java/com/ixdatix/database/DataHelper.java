/*
 * Single-table SQLite store of posts, each kept as the Gson JSON of an SDPBean and keyed by post
 * id. savePosts clears the table and refills it in one transaction, and selectPost reads the rows
 * back in insertion order, rebuilding each bean from its JSON.
 */
package com.ixdatix.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.gson.Gson;
import com.ixdatix.bean.SDPBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Local copy of the last loaded posts ("Post.db", table post: post_id and the post as JSON), read
 * by FavoritePostActivity when there is no connection.
 */
public class DataHelper extends SQLiteOpenHelper {

    private static final String TABLE_POST = "post";

    public DataHelper(Context context) {
        super(context, "Post.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // post_id is the primary key, so a second post with the same id replaces the first.
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_POST + " (post_id TEXT PRIMARY KEY, data TEXT)");
    }

    /**
     * Schema version 1 has no migration; a version bump would keep the old table unchanged.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Replaces the stored posts with these, in their order.
     */
    public void savePosts(List<SDPBean> posts) {
        SQLiteDatabase db = getWritableDatabase();
        Gson gson = new Gson();
        // The clear and the inserts commit together; an exception before setTransactionSuccessful
        // rolls back to the previous rows.
        db.beginTransaction();
        try {
            // Clearing first makes the table match the list exactly; an empty list leaves the
            // table empty.
            db.delete(TABLE_POST, null, null);
            for (SDPBean post : posts) {
                ContentValues values = new ContentValues();
                values.put("post_id", post.getPost_id());
                values.put("data", gson.toJson(post));
                // CONFLICT_REPLACE deletes the earlier row with that id and inserts anew, so the
                // duplicate takes the later position.
                db.insertWithOnConflict(TABLE_POST, null, values, SQLiteDatabase.CONFLICT_REPLACE);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * The stored posts in the order they were saved.
     */
    public List<SDPBean> selectPost() {
        List<SDPBean> posts = new ArrayList<>();
        Gson gson = new Gson();
        // Ordering by rowid returns rows in insertion order, which is the order of the list passed
        // to savePosts.
        Cursor cursor = getReadableDatabase().query(TABLE_POST, new String[]{"data"}, null, null, null, null, "rowid");
        try {
            while (cursor.moveToNext()) {
                posts.add(gson.fromJson(cursor.getString(0), SDPBean.class));
            }
        } finally {
            // Closed in finally so the cursor is released even if Gson throws on a stored row.
            cursor.close();
        }
        return posts;
    }

    public void deletePostAll() {
        getWritableDatabase().delete(TABLE_POST, null, null);
    }
}

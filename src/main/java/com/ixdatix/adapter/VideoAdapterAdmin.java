/*
 * Adds admin controls to the shared video rows. Each bind first lets the parent fill title,
 * category, description and tap-to-play, then hides the favourite mark and shows the edit and
 * delete marks by flags read once at construction. Edit hands the row's fields to the hosting
 * HomeVideosActivity, while delete asks for confirmation, checks the connection and posts
 * delete_video. Search replaces the shown rows with matches from the full list kept aside.
 */
package com.ixdatix.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.Toast;

import com.ixdatix.HNScommunicator.HomeVideosActivity;
import com.ixdatix.HNScommunicator.Studentall.PostSoapTask;
import com.ixdatix.action.ConnectionDetector;
import com.ixdatix.action.Webservice;
import com.ixdatix.bean.VideoBean;
import com.ixdatix.preference.UserPreference;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * The admin's video rows in HomeVideosActivity: VideoAdapterNew's rows and paging without the
 * favourite mark, an edit mark that fills the screen's form (editDate) and a delete mark
 * (delete_video), shown as the user's video_master ("add~edit~delete~view") allows; plus the
 * search filter over title, category and description.
 */
public class VideoAdapterAdmin extends VideoAdapterNew implements Filterable {

    /**
     * The caller's whole list; data is either this list or a filtered copy of it.
     */
    private final List<VideoBean> allData;
    /**
     * Read once from the user's video_master in the constructor, so a permission change shows only
     * in a new adapter.
     */
    private final boolean canEdit, canDelete;
    private final ConnectionDetector connectionDetector;

    public VideoAdapterAdmin(RecyclerView recyclerView, Activity activity, ArrayList<VideoBean> models) {
        super(recyclerView, activity, models);
        this.allData = models;
        this.connectionDetector = new ConnectionDetector(activity);
        // String.valueOf turns a null preference into the text "null", which splits into one
        // element, so both flags stay false; for "true~true~false~true", index 1 gives canEdit
        // true and index 2 gives canDelete false.
        String[] videoMaster = String.valueOf(new UserPreference(activity).getVideo_master()).split("~");
        canEdit = videoMaster.length > 1 && videoMaster[1].equals("true");
        canDelete = videoMaster.length > 2 && videoMaster[2].equals("true");
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // data may be the filtered list, so the model is taken from it at the same position the
        // parent bound.
        final VideoBean model = data.get(position);
        // Hidden, so the toggle listener the parent set on it can't be reached.
        holder.ivFav.setVisibility(View.GONE);
        holder.ivEdit.setVisibility(canEdit ? View.VISIBLE : View.GONE);
        holder.ivDel.setVisibility(canDelete ? View.VISIBLE : View.GONE);
        // The activity must be a HomeVideosActivity for the cast to hold; the row's title, link,
        // description, category id and video id go with the "edit" marker.
        holder.ivEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((HomeVideosActivity) activity).editDate(model.getTitle(), model.getUrl(), model.getDesc(), model.getCat_id(), model.getVideo_id(), "edit");
            }
        });
        holder.ivDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
                alertDialogBuilder.setTitle("Confirm Message!");
                alertDialogBuilder.setMessage("Are you sure you want to delete this video?");
                alertDialogBuilder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The connection is checked when Yes is tapped, not when the dialog opens.
                        if (connectionDetector.isConnectingToInternet()) {
                            deleteVideo(model.getVideo_id());
                        } else {
                            Toast.makeText(activity, "Please check your internet connection", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                // A null listener on No just closes the dialog.
                alertDialogBuilder.setNegativeButton("No", null);
                alertDialogBuilder.show();
            }
        });
    }

    @Override
    public Filter getFilter() {
        // Each call builds a new filter over allData, so a search always starts from the full list
        // rather than from the last result.
        return searchFilter(allData);
    }

    /**
     * delete_video (token, video_id); on Success "1" the screen reloads its list through the
     * REFRESH_SELECT broadcast it already listens to.
     */
    private void deleteVideo(String videoId) {
        new PostSoapTask(Webservice.URL, Webservice.deleteVideo, "video_id") {
            @Override
            protected void onAnswer(JSONObject answer) throws org.json.JSONException {
                if (answer == null) {
                    return;
                }
                // Nothing is removed from data here; the row goes away only when the broadcast
                // reload replaces the list.
                if (answer.getString("Success").equals("1")) {
                    Toast.makeText(activity, "Video deleted", Toast.LENGTH_SHORT).show();
                    Webservice.updateLoader(activity, "com.ixdatix.HNScommunicator.REFRESH_SELECT", true);
                } else {
                    Toast.makeText(activity, "Video not deleted", Toast.LENGTH_SHORT).show();
                }
            }
        }.execute(videoId);
    }
}

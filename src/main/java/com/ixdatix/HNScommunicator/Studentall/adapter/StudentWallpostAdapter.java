/*
 * Binds each SDPBean row through DisplaySDPAdapterFav.bindPost and then adds this adapter's own
 * icons and click handlers. Like, favourite and delete each run a PostSoapTask. On Success the
 * answer is written back into the bound SDPBean or removes it from data, followed by
 * notifyDataSetChanged. Because data is the host's own list, these changes are seen by the host
 * activity. Panel opening goes through the overridable openLikes and openComments, so subclasses
 * can route those taps to other screens.
 */
package com.ixdatix.HNScommunicator.Studentall.adapter;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;
import android.widget.Toast;

import com.ixdatix.HNScommunicator.AllMainActivity;
import com.ixdatix.HNScommunicator.R;
import com.ixdatix.HNScommunicator.Studentall.DemoActivity;
import com.ixdatix.HNScommunicator.Studentall.PostSoapTask;
import com.ixdatix.HNScommunicator.Studentall.StudentFavouriteActivity;
import com.ixdatix.action.Webservice;
import com.ixdatix.adapter.DisplaySDPAdapterFav;
import com.ixdatix.bean.SDPBean;
import com.ixdatix.preference.LoginPreference;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Student wall posts (StudentAllFragment in AllMainActivity, StudentFavouriteActivity): like
 * (student_like_unlike_student_post) and favourite (favorite_post) a post, open the host's likes and
 * comments panels, and edit (DemoActivity, action "edit") or delete (delete_post) one's own post.
 * The last row says so when Webservice.isLast is set.
 */
public class StudentWallpostAdapter extends RecyclerView.Adapter<DisplaySDPAdapterFav.ViewHolder> {

    /**
     * Subclasses cast this to their host screen to call its panel methods.
     */
    protected Activity activity;

    /**
     * This is the host's list object itself, not a copy; removals here shrink the host's list.
     */
    protected List<SDPBean> data;

    private LoginPreference loginPreference;

    public StudentWallpostAdapter(RecyclerView recyclerView, Activity activity, List<SDPBean> data) {
        this.activity = activity;
        this.data = data;
        this.loginPreference = new LoginPreference(activity);
        // The list scrolls inside the wall's NestedScrollView.
        recyclerView.setNestedScrollingEnabled(false);
    }

    /**
     * Opens the likes panel of the host screen.
     */
    protected void openLikes(String postId) {
        // Hosts other than the two checked get no likes panel; the tap does nothing.
        if (activity instanceof AllMainActivity) {
            ((AllMainActivity) activity).filterData1(postId);
        } else if (activity instanceof StudentFavouriteActivity) {
            ((StudentFavouriteActivity) activity).filterData1(postId);
        }
    }

    /**
     * Opens the comments panel of the host screen for the post at position (in data).
     */
    protected void openComments(String postId, String totalComment, int position) {
        // Same dispatch as openLikes: only AllMainActivity and StudentFavouriteActivity hosts
        // respond.
        if (activity instanceof AllMainActivity) {
            ((AllMainActivity) activity).studentfilterDataCommnet(postId, totalComment, position);
        } else if (activity instanceof StudentFavouriteActivity) {
            ((StudentFavouriteActivity) activity).studentfilterDataCommnet(postId, totalComment, position);
        }
    }

    @Override
    public DisplaySDPAdapterFav.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Rows reuse item_post and DisplaySDPAdapterFav's ViewHolder, so bindPost can fill the
        // common fields.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_post, parent, false);
        return new DisplaySDPAdapterFav.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(DisplaySDPAdapterFav.ViewHolder holder, int position) {
        // Final so the click listeners below act on this row's bean even after the row is rebound.
        final SDPBean model = data.get(position);
        DisplaySDPAdapterFav.bindPost(activity, model, holder);
        // The end marker shows only on the last row, only when Webservice.isLast is set and the
        // list has at least 10 posts. A 9-post list never shows it.
        holder.tvEnd.setVisibility(Webservice.isLast && position == data.size() - 1 && data.size() >= 10 ? View.VISIBLE : View.GONE);
        // Only the exact string "1" counts as liked; null or any other value shows the empty icon.
        holder.ivLike.setImageResource("1".equals(model.getLike()) ? R.drawable.ic_post_liked : R.drawable.ic_post_like);
        holder.ivFav.setImageResource("1".equals(model.getFav()) ? R.drawable.ic_post_faved : R.drawable.ic_post_fav);
        holder.tvLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openLikes(model.getPost_id());
            }
        });
        View.OnClickListener comments = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null or empty count is sent as "0". The position is looked up with indexOf at
                // tap time, so it follows removals made since the row was bound.
                String total = model.getTotal_comment() == null || model.getTotal_comment().isEmpty() ? "0" : model.getTotal_comment();
                openComments(model.getPost_id(), total, data.indexOf(model));
            }
        };
        holder.tvComment.setOnClickListener(comments);
        holder.ivComment.setOnClickListener(comments);
        holder.lnrLastComment.setOnClickListener(comments);
        holder.ivLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!DisplaySDPAdapterFav.online(activity)) {
                    return;
                }
                // The server answers with the new like state and total, so one call both toggles
                // and refreshes the count.
                new PostSoapTask(Webservice.STUDENTURL, Webservice.studentInsertLike, "post_id", "user_id") {
                    @Override
                    protected void onAnswer(JSONObject answer) throws JSONException {
                        if (ok(answer)) {
                            JSONObject row = answer.getJSONArray("result").getJSONObject(0);
                            model.setLike(row.getString("like"));
                            model.setTotal_like(row.getString("total_like"));
                            notifyDataSetChanged();
                        }
                    }
                }.execute(model.getPost_id(), loginPreference.getId());
            }
        });
        holder.ivFav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!DisplaySDPAdapterFav.online(activity)) {
                    return;
                }
                new PostSoapTask(Webservice.STUDENTURL, Webservice.studentFavoritePost, "post_id", "user_id") {
                    @Override
                    protected void onAnswer(JSONObject answer) throws JSONException {
                        if (ok(answer)) {
                            String fav = answer.getJSONArray("result").getJSONObject(0).getString("fav");
                            model.setFav(fav);
                            // On the favourites screen an unfavourited post drops out of the
                            // shared list straight away. Other hosts keep it with the plain icon.
                            if (activity instanceof StudentFavouriteActivity && !"1".equals(fav)) {
                                data.remove(model);
                            }
                            notifyDataSetChanged();
                            Toast.makeText(activity, "1".equals(fav) ? "Added to favourites" : "Removed from favourites", Toast.LENGTH_SHORT).show();
                        }
                    }
                }.execute(model.getPost_id(), loginPreference.getId());
            }
        });
        // The edit and delete menu appears only when the login id is present and equals the post's
        // user id.
        boolean own = loginPreference.getId() != null && loginPreference.getId().equals(model.getUser_id());
        holder.ivMenu.setVisibility(own ? View.VISIBLE : View.GONE);
        holder.ivMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopupMenu pm = new PopupMenu(activity, v);
                pm.getMenu().add(0, 1, 0, "Edit");
                pm.getMenu().add(0, 2, 1, "Delete");
                pm.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        // Item id 1 is Edit; any other id, here only 2, deletes.
                        if (item.getItemId() == 1) {
                            editPost(model);
                        } else {
                            deletePost(model);
                        }
                        return true;
                    }
                });
                pm.show();
            }
        });
    }

    /**
     * Opens DemoActivity in edit mode with the post's id and text.
     */
    private void editPost(SDPBean model) {
        Intent intent = new Intent(activity, DemoActivity.class);
        intent.putExtra("action", "edit");
        intent.putExtra("post_id", model.getPost_id());
        intent.putExtra("post_desc", model.getPost_desc());
        // Files are passed only for posts that are not type "t" and have a fileList. They are
        // copied into an ArrayList as the extra requires.
        if (model.getFileList() != null && !"t".equals(model.getType())) {
            intent.putStringArrayListExtra("list", new ArrayList<>(model.getFileList()));
        }
        activity.startActivity(intent);
    }

    /**
     * The user confirms in a dialog first. Connectivity is checked only after Delete is pressed.
     */
    private void deletePost(final SDPBean model) {
        new AlertDialog.Builder(activity)
                .setMessage("Delete this post?")
                .setNegativeButton("Cancel", null)
                .setPositiveButton("Delete", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (!DisplaySDPAdapterFav.online(activity)) {
                            return;
                        }
                        new PostSoapTask(Webservice.STUDENTURL, Webservice.studentDeletePost, "post_id", "user_id") {
                            @Override
                            protected void onAnswer(JSONObject answer) {
                                if (ok(answer)) {
                                    // Removing from data also removes the post from the host's
                                    // list, since both hold the same object.
                                    data.remove(model);
                                    notifyDataSetChanged();
                                    Toast.makeText(activity, "Post deleted", Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(activity, "Post not deleted", Toast.LENGTH_SHORT).show();
                                }
                            }
                        }.execute(model.getPost_id(), loginPreference.getId());
                    }
                })
                .show();
    }

    @Override
    public int getItemCount() {
        // A null list is shown as an empty one.
        return data != null ? data.size() : 0;
    }
}

/*
 * Shows the signed-in user's favourite student wall posts and keeps their like and comment panels
 * in step with the list. onCreate wires the views and calls loadData, which fetches the posts
 * through a PostSoapTask and hands sdpList to a StudentWallpostAdapter. That adapter calls back
 * into filterData1 and studentfilterDataCommnet to open the two bottom panels.
 * studentfilterDataCommnet records which post's comments are open in s_cid, s_poss and
 * stu_post_pos. insertComment, updateEditedComment and updateDeletedComment then read those fields
 * to patch the matching SDPBean and refresh the adapter. onBackPressed closes whichever panel is
 * open before it leaves the screen.
 */
package com.ixdatix.HNScommunicator.Studentall;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.gson.Gson;
import com.ixdatix.HNScommunicator.R;
import com.ixdatix.HNScommunicator.Studentall.adapter.CommentStudentAdapter;
import com.ixdatix.HNScommunicator.Studentall.adapter.PostStudentAdapter;
import com.ixdatix.HNScommunicator.Studentall.adapter.StudentWallpostAdapter;
import com.ixdatix.action.Webservice;
import com.ixdatix.adapter.DisplaySDPAdapterFav;
import com.ixdatix.bean.CommentBean;
import com.ixdatix.bean.EventUser;
import com.ixdatix.bean.SDPBean;
import com.ixdatix.preference.LoginPreference;

import it.sephiroth.android.library.picasso.Picasso;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The student wall posts the user marked as favourite (display_favorite_post), with the likes and
 * comments panels of the wall.
 */
public class StudentFavouriteActivity extends AppCompatActivity {

    private Activity activity = this;
    private LoginPreference loginPreference;
    private RecyclerView rvData, rvPostLike, rvPostComment;
    /**
     * The adapter is given this same list object, so its removals on unfavourite or delete also
     * change sdpList, and changes made here show after notifyDataSetChanged.
     */
    private List<SDPBean> sdpList = new ArrayList<>();
    private List<EventUser> eventUserList = new ArrayList<>();
    private List<CommentBean> sdpComment = new ArrayList<>();
    private StudentWallpostAdapter adapter;
    private ImageView ivloader, ivUserProfile;
    private TextView tvNodata;
    private LinearLayout cvLike, cvComment;
    private EditText etComment;
    /**
     * The post whose comment panel is open: its id, comment count and place in sdpList.
     */
    private String s_cid, s_poss;
    /**
     * It is checked against sdpList's bounds before use, because the list can shrink after the
     * panel was opened.
     */
    private int stu_post_pos;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_favourite);
        MobileAds.initialize(activity, getString(R.string.app_advertise_id));
        AdView adView = (AdView) findViewById(R.id.ad_view);
        adView.loadAd(new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build());
        loginPreference = new LoginPreference(activity);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        ((TextView) toolbar.findViewById(R.id.tvToolbarTitle)).setText("Favourite Student Post");
        // The toolbar back arrow goes through onBackPressed, so it closes an open panel first
        // instead of leaving the screen.
        toolbar.findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        rvData = (RecyclerView) findViewById(R.id.rvData);
        rvData.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        rvPostLike = (RecyclerView) findViewById(R.id.rvPostLike);
        rvPostLike.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        rvPostComment = (RecyclerView) findViewById(R.id.rvPostComment);
        rvPostComment.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        ivloader = (ImageView) findViewById(R.id.ivloader);
        tvNodata = (TextView) findViewById(R.id.tvNodata);
        cvLike = (LinearLayout) findViewById(R.id.cvLike);
        cvComment = (LinearLayout) findViewById(R.id.cvComment);
        etComment = (EditText) findViewById(R.id.etComment);
        ivUserProfile = (ImageView) findViewById(R.id.ivUserProfile);
        // Both panel close buttons share onBackPressed. It hides the likes panel if it is visible,
        // otherwise the comments panel, which also clears the comment box.
        View.OnClickListener close = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        };
        findViewById(R.id.ivCloseLike).setOnClickListener(close);
        findViewById(R.id.ivCloseComment).setOnClickListener(close);
        findViewById(R.id.ivSend).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                insertComment();
            }
        });

        // With no connection nothing is requested: the list stays empty and the loader and no-data
        // views keep their layout state.
        if (DisplaySDPAdapterFav.online(activity)) {
            loadData();
        }
    }

    /**
     * Back is handled in order: likes panel, then comments panel, then the normal finish. The
     * comment panel also loses its text and error so that it opens clean next time.
     */
    @Override
    public void onBackPressed() {
        if (cvLike.getVisibility() == View.VISIBLE) {
            hidePanel(cvLike);
        } else if (cvComment.getVisibility() == View.VISIBLE) {
            etComment.setError(null);
            etComment.setText("");
            hidePanel(cvComment);
        } else {
            super.onBackPressed();
        }
    }

    private void showPanel(View panel) {
        // The panel scales vertically from 0 to full height about its bottom edge (pivot 1f
        // relative to itself), so it grows upward over 300 ms.
        ScaleAnimation anim = new ScaleAnimation(1f, 1f, 0f, 1f, Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 1f);
        anim.setDuration(300);
        panel.startAnimation(anim);
        panel.setVisibility(View.VISIBLE);
    }

    private void hidePanel(View panel) {
        ScaleAnimation anim = new ScaleAnimation(1f, 1f, 1f, 0f, Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 1f);
        anim.setDuration(300);
        panel.startAnimation(anim);
        // The view is set GONE right after the shrink animation starts. Callers' visibility checks
        // therefore see the panel as closed at once.
        panel.setVisibility(View.GONE);
    }

    private void loadData() {
        ivloader.setVisibility(View.VISIBLE);
        Glide.with(activity).load(R.raw.splash_loader).into(ivloader);
        // Sends only user_id after the token. The answer's result array is turned into SDPBeans
        // with Gson.
        new PostSoapTask(Webservice.STUDENTURL, Webservice.studentDisplayFavoritePost, "user_id") {
            @Override
            protected void onAnswer(JSONObject answer) throws JSONException {
                ivloader.setVisibility(View.GONE);
                // Clearing before the Success check means a failed or null answer leaves an empty
                // list and shows the no-data text.
                sdpList.clear();
                if (ok(answer)) {
                    JSONArray array = answer.getJSONArray("result");
                    Gson gson = new Gson();
                    for (int i = 0; i < array.length(); i++) {
                        SDPBean bean = gson.fromJson(array.get(i).toString(), SDPBean.class);
                        // For posts whose type is not "t", the comma-separated files string is
                        // split into fileList with spaces escaped. For example "a b.jpg,c.jpg"
                        // becomes ["a%20b.jpg", "c.jpg"].
                        if (!bean.getType().equals("t")) {
                            bean.setFileList(Arrays.asList(bean.getFiles().replaceAll(" ", "%20").split(",")));
                        }
                        sdpList.add(bean);
                    }
                }
                tvNodata.setVisibility(sdpList.isEmpty() ? View.VISIBLE : View.GONE);
                // A new adapter is built on each load and stored, so later notifyDataSetChanged
                // calls reach the one now attached.
                adapter = new StudentWallpostAdapter(rvData, activity, sdpList);
                rvData.setAdapter(adapter);
            }
        }.execute(loginPreference.getId());
    }

    /**
     * Opens the likes panel of a post.
     */
    public void filterData1(String postId) {
        if (!DisplaySDPAdapterFav.online(activity)) {
            return;
        }
        // Values follow the names given: postId for post_id, the login id for user_id.
        new PostSoapTask(Webservice.STUDENTURL, Webservice.studentDisplayLike, "post_id", "user_id") {
            @Override
            protected void onAnswer(JSONObject answer) throws JSONException {
                // On failure the call returns before clearing, so the panel stays closed and the
                // previous likers list is kept.
                if (!ok(answer)) {
                    return;
                }
                eventUserList.clear();
                JSONArray array = answer.getJSONArray("result");
                for (int i = 0; i < array.length(); i++) {
                    eventUserList.add(new Gson().fromJson(array.get(i).toString(), EventUser.class));
                }
                rvPostLike.setAdapter(new PostStudentAdapter(activity, eventUserList));
                showPanel(cvLike);
            }
        }.execute(postId, loginPreference.getId());
    }

    /**
     * Opens the comments panel of post cid, whose comment count is poss and place in the list pos.
     */
    public void studentfilterDataCommnet(String cid, String poss, int pos) {
        // These are stored before the online check. insertComment and the edit and delete
        // callbacks therefore refer to the last post tapped, even if this request is never sent.
        s_cid = cid;
        s_poss = poss;
        stu_post_pos = pos;
        if (!DisplaySDPAdapterFav.online(activity)) {
            return;
        }
        new PostSoapTask(Webservice.STUDENTURL, Webservice.studentDisplayComment, "post_id", "user_id") {
            @Override
            protected void onAnswer(JSONObject answer) throws JSONException {
                // The list is cleared whatever the result, so a failed call opens the panel with
                // no comments rather than another post's.
                sdpComment.clear();
                if (ok(answer)) {
                    JSONArray array = answer.getJSONArray("result");
                    for (int i = 0; i < array.length(); i++) {
                        sdpComment.add(new Gson().fromJson(array.get(i).toString(), CommentBean.class));
                    }
                }
                // An empty stored image path is passed as null rather than as an empty string;
                // placeholder and error both use default_user.
                Picasso.with(activity).load(TextUtils.isEmpty(loginPreference.getImage()) ? null : loginPreference.getImage()).fade(100)
                        .placeholder(R.drawable.default_user).error(R.drawable.default_user).into(ivUserProfile);
                rvPostComment.setAdapter(new CommentStudentAdapter(activity, sdpComment, loginPreference.getId(), "s"));
                // The panel animates in only when it is not already showing, so reloading an open
                // panel does not replay the grow animation.
                if (cvComment.getVisibility() != View.VISIBLE) {
                    showPanel(cvComment);
                }
            }
        }.execute(cid, loginPreference.getId());
    }

    private void insertComment() {
        // The text is trimmed first, so a comment of only spaces counts as empty and gets the
        // inline error.
        final String comment = etComment.getText().toString().trim();
        if (comment.isEmpty()) {
            etComment.setError("Enter comment");
            return;
        }
        if (!DisplaySDPAdapterFav.online(activity)) {
            return;
        }
        // Sends comment, s_cid, the login id and "s" as the user type, in the order of the names
        // given.
        new PostSoapTask(Webservice.STUDENTURL, Webservice.studentInsertComment, "comment", "post_id", "user_id", "user_type") {
            @Override
            protected void onAnswer(JSONObject answer) throws JSONException {
                if (!ok(answer)) {
                    Toast.makeText(activity, "Comment not sent", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The new comment's id comes back in Column1 and may carry a decimal part. For
                // example "57.0" becomes "57". The check is > 0, so a value starting with a dot is
                // left as is.
                String c_id = answer.getJSONArray("result").getJSONObject(0).getString("Column1");
                if (c_id.indexOf(".") > 0) {
                    c_id = c_id.substring(0, c_id.indexOf("."));
                }
                // Every post with the open post's id gets the new preview. The total is s_poss +
                // 1, for example "3" gives "4", not the bean's own stored count.
                for (SDPBean sdpBean : sdpList) {
                    if (sdpBean.getPost_id().equals(s_cid)) {
                        sdpBean.setTotal_comment((Integer.parseInt(s_poss) + 1) + "");
                        sdpBean.setLast_comment(comment);
                        sdpBean.setLast_comment_id(c_id);
                        sdpBean.setImage(loginPreference.getImage());
                        // The commenter line is the full name followed by getStreemm() in
                        // brackets.
                        sdpBean.setLast_cooment_user(loginPreference.getFull_name() + " (" + loginPreference.getStreemm() + ")");
                    }
                }
                adapter.notifyDataSetChanged();
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(etComment.getWindowToken(), 0);
                // Once the keyboard is hidden, back closes the comment panel and clears the box,
                // as long as the likes panel is not also open.
                onBackPressed();
            }
        }.execute(comment, s_cid, loginPreference.getId(), "s");
    }

    /**
     * Called from CommentStudentAdapter when a comment is edited. The post's preview changes only
     * when the edited comment is the one shown as its last comment.
     */
    public void updateEditedComment(String c_id, String comment) {
        if (stu_post_pos < 0 || stu_post_pos >= sdpList.size()) {
            return;
        }
        SDPBean sdpBean = sdpList.get(stu_post_pos);
        if (c_id.equals(sdpBean.getLast_comment_id())) {
            sdpBean.setLast_comment(comment);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Called from CommentStudentAdapter when a comment is deleted. The count drops by one and is
     * floored at zero, so "0" stays "0".
     */
    public void updateDeletedComment(String c_id) {
        if (stu_post_pos < 0 || stu_post_pos >= sdpList.size()) {
            return;
        }
        SDPBean sdpBean = sdpList.get(stu_post_pos);
        int total = Integer.parseInt(sdpBean.getTotal_comment()) - 1;
        sdpBean.setTotal_comment(total < 0 ? "0" : "" + total);
        // s_poss is kept in step, so a comment sent next counts up from the reduced total.
        s_poss = sdpBean.getTotal_comment();
        // When the deleted comment was the preview, the preview fields are blanked. No older
        // comment is fetched to replace it.
        if (c_id.equals(sdpBean.getLast_comment_id())) {
            sdpBean.setLast_comment("");
            sdpBean.setLast_comment_id("");
            sdpBean.setLast_cooment_user("");
            sdpBean.setImage("");
        }
        adapter.notifyDataSetChanged();
    }
}

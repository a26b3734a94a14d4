/*
 * Shows the signed-in student's profile header, a menu of account actions and a paged timeline of
 * the user's own posts. The header comes from LoginPreference. Posts come from
 * Webservice.studentTimeLine over SOAP: displaySDP loads the first page into sdpList, and
 * scrolling to the bottom runs displaySDPMore with LastId to append the next page. The public
 * methods filterData1 and studentfilterDataCommnet fetch a post's likers or comments and open an
 * overlay panel, and a back press closes that panel before it leaves the screen. The fields
 * setRefresh and isLoading keep timeline requests from overlapping, while s_cid, s_poss and
 * stu_post_pos remember which row the open comment panel belongs to, so that later insert, edit
 * and delete calls patch that row. onCreate must find the views and create detector and
 * loginPreference before any listener or onResume uses them.
 */
package com.ixdatix.HNScommunicator;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.gson.Gson;
import com.ixdatix.HNScommunicator.Studentall.StudentFavouriteActivity;
import com.ixdatix.HNScommunicator.Studentall.adapter.OwnCommentStudentAdapter;
import com.ixdatix.HNScommunicator.Studentall.adapter.OwnWallpostAdapter;
import com.ixdatix.HNScommunicator.Studentall.adapter.PostStudentAdapter;
import com.ixdatix.HNScommunicator.mydiary.activity.NotiSettingsActivity;
import com.ixdatix.action.ConnectionDetector;
import com.ixdatix.action.Webservice;
import com.ixdatix.bean.CommentBean;
import com.ixdatix.bean.EventUser;
import com.ixdatix.bean.SDPBean;
import com.ixdatix.preference.LoginPreference;

import de.hdodenhof.circleimageview.CircleImageView;

import it.sephiroth.android.library.picasso.NetworkPolicy;
import it.sephiroth.android.library.picasso.Picasso;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Every network task is an inner AsyncTask whose onPostExecute runs on the main thread, so they
 * can all change the lists, adapters and views of this class directly.
 */
public class SettingActivity extends AppCompatActivity {

    /**
     * Set in the constructor to this activity and used afterwards as the Context for toasts,
     * adapters, image loaders and intents.
     */
    private Activity activity;
    private Toolbar toolbar;
    private TextView tvToolbarTitle;
    private ImageView ivBack;

    /**
     * rvPost shows the timeline, rvPostLike the likers in the like panel and rvPostComment the
     * comments in the comment panel.
     */
    private RecyclerView rvPost,rvPostLike,rvPostComment;
    /**
     * linearLayoutManager belongs to rvPost and is the one the scroll listener reads positions
     * from; the other two serve the like and comment lists.
     */
    private LinearLayoutManager linearLayoutManager,linearLayoutManager1,linearLayoutManager2;
    private LoginPreference loginPreference;
    private ConnectionDetector detector;
    private LinearLayout lnr_editprofile, lnr_changepassword,lnr_notificationsetting, lnr_logout,cvLike,cvComment;
    private ImageView ivUserProfile;
    private AdView adView;

    /**
     * sdpList backs the timeline adapter. Rows are changed in place and then announced with
     * adapter.notifyDataSetChanged, and no new adapter is built for those changes.
     */
    private List<SDPBean> sdpList;
    /**
     * Likers of the post whose like panel was last opened; each successful like fetch replaces its
     * contents.
     */
    private List<EventUser> EventUserList;
    /**
     * Comments of the post whose comment panel was last opened; each comment fetch replaces its
     * contents, and a failed one empties it.
     */
    private List<CommentBean> sdpComment;
    private OwnWallpostAdapter adapter;
    private PostStudentAdapter postStudentAdapter;
    private OwnCommentStudentAdapter videoCommentStudenuAdapter;
    private CircleImageView ivProfile;
    private TextView tvName;
    private ImageView ivProcess,ivSend,ivCloseLike,ivCloseComment;
    private EditText etComment;
    private ProgressBar pvProcess;

    /**
     * s_cid and stu_post_id both hold the post id recorded when the comment panel opened. s_poss
     * holds that post's comment count as text, strc the comment text being sent and stu_post_pos
     * the row index of that post in sdpList.
     */
    private String s_cid, s_poss, strc, stu_post_id, user_id;
    private int stu_post_pos;

    //Broadcast
    private BroadcastReceiver broadcastReceiver;
    private IntentFilter intentFilter;
    private SwipeRefreshLayout swipe_container;
    /**
     * post_id of the last timeline row parsed; it is sent as last_post_id to ask for the page that
     * follows.
     */
    private String LastId;
    /**
     * Set to 0 when a first page replaces the list and to the row count of each appended page.
     */
    private int prevLoaded = 0;

    /**
     * True while a timeline request is running or waiting to start. Swipe refresh and paging both
     * check it, so only one such request is active at a time.
     */
    private boolean setRefresh = false;
    /**
     * Snapshot of rvPost's layout state, taken each time the scroll reaches the bottom.
     */
    private int visibleItemCount, totalItemCount, pastVisiblesItems;
    /**
     * Set once the bottom has been reached; while true, further bottom hits start nothing. A
     * finished first-page load clears it, and so does an appended page that holds rows.
     */
    private boolean isLoading;
    private LinearLayout lnrHeader;
    private NestedScrollView nestscroll;
    private TextView tvmobile,tvfavoritepost,tvfavoritevideo,tvfavoritestupost;

    /**
     * Only the reference is kept here. The activity is not yet usable as a Context until the
     * system attaches it, so it is used only in later callbacks.
     */
    public SettingActivity() {
        activity = SettingActivity.this;
    }

    /**
     * Every start and every return to this screen requests the first page.
     */
    @Override
    public void onResume() {
        super.onResume();
        // detector is created in onCreate, which always runs before the first onResume. The "0"
        // and "s" arguments are the same last_post_id and user_type that the swipe refresh sends.
        if(detector.isConnectingToInternet())
        {
            new displaySDP().execute("0","s");
        }
        else
        {
            Toast.makeText(activity, "Please check your internet connection", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Builds the filter for the refresh action and registers a receiver that reloads the first
     * page. Each call makes and registers a new receiver.
     */
    public void registerReceiver(){
        intentFilter = new IntentFilter("com.ixdatix.HNScommunicator..REFRESH_STUDENT");
        broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Intents without the boolean extra "flag" count as false and are ignored.
                if (intent.getAction().equals("com.ixdatix.HNScommunicator..REFRESH_STUDENT")) {
                    boolean flag = intent.getBooleanExtra("flag",false);
                    if(flag){
                        loadData();
                    }
                }
            }
        };
        activity.registerReceiver(broadcastReceiver, intentFilter);
    }

    /**
     * Same first-page load as onResume, offered to the broadcast receiver; it shows a toast
     * instead when offline.
     */
    public void loadData(){
        if(detector.isConnectingToInternet())
        {
            new displaySDP().execute("0","s");
        }
        else
        {
            Toast.makeText(activity, "Please check your internet connection", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // Sets up the ads SDK with the app id from resources, then asks for a banner. One device
        // id is marked as a test device in the request.
        MobileAds.initialize(activity, getString(R.string.app_advertise_id));
        adView = (AdView) findViewById(R.id.ad_view);
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build();
        adView.loadAd(adRequest);

        // Order matters. init finds the main views; initVariables needs ivProfile and creates
        // loginPreference and detector; setListener reads both of these; setLikeComment attaches
        // listeners to views that initLikeComment finds.
        init();
        initVariables();
        setListener();
        initLikeComment();
        setLikeComment();
    }

    @Override
    public void onBackPressed() {
        // The like panel is checked first, then the comment panel, and only when neither is open
        // does the activity close. The animation shrinks the panel's height to zero toward its
        // bottom edge over 300 ms.
        if (cvLike.getVisibility() == View.VISIBLE) {
            ScaleAnimation anim = new ScaleAnimation(1f, 1f, 1f, 0f, Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 1f);
            anim.setDuration(300);
            cvLike.startAnimation(anim);
            cvLike.setVisibility(View.GONE);
        }
        else if (cvComment.getVisibility() == View.VISIBLE) {
            ScaleAnimation anim = new ScaleAnimation(1f, 1f, 1f, 0f, Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 1f);
            anim.setDuration(300);
            // Clears both the text and any "Enter comment" error, so the next opening of the panel
            // starts empty.
            etComment.setError(null);
            etComment.setText("");
            cvComment.startAnimation(anim);
            cvComment.setVisibility(View.GONE);
        }else{
            super.onBackPressed();
        }
    }

    /**
     * Finds the header, menu rows and the two loading indicators, and gives rvPost a vertical
     * layout manager. The timeline adapter is attached later, in updateData.
     */
    private void init() {
        initToolbar();
        lnr_editprofile = (LinearLayout) findViewById(R.id.linear_editprofile);
        lnr_changepassword = (LinearLayout) findViewById(R.id.linear_changepassword);
        lnr_notificationsetting = (LinearLayout) findViewById(R.id.linear_notificationsetting);
        lnr_logout = (LinearLayout) findViewById(R.id.linear_logout);
        ivProfile = (CircleImageView) findViewById(R.id.ivProfile);
        tvName = (TextView) findViewById(R.id.tvName);
        tvmobile = (TextView) findViewById(R.id.tvmobile);
        ivProcess = (ImageView) findViewById(R.id.ivProcess);
        pvProcess = (ProgressBar) findViewById(R.id.pvProcess);

        tvfavoritepost = (TextView) findViewById(R.id.tvfavoritepost);
        tvfavoritevideo = (TextView) findViewById(R.id.tvfavoritevideo);
        tvfavoritestupost = (TextView) findViewById(R.id.tvfavoritestupost);

        lnrHeader = (LinearLayout) findViewById(R.id.lnrHeader);
        nestscroll = (NestedScrollView) findViewById(R.id.nestscroll);
        swipe_container = (SwipeRefreshLayout)findViewById(R.id.swipe_container);

        rvPost = (RecyclerView) findViewById(R.id.rvPost);
        linearLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        rvPost.setLayoutManager(linearLayoutManager);
        rvPost.setItemAnimator(new DefaultItemAnimator());
    }

    private void initVariables() {
        // loginPreference and detector are used by every listener and task, so they must exist
        // before setListener and onResume run.
        loginPreference = new LoginPreference(activity);
        detector = new ConnectionDetector(activity);
        sdpList = new ArrayList<>();
        EventUserList = new ArrayList<>();
        sdpComment=new ArrayList<>();
        // The profile picture is only requested when connected; default_user is shown while it
        // loads and when it fails.
        if(detector.isConnectingToInternet())
        {
            Picasso.with(activity)
                    .load(loginPreference.getImage())
                    .fade(100)
                    .placeholder(R.drawable.default_user)
                    .error(R.drawable.default_user)
                    .into(ivProfile);
        }
        else
        {
            Toast.makeText(activity, "Please check your internet connection", Toast.LENGTH_SHORT).show();
        }
    }

    private void initToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        ivBack = (ImageView) toolbar.findViewById(R.id.ivBack);
        tvToolbarTitle = (TextView) toolbar.findViewById(R.id.tvToolbarTitle);
        // The back arrow in the custom toolbar closes the screen without using onBackPressed, so
        // it does not close open panels first.
        tvToolbarTitle.setText("Timeline");
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void setListener() {

        // The header text is filled from stored login data, and onActivityResult refreshes it
        // after a profile edit.
        tvName.setText(loginPreference.getFull_name());
        tvmobile.setText(loginPreference.getMobile());

        lnr_editprofile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, ProfileActivity.class);
                // Request code 2 is the value onActivityResult checks for.
                startActivityForResult(intent,2);
            }
        });
        lnr_changepassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, ChangePasswordActivity.class);
                startActivity(intent);
            }
        });

        lnr_notificationsetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, NotiSettingsActivity.class);
                startActivity(intent);
            }
        });
        lnr_logout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmDialogLogout();
            }
        });

        // These three rows each open a favourites list; none of them passes extras.
        tvfavoritevideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, FavoriteVideoTActivity.class);
                startActivity(intent);
            }
        });
        tvfavoritepost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, FavoritePostActivity.class);
                startActivity(intent);
            }
        });


        tvfavoritestupost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, StudentFavouriteActivity.class);
                startActivity(intent);
            }
        });

        // rvPost sits inside the NestedScrollView, so paging is driven by the outer scroll
        // position rather than by RecyclerView scroll events.
        nestscroll.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

                if (v.getChildAt(v.getChildCount() - 1) != null) {
                    // True once scrolling down reaches the end of the last child. Example: a 3000
                    // px child in a 1200 px viewport triggers at any downward move with scrollY of
                    // 1800 or more.
                    if ((scrollY >= (v.getChildAt(v.getChildCount() - 1).getMeasuredHeight() - v.getMeasuredHeight())) &&
                            scrollY > oldScrollY) {
                        visibleItemCount = linearLayoutManager.getChildCount();
                        totalItemCount = linearLayoutManager.getItemCount();
                        pastVisiblesItems = linearLayoutManager.findFirstVisibleItemPosition();
                        Log.e("STUDENT---"+isLoading,""+visibleItemCount+"--"+pastVisiblesItems+"--"+totalItemCount);
                        if (!isLoading) {
                            // Passes when the last item is reached. Example: 10 items, first
                            // visible position 4 and 6 visible children give 10 <= 10.
                            if (totalItemCount <= (visibleItemCount + pastVisiblesItems)) {
                                // Paging only starts with at least 10 rows loaded. A first page
                                // with fewer rows is taken as the whole timeline, matching the
                                // threshold displaySDP uses for Webservice.isLast.
                                if (sdpList.size() >= 10 && !setRefresh) {
                                    setRefresh = true;
                                    // load the next page of posts
                                    if(detector.isConnectingToInternet())
                                    {
                                        pvProcess.setVisibility(View.VISIBLE);
                                        // The spinner shows at once and the request starts 2000 ms
                                        // later. setRefresh stays true during the wait, so scroll
                                        // and swipe events in that time start nothing.
                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                new displaySDPMore().execute(LastId, "s");
                                            }
                                        }, 2000);
                                    }
                                    else
                                    {
                                        setRefresh = false;
                                        Toast.makeText(activity, "Please check your internet connection", Toast.LENGTH_SHORT).show();
                                    }
                                }
                                // Set whether or not a request was started, for example with fewer
                                // than 10 rows or while offline. Bottom hits are ignored from then
                                // on until isLoading is cleared again.
                                isLoading = true;
                            }
                        }
                    }
                }
            }
        });

        // A pull only reloads the first page when no timeline request is pending. Offline, the
        // flag and the spinner are reset right away; otherwise displaySDP hides the spinner when
        // it finishes.
        swipe_container.setColorSchemeColors(Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW);
        swipe_container.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if(!setRefresh){
                    setRefresh = true;
                    if(detector.isConnectingToInternet())
                    {
                        new displaySDP().execute("0","s");
                    }
                    else
                    {
                        setRefresh = false;
                        swipe_container.setRefreshing(false);
                        Toast.makeText(activity, "Please check your internet connection", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }


    /**
     * Finds the like and comment overlay panels and their lists. postStudentAdapter is still null
     * at this point; updateData2_student sets the real adapter once likers arrive.
     */
    private void initLikeComment(){
        rvPostLike = (RecyclerView) findViewById(R.id.rvPostLike);
        rvPostComment = (RecyclerView)findViewById(R.id.rvPostComment);
        cvLike = (LinearLayout) findViewById(R.id.cvLike);
        cvComment = (LinearLayout) findViewById(R.id.cvComment);
        ivCloseLike = (ImageView) findViewById(R.id.ivCloseLike);
        ivCloseComment = (ImageView) findViewById(R.id.ivCloseComment);
        ivSend = (ImageView) findViewById(R.id.ivSend);
        etComment = (EditText) findViewById(R.id.etComment);
        ivUserProfile = (ImageView)findViewById(R.id.ivUserProfile);

        linearLayoutManager2 = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        linearLayoutManager1 = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        rvPostLike.setLayoutManager(linearLayoutManager1);
        rvPostLike.setAdapter(postStudentAdapter);
        // Both panel lists are kept from taking focus.
        rvPostLike.setFocusable(false);


        rvPostComment.setLayoutManager(linearLayoutManager2);
        rvPostComment.setFocusable(false);

    }

    private void setLikeComment() {
        // Both close icons go through onBackPressed, so they get the same animation and input
        // clearing as the back key.
        ivCloseLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        ivCloseComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Empty click listeners make the panels consume taps, so taps on a panel do not fall
        // through to the timeline behind it.
        cvComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        cvLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        ivSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Whitespace is trimmed, so a comment made only of spaces gets the "Enter comment"
                // error and is not sent.
                strc = etComment.getText().toString().trim();
                if (!strc.isEmpty()) {
                    if(detector.isConnectingToInternet())
                    {
                        // Sends to the post recorded by studentfilterDataCommnet, using its stored
                        // comment count.
                        insertComment(s_cid,strc,s_poss);
                    }
                    else
                    {
                        Toast.makeText(activity, "Please check your internet connection", Toast.LENGTH_SHORT).show();
                    }
                }
                else {
                    etComment.setError("Enter comment");
                }
            }
        });
    }

    /**
     * Fetches the likers of postId for the current user. The like panel opens only if the server
     * reports success.
     */
    public  void  filterData1(String postId){
        if(detector.isConnectingToInternet())
        {
            new displayStudentlike().execute(postId,loginPreference.getId());
        }
        else
        {
            Toast.makeText(activity, "Please check your internet connection", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * cid is a post id. The post id, its comment count text and its row index are stored so the
     * insert, edit and delete handlers can later update the same timeline row.
     */
    public  void  studentfilterDataCommnet(String cid,String pos,int studentpostpos){

        s_cid=cid;
        s_poss=pos;
        stu_post_pos = studentpostpos;
        stu_post_id = cid;

        user_id=loginPreference.getId();

        if(detector.isConnectingToInternet())
        {
            new StudentdisplayGoingCommnent().execute(cid,user_id);
        }
        else
        {
            Toast.makeText(activity, "Please check your internet connection", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The execute arguments are, in order, comment text, post id and user id, which is the order
     * InsertCommnent reads params in.
     */
    public  void  insertComment(String cid,String str,String pos){
        s_cid=cid;
        strc=str;
        s_poss=pos;
        new InsertCommnent().execute(str,s_cid,loginPreference.getId());
    }

    /**
     * The dialog uses a custom layout and cannot be dismissed by back or by an outside tap, only
     * by its two buttons.
     */
    private void confirmDialogLogout() {
        final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);
        LayoutInflater inflater = this.getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.custom_exit, null);
        dialogBuilder.setView(dialogView);

        TextView tvCancel = (TextView) dialogView.findViewById(R.id.tvCancel);
        TextView tvOk = (TextView) dialogView.findViewById(R.id.tvOk);
        TextView tvNever = (TextView) dialogView.findViewById(R.id.tvNever);

        dialogBuilder.setCancelable(false);
        tvNever.setText("Are you sure you want to logout from this app?");

        final AlertDialog dialog = dialogBuilder.create();
        dialog.show();

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logging out clears the stored login, opens the login screen and finishes this
                // activity.
                dialog.cancel();
                loginPreference.clear();
                Intent intent = new Intent(activity, LoginSDPActivity.class);
                startActivity(intent);
                activity.finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 2 is the profile editor started in setListener. The header is refreshed
        // from the stored login data.
        if(requestCode == 2 && resultCode == RESULT_OK){
            tvName.setText(loginPreference.getFull_name());
            tvmobile.setText(loginPreference.getMobile());
            Picasso.with(activity)
                    .load(loginPreference.getImage())
                    .fade(100)
                    .placeholder(R.drawable.default_user)
                    .error(R.drawable.default_user)
                    .into(ivProfile);
        }
    }


    /**
     * A new adapter is built on every successful first-page load. displaySDPMore calls
     * notifyDataSetChanged on this adapter; paging needs 10 rows, which only exist after this has
     * run.
     */
    private  void  updateData() {
        adapter = new OwnWallpostAdapter(rvPost, activity, sdpList);
        rvPost.setAdapter(adapter);
    }

    /**
     * Grows the like panel from zero height at its bottom edge over 300 ms, then binds a new
     * adapter over EventUserList.
     */
    private void updateData2_student() {
        ScaleAnimation anim = new ScaleAnimation(1f, 1f, 0f, 1f, Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 1f);
        anim.setDuration(300);
        cvLike.startAnimation(anim);
        cvLike.setVisibility(View.VISIBLE);

        postStudentAdapter = new PostStudentAdapter(activity, EventUserList);
        rvPostLike.setAdapter(postStudentAdapter);
    }

    private void updateData3(){
        // The cache is skipped so that a profile picture changed elsewhere shows in the comment
        // box.
        Picasso.with(activity)
                .load(loginPreference.getImage())
                .fade(100)
                .networkPolicy(NetworkPolicy.NO_CACHE)
                .placeholder(R.drawable.default_user)
                .error(R.drawable.default_user)
                .into(ivUserProfile);
        Webservice.open_dialog = 1;
        ScaleAnimation anim = new ScaleAnimation(1f, 1f, 0f, 1f, Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 1f);
        anim.setDuration(300);
        cvComment.startAnimation(anim);
        cvComment.setVisibility(View.VISIBLE);
        // A new adapter is built for every opening; it receives the current user id and the user
        // type "s".
        videoCommentStudenuAdapter = new OwnCommentStudentAdapter(activity, sdpComment, loginPreference.getId(),"s");
        rvPostComment.setAdapter(videoCommentStudenuAdapter);
    }
    public void updateEditedComment(String c_id,String comment){
        // The row used is the one recorded by studentfilterDataCommnet.
        updateEditedComment(stu_post_id, stu_post_pos, c_id, comment);
    }

    public void updateEditedComment(String sdpId,int position,String c_id,String comment){
        // Only the timeline preview is patched. The preview text changes only when the edited
        // comment is the row's last comment, and the count stays the same. position must be a
        // valid index in sdpList.
        SDPBean sdpBean = sdpList.get(position);
        String lastComId = sdpBean.getLast_comment_id();
        if (lastComId.equals(c_id)){
            sdpBean.setLast_comment(comment);
        }
        sdpList.set(position,sdpBean);
        adapter.notifyDataSetChanged();
    }

    public void updateDeletedComment(String c_id){
        // With at most one comment left, the comments list gets a new adapter over sdpComment
        // before the timeline row is updated.
        if (sdpComment.size() <= 1) {
            videoCommentStudenuAdapter = new OwnCommentStudentAdapter(activity, sdpComment, loginPreference.getId(), "s");
            rvPostComment.setAdapter(videoCommentStudenuAdapter);
        }
        updateDeleteComment(stu_post_id, stu_post_pos, c_id);
    }

    /**
     * Lowers the row's comment count by one, never below zero. Example: "3" becomes "2", and "0"
     * gives -1, which is clamped to "0". A non-numeric count makes parseInt throw.
     */
    public void updateDeleteComment(String sdpId,int position,String c_id){
        SDPBean sdpBean = sdpList.get(position);
        int totalComment = Integer.parseInt(sdpBean.getTotal_comment());
        totalComment = totalComment -1;
        if (totalComment < 0){
            totalComment = 0;
        }
        sdpBean.setTotal_comment(""+totalComment);
        String lastComId = sdpBean.getLast_comment_id();
        // If the deleted comment was the one shown as the preview, all preview fields are blanked,
        // including the commenter image.
        if (lastComId.equals(c_id)){
            sdpBean.setLast_comment("");
            sdpBean.setLast_comment_id("");
            sdpBean.setLast_cooment_user("");
            sdpBean.setImage("");
        }
        sdpList.set(position,sdpBean);
        adapter.notifyDataSetChanged();
    }

    /**
     * Hides the soft keyboard through the window token of the focused view, or through a new
     * unattached View when nothing has focus.
     */
    public void hideKeyboard() {
        InputMethodManager inputManager = (InputMethodManager) this
                .getSystemService(Context.INPUT_METHOD_SERVICE);

        // check if no view has focus:
        View v = this.getCurrentFocus();
        if (v == null) {
            v = new View(activity);
        }
        inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    /**
     * Sends a new comment. params are comment text, post id and user id, and user_type is always
     * "s". The result is the response text, or null when the call or the reading of the response
     * fails.
     */
    public class InsertCommnent extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {
            final String METHOD_NAME = Webservice.studentInsertComment;
            SoapObject request = new SoapObject(Webservice.NAMESPACE, METHOD_NAME);
            PropertyInfo pi;

            pi = new PropertyInfo();
            pi.setName("token");
            pi.setValue(Webservice.Token);
            pi.setType(String.class);
            request.addProperty(pi);

            pi = new PropertyInfo();
            pi.setName("comment");
            pi.setValue(params[0]);
            pi.setType(String.class);
            request.addProperty(pi);

            pi = new PropertyInfo();
            pi.setName("post_id");
            pi.setValue(params[1]);
            pi.setType(String.class);
            request.addProperty(pi);

            pi = new PropertyInfo();
            pi.setName("user_id");
            pi.setValue(params[2]);
            pi.setType(String.class);
            request.addProperty(pi);

            pi = new PropertyInfo();
            pi.setName("user_type");
            pi.setValue("s");
            pi.setType(String.class);
            request.addProperty(pi);

            // SOAP 1.1 envelope in .NET style, posted to Webservice.STUDENTURL with the action
            // NAMESPACE plus the method name. The other tasks in this class build their requests
            // the same way.
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);

            HttpTransportSE androidHttpTransport = new HttpTransportSE(Webservice.STUDENTURL);
            // Transport and parse errors are only printed. The envelope then has no response,
            // getResponse fails or returns nothing, and null is returned.
            try {
                androidHttpTransport.call(Webservice.NAMESPACE + METHOD_NAME, envelope);
                androidHttpTransport.getServiceConnection().setRequestProperty("Connection", "close");
            } catch (IOException e) {
                e.printStackTrace();
            } catch (XmlPullParserException e) {
                e.printStackTrace();
            }
            SoapPrimitive resultString = null;
            String responseString = null;
            try {
                resultString = (SoapPrimitive) envelope.getResponse();
            } catch (SoapFault e) {
                e.printStackTrace();
            } catch (Exception e) {
            }
            if (resultString != null)
                responseString = resultString.toString();
            // The transport is reset and its connection closed after the response has been read.
            androidHttpTransport.reset();
            try {
                androidHttpTransport.getServiceConnection().disconnect();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return responseString;
        }

        @Override
        protected void onPostExecute(String s) {
            // Null and "[]" are both handled as a failure. The expected reply is JSON with
            // "Success" and a "result" array; any "Success" other than "1" is silently ignored.
            if (s != null && !s.equals("[]")) {
                Log.e("Insertstudentcomment--","--"+s);
                try {
                    JSONObject object = new JSONObject(s);
                    if (object.getString("Success").equals("1")){
                        etComment.setText("");


                        // The new comment id arrives in Column1 and may have a fractional part.
                        // Everything from the first '.' on is dropped, so "245.0" becomes "245". A
                        // '.' at index 0 leaves the string unchanged.
                        JSONObject jsonObject=object.getJSONArray("result").getJSONObject(0);
                        String C_id=jsonObject.getString("Column1");
                        int i = C_id.indexOf(".");
                        if (i>0){
                            C_id=C_id.substring(0,i);
                        }
                        Log.e("C_id","---"+C_id);
                        // Every row whose post_id matches is patched. The count is the stored
                        // count plus one, so s_poss "4" gives "5", and the preview user is the
                        // full name followed by the stream in parentheses.
                        for (int j=0;j<sdpList.size();j++){
                            SDPBean sdpBean=sdpList.get(j);
                            if (sdpBean.getPost_id().equals(s_cid)) {
                                sdpBean.setTotal_comment(String.valueOf(Integer.parseInt(s_poss) + 1));
                                sdpBean.setLast_comment(strc);
                                sdpBean.setLast_comment_id(C_id);
                                sdpBean.setImage(loginPreference.getImage());
                                sdpBean.setLast_cooment_user(loginPreference.getFull_name()+" ("+loginPreference.getStreemm()+")");
                                Log.e("C_id", "---" + sdpBean.getTotal_comment());
                            }
                        }
                        hideKeyboard();
                        adapter.notifyDataSetChanged();
                        // Closes the open panel, normally the comment panel, which also clears the
                        // input field.
                        onBackPressed();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                Toast.makeText(activity, " not success", Toast.LENGTH_SHORT).show();
            }
            super.onPostExecute(s);
        }
    }

    /**
     * Loads the comments of a post. params are post id and user id.
     */
    private class StudentdisplayGoingCommnent extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {
            final String METHOD_NAME = Webservice.studentDisplayComment;
            SoapObject request = new SoapObject(Webservice.NAMESPACE, METHOD_NAME);
            PropertyInfo pi;

            pi = new PropertyInfo();
            pi.setName("token");
            pi.setValue(Webservice.Token);
            pi.setType(String.class);
            request.addProperty(pi);

            pi = new PropertyInfo();
            pi.setName("post_id");
            pi.setValue(params[0]);
            pi.setType(String.class);
            request.addProperty(pi);

            pi = new PropertyInfo();
            pi.setName("user_id");
            pi.setValue(params[1]);
            pi.setType(String.class);
            request.addProperty(pi);


            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);

            HttpTransportSE androidHttpTransport = new HttpTransportSE(Webservice.STUDENTURL);
            try {
                androidHttpTransport.call(Webservice.NAMESPACE + METHOD_NAME, envelope);
                androidHttpTransport.getServiceConnection().setRequestProperty("Connection", "close");
            } catch (IOException e) {
                e.printStackTrace();
            } catch (XmlPullParserException e) {
                e.printStackTrace();
            }
            SoapPrimitive resultString = null;
            String responseString = null;
            try {
                resultString = (SoapPrimitive) envelope.getResponse();
            } catch (SoapFault e) {
                e.printStackTrace();
            } catch (Exception e) {
            }
            if (resultString != null)
                responseString = resultString.toString();
            androidHttpTransport.reset();
            try {
                androidHttpTransport.getServiceConnection().disconnect();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return responseString;
        }

        @Override
        protected void onPostExecute(String s) {
            if (s != null && !s.equals("[]")) {
                Log.e("student--","--"+s);
                try {
                    JSONObject object = new JSONObject(s);

                    // On success the list is refilled from "result"; on any other Success value it
                    // is emptied. Either way updateData3 opens the comment panel. A null or "[]"
                    // reply leaves the panel closed.
                    if (object.getString("Success").equals("1")){

                        if(sdpComment.size()>0){
                            sdpComment.clear();
                        }
                        JSONArray jsonArray = object.getJSONArray("result");
                        Gson gson = new Gson();
                        // This first CommentBean is replaced by each parsed element, and each
                        // element is added as its own object.
                        CommentBean commentBean=new CommentBean();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            commentBean = gson.fromJson(jsonArray.get(i).toString(), CommentBean.class);
                            sdpComment.add(commentBean);
                        }
                    }
                    else{
                        if (sdpComment.size()>0){
                            sdpComment.clear();
                        }
                    }
                    updateData3();
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            super.onPostExecute(s);
        }
    }

    /**
     * Loads the users who liked a post. params are post id and user id.
     */
    private class displayStudentlike extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {
            final String METHOD_NAME = Webservice.studentDisplayLike;
            SoapObject request = new SoapObject(Webservice.NAMESPACE, METHOD_NAME);
            PropertyInfo pi;

            pi = new PropertyInfo();
            pi.setName("token");
            pi.setValue(Webservice.Token);
            pi.setType(String.class);
            request.addProperty(pi);

            pi = new PropertyInfo();
            pi.setName("post_id");
            pi.setValue(params[0]);
            pi.setType(String.class);
            request.addProperty(pi);


            pi = new PropertyInfo();
            pi.setName("user_id");
            pi.setValue(params[1]);
            pi.setType(String.class);
            request.addProperty(pi);


            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);

            HttpTransportSE androidHttpTransport = new HttpTransportSE(Webservice.STUDENTURL);
            try {
                androidHttpTransport.call(Webservice.NAMESPACE + METHOD_NAME, envelope);
                androidHttpTransport.getServiceConnection().setRequestProperty("Connection", "close");
            } catch (IOException e) {
                e.printStackTrace();
            } catch (XmlPullParserException e) {
                e.printStackTrace();
            }
            SoapPrimitive resultString = null;
            String responseString = null;
            try {
                resultString = (SoapPrimitive) envelope.getResponse();
            } catch (SoapFault e) {
                e.printStackTrace();
            } catch (Exception e) {
            }
            if (resultString != null)
                responseString = resultString.toString();
            androidHttpTransport.reset();
            try {
                androidHttpTransport.getServiceConnection().disconnect();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return responseString;
        }

        @Override
        protected void onPostExecute(String s) {
            if (s != null && !s.equals("[]")) {
                Log.e("dispaly std like--","--"+s);
                try {
                    JSONObject object = new JSONObject(s);

                    // The list is replaced and the panel opened only on success. Any other reply
                    // leaves EventUserList as it was and shows nothing.
                    if (object.getString("Success").equals("1")){

                        if(EventUserList.size()>0){
                            EventUserList.clear();
                        }
                        JSONArray jsonArray = object.getJSONArray("result");
                        Gson gson = new Gson();
                        EventUser eventUser=new EventUser();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            eventUser = gson.fromJson(jsonArray.get(i).toString(), EventUser.class);
                            EventUserList.add(eventUser);
                        }
                        updateData2_student();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            super.onPostExecute(s);
        }
    }

    /**
     * Loads the first timeline page, replacing sdpList. params are last_post_id and user_type.
     */
    private class displaySDP extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Shows the full-screen loader animation from a raw resource and brings it to the
            // front so it draws over the list.
            ivProcess.setVisibility(View.VISIBLE);
            ivProcess.bringToFront();
            Glide.with(activity)
                    .load(R.raw.splash_loader)
                    .into(ivProcess);
        }

        @Override
        protected String doInBackground(String... params) {
            final String METHOD_NAME = Webservice.studentTimeLine;
            SoapObject request = new SoapObject(Webservice.NAMESPACE, METHOD_NAME);
            PropertyInfo pi;

            pi = new PropertyInfo();
            pi.setName("token");
            pi.setValue(Webservice.Token);
            pi.setType(String.class);
            request.addProperty(pi);

            pi = new PropertyInfo();
            pi.setName("last_post_id");
            pi.setValue(params[0]);
            pi.setType(String.class);
            request.addProperty(pi);

            pi = new PropertyInfo();
            pi.setName("user_id");
            pi.setValue(loginPreference.getId());
            pi.setType(String.class);
            request.addProperty(pi);

            pi = new PropertyInfo();
            pi.setName("user_type");
            pi.setValue(params[1]);
            pi.setType(String.class);
            request.addProperty(pi);

            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);

            HttpTransportSE androidHttpTransport = new HttpTransportSE(Webservice.STUDENTURL);
            try {
                androidHttpTransport.call(Webservice.NAMESPACE + METHOD_NAME, envelope);
                androidHttpTransport.getServiceConnection().setRequestProperty("Connection", "close");
            } catch (IOException e) {
                e.printStackTrace();
            } catch (XmlPullParserException e) {
                e.printStackTrace();
            }
            SoapPrimitive resultString = null;
            String responseString = null;
            try {
                resultString = (SoapPrimitive) envelope.getResponse();
            } catch (SoapFault e) {
                e.printStackTrace();
            } catch (Exception e) {
            }
            if (resultString != null)
                responseString = resultString.toString();
            androidHttpTransport.reset();
            try {
                androidHttpTransport.getServiceConnection().disconnect();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return responseString;
        }

        @Override
        protected void onPostExecute(String s) {
            // The loader and the swipe spinner are hidden whatever the outcome, including a null
            // response.
            ivProcess.setVisibility(View.GONE);
            swipe_container.setRefreshing(false);
            if (s != null && !s.equals("[]")) {
                try {
                    JSONObject object = new JSONObject(s);
                    // The list is only cleared on success, so a failed refresh keeps the rows
                    // already shown.
                    if (object.getString("Success").equals("1")){
                        if(sdpList.size()>0){
                            sdpList.clear();
                            prevLoaded = 0;
                        }

                        JSONArray jsonArray = object.getJSONArray("result");
                        Gson gson = new Gson();
                        SDPBean sdpBean=new SDPBean();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            sdpBean = gson.fromJson(jsonArray.get(i).toString(), SDPBean.class);
                            // Updated for every row, so after the loop it holds the last row's
                            // post_id, which displaySDPMore sends as last_post_id.
                            LastId = sdpBean.getPost_id();
                            // Rows of any type other than "t" carry a comma-separated file string.
                            // Spaces become %20 before splitting, so "a b.jpg,c.jpg" becomes
                            // ["a%20b.jpg", "c.jpg"], stored as a fixed-size list.
                            if (!sdpBean.getType().equals("t")) {
                                sdpBean.setFileList(Arrays.asList(sdpBean.getFiles().replaceAll(" ", "%20").split(",")));
                            }

                            sdpList.add(sdpBean);
                        }
                        updateData();
                    }
                    else{
                        // Any Success value other than "1" only shows this toast and leaves
                        // sdpList unchanged.
                        Toast.makeText(activity, "No more post", Toast.LENGTH_SHORT).show();

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            super.onPostExecute(s);
            // Both gates are cleared after every outcome, which lets paging and swipe refresh
            // start again.
            setRefresh = false;
            try {
                isLoading = false;
            } catch (Exception e) {
            }
            // Fewer than 10 rows marks the timeline as complete: 7 rows set isLast to true, 10
            // rows set it to false.
            if(sdpList.size() < 10) {
                Webservice.isLast = true;
            }else{
                Webservice.isLast = false;
            }
        }
    }

    /**
     * Appends the next timeline page after the row whose id is LastId. params are LastId and user
     * type "s".
     */
    private class displaySDPMore extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The scroll listener has already shown this spinner; showing it again covers runs
            // started some other way.
            pvProcess.setVisibility(View.VISIBLE);
        }

        @Override
        protected String doInBackground(String... params) {
            final String METHOD_NAME = Webservice.studentTimeLine;
            SoapObject request = new SoapObject(Webservice.NAMESPACE, METHOD_NAME);
            PropertyInfo pi;

            pi = new PropertyInfo();
            pi.setName("token");
            pi.setValue(Webservice.Token);
            pi.setType(String.class);
            request.addProperty(pi);

            pi = new PropertyInfo();
            pi.setName("last_post_id");
            pi.setValue(params[0]);
            pi.setType(String.class);
            request.addProperty(pi);

            pi = new PropertyInfo();
            pi.setName("user_id");
            pi.setValue(loginPreference.getId());
            pi.setType(String.class);
            request.addProperty(pi);

            pi = new PropertyInfo();
            pi.setName("user_type");
            pi.setValue(params[1]);
            pi.setType(String.class);
            request.addProperty(pi);

            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);

            HttpTransportSE androidHttpTransport = new HttpTransportSE(Webservice.STUDENTURL);
            try {
                androidHttpTransport.call(Webservice.NAMESPACE + METHOD_NAME, envelope);
                androidHttpTransport.getServiceConnection().setRequestProperty("Connection", "close");
            } catch (IOException e) {
                e.printStackTrace();
            } catch (XmlPullParserException e) {
                e.printStackTrace();
            }
            SoapPrimitive resultString = null;
            String responseString = null;
            try {
                resultString = (SoapPrimitive) envelope.getResponse();
            } catch (SoapFault e) {
                e.printStackTrace();
            } catch (Exception e) {
            }
            if (resultString != null)
                responseString = resultString.toString();
            androidHttpTransport.reset();
            try {
                androidHttpTransport.getServiceConnection().disconnect();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return responseString;
        }

        @Override
        protected void onPostExecute(String s) {
            if (s != null && !s.equals("[]")) {
                try {
                    JSONObject object = new JSONObject(s);
                    if (object.getString("Success").equals("1")){
                        JSONArray jsonArray = object.getJSONArray("result");
                        Gson gson = new Gson();
                        SDPBean sdpBean = new SDPBean();
                        // Rows are appended to the end of the list, and LastId moves forward to
                        // the last row of this page.
                        prevLoaded = jsonArray.length();

                        for (int i = 0; i < jsonArray.length(); i++) {
                            sdpBean = gson.fromJson(jsonArray.get(i).toString(), SDPBean.class);

                            if (!sdpBean.getType().equals("t")) {
                                sdpBean.setFileList(Arrays.asList(sdpBean.getFiles().replaceAll(" ", "%20").split(",")));
                            }

                            LastId = sdpBean.getPost_id();
                            sdpList.add(sdpBean);
                        }

                        adapter.notifyDataSetChanged();
                        Webservice.isLast = false;
                        // A page with rows clears isLoading so the next bottom hit can page again.
                        // An empty page leaves isLoading true, so paging stays stopped until a
                        // first-page load finishes.
                        if (jsonArray.length() > 0) {
                            try {
                                isLoading = false;
                            } catch (Exception e) {
                            }
                        } else {
                            // Removing the last row and appending the same object leaves the
                            // list's contents and order unchanged; the notify that follows redraws
                            // the list. Paging only starts with 10 or more rows, so the list is
                            // not empty here.
                            SDPBean sdpBeantmp = sdpList.get(sdpList.size() - 1);
                            sdpList.remove(sdpList.size() - 1);
                            sdpList.add(sdpBeantmp);
                            Webservice.isLast = true;
                            adapter.notifyDataSetChanged();
                        }
                    }
                    else{
                        // Any Success value other than "1" is handled like an empty page: isLast
                        // is set and the list is redrawn.
                        SDPBean sdpBeantmp = sdpList.get(sdpList.size() - 1);
                        sdpList.remove(sdpList.size() - 1);
                        sdpList.add(sdpBeantmp);
                        Webservice.isLast = true;
                        adapter.notifyDataSetChanged();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            super.onPostExecute(s);
            // setRefresh and the spinner are reset for every outcome, but a null or "[]" reply
            // leaves isLoading true, which blocks paging until the next first-page load.
            setRefresh = false;
            pvProcess.setVisibility(View.GONE);
        }
    }
}

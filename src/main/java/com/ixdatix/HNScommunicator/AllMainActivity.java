/*
 * Runs the app's main screen: a seven-tab pager of fragments, a side menu of links to other
 * screens, and three overlay panels (notifications, likes, comments) that open over the pager.
 * Fragments call the public methods filterData, filterData1, filterDataCommnet and
 * studentfilterDataCommnet. Each one starts a SOAP AsyncTask, whose onPostExecute refills a list
 * shared by both post kinds (EventUserList or sdpComment) and then calls an updateData method to
 * show the panel. The static Webservice.open_dialog flag records whether a like or comment panel
 * is open, and handleBackEvent reads it to choose what the back key closes. Each resume checks the
 * installed version twice, once against the web service and once against the store page.
 */
package com.ixdatix.HNScommunicator;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.IntentSender;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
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
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.gson.Gson;
import com.ixdatix.HNScommunicator.Studentall.adapter.CommentStudentAdapter;
import com.ixdatix.HNScommunicator.Studentall.adapter.PostStudentAdapter;
import com.ixdatix.HNScommunicator.Studentall.adapter.VideoCommentStudenuAdapter;
import com.ixdatix.HNScommunicator.fragment.EventFragment;
import com.ixdatix.HNScommunicator.fragment.HomeFragment;
import com.ixdatix.HNScommunicator.fragment.StudentAllFragment;
import com.ixdatix.HNScommunicator.fragment.StudyTubeFragmentNew;
import com.ixdatix.HNScommunicator.fragment.TalkFragment;
import com.ixdatix.HNScommunicator.fragment.YourTubeFragment;
import com.ixdatix.HNScommunicator.mydiary.activity.HomeDiaryActivity;
import com.ixdatix.HNScommunicator.mydiary.activity.NotiSettingsActivity;
import com.ixdatix.HNScommunicator.nearme.Activity.NearByCategoryActivity;
import com.ixdatix.HNScommunicator.newspaper.DisplayNewsActivity;
import com.ixdatix.action.ConnectionDetector;
import com.ixdatix.action.Webservice;
import com.ixdatix.adapter.CommentUserAdapter;
import com.ixdatix.adapter.NotificationAdapter;
import com.ixdatix.adapter.PostUserAdapter;
import com.ixdatix.bean.CommentBean;
import com.ixdatix.bean.EventUser;
import com.ixdatix.bean.NotifiBean;
import com.ixdatix.bean.UserBean;
import com.ixdatix.preference.EventPreference;
import com.ixdatix.preference.LoginPreference;
import com.ixdatix.preference.NotiPreference;

import de.hdodenhof.circleimageview.CircleImageView;

import it.sephiroth.android.library.picasso.NetworkPolicy;
import it.sephiroth.android.library.picasso.Picasso;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Main screen of the app with tabs and side menu
 */
public class AllMainActivity extends AppCompatActivity {

    /**
     * Refers to this activity, so anonymous listeners and AsyncTask callbacks can pass it as a
     * Context without writing AllMainActivity.this.
     */
    private Activity activity = this;
    private ViewPager viewPager;
    private CircleImageView ivProfile;
    private ImageView ivNotification, ivSend, ivCloseLike, ivCloseComment, IvSearch, ivloader, ivUserProfile;
    private EditText etComment;
    private TextView tvCname, tvNoti, tvName, tvCity, tvProfileEdit, tvFavorite, tvFavoriteVideo, tvFavoriteSVideo;
    private LinearLayout lnrProfile, lnrSetting, lnrMainTab, lnrtalk, lnrNews, lnrDiary, lnrNearme,
            lnrNotification, lnrLogout, lnrCpwd, lnrSettings;
    /**
     * Holds the fragment instances in tab order; other methods cast frag_adapter.getItem(n) to
     * reach the fragment on a given tab.
     */
    private ViewPagerAdapter frag_adapter;
    private TabLayout tabLayout;
    private LoginPreference loginPreference;
    private EventPreference eventPreference;
    private NotiPreference notiPreference;
    /**
     * Filled by displayNotification and bound to rvData by updateData.
     */
    private List<NotifiBean> sdpList;
    /**
     * Shared by the post-like and student-like loaders: each one clears it, refills it from its
     * response and then binds a new adapter over it.
     */
    private List<EventUser> EventUserList;
    /**
     * Shared by both comment loaders and by updateDeletedComment, which checks its size to decide
     * whether to rebind the adapter.
     */
    private List<CommentBean> sdpComment;
    private LinearLayoutManager linearLayoutManager, linearLayoutManager1, linearLayoutManager2;
    /**
     * Set to 0 by updateData2 and by updateData3 when a Home-tab comment panel opens. Within this
     * class nothing sets it back to 1.
     */
    public int vco = 1;
    /**
     * Marks that a Home-tab comment was just sent (1), so the next updateData3 refreshes the list
     * without replaying the open animation. updateData3 and closeCatDialog set it back to 0.
     */
    int cco = 0;
    private ConnectionDetector detector;
    private RecyclerView rvData, rvPostLike, rvPostComment;
    private NotificationAdapter adapter;
    private PostUserAdapter postUserAdapter;
    private PostStudentAdapter postStudentAdapter;
    private CommentUserAdapter commentUserAdapter;
    private CommentStudentAdapter commentStudentAdapter;
    private VideoCommentStudenuAdapter videoCommentStudenuAdapter;
    private LinearLayout cvLike, cvComment;
    /**
     * cid, poss and post_id are set by filterDataCommnet, and the s_ versions by
     * studentfilterDataCommnet. The send button and updateDeletedComment/updateEditedComment later
     * use them to target the post whose comments are open.
     */
    private String user_id, cid, poss, post_id, s_cid, s_poss, stu_post_id;
    /**
     * List positions of the post whose comments are open; they are passed to the fragment when a
     * comment is deleted or edited.
     */
    private int post_pos, video_pos, stu_post_pos;
    /**
     * currentVersion is read from the package info in onCreate and compared with the store-page
     * version in GetVersionCode.
     */
    private String video_id, currentVersion;
    private BroadcastReceiver broadcastReceiver;// for refresh broadcast
    private IntentFilter intentFilter;// for refresh intent filter
    /**
     * Created lazily by enableLoc. Once it is non-null, later enableLoc calls do nothing, and
     * onDestroy disconnects it.
     */
    private GoogleApiClient googleApiClient;
    static final int REQUEST_LOCATION = 199;// request code for enabling location
    static final int SEARCH_DATA = 1;// request code for search


    /**
     * Method calls when activity is in resume state
     * registers the refresh receiver,
     * sets profile to Header
     * Get version from web service and on playstore and compare if latest version is available or not
     */
    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume; registerReceiver unregisters any receiver left from an earlier
        // resume first, so only one stays registered.
        registerReceiver();

        // With no connection, the header image and both version checks are skipped for this
        // resume.
        if (detector.isConnectingToInternet()) {
            // Shows default_user while the image loads and also when loading fails.
            Picasso.with(activity).load(loginPreference.getImage()).fade(100).placeholder(R.drawable.default_user).error(R.drawable.default_user).into(ivProfile);
            // Both version checks start again on each resume, so when a mismatch persists the
            // update dialog can appear again after returning to this screen.
            new checkVersion().execute();
            new GetVersionCode().execute();

        }

    }

    /**
     * Method created to register the receiver that shows the notification count
     */
    public void registerReceiver() {
        // drop the receiver from an earlier resume before registering a new one
        if (broadcastReceiver != null) {
            unregisterReceiver(broadcastReceiver);
        }
        // The action string must match the one the sender broadcasts; onReceive checks it again
        // before acting.
        intentFilter = new IntentFilter("com.ixdatix.HNScommunicator.REFRESH_SELECT1");
        broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getAction().equals("com.ixdatix.HNScommunicator.REFRESH_SELECT1")) {

                    // The badge is updated only when the "flag" extra is true. The count shown
                    // comes from notiPreference, not from the intent.
                    if (intent.getBooleanExtra("flag", false)) {
                        tvNoti.setText(notiPreference.getNotification());
                        tvNoti.setVisibility(View.VISIBLE);
                    }
                }
            }
        };
        // The registration is paired with unregisterReceiver in onDestroy and at the start of the
        // next registerReceiver call.
        registerReceiver(broadcastReceiver, intentFilter);
    }

    /**
     * Method called when destorying this activity
     * Unregister the refresh receiver
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the receiver registered by the last onResume.
        unregisterReceiver(broadcastReceiver);
        // The client exists only if enableLoc was called at least once.
        if (googleApiClient != null) {
            googleApiClient.disconnect();
        }

    }

    /**
     * Initial method called Oncreate method
     * <p>
     * Variables initialization, Layout linking, Listeners methods, Toolbar method calls from here
     * Initializing current version of app from app system
     *
     * @param savedInstanceState saved instance state
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_main);

        // If the package lookup fails, currentVersion stays null.
        try {
            currentVersion = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            Log.e("Current Version==", currentVersion);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // initComponents must run first because initVariables calls addTabs(viewPager) and writes
        // to tvName, tvCity and tvNoti. initLikeComment must run before setLikeComment, which
        // attaches listeners to the views it finds.
        initComponents();
        initVariables();
        setListener();
        setToolbar();
        initLikeComment();
        setLikeComment();

    }

    /**
     * Method for initializing all the variables to its object
     * Adding tabs to fragment and its inflated layout files are initialized and its data like name and number
     * all the data are initialized here
     */
    private void initVariables() {
        sdpList = new ArrayList<>();
        sdpComment = new ArrayList<>();
        EventUserList = new ArrayList<>();
        loginPreference = new LoginPreference(activity);
        eventPreference = new EventPreference(activity);
        notiPreference = new NotiPreference(activity);
        // Resets the six event-session values on each create; the Near-me click later stores a
        // different set before it opens its screen.
        eventPreference.setSession("0", "0", "0", "0", "hits", "0");
        detector = new ConnectionDetector(activity);
        // Creates the fragments and attaches the pager adapter; viewPager must already be found by
        // initComponents.
        addTabs(viewPager);
        tvName.setText(loginPreference.getFull_name());
        // tvCity shows the mobile number stored at login.
        tvCity.setText(loginPreference.getMobile());
        // The unread count is kept as a string: "0" hides the badge, and any other value is shown
        // as is.
        if (notiPreference.getNotification().equals("0")) {
            tvNoti.setVisibility(View.GONE);
        } else {
            tvNoti.setVisibility(View.VISIBLE);
            tvNoti.setText(notiPreference.getNotification());
        }

    }

    /**
     * Method for connecting and linking variables from Xml file
     * <p>
     * Its initialize from respective layout files and its used for further referencing
     */
    private void initComponents() {
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        ivProfile = (CircleImageView) findViewById(R.id.ivProfile);
        tvCname = (TextView) findViewById(R.id.tvCname);
        tvNoti = (TextView) findViewById(R.id.tvNoti);
        tvName = (TextView) findViewById(R.id.tvName);
        tvCity = (TextView) findViewById(R.id.tvCity);
        tvProfileEdit = (TextView) findViewById(R.id.tvProfileEdit);
        lnrProfile = (LinearLayout) findViewById(R.id.lnrProfile);
        lnrSetting = (LinearLayout) findViewById(R.id.lnrSetting);
        lnrtalk = (LinearLayout) findViewById(R.id.lnrtalk);
        lnrNews = (LinearLayout) findViewById(R.id.lnrNews);
        lnrDiary = (LinearLayout) findViewById(R.id.lnrDiary);
        lnrNearme = (LinearLayout) findViewById(R.id.lnrNearme);
        lnrNotification = (LinearLayout) findViewById(R.id.lnrNotification);
        rvData = (RecyclerView) findViewById(R.id.rvData);
        linearLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        rvData.setLayoutManager(linearLayoutManager);
        // adapter is still null here; updateData binds a NotificationAdapter once notifications
        // load.
        rvData.setAdapter(adapter);
        // Not focusable, so the list does not take focus from other views.
        rvData.setFocusable(false);
        ivNotification = (ImageView) findViewById(R.id.ivNotification);
        IvSearch = (ImageView) findViewById(R.id.IvSearch);
        ivloader = (ImageView) findViewById(R.id.ivloader);
        lnrLogout = (LinearLayout) findViewById(R.id.lnrLogout);
        lnrCpwd = (LinearLayout) findViewById(R.id.lnrCpwd);
        tvFavorite = (TextView) findViewById(R.id.tvFavorite);
        tvFavoriteSVideo = (TextView) findViewById(R.id.tvFavoriteSVideo);
        tvFavoriteVideo = (TextView) findViewById(R.id.tvFavoriteVideo);
        lnrSettings = (LinearLayout) findViewById(R.id.lnrSettings);
        tabLayout = (TabLayout) findViewById(R.id.tabs);
        lnrMainTab = (LinearLayout) findViewById(R.id.lnrMainTab);
        // Links the tab strip to the pager so that tab clicks and swipes stay in step.
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * Method for click listeners of every view
     * <p>
     * Edit profile opens the profile activity
     * Near me opens the NearBy list if gps is on, else it asks to turn on gps
     * Notification toggles the notification list and search opens the search activity
     * Logout pop up opens and on performing ok, login preference is cleared and moved to login page
     * Other views open their respective activities
     */
    private void setListener() {

        tvProfileEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, ProfileActivity.class);
                // Request code 2 is matched in onActivityResult to refresh the name, mobile and
                // picture in the header.
                startActivityForResult(intent, 2);
            }
        });
        lnrNearme.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Case trace. A device without GPS shows the toast, then the next test fails
                // because hasGPSDevice is false, so it still opens the list when online. A device
                // with GPS switched off calls enableLoc and opens nothing. A device with GPS on
                // opens the list when online.
                LocationManager manager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
                if (!hasGPSDevice(activity)) {
                    Toast.makeText(activity, "Gps not supported", Toast.LENGTH_SHORT).show();
                }

                if (!manager.isProviderEnabled(LocationManager.GPS_PROVIDER) && hasGPSDevice(activity)) {
                    enableLoc();
                } else {
                    if (detector.isConnectingToInternet()) {
                        // Stores the session values NearByCategoryActivity is opened with;
                        // initVariables resets them to all "0" on create.
                        eventPreference.setSession("0", "0", "0", "1", "hits", "1");
                        Intent intent = new Intent(activity, NearByCategoryActivity.class);
                        startActivity(intent);
                    } else {
                        Toast.makeText(activity, "Please check your internet connection", Toast.LENGTH_SHORT).show();
                    }
                }

            }
        });
        lnrDiary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, HomeDiaryActivity.class);
                startActivity(intent);
            }
        });
        lnrSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, SettingActivity.class);
                startActivity(intent);
            }
        });
        lnrtalk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, ResultActivity.class);
                startActivity(intent);
            }
        });
        lnrNews.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, DisplayNewsActivity.class);
                startActivity(intent);
            }
        });
        IvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, SearchActivity.class);
                // SEARCH_DATA routes the returned action and id through onActivityResult to the
                // Home, YourTube or Event tab.
                startActivityForResult(intent, SEARCH_DATA);
            }
        });
        ivNotification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Acts as a toggle: when the list is open, the back handler closes it (unless the
                // profile panel is open, which it checks first); otherwise the list is fetched and
                // then shown.
                if (lnrNotification.getVisibility() == View.VISIBLE) {
                    onBackPressed();
                } else {
                    if (detector.isConnectingToInternet()) {
                        new displayNotification().execute("0");
                    } else {
                        Toast.makeText(activity, "Please check your internet connection", Toast.LENGTH_SHORT).show();
                    }

                }
            }
        });
        lnrLogout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Logout happens only after the user confirms in the dialog.
                confirmDialogLogout();

            }
        });
        lnrCpwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, ChangePasswordActivity.class);
                startActivity(intent);

            }
        });
        lnrSettings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, NotiSettingsActivity.class);
                startActivity(intent);
            }
        });


        tvFavorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, FavoritePostActivity.class);
                startActivity(intent);

            }
        });
        tvFavoriteVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, FavoriteVideoTActivity.class);
                startActivity(intent);

            }
        });
        tvFavoriteSVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, FavoriteVideoSActivity.class);
                startActivity(intent);

            }
        });
    }

    /**
     * Method for hiding the notification view with a scale animation
     */
    private void closeNotification() {
        // Scales X from 1 to 0 with Y fixed, pivoting on the right edge, so the panel shrinks
        // toward the right over 300 ms.
        ScaleAnimation anim = new ScaleAnimation(1, 0, 1, 1, Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 1);
        anim.setDuration(300);
        lnrNotification.startAnimation(anim);
        lnrNotification.setVisibility(View.GONE);
    }

    /**
     * Method for message pop up that it will confirm the user Logout function
     * <p>
     * Custom Layout is been called for AlertDialog box
     */
    private void confirmDialogLogout() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
        View dialogView = getLayoutInflater().inflate(R.layout.custom_exit, null);
        alertDialogBuilder.setView(dialogView);
        TextView tvCancel = (TextView) dialogView.findViewById(R.id.tvCancel);
        TextView tvOk = (TextView) dialogView.findViewById(R.id.tvOk);
        TextView tvNever = (TextView) dialogView.findViewById(R.id.tvNever);
        // Not cancelable, so the dialog closes only through its two buttons.
        alertDialogBuilder.setCancelable(false);
        // Reuses the exit dialog layout and replaces its message text with the logout question.
        tvNever.setText("Are you sure you want to logout from this app?");
        final AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.cancel();
            }
        });
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.cancel();


                // Login data is cleared before the login screen opens. Finishing this activity
                // keeps back from returning to the logged-in main screen.
                loginPreference.clear();
                Intent intent = new Intent(activity, LoginSDPActivity.class);
                startActivity(intent);
                activity.finish();

            }
        });

    }

    /**
     * Method for adding tabs where first page viewpager tabtitle is been set
     * Fragment adapter is been called register the fragment
     *
     * @param viewPager which calls view to display the respective fragment in Viewpager
     */
    private void addTabs(ViewPager viewPager) {
        // Tab positions are fixed by the order of these addFrag calls: 0 Home, 1 Student Wall, 2
        // YourTube, 3 StudyTube, 4 Event, 5 Feedback, 6 University. The casts on frag_adapter.getItem(n) in
        // handleBackEvent, setLikeComment, updateDeletedComment, updateEditedComment,
        // onActivityResult and notificationRedirection depend on these indexes. Reordering or
        // inserting a tab means updating every one of them.
        frag_adapter = new ViewPagerAdapter(getSupportFragmentManager());
        frag_adapter.addFrag(new HomeFragment(), "Home");
        frag_adapter.addFrag(new StudentAllFragment(), "Student Wall");
        frag_adapter.addFrag(new YourTubeFragment(), "YourTube");
        frag_adapter.addFrag(new StudyTubeFragmentNew(), "StudyTube");
        frag_adapter.addFrag(new EventFragment(), "Event");
        frag_adapter.addFrag(new TalkFragment(), "Feedback");
        frag_adapter.addFrag(new com.ixdatix.HNScommunicator.sudiary.activity.HomeScreen(), "University");

        // getItem returns the stored instances in list order, so frag_adapter.getItem(n) yields
        // the fragment added n-th above.
        viewPager.setAdapter(frag_adapter);
    }

    /**
     * Method for Real time like and comment on same view without refreshing the activity
     * all id are been connected with its xml file
     * Layout Manager is been set to RecyclerView
     */
    private void initLikeComment() {

        rvPostLike = (RecyclerView) findViewById(R.id.rvPostLike);
        rvPostComment = (RecyclerView) findViewById(R.id.rvPostComment);
        cvLike = (LinearLayout) findViewById(R.id.cvLike);
        cvComment = (LinearLayout) findViewById(R.id.cvComment);
        ivCloseLike = (ImageView) findViewById(R.id.ivCloseLike);
        ivCloseComment = (ImageView) findViewById(R.id.ivCloseComment);
        ivSend = (ImageView) findViewById(R.id.ivSend);
        etComment = (EditText) findViewById(R.id.etComment);
        ivUserProfile = (ImageView) findViewById(R.id.ivUserProfile);

        linearLayoutManager2 = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        linearLayoutManager1 = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);

        rvPostLike.setLayoutManager(linearLayoutManager1);
        // postUserAdapter is null at this point; updateData2 builds and binds a real adapter once
        // the likes load.
        rvPostLike.setAdapter(postUserAdapter);
        rvPostLike.setFocusable(false);

        rvPostComment.setLayoutManager(linearLayoutManager2);
        // No adapter is set for comments yet; updateData3 binds one after the first load.
        rvPostComment.setFocusable(false);
    }

    /**
     * Method for adding real time comment and like in post without refreshing that particular activity
     * setOnClickListener method is been called for closing the views and sending a comment
     */
    private void setLikeComment() {
        ivCloseLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The close icons go through the back handler, so they follow the same
                // panel-closing path as the hardware back key.
                onBackPressed();
            }
        });
        ivCloseComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // An empty click listener makes the panel clickable, so taps inside it are consumed and do
        // not reach the views beneath.
        cvComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        cvLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        ivSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Input is trimmed, so a comment of only spaces counts as empty and shows the
                // field error instead of being sent.
                String comment = etComment.getText().toString().trim();

                if (!comment.isEmpty()) {
                    if (detector.isConnectingToInternet()) {
                        // Home tab: cco = 1 tells the next updateData3 to refresh the list without
                        // replaying the open animation. The fragment gets the post id and position
                        // stored by filterDataCommnet. The Student Wall tab uses the s_ values
                        // from studentfilterDataCommnet. On any other tab, send does nothing.
                        if (viewPager.getCurrentItem() == 0) {
                            cco = 1;
                            ((HomeFragment) frag_adapter.getItem(0)).insertComment(cid, comment, poss);
                        } else if (viewPager.getCurrentItem() == 1) {
                            ((StudentAllFragment) frag_adapter.getItem(1)).insertComment(s_cid, comment, s_poss);
                        }
                    } else {
                        // Without a connection the comment stays in the field, so the user can
                        // send it again.
                        Toast.makeText(activity, "Please check your internet connection", Toast.LENGTH_SHORT).show();
                    }

                } else {

                    etComment.setError("Enter comment");
                }

            }
        });
    }

    /**
     * Method for filtering data by sending POst id and get like on that Post
     *
     * @param cid which is a post is been called
     */
    public void filterData(String cid) {
        if (detector.isConnectingToInternet()) {
            // The result is handled by displayGoingInterested, which fills EventUserList and opens
            // the like panel through updateData2.
            new displayGoingInterested().execute(cid);
        } else {
            Toast.makeText(activity, "Please check your internet connection", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Method for filtering data by sending POSt id and get like on that student post
     *
     * @param cid which is a post is been called
     */
    public void filterData1(String cid) {
        // The student-like service also takes the current user's id, which is read from the login
        // preference here before the task starts.
        user_id = loginPreference.getId();
        if (detector.isConnectingToInternet()) {
            new displayStudentlike().execute(cid, user_id);
        } else {
            Toast.makeText(activity, "Please check your internet connection", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Method for updating like list which is called by filterData
     * <p>
     * Animation is added to cvLike view where it will Scale In and Scale out
     */
    private void updateData2() {
        // Setting open_dialog to 1 makes the next back press close this panel instead of switching
        // tabs or exiting.
        Webservice.open_dialog = 1;
        // Scales Y from 0 to 1 with X fixed, pivoting on the bottom-right corner, so the panel
        // grows upward from its bottom edge over 300 ms.
        ScaleAnimation anim = new ScaleAnimation(1, 1, 0, 1, Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 1);
        anim.setDuration(300);
        cvLike.startAnimation(anim);
        vco = 0;
        cvLike.setVisibility(View.VISIBLE);
        // A new adapter is built over the refilled EventUserList each time, so the list shows only
        // the latest response.
        postUserAdapter = new PostUserAdapter(activity, EventUserList);
        rvPostLike.setAdapter(postUserAdapter);

    }

    /**
     * Method for updating like list of a student post which is called by filterData1
     * <p>
     * Animation is added to cvLike view where it will Scale In and ScaleOut
     */
    private void updateData2_student() {
        Webservice.open_dialog = 1;
        ScaleAnimation anim = new ScaleAnimation(1, 1, 0, 1, Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 1);
        anim.setDuration(300);
        cvLike.startAnimation(anim);
        cvLike.setVisibility(View.VISIBLE);
        // The same list is shown through the student adapter; unlike updateData2, vco is left
        // unchanged.
        postStudentAdapter = new PostStudentAdapter(activity, EventUserList);
        rvPostLike.setAdapter(postStudentAdapter);

    }

    /**
     * Method for updating comment list which is called after loading comments
     * <p>
     * Shows the cvComment view with the loaded comments
     */
    private void updateData3() {
        // NO_CACHE makes Picasso fetch the user's picture from the network and skip its memory
        // cache, so a recently changed picture appears next to the input field.
        Picasso.with(activity).load(loginPreference.getImage()).fade(100).networkPolicy(NetworkPolicy.NO_CACHE).placeholder(R.drawable.default_user).error(R.drawable.default_user).into(ivUserProfile);
        // Home tab: cco 0 means the panel is opening, so it animates in. cco 1 means a comment was
        // just sent, so only the list is rebound. Student Wall tab: the panel animates in on every
        // call. On any other tab, the comments are stored but no panel opens.
        if (viewPager.getCurrentItem() == 0) {
            if (cco == 0) {
                Webservice.open_dialog = 1;
                ScaleAnimation anim = new ScaleAnimation(1, 1, 0, 1, Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 1);
                anim.setDuration(300);
                cvComment.startAnimation(anim);
                vco = 0;
                cvComment.setVisibility(View.VISIBLE);
            }
            // Reset so the next opening of the panel animates again.
            cco = 0;
            // Home comments use CommentUserAdapter and Student Wall comments use
            // VideoCommentStudenuAdapter; both get the current user id and the "s" argument.
            commentUserAdapter = new CommentUserAdapter(activity, sdpComment, loginPreference.getId(), "s");
            rvPostComment.setAdapter(commentUserAdapter);
        } else if (viewPager.getCurrentItem() == 1) {
            Webservice.open_dialog = 1;
            ScaleAnimation anim = new ScaleAnimation(1, 1, 0, 1, Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 1);
            anim.setDuration(300);
            cvComment.startAnimation(anim);
            cvComment.setVisibility(View.VISIBLE);
            videoCommentStudenuAdapter = new VideoCommentStudenuAdapter(activity, sdpComment, loginPreference.getId(), "s");
            rvPostComment.setAdapter(videoCommentStudenuAdapter);
        }
    }

    /**
     * Method to load the comments of a post
     *
     * @param cid      Post ID
     * @param poss     Post position
     * @param post_pos Social post array list position
     */
    public void filterDataCommnet(String cid, String poss, int post_pos) {

        // These values are kept after the load because the send button and the delete/edit
        // callbacks need them. post_id and cid hold the same id.
        this.post_pos = post_pos;
        this.cid = cid;
        this.poss = poss;
        this.post_id = cid;
        if (detector.isConnectingToInternet()) {
            // displayGoingCommnent fills sdpComment and calls updateData3 on success.
            new displayGoingCommnent().execute(cid);
        } else {
            Toast.makeText(activity, "Please check your internet connection", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Method to load the comments of a student post
     *
     * @param cid          Post ID
     * @param poss         Post position
     * @param stu_post_pos Student array list position
     */
    public void studentfilterDataCommnet(String cid, String poss, int stu_post_pos) {

        this.stu_post_pos = stu_post_pos;
        this.s_cid = cid;
        this.s_poss = poss;
        this.stu_post_id = cid;
        // The user id is refreshed from the login preference and sent with the request.
        this.user_id = loginPreference.getId();

        if (detector.isConnectingToInternet()) {
            // StudentdisplayGoingCommnent calls updateData3 even when the response is not a
            // success, which opens the panel over an emptied list.
            new StudentdisplayGoingCommnent().execute(cid, user_id);
        } else {
            Toast.makeText(activity, "Please check your internet connection", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Overiding of onBackPressed
     * handleBackEvent does its function
     */
    @Override
    public void onBackPressed() {
        // All back presses go through handleBackEvent, so this activity never falls back to the
        // default behavior of finishing.
        handleBackEvent();
    }

    /**
     * Method which does going back to previous page
     * <p>
     * if lnrProfile is shown then zoomOut animation is been called
     * notification layout is also zoomed out like lnrprofile Animation
     */
    private void handleBackEvent() {

        // Order of checks: the profile panel, then the notification panel, then the current tab.
        // One back press closes only the first open item it finds.
        if (lnrProfile.getVisibility() == View.VISIBLE) {
            // Scales Y from 1 to 0, pivoting on the bottom edge, so the panel collapses downward
            // over 300 ms.
            ScaleAnimation anim = new ScaleAnimation(1, 1, 1, 0, Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 1);
            anim.setDuration(300);
            lnrProfile.startAnimation(anim);
            lnrProfile.setVisibility(View.GONE);

        } else if (lnrNotification.getVisibility() == View.VISIBLE) {
            // The mirror of updateData's opening animation: X scales from 1 to 0 toward the right
            // edge.
            ScaleAnimation anim = new ScaleAnimation(1, 0, 1, 1, Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 1);
            anim.setDuration(300);
            lnrNotification.startAnimation(anim);
            lnrNotification.setVisibility(View.GONE);

        } else {

            if(viewPager.getCurrentItem()==0){
                // Home tab: an open like or comment panel closes first. Otherwise
                // HomeFragment.getCurrentItem() decides; true opens the exit dialog, and false
                // leaves it to this branch to do nothing.
                if (Webservice.open_dialog == 1) {
                    closeCatDialog();
                }
                else if(((HomeFragment) frag_adapter.getItem(0)).getCurrentItem()){
                    openExitDialog(); // exit the app
                }
            }
            else {
                // On tab 1 this activity's own panel closes. Tabs 2 to 4 ask their fragments to
                // close their dialogs. Tabs 5 and 6 do nothing while the flag is 1. Example: on
                // the Event tab with no panel open, the first back press jumps to Home and a
                // second one reaches the Home-tab check.
                if (Webservice.open_dialog == 1) {
                    if (viewPager.getCurrentItem() == 1) {
                        if(cvComment.getVisibility()==View.VISIBLE){
                            closeCatDialog();
                        }else {
                            closeCatDialog();
                        }
                    } else if (viewPager.getCurrentItem() == 2) {
                        ((YourTubeFragment) frag_adapter.getItem(2)).closeCatDialog();

                    } else if (viewPager.getCurrentItem() == 3) {
                        ((StudyTubeFragmentNew) frag_adapter.getItem(3)).closeCatDialog();

                    } else if (viewPager.getCurrentItem() == 4) {
                        ((EventFragment) frag_adapter.getItem(4)).closeCatDialog();

                    }
                } else {
                    // With no panel open, back on any tab except Home returns to the Home tab
                    // instead of leaving.
                    viewPager.setCurrentItem(0);

                }

            }


        }

    }

    /**
     * Method for hiding the soft keyboard
     * getSystemService method is been called for input method manager
     *
     * @param context not used
     */
    public void hideKeyboardFrom(Context context) {
        // The context argument is not used; the service is taken from this activity.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = activity.getCurrentFocus();
        // When no view has focus, a new unattached view is used so that getWindowToken can still
        // be called.
        if (view == null) {
            view = new View(activity);
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Method for closing dialog box oncomment or like
     */
    public void closeCatDialog() {
        // The flag is cleared first, so the next back press goes on to the tab logic in
        // handleBackEvent.
        Webservice.open_dialog = 0;
        hideKeyboardFrom(activity);
        // Only one panel closes per call, and the like panel is checked first.
        if (cvLike.getVisibility() == View.VISIBLE) {
            ScaleAnimation anim = new ScaleAnimation(1, 1, 1, 0, Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 1);
            anim.setDuration(300);
            cvLike.startAnimation(anim);
            cvLike.setVisibility(View.GONE);
        } else if (cvComment.getVisibility() == View.VISIBLE) {
            ScaleAnimation anim = new ScaleAnimation(1, 1, 1, 0, Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 1);
            anim.setDuration(300);
            // The draft text and any error are cleared, so the field is empty when the panel next
            // opens.
            etComment.setError(null);
            etComment.setText("");
            cvComment.startAnimation(anim);
            cvComment.setVisibility(View.GONE);
            // Reset so the next comment load animates the panel in.
            cco = 0;
        }
    }

    /**
     * Method for notification
     * lnrNotification is been show by scale animation which is been adapted to view by scaleX and scaleY
     */
    private void updateData() {
        // Opening the list counts as reading the notifications: the stored count becomes "0" and
        // the badge is hidden.
        notiPreference.setNotification("0");
        tvNoti.setVisibility(View.GONE);
        // Scales X from 0 to 1, pivoting at the right edge and middle height, so the panel widens
        // out from the right over 300 ms.
        ScaleAnimation anim = new ScaleAnimation(0, 1, 1, 1, Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0.5f);
        anim.setDuration(300);
        lnrNotification.startAnimation(anim);
        lnrNotification.setVisibility(View.VISIBLE);
        // A new adapter is bound over sdpList each time the list opens.
        adapter = new NotificationAdapter(activity, sdpList);
        rvData.setAdapter(adapter);
    }

    /**
     * Get version from web service and compare it with the installed version
     * <p>
     * checkVersion class is called
     */
    private class checkVersion extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... urls) {

            // Relaxes StrictMode for the worker thread that runs this task.
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
            // The request names the operation Webservice.sel_app_version and carries one property,
            // the shared token.
            SoapObject request = new SoapObject(Webservice.NAMESPACE, Webservice.sel_app_version);

            //Pass value for Propertyinfo object
            PropertyInfo pi1 = new PropertyInfo();
            pi1.setName("token");
            pi1.setValue(Webservice.Token);
            pi1.setType(String.class);
            request.addProperty(pi1);

            //Declare the version of the WCF Service
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);

            // dotNet makes ksoap2 encode the request in the style .NET SOAP services expect.
            envelope.dotNet = true;

            //Setting the request object of the Envelope
            envelope.setOutputSoapObject(request);

            HttpTransportSE androidHttpTransport = new HttpTransportSE(Webservice.URL);
            try {
                // The SOAPAction sent is the namespace followed by the operation name. On a
                // network or parse error the envelope has no response, and the steps below end
                // with null.
                androidHttpTransport.call(Webservice.NAMESPACE + Webservice.sel_app_version, envelope);
                androidHttpTransport.getServiceConnection().setRequestProperty("Connection", "close");
            } catch (IOException e) {
                e.printStackTrace();
            } catch (XmlPullParserException e) {
                e.printStackTrace();
            }

            //Getting Webresponse
            SoapPrimitive response = null;
            try {
                // A fault or any other exception, including a response that is not a
                // SoapPrimitive, leaves response null.
                response = (SoapPrimitive) envelope.getResponse();
            } catch (SoapFault e) {
                e.printStackTrace();
            } catch (Exception e) {

            }

            // res stays null when the call failed, so onPostExecute skips the check.
            String res = null;
            //Converting response to string and returning it.
            if (response != null) {
                res = response.toString();
            }

            // Resets the transport and then closes its connection before returning.
            androidHttpTransport.reset();

            try {
                androidHttpTransport.getServiceConnection().disconnect();
            } catch (IOException e) {
                e.printStackTrace();
            }

            return res;
        }

        @Override
        protected void onPostExecute(String result) {

            // A null result or the literal "[]" skips the check, and no dialog appears.
            if (result != null && !result.equals("[]")) {
                Log.e("Admin", "Chk--" + result);

                try {

                    JSONObject obj = new JSONObject(result.toString());

                    // Only Success equal to "1" is handled; any other value is ignored without a
                    // message.
                    if (obj.getString("Success").equals("1")) {
                        Gson gson = new Gson();
                        UserBean userBean = new UserBean();
                        JSONArray jsonArray = obj.getJSONArray("result");
                        int countcategory1 = 0;
                        // Each entry's ver is compared with the installed versionName by exact
                        // string match. The first mismatch shows the update dialog and stops the
                        // loop. Example: installed "1.2" with entries "1.2" then "1.3" shows the
                        // dialog on the second entry. "1.2" against "1.2.0" also counts as
                        // different.
                        while (jsonArray.length() > countcategory1) {
                            userBean = gson.fromJson(jsonArray.get(countcategory1).toString(), UserBean.class);

                            if (!appVersion().equals(userBean.getVer())) {
                                confirmDialog("A new version of the app is available. Please update.");
                                break;
                            }
                            countcategory1++;
                        }
                    }

                } catch (Exception ex) {
                    // A malformed response or a missing key ends the check with only a log.
                    ex.printStackTrace();

                }

            }
            super.onPostExecute(result);
        }

    }

    /**
     * Open exit dialog confirmation for exiting app or not
     * dialog is displayed by custom displayed xml file
     */
    private void openExitDialog() {

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        View dialogView = getLayoutInflater().inflate(R.layout.custom_exit, null);
        alertDialogBuilder.setView(dialogView);
        TextView tvCancel = (TextView) dialogView.findViewById(R.id.tvCancel);
        TextView tvOk = (TextView) dialogView.findViewById(R.id.tvOk);
        // This dialog keeps the default cancelable setting, so back or an outside tap also closes
        // it.
        final AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.cancel();
            }
        });
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.cancel();
                // finishAffinity finishes this activity and the ones below it in the same task,
                // which closes the app's screens.
                ActivityCompat.finishAffinity(AllMainActivity.this);
            }
        });

    }

    /**
     * Method for checking whether the device has a gps provider
     *
     * @param context context used to get the location service
     * @return true if the gps provider is available, else false
     */
    private boolean hasGPSDevice(Context context) {
        final LocationManager mgr = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // A missing location service or provider list counts as having no GPS.
        if (mgr == null)
            return false;
        final List<String> providers = mgr.getAllProviders();
        if (providers == null)
            return false;
        // True only when the GPS provider is listed, whether it is switched on or not.
        return providers.contains(LocationManager.GPS_PROVIDER);
    }

    /**
     * Method for enabling gps
     */
    public void enableLoc() {

        // The whole setup runs only on the first call; later calls find the client already built
        // and return without checking settings again.
        if (googleApiClient == null) {
            googleApiClient = new GoogleApiClient.Builder(activity)
                    .addApi(LocationServices.API)
                    .addConnectionCallbacks(new GoogleApiClient.ConnectionCallbacks() {

                        @Override
                        public void onConnected(Bundle bundle) {

                        }

                        @Override
                        public void onConnectionSuspended(int i) {
                            // Reconnects when the connection is suspended, so later settings calls
                            // can still run.
                            googleApiClient.connect();
                        }
                    })
                    .addOnConnectionFailedListener(new GoogleApiClient.OnConnectionFailedListener() {

                        @Override
                        public void onConnectionFailed(ConnectionResult connectionResult) {
                        }
                    }).build();
            // connect() returns at once; the settings check below is queued, and its callback
            // fires when it completes.
            googleApiClient.connect();

            LocationRequest locationRequest = LocationRequest.create();
            locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
            // Updates are requested every 30,000 ms and at most every 5,000 ms, with high
            // accuracy.
            locationRequest.setInterval(30 * 1000);
            locationRequest.setFastestInterval(5 * 1000);
            LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
                    .addLocationRequest(locationRequest);

            builder.setAlwaysShow(true); // always show the enable location dialog

            PendingResult<LocationSettingsResult> result =
                    LocationServices.SettingsApi.checkLocationSettings(googleApiClient, builder.build());
            result.setResultCallback(new ResultCallback<LocationSettingsResult>() {
                @Override
                public void onResult(LocationSettingsResult result) {
                    final com.google.android.gms.common.api.Status status = result.getStatus();
                    // Only RESOLUTION_REQUIRED is acted on: the system dialog opens with request
                    // code REQUEST_LOCATION. Every other status, and a failed intent send, is
                    // ignored.
                    if (status.getStatusCode() == LocationSettingsStatusCodes.RESOLUTION_REQUIRED) {
                        // Location settings are not satisfied. But could be fixed by showing the user
                        // a dialog.
                        try {
                            status.startResolutionForResult(activity, REQUEST_LOCATION);
                        } catch (IntentSender.SendIntentException ignored) {
                        }
                    }
                }
            });
        }
    }

    public String getYoutubeVideoIdFromUrl(String inUrl) {
        if (inUrl.toLowerCase().contains("youtu.be")) {
            return inUrl.substring(inUrl.lastIndexOf("/") + 1);
        }
        String pattern = "(?<=watch\\?v=|/videos/|embed\\/)[^#\\&\\?]*";
        Pattern compiledPattern = Pattern.compile(pattern);
        Matcher matcher = compiledPattern.matcher(inUrl);
        if (matcher.find()) {
            return matcher.group();
        }
        // A null id from here is still put into the YoutubeLiveActivity intent by
        // notificationRedirection.
        return null;
    }

    /**
     * Called after a comment is removed. The list is rebound when few items remain, so the panel
     * shows the current list (Home when none remain, Student Wall when at most one remains). Then
     * the fragment on the current tab updates the post stored when the comments were opened.
     */
    public void updateDeletedComment(String p_flag) {
        if (viewPager.getCurrentItem() == 0) {

            if (sdpComment.size() <= 0) {
                commentUserAdapter = new CommentUserAdapter(activity, sdpComment, loginPreference.getId(), "s");
                rvPostComment.setAdapter(commentUserAdapter);
            }
            ((HomeFragment) frag_adapter.getItem(0)).updateDeleteComment(post_id, post_pos, p_flag);
        } else if (viewPager.getCurrentItem() == 1) {
            if (sdpComment.size() <= 1) {
                videoCommentStudenuAdapter = new VideoCommentStudenuAdapter(activity, sdpComment, loginPreference.getId(), "s");
                rvPostComment.setAdapter(videoCommentStudenuAdapter);
            }
            ((StudentAllFragment) frag_adapter.getItem(1)).updateDeleteComment(stu_post_id, stu_post_pos, p_flag);
        }
    }

    public void updateEditedComment(String cmt, String id) {
        // The two fragments take the arguments in different orders: HomeFragment gets (cmt, id)
        // and StudentAllFragment gets (id, cmt).
        if (viewPager.getCurrentItem() == 0) {
            ((HomeFragment) frag_adapter.getItem(0)).updateEditedComment(post_id, post_pos,cmt, id);
        } else if (viewPager.getCurrentItem() == 1) {
            ((StudentAllFragment) frag_adapter.getItem(1)).updateEditedComment(stu_post_id, stu_post_pos, id, cmt);
        }
    }

    /**
     * Method called with the result of the search or profile activity
     *
     * @param requestCode request code
     * @param resultCode  result code
     * @param data        result data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The "action" extra chooses the tab: "post" goes to 0, "video" to 2, "event" to 4; any
        // other action is ignored. Webservice.global_search is set to 1 before the fragment loads
        // the item with the "id" extra.
        if (requestCode == SEARCH_DATA && resultCode == RESULT_OK) {
            if (data.getStringExtra("action").equals("post")) {
                Webservice.global_search = 1;
                if (viewPager.getCurrentItem() != 0) {
                    viewPager.setCurrentItem(0);
                }
                ((HomeFragment) frag_adapter.getItem(0)).loadSearchData(data.getStringExtra("id"));
            } else if (data.getStringExtra("action").equals("video")) {
                Webservice.global_search = 1;
                if (viewPager.getCurrentItem() != 2) {
                    viewPager.setCurrentItem(2);
                }
                ((YourTubeFragment) frag_adapter.getItem(2)).loadSearchData(data.getStringExtra("id"));
            }else if (data.getStringExtra("action").equals("event")) {
                Webservice.global_search = 1;
                if (viewPager.getCurrentItem() != 4) {
                    viewPager.setCurrentItem(4);
                }
                ((EventFragment) frag_adapter.getItem(4)).loadSearchData(data.getStringExtra("id"));

            }
        }else if (requestCode == 2 && resultCode == RESULT_OK){
            tvName.setText(loginPreference.getFull_name());
            tvCity.setText(loginPreference.getMobile());
            // This load may use Picasso's cache, unlike the NO_CACHE load in updateData3.
            Picasso.with(activity).load(loginPreference.getImage()).fade(100).placeholder(R.drawable.default_user).error(R.drawable.default_user).into(ivProfile);
        }
    }

    /**
     * Get the installed app version
     *
     * @return version name of the installed app
     */
    private String appVersion() {

        // Returns "" when the lookup fails, so checkVersion then treats any server version as
        // different.
        String versionName = "";
        try {
            PackageInfo pinfo = null;
            pinfo = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
            versionName = pinfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * Shows a dialog whose ok button opens the app in playstore
     *
     * @param msg custom string msg
     */
    protected void confirmDialog(String msg) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
        View dialogView = getLayoutInflater().inflate(R.layout.custom_file_confirmation_dialog, null);
        alertDialogBuilder.setView(dialogView);
        TextView tvMsg = (TextView) dialogView.findViewById(R.id.tvMsg);
        TextView tvCancel = (TextView) dialogView.findViewById(R.id.tvCancel);
        TextView tvOk = (TextView) dialogView.findViewById(R.id.tvOk);
        // The cancel button is hidden and the dialog is not cancelable, so only the Update button
        // closes it.
        tvCancel.setVisibility(View.GONE);
        tvMsg.setText(msg);
        alertDialogBuilder.setCancelable(false);
        final AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();

        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String appPackageName = getPackageName();
                try {
                    // Tries the store app's market: link first and falls back to the web store
                    // page when no app can handle it.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                }
                // The dialog closes only after the store page has been opened.
                alertDialog.cancel();
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.cancel();
            }
        });
    }

    public void notificationRedirection(Intent data) {
        // The notification panel is hidden at once, without the closing animation.
        lnrNotification.setVisibility(View.GONE);
        // Routes the same way as a search result in onActivityResult, with one more action:
        // "channel" opens YoutubeLiveActivity using the video id taken from the "id" URL and the
        // "title" extra.
        if (data.getStringExtra("action").equals("post")) {
            Webservice.global_search = 1;
            if (viewPager.getCurrentItem() != 0) {
                viewPager.setCurrentItem(0);
            }
            ((HomeFragment) frag_adapter.getItem(0)).loadSearchData(data.getStringExtra("id"));
        } else if (data.getStringExtra("action").equals("video")) {
            Webservice.global_search = 1;
            if (viewPager.getCurrentItem() != 2) {
                viewPager.setCurrentItem(2);
            }
            ((YourTubeFragment) frag_adapter.getItem(2)).loadSearchData(data.getStringExtra("id"));
        } else if (data.getStringExtra("action").equals("channel")) {
            Intent intent = new Intent(activity, YoutubeLiveActivity.class);
            intent.putExtra("video_id", getYoutubeVideoIdFromUrl(data.getStringExtra("id")));
            intent.putExtra("VTitle", data.getStringExtra("title"));
            startActivity(intent);
        }else if (data.getStringExtra("action").equals("event")) {
            Webservice.global_search = 1;
            if (viewPager.getCurrentItem() != 4) {
                viewPager.setCurrentItem(4);
            }
            ((EventFragment) frag_adapter.getItem(4)).loadSearchData(data.getStringExtra("id"));

        }
    }

    private void setToolbar() {
    }

    /**
     * Reads the published version from the store page HTML and compares it with currentVersion. It
     * runs independently of checkVersion, so each can show its own update dialog.
     */
    class GetVersionCode extends AsyncTask<Void, String, String> {

        @Override
        protected String doInBackground(Void... voids) {
            String newVersion = null;
            try {
                // The request waits up to 30,000 ms and sends a desktop browser user agent and a
                // referrer with the fetch.
                Document doc = Jsoup.connect("https://play.google.com/store/apps/details?id=" + activity.getPackageName() + "&hl=en")
                        .timeout(30000)
                        .userAgent("Mozilla/5.0 (Windows; U; WindowsNT 5.1; en-US; rv1.8.1.6) Gecko/20070725 Firefox/2.0.0.6")
                        .referrer("https://www.google.com")
                        .get();
                if (doc != null) {

                    // Finds elements whose own text contains "Current Version" and reads their
                    // sibling elements. newVersion ends as the text of the last sibling of the
                    // last match, and stays null when nothing matches.
                    Elements divs = doc.getElementsContainingOwnText("Current Version");

                    for (Element div : divs) {

                        if (div.siblingElements() != null) {
                            Elements sibElem = div.siblingElements();

                            for (Element elem : sibElem) {

                                newVersion = elem.text();

                            }

                        }

                    }
                }

            } catch (IOException e) {
                // A network failure or timeout leaves newVersion null, and no dialog is shown.
                e.printStackTrace();
            }

            Log.e("NEW Version", "doInBackground: " + newVersion);
            return newVersion;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // A null or empty result skips the comparison.
            if (result != null && !result.isEmpty()) {
                // An exact string match decides: any difference from the installed versionName
                // shows the dialog, even when the installed version is the higher one.
                if (!currentVersion.equals(result)) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setTitle("A New Version of the app available Please Update.");
                    // The dialog has a single Update button and cannot be canceled; AlertDialog
                    // closes it on click after the store page opens.
                    builder.setCancelable(false);

                    builder.setPositiveButton("Update", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            String appPackageName = getPackageName();
                            try {
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                            } catch (ActivityNotFoundException anfe) {
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                            }
                        }
                    });
                    builder.show();
                }
            }
            Log.e("update", "Current version " + currentVersion + " playstore version " + result);


        }
    }

    /**
     * Get notification list from web service
     */
    private class displayNotification extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The loader animation is brought above the pager and the panels while the request
            // runs.
            ivloader.setVisibility(View.VISIBLE);
            ivloader.bringToFront();
            // Glide plays the animated splash_loader raw resource in the loader view.
            Glide.with(activity).load(R.raw.splash_loader).into(ivloader);
        }

        @Override
        protected String doInBackground(String... urls) {

            // Sends only the token; the argument given to execute is not part of the request.
            SoapObject request = new SoapObject(Webservice.NAMESPACE, Webservice.displayNotification);

            //Pass value for Propertyinfo object
            PropertyInfo pi1 = new PropertyInfo();
            pi1.setName("token");
            pi1.setValue(Webservice.Token);
            pi1.setType(String.class);
            request.addProperty(pi1);

            //Declare the version of the WCF Service
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);

            envelope.dotNet = true;

            //Setting the request object of the Envelope
            envelope.setOutputSoapObject(request);

            HttpTransportSE androidHttpTransport = new HttpTransportSE(Webservice.URL);
            try {
                androidHttpTransport.call(Webservice.NAMESPACE + Webservice.displayNotification, envelope);
                androidHttpTransport.getServiceConnection().setRequestProperty("Connection", "close");
            } catch (IOException e) {
                e.printStackTrace();
            } catch (XmlPullParserException e) {
                e.printStackTrace();
            }

            //Getting Webresponse
            SoapPrimitive response = null;
            try {
                response = (SoapPrimitive) envelope.getResponse();
            } catch (SoapFault e) {
                e.printStackTrace();
            } catch (Exception e) {

            }

            String res = null;
            //Converting response to string and returning it.
            if (response != null) {
                res = response.toString();
            }

            androidHttpTransport.reset();

            try {
                androidHttpTransport.getServiceConnection().disconnect();
            } catch (IOException e) {
                e.printStackTrace();
            }

            return res;
        }

        @Override
        protected void onPostExecute(String result) {
            // The loader is hidden first, whatever the result.
            ivloader.setVisibility(View.GONE);
            if (result != null && !result.equals("[]")) {
                try {

                    JSONObject obj = new JSONObject(result.toString());

                    if (obj.getString("Success").equals("1")) {
                        // The old notifications are cleared, so the list holds only this
                        // response's entries.
                        if (sdpList.size() > 0) {
                            sdpList.clear();
                        }
                        JSONArray jsonArray = obj.getJSONArray("result");
                        Gson gson = new Gson();
                        NotifiBean studyTubeBean = new NotifiBean();
                        int countcategory1 = 0;
                        while (countcategory1 < jsonArray.length()) {
                            studyTubeBean = gson.fromJson(jsonArray.get(countcategory1).toString(), NotifiBean.class);
                            sdpList.add(studyTubeBean);
                            countcategory1++;
                        }
                        // updateData opens the panel and sets the unread count to "0".
                        updateData();
                    } else {
                        // A response without Success "1" shows this toast; a null or "[]" result
                        // closes the loader without any message.
                        Toast.makeText(activity, "No more notification", Toast.LENGTH_SHORT).show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception ex) {

                    ex.printStackTrace();
                }

            }

            super.onPostExecute(result);
        }

    }

    /**
     * Method for storing list and display list what user like thats data is been stored and to be display
     */
    private class displayGoingInterested extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... urls) {

            // Calls dislpayPostLike on Webservice.URL with the token and the post id from execute.
            SoapObject request = new SoapObject(Webservice.NAMESPACE, Webservice.dislpayPostLike);

            //Pass value for Propertyinfo object
            PropertyInfo pi = new PropertyInfo();
            pi.setName("token");
            pi.setValue(Webservice.Token);
            pi.setType(String.class);
            request.addProperty(pi);

            PropertyInfo pi1 = new PropertyInfo();
            pi1.setName("post_id");
            pi1.setValue(urls[0]);
            pi1.setType(String.class);
            request.addProperty(pi1);

            //Declare the version of the WCF Service
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);

            envelope.dotNet = true;

            //Setting the request object of the Envelope
            envelope.setOutputSoapObject(request);

            HttpTransportSE androidHttpTransport = new HttpTransportSE(Webservice.URL);
            try {
                androidHttpTransport.call(Webservice.NAMESPACE + Webservice.dislpayPostLike, envelope);
                androidHttpTransport.getServiceConnection().setRequestProperty("Connection", "close");
            } catch (IOException e) {
                e.printStackTrace();
            } catch (XmlPullParserException e) {
                e.printStackTrace();
            }

            //Getting Webresponse
            SoapPrimitive response = null;
            try {
                response = (SoapPrimitive) envelope.getResponse();
            } catch (SoapFault e) {
                e.printStackTrace();
            } catch (Exception e) {

            }

            String res = null;
            //Converting response to string and returning it.
            if (response != null) {
                res = response.toString();
            }

            androidHttpTransport.reset();

            try {
                androidHttpTransport.getServiceConnection().disconnect();
            } catch (IOException e) {
                e.printStackTrace();
            }

            return res;
        }

        @Override
        protected void onPostExecute(String result) {
            if (result != null && !result.equals("[]")) {
                Log.e("dispaly like--", "--" + result);

                try {

                    JSONObject obj = new JSONObject(result.toString());

                    if (obj.getString("Success").equals("1")) {
                        // Clearing happens only on a successful response, so a failed load keeps
                        // the previous likes and does not open the panel.
                        if (EventUserList.size() > 0) {
                            EventUserList.clear();
                        }
                        JSONArray jsonArray = obj.getJSONArray("result");
                        Gson gson = new Gson();
                        EventUser eventUser = new EventUser();
                        int countcategory1 = 0;
                        while (countcategory1 < jsonArray.length()) {
                            eventUser = gson.fromJson(jsonArray.get(countcategory1).toString(), EventUser.class);
                            EventUserList.add(eventUser);
                            countcategory1++;
                        }
                        // Binds the like list with PostUserAdapter and animates the panel in.
                        updateData2();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception ex) {

                    ex.printStackTrace();
                }

            }

            super.onPostExecute(result);
        }

    }

    /**
     * Get the users who liked a student post
     */
    private class displayStudentlike extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... urls) {

            SoapObject request = new SoapObject(Webservice.NAMESPACE, Webservice.studentDisplayLike);

            //Pass value for Propertyinfo object
            PropertyInfo pi = new PropertyInfo();
            pi.setName("token");
            pi.setValue(Webservice.Token);
            pi.setType(String.class);
            request.addProperty(pi);

            PropertyInfo pi1 = new PropertyInfo();
            pi1.setName("post_id");
            pi1.setValue(urls[0]);
            pi1.setType(String.class);
            request.addProperty(pi1);

            PropertyInfo pi2 = new PropertyInfo();
            pi2.setName("user_id");
            pi2.setValue(urls[1]);
            pi2.setType(String.class);
            request.addProperty(pi2);

            //Declare the version of the WCF Service
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);

            envelope.dotNet = true;

            //Setting the request object of the Envelope
            envelope.setOutputSoapObject(request);

            // Student posts use Webservice.STUDENTURL instead of Webservice.URL, with the user id
            // as a third property.
            HttpTransportSE androidHttpTransport = new HttpTransportSE(Webservice.STUDENTURL);
            try {
                androidHttpTransport.call(Webservice.NAMESPACE + Webservice.studentDisplayLike, envelope);
                androidHttpTransport.getServiceConnection().setRequestProperty("Connection", "close");
            } catch (IOException e) {
                e.printStackTrace();
            } catch (XmlPullParserException e) {
                e.printStackTrace();
            }

            //Getting Webresponse
            SoapPrimitive response = null;
            try {
                response = (SoapPrimitive) envelope.getResponse();
            } catch (SoapFault e) {
                e.printStackTrace();
            } catch (Exception e) {

            }

            String res = null;
            //Converting response to string and returning it.
            if (response != null) {
                res = response.toString();
            }

            androidHttpTransport.reset();

            try {
                androidHttpTransport.getServiceConnection().disconnect();
            } catch (IOException e) {
                e.printStackTrace();
            }

            return res;
        }

        @Override
        protected void onPostExecute(String result) {
            if (result != null && !result.equals("[]")) {
                Log.e("dispaly std like--", "--" + result);
                try {

                    JSONObject obj = new JSONObject(result.toString());

                    if (obj.getString("Success").equals("1")) {
                        if (EventUserList.size() > 0) {
                            EventUserList.clear();
                        }
                        JSONArray jsonArray = obj.getJSONArray("result");
                        Gson gson = new Gson();
                        EventUser eventUser = new EventUser();
                        int countcategory1 = 0;
                        while (countcategory1 < jsonArray.length()) {
                            eventUser = gson.fromJson(jsonArray.get(countcategory1).toString(), EventUser.class);
                            EventUserList.add(eventUser);
                            countcategory1++;
                        }
                        // The same list opens through the student adapter.
                        updateData2_student();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception ex) {

                    ex.printStackTrace();
                }

            }

            super.onPostExecute(result);
        }

    }

    /**
     * Method for Posts Commnet
     * setRequestProperty sets Connection close
     */
    private class displayGoingCommnent extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... urls) {

            SoapObject request = new SoapObject(Webservice.NAMESPACE, Webservice.dislpayPostComment);

            //Pass value for Propertyinfo object
            PropertyInfo pi = new PropertyInfo();
            pi.setName("token");
            pi.setValue(Webservice.Token);
            pi.setType(String.class);
            request.addProperty(pi);

            PropertyInfo pi1 = new PropertyInfo();
            pi1.setName("post_id");
            pi1.setValue(urls[0]);
            pi1.setType(String.class);
            request.addProperty(pi1);

            PropertyInfo pi2 = new PropertyInfo();
            pi2.setName("user_id");
            // The user id is read from the login preference on the worker thread, not passed
            // through execute.
            pi2.setValue(loginPreference.getId());
            pi2.setType(String.class);
            request.addProperty(pi2);

            //Declare the version of the WCF Service
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);

            envelope.dotNet = true;

            //Setting the request object of the Envelope
            envelope.setOutputSoapObject(request);

            HttpTransportSE androidHttpTransport = new HttpTransportSE(Webservice.URL);
            try {
                androidHttpTransport.call(Webservice.NAMESPACE + Webservice.dislpayPostComment, envelope);
                androidHttpTransport.getServiceConnection().setRequestProperty("Connection", "close");
            } catch (IOException e) {
                e.printStackTrace();
            } catch (XmlPullParserException e) {
                e.printStackTrace();
            }

            //Getting Webresponse
            SoapPrimitive response = null;
            try {
                response = (SoapPrimitive) envelope.getResponse();
            } catch (SoapFault e) {
                e.printStackTrace();
            } catch (Exception e) {

            }

            String res = null;
            //Converting response to string and returning it.
            if (response != null) {
                res = response.toString();
            }

            androidHttpTransport.reset();

            try {
                androidHttpTransport.getServiceConnection().disconnect();
            } catch (IOException e) {
                e.printStackTrace();
            }

            return res;
        }

        @Override
        protected void onPostExecute(String result) {
            if (result != null && !result.equals("[]")) {
                try {

                    JSONObject obj = new JSONObject(result.toString());

                    if (obj.getString("Success").equals("1")) {
                        // As with likes, the list is cleared only on success, so a failed load
                        // leaves the previous comments and no panel.
                        if (sdpComment.size() > 0) {
                            sdpComment.clear();
                        }
                        JSONArray jsonArray = obj.getJSONArray("result");
                        Gson gson = new Gson();
                        CommentBean commentBean = new CommentBean();
                        int countcategory1 = 0;
                        while (countcategory1 < jsonArray.length()) {
                            commentBean = gson.fromJson(jsonArray.get(countcategory1).toString(), CommentBean.class);
                            sdpComment.add(commentBean);
                            countcategory1++;
                        }

                        // updateData3 chooses the adapter and animation from the tab that is
                        // current when the response arrives.
                        updateData3();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception ex) {

                    ex.printStackTrace();
                }

            }

            super.onPostExecute(result);
        }

    }

    /**
     * Method for student post Commnet
     * setRequestProperty sets Connection close
     */
    private class StudentdisplayGoingCommnent extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... urls) {

            SoapObject request = new SoapObject(Webservice.NAMESPACE, Webservice.studentDisplayComment);

            //Pass value for Propertyinfo object
            PropertyInfo pi = new PropertyInfo();
            pi.setName("token");
            pi.setValue(Webservice.Token);
            pi.setType(String.class);
            request.addProperty(pi);

            PropertyInfo pi1 = new PropertyInfo();
            pi1.setName("post_id");
            pi1.setValue(urls[0]);
            pi1.setType(String.class);
            request.addProperty(pi1);

            PropertyInfo pi3 = new PropertyInfo();
            pi3.setName("user_id");
            pi3.setValue(urls[1]);
            pi3.setType(String.class);
            request.addProperty(pi3);

            //Declare the version of the WCF Service
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);

            envelope.dotNet = true;

            //Setting the request object of the Envelope
            envelope.setOutputSoapObject(request);

            HttpTransportSE androidHttpTransport = new HttpTransportSE(Webservice.STUDENTURL);
            try {
                androidHttpTransport.call(Webservice.NAMESPACE + Webservice.studentDisplayComment, envelope);
                androidHttpTransport.getServiceConnection().setRequestProperty("Connection", "close");
            } catch (IOException e) {
                e.printStackTrace();
            } catch (XmlPullParserException e) {
                e.printStackTrace();
            }

            //Getting Webresponse
            SoapPrimitive response = null;
            try {
                response = (SoapPrimitive) envelope.getResponse();
            } catch (SoapFault e) {
                e.printStackTrace();
            } catch (Exception e) {

            }

            String res = null;
            //Converting response to string and returning it.
            if (response != null) {
                res = response.toString();
            }

            androidHttpTransport.reset();

            try {
                androidHttpTransport.getServiceConnection().disconnect();
            } catch (IOException e) {
                e.printStackTrace();
            }

            return res;
        }

        @Override
        protected void onPostExecute(String result) {
            if (result != null && !result.equals("[]")) {
                Log.e("student--", "--" + result);
                try {
                    // Cleared before the Success check, so a response without Success "1" still
                    // reaches updateData3 with an empty list.
                    if (sdpComment.size() > 0) {
                        sdpComment.clear();
                    }

                    JSONObject obj = new JSONObject(result.toString());

                    if (obj.getString("Success").equals("1")) {
                        JSONArray jsonArray = obj.getJSONArray("result");
                        Gson gson = new Gson();
                        CommentBean commentBean = new CommentBean();
                        int countcategory1 = 0;
                        while (countcategory1 < jsonArray.length()) {
                            commentBean = gson.fromJson(jsonArray.get(countcategory1).toString(), CommentBean.class);
                            sdpComment.add(commentBean);
                            countcategory1++;
                        }
                    }

                    updateData3();

                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception ex) {

                    ex.printStackTrace();
                }

            }

            super.onPostExecute(result);
        }

    }

    /**
     * Method to add items on arraylist by its functionality and also to retrieve or index the item by its position
     */
    class ViewPagerAdapter extends FragmentPagerAdapter {
        /**
         * The two lists are kept the same length by addFrag, so index i holds fragment i and its
         * tab title.
         */
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the stored instance; a position outside 0..getCount()-1 throws
            // IndexOutOfBoundsException.
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            // Equals the number of addFrag calls, seven after addTabs.
            return mFragmentList.size();
        }

        public void addFrag(Fragment fragment, String title) {
            // The fragment and its title are appended together, which keeps the two lists aligned.
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Returns the title given to addFrag; the tab strip shows it as the tab label.
            return mFragmentTitleList.get(position);
        }

    }
}

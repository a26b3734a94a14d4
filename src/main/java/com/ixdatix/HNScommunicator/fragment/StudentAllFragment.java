/*
 * Shows a student's wall of posts in a RecyclerView, fetched page by page from a SOAP service. It
 * also lets the user start new text, image, video, document or audio posts and comment on existing
 * ones. A full load (displaySDP) runs from onResume, pull-to-refresh or a refresh broadcast; it
 * replaces sdpList and builds a new StudentWallpostAdapter over it. Scrolling to the bottom runs
 * displaySDPMore, which appends the page after LastId to the same list. Both tasks send the login
 * values from LoginPreference, parse the JSON string in the SOAP reply into SDPBean objects with
 * Gson, and share the setRefresh and isLoading flags that keep swipe and scroll requests from
 * overlapping. insertComment, updateDeleteComment and updateEditedComment change one post's
 * comment count and last-comment preview in place and then notify the adapter, so they need a
 * completed full load first.
 */
package com.ixdatix.HNScommunicator.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.gson.Gson;
import com.ixdatix.HNScommunicator.AllMainActivity;
import com.ixdatix.HNScommunicator.R;
import com.ixdatix.HNScommunicator.Studentall.DemoActivity;
import com.ixdatix.HNScommunicator.Studentall.adapter.StudentWallpostAdapter;
import com.ixdatix.action.ConnectionDetector;
import com.ixdatix.action.Webservice;
import com.ixdatix.adapter.CommentUserAdapter;
import com.ixdatix.adapter.PostUserAdapter;
import com.ixdatix.bean.CommentBean;
import com.ixdatix.bean.EventUser;
import com.ixdatix.bean.SDPBean;
import com.ixdatix.bean.VideoBean;
import com.ixdatix.bean.VideoCatBean;
import com.ixdatix.database.DataHelper;
import com.ixdatix.preference.LoginPreference;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.ksoap2.SoapFault;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Must be hosted in AllMainActivity, because a successful comment insert casts getContext() to it
 * to call onBackPressed.
 */
public class StudentAllFragment extends Fragment {

    private ImageView ivProcess;
    private ArrayList<VideoBean> vdList, MainList;
    private StudentWallpostAdapter adapter;
    private ArrayList<VideoCatBean> catList;
    private RecyclerView rvVideos;
    private String uid = "0";
    private ProgressBar pvProcess;
    private LinearLayoutManager linearLayoutManager;
    private Activity activity;
    private String col_id = "0", str_id = "0", sem_id = "0";
    private DataHelper dataHelper;
    /**
     * Posts currently shown. The adapter is built over this same list, so the tasks and the
     * comment update methods change it in place and then notify the adapter instead of handing
     * over a new list.
     */
    private List<SDPBean> sdpList;
    private View view;
    private CommentUserAdapter commentUserAdapter;
    private PostUserAdapter postUserAdapter;
    private List<EventUser> EventUserList;
    private LoginPreference loginPreference;
    private String post_id;
    private List<CommentBean> sdpComment;
    private LinearLayout lnr_postadd, lnrText, lnrGallery, lnrVideo, lnrDocument, lnrAudio, lnr_msg, lnrPost, cvComment;
    private SwipeRefreshLayout swipe_container;
    private int post_pos;
    /**
     * LastId holds the post_id of the last post parsed by either load task and is sent as
     * last_post_id to fetch the following page. s_cid, strc and s_poss keep the post id, comment
     * text and the post's current comment count from insertComment for use when its reply arrives.
     */
    private String s_poss, s_cid, strc, LastId;
    private AdView adView;
    private int cco;
    private ConnectionDetector connectionDetector;
    /**
     * True while a swipe refresh or scroll page request started by the listeners is pending; both
     * load tasks clear it in onPostExecute, and a second swipe or scroll trigger is ignored
     * meanwhile.
     */
    private boolean setRefresh = false;
    private int prevLoaded = 0;
    private NestedScrollView nestscroll;

    /**
     * Set when the scroll listener reaches the end of the list, and cleared by any full load or by
     * a page that returned posts; while it stays set, further bottom scrolls start no page
     * request.
     */
    private boolean isLoading;
    private int pastVisiblesItems, visibleItemCount, totalItemCount;
    private IntentFilter intentFilter;
    private BroadcastReceiver broadcastReceiver;

    @Override
    public void onResume() {
        super.onResume();
        // A receiver is registered on the first resume and kept until destroy. A "REFRESH_STUDENT"
        // broadcast with flag true triggers a full reload.
        if (broadcastReceiver == null)
            registerReceiver();
        // Loads only when the wall is empty and Webservice.global_search is 0, so returning to a
        // fragment that already shows posts does not reload it.
        if ((sdpList == null || sdpList.size() <= 0)
                && Webservice.global_search == 0) {
            loadData();
        }
    }

    /**
     * The receiver is built and registered once per fragment instance, since onResume calls this
     * only while broadcastReceiver is null.
     */
    public void registerReceiver() {
        intentFilter = new IntentFilter("com.ixdatix.HNScommunicator..REFRESH_STUDENT");
        broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The action check repeats the filter's action; a missing or false flag extra
                // leaves the wall as it is.
                if (intent.getAction().equals("com.ixdatix.HNScommunicator..REFRESH_STUDENT")) {
                    boolean flag = intent.getBooleanExtra("flag", false);
                    if (flag) {
                        loadData();
                    }
                }
            }
        };
        // Registered on the host activity, so it must be unregistered with that same activity, as
        // onDestroy does.
        activity.registerReceiver(broadcastReceiver, intentFilter);
    }

    /**
     * Starts a full load from the first page, with last_post_id "0" and user type "s"; when
     * offline it only shows a toast and leaves the current list untouched.
     */
    public void loadData() {
        if (connectionDetector.isConnectingToInternet()) {
            new displaySDP().execute("0", "s");
        } else
            Toast.makeText(activity, "Please check your internet connection", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only unregisters when onResume actually registered a receiver, because unregistering an
        // unknown receiver throws IllegalArgumentException.
        if (broadcastReceiver != null)
            activity.unregisterReceiver(broadcastReceiver);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_student_wall, container, false);
        activity = getActivity();
        // Ads are initialised and a banner request is started each time the view is created,
        // independent of the wall data.
        MobileAds.initialize(activity, getString(R.string.app_advertise_id));
        adView = (AdView) view.findViewById(R.id.ad_view);
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .build();
        adView.loadAd(adRequest);
        // initVariables must run first, because initComponents reads loginPreference and
        // connectionDetector. setListeners needs the views it finds. The first load starts in
        // onResume.
        initVariables();
        initComponents();
        setListeners();
        return view;
    }

    /**
     * Creates the empty lists and the preference, connectivity and database helpers that every
     * later step uses; running it before any load keeps sdpList non-null for onResume's empty
     * check.
     */
    private void initVariables() {
        catList = new ArrayList<>();
        sdpList = new ArrayList<>();
        vdList = new ArrayList<>();
        MainList = new ArrayList<>();
        EventUserList = new ArrayList<>();
        sdpComment = new ArrayList<>();
        loginPreference = new LoginPreference(activity);
        connectionDetector = new ConnectionDetector(activity);
        dataHelper = new DataHelper(activity);
    }

    private void initComponents() {
        swipe_container = (SwipeRefreshLayout) view.findViewById(R.id.swipe_container);
        lnr_postadd = (LinearLayout) view.findViewById(R.id.lnr_postadd);
        lnr_msg = (LinearLayout) view.findViewById(R.id.lnr_msg);
        lnrText = (LinearLayout) view.findViewById(R.id.lnrText);
        lnrGallery = (LinearLayout) view.findViewById(R.id.lnrGallery);
        lnrVideo = (LinearLayout) view.findViewById(R.id.lnrVideo);
        lnrDocument = (LinearLayout) view.findViewById(R.id.lnrDocument);
        nestscroll = (NestedScrollView) view.findViewById(R.id.nestscroll);
        lnrAudio = (LinearLayout) view.findViewById(R.id.lnrAudio);
        rvVideos = (RecyclerView) view.findViewById(R.id.rvVideos);
        // Vertical layout; the scroll listener reads its child count, item count and first visible
        // position to decide on paging.
        linearLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        rvVideos.setLayoutManager(linearLayoutManager);
        rvVideos.setItemAnimator(new DefaultItemAnimator());
        ivProcess = (ImageView) view.findViewById(R.id.ivProcess);
        pvProcess = (ProgressBar) view.findViewById(R.id.pvProcess);
        // uid is taken from the stored login and is not sent by the tasks, which read the id from
        // loginPreference themselves.
        uid = loginPreference.getId();
    }

    private void setListeners() {

        // Every add option opens DemoActivity with action "add" and request code 11; the
        // actionnext extra picks the media kind, and plain text sends none.
        lnrText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent(activity, DemoActivity.class);
                in.putExtra("action", "add");
                startActivityForResult(in, 11);
            }
        });
        lnrGallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent(activity, DemoActivity.class);
                in.putExtra("action", "add");
                in.putExtra("actionnext", "gallery");
                startActivityForResult(in, 11);
            }
        });
        lnrVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent(activity, DemoActivity.class);
                in.putExtra("action", "add");
                in.putExtra("actionnext", "video");
                startActivityForResult(in, 11);
            }
        });
        lnrDocument.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent(activity, DemoActivity.class);
                in.putExtra("action", "add");
                in.putExtra("actionnext", "document");
                startActivityForResult(in, 11);
            }
        });
        lnrAudio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup anchored on the audio row lets the user choose between picking an
                // audio file and recording live.
                PopupMenu pm = new PopupMenu(activity, lnrAudio);
                pm.inflate(R.menu.options_audio);
                pm.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        switch (item.getItemId()) {
                            case R.id.audio_file:
                                Intent in = new Intent(activity, DemoActivity.class);
                                in.putExtra("action", "add");
                                in.putExtra("actionnext", "audio");
                                startActivityForResult(in, 11);
                                return true;
                            // Live recording starts DemoActivity without a request code, so no
                            // result comes back to this fragment for it.
                            case R.id.live_recording:
                                Intent in1 = new Intent(activity, DemoActivity.class);
                                in1.putExtra("action", "add");
                                in1.putExtra("actionnext", "audio1");
                                startActivity(in1);
                                return true;
                        }
                        // Any other menu item is reported as not consumed.
                        return false;
                    }
                });
                pm.show();
            }
        });

        swipe_container.setColorSchemeColors(Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW);
        swipe_container.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A swipe while setRefresh is already set does nothing, leaving the pending
                // request to clear the flag and the spinner.
                if (!setRefresh) {
                    setRefresh = true;
                    if (connectionDetector.isConnectingToInternet())
                        new displaySDP().execute("0", "s");
                    else {
                        // Resetting the flag and the spinner here is needed, because no task will
                        // run to clear them.
                        setRefresh = false;
                        swipe_container.setRefreshing(false);
                        Toast.makeText(activity, "Please check your internet connection", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
        // Loads the next page of posts once the scroll view reaches its bottom
        nestscroll.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Guards against a scroll view with no child, where getChildAt would return null.
                if (v.getChildAt(v.getChildCount() - 1) != null) {
                    // Fires only on a downward scroll that reaches the bottom: with a child 3000
                    // px tall and a 1000 px viewport, scrollY 2000 or more qualifies.
                    if ((scrollY >= (v.getChildAt(v.getChildCount() - 1).getMeasuredHeight() - v.getMeasuredHeight())) &&
                            scrollY > oldScrollY) {
                        visibleItemCount = linearLayoutManager.getChildCount();
                        totalItemCount = linearLayoutManager.getItemCount();
                        pastVisiblesItems = linearLayoutManager.findFirstVisibleItemPosition();
                        Log.e("STUDENT---" + isLoading, visibleItemCount + "--" + pastVisiblesItems + "--" + totalItemCount);
                        if (!isLoading) {
                            // True when the last item is on screen: 10 items, first visible
                            // position 0 and 10 laid-out children gives 10 <= 10.
                            if (totalItemCount <= (visibleItemCount + pastVisiblesItems)) {
                                // Paging needs at least 10 loaded posts, so a first load shorter
                                // than that is taken as the whole wall.
                                if (sdpList.size() >= 10) {
                                    if (!setRefresh) {
                                        setRefresh = true;
                                        if (connectionDetector.isConnectingToInternet()) {
                                            pvProcess.setVisibility(View.VISIBLE);
                                            // The next page is requested after a 2000 ms delay
                                            // with the progress bar showing; LastId is read when
                                            // the runnable runs.
                                            new Handler().postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    new displaySDPMore().execute(LastId, "s");
                                                }
                                            }, 2000);
                                        } else {
                                            setRefresh = false;
                                            swipe_container.setRefreshing(false);
                                            Toast.makeText(activity, "Please check your internet connection", Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                }
                                // Set whether or not a request started, so with fewer than 10
                                // posts bottom scrolls stay idle until a full load clears it.
                                isLoading = true;
                            }
                        }
                    }
                }
            }
        });
    }

    private void updateData1() {
        adapter = new StudentWallpostAdapter(rvVideos, activity, sdpList);
        rvVideos.setAdapter(adapter);
    }

    /**
     * Stores the post id, text and current count for the reply handler, then sends the comment
     * with the logged-in user's id.
     */
    public void insertComment(String s_cid, final String strc, String s_poss) {
        this.s_cid = s_cid;
        this.strc = strc;
        this.s_poss = s_poss;
        new InsertCommnent().execute(strc, s_cid, loginPreference.getId());
    }

    /**
     * Sends one comment for a post and, on success, updates that post's comment count and preview
     * in sdpList before leaving the comment screen.
     */
    public class InsertCommnent extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... args) {
            // Request parameters are the token, comment text, post id, user id and the fixed user
            // type "s".
            SoapObject request = new SoapObject(Webservice.NAMESPACE, Webservice.studentInsertComment);
            PropertyInfo p0 = new PropertyInfo();
            p0.setName("token");
            p0.setValue(Webservice.Token);
            p0.setType(String.class);
            request.addProperty(p0);
            PropertyInfo p1 = new PropertyInfo();
            p1.setName("comment");
            p1.setValue(args[0]);
            p1.setType(String.class);
            request.addProperty(p1);
            PropertyInfo p2 = new PropertyInfo();
            p2.setName("post_id");
            p2.setValue(args[1]);
            p2.setType(String.class);
            request.addProperty(p2);
            PropertyInfo p3 = new PropertyInfo();
            p3.setName("user_id");
            p3.setValue(args[2]);
            p3.setType(String.class);
            request.addProperty(p3);
            PropertyInfo p4 = new PropertyInfo();
            p4.setName("user_type");
            p4.setValue("s");
            p4.setType(String.class);
            request.addProperty(p4);
            // 110 is ksoap2's SOAP 1.1 envelope version, and dotNet switches the serializer to the
            // form .NET services expect.
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(110);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);
            HttpTransportSE androidHttpTransport = new HttpTransportSE(Webservice.STUDENTURL);
            // Network and parse errors are only printed; getResponse then fails or yields nothing,
            // responses stays null and the task returns null.
            try {
                androidHttpTransport.call(Webservice.NAMESPACE + Webservice.studentInsertComment, envelope);
                androidHttpTransport.getServiceConnection().setRequestProperty("Connection", "close");
            } catch (IOException e) {
                e.printStackTrace();
            } catch (XmlPullParserException e) {
                e.printStackTrace();
            }
            SoapPrimitive responses = null;
            try {
                responses = (SoapPrimitive) envelope.getResponse();
            } catch (SoapFault soapFault) {
                soapFault.printStackTrace();
            } catch (Exception e) {
            }
            String res = null;
            if (responses != null)
                res = responses.toString();
            // The transport is reset and its connection closed before returning, whatever the
            // outcome of the call.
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
            // A null reply or the empty JSON array "[]" counts as failure and shows a toast; a
            // JSON reply whose Success is not "1" changes nothing and shows nothing.
            if (result != null && !result.equals("[]")) {
                Log.e("Insertstudentcomment--", "--" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getString("Success").equals("1")) {
                        cco = 1;
                        JSONArray array = jsonObject.getJSONArray("result");
                        JSONObject object = array.getJSONObject(0);
                        // Column1 carries the new comment id, which may arrive as a decimal;
                        // everything from the first dot on is dropped, so "152.0" becomes "152".
                        String c_id = object.getString("Column1");
                        int index = c_id.indexOf(".");
                        if (index > 0)
                            c_id = c_id.substring(0, index);
                        Log.e("C_id", "---" + c_id);
                        // Each post whose id equals the commented post id gets the new count,
                        // text, comment id, the user's image and a "name (stream)" label; s_poss
                        // "4" gives "5". A non-numeric s_poss throws before any field is set and
                        // is swallowed by the catch below.
                        for (int i = 0; i < sdpList.size(); i++) {
                            SDPBean sdpBean = sdpList.get(i);
                            if (sdpBean.getPost_id().equals(s_cid)) {
                                sdpBean.setTotal_comment((Integer.parseInt(s_poss) + 1) + "");
                                sdpBean.setLast_comment(strc);
                                sdpBean.setLast_comment_id(c_id);
                                sdpBean.setImage(loginPreference.getImage());
                                sdpBean.setLast_cooment_user(loginPreference.getFull_name() + " (" + loginPreference.getStreemm() + ")");
                                Log.e("C_id", "---" + sdpBean.getTotal_comment());
                            }
                        }

                        // Hides the keyboard against this fragment's root view, refreshes the
                        // list, then goes back from the comment screen through the host activity.
                        hideKeyboardFrom(activity, view);
                        adapter.notifyDataSetChanged();
                        ((AllMainActivity) getContext()).onBackPressed();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                Toast.makeText(activity, " not success", Toast.LENGTH_SHORT).show();
            }
            super.onPostExecute(result);
        }
    }


    /**
     * Fetches the page of posts after the post id in args[0] for the user type in args[1] and
     * appends it to sdpList; it relies on the adapter already built by a full load.
     */
    private class displaySDPMore extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pvProcess.setVisibility(View.VISIBLE);
        }

        @Override
        protected String doInBackground(String... args) {
            // Builds the same request as the full load; only last_post_id differs, being the
            // caller's LastId instead of "0".
            SoapObject request = new SoapObject(Webservice.NAMESPACE, Webservice.studentDisplayPost);
            PropertyInfo p0 = new PropertyInfo();
            p0.setName("token");
            p0.setValue(Webservice.Token);
            p0.setType(String.class);
            request.addProperty(p0);

            PropertyInfo p1 = new PropertyInfo();
            p1.setName("last_post_id");
            p1.setValue(args[0]);
            p1.setType(String.class);
            request.addProperty(p1);

            PropertyInfo p2 = new PropertyInfo();
            p2.setName("user_id");
            p2.setValue(loginPreference.getId());
            p2.setType(String.class);
            request.addProperty(p2);

            PropertyInfo p3 = new PropertyInfo();
            p3.setName("college_id");
            p3.setValue(loginPreference.getCollege_id());
            p3.setType(String.class);
            request.addProperty(p3);

            PropertyInfo p4 = new PropertyInfo();
            p4.setName("streem_id");
            p4.setValue(loginPreference.getStream_id());
            p4.setType(String.class);
            request.addProperty(p4);

            PropertyInfo p5 = new PropertyInfo();
            p5.setName("sem");
            p5.setValue(loginPreference.getSem());
            p5.setType(String.class);
            request.addProperty(p5);


            PropertyInfo p6 = new PropertyInfo();
            p6.setName("user_type");
            p6.setValue(args[1]);
            p6.setType(String.class);
            request.addProperty(p6);

            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(110);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);
            HttpTransportSE androidHttpTransport = new HttpTransportSE(Webservice.STUDENTURL);
            try {
                androidHttpTransport.call(Webservice.NAMESPACE + Webservice.studentDisplayPost, envelope);
                androidHttpTransport.getServiceConnection().setRequestProperty("Connection", "close");
            } catch (IOException e) {
                e.printStackTrace();
            } catch (XmlPullParserException e) {
                e.printStackTrace();
            }
            SoapPrimitive responses = null;
            try {
                responses = (SoapPrimitive) envelope.getResponse();
            } catch (SoapFault soapFault) {
                soapFault.printStackTrace();
            } catch (Exception e) {
            }
            String res = null;
            if (responses != null)
                res = responses.toString();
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
            // The spinners are hidden first so they clear on every reply; on a null or "[]" reply
            // nothing else changes, so isLoading stays set.
            pvProcess.setVisibility(View.GONE);
            swipe_container.setRefreshing(false);
            if (result != null && !result.equals("[]")) {
                String success = null;
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    success = jsonObject.getString("Success");
                    if (success.equals("1")) {
                        JSONArray array = jsonObject.getJSONArray("result");
                        Gson gson = new Gson();
                        SDPBean bean = new SDPBean();
                        prevLoaded = array.length();
                        for (int i = 0; i < array.length(); i++) {
                            bean = gson.fromJson(array.get(i).toString(), SDPBean.class);
                            // Posts other than type "t" carry a comma-separated files string;
                            // spaces become %20 before the split, so "a b.jpg,c.jpg" gives
                            // "a%20b.jpg" and "c.jpg".
                            if (!bean.getType().equals("t"))
                                bean.setFileList(Arrays.asList(bean.getFiles().replaceAll(" ", "%20").split(",")));
                            // LastId advances with each parsed post and ends on the page's last
                            // one, the anchor for the next request.
                            LastId = bean.getPost_id();
                            sdpList.add(bean);
                        }
                        adapter.notifyDataSetChanged();
                        // isLast is a shared static flag; it is reset here and set again below
                        // when the page is empty.
                        Webservice.isLast = false;
                        // Only a non-empty page clears isLoading and so lets the next bottom
                        // scroll fetch again; an empty page leaves it set.
                        if (array.length() > 0) {
                            try {
                                isLoading = false;
                            } catch (Exception e) {
                            }
                        } else {
                            // An empty page removes the last post and adds it back at the end,
                            // marks isLast and refreshes; reading the last element holds because
                            // paging only starts with at least 10 posts.
                            bean = sdpList.get(sdpList.size() - 1);
                            sdpList.remove(sdpList.size() - 1);
                            sdpList.add(bean);
                            Webservice.isLast = true;
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        // A Success other than "1" is handled like an empty page.
                        SDPBean bean = sdpList.get(sdpList.size() - 1);
                        sdpList.remove(sdpList.size() - 1);
                        sdpList.add(bean);
                        Webservice.isLast = true;
                        adapter.notifyDataSetChanged();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            super.onPostExecute(result);
            // setRefresh is cleared after every reply so a new swipe or scroll page can start.
            setRefresh = false;
            pvProcess.setVisibility(View.GONE);
        }
    }

    /**
     * Loads the page named by args[0] ("0" from every caller here) for the user type in args[1]
     * and replaces the whole wall with it.
     */
    private class displaySDP extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The loader image is brought above the list and plays the animated loader through
            // Glide while the request runs.
            ivProcess.setVisibility(View.VISIBLE);
            ivProcess.bringToFront();
            Glide.with(activity).load(R.raw.splash_loader).into(ivProcess);
        }

        @Override
        protected String doInBackground(String... args) {
            // Parameters are the token, last_post_id, user id, college, stream, semester and user
            // type; the login values are read from loginPreference on the background thread.
            SoapObject request = new SoapObject(Webservice.NAMESPACE, Webservice.studentDisplayPost);
            PropertyInfo p0 = new PropertyInfo();
            p0.setName("token");
            p0.setValue(Webservice.Token);
            p0.setType(String.class);
            request.addProperty(p0);

            PropertyInfo p1 = new PropertyInfo();
            p1.setName("last_post_id");
            p1.setValue(args[0]);
            p1.setType(String.class);
            request.addProperty(p1);

            PropertyInfo p2 = new PropertyInfo();
            p2.setName("user_id");
            p2.setValue(loginPreference.getId());
            p2.setType(String.class);
            request.addProperty(p2);

            PropertyInfo p3 = new PropertyInfo();
            p3.setName("college_id");
            p3.setValue(loginPreference.getCollege_id());
            p3.setType(String.class);
            request.addProperty(p3);

            PropertyInfo p4 = new PropertyInfo();
            p4.setName("streem_id");
            p4.setValue(loginPreference.getStream_id());
            p4.setType(String.class);
            request.addProperty(p4);

            PropertyInfo p5 = new PropertyInfo();
            p5.setName("sem");
            p5.setValue(loginPreference.getSem());
            p5.setType(String.class);
            request.addProperty(p5);

            PropertyInfo p6 = new PropertyInfo();
            p6.setName("user_type");
            p6.setValue(args[1]);
            p6.setType(String.class);
            request.addProperty(p6);

            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(110);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);
            HttpTransportSE androidHttpTransport = new HttpTransportSE(Webservice.STUDENTURL);
            try {
                androidHttpTransport.call(Webservice.NAMESPACE + Webservice.studentDisplayPost, envelope);
                androidHttpTransport.getServiceConnection().setRequestProperty("Connection", "close");
            } catch (IOException e) {
                e.printStackTrace();
            } catch (XmlPullParserException e) {
                e.printStackTrace();
            }
            SoapPrimitive responses = null;
            try {
                responses = (SoapPrimitive) envelope.getResponse();
            } catch (SoapFault soapFault) {
                soapFault.printStackTrace();
            } catch (Exception e) {
            }
            String res = null;
            if (responses != null)
                res = responses.toString();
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
            ivProcess.setVisibility(View.GONE);
            swipe_container.setRefreshing(false);
            if (result != null && !result.equals("[]")) {
                String success = null;
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    success = jsonObject.getString("Success");
                    if (success.equals("1")) {
                        swipe_container.setVisibility(View.VISIBLE);
                        lnr_postadd.setVisibility(View.VISIBLE);
                        // The old posts are dropped only once a successful reply has arrived, so a
                        // failed refresh keeps the current wall.
                        if (sdpList.size() > 0) {
                            sdpList.clear();
                            prevLoaded = 0;
                        }
                        JSONArray array = jsonObject.getJSONArray("result");
                        Gson gson = new Gson();
                        SDPBean bean = new SDPBean();
                        // The database's stored posts are deleted on every successful full load,
                        // before the new ones are parsed.
                        dataHelper.deletePostAll();
                        for (int i = 0; i < array.length(); i++) {
                            bean = gson.fromJson(array.get(i).toString(), SDPBean.class);
                            LastId = bean.getPost_id();
                            if (!bean.getType().equals("t"))
                                bean.setFileList(Arrays.asList(bean.getFiles().replaceAll(" ", "%20").split(",")));

                            sdpList.add(bean);
                        }
                        // A non-empty result gets a new adapter; an empty one only notifies an
                        // existing adapter, which then shows nothing.
                        if (sdpList.size() > 0) {
                            updateData();
                        } else if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                    } else if (success.equals("2")) {
                        lnr_msg.setVisibility(View.VISIBLE);
                        lnr_postadd.setVisibility(View.GONE);
                        swipe_container.setVisibility(View.GONE);
                    } else {
                        Toast.makeText(activity, "No more post", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            super.onPostExecute(result);
            // These resets run after every reply, failed or not, so a full load always reopens
            // paging.
            setRefresh = false;
            try {
                isLoading = false;
            } catch (Exception e) {
            }
            // isLast follows the wall size after the load: 7 posts set it to true, 10 or more set
            // it to false.
            if (sdpList.size() < 10)
                Webservice.isLast = true;
            else
                Webservice.isLast = false;
        }
    }

    /**
     * Attaches a fresh adapter over sdpList; since it holds the list itself, later in-place edits
     * only need notifyDataSetChanged.
     */
    private void updateData() {
        adapter = new StudentWallpostAdapter(rvVideos, activity, sdpList);
        rvVideos.setAdapter(adapter);
    }

    /**
     * position must be a valid index into sdpList, and total_comment must be numeric or parseInt
     * throws.
     */
    public void updateDeleteComment(String cId, int position, String postId) {
        SDPBean sdpBean = sdpList.get(position);
        int totaal = Integer.parseInt(sdpBean.getTotal_comment());
        int ii = totaal - 1;
        // The count is decremented and clamped at zero, so "3" becomes "2" and "0" stays "0".
        sdpBean.setTotal_comment(ii < 0 ? "0" : "" + ii);
        // The post's preview fields are cleared only when the deleted comment is the one being
        // previewed. Matching is on postId as passed, where AllMainActivity passes the comment id.
        if (sdpBean.getLast_comment_id().equals(postId)) {
            sdpBean.setLast_comment("");
            sdpBean.setLast_comment_id("");
            sdpBean.setLast_cooment_user("");
            sdpBean.setImage("");
        }
        sdpList.set(position, sdpBean);
        adapter.notifyDataSetChanged();
    }


    /**
     * Changes only the preview text, and only when the edited comment is the one the post
     * previews; the comment count is untouched.
     */
    public void updateEditedComment(String cId, int position, String postId, String comment) {
        SDPBean sdpBean = sdpList.get(position);
        if (sdpBean.getLast_comment_id().equals(postId))
            sdpBean.setLast_comment(comment);
        sdpList.set(position, sdpBean);
        adapter.notifyDataSetChanged();
    }

    /**
     * Hides the soft keyboard for the window that holds the given view; being static, it needs no
     * fragment instance.
     */
    public static void hideKeyboardFrom(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

}

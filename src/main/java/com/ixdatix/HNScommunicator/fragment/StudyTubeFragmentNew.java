/*
 * Shows a scrolling list of study videos for the user stored in LoginPreference, fetched from a
 * SOAP web service, plus a pop-up panel of subjects that filters that list. Each request runs in
 * an AsyncTask: its background step builds a SOAP call from preference values and returns the raw
 * reply string, and its onPostExecute parses the JSON with Gson into two parallel lists, vdList
 * (given to the adapter) and MainList. Paging uses a cursor: LastId holds the video_id of the last
 * item received and is sent as last_id when the adapter asks for more, CLastId holds the chosen
 * subject, and lastid tells the tasks whether to replace the list ("0") or append to it. The
 * swipe, load-more and filter paths set setRefresh before a request and every task's onPostExecute
 * clears it, so swipe refresh and load-more stay idle while it is set. onCreateView must run
 * before onResume, because it creates the lists, views and connection checker that everything else
 * uses.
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
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.gson.Gson;
import com.ixdatix.HNScommunicator.R;
import com.ixdatix.action.ConnectionDetector;
import com.ixdatix.action.Webservice;
import com.ixdatix.adapter.OnLoadMoreListener;
import com.ixdatix.adapter.StudyAdapterNew;
import com.ixdatix.adapter.SubAdapterVideo;
import com.ixdatix.bean.StudyBean;
import com.ixdatix.bean.StudySubBean;
import com.ixdatix.preference.LoginPreference;

import java.io.IOException;
import java.util.ArrayList;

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
 * Views, lists and cursors are kept in fields so the task callbacks, which run on the main thread,
 * can update them directly.
 */
public class StudyTubeFragmentNew extends Fragment {
    private View view;
    private Activity activity;

    /**
     * Recreated by updateData each time the list is replaced; the append branch of
     * AsyncVideListNew only notifies it.
     */
    private StudyAdapterNew videoAdapter;
    /**
     * Built afresh each time the subject panel opens, over the current catList.
     */
    private SubAdapterVideo categoryAdapterVideo;

    private LoginPreference loginPreference;
    private ConnectionDetector connectionDetector;

    private SwipeRefreshLayout swipeRefreshLayout;
    private ProgressBar pvProcess;
    private ImageView ivProcess;
    private FloatingActionButton fbCat;
    /**
     * rvVideos shows the videos; rvPostLike shows the subjects inside the cvLike panel.
     */
    private RecyclerView rvVideos, rvPostLike;
    /**
     * Pop-up panel holding rvPostLike; it is shown by updateData2 and hidden by closeCatDialog,
     * including when the panel itself is tapped.
     */
    private LinearLayout cvLike;

    /**
     * Subjects for the panel, with a "Home" entry whose id is "0" always placed first by
     * AsyncCatList.
     */
    private ArrayList<StudySubBean> catList;
    /**
     * Both lists receive the same beans in the same order and are cleared together; only vdList is
     * handed to the adapter.
     */
    private ArrayList<StudyBean> vdList, MainList;

    /**
     * Set only by registerReceiver.
     */
    private IntentFilter intentFilter;
    private BroadcastReceiver broadcastReceiver;

    /**
     * LastId is the video_id of the last bean parsed and is sent as last_id on the next load-more;
     * it stays null until a reply arrives or a swipe sets it to "0". CLastId is the chosen subject
     * id, "0" until filterData changes it.
     */
    private String LastId, CLastId = "0";
    /**
     * "0" means the next reply replaces the list and uses the full-screen loader; load-more sets
     * it to LastId so the reply is appended, and loadSearchData sets it to the searched id.
     */
    private String lastid = "0";
    /**
     * True while a swipe, load-more or filter request is running; checked by onRefresh and
     * onLoadMore.
     */
    private boolean setRefresh = false;
    /**
     * Reset to 0 whenever the list is replaced; load-more only runs while it differs from
     * vdList.size().
     */
    private int prevLoaded = 0;
    private AdView adView;

    public StudyTubeFragmentNew() {
        // Required empty public constructor
    }

    @Override
    public void onResume() {
        super.onResume();

        // connectionDetector exists here because onCreateView, which creates it, runs before
        // onResume.
        if (connectionDetector.isConnectingToInternet()) {
            // The first page is fetched only when a list is empty, so returning to the fragment
            // keeps what is loaded; a nonzero Webservice.global_search skips it, leaving the fetch
            // to a search.
            if (vdList == null || vdList.size() <= 0 || MainList == null || MainList.size() <= 0) {
                if (Webservice.global_search == 0) {
                    lastid = "0";
                    // Sends last_id "0" and sub_id "0", the same id the "Home" subject carries.
                    new AsyncVideListNew().execute("0", "0");
                }
            }
            // Subjects are fetched once, and again on a later resume only if the earlier fetch
            // left the list empty.
            if (catList == null || catList.size() <= 0)
                new AsyncCatList().execute();
        } else {
            Toast.makeText(activity, "Please check your internet connection", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Runs a search for cat_id; the lists are cleared here because lastid becomes cat_id, so
     * unless cat_id is "0" the search task appends rather than clears.
     */
    public void loadSearchData(String cat_id) {
        if (connectionDetector.isConnectingToInternet()) {
            this.vdList.clear();
            this.MainList.clear();

            lastid = cat_id;
            // The first argument is sent as last_id and the second as cat_id, so cat_id travels as
            // last_id and cat_id is "0".
            new AsyncVideListSearch().execute(cat_id, "0");
        } else {
            Toast.makeText(activity, "Please check your internet connection", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Listens for the REFRESH_SELECT broadcast and rebuilds the adapter over the current vdList
     * when its "flag" extra is true; a missing extra counts as false.
     */
    public void registerReceiver() {
        intentFilter = new IntentFilter("com.ixdatix.HNScommunicator.REFRESH_SELECT");
        broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The action is compared even though the filter admits only this action.
                if (intent.getAction().equals("com.ixdatix.HNScommunicator.REFRESH_SELECT")) {
                    boolean flag = intent.getBooleanExtra("flag", false);
                    if (flag)
                        updateData();
                }
            }
        };
        // Registered on the activity, not the fragment, so the receiver belongs to the activity
        // context.
        activity.registerReceiver(broadcastReceiver, intentFilter);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_your_tube, container, false);
        // activity must be set before initVariables, because LoginPreference and
        // ConnectionDetector are built from it.
        activity = getActivity();

        // Order matters: lists and the connection checker first, then the views, then listeners
        // that use both.
        initVariables();
        initComponents();
        setListeners();
        // Initialize ads and load the banner
        MobileAds.initialize(activity,
                getString(R.string.app_advertise_id));
        // Banner ad after the SDK is initialised with the app id from resources; the request marks
        // one device as a test device.
        adView = (AdView) view.findViewById(R.id.ad_view);
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build();
        adView.loadAd(adRequest);
        return view;
    }

    /**
     * Creates the empty lists that every task and listener assumes are non-null.
     */
    private void initVariables() {
        catList = new ArrayList<>();
        vdList = new ArrayList<>();
        MainList = new ArrayList<>();
        loginPreference = new LoginPreference(activity);
        connectionDetector = new ConnectionDetector(activity);
    }

    /**
     * Looks up the views and gives both recycler views a vertical list layout.
     */
    private void initComponents() {
        pvProcess = (ProgressBar) view.findViewById(R.id.pvProcess);
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_container);
        ivProcess = (ImageView) view.findViewById(R.id.ivProcess);
        fbCat = (FloatingActionButton) view.findViewById(R.id.fbCat);
        rvVideos = (RecyclerView) view.findViewById(R.id.rvVideos);
        rvVideos.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        rvVideos.setItemAnimator(new DefaultItemAnimator());

        cvLike = (LinearLayout) view.findViewById(R.id.cvLike);
        rvPostLike = (RecyclerView) view.findViewById(R.id.rvPostLike);
        rvPostLike.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        rvPostLike.setItemAnimator(new DefaultItemAnimator());
    }

    private void setListeners() {
        // The refresh spinner cycles through these four colours.
        swipeRefreshLayout.setColorSchemeColors(Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // setRefresh stops a second swipe from starting another request while one is
                // running. The refresh asks for the chosen subject, CLastId.
                if (!setRefresh) {
                    setRefresh = true;

                    if (connectionDetector.isConnectingToInternet()) {
                        // Both cursors go back to "0", so AsyncVideListNew shows the full-screen
                        // loader, clears both lists and rebuilds the adapter instead of appending.
                        vdList.clear();
                        MainList.clear();
                        lastid = "0";
                        LastId = "0";
                        new AsyncVideListNew().execute(LastId, CLastId);
                    } else {
                        // Without clearing the flag and the spinner offline, setRefresh would stay
                        // true and block every later swipe and load-more.
                        setRefresh = false;
                        swipeRefreshLayout.setRefreshing(false);
                        Toast.makeText(activity, "Please check your internet connection", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        fbCat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the subject panel.
                updateData2();
            }
        });

        cvLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeCatDialog();
            }
        });
    }

    /**
     * Fetches the first page for one subject, used by filterData: last_id is always "0", sub_id is
     * params[0], and a successful reply always replaces both lists, whatever lastid holds.
     */
    private class AsyncVideList extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            ivProcess.setVisibility(View.VISIBLE);
            Glide.with(activity)
                    .load(R.raw.splash_loader)
                    .into(ivProcess);
        }

        @Override
        protected String doInBackground(String... params) {
            // Each PropertyInfo adds one named string argument to the SOAP operation; the names
            // are sent exactly as written.
            SoapObject request = new SoapObject(Webservice.NAMESPACE, Webservice.displayStudyVideoForAndroid);
            PropertyInfo propertyInfo = new PropertyInfo();
            propertyInfo.setName("token");
            propertyInfo.setValue(Webservice.Token);
            propertyInfo.setType(String.class);
            request.addProperty(propertyInfo);

            PropertyInfo propertyInfo1 = new PropertyInfo();
            propertyInfo1.setName("streem_id");
            propertyInfo1.setValue(loginPreference.getStream_id());
            propertyInfo1.setType(String.class);
            request.addProperty(propertyInfo1);

            PropertyInfo propertyInfo2 = new PropertyInfo();
            propertyInfo2.setName("college_id");
            propertyInfo2.setValue(loginPreference.getCollege_id());
            propertyInfo2.setType(String.class);
            request.addProperty(propertyInfo2);

            PropertyInfo propertyInfo3 = new PropertyInfo();
            propertyInfo3.setName("sem");
            propertyInfo3.setValue(loginPreference.getSem());
            propertyInfo3.setType(String.class);
            request.addProperty(propertyInfo3);

            PropertyInfo propertyInfo4 = new PropertyInfo();
            propertyInfo4.setName("last_id");
            propertyInfo4.setValue("0");
            propertyInfo4.setType(String.class);
            request.addProperty(propertyInfo4);

            PropertyInfo propertyInfo5 = new PropertyInfo();
            propertyInfo5.setName("sub_id");
            propertyInfo5.setValue(params[0]);
            propertyInfo5.setType(String.class);
            request.addProperty(propertyInfo5);

            PropertyInfo propertyInfo6 = new PropertyInfo();
            propertyInfo6.setName("user_id");
            propertyInfo6.setValue(loginPreference.getId());
            propertyInfo6.setType(String.class);
            request.addProperty(propertyInfo6);

            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            // Tells ksoap2 to encode the body in the form .NET web services expect.
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);

            HttpTransportSE httpTransportSE = new HttpTransportSE(Webservice.URL);
            try {
                // Network and parse errors are only printed, so a failed call falls through to
                // getResponse with no response set.
                httpTransportSE.call(Webservice.NAMESPACE + Webservice.displayStudyVideoForAndroid, envelope);
                httpTransportSE.getServiceConnection().setRequestProperty("Connection", "close");
            } catch (IOException e) {
                e.printStackTrace();
            } catch (XmlPullParserException e) {
                e.printStackTrace();
            }

            SoapPrimitive soapPrimitive = null;
            try {
                // Anything other than a primitive reply, including a fault or no reply at all,
                // lands in a catch and leaves soapPrimitive null, so the task returns null.
                soapPrimitive = (SoapPrimitive) envelope.getResponse();
            } catch (SoapFault soapFault) {
                soapFault.printStackTrace();
            } catch (Exception e) {
            }

            String response = null;
            if (soapPrimitive != null)
                response = soapPrimitive.toString();

            // The transport is reset and its connection closed after every call, successful or
            // not.
            httpTransportSE.reset();
            try {
                httpTransportSE.getServiceConnection().disconnect();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return response;
        }

        @Override
        protected void onPostExecute(String s) {
            ivProcess.setVisibility(View.GONE);
            swipeRefreshLayout.setRefreshing(false);
            // A null reply or an empty array leaves the lists as they are; the loaders are hidden
            // above either way.
            if (s != null && !s.equals("[]")) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // Only Success "1" is acted on; any other value leaves the lists untouched.
                    if (jsonObject.getString("Success").equals("1")) {
                        if (vdList.size() > 0) {
                            vdList.clear();
                            prevLoaded = 0;
                        }
                        if (MainList.size() > 0)
                            MainList.clear();

                        JSONArray jsonArray = jsonObject.getJSONArray("result");
                        Gson gson = new Gson();
                        StudyBean videoBean;
                        for (int i = 0; i < jsonArray.length(); i++) {
                            videoBean = gson.fromJson(jsonArray.get(i).toString(), StudyBean.class);
                            // Overwritten on each item, so it ends as the last item's id: a page
                            // whose final video has video_id "120" makes the next load-more send
                            // last_id "120".
                            LastId = videoBean.getVideo_id();
                            MainList.add(videoBean);
                            vdList.add(videoBean);
                        }
                        // Builds a new adapter over the refilled vdList.
                        updateData();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            super.onPostExecute(s);
            // Clears the flag filterData set, which re-enables swipe and load-more.
            setRefresh = false;
        }
    }

    /**
     * Fetches the subjects for the stored stream and semester into catList; nothing is shown until
     * the panel is opened.
     */
    private class AsyncCatList extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {
            SoapObject request = new SoapObject(Webservice.NAMESPACE, Webservice.displayStreemAndSemWiseSubject);
            PropertyInfo propertyInfo = new PropertyInfo();
            propertyInfo.setName("token");
            propertyInfo.setValue(Webservice.Token);
            propertyInfo.setType(String.class);
            request.addProperty(propertyInfo);

            PropertyInfo propertyInfo1 = new PropertyInfo();
            propertyInfo1.setName("streem_id");
            propertyInfo1.setValue(loginPreference.getStream_id());
            propertyInfo1.setType(String.class);
            request.addProperty(propertyInfo1);

            PropertyInfo propertyInfo2 = new PropertyInfo();
            propertyInfo2.setName("sem");
            propertyInfo2.setValue(loginPreference.getSem());
            propertyInfo2.setType(String.class);
            request.addProperty(propertyInfo2);

            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);

            HttpTransportSE httpTransportSE = new HttpTransportSE(Webservice.URL);
            try {
                httpTransportSE.call(Webservice.NAMESPACE + Webservice.displayStreemAndSemWiseSubject, envelope);
                httpTransportSE.getServiceConnection().setRequestProperty("Connection", "close");
            } catch (IOException e) {
                e.printStackTrace();
            } catch (XmlPullParserException e) {
                e.printStackTrace();
            }

            SoapPrimitive soapPrimitive = null;
            try {
                soapPrimitive = (SoapPrimitive) envelope.getResponse();
            } catch (SoapFault soapFault) {
                soapFault.printStackTrace();
            } catch (Exception e) {
            }

            String response = null;
            if (soapPrimitive != null)
                response = soapPrimitive.toString();

            httpTransportSE.reset();
            try {
                httpTransportSE.getServiceConnection().disconnect();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return response;
        }

        @Override
        protected void onPostExecute(String s) {
            if (s != null && !s.equals("[]")) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    if (jsonObject.getString("Success").equals("1")) {
                        if (catList.size() > 0)
                            catList.clear();
                        // "Home" with id "0" is prepended, so choosing it makes filterData request
                        // sub_id "0", as onResume does.
                        catList.add(new StudySubBean("0", "Home"));
                        JSONArray jsonArray = jsonObject.getJSONArray("result");
                        Gson gson = new Gson();
                        StudySubBean videoBean;
                        for (int i = 0; i < jsonArray.length(); i++) {
                            videoBean = gson.fromJson(jsonArray.get(i).toString(), StudySubBean.class);
                            catList.add(videoBean);
                        }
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
     * Search request used by loadSearchData; unlike the other video tasks it sends last_id, cat_id
     * and user_id only, with no stream, college or semester.
     */
    private class AsyncVideListSearch extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            ivProcess.setVisibility(View.VISIBLE);
            Glide.with(activity)
                    .load(R.raw.splash_loader)
                    .into(ivProcess);
        }

        @Override
        protected String doInBackground(String... params) {
            SoapObject request = new SoapObject(Webservice.NAMESPACE, Webservice.displayStudyVideoForAndroid);
            PropertyInfo propertyInfo = new PropertyInfo();
            propertyInfo.setName("token");
            propertyInfo.setValue(Webservice.Token);
            propertyInfo.setType(String.class);
            request.addProperty(propertyInfo);

            PropertyInfo propertyInfo1 = new PropertyInfo();
            propertyInfo1.setName("last_id");
            propertyInfo1.setValue(params[0]);
            propertyInfo1.setType(String.class);
            request.addProperty(propertyInfo1);

            PropertyInfo propertyInfo3 = new PropertyInfo();
            propertyInfo3.setName("cat_id");
            propertyInfo3.setValue(params[1]);
            propertyInfo3.setType(String.class);
            request.addProperty(propertyInfo3);

            PropertyInfo propertyInfo5 = new PropertyInfo();
            propertyInfo5.setName("user_id");
            propertyInfo5.setValue(loginPreference.getId());
            propertyInfo5.setType(String.class);
            request.addProperty(propertyInfo5);

            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);

            HttpTransportSE httpTransportSE = new HttpTransportSE(Webservice.URL);
            try {
                httpTransportSE.call(Webservice.NAMESPACE + Webservice.displayStudyVideoForAndroid, envelope);
                httpTransportSE.getServiceConnection().setRequestProperty("Connection", "close");
            } catch (IOException e) {
                e.printStackTrace();
            } catch (XmlPullParserException e) {
                e.printStackTrace();
            }

            SoapPrimitive soapPrimitive = null;
            try {
                soapPrimitive = (SoapPrimitive) envelope.getResponse();
            } catch (SoapFault soapFault) {
                soapFault.printStackTrace();
            } catch (Exception e) {
            }

            String response = null;
            if (soapPrimitive != null)
                response = soapPrimitive.toString();

            httpTransportSE.reset();
            try {
                httpTransportSE.getServiceConnection().disconnect();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return response;
        }

        @Override
        protected void onPostExecute(String s) {
            ivProcess.setVisibility(View.GONE);
            swipeRefreshLayout.setRefreshing(false);
            if (s != null && !s.equals("[]")) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    if (jsonObject.getString("Success").equals("1")) {
                        // Lists are cleared here only when lastid is "0"; otherwise results are
                        // appended to what loadSearchData already emptied.
                        if (lastid.equals("0")) {
                            if (vdList.size() > 0) {
                                vdList.clear();
                                prevLoaded = 0;
                            }
                            if (MainList.size() > 0)
                                MainList.clear();
                        }
                        JSONArray jsonArray = jsonObject.getJSONArray("result");
                        Gson gson = new Gson();
                        StudyBean videoBean;
                        for (int i = 0; i < jsonArray.length(); i++) {
                            videoBean = gson.fromJson(jsonArray.get(i).toString(), StudyBean.class);
                            LastId = videoBean.getVideo_id();
                            MainList.add(videoBean);
                            vdList.add(videoBean);
                        }
                        updateData();
                        Log.e("Yourtube", MainList.size() + "---" + vdList.size());
                    } else {
                        // A reply that parses but has another Success value shows this message; a
                        // null or "[]" reply shows nothing.
                        Toast.makeText(activity, "No data found", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            super.onPostExecute(s);
            setRefresh = false;
            // Resetting global_search lets a later onResume with empty lists load the default
            // first page again.
            Webservice.global_search = 0;
        }
    }

    /**
     * Replaces the adapter over vdList and attaches the load-more handler that appends the next
     * page after LastId for subject CLastId.
     */
    public void updateData() {
        videoAdapter = new StudyAdapterNew(rvVideos, activity, vdList);
        rvVideos.setAdapter(videoAdapter);
        videoAdapter.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Load-more needs at least 15 items, so a shorter first page never pages, and is
                // ignored while any request is running.
                if (vdList.size() >= 15 && !setRefresh) {
                    if (prevLoaded != vdList.size()) {
                        setRefresh = true;
                        if (connectionDetector.isConnectingToInternet()) {
                            pvProcess.setVisibility(View.VISIBLE);
                            // The task is created before the delay, so its catId is the subject
                            // chosen at scroll time; if filterData changes CLastId during the two
                            // seconds, the reply is dropped.
                            final AsyncVideListNew more = new AsyncVideListNew();
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // lastid takes the cursor before execute, so onPreExecute
                                    // shows the small progress bar and onPostExecute appends
                                    // instead of replacing.
                                    lastid = LastId;
                                    more.execute(LastId, CLastId);
                                }
                            }, 2000);
                        } else {
                            // Offline, setLoaded lets the adapter ask for more again, and clearing
                            // the flag keeps later swipes and loads possible.
                            setRefresh = false;
                            videoAdapter.setLoaded();
                            swipeRefreshLayout.setRefreshing(false);
                            Toast.makeText(activity, "Please check your internet connection", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }
        });
    }

    /**
     * Fetches one page for the current user and subject, either replacing the list or appending to
     * it depending on lastid; params are last_id then sub_id.
     */
    private class AsyncVideListNew extends AsyncTask<String, String, String> {
        /**
         * The category shown when the task was made; a reply that comes after another category
         * was picked is dropped.
         */
        private final String catId = CLastId;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The full-screen animated loader is used for a first page, the small progress bar for
            // an appended one.
            if (lastid.equals("0")) {
                ivProcess.setVisibility(View.VISIBLE);
                Glide.with(activity)
                        .load(R.raw.splash_loader)
                        .into(ivProcess);
            } else pvProcess.setVisibility(View.VISIBLE);
        }

        @Override
        protected String doInBackground(String... params) {
            SoapObject request = new SoapObject(Webservice.NAMESPACE, Webservice.displayStudyVideoForAndroid);
            PropertyInfo propertyInfo = new PropertyInfo();
            propertyInfo.setName("token");
            propertyInfo.setValue(Webservice.Token);
            propertyInfo.setType(String.class);
            request.addProperty(propertyInfo);

            PropertyInfo propertyInfo1 = new PropertyInfo();
            propertyInfo1.setName("last_id");
            propertyInfo1.setValue(params[0]);
            propertyInfo1.setType(String.class);
            request.addProperty(propertyInfo1);

            PropertyInfo propertyInfo2 = new PropertyInfo();
            propertyInfo2.setName("user_id");
            propertyInfo2.setValue(loginPreference.getId());
            propertyInfo2.setType(String.class);
            request.addProperty(propertyInfo2);

            PropertyInfo propertyInfo3 = new PropertyInfo();
            propertyInfo3.setName("streem_id");
            propertyInfo3.setValue(loginPreference.getStream_id());
            propertyInfo3.setType(String.class);
            request.addProperty(propertyInfo3);

            PropertyInfo propertyInfo4 = new PropertyInfo();
            propertyInfo4.setName("college_id");
            propertyInfo4.setValue(loginPreference.getCollege_id());
            propertyInfo4.setType(String.class);
            request.addProperty(propertyInfo4);

            PropertyInfo propertyInfo5 = new PropertyInfo();
            propertyInfo5.setName("sem");
            propertyInfo5.setValue(loginPreference.getSem());
            propertyInfo5.setType(String.class);
            request.addProperty(propertyInfo5);

            PropertyInfo propertyInfo7 = new PropertyInfo();
            propertyInfo7.setName("sub_id");
            propertyInfo7.setValue(params[1]);
            propertyInfo7.setType(String.class);
            request.addProperty(propertyInfo7);

            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);

            HttpTransportSE httpTransportSE = new HttpTransportSE(Webservice.URL);
            try {
                httpTransportSE.call(Webservice.NAMESPACE + Webservice.displayStudyVideoForAndroid, envelope);
                httpTransportSE.getServiceConnection().setRequestProperty("Connection", "close");
            } catch (IOException e) {
                e.printStackTrace();
            } catch (XmlPullParserException e) {
                e.printStackTrace();
            }

            SoapPrimitive soapPrimitive = null;
            try {
                soapPrimitive = (SoapPrimitive) envelope.getResponse();
            } catch (SoapFault soapFault) {
                soapFault.printStackTrace();
            } catch (Exception e) {
            }

            String response = null;
            if (soapPrimitive != null)
                response = soapPrimitive.toString();

            httpTransportSE.reset();
            try {
                httpTransportSE.getServiceConnection().disconnect();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return response;
        }

        @Override
        protected void onPostExecute(String s) {
            if (lastid.equals("0"))
                ivProcess.setVisibility(View.GONE);
            else pvProcess.setVisibility(View.GONE);

            swipeRefreshLayout.setRefreshing(false);
            // Besides empty replies, a reply is dropped when the subject changed after this task
            // was created, so an older page never mixes into a newer list.
            if (s != null && !s.equals("[]") && catId.equals(CLastId)) {
                try {
                    Log.e("StudyTube", "---" + s);
                    JSONObject jsonObject = new JSONObject(s);
                    if (jsonObject.getString("Success").equals("1")) {
                        // Replace mode: the lists are emptied before parsing, and prevLoaded
                        // resets with vdList.
                        if (lastid.equals("0")) {
                            if (vdList.size() > 0) {
                                vdList.clear();
                                prevLoaded = 0;
                            }
                            if (MainList.size() > 0)
                                MainList.clear();
                        }

                        JSONArray jsonArray = jsonObject.getJSONArray("result");
                        Gson gson = new Gson();
                        StudyBean videoBean;
                        // Replace mode rebuilds the adapter through updateData; append mode keeps
                        // the adapter and only notifies it of the added items.
                        if (lastid.equals("0")) {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                videoBean = gson.fromJson(jsonArray.get(i).toString(), StudyBean.class);
                                LastId = videoBean.getVideo_id();
                                MainList.add(videoBean);
                                vdList.add(videoBean);
                            }
                            updateData();
                        } else {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                videoBean = gson.fromJson(jsonArray.get(i).toString(), StudyBean.class);
                                LastId = videoBean.getVideo_id();
                                MainList.add(videoBean);
                                vdList.add(videoBean);
                            }
                            videoAdapter.notifyDataSetChanged();
                            // setLoaded runs only when the page had items, so after an empty page
                            // the adapter is not told the load finished.
                            if (jsonArray.length() > 0)
                                videoAdapter.setLoaded();
                        }
                        Log.e("Yourtube", MainList.size() + "---" + vdList.size());
                    } else {
                        // A reply that parses but has another Success value shows this message; a
                        // null, empty or stale reply shows nothing.
                        Toast.makeText(activity, "No data found", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            super.onPostExecute(s);
            // Cleared on every outcome, including a null or discarded reply, so later swipes and
            // loads aren't blocked.
            setRefresh = false;
        }
    }

    /**
     * Shows the subject panel and fills it from catList, which is empty if AsyncCatList has not
     * yet succeeded.
     */
    private void updateData2() {
        Webservice.open_dialog = 1;
        // X scale stays 1 while Y grows from 0 to 1 about the bottom-right corner, so over 300 ms
        // the panel unfolds upward from its bottom edge.
        ScaleAnimation anim = new ScaleAnimation(1f, 1f, 0f, 1f, Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 1.0f);
        anim.setDuration(300);
        cvLike.startAnimation(anim);
        cvLike.setVisibility(View.VISIBLE);

        // A new adapter on every open picks up any change to catList; it is given this fragment as
        // well.
        categoryAdapterVideo = new SubAdapterVideo(activity, catList, this);
        rvPostLike.setAdapter(categoryAdapterVideo);
    }

    /**
     * Hides the subject panel; it is public, so code outside this class can also close the panel.
     */
    public void closeCatDialog() {
        Webservice.open_dialog = 0;
        // The reverse of the opening animation: Y shrinks from 1 to 0 toward the bottom edge.
        ScaleAnimation anim = new ScaleAnimation(1f, 1f, 1f, 0f, Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 1.0f);
        anim.setDuration(300);
        cvLike.startAnimation(anim);
        cvLike.setVisibility(View.GONE);
    }

    /**
     * Switches to subject catID: the shown list is emptied, the panel closed, and the first page
     * for that subject fetched with AsyncVideList.
     */
    public void filterData(String catID, String catName) {
        vdList.clear();
        MainList.clear();
        // The adapter exists only after updateData has run once, so it may still be null here.
        if (videoAdapter != null) {
            videoAdapter.notifyDataSetChanged();
        }
        // Set before the request so replies still pending for the previous subject fail the catId
        // check, and later swipes and load-mores use this subject.
        CLastId = catID;
        closeCatDialog();

        if (connectionDetector.isConnectingToInternet()) {
            // Blocks swipe and load-more until AsyncVideList's onPostExecute clears it; when
            // offline the flag is not set and the list stays empty.
            setRefresh = true;
            new AsyncVideList().execute(catID);
        } else {
            Toast.makeText(activity, "Please check your internet connection", Toast.LENGTH_SHORT).show();
        }
    }
}

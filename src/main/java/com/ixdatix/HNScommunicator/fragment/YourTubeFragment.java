/*
 * Shows a paged, category-filtered list of videos fetched from a SOAP service, with a banner ad, a
 * pull-to-refresh gesture and a category panel that slides up. Each fetch runs in an AsyncTask
 * that sends the global token and usually a last_id cursor, a cat_id and the logged-in user's id,
 * then reads back a JSON string and, when its Success is "1", copies the rows into vdList and
 * MainList. Three string fields hold the paging state: lastid "0" marks a first page that replaces
 * the lists and rebuilds the adapter while any other value marks a page appended to them, LastId
 * keeps the last row's video id for the next page, and CLastId is the chosen category. The boolean
 * setRefresh is set while a swipe, scroll or category fetch runs, swipe and scroll skip their
 * fetch while it is true, and each video task clears it when it finishes. onCreateView must run
 * first, because the listeners and tasks use the views and helpers it sets up.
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
import com.ixdatix.HNScommunicator.HomeVideosActivity;
import com.ixdatix.HNScommunicator.R;
import com.ixdatix.action.ConnectionDetector;
import com.ixdatix.action.Webservice;
import com.ixdatix.adapter.CategoryAdapterVideo;
import com.ixdatix.adapter.OnLoadMoreListener;
import com.ixdatix.adapter.VideoAdapterNew;
import com.ixdatix.bean.VideoBean;
import com.ixdatix.bean.VideoCatBean;
import com.ixdatix.preference.LoginPreference;
import com.ixdatix.preference.UserPreference;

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
 * The category adapter receives this fragment in updateData2, which gives a panel row a way to
 * reach the public filterData and closeCatDialog.
 */
public class YourTubeFragment extends Fragment {

    private View view;
    private Activity activity;
    private AdView adView;
    private LoginPreference loginPreference;
    private ConnectionDetector connectionDetector;
    /**
     * Categories for the panel; after a successful AsyncCatList its first entry is a built-in
     * "Home" with id "0".
     */
    private ArrayList<VideoCatBean> catList;
    /**
     * Rows the adapter shows. updateData passes this same list object to VideoAdapterNew, so later
     * changes appear only after notifyDataSetChanged or a new adapter.
     */
    private ArrayList<VideoBean> vdList;
    /**
     * Filled and cleared alongside vdList with the same rows; onResume treats either list being
     * empty as needing a first page.
     */
    private ArrayList<VideoBean> MainList;
    /**
     * Small progress bar shown while a later page is appended.
     */
    private ProgressBar pvProcess;
    /**
     * Animated loader shown while a first page, a category result or a search result loads.
     */
    private ImageView ivProcess;
    private RecyclerView rvVideos;
    private VideoAdapterNew videoAdapter;
    private CategoryAdapterVideo categoryAdapterVideo;
    /**
     * Category panel container; tapping it closes the panel, and rvPostLike inside it lists
     * catList.
     */
    private LinearLayout cvLike;
    private RecyclerView rvPostLike;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Only CLastId starts as "0" here; LastId stays null until a page arrives and sets it from
     * that page's last row.
     */
    private String LastId, CLastId = "0";
    private BroadcastReceiver broadcastReceiver;
    private IntentFilter intentFilter;
    private FloatingActionButton fbCat;
    /**
     * Cursor of the page being asked for, with "0" meaning a first page; the video tasks read it
     * to pick the loader and to decide between replacing and appending.
     */
    private String lastid = "0";
    /**
     * True while a fetch started by a swipe, a scroll or a category pick is running.
     */
    private boolean setRefresh = false;
    /**
     * Compared with vdList's size before loading more; reset to 0 whenever a first page replaces
     * the lists.
     */
    private int prevLoaded=0;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        view = inflater.inflate(R.layout.fragment_your_tube, container, false);
        activity = getActivity();
        // initVariables must come first, since setListeners and the tasks use connectionDetector
        // and the lists; initComponents finds the views that setListeners wires up.
        initVariables();
        initComponents();
        setListeners();
        //banner ads
        MobileAds.initialize(activity, getString(R.string.app_advertise_id));
        adView = view.findViewById(R.id.ad_view);
        // The builder names one device as a test device, so ad requests from that device return
        // test ads.
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .build();
        adView.loadAd(adRequest);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so it fetches only what is missing: a first page when either video
        // list is empty and Webservice.global_search is 0, and the categories when none are held.
        // Example: returning from another screen with 10 rows loaded sends neither request.
        if (connectionDetector.isConnectingToInternet()) {
            if ((!(vdList != null && vdList.size() > 0) || !(MainList != null && MainList.size() > 0)) && Webservice.global_search == 0) {
                // Resetting lastid makes AsyncVideListNew show the full loader and treat the reply
                // as a first page; cat_id "0" is the id of the Home entry, and CLastId is left as
                // it is.
                lastid="0";
                new AsyncVideListNew().execute("0","0");
            }
            if (catList == null || catList.size() <= 0) {
                new AsyncCatList().execute();
            }
        } else {
            Toast.makeText(activity, "Please check your internet connection", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Creates the empty lists so later size checks and clear calls never meet null; activity must
     * already be set, since the preference and the detector are built from it.
     */
    private void initVariables() {
        catList = new ArrayList<>();
        vdList = new ArrayList<>();
        MainList = new ArrayList<>();
        loginPreference = new LoginPreference(activity);
        connectionDetector = new ConnectionDetector(activity);
    }

    /**
     * Both RecyclerViews get vertical, non-reversed linear layouts; rvVideos gets its adapter
     * later in updateData and rvPostLike in updateData2.
     */
    private void initComponents() {
        pvProcess = view.findViewById(R.id.pvProcess);
        swipeRefreshLayout = view.findViewById(R.id.swipe_container);
        ivProcess = view.findViewById(R.id.ivProcess);
        fbCat = view.findViewById(R.id.fbCat);
        rvVideos = view.findViewById(R.id.rvVideos);
        rvVideos.setLayoutManager(new LinearLayoutManager(activity, LinearLayout.VERTICAL, false));
        rvVideos.setItemAnimator(new DefaultItemAnimator());
        cvLike = view.findViewById(R.id.cvLike);
        rvPostLike = view.findViewById(R.id.rvPostLike);
        rvPostLike.setLayoutManager(new LinearLayoutManager(activity, LinearLayout.VERTICAL, false));
        rvPostLike.setItemAnimator(new DefaultItemAnimator());
    }

    private void setListeners() {
        //swipe
        swipeRefreshLayout.setColorSchemeColors(
                Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW);
        // A swipe does nothing while another fetch is running, that is, while setRefresh is true.
        swipeRefreshLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        if (!setRefresh) {
                            setRefresh = true;
                            if (connectionDetector.isConnectingToInternet()) {
                                // Clearing both lists and both cursors makes the result land as a
                                // fresh first page of the chosen category (CLastId).
                                vdList.clear();
                                MainList.clear();
                                lastid = "0";
                                LastId = "0";
                                // The task captures CLastId when it is built here, so its reply is
                                // kept unless the category changes before the reply arrives.
                                new YourTubeFragment.AsyncVideListNew().execute("0", CLastId);
                            } else {
                                // When offline the flag is cleared and the spinner the gesture
                                // started is stopped; otherwise later swipes and scroll loads
                                // would stay blocked.
                                setRefresh = false;
                                swipeRefreshLayout.setRefreshing(false);
                                Toast.makeText(activity, "Please check your internet connection", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                }
        );
        // The floating button only opens the category panel.
        fbCat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               updateData2();
            }
        });
        // Video masters (video_master "p1~p2~p3~p4" with p4 "true", which HomeVideosActivity
        // needs to list videos) reach the admin videos from the category panel.
        if (String.valueOf(new UserPreference(activity).getVideo_master()).endsWith("~true")) {
            View tvManage = view.findViewById(R.id.tvManage);
            tvManage.setVisibility(View.VISIBLE);
            tvManage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The panel is closed before the new screen starts, so it is not still open
                    // when the user comes back.
                    closeCatDialog();
                    startActivity(new Intent(activity, HomeVideosActivity.class));
                }
            });
        }

        // A tap anywhere on the panel container closes it.
        cvLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeCatDialog();
            }
        });
    }

    /**
     * Sends one above the chosen video's id as last_id with cat_id "0". Because lastid becomes the
     * id, the results are appended to the just-cleared lists instead of taking the first-page
     * branch, unless the id is "0".
     */
    public void loadSearchData(String s){
        if (connectionDetector.isConnectingToInternet()) {
            vdList.clear();
            MainList.clear();
            // lastid keeps the raw id rather than the +1 value. Example: s "57" sends last_id "58"
            // and sets lastid to "57". s must be a decimal integer string, or Integer.parseInt
            // throws NumberFormatException before any request is sent.
            lastid = s;
            // last_id is the paging cursor (answers hold older videos only), so one above the
            // chosen video's id makes that video the first row.
            new YourTubeFragment.AsyncVideListSearch().execute(String.valueOf(Integer.parseInt(s) + 1), "0");
        } else {
            Toast.makeText(activity, "Please check your internet connection", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Attaches a new adapter over vdList in place of any previous one; it runs after every first
     * page, category result and search result, and on the refresh broadcast.
     */
    public void updateData() {
        //vdList all video list
        videoAdapter = new VideoAdapterNew(rvVideos, activity, vdList);
        rvVideos.setAdapter(videoAdapter);
        videoAdapter.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Loads more only when at least 10 rows are held and no fetch is running, so a
                // list of fewer than 10 rows never asks for another page.
                if(vdList.size()>=10 && !setRefresh) {
                    // The flag is set before the 2 s delay, so scroll events during the wait
                    // cannot start a second task.
                    setRefresh=true;
                    if (prevLoaded!=vdList.size()) {
                        if (connectionDetector.isConnectingToInternet()) {
                            pvProcess.setVisibility(View.VISIBLE);
                            // The task is built now, so its catId is the category shown at this
                            // moment. Example: built while CLastId is "3", then the user picks "5"
                            // within 2 s, so the reply is dropped.
                            final AsyncVideListNew more = new AsyncVideListNew();
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    //Load data
                                    lastid = LastId;
                                    more.execute(LastId, CLastId);
                                }
                            }, 2000);
                        } else {
                            // When offline the flag is cleared and the adapter is told loading has
                            // ended, so a later scroll can try again.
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


    //Method for displaying popup
    private void updateData2() {
        // Grows the panel upward from its bottom edge: the vertical scale goes from 0 to 1 around
        // the bottom-right corner over 300 ms while the width stays the same.
        // Webservice.open_dialog is 1 while the panel is open.
        Webservice.open_dialog=1;
        ScaleAnimation animate1 = new ScaleAnimation((float) 1.0, (float) 1.0, (float) 0.0, (float) 1.0,
                Animation.RELATIVE_TO_SELF, 1.0f,
                Animation.RELATIVE_TO_SELF, 1.0f);
        animate1.setDuration(300);
        cvLike.startAnimation(animate1);
        cvLike.setVisibility(View.VISIBLE);
        // A new adapter is built each time the panel opens, so it shows catList as it is at that
        // moment; if AsyncCatList has not finished yet, the panel can be empty.
        categoryAdapterVideo = new CategoryAdapterVideo(activity, catList,this);
        rvPostLike.setAdapter(categoryAdapterVideo);
    }

    //for closing popup
    public void closeCatDialog(){
        // Reverses updateData2: the vertical scale goes from 1 to 0 toward the bottom edge, and
        // open_dialog goes back to 0.
        Webservice.open_dialog=0;
        ScaleAnimation animate = new ScaleAnimation((float) 1.0, (float) 1.0, (float) 1.0, (float) 0.0,
                Animation.RELATIVE_TO_SELF, 1.0f,
                Animation.RELATIVE_TO_SELF, 1.0f);
        animate.setDuration(300);
        cvLike.startAnimation(animate);
        cvLike.setVisibility(View.GONE);
    }
    /**
     * Switches category. The lists are emptied and shown empty at once, and CLastId is set before
     * the fetch, so any older AsyncVideListNew reply still in flight fails its category check.
     */
    public void filterData(String id,String name){
        vdList.clear();
        MainList.clear();
        if (videoAdapter != null) {
            videoAdapter.notifyDataSetChanged();
        }
        CLastId=id;
        closeCatDialog();
        // When offline the lists stay empty and CLastId already names the new category, so a later
        // swipe fetches that category.
        if (connectionDetector.isConnectingToInternet()) {
            // The flag is set here but not checked, so a category pick always starts its fetch
            // while swipe and scroll wait until it clears.
            setRefresh = true;
            new YourTubeFragment.AsyncVideList().execute(id);
        } else {
            Toast.makeText(activity, "Please check your internet connection", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Fetches the first page of one category: last_id is fixed at "0" and params[0] is the cat_id.
     * Unlike AsyncVideListNew it has no category check and always replaces the lists.
     */
    private class AsyncVideList extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            ivProcess.setVisibility(View.VISIBLE);
            Glide.with(YourTubeFragment.this.activity).load(R.raw.splash_loader).into(ivProcess);
        }

        @Override
        protected String doInBackground(String... params) {
            String result = null;
            // Runs on a worker thread and builds a displayVideoForAndroid call with four string
            // properties, added in the order token, last_id, cat_id, user_id.
            SoapObject request = new SoapObject(Webservice.NAMESPACE, Webservice.displayVideoForAndroid);
            PropertyInfo propertyInfo = new PropertyInfo();
            //initiating token name parameter
            propertyInfo.setName("token");
            //initiating token value parameter with the global token
            propertyInfo.setValue(Webservice.Token);
            propertyInfo.setType(String.class);
            //add property value and name to request
            request.addProperty(propertyInfo);

            PropertyInfo propertyInfo1 = new PropertyInfo();
            propertyInfo1.setName("last_id");
            propertyInfo1.setValue("0");
            propertyInfo1.setType(String.class);
            request.addProperty(propertyInfo1);

            PropertyInfo propertyInfo3 = new PropertyInfo();
            propertyInfo3.setName("cat_id");
            propertyInfo3.setValue(params[0]);
            propertyInfo3.setType(String.class);
            request.addProperty(propertyInfo3);

            PropertyInfo propertyInfo4 = new PropertyInfo();
            propertyInfo4.setName("user_id");
            propertyInfo4.setValue(loginPreference.getId());
            propertyInfo4.setType(String.class);
            request.addProperty(propertyInfo4);
            // SOAP 1.1 envelope with the dotNet flag set, so ksoap2 writes the parameters in the
            // .NET-compatible form.
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);

            HttpTransportSE httpTransport = new HttpTransportSE(Webservice.URL);
            try {
                // The SOAP action is the namespace joined to the method name. A network or XML
                // parse failure is only logged, and the next block then finds no usable response.
                httpTransport.call(Webservice.NAMESPACE + Webservice.displayVideoForAndroid, envelope);
                httpTransport.getServiceConnection().setRequestProperty("Connection", "close");
            } catch (IOException e) {
                e.printStackTrace();
            } catch (XmlPullParserException e) {
                e.printStackTrace();
            }

            SoapPrimitive soapPrimitive = null;

            try
            {
                // The reply is read as one primitive holding the JSON text; a fault, a complex
                // reply or no reply at all leaves soapPrimitive null, and the task returns null.
                soapPrimitive = (SoapPrimitive) envelope.getResponse();
            } catch (SoapFault e)
            {
                e.printStackTrace();
            }catch (Exception e)
            {
                // no usable response; result stays null
            }

            if (soapPrimitive != null) {
                result = soapPrimitive.toString();
            }
            // The transport is reset and its connection closed after every call, whether it
            // succeeded or not.
            httpTransport.reset();
            try {

                httpTransport.getServiceConnection().disconnect();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            // The loader and the swipe spinner stop first, even when the reply is unusable. A null
            // reply or the literal "[]" is skipped; otherwise the text must be a JSON object with
            // Success "1" and a "result" array of video rows.
            ivProcess.setVisibility(View.GONE);
            swipeRefreshLayout.setRefreshing(false);
            if (result != null && !result.equals("[]")) {

                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getString("Success").equals("1")) {
                        // Replaces whatever was shown: both lists are emptied and prevLoaded is
                        // reset before the new rows go in.
                        if(vdList.size()>0){
                            vdList.clear();
                            prevLoaded=0;
                        }
                        if(MainList.size()>0){
                            MainList.clear();
                        }
                        JSONArray jArray = jsonObject.getJSONArray("result");
                        Gson gson = new Gson();
                        VideoBean bean = new VideoBean();
                        // Rows are added in reply order, and LastId ends as the last row's
                        // video_id, which the next scroll page sends. Example: rows with ids 90,
                        // 88 and 85 leave LastId "85".
                        for (int i = 0; i < jArray.length(); i++) {
                            bean = gson.fromJson(jArray.get(i).toString(), VideoBean.class);
                            LastId = bean.getVideo_id();
                            MainList.add(bean);
                            vdList.add(bean);
                        }
                        updateData();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            super.onPostExecute(result);
            // Cleared after the try block, so a bad or missing reply still unblocks swipe and
            // scroll.
            setRefresh = false;
        }
    }

    /**
     * Fetches the category list using only the token; filling catList does not notify the panel's
     * adapter, which updateData2 built earlier.
     */
    private class AsyncCatList extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {
            String result = null;
            SoapObject request = new SoapObject(Webservice.NAMESPACE, Webservice.displayVideoCategory);
            PropertyInfo propertyInfo = new PropertyInfo();
            //initiating token name parameter
            propertyInfo.setName("token");
            //initiating token value parameter with the global token
            propertyInfo.setValue(Webservice.Token);
            propertyInfo.setType(String.class);
            //add property value and name to request
            request.addProperty(propertyInfo);

            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);

            HttpTransportSE httpTransport = new HttpTransportSE(Webservice.URL);
            try {
                httpTransport.call(Webservice.NAMESPACE + Webservice.displayVideoCategory, envelope);
                httpTransport.getServiceConnection().setRequestProperty("Connection", "close");
            } catch (IOException e) {
                e.printStackTrace();
            } catch (XmlPullParserException e) {
                e.printStackTrace();
            }

            SoapPrimitive soapPrimitive = null;
            try
            {
                soapPrimitive = (SoapPrimitive) envelope.getResponse();
            } catch (SoapFault e)
            {
                e.printStackTrace();
            }catch(Exception e)
            {
                // no usable response; result stays null
            }

            if (soapPrimitive != null) {
                result = soapPrimitive.toString();
            }
            httpTransport.reset();
            try {

                httpTransport.getServiceConnection().disconnect();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            if (result != null && !result.equals("[]")) {

                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getString("Success").equals("1")) {
                        if(catList.size()>0){
                            catList.clear();
                        }
                        // A "Home" entry with id "0" is put first, the same cat_id that onResume
                        // and search send for the unfiltered list. If the reply fails, catList
                        // keeps its old entries and onResume tries again while it is empty.
                        catList.add(new VideoCatBean("0","Home"));
                        JSONArray jArray = jsonObject.getJSONArray("result");
                        Gson gson = new Gson();
                        VideoCatBean bean = new VideoCatBean();
                        for (int i = 0; i < jArray.length(); i++) {
                            bean = gson.fromJson(jArray.get(i).toString(), VideoCatBean.class);
                            catList.add(bean);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            super.onPostExecute(result);
        }
    }

    /**
     * Sends the same request as AsyncVideListNew, with params last_id then cat_id, but has no
     * category check and always uses the full loader; when it finishes it also clears
     * Webservice.global_search.
     */
    private class AsyncVideListSearch extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            ivProcess.setVisibility(View.VISIBLE);
            Glide.with(YourTubeFragment.this.activity).load(R.raw.splash_loader).into(ivProcess);
        }

        @Override
        protected String doInBackground(String... params) {
            String result = null;
            SoapObject request = new SoapObject(Webservice.NAMESPACE, Webservice.displayVideoForAndroid);
            PropertyInfo propertyInfo = new PropertyInfo();
            //initiating token name parameter
            propertyInfo.setName("token");
            //initiating token value parameter with the global token
            propertyInfo.setValue(Webservice.Token);
            propertyInfo.setType(String.class);
            //add property value and name to request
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

            PropertyInfo propertyInfo4 = new PropertyInfo();
            propertyInfo4.setName("user_id");
            propertyInfo4.setValue(loginPreference.getId());
            propertyInfo4.setType(String.class);
            request.addProperty(propertyInfo4);
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);

            HttpTransportSE httpTransport = new HttpTransportSE(Webservice.URL);
            try {
                httpTransport.call(Webservice.NAMESPACE + Webservice.displayVideoForAndroid, envelope);
                httpTransport.getServiceConnection().setRequestProperty("Connection", "close");
            } catch (IOException e) {
                e.printStackTrace();
            } catch (XmlPullParserException e) {
                e.printStackTrace();
            }

            SoapPrimitive soapPrimitive = null;

            try
            {
                soapPrimitive = (SoapPrimitive) envelope.getResponse();
            } catch (SoapFault e)
            {
                e.printStackTrace();
            }catch (Exception e)
            {
                // no usable response; result stays null
            }

            if (soapPrimitive != null) {
                result = soapPrimitive.toString();
            }
            httpTransport.reset();
            try {

                httpTransport.getServiceConnection().disconnect();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            ivProcess.setVisibility(View.GONE);
            swipeRefreshLayout.setRefreshing(false);
            if (result != null && !result.equals("[]")) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getString("Success").equals("1")) {
                        // Clears only when lastid is "0". With any other lastid the rows are
                        // appended, and updateData still rebuilds the adapter over the whole list
                        // afterwards.
                        if(lastid.equals("0")) {
                            if (vdList.size() > 0) {
                                vdList.clear();
                                prevLoaded=0;
                            }
                            if (MainList.size() > 0) {
                                MainList.clear();
                            }
                        }
                        JSONArray jArray = jsonObject.getJSONArray("result");
                        Gson gson = new Gson();
                        VideoBean bean = new VideoBean();
                        for (int i = 0; i < jArray.length(); i++) {
                            bean = gson.fromJson(jArray.get(i).toString(), VideoBean.class);
                            // LastId takes the last search row's id, so a later scroll continues
                            // from that row in category CLastId.
                            LastId = bean.getVideo_id();
                            MainList.add(bean);
                            vdList.add(bean);
                        }

                        updateData();
                        Log.e("Yourtube", MainList.size()+"---"+vdList.size());
                    }else{
                        // A Success other than "1" shows a message; a null or "[]" reply shows
                        // nothing.
                        Toast.makeText(YourTubeFragment.this.activity, "No data found", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            super.onPostExecute(result);
            setRefresh = false;
            // Clearing global_search lets onResume fetch a first page again when a list is empty.
            Webservice.global_search=0;
        }
    }

    /**
     * General page loader: params are last_id then cat_id, and lastid chooses between first-page
     * mode and append mode.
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
            // The mode is read from lastid when the task starts: "0" shows the full animated
            // loader, and any other value shows the small progress bar.
            if(lastid.equals("0")) {
                ivProcess.setVisibility(View.VISIBLE);
                Glide.with(YourTubeFragment.this.activity).load(R.raw.splash_loader).into(ivProcess);
            }else {
                pvProcess.setVisibility(View.VISIBLE);
            }
        }

        @Override
        protected String doInBackground(String... params) {
            String result = null;
            SoapObject request = new SoapObject(Webservice.NAMESPACE, Webservice.displayVideoForAndroid);
            PropertyInfo propertyInfo = new PropertyInfo();
            //initiating token name parameter
            propertyInfo.setName("token");
            //initiating token value parameter with the global token
            propertyInfo.setValue(Webservice.Token);
            propertyInfo.setType(String.class);
            //add property value and name to request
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

            PropertyInfo propertyInfo4 = new PropertyInfo();
            propertyInfo4.setName("user_id");
            propertyInfo4.setValue(loginPreference.getId());
            propertyInfo4.setType(String.class);
            request.addProperty(propertyInfo4);
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);

            HttpTransportSE httpTransport = new HttpTransportSE(Webservice.URL);
            try {
                httpTransport.call(Webservice.NAMESPACE + Webservice.displayVideoForAndroid, envelope);
                httpTransport.getServiceConnection().setRequestProperty("Connection", "close");
            } catch (IOException e) {
                e.printStackTrace();
            } catch (XmlPullParserException e) {
                e.printStackTrace();
            }

            SoapPrimitive soapPrimitive = null;

            try
            {
                soapPrimitive = (SoapPrimitive) envelope.getResponse();
            } catch (SoapFault e)
            {
                e.printStackTrace();
            }catch (Exception e)
            {
                // no usable response; result stays null
            }

            if (soapPrimitive != null) {
                result = soapPrimitive.toString();
            }
            httpTransport.reset();
            try {

                httpTransport.getServiceConnection().disconnect();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            // lastid is read again here to choose which loader to hide.
            if(lastid.equals("0")) {
                ivProcess.setVisibility(View.GONE);
            }else {
                pvProcess.setVisibility(View.GONE);
            }
            swipeRefreshLayout.setRefreshing(false);
            // Besides skipping null and "[]", this drops the reply when CLastId has changed since
            // the task was built; the loaders and spinner are still stopped and setRefresh is
            // still cleared.
            if (result != null && !result.equals("[]") && catId.equals(CLastId)) {

                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getString("Success").equals("1")) {
                        if(lastid.equals("0")) {
                            if (vdList.size() > 0) {
                                vdList.clear();
                                prevLoaded=0;
                            }
                            if (MainList.size() > 0) {
                                MainList.clear();
                            }
                        }
                        JSONArray jArray = jsonObject.getJSONArray("result");
                        Gson gson = new Gson();
                        VideoBean bean = new VideoBean();
                        // On a first page the rows go in and a new adapter is attached; on a later
                        // page they are appended to vdList and the existing adapter is notified.
                        if(lastid.equals("0")){
                            for (int i = 0; i < jArray.length(); i++) {
                                bean = gson.fromJson(jArray.get(i).toString(), VideoBean.class);
                                LastId = bean.getVideo_id();
                                MainList.add(bean);
                                vdList.add(bean);
                            }

                            updateData();
                        }else {
                            for (int i = 0; i < jArray.length(); i++) {
                                bean = gson.fromJson(jArray.get(i).toString(), VideoBean.class);
                                LastId = bean.getVideo_id();
                                MainList.add(bean);
                                vdList.add(bean);
                            }
                            // Example: a later page with 0 rows leaves vdList and LastId unchanged
                            // and skips setLoaded.
                            videoAdapter.notifyDataSetChanged();
                            if(jArray.length()>0){
                                videoAdapter.setLoaded();
                            }
                        }
                        Log.e("Yourtube", MainList.size()+"---"+vdList.size());
                    }else{
                        // A Success other than "1" shows a message and leaves the lists as they
                        // are.
                        Toast.makeText(YourTubeFragment.this.activity, "No data found", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            super.onPostExecute(result);
            setRefresh = false;
        }
    }

    /**
     * Listens for the REFRESH_SELECT broadcast and, when its boolean extra "flag" is true,
     * rebuilds the adapter over the current vdList without fetching. Each call builds and
     * registers a new receiver with the host activity and overwrites the stored one.
     */
    public void registerReceiver() {
        intentFilter = new IntentFilter("com.ixdatix.HNScommunicator.REFRESH_SELECT");
        broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getAction().equals("com.ixdatix.HNScommunicator.REFRESH_SELECT")) {
                    boolean i = intent.getBooleanExtra("flag", false);
                    if (i) {
                        updateData();
                    }
                }
            }
        };
        activity.registerReceiver(broadcastReceiver, intentFilter);
    }

    /**
     * Only defers to the superclass; running tasks are not cancelled here.
     */
    @Override
    public void onPause() {
        super.onPause();
    }
}

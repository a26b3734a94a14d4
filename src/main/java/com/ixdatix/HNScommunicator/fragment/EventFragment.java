/*
 * Shows a list of events fetched from a SOAP web service, plus a slide-in panel listing the users
 * for one event. Three AsyncTasks share the same request pattern: build a SoapObject with the
 * service token and ids, send it over HttpTransportSE, and pass the raw string reply to
 * onPostExecute. There the reply is parsed as JSON; a "Success" of "1" means the "result" array is
 * mapped to beans with Gson. The user-wide list loads on resume, on swipe refresh or on a
 * REFRESH_SELECT broadcast, loadSearchData replaces it with one event's details, and filterData
 * fills the user panel. The static flags Webservice.global_search and Webservice.open_dialog carry
 * state shared with code outside this class.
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
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.gson.Gson;
import com.ixdatix.HNScommunicator.R;
import com.ixdatix.action.ConnectionDetector;
import com.ixdatix.action.Webservice;
import com.ixdatix.adapter.EventAdapter;
import com.ixdatix.adapter.EventUserAdapter;
import com.ixdatix.bean.EventBean;
import com.ixdatix.bean.EventUser;
import com.ixdatix.preference.LoginPreference;

import java.io.IOException;
import java.util.ArrayList;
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

public class EventFragment extends Fragment {
    private RecyclerView rcvEvent;
    private LinearLayoutManager linearLayoutManager;
    private EventAdapter eventAdapter;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Set true when a swipe starts a load and cleared in both list tasks' onPostExecute, so
     * pulling again while a load runs starts no second task.
     */
    private boolean setRefresh=false;

    private BroadcastReceiver broadcastReceiver;
    private IntentFilter intentFilter;
    private LoginPreference loginPreference;
    private ConnectionDetector detector;
    private Activity activity;
    private View view;
    private LinearLayout cvLike;
    private ImageView cvClocse;
    private ImageView ivLoding;
    /**
     * One list object reused by both list tasks: it is cleared and refilled in place, then wrapped
     * in a fresh EventAdapter on each successful load.
     */
    private List<EventBean> EventList;
    /**
     * Filled by displayGoingInterested and shown in the rcGoing list inside the cvLike panel.
     */
    private List<EventUser> EventUserList;
    /**
     * User id read from LoginPreference in initVariables and re-read by loadSearchData; onResume
     * passes it to displayEvent.
     */
    private String id;

    private AdView adView;

    @Override
    public void onResume() {
        super.onResume();
        registerReceiver();
    if (detector.isConnectingToInternet()) {
                // A full load runs only when the list is still empty and Webservice.global_search
                // is 0; if events are already shown, the current list is kept and nothing is
                // fetched.
                if((EventList != null && EventList.size()>0)){

                }else if(Webservice.global_search == 0){
                    new displayEvent().execute(id);
                }

    } else {
        Toast.makeText(activity, "Please check your internet connection", Toast.LENGTH_SHORT).show();
    }
    }
    /**
     * Re-reads the user id from preferences, then fetches one event by event_id; a successful
     * reply replaces the whole list with that result.
     */
    public void loadSearchData(String event_id){
        if (detector.isConnectingToInternet()) {
            id = loginPreference.getId();
            new displaySearchEvent().execute(id,event_id);
        } else {
            Toast.makeText(activity, "Please check your internet connection", Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Calls selectEventDetail with the token, user_id from arg0[0] and event_id from arg0[1], so
     * callers must pass both values in that order.
     */
    private class displaySearchEvent extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            ivLoding.setVisibility(View.VISIBLE);
            // Glide plays the raw loader animation in ivLoding while the request runs;
            // onPostExecute hides it again.
            Glide.with(activity).load(R.raw.splash_loader).into(ivLoding);
        }
        protected String doInBackground(String... arg0) {
            SoapObject request = new SoapObject(Webservice.NAMESPACE, Webservice.selectEventDetail);
            PropertyInfo p1 = new PropertyInfo();
            p1.setName("token");
            p1.setValue(Webservice.Token);
            p1.setType(String.class);
            request.addProperty(p1);
            PropertyInfo p2 = new PropertyInfo();
            p2.setName("user_id");
            p2.setValue(arg0[0]);
            p2.setType(String.class);
            request.addProperty(p2);

            PropertyInfo p3 = new PropertyInfo();
            p3.setName("event_id");
            p3.setValue(arg0[1]);
            p3.setType(String.class);
            request.addProperty(p3);

            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                    SoapEnvelope.VER11);
            // With dotNet set, ksoap2 encodes the request in the form .NET-based SOAP services
            // expect.
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);
            HttpTransportSE androidHttpTransport = new HttpTransportSE(Webservice.URL);

            try {
                // The SOAPAction is the namespace followed by the method name; IO or XML parse
                // errors are only logged, so the envelope then holds no response and the task
                // returns null.
                androidHttpTransport.call(Webservice.NAMESPACE + Webservice.selectEventDetail,envelope);
                androidHttpTransport.getServiceConnection().setRequestProperty("Connection", "close");
            } catch (IOException e) {
                e.printStackTrace();
            } catch (XmlPullParserException e) {
                e.printStackTrace();
            }

            SoapPrimitive response = null;
            try {
                // The cast requires the service to reply with a single primitive string; any other
                // reply throws here, is swallowed, and leaves response null.
                response = (SoapPrimitive) envelope.getResponse();
            } catch (SoapFault e) {
                e.printStackTrace();
            } catch (Exception e) {
            }
            String data = null;
            if(response!=null)
            {
                data = response.toString();
            }

            // The transport is reset and disconnected after each call, whatever the outcome; the
            // returned data is null after any failure.
            androidHttpTransport.reset();
            try {
                androidHttpTransport.getServiceConnection().disconnect();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return data;
        }

        protected void onPostExecute(String result) {
            ivLoding.setVisibility(View.GONE);
            swipeRefreshLayout.setRefreshing(false);
            // Three outcomes: null shows an error toast, exactly "[]" changes nothing and shows
            // nothing, and anything else is parsed as a JSON object. For example,
            // {"Success":"1","result":[{...},{...}]} yields two EventBean entries.
            if (result != null && !result.equals("[]")) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String success = jsonObject.getString("Success");
                    // Any "Success" value other than "1" leaves the list and the current adapter
                    // as they were.
                    if (success.equals("1")) {
                        if (EventList.size() > 0) {
                            EventList.clear();
                        }
                        JSONArray eventArray = jsonObject.getJSONArray("result");
                        Gson gson = new Gson();
                        EventBean eventBean = new EventBean();
                        for (int i = 0; i < eventArray.length(); i++) {
                            eventBean = gson.fromJson(eventArray.get(i).toString(), EventBean.class);
                            EventList.add(eventBean);
                        }
                        // A new adapter is built on every load instead of notifying the old one;
                        // it receives the loader view and this fragment.
                        eventAdapter = new EventAdapter(activity,EventList,ivLoding,EventFragment.this);
                        rcvEvent.setAdapter(eventAdapter);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (result == null) {
                Toast.makeText(activity, "Unable to load events, please try again", Toast.LENGTH_SHORT).show();
            }
            super.onPostExecute(result);
            // Clearing setRefresh lets the next swipe start a load, and resetting global_search to
            // 0 lets onResume load the list automatically again.
            setRefresh = false;
            Webservice.global_search = 0;
        }
    }
    /**
     * Reloads the user-wide list only when the broadcast carries a boolean "flag" extra set to
     * true; a missing extra defaults to false and is ignored.
     */
    public void registerReceiver(){
        intentFilter = new IntentFilter("com.ixdatix.HNScommunicator.REFRESH_SELECT");
        broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if (action.equals("com.ixdatix.HNScommunicator.REFRESH_SELECT")) {
                    boolean extra = intent.getBooleanExtra("flag", false);
                    if (extra) {
                        // Reads a fresh id from preferences instead of using the field.
                        String id = loginPreference.getId();
                        if (detector.isConnectingToInternet()) {
                            new displayEvent().execute(id);
                        } else {
                            Toast.makeText(activity, "Please check your internet connection", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }
        };
        activity.registerReceiver(broadcastReceiver, intentFilter);
    }
    /**
     * Removes the receiver registered by the most recent onResume.
     */
    public void onPause() {
        super.onPause();
        activity.unregisterReceiver(broadcastReceiver);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The call order matters: initVariables sets activity and the lists, initComponents needs
        // activity for the layout manager, and setListners needs the views found by
        // initComponents.
        view = inflater.inflate(R.layout.fragment_result, container, false);
        initVariables();
        initComponents();
        setListners();

        // Mobile Ads is initialised with the app id from resources before the banner requests an
        // ad.
        MobileAds.initialize(activity, getString(R.string.app_advertise_id));
        adView = (AdView) view.findViewById(R.id.ad_view);
        // Create an ad request. Check your logcat output for the hashed device ID to
        // get test ads on a physical device.
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .build();

        // The request lists one device id as a test device, so that device receives test ads
        // instead of live ones.
        adView.loadAd(adRequest);
        return view;

    }

    /**
     * cvLike is the user panel and cvClocse its close icon; setListners wires both of them to
     * close the panel.
     */
    private void initComponents() {
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_container);
        cvLike = (LinearLayout) view.findViewById(R.id.cvLike);
        cvClocse = (ImageView) view.findViewById(R.id.cvClocse);
        rcvEvent = (RecyclerView) view.findViewById(R.id.rcvEvent);
        linearLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        rcvEvent.setLayoutManager(linearLayoutManager);
        ivLoding = (ImageView) view.findViewById(R.id.ivLoding);
    }

    /**
     * The lists are created anew each time the view is built, and the tasks then refill them in
     * place.
     */
    private void initVariables() {
        activity = getActivity();
        loginPreference = new LoginPreference(activity);
        detector = new ConnectionDetector(activity);
        EventList=new ArrayList<>();
        EventUserList=new ArrayList<>();
        id = loginPreference.getId();
    }
    /**
     * n is sent as the event_id to displayIntUser; the panel opens only when the reply succeeds.
     */
    public void filterData(String n){
        if(detector.isConnectingToInternet()){
            new displayGoingInterested().execute(n);
        }else{
            Toast.makeText(activity, "Please check your internet connection", Toast.LENGTH_SHORT).show();
        }
    }

    private void setListners() {
        // The refresh spinner cycles through these four colours.
        swipeRefreshLayout.setColorSchemeColors(Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            public void onRefresh() {
                // Skips the pull entirely while an earlier swipe load is still running.
                if(!setRefresh){
                    setRefresh = true;
                    String id = loginPreference.getId();
                    if (detector.isConnectingToInternet()) {
                        new displayEvent().execute(id);
                    } else {
                        // No task runs here, so the spinner must be stopped now instead of in
                        // onPostExecute.
                        swipeRefreshLayout.setRefreshing(false);
                        Toast.makeText(activity, "Please check your internet connection", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        // Tapping anywhere on the panel closes it, the same as tapping the close icon.
        cvLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeCatDialog();
            }
        });

        cvClocse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeCatDialog();
            }
        });

    }
    /**
     * Loads every event for the user through disUserWiseEvent, sending the token, user_id from
     * arg0[0] and the college_id read from LoginPreference when the task runs. Its transport and
     * error handling match displaySearchEvent.
     */
    private class displayEvent extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            ivLoding.setVisibility(View.VISIBLE);
            Glide.with(activity).load(R.raw.splash_loader).into(ivLoding);
        }
        protected String doInBackground(String... arg0) {
            SoapObject request = new SoapObject(Webservice.NAMESPACE, Webservice.disUserWiseEvent);
            PropertyInfo p1 = new PropertyInfo();
            p1.setName("token");
            p1.setValue(Webservice.Token);
            p1.setType(String.class);
            request.addProperty(p1);
            PropertyInfo p2 = new PropertyInfo();
            p2.setName("user_id");
            p2.setValue(arg0[0]);
            p2.setType(String.class);
            request.addProperty(p2);

            PropertyInfo p3 = new PropertyInfo();
            p3.setName("college_id");
            p3.setValue(loginPreference.getCollege_id());
            p3.setType(String.class);
            request.addProperty(p3);

            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                    SoapEnvelope.VER11);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);
            HttpTransportSE androidHttpTransport = new HttpTransportSE(Webservice.URL);

            try {
                androidHttpTransport.call(Webservice.NAMESPACE + Webservice.disUserWiseEvent,envelope);
                androidHttpTransport.getServiceConnection().setRequestProperty("Connection", "close");
            } catch (IOException e) {
                e.printStackTrace();
            } catch (XmlPullParserException e) {
                e.printStackTrace();
            }

            SoapPrimitive response = null;
            try {
                response = (SoapPrimitive) envelope.getResponse();
            } catch (SoapFault e) {
                e.printStackTrace();
            } catch (Exception e) {
            }
            String data = null;
            if(response!=null)
            {
                data = response.toString();
            }

            androidHttpTransport.reset();
            try {
                androidHttpTransport.getServiceConnection().disconnect();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return data;
        }

        protected void onPostExecute(String result) {
            ivLoding.setVisibility(View.GONE);
            swipeRefreshLayout.setRefreshing(false);
            // Parsing matches the search task: null gives a toast, "[]" is ignored, and "Success"
            // must be "1" before the list is replaced.
            if (result != null && !result.equals("[]")) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String success = jsonObject.getString("Success");
                    if (success.equals("1")) {
                        if (EventList.size() > 0) {
                            EventList.clear();
                        }
                        JSONArray eventArray = jsonObject.getJSONArray("result");
                        Gson gson = new Gson();
                        EventBean eventBean = new EventBean();
                        for (int i = 0; i < eventArray.length(); i++) {
                            eventBean = gson.fromJson(eventArray.get(i).toString(), EventBean.class);
                            EventList.add(eventBean);
                        }
                        eventAdapter = new EventAdapter(activity,EventList,ivLoding,EventFragment.this);
                        rcvEvent.setAdapter(eventAdapter);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (result == null) {
                Toast.makeText(activity, "Unable to load events, please try again", Toast.LENGTH_SHORT).show();
            }
            super.onPostExecute(result);
            // Unlike the search task, this leaves Webservice.global_search unchanged.
            setRefresh = false;

        }
    }

    /**
     * Sends the token and the event_id from arg0[0] to displayIntUser. onPreExecute shows no
     * loader, though onPostExecute still hides ivLoding.
     */
    private class displayGoingInterested extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
        protected String doInBackground(String... arg0) {
            SoapObject request = new SoapObject(Webservice.NAMESPACE, Webservice.displayIntUser);
            PropertyInfo p1 = new PropertyInfo();
            p1.setName("token");
            p1.setValue(Webservice.Token);
            p1.setType(String.class);
            request.addProperty(p1);
            PropertyInfo p2 = new PropertyInfo();
            p2.setName("event_id");
            p2.setValue(arg0[0]);
            p2.setType(String.class);
            request.addProperty(p2);
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                    SoapEnvelope.VER11);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);
            HttpTransportSE androidHttpTransport = new HttpTransportSE(Webservice.URL);

            try {
                androidHttpTransport.call(Webservice.NAMESPACE + Webservice.displayIntUser,envelope);
                androidHttpTransport.getServiceConnection().setRequestProperty("Connection", "close");
            } catch (IOException e) {
                e.printStackTrace();
            } catch (XmlPullParserException e) {
                e.printStackTrace();
            }

            SoapPrimitive response = null;
            try {
                response = (SoapPrimitive) envelope.getResponse();
            } catch (SoapFault e) {
                e.printStackTrace();
            } catch (Exception e) {
            }
            String data = null;
            if(response!=null)
            {
                data = response.toString();
            }

            androidHttpTransport.reset();
            try {
                androidHttpTransport.getServiceConnection().disconnect();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return data;
        }

        protected void onPostExecute(String result) {
            ivLoding.setVisibility(View.GONE);
            // A null or "[]" reply ends quietly, with no toast and no panel.
            if (result != null && !result.equals("[]")) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String success = jsonObject.getString("Success");
                    if (success.equals("1")) {
                        // The old users are cleared first, so the panel shows only the users from
                        // this reply.
                        if (EventUserList.size() > 0) {
                            EventUserList.clear();
                        }
                        JSONArray eventArray = jsonObject.getJSONArray("result");
                        Gson gson = new Gson();
                        EventUser eventBean = new EventUser();
                        for (int i = 0; i < eventArray.length(); i++) {
                            eventBean = gson.fromJson(eventArray.get(i).toString(), EventUser.class);
                            EventUserList.add(eventBean);
                        }
                        // The panel opens only after the list has been fully refilled.
                        updateData2();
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
     * Sets open_dialog to 1 so outside code can see the panel is open. The animation scales Y from
     * 0 to 1 over 300 ms with the pivot at the bottom-right corner (relative 1.0, 1.0), while X
     * stays at 1.0, so the panel grows upward from its bottom edge.
     */
    private void updateData2() {
        Webservice.open_dialog=1;
        ScaleAnimation anim = new ScaleAnimation(1.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 1.0f);
        anim.setDuration(300);
        cvLike.startAnimation(anim);        cvLike.setVisibility(View.VISIBLE);
        // The list inside the panel gets a new layout manager and adapter each time the panel
        // opens.
        RecyclerView rcGoing = (RecyclerView) view.findViewById(R.id.rcGoing);
        rcGoing.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        rcGoing.setAdapter(new EventUserAdapter(activity, EventUserList));
    }

    /**
     * Reverses updateData2: Y scales from 1 to 0 toward the bottom edge over 300 ms, and
     * open_dialog is reset to 0.
     */
    public void closeCatDialog() {
        Webservice.open_dialog=0;
        ScaleAnimation anim = new ScaleAnimation(1.0f, 1.0f, 1.0f, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 1.0f);
        anim.setDuration(300);
        cvLike.startAnimation(anim);
        // The panel is set to GONE right after the animation starts, not when it ends.
        cvLike.setVisibility(View.GONE);
    }

}

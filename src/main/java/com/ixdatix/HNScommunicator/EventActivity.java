/*
 * Lists events for the signed-in user and, on request, the users tied to one event. onCreate reads
 * preferences, then initVariables immediately starts displayEvent with the stored user id, and
 * initComponents wires the views that task's result will fill. displayEvent and
 * displayGoingInterested each call a SOAP method with the shared token and one id. On a Success of
 * "1" they parse the result array with Gson into EventList or EventUserList. The second list is
 * shown in the cvLike panel, which grows open from updateData2 and collapses through its close
 * controls or the back key. While the screen is resumed, a REFRESH_SELECT broadcast with flag true
 * reloads the events.
 */
package com.ixdatix.HNScommunicator;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.ixdatix.action.ConnectionDetector;
import com.ixdatix.action.Webservice;
import com.ixdatix.adapter.EventAdapter;
import com.ixdatix.adapter.EventUserAdapter;
import com.ixdatix.bean.EventBean;
import com.ixdatix.bean.EventUser;
import com.ixdatix.preference.DesingPreference;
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

public class EventActivity extends AppCompatActivity {
    //Design Initilization
    private Activity activity = EventActivity.this;
    private Toolbar toolbar;
    private LinearLayout LnrHome, cvLike;
    private RecyclerView rcvEvent;
    private ImageView ivBack, ivLoding, ivEvent, ivLogo, cvClocse;
    private TextView tvToolbarTitle;
    private LinearLayout lnrResult, lnrStudy, lnrMExam, lnrVideo;

    //Flag Declaration
    private String TAG = "MainActivity";

    //Object declaration
    private BroadcastReceiver broadcastReceiver;
    private IntentFilter intentFilter;
    private ConnectionDetector detector;
    private LoginPreference loginPreference;
    private DesingPreference desingPreference;
    /**
     * Backing list for EventAdapter; displayEvent clears and refills it on each successful load.
     */
    private List<EventBean> EventList;
    /**
     * Users for the most recently requested event, filled by displayGoingInterested and shown by
     * updateData2.
     */
    private List<EventUser> EventUserList;
    private EventAdapter eventAdapter;
    private LinearLayoutManager linearLayoutManager;

    @Override
    protected void onResume() {
        super.onResume();
        // A fresh receiver is registered on every resume and removed in onPause, so refresh
        // broadcasts are only handled while this screen is in the foreground.
        registerReceiver();
    }

    public void registerReceiver() {
        intentFilter = new IntentFilter("com.ixdatix.HNScommunicator.REFRESH_SELECT");
        broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Only an intent carrying the boolean extra flag set to true reloads. A missing
                // extra defaults to false and is ignored.
                if (intent.getAction().equals("com.ixdatix.HNScommunicator.REFRESH_SELECT")) {
                    Boolean status = intent.getBooleanExtra("flag", false);
                    if (status) {
                        String userID = loginPreference.getId();
                        if (detector.isConnectingToInternet()) {
                            new displayEvent().execute(userID);
                        } else {
                            Toast.makeText(activity, "Please check your internet connection", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }
        };
        registerReceiver(broadcastReceiver, intentFilter);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with the registerReceiver in onResume; the field holds the receiver created on
        // that resume.
        unregisterReceiver(broadcastReceiver);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event);

        loginPreference = new LoginPreference(activity);
        desingPreference = new DesingPreference(activity);

        // initVariables must follow the LoginPreference setup because it reads the user id. It
        // starts displayEvent before initComponents finds the views. This works because
        // onPostExecute is delivered on the main thread and cannot run until onCreate has returned
        // and rcvEvent and ivLoding are set.
        initVariables();
        initComponents();
        setListners();
    }

    /**
     * Builds a top-to-bottom three-color gradient from the stored design colors for the toolbar.
     * Color.parseColor throws IllegalArgumentException if a stored value is not a parsable color
     * string such as "#RRGGBB".
     */
    private void setColor() {
        int colors1[] = new int[]{Color.parseColor(desingPreference.getColor1()), Color.parseColor(desingPreference.getColor2()), Color.parseColor(desingPreference.getColor3())};
        GradientDrawable gradient = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors1);
        gradient.setCornerRadius(0.f);
        toolbar.setBackground(gradient);
    }

    private void initComponents() {
        cvLike = (LinearLayout) findViewById(R.id.cvLike);
        cvClocse = (ImageView) findViewById(R.id.cvClocse);
        ivBack = (ImageView) findViewById(R.id.ivBack);
        tvToolbarTitle = (TextView) findViewById(R.id.tvToolbarTitle);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        tvToolbarTitle.setText("Event");

        rcvEvent = (RecyclerView) findViewById(R.id.rcvEvent);
        // Vertical, non-reversed list for the events.
        linearLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        rcvEvent.setLayoutManager(linearLayoutManager);

        ivLoding = (ImageView) findViewById(R.id.ivLoding);
        // Shows the looping loader until one of the tasks hides it in onPostExecute.
        Glide.with(activity)
                .load(R.raw.splash_loader)
                .into(ivLoding);
    }

    private void initVariables() {
        detector = new ConnectionDetector(activity);
        EventList = new ArrayList<EventBean>();
        EventUserList = new ArrayList<EventUser>();
        String userID = loginPreference.getId();
        if (detector.isConnectingToInternet()) {
            new displayEvent().execute(userID);
        } else {
            Toast.makeText(activity, "Please check your internet connection", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onBackPressed() {

        // Back first closes the user panel if it is open. Only when the panel is already hidden
        // does it open AllMainActivity and finish this screen.
        if (cvLike.getVisibility() == View.VISIBLE) {
            // Scales Y from 1 to 0 with the pivot at the view's bottom-right corner, so the panel
            // shrinks toward its bottom edge over 300 ms while X stays unchanged.
            ScaleAnimation scaleAnimation = new ScaleAnimation(1f, 1f, 1f, 0f, Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 1f);
            scaleAnimation.setDuration(300);
            cvLike.startAnimation(scaleAnimation);
            cvLike.setVisibility(View.GONE);
        } else {
            startActivity(new Intent(activity, AllMainActivity.class));
            finish();
        }
    }

    /**
     * Asks the server for the users of the given event id; on success the result opens the panel
     * through updateData2. Without a connection only a toast is shown.
     */
    public void filterData(String meedingId) {

        if (detector.isConnectingToInternet()) {
            new displayGoingInterested().execute(meedingId);
        } else {
            Toast.makeText(activity, "Please check your internet connection", Toast.LENGTH_SHORT).show();
        }

    }

    private void setListners() {

        // Tapping the panel itself or its close icon collapses it with the same animation the back
        // key uses.
        cvLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ScaleAnimation scaleAnimation = new ScaleAnimation(1f, 1f, 1f, 0f, Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 1f);
                scaleAnimation.setDuration(300);
                cvLike.startAnimation(scaleAnimation);
                cvLike.setVisibility(View.GONE);
            }
        });

        cvClocse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ScaleAnimation scaleAnimation = new ScaleAnimation(1f, 1f, 1f, 0f, Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 1f);
                scaleAnimation.setDuration(300);
                cvLike.startAnimation(scaleAnimation);
                cvLike.setVisibility(View.GONE);
            }
        });

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    private void updateData2() {
        // Reverse of the collapse animation: Y grows from 0 to 1 from the bottom edge, opening the
        // panel.
        ScaleAnimation scaleAnimation2 = new ScaleAnimation(1f, 1f, 0f, 1f, Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 1f);
        scaleAnimation2.setDuration(300);
        cvLike.startAnimation(scaleAnimation2);
        cvLike.setVisibility(View.VISIBLE);

        // A new layout manager and adapter are created on each call, so the list shows the current
        // EventUserList contents.
        RecyclerView rcGoing = (RecyclerView) findViewById(R.id.rcGoing);
        rcGoing.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));

        EventUserAdapter adapter = new EventUserAdapter(activity, EventUserList);
        rcGoing.setAdapter(adapter);
    }

    /**
     * Loads the user's events. Both initVariables and the refresh receiver build a new instance
     * for each run, because an AsyncTask can execute only once.
     */
    private class displayEvent extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected String doInBackground(String... params) {
            // disUserWiseEvent takes the shared token and user_id. The envelope and transport
            // handling below follow the same steps as the change-password call in
            // ChangePasswordActivity.
            SoapObject request = new SoapObject(Webservice.NAMESPACE, Webservice.disUserWiseEvent);

            PropertyInfo uInfo1 = new PropertyInfo();
            uInfo1.setName("token");
            uInfo1.setValue(Webservice.Token);
            uInfo1.setType(String.class);
            request.addProperty(uInfo1);

            PropertyInfo uInfo2 = new PropertyInfo();
            uInfo2.setName("user_id");
            uInfo2.setValue(params[0]);
            uInfo2.setType(String.class);
            request.addProperty(uInfo2);

            // Create envelope
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);

            // Create HTTP call object
            org.ksoap2.transport.HttpTransportSE httpTransport = new HttpTransportSE(Webservice.URL);
            try {
                // Network or parse failures are only logged; reading the envelope afterwards then
                // produces no response.
                httpTransport.call(Webservice.NAMESPACE + Webservice.disUserWiseEvent, envelope);
                httpTransport.getServiceConnection().setRequestProperty("Connection", "close");


            } catch (IOException e) {
                e.printStackTrace();
            } catch (XmlPullParserException e) {
                e.printStackTrace();
            }
            // Get the response
            SoapPrimitive sa;
            String response = null;
            try {
                // A SoapFault, a non-primitive reply or an empty envelope after a failed call all
                // end here with a null result.
                sa = (SoapPrimitive) envelope.getResponse();
            } catch (SoapFault soapFault) {
                sa = null;
                soapFault.printStackTrace();
            } catch (Exception e) {
                sa = null;
            }

            if (sa != null)
                response = sa.toString();

            // The transport is reset and its connection closed on every path before returning.
            httpTransport.reset();

            try {
                httpTransport.getServiceConnection().disconnect();
            } catch (IOException e) {
                e.printStackTrace();
            }

            return response;
        }

        @Override
        protected void onPostExecute(String s) {
            ivLoding.setVisibility(View.GONE);
            // A null reply shows a retry toast. "[]" and any reply whose Success is not "1" leave
            // the current list untouched with no message.
            if (s != null && !s.equals("[]")) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    if (jsonObject.getString("Success").equals("1")) {

                        // Clearing happens only after Success is "1", so a refresh the server
                        // rejects leaves the previous events in place.
                        if (EventList.size() > 0) {
                            EventList.clear();
                        }
                        JSONArray jsonArray = jsonObject.getJSONArray("result");
                        Gson gson = new Gson();
                        EventBean eventBean = new EventBean();
                        // Each array element is turned back into text and mapped onto EventBean by
                        // Gson; the instance created before the loop is replaced on the first
                        // pass.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            eventBean = gson.fromJson(jsonArray.get(i).toString(), EventBean.class);
                            EventList.add(eventBean);
                        }
                        // A new adapter is built for each successful load and is handed ivLoding
                        // along with the list.
                        eventAdapter = new EventAdapter(activity, EventList, ivLoding, null);
                        rcvEvent.setAdapter(eventAdapter);

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (s == null) {
                Toast.makeText(activity, "Unable to load events, please try again", Toast.LENGTH_SHORT).show();
            }
            super.onPostExecute(s);
        }
    }

    private class displayGoingInterested extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected String doInBackground(String... params) {
            // displayIntUser takes the token and event_id; any failure again surfaces as a null
            // result.
            SoapObject request = new SoapObject(Webservice.NAMESPACE, Webservice.displayIntUser);

            PropertyInfo uInfo1 = new PropertyInfo();
            uInfo1.setName("token");
            uInfo1.setValue(Webservice.Token);
            uInfo1.setType(String.class);
            request.addProperty(uInfo1);

            PropertyInfo uInfo2 = new PropertyInfo();
            uInfo2.setName("event_id");
            uInfo2.setValue(params[0]);
            uInfo2.setType(String.class);
            request.addProperty(uInfo2);

            // Create envelope
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);

            // Create HTTP call object
            org.ksoap2.transport.HttpTransportSE httpTransport = new HttpTransportSE(Webservice.URL);
            try {
                httpTransport.call(Webservice.NAMESPACE + Webservice.displayIntUser, envelope);
                httpTransport.getServiceConnection().setRequestProperty("Connection", "close");


            } catch (IOException e) {
                e.printStackTrace();
            } catch (XmlPullParserException e) {
                e.printStackTrace();
            }
            // Get the response
            SoapPrimitive sa;
            String response = null;
            try {
                sa = (SoapPrimitive) envelope.getResponse();
            } catch (SoapFault soapFault) {
                sa = null;
                soapFault.printStackTrace();
            } catch (Exception e) {
                sa = null;
            }

            if (sa != null)
                response = sa.toString();

            httpTransport.reset();

            try {
                httpTransport.getServiceConnection().disconnect();
            } catch (IOException e) {
                e.printStackTrace();
            }

            return response;
        }

        @Override
        protected void onPostExecute(String s) {
            ivLoding.setVisibility(View.GONE);
            // Unlike displayEvent, a null reply shows no toast here. Any outcome other than
            // Success "1" skips updateData2, so the panel is not opened.
            if (s != null && !s.equals("[]")) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    if (jsonObject.getString("Success").equals("1")) {

                        // EventUserList is replaced, not appended to, so the panel shows only the
                        // users of the event last loaded successfully.
                        if (EventUserList.size() > 0) {
                            EventUserList.clear();
                        }
                        JSONArray jsonArray = jsonObject.getJSONArray("result");
                        Gson gson = new Gson();
                        EventUser eventBean = new EventUser();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            eventBean = gson.fromJson(jsonArray.get(i).toString(), EventUser.class);
                            EventUserList.add(eventBean);
                        }

                        // Opens the panel with the fresh list; it runs only after every element
                        // has been parsed without an exception.
                        updateData2();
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
}

/*
 * Shows two lists of feedback and lets the user write or edit a feedback message addressed to a
 * chosen professor. Each list and each write has its own AsyncTask. The task makes a token-bearing
 * SOAP call on a background thread. Back on the UI thread it parses a JSON reply shaped like
 * {"Success":"1","result":[...]}, refills a shared list through Gson and installs a fresh adapter.
 * The fields f_id, f_st, f_ste and emp_id hold the state of the slide-in compose panel: ivAdd and
 * filter set that state, tvOk reads it, and a successful update resets it. A broadcast receiver,
 * live only between onResume and onPause, reloads the user's own list when it gets the
 * REFRESH_SELECT action with flag true; a successful send or update hands that same action to
 * Webservice.updateLoader.
 */
package com.ixdatix.HNScommunicator.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.gson.Gson;
import com.ixdatix.HNScommunicator.R;
import com.ixdatix.action.ConnectionDetector;
import com.ixdatix.action.Webservice;
import com.ixdatix.adapter.DipSpinnerAdapterEmp;
import com.ixdatix.adapter.EmpAdapter;
import com.ixdatix.adapter.FeedbackAdapter;
import com.ixdatix.adapter.NoticeNotiAdapter;
import com.ixdatix.bean.EmployeeBean;
import com.ixdatix.bean.FeedbackBean;
import com.ixdatix.bean.TFeedBean;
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

/**
 * Almost every member reads views or helpers that onCreateView assigns. The fragment lifecycle
 * runs onCreateView before onResume, which covers the receiver. The public filter and filterData
 * methods still need the view to exist before they are called.
 */
public class TalkFragment extends Fragment {
    private ConnectionDetector connectionDetector;
    private LoginPreference loginPreference;
    /**
     * Rows of the list shown in rvData, filled by displayTFeed.
     */
    private List<TFeedBean> tFeedBeanList;
    /**
     * Rows of the list shown in rvSData, filled by displayFeed; the FeedbackAdapter built over it
     * is also handed this fragment.
     */
    private List<FeedbackBean> feedbackBeanList;
    /**
     * Rows for the pop-up list in cvEmp, filled by displayEmp; kept apart from empsp, which feeds
     * the spinner.
     */
    private List<EmployeeBean> employeeBeanList;
    private RecyclerView rvData,rvSData,rvEmpList;
    private Activity activity;
    private FeedbackAdapter adapter;
    private RecyclerView.LayoutManager linearLayoutManager,linearLayoutManager1;
    private NoticeNotiAdapter noticeNotiAdapter;
    private TextView tvTitle,tvNodata,tvCancel,tvOk;
    private Spinner spEmployee;
    private ImageView ivAdd,ivloader;
    private LinearLayout lnrmngt, lnrmy, lnrComplete, lnrPending,lnrFeed,cvEmp;
    private View view,vvT,vvM;
    private EditText etFeed;
    /**
     * 1 while the lnrPending tab is active and 2 while lnrComplete is active; onCreateView starts
     * it at 1.
     */
    private int selected;
    /**
     * f_id "0" with f_ste "add" means the panel will insert a new message. Any other f_ste is sent
     * as up_status for the record f_id. f_st is the label used on the OK button and in the result
     * toasts. msg holds the text given to filterData for EmpAdapter.
     */
    private String f_id="0",f_st="",f_ste="add",msg;
    /**
     * Spinner rows; index 0 is always the placeholder with id "0", so spinner positions match
     * indexes in this list.
     */
    private ArrayList<EmployeeBean> empsp;
    private DipSpinnerAdapterEmp adapterEmp;
    /**
     * Id of the professor picked in the spinner; "0" is the placeholder and blocks sending in the
     * tvOk handler.
     */
    private String emp_id="0";
    private ViewPager viewPager;
    private DesingPreference desingPreference;
    /**
     * A new receiver is built on every onResume and stored here, so onPause unregisters the one
     * most recently registered.
     */
    private BroadcastReceiver broadcastReceiver;
    private IntentFilter intentFilter;
    private AdView adView;
    private EmpAdapter empAdapter;
    private int vco=0;
    private LinearLayout lnrFaculty;

    public TalkFragment() {
        // Required empty public constructor
    }
    /**
     * Pairs with onPause: the receiver listens only while the fragment is resumed, so broadcasts
     * sent while it is paused are missed.
     */
    @Override
    public void onResume() {
        super.onResume();
        registerReceiver();
    }
    /**
     * Builds a fresh receiver each call and registers it on the host activity, not on the
     * fragment, so the unregister call must also go through activity.
     */
    public void registerReceiver() {
        intentFilter = new IntentFilter("com.ixdatix.HNScommunicator.REFRESH_SELECT");
        broadcastReceiver = new BroadcastReceiver(){
            @Override
            public void onReceive(Context arg0, Intent intent) {
                //data fetching here
                String action = intent.getAction();
                if(action.equals("com.ixdatix.HNScommunicator.REFRESH_SELECT")){
                    // Only a true "flag" extra triggers a reload; a missing extra defaults to
                    // false and is ignored. Only the user's own list (displayFeed) is reloaded
                    // here, not the rvData list.
                    if(intent.getBooleanExtra("flag", false)==true){
                        if (connectionDetector.isConnectingToInternet()) {
                            new displayFeed().execute("0");
                        } else {
                            Toast.makeText(activity, "Please check your internet connection", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }
        };
        activity.registerReceiver(broadcastReceiver, intentFilter);
    }
    @Override
    public void onPause() {
        super.onPause();
        // Unregisters the receiver built by the latest registerReceiver; the two calls must stay
        // paired or Android reports a leaked or unknown receiver.
        activity.unregisterReceiver(broadcastReceiver);
    }
    /**
     * Saves the text first because updateData2, which runs after displayEmp's reply, passes msg to
     * EmpAdapter; the employee list itself is fetched fresh each time.
     */
    public void filterData(String s) {
        msg=s;

        if (connectionDetector.isConnectingToInternet()) {
            new displayEmp().execute();
        } else {
            Toast.makeText(activity, "Please check your internet connection", Toast.LENGTH_SHORT).show();
        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is stored in a field because initComponents and setListners look up all child
        // views through it.
        view = inflater.inflate(R.layout.fragment_profile, container, false);
        // activity must be set before initVariables, because ConnectionDetector and
        // LoginPreference are built from it, and the async tasks and receiver use it later.
        activity=getActivity();
        selected=1;
        // Looks the ViewPager up in the host activity's layout, not in this fragment's view.
        viewPager=activity.findViewById(R.id.viewpager);
        // Order matters: initVariables creates the lists and connectionDetector, which
        // initComponents uses to start its tasks. initComponents finds lnrFeed, ivAdd and the tab
        // views that setListners attaches handlers to.
        initVariables();
        initComponents();
        setListners();
        // Starts the Mobile Ads SDK with the app id from resources before the banner below loads
        // its first ad.
        MobileAds.initialize(activity, getString(R.string.app_advertise_id));
        adView = view.findViewById(R.id.ad_view);
        // The registered test device receives test ads instead of live ones; other devices are
        // unaffected.
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .build();
        adView.loadAd(adRequest);
        return view;
    }

    /**
     * Finds the list and tab views, gives each RecyclerView a vertical LinearLayoutManager, and
     * starts the three initial loads.
     */
    private void initComponents() {
        lnrFeed=view.findViewById(R.id.lnrFeed);
        vvM=view.findViewById(R.id.vvM);
        vvT=view.findViewById(R.id.vvT);
        cvEmp=view.findViewById(R.id.cvEmp);
        rvEmpList=view.findViewById(R.id.rvEmpList);
        rvEmpList.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        spEmployee=view.findViewById(R.id.spEmployee);
        ivAdd=view.findViewById(R.id.ivAdd);
        lnrmngt = view.findViewById(R.id.lnrmngt);
        lnrmy = view.findViewById(R.id.lnrmy);
        lnrComplete = view.findViewById(R.id.lnrComplete);
        lnrPending = view.findViewById(R.id.lnrPending);
        rvData = view.findViewById(R.id.rvData);
        tvNodata=view.findViewById(R.id.tvNodata);
        linearLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        rvData.setLayoutManager(linearLayoutManager);
        // On first creation noticeNotiAdapter and adapter are still null, so both lists start
        // empty until updateTData and updateData install adapters after the replies arrive.
        rvData.setAdapter(noticeNotiAdapter);
        rvSData = view.findViewById(R.id.rvSData);
        linearLayoutManager1 = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        rvSData.setLayoutManager(linearLayoutManager1);
        rvSData.setAdapter(adapter);

        // ivloader must be assigned before the tasks below start, because their onPreExecute runs
        // right away on this thread and shows the loader.
        ivloader=(ImageView)view.findViewById(R.id.ivloader);

        // AsyncTask.execute runs tasks one after another on the default serial executor, so these
        // three requests go out in this order, not at once. With no connection nothing loads, and
        // the lists stay empty until a tab is tapped again.
        if (connectionDetector.isConnectingToInternet()) {
            new displayFeed().execute();
            new displayTFeed().execute();
            new displayEmpee().execute();
        } else {
            Toast.makeText(activity, "Please check your internet connection", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Wires the spinner, the two tabs, the compose panel's buttons, the add button and the faculty
     * shortcut. tvCancel, etFeed and tvOk are only looked up here, so filter depends on this
     * having run.
     */
    private void setListners() {
        spEmployee.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long l) {
                // Positions line up with empsp because displayEmpee fills empsp before building
                // the adapter from it. Picking the placeholder row sets emp_id back to "0".
                emp_id=empsp.get(pos).getEmp_id();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        // Switches to the lnrmngt view, marks this tab with colorAccent3, sets selected to 1 and
        // reloads the rvData list each time it is tapped.
        lnrPending.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lnrmngt.setVisibility(View.VISIBLE);
                lnrmy.setVisibility(View.GONE);
                lnrPending.setBackgroundColor(ContextCompat.getColor(activity, R.color.colorAccent3));
                lnrComplete.setBackgroundColor(ContextCompat.getColor(activity, R.color.white));
                selected=1;
                vvT.setVisibility(View.VISIBLE);
                vvM.setVisibility(View.GONE);
                if (connectionDetector.isConnectingToInternet()) {
                    new displayTFeed().execute();
                } else {
                    Toast.makeText(activity, "Please check your internet connection", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Mirror of the other tab: shows lnrmy, sets selected to 2 and reloads the user's own list
        // through displayFeed.
        lnrComplete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lnrmngt.setVisibility(View.GONE);
                lnrmy.setVisibility(View.VISIBLE);
                vvT.setVisibility(View.GONE);
                vvM.setVisibility(View.VISIBLE);
                lnrComplete.setBackgroundColor(ContextCompat.getColor(activity, R.color.colorAccent3));
                lnrPending.setBackgroundColor(ContextCompat.getColor(activity, R.color.white));
                selected=2;
                if (connectionDetector.isConnectingToInternet()) {
                    new displayFeed().execute();
                } else {
                    Toast.makeText(activity, "Please check your internet connection", Toast.LENGTH_SHORT).show();
                }
            }
        });
        tvCancel=(TextView)view.findViewById(R.id.tvCancel);
        etFeed=(EditText)view.findViewById(R.id.etFeed);
        tvOk=(TextView)view.findViewById(R.id.tvOk);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Scales Y from 1 to 0 with X fixed and the pivot at the view's bottom-right, so
                // the panel folds down onto its bottom edge over 300 ms. The panel is set GONE
                // straight after, and the running animation still plays on it.
                ScaleAnimation anim = new ScaleAnimation(1f, 1f, 1f, 0f, Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 1f);
                anim.setDuration(300);
                lnrFeed.startAnimation(anim);
                lnrFeed.setVisibility(View.GONE);
                etFeed.setText("");
            }
        });
        // Sends the panel's text either as a new message or as an update of f_id, depending on
        // f_ste. The panel closes right after the task starts, before any reply, so failures only
        // show as a toast.
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This local msg shadows the field of the same name, so the field used by
                // filterData is left untouched.
                String msg=etFeed.getText().toString();
                if (connectionDetector.isConnectingToInternet()) {
                    // Both conditions are needed; when they fail, the missing professor is
                    // reported first. Example: empty text with the placeholder still selected
                    // gives only the "Selecet professor" toast and no field error.
                    if (!msg.isEmpty() && !emp_id.equals("0")) {
                        if (f_ste.equals("add")) {
                            new displayNew().execute(msg,emp_id);
                            ScaleAnimation anim = new ScaleAnimation(1f, 1f, 1f, 0f, Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 1f);
                            anim.setDuration(300);
                            lnrFeed.startAnimation(anim);
                            lnrFeed.setVisibility(View.GONE);
                            etFeed.setText("");
                        }else{
                            // Argument order must match displayUpdate: f_id, text, up_status
                            // (f_ste), emp_id.
                            new displayUpdate().execute(f_id,msg,f_ste,emp_id);
                            ScaleAnimation anim = new ScaleAnimation(1f, 1f, 1f, 0f, Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 1f);
                            anim.setDuration(300);
                            lnrFeed.startAnimation(anim);
                            lnrFeed.setVisibility(View.GONE);
                            etFeed.setText("");
                        }
                    } else {
                        if(emp_id.equals("0")){
                            Toast.makeText(activity, "Selecet professor", Toast.LENGTH_SHORT).show();
                        }else{
                            etFeed.setError("Enter feedback");
                        }
                    }
                } else {
                    Toast.makeText(activity, "Please check your internet connection", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Resets the panel for a new message: placeholder row, f_id "0", f_ste "add" and a Send
        // label. Selecting row 0 also makes the spinner listener set emp_id to "0".
        ivAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                spEmployee.setSelection(0);
                f_id="0";
                f_ste="add";
                tvOk.setText("Send");
                // The reverse of the close animation: Y grows from 0 to 1 from the bottom edge, so
                // the panel unfolds upward.
                ScaleAnimation anim = new ScaleAnimation(1f, 1f, 0f, 1f, Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 1f);
                anim.setDuration(300);
                lnrFeed.startAnimation(anim);
                vco=0;
                lnrFeed.setVisibility(View.VISIBLE);
            }
        });
        lnrFaculty=view.findViewById(R.id.lnrFaculty);
        // Whatever getTalk returns is turned into text, so only a value whose text starts with
        // "true" shows the shortcut; a null value becomes "null" and hides it.
        lnrFaculty.setVisibility(String.valueOf(new com.ixdatix.preference.UserPreference(activity).getTalk()).startsWith("true") ? View.VISIBLE : View.GONE);
        lnrFaculty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(activity, com.ixdatix.HNScommunicator.FeedbackActivity.class));
            }
        });
    }
    /**
     * Opens the compose panel pre-filled to edit an existing message. FeedbackAdapter is handed
     * this fragment in updateData, which lets it call in here. Needs etFeed and tvOk, so
     * setListners must have run.
     */
    public void filter(String msg,String f_id,String f_st,String f_ste,String emp_id){
        ScaleAnimation anim = new ScaleAnimation(1f, 1f, 0f, 1f, Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 1f);
        anim.setDuration(300);
        lnrFeed.startAnimation(anim);
        vco=0;
        this.f_id=f_id;
        this.f_st=f_st;
        this.f_ste=f_ste;
        this.emp_id=emp_id;
        lnrFeed.setVisibility(View.VISIBLE);
        etFeed.setText(msg);
        // The button shows the caller's label in upper case, e.g. f_st "edit" shows "EDIT"; the
        // same f_st later appears in the result toasts.
        tvOk.setText(f_st.toUpperCase());
        EmployeeBean lap = new EmployeeBean();
        // If emp_id is not in empsp, position stays 0 and the placeholder is shown. When the
        // spinner reports that row, its listener replaces emp_id with "0", which then blocks the
        // OK button.
        int position = 0;
        for (int i = 0; i < empsp.size(); i++) {
            lap = empsp.get(i);
            if (lap.getEmp_id().equals(emp_id)) {
                position = i;
                break;
            }
        }
        // Runs after this.emp_id is set; if the spinner reports the selection, its listener
        // reassigns emp_id from empsp, which matches the value set above when the id was found.
        spEmployee.setSelection(position);
    }
    /**
     * Creates the helpers and the empty lists that the tasks clear and refill in place; it runs
     * once per onCreateView, so a recreated view starts with empty lists.
     */
    private void initVariables() {
        connectionDetector = new ConnectionDetector(activity);
        loginPreference = new LoginPreference(activity);
        tFeedBeanList = new ArrayList<TFeedBean>();
        feedbackBeanList = new ArrayList<FeedbackBean>();
        employeeBeanList=new ArrayList<EmployeeBean>();
        empsp = new ArrayList<EmployeeBean>();
    }

    /**
     * A new adapter over the same list on every reload, instead of a change notification on the
     * old one.
     */
    private void updateTData() {
        noticeNotiAdapter = new NoticeNotiAdapter(activity, tFeedBeanList);
        rvData.setAdapter(noticeNotiAdapter);
    }
    /**
     * Passes this fragment into FeedbackAdapter along with the list, unlike the other two
     * adapters.
     */
    private void updateData() {
        adapter = new FeedbackAdapter(activity, feedbackBeanList,this);
        rvSData.setAdapter(adapter);
    }
    /**
     * Opens the cvEmp card with the same bottom-edge unfold animation as the compose panel, then
     * fills it with the employees fetched by displayEmp and the text saved in msg.
     */
    private void updateData2() {
        ScaleAnimation anim = new ScaleAnimation(1f, 1f, 0f, 1f, Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 1f);
        anim.setDuration(300);
        cvEmp.startAnimation(anim);
        vco=0;
        cvEmp.setVisibility(View.VISIBLE);
        empAdapter = new EmpAdapter(activity, employeeBeanList, msg);
        rvEmpList.setAdapter(empAdapter);
    }

    /**
     * Sends an edit for an existing message. args must be f_id, new text, up_status and emp_id in
     * that order, matching the property names below.
     */
    private class displayUpdate extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... args) {
            // Same request sequence as every task here: build the method object, add the token
            // first, wrap it in a SOAP 1.1 envelope, call, read the reply as a primitive string,
            // then reset and disconnect. The method returns null on any failure.
            final String NAMESPACE = Webservice.NAMESPACE;
            final String URL = Webservice.URL;
            String METHOD_NAME = Webservice.updateFeedback;
            // The SOAPAction header is the namespace followed by the method name.
            String SOAP_ACTION = new StringBuilder(NAMESPACE).append(METHOD_NAME).toString();
            SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
            String Response = null;

            PropertyInfo p1 = new PropertyInfo();
            p1.setName("token");
            p1.setValue(Webservice.Token);
            p1.setType(String.class);
            request.addProperty(p1);


            PropertyInfo p2 = new PropertyInfo();
            p2.setName("f_id");
            p2.setValue(args[0]);
            p2.setType(String.class);
            request.addProperty(p2);

            p2 = new PropertyInfo();
            p2.setName("feedback");
            p2.setValue(args[1]);
            p2.setType(String.class);
            request.addProperty(p2);

            p2 = new PropertyInfo();
            p2.setName("up_status");
            p2.setValue(args[2]);
            p2.setType(String.class);
            request.addProperty(p2);

            p2 = new PropertyInfo();
            p2.setName("emp_id");
            p2.setValue(args[3]);
            p2.setType(String.class);
            request.addProperty(p2);

            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            // Makes ksoap2 serialise the request in the form ASP.NET web services expect.
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);
            HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);
            // Transport and XML errors are only printed; the code carries on, and getResponse
            // below then yields nothing usable, so the result stays null.
            try {
                androidHttpTransport.call(SOAP_ACTION, envelope);
                androidHttpTransport.getServiceConnection().setRequestProperty("Connection", "close");

            } catch (IOException e) {
                e.printStackTrace();
            } catch (XmlPullParserException e) {
                e.printStackTrace();
            }
            SoapPrimitive resultsRequestSOAP = null;
            try {
                // The cast expects a plain text reply. A structured reply raises
                // ClassCastException, which the generic catch turns into a null result, the same
                // as a SOAP fault.
                resultsRequestSOAP = (SoapPrimitive) envelope.getResponse();
            } catch (SoapFault e) {
                e.printStackTrace();
            } catch (Exception e) {
                resultsRequestSOAP = null;
            }
            if (resultsRequestSOAP != null) {
                Response = resultsRequestSOAP.toString();
            }
            // Reset and disconnect run on both success and failure paths, so each task releases
            // its HTTP connection before returning.
            androidHttpTransport.reset();
            try {
                androidHttpTransport.getServiceConnection().disconnect();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return Response;
        }

        @Override
        protected void onPostExecute(String soapResponse1) {
            // A null reply is reported as not done, and "[]" is treated as "nothing to show". Any
            // other text must be a JSON object with a "Success" string, or the JSONException is
            // swallowed.
            if (soapResponse1 == null) {
                Toast.makeText(activity, "Feedback not"+f_st, Toast.LENGTH_SHORT).show();
            } else if (!soapResponse1.equals("[]")) {
                try {
                    JSONObject jobj = new JSONObject(soapResponse1);
                    if (jobj.getString("Success").equals("1")) {
                        // Resets the edit state after success so the panel goes back to insert
                        // mode. The toast just below must run before f_st is cleared, or it would
                        // read "Feedback " with no label.
                        f_id="0";
                        Webservice.updateLoader(activity,"com.ixdatix.HNScommunicator.REFRESH_SELECT",true);
                        Toast.makeText(activity, "Feedback " + f_st, Toast.LENGTH_SHORT).show();
                        f_st="";
                        f_ste="add";
                    }else{
                        Toast.makeText(activity, "Feedback not"+f_st, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            super.onPostExecute(soapResponse1);
        }
    }

    /**
     * Fetches the college's employees of type "c" for the pop-up list that filterData asks for.
     */
    private class displayEmp extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... args) {
            final String NAMESPACE = Webservice.NAMESPACE;
            final String URL = Webservice.URL;
            String METHOD_NAME = Webservice.displayEmployeeByStreem;
            String SOAP_ACTION = new StringBuilder(NAMESPACE).append(METHOD_NAME).toString();
            SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
            String Response = null;

            PropertyInfo p1 = new PropertyInfo();
            p1.setName("token");
            p1.setValue(Webservice.Token);
            p1.setType(String.class);
            request.addProperty(p1);


            PropertyInfo p2 = new PropertyInfo();
            p2.setName("college_id");
            // College id from the saved login; this is the only request here scoped by college.
            p2.setValue(loginPreference.getCollege_id());
            p2.setType(String.class);
            request.addProperty(p2);

            p2 = new PropertyInfo();
            p2.setName("type");
            p2.setValue("c");
            p2.setType(String.class);
            request.addProperty(p2);


            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);
            HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);
            try {
                androidHttpTransport.call(SOAP_ACTION, envelope);
                androidHttpTransport.getServiceConnection().setRequestProperty("Connection", "close");

            } catch (IOException e) {
                e.printStackTrace();
            } catch (XmlPullParserException e) {
                e.printStackTrace();
            }
            SoapPrimitive resultsRequestSOAP = null;
            try {
                resultsRequestSOAP = (SoapPrimitive) envelope.getResponse();
            } catch (SoapFault e) {
                e.printStackTrace();
            } catch (Exception e) {
                resultsRequestSOAP = null;
            }
            if (resultsRequestSOAP != null) {
                Response = resultsRequestSOAP.toString();
            }
            androidHttpTransport.reset();
            try {
                androidHttpTransport.getServiceConnection().disconnect();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return Response;
        }

        @Override
        protected void onPostExecute(String soapResponse1) {
            // A null or "[]" reply leaves the previous list and pop-up as they are; a reply
            // without "Success" throws JSONException, which is printed and ignored.
            if (soapResponse1 != null && !soapResponse1.equals("[]")) {
                try {
                    JSONObject dobj = new JSONObject(soapResponse1);
                    if (dobj.getString("Success").equals("1")) {
                        // Cleared only on success, so a failed reload keeps the old rows instead
                        // of showing an empty list.
                        if (employeeBeanList.size() > 0) {
                            employeeBeanList.clear();
                        }
                        JSONArray jsonArray = dobj.getJSONArray("result");
                        final Gson gson = new Gson();
                        EmployeeBean catBean = new EmployeeBean();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            // Each array element is turned back into text and mapped onto
                            // EmployeeBean by Gson, so bean fields must match the JSON keys.
                            catBean = gson.fromJson(jsonArray.get(i).toString(), EmployeeBean.class);
                            employeeBeanList.add(catBean);
                        }
                        // Shows the card only after a successful parse; a reply whose "Success" is
                        // not "1" opens nothing.
                        updateData2();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            super.onPostExecute(soapResponse1);
        }
    }
    /**
     * Loads the professors for the compose panel's spinner. It calls the same method as displayEmp
     * but sends only the token, with no college or type filter.
     */
    private class displayEmpee extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... args) {
            final String NAMESPACE = Webservice.NAMESPACE;
            final String URL = Webservice.URL;
            String METHOD_NAME = Webservice.displayEmployeeByStreem;
            String SOAP_ACTION = new StringBuilder(NAMESPACE).append(METHOD_NAME).toString();
            SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
            String Response = null;

            PropertyInfo p1 = new PropertyInfo();
            p1.setName("token");
            p1.setValue(Webservice.Token);
            p1.setType(String.class);
            request.addProperty(p1);

            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);
            HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);
            try {
                androidHttpTransport.call(SOAP_ACTION, envelope);
                androidHttpTransport.getServiceConnection().setRequestProperty("Connection", "close");

            } catch (IOException e) {
                e.printStackTrace();
            } catch (XmlPullParserException e) {
                e.printStackTrace();
            }
            SoapPrimitive resultsRequestSOAP = null;
            try {
                resultsRequestSOAP = (SoapPrimitive) envelope.getResponse();
            } catch (SoapFault e) {
                e.printStackTrace();
            } catch (Exception e) {
                resultsRequestSOAP = null;
            }
            if (resultsRequestSOAP != null) {
                Response = resultsRequestSOAP.toString();
            }
            androidHttpTransport.reset();
            try {
                androidHttpTransport.getServiceConnection().disconnect();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return Response;
        }

        @Override
        protected void onPostExecute(String soapResponse1) {
            if (soapResponse1 != null && !soapResponse1.equals("[]")) {

                try {
                    JSONObject dobj = new JSONObject(soapResponse1);
                    if (dobj.getString("Success").equals("1")) {
                        // Clearing before adding keeps one placeholder and no duplicates across
                        // reloads; with an empty result the spinner holds just the placeholder.
                        if (empsp.size() > 0) {
                            empsp.clear();
                        }

                        JSONArray jsonArray = dobj.getJSONArray("result");
                        final Gson gson = new Gson();

                        EmployeeBean catBean = new EmployeeBean();
                        // The placeholder goes in first so it is row 0; ivAdd, filter and the
                        // emp_id "0" check all rely on that.
                        empsp.add(new EmployeeBean("0", "Select professor"));
                        for (int i = 0; i < jsonArray.length(); i++) {
                            catBean = gson.fromJson(jsonArray.get(i).toString(), EmployeeBean.class);
                            empsp.add(catBean);
                        }
                        // A new adapter is built over empsp on each successful load, so positions
                        // always match empsp indexes.
                        adapterEmp = new DipSpinnerAdapterEmp(activity, android.R.layout.simple_spinner_item, empsp);
                        adapterEmp.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        spEmployee.setAdapter(adapterEmp);

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            super.onPostExecute(soapResponse1);
        }
    }
    /**
     * Loads the current user's own messages into rvSData. Run at start, by the lnrComplete tab and
     * by the refresh receiver; the receiver's "0" argument is not read by doInBackground.
     */
    private class displayFeed extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The loader is brought to the front so it draws over the lists while the call is
            // running.
            ivloader.setVisibility(View.VISIBLE);
            ivloader.bringToFront();
            Glide.with(activity).load(R.raw.splash_loader).into(ivloader);
        }

        @Override
        protected String doInBackground(String... args) {
            final String NAMESPACE = Webservice.NAMESPACE;
            final String URL = Webservice.URL;
            String METHOD_NAME = Webservice.displayUserWiseFeedback;
            String SOAP_ACTION = new StringBuilder(NAMESPACE).append(METHOD_NAME).toString();
            SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
            String Response = null;

            PropertyInfo p1 = new PropertyInfo();
            p1.setName("token");
            p1.setValue(Webservice.Token);
            p1.setType(String.class);
            request.addProperty(p1);

            PropertyInfo p2 = new PropertyInfo();
            p2.setName("user_id");
            // User id from the saved login, so the list only holds this user's messages.
            p2.setValue(loginPreference.getId());
            p2.setType(String.class);
            request.addProperty(p2);

            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);
            HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);
            try {
                androidHttpTransport.call(SOAP_ACTION, envelope);
                androidHttpTransport.getServiceConnection().setRequestProperty("Connection", "close");

            } catch (IOException e) {
                e.printStackTrace();
            } catch (XmlPullParserException e) {
                e.printStackTrace();
            }
            SoapPrimitive resultsRequestSOAP = null;
            try {
                resultsRequestSOAP = (SoapPrimitive) envelope.getResponse();
            } catch (SoapFault e) {
                e.printStackTrace();
            } catch (Exception e) {
                resultsRequestSOAP = null;
            }
            if (resultsRequestSOAP != null) {
                Response = resultsRequestSOAP.toString();
            }
            androidHttpTransport.reset();
            try {
                androidHttpTransport.getServiceConnection().disconnect();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return Response;
        }

        @Override
        protected void onPostExecute(String soapResponse1) {
            // Hidden before any parsing, so the loader also goes away on null, "[]" and error
            // replies.
            ivloader.setVisibility(View.GONE);
            if (soapResponse1 != null && !soapResponse1.equals("[]")) {
                Log.e("Hits", "--" + soapResponse1);
                try {
                    JSONObject dobj = new JSONObject(soapResponse1);
                    if (dobj.getString("Success").equals("1")) {
                        // Cleared only inside the success branch, so an error reply keeps the last
                        // good list on screen.
                        if (feedbackBeanList.size() > 0) {
                            feedbackBeanList.clear();
                        }
                        JSONArray jsonArray = dobj.getJSONArray("result");
                        final Gson gson = new Gson();
                        FeedbackBean catBean = new FeedbackBean();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            catBean = gson.fromJson(jsonArray.get(i).toString(), FeedbackBean.class);
                            feedbackBeanList.add(catBean);
                        }
                        // Installs a new FeedbackAdapter so rvSData shows the refilled list.
                        updateData();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            super.onPostExecute(soapResponse1);
        }
    }

    /**
     * Inserts a new message. args must be the text then emp_id; the user id comes from the saved
     * login.
     */
    private class displayNew extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            ivloader.setVisibility(View.VISIBLE);
            ivloader.bringToFront();
            Glide.with(activity).load(R.raw.splash_loader).into(ivloader);
        }

        @Override
        protected String doInBackground(String... args) {
            final String NAMESPACE = Webservice.NAMESPACE;
            final String URL = Webservice.URL;
            String METHOD_NAME = Webservice.insertFeedback;
            String SOAP_ACTION = new StringBuilder(NAMESPACE).append(METHOD_NAME).toString();
            SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
            String Response = null;

            PropertyInfo p1 = new PropertyInfo();
            p1.setName("token");
            p1.setValue(Webservice.Token);
            p1.setType(String.class);
            request.addProperty(p1);


            PropertyInfo p2 = new PropertyInfo();
            p2.setName("user_id");
            p2.setValue(loginPreference.getId());
            p2.setType(String.class);
            request.addProperty(p2);

            p2 = new PropertyInfo();
            p2.setName("feedback");
            p2.setValue(args[0]);
            p2.setType(String.class);
            request.addProperty(p2);

            p2 = new PropertyInfo();
            p2.setName("emp_id");
            p2.setValue(args[1]);
            p2.setType(String.class);
            request.addProperty(p2);

            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);
            HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);
            try {
                androidHttpTransport.call(SOAP_ACTION, envelope);
                androidHttpTransport.getServiceConnection().setRequestProperty("Connection", "close");

            } catch (IOException e) {
                e.printStackTrace();
            } catch (XmlPullParserException e) {
                e.printStackTrace();
            }
            SoapPrimitive resultsRequestSOAP = null;
            try {
                resultsRequestSOAP = (SoapPrimitive) envelope.getResponse();
            } catch (SoapFault e) {
                e.printStackTrace();
            } catch (Exception e) {
                resultsRequestSOAP = null;
            }
            if (resultsRequestSOAP != null) {
                Response = resultsRequestSOAP.toString();
            }
            androidHttpTransport.reset();
            try {
                androidHttpTransport.getServiceConnection().disconnect();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return Response;
        }

        @Override
        protected void onPostExecute(String soapResponse1) {
            ivloader.setVisibility(View.GONE);
            // A null reply shows the "not sent" toast. A "[]" reply gives no toast at all, only the
            // loader is hidden.
            if (soapResponse1 == null) {
                Toast.makeText(activity, "Feedback not sent", Toast.LENGTH_SHORT).show();
            } else if (!soapResponse1.equals("[]")) {

                try {
                    JSONObject jobj = new JSONObject(soapResponse1);
                    if (jobj.getString("Success").equals("1")) {
                        // The action string is the one the receiver in registerReceiver filters
                        // on, with true as in its "flag" check.
                        Webservice.updateLoader(activity, "com.ixdatix.HNScommunicator.REFRESH_SELECT", true);
                        Toast.makeText(activity, "Feedback sent", Toast.LENGTH_SHORT).show();
                    }else{
                        Toast.makeText(activity, "Feedback not sent", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            super.onPostExecute(soapResponse1);
        }
    }
    /**
     * Loads the rows for rvData. Only the token is sent, so the request carries no user or college
     * id.
     */
    private class displayTFeed extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            ivloader.setVisibility(View.VISIBLE);
            ivloader.bringToFront();
            Glide.with(activity).load(R.raw.splash_loader).into(ivloader);
        }

        @Override
        protected String doInBackground(String... args) {
            final String NAMESPACE = Webservice.NAMESPACE;
            final String URL = Webservice.URL;
            String METHOD_NAME = Webservice.displayTrusteeFeedback;
            String SOAP_ACTION = new StringBuilder(NAMESPACE).append(METHOD_NAME).toString();
            SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
            String Response = null;

            PropertyInfo p1 = new PropertyInfo();
            p1.setName("token");
            p1.setValue(Webservice.Token);
            p1.setType(String.class);
            request.addProperty(p1);


            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);
            HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);
            try {
                androidHttpTransport.call(SOAP_ACTION, envelope);
                androidHttpTransport.getServiceConnection().setRequestProperty("Connection", "close");

            } catch (IOException e) {
                e.printStackTrace();
            } catch (XmlPullParserException e) {
                e.printStackTrace();
            }
            SoapPrimitive resultsRequestSOAP = null;
            try {
                resultsRequestSOAP = (SoapPrimitive) envelope.getResponse();
            } catch (SoapFault e) {
                e.printStackTrace();
            } catch (Exception e) {
                resultsRequestSOAP = null;
            }
            if (resultsRequestSOAP != null) {
                Response = resultsRequestSOAP.toString();
            }
            androidHttpTransport.reset();
            try {
                androidHttpTransport.getServiceConnection().disconnect();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return Response;
        }

        @Override
        protected void onPostExecute(String soapResponse1) {
            // Same reply handling as displayFeed: the loader is hidden first, and only a "Success"
            // of "1" replaces the rows.
            ivloader.setVisibility(View.GONE);
            if (soapResponse1 != null && !soapResponse1.equals("[]")) {
                Log.e("Hits", "--" + soapResponse1);
                try {
                    JSONObject dobj = new JSONObject(soapResponse1);
                    if (dobj.getString("Success").equals("1")) {
                        // Clearing then refilling in place keeps tFeedBeanList the same object the
                        // adapter is built over.
                        if (tFeedBeanList.size() > 0) {
                            tFeedBeanList.clear();
                        }

                        JSONArray jsonArray = dobj.getJSONArray("result");
                        final Gson gson = new Gson();

                        TFeedBean catBean = new TFeedBean();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            catBean = gson.fromJson(jsonArray.get(i).toString(), TFeedBean.class);
                            tFeedBeanList.add(catBean);
                        }
                        // A new NoticeNotiAdapter over the refilled list replaces the one rvData
                        // had.
                        updateTData();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            super.onPostExecute(soapResponse1);
        }
    }
}

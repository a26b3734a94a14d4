/*
 * Shows the logged-in user's feedback entries ("talk") from a SOAP web service and lets the user
 * add a new entry or update an existing one through an inline editor panel. Four AsyncTask inner
 * classes each build a ksoap2 request carrying the service token, call the service on a background
 * thread and parse a JSON reply with a "Success" key on the UI thread. displayFeed fills
 * feedbackBeanList and rebuilds the list adapter; on success displayNew and displayUpdate call
 * Webservice.updateLoader with the same action string that the receiver registered in onResume
 * listens for, and that receiver, given a true "flag" extra, runs displayFeed again. filter opens
 * the editor preloaded with an entry and sets the mode fields that OK reads, while filterData
 * stores a message and loads the stream's employee list into a second panel. onCreateView must run
 * before any of these, since it assigns activity, the views and the connection detector they use.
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
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.ScaleAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.ixdatix.HNScommunicator.R;
import com.ixdatix.action.ConnectionDetector;
import com.ixdatix.action.Webservice;
import com.ixdatix.adapter.EmpAdapter;
import com.ixdatix.adapter.FeedbackAdapter;
import com.ixdatix.bean.EmployeeBean;
import com.ixdatix.bean.FeedbackBean;
import com.ixdatix.database.DataHelper;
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

//TODO fragment for feedback
public class FeedFragment extends Fragment {
    /**
     * Host activity captured in onCreateView; it is the Context for toasts, dialogs, adapters,
     * preferences and receiver registration.
     */
    private Activity activity;
    private View view;
    private FeedbackAdapter adapter;
    private LoginPreference loginPreference;
    /**
     * Two managers are needed because a LayoutManager can be attached to only one RecyclerView at
     * a time.
     */
    private LinearLayoutManager linearLayoutManager,linearLayoutManager1;
    private RecyclerView rvData,rvEmpList;
    /**
     * One list instance for the fragment's lifetime: displayFeed clears and refills it, and
     * updateData hands it to a new FeedbackAdapter after each load.
     */
    private List<FeedbackBean> feedbackBeanList;
    /**
     * Reused the same way: displayEmp clears and refills it, and updateData2 wraps it in a new
     * EmpAdapter.
     */
    private List<EmployeeBean> employeeBeanList;
    /**
     * detector is checked before every web task this fragment starts, so no task begins while it
     * reports no connection.
     */
    private ConnectionDetector detector,connectionDetector;
    private TextView tvNodata,tvTitle,tvCancel,tvOk;
    private ImageView ivloader,ivAdd;
    private DataHelper dataHelper;
    private DesingPreference desingPreference;
    private String TAG = "FeedFragment";
    private ViewPager viewPager;
    private EditText etSearch,etFeed;
    private IntentFilter intentFilter;
    private BroadcastReceiver broadcastReceiver;
    private ImageView ivBack, ivHome,ivLogo,ivClear,ivCategory,icIcon,ivClose,ivSearch;
    private TextView tvToolbarTitle;
    private Toolbar toolbar;
    private EmpAdapter empAdapter;
    /**
     * lnrFeed is the inline editor and cvEmp the employee panel; both open and close with a
     * vertical ScaleAnimation pivoted on their bottom edge.
     */
    private LinearLayout lnrFeed,cvEmp,lrOpen;
    /**
     * f_ste selects what OK does: "add" inserts through displayNew, any other value updates
     * through displayUpdate. filter changes it and ivAdd sets it back to "add"; Cancel and OK
     * reset the editor text and label but keep f_ste, f_id and f_st as last set.
     */
    private String msg,f_id="0",f_st="",f_ste="add";
    private int vco = 0;

    //TODO method for registerReceiver
    @Override
    public void onResume() {
        // Registering here and unregistering in onPause keeps the refresh receiver active only
        // while the fragment is resumed.
        super.onResume();
        registerReceiver();
    }



    //TODO method for registerReceiver
    public void registerReceiver() {
        // A new receiver instance is built on each call and stored in the field, and onPause
        // unregisters whichever instance is stored at that time.
        intentFilter = new IntentFilter("com.ixdatix.HNScommunicator.REFRESH_SELECT");
        broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getAction().equals("com.ixdatix.HNScommunicator.REFRESH_SELECT")) {
                    // The extra defaults to false, so a broadcast without "flag" does nothing;
                    // with true the list is reloaded, and the "0" argument is not read by
                    // displayFeed.
                    boolean status = intent.getBooleanExtra("flag", false);
                    if (status) {
                        if (detector.isConnectingToInternet()) {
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

    //TODO method for receiver unregisterReceiver
    @Override
    public void onPause() {
        // Must pair with the registerReceiver call made in onResume, because unregisterReceiver
        // throws IllegalArgumentException for a receiver that is not registered.
        super.onPause();
        activity.unregisterReceiver(broadcastReceiver);
    }


    /**
     * msg is stored first because updateData2 passes it to EmpAdapter once the reply arrives;
     * offline, or on a reply without Success "1", the panel stays closed.
     */
    public void filterData(String msg){
        this.msg = msg;
        if (detector.isConnectingToInternet()) {
            new displayEmp().execute();
        } else {
            Toast.makeText(activity, "Please check your internet connection", Toast.LENGTH_SHORT).show();
        }

    }

    //TODO method for show view
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        view = inflater.inflate(R.layout.fragment_feed, container, false);
        activity = getActivity();
        viewPager = activity.findViewById(R.id.viewpager);
        // Order matters: initVariables creates detector and loginPreference, which initComponents
        // needs to start displayFeed, and initComponents finds cvEmp and ivAdd before setListners
        // attaches to them.
        initVariables();
        initComponents();
        setListners();
        return view;
    }



    private void setListners(){
        cvEmp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Y scale goes from 1 to 0 around the bottom edge (pivot 1 relative to self) over
                // 300 ms, collapsing the panel downward while X stays at 1.
                ScaleAnimation scaleAnimation = new ScaleAnimation(1f, 1f, 1f, 0f, ScaleAnimation.RELATIVE_TO_SELF, 1f, ScaleAnimation.RELATIVE_TO_SELF, 1f);
                scaleAnimation.setDuration(300);
                cvEmp.startAnimation(scaleAnimation);
                cvEmp.setVisibility(View.GONE);
            }
        });

        ivAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The reverse animation, 0 to 1, grows the editor up from its bottom edge.
                ScaleAnimation scaleAnimation = new ScaleAnimation(1f, 1f, 0f, 1f, ScaleAnimation.RELATIVE_TO_SELF, 1f, ScaleAnimation.RELATIVE_TO_SELF, 1f);
                scaleAnimation.setDuration(300);
                lnrFeed.startAnimation(scaleAnimation);
                vco = 0;
                // Resetting these three fields puts the OK button in insert mode, so the next OK
                // runs displayNew instead of displayUpdate.
                f_id = "0";
                f_st = "";
                f_ste = "add";
                tvOk.setText("Ok");
                lnrFeed.setVisibility(View.VISIBLE);
            }
        });
    }


    /**
     * Opens the editor in the mode given by f_ste. For example filter("text", "7", "update",
     * "update") labels the button "UPDATE", and OK then runs displayUpdate with "7", the edited
     * text and "update"; passing f_ste "add" makes OK insert a new entry instead. f_st must be
     * non-null, since its upper-case form becomes the button label.
     */
    public void filter(String msg,String f_id,String f_st,String f_ste){
        ScaleAnimation scaleAnimation = new ScaleAnimation(1f, 1f, 0f, 1f, ScaleAnimation.RELATIVE_TO_SELF, 1f, ScaleAnimation.RELATIVE_TO_SELF, 1f);
        scaleAnimation.setDuration(300);
        lnrFeed.startAnimation(scaleAnimation);
        vco = 0;
        this.f_id = f_id;
        this.f_st = f_st;
        this.f_ste = f_ste;
        lnrFeed.setVisibility(View.VISIBLE);
        etFeed.setText(msg);
        tvOk.setText(f_st.toUpperCase());
    }


    /**
     * Runs before initComponents, which needs detector to start the first load and loginPreference
     * for the request's user id.
     */
    private void initVariables() {
        connectionDetector = new ConnectionDetector(activity);
        loginPreference = new LoginPreference(activity);
        feedbackBeanList = new ArrayList<>();
        employeeBeanList = new ArrayList<>();
        detector = new ConnectionDetector(activity);
        dataHelper = new DataHelper(activity);
    }

    //TODO method for view components
    private void initComponents() {
        lnrFeed = view.findViewById(R.id.lnrFeed);
        cvEmp = view.findViewById(R.id.cvEmp);
        ivAdd = view.findViewById(R.id.ivAdd);
        tvNodata = view.findViewById(R.id.tvNodata);
        rvData = view.findViewById(R.id.rvData);
        rvEmpList = view.findViewById(R.id.rvEmpList);
        linearLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        linearLayoutManager1 = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        rvData.setLayoutManager(linearLayoutManager);
        rvEmpList.setLayoutManager(linearLayoutManager1);
        // adapter and empAdapter are still null here, so both lists stay empty until updateData
        // and updateData2 attach real adapters.
        rvData.setAdapter(adapter);
        rvEmpList.setAdapter(empAdapter);
        // ivloader must be found before displayFeed starts, because that task's onPreExecute shows
        // it.
        ivloader = view.findViewById(R.id.ivloader);
        // First load of the user's entries; onPostExecute runs later on the UI thread, after the
        // rest of this method has found tvCancel, etFeed and tvOk.
        if (detector.isConnectingToInternet()) {
            new displayFeed().execute("0");
        } else {
            Toast.makeText(activity, "Please check your internet connection", Toast.LENGTH_SHORT).show();
        }
        tvCancel = view.findViewById(R.id.tvCancel);
        etFeed = view.findViewById(R.id.etFeed);
        tvOk = view.findViewById(R.id.tvOk);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel makes no web call; it only clears the text, collapses the editor and
                // restores the button label.
                etFeed.setText("");
                ScaleAnimation scaleAnimation = new ScaleAnimation(1f, 1f, 1f, 0f, ScaleAnimation.RELATIVE_TO_SELF, 1f, ScaleAnimation.RELATIVE_TO_SELF, 1f);
                scaleAnimation.setDuration(300);
                lnrFeed.startAnimation(scaleAnimation);
                lnrFeed.setVisibility(View.GONE);
                etFeed.setText("");
                tvOk.setText("Ok");
            }
        });

        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The connection check comes before the empty check, so empty text while offline
                // shows only the connection toast.
                String feed = etFeed.getText().toString();
                if (detector.isConnectingToInternet()) {
                    if(!feed.isEmpty()){
                        // Either branch closes and clears the editor as soon as the task starts,
                        // before any reply; the outcome is reported only by the task's toast.
                        if(f_ste.equals("add")){
                            new displayNew().execute(feed);
                            ScaleAnimation scaleAnimation = new ScaleAnimation(1f, 1f, 1f, 0f, ScaleAnimation.RELATIVE_TO_SELF, 1f, ScaleAnimation.RELATIVE_TO_SELF, 1f);
                            scaleAnimation.setDuration(300);
                            lnrFeed.startAnimation(scaleAnimation);
                            lnrFeed.setVisibility(View.GONE);
                            etFeed.setText("");
                            tvOk.setText("Ok");
                        }else{
                            // f_ste goes to the service as up_status and f_id identifies the
                            // entry, as last set by filter.
                            new displayUpdate().execute(f_id,feed,f_ste);
                            ScaleAnimation scaleAnimation = new ScaleAnimation(1f, 1f, 1f, 0f, ScaleAnimation.RELATIVE_TO_SELF, 1f, ScaleAnimation.RELATIVE_TO_SELF, 1f);
                            scaleAnimation.setDuration(300);
                            lnrFeed.startAnimation(scaleAnimation);
                            lnrFeed.setVisibility(View.GONE);
                            etFeed.setText("");
                            tvOk.setText("Ok");
                        }
                    }else{
                        // The inline error leaves the editor open with mode fields unchanged.
                        etFeed.setError("Enter talk");
                    }

                } else {
                    Toast.makeText(activity, "Please check your internet connection", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }





    /**
     * Dialog-based way to insert an entry: the dialog's own text is sent through displayNew as
     * typed.
     */
    private void addFeedBack() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View dialogView = getLayoutInflater().inflate(R.layout.custom_feedback, null);
        builder.setView(dialogView);
        final TextView dialogCancel = dialogView.findViewById(R.id.tvCancel);
        // This local etFeed shadows the field, so OK reads the dialog's EditText and not the
        // inline editor.
        final EditText etFeed = dialogView.findViewById(R.id.etFeed);
        final TextView dialogOk = dialogView.findViewById(R.id.tvOk);
        LinearLayout lnrBack = dialogView.findViewById(R.id.lnrBack);
        // Not cancelable, so the back key and outside taps leave it open; only Cancel, lnrBack or
        // an online OK close it.
        builder.setCancelable(false);
        final AlertDialog alertDialog = builder.create();
        alertDialog.show();

        dialogCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.cancel();
            }
        });

        dialogOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String message = etFeed.getText().toString();
                if (detector.isConnectingToInternet()) {
                    new displayNew().execute(message);
                    // The dialog closes only after the task is started; offline it stays open with
                    // the text kept, so OK can be pressed again.
                    alertDialog.cancel();
                } else {
                    Toast.makeText(activity, "Please check your internet connection", Toast.LENGTH_SHORT).show();
                }
            }
        });

        lnrBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.cancel();
            }
        });
    }



    /**
     * A new FeedbackAdapter is built on each successful load instead of notifying the old one; it
     * also receives this fragment.
     */
    private void updateData() {
        adapter = new FeedbackAdapter(activity, feedbackBeanList, this);
        rvData.setAdapter(adapter);
        rvData.setVisibility(View.VISIBLE);
        tvNodata.setVisibility(View.GONE);
    }

    /**
     * Opens the employee panel with the upward-growing animation and attaches a new EmpAdapter
     * built from the refreshed list and the message from filterData.
     */
    private void updateData2() {
        ScaleAnimation scaleAnimation = new ScaleAnimation(1f, 1f, 0f, 1f, ScaleAnimation.RELATIVE_TO_SELF, 1f, ScaleAnimation.RELATIVE_TO_SELF, 1f);
        scaleAnimation.setDuration(300);
        cvEmp.startAnimation(scaleAnimation);
        vco = 0;
        cvEmp.setVisibility(View.VISIBLE);
        empAdapter = new EmpAdapter(activity, employeeBeanList,msg);
        rvEmpList.setAdapter(empAdapter);
    }

    //TODO asynctask for updating feedback
    private class displayUpdate extends AsyncTask<String, String, String> {
        /**
         * Sends an edit of one entry; execute must be given three strings: entry id, text and
         * up_status.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }


        /**
         * Properties are added in the order token, f_id, feedback, up_status, taken from
         * params[0], params[1] and params[2].
         */
        @Override
        protected String doInBackground(String... params) {
            SoapObject request = new SoapObject(Webservice.NAMESPACE, Webservice.updateFeedback);

            PropertyInfo propertyInfo = new PropertyInfo();
            propertyInfo.setName("token");
            propertyInfo.setValue(Webservice.Token);
            propertyInfo.setType(String.class);
            request.addProperty(propertyInfo);

            PropertyInfo propertyInfo1 = new PropertyInfo();
            propertyInfo1.setName("f_id");
            propertyInfo1.setValue(params[0]);
            propertyInfo1.setType(String.class);
            request.addProperty(propertyInfo1);

            PropertyInfo propertyInfo2 = new PropertyInfo();
            propertyInfo2.setName("feedback");
            propertyInfo2.setValue(params[1]);
            propertyInfo2.setType(String.class);
            request.addProperty(propertyInfo2);

            PropertyInfo propertyInfo3 = new PropertyInfo();
            propertyInfo3.setName("up_status");
            propertyInfo3.setValue(params[2]);
            propertyInfo3.setType(String.class);
            request.addProperty(propertyInfo3);

            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            // Sets ksoap2's .NET-compatible encoding of the request.
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);

            HttpTransportSE transportSE = new HttpTransportSE(Webservice.URL);
            try {
                // The SOAP action is the namespace followed by the method name.
                transportSE.call(Webservice.NAMESPACE + Webservice.updateFeedback, envelope);
                transportSE.getServiceConnection().setRequestProperty("Connection", "close");
            } catch (IOException e) {
                e.printStackTrace();
            } catch (XmlPullParserException e) {
                e.printStackTrace();
            }
            // Any failure in the call, a SOAP fault or a response that is not a SoapPrimitive
            // leaves result null. onPostExecute then reports it as a failure.
            SoapPrimitive response = null;
            try {
                response = (SoapPrimitive) envelope.getResponse();
            } catch (SoapFault soapFault) {
                soapFault.printStackTrace();
            } catch (Exception e) {
                // response stays null
            }
            String result = null;
            if (response != null) {
                result = response.toString();
            }
            // The transport is reset and its connection closed after the response is read, whether
            // or not the call succeeded.
            transportSE.reset();
            try {
                transportSE.getServiceConnection().disconnect();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            // A null result is reported as a failure; the literal "[]" is dropped with no message. Anything else must be
            // a JSON object with a "Success" key; if the key is missing, getString throws
            // JSONException, which is only printed.
            if( result != null && !result.equals("[]")) {
                try {
                    JSONObject object = new JSONObject(result);
                    String success = object.getString("Success");
                    if (success.equals("1")) {
                        // On success the same action string the fragment's receiver listens for is
                        // passed on, which reloads the list; the toast reads f_st when the reply
                        // arrives, so with f_st "update" it shows "Feedback update".
                        Webservice.updateLoader(activity,"com.ixdatix.HNScommunicator.REFRESH_SELECT",true);
                        Toast.makeText(activity,"Feedback "+f_st, Toast.LENGTH_SHORT).show();
                    }else{
                        Toast.makeText(activity,"Feedback not "+f_st, Toast.LENGTH_SHORT).show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else if (result == null) {
                Toast.makeText(activity,"Feedback not "+f_st, Toast.LENGTH_SHORT).show();
            }
            super.onPostExecute(result);
        }
    }

    /**
     * Loads the employees of the logged-in user's stream for the panel opened by updateData2; the
     * execute arguments are not read.
     */
    private class displayEmp extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }


        @Override
        protected String doInBackground(String... params) {
            SoapObject request = new SoapObject(Webservice.NAMESPACE, Webservice.displayEmployeeByStreem);

            PropertyInfo propertyInfo = new PropertyInfo();
            propertyInfo.setName("token");
            propertyInfo.setValue(Webservice.Token);
            propertyInfo.setType(String.class);
            request.addProperty(propertyInfo);

            PropertyInfo propertyInfo1 = new PropertyInfo();
            propertyInfo1.setName("streem_id");
            // The stream id comes from the login preferences, not from msg.
            propertyInfo1.setValue(loginPreference.getStream_id());
            propertyInfo1.setType(String.class);
            request.addProperty(propertyInfo1);

            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);

            HttpTransportSE transportSE = new HttpTransportSE(Webservice.URL);
            try {
                transportSE.call(Webservice.NAMESPACE + Webservice.displayEmployeeByStreem, envelope);
                transportSE.getServiceConnection().setRequestProperty("Connection", "close");
            } catch (IOException e) {
                e.printStackTrace();
            } catch (XmlPullParserException e) {
                e.printStackTrace();
            }
            SoapPrimitive response = null;
            try {
                response = (SoapPrimitive) envelope.getResponse();
            } catch (SoapFault soapFault) {
                soapFault.printStackTrace();
            } catch (Exception e) {
                // response stays null
            }
            String result = null;
            if (response != null) {
                result = response.toString();
            }
            transportSE.reset();
            try {
                transportSE.getServiceConnection().disconnect();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            // A null reply or the literal "[]" leaves the panel closed with no message.
            if( result != null && !result.equals("[]")) {
                try {
                    JSONObject object = new JSONObject(result);
                    String success = object.getString("Success");
                    if (success.equals("1")) {
                        // Clearing first keeps a reload from appending to the previous employee
                        // list.
                        if (employeeBeanList.size() > 0) {
                            employeeBeanList.clear();
                        }
                        JSONArray jsonArray = object.getJSONArray("result");
                        Gson gson = new Gson();
                        // Each element is turned back into a string and parsed by Gson; if one
                        // fails, the exception is caught below, the list keeps the elements added
                        // so far and updateData2 is not called.
                        EmployeeBean employeeBean = new EmployeeBean();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            employeeBean = gson.fromJson(jsonArray.get(i).toString(), EmployeeBean.class);
                            employeeBeanList.add(employeeBean);
                        }
                        // Reached only with Success "1"; an empty "result" array still opens the
                        // panel with no rows.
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

    //TODO asynctask for getting message
    private class displayFeed extends AsyncTask<String, String, String> {
        /**
         * Shows an animated loader, played by Glide from a raw resource and brought to the front
         * so it draws above the list, until onPostExecute hides it.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            ivloader.setVisibility(View.VISIBLE);
            ivloader.bringToFront();
            Glide.with(activity).load(R.raw.splash_loader).into(ivloader);
        }

        /**
         * Fetches the entries of the user whose id is stored in the login preferences; the "0"
         * passed to execute is not read.
         */
        @Override
        protected String doInBackground(String... params) {
            SoapObject request = new SoapObject(Webservice.NAMESPACE, Webservice.displayUserWiseFeedback);

            PropertyInfo propertyInfo = new PropertyInfo();
            propertyInfo.setName("token");
            propertyInfo.setValue(Webservice.Token);
            propertyInfo.setType(String.class);
            request.addProperty(propertyInfo);

            PropertyInfo propertyInfo1 = new PropertyInfo();
            propertyInfo1.setName("user_id");
            propertyInfo1.setValue(loginPreference.getId());
            propertyInfo1.setType(String.class);
            request.addProperty(propertyInfo1);

            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);

            HttpTransportSE transportSE = new HttpTransportSE(Webservice.URL);
            try {
                transportSE.call(Webservice.NAMESPACE + Webservice.displayUserWiseFeedback, envelope);
                transportSE.getServiceConnection().setRequestProperty("Connection", "close");
            } catch (IOException e) {
                e.printStackTrace();
            } catch (XmlPullParserException e) {
                e.printStackTrace();
            }
            SoapPrimitive response = null;
            try {
                response = (SoapPrimitive) envelope.getResponse();
            } catch (SoapFault soapFault) {
                soapFault.printStackTrace();
            } catch (Exception e) {
                // response stays null
            }
            String result = null;
            if (response != null) {
                result = response.toString();
            }
            transportSE.reset();
            try {
                transportSE.getServiceConnection().disconnect();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            // The loader is hidden first, so it disappears on every outcome, including a null
            // reply.
            ivloader.setVisibility(View.GONE);
            if( result != null && !result.equals("[]")) {
                try {
                    JSONObject object = new JSONObject(result);
                    String success = object.getString("Success");
                    if (success.equals("1")) {
                        // Clearing first makes each load replace the shown entries rather than add
                        // to them.
                        if (feedbackBeanList.size() > 0) {
                            feedbackBeanList.clear();
                        }
                        JSONArray jsonArray = object.getJSONArray("result");
                        Gson gson = new Gson();
                        FeedbackBean feedbackBean = new FeedbackBean();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            feedbackBean = gson.fromJson(jsonArray.get(i).toString(), FeedbackBean.class);
                            feedbackBeanList.add(feedbackBean);
                        }
                        // For example {"Success":"1","result":[]} leaves the list empty and shows
                        // the no-data text, while a Success other than "1" keeps the old entries
                        // and shows "No more talk".
                        if (feedbackBeanList.size() > 0) {
                            updateData();
                        } else {
                            rvData.setVisibility(View.GONE);
                            tvNodata.setVisibility(View.VISIBLE);
                        }
                    }else{
                        Toast.makeText(activity, "No more talk", Toast.LENGTH_SHORT).show();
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

    //TODO asynctask for sending feedback
    private class displayNew extends AsyncTask<String, String, String> {
        /**
         * Inserts a new entry; params[0] is the text and the user id comes from the login
         * preferences.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            ivloader.setVisibility(View.VISIBLE);
            ivloader.bringToFront();
            Glide.with(activity).load(R.raw.splash_loader).into(ivloader);
        }

        @Override
        protected String doInBackground(String... params) {
            SoapObject request = new SoapObject(Webservice.NAMESPACE, Webservice.insertFeedback);

            // Properties go in the order token, user_id, feedback.
            PropertyInfo propertyInfo = new PropertyInfo();
            propertyInfo.setName("token");
            propertyInfo.setValue(Webservice.Token);
            propertyInfo.setType(String.class);
            request.addProperty(propertyInfo);

            PropertyInfo propertyInfo01 = new PropertyInfo();
            propertyInfo01.setName("user_id");
            propertyInfo01.setValue(loginPreference.getId());
            propertyInfo01.setType(String.class);
            request.addProperty(propertyInfo01);


            PropertyInfo propertyInfo1 = new PropertyInfo();
            propertyInfo1.setName("feedback");
            propertyInfo1.setValue(params[0]);
            propertyInfo1.setType(String.class);
            request.addProperty(propertyInfo1);

            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);

            HttpTransportSE transportSE = new HttpTransportSE(Webservice.URL);
            try {
                transportSE.call(Webservice.NAMESPACE + Webservice.insertFeedback, envelope);
                transportSE.getServiceConnection().setRequestProperty("Connection", "close");
            } catch (IOException e) {
                e.printStackTrace();
            } catch (XmlPullParserException e) {
                e.printStackTrace();
            }
            SoapPrimitive response = null;
            try {
                response = (SoapPrimitive) envelope.getResponse();
            } catch (SoapFault soapFault) {
                soapFault.printStackTrace();
            } catch (Exception e) {
                // response stays null
            }
            String result = null;
            if (response != null) {
                result = response.toString();
            }
            transportSE.reset();
            try {
                transportSE.getServiceConnection().disconnect();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            // Hidden before parsing, so the loader goes away even when the reply is null, "[]" or
            // not valid JSON.
            ivloader.setVisibility(View.GONE);
            if( result != null && !result.equals("[]")) {
                try {
                    JSONObject object = new JSONObject(result);
                    String success = object.getString("Success");
                    if (success.equals("1")) {
                        // On success this reloads the list through the fragment's receiver, as
                        // after an update.
                        Webservice.updateLoader(activity,"com.ixdatix.HNScommunicator.REFRESH_SELECT",true);
                        Toast.makeText(activity,"Talk sent", Toast.LENGTH_SHORT).show();
                    }else{
                        Toast.makeText(activity,"Talk not sent", Toast.LENGTH_SHORT).show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else if (result == null) {
                Toast.makeText(activity,"Talk not sent", Toast.LENGTH_SHORT).show();
            }
            super.onPostExecute(result);
        }
    }



}

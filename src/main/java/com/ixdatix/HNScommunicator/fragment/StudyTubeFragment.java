/*
 * Shows a paged list of study videos for the logged-in user's stream and semester, along with a
 * subject panel that narrows the list to one subject. Every call to the service uses a blocking
 * SOAP helper run inside an AsyncTask. AsyncCatList fills catList, AsyncVideList replaces the
 * first page of videos, and AsyncVideListMore appends later pages, using LastId as the cursor and
 * CLastId as the subject. Each reply is a JSON string holding a "Success" flag and a "result"
 * array, which Gson turns into beans. The shared setRefresh flag, prevLoaded and CLastId decide
 * when a further page may be asked for and whether its reply is still wanted. A broadcast
 * receiver, registered in onResume and removed in onPause, rebinds the list on request.
 */
package com.ixdatix.HNScommunicator.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.ScaleAnimation;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.ixdatix.HNScommunicator.R;
import com.ixdatix.action.ConnectionDetector;
import com.ixdatix.action.Webservice;
import com.ixdatix.adapter.OnLoadMoreListener;
import com.ixdatix.adapter.SubAdapterVideo;
import com.ixdatix.adapter.VideoStudytubeAdapter;
import com.ixdatix.bean.StudyBean;
import com.ixdatix.bean.StudySubBean;
import com.ixdatix.preference.DesingPreference;
import com.ixdatix.preference.LoginPreference;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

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

public class StudyTubeFragment extends Fragment {


    /**
     * Root of the inflated layout; initComponents and initToolbar look up their views through it,
     * so they must run after inflation in onCreateView.
     */
    private View view;

    private LinearLayout cvLike;
    private ImageView cvClocse;
    private RecyclerView rvPostLike, rvVideos;
    private ProgressBar pvProcess;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * The swipe refresh and load-more paths set this to true; both video tasks clear it at the end
     * of onPostExecute whatever the reply was, and the offline branches clear it too. The home
     * button and filterData start a reload without setting it.
     */
    private boolean setRefresh = false;

    private SubAdapterVideo categoryAdapterVideo;
    private ArrayList<StudySubBean> catList;

    private LoginPreference loginPreference;
    private ConnectionDetector connectionDetector;
    private Activity activity;
    private ImageView ivProcess, ivStudy, ivResult, ivYour, ivhome, ivmcq, ivBack, ivClear;
    private LinearLayout lnrStudy, lnrVideo, lnrMExam, lnrResult, lnrBack;
    private AlertDialog dialog;
    private TextView tvStudy, tvResult, tvYour, tvhome, tvmcq, tvToolbarTitle;
    private VideoStudytubeAdapter videoAdapter;
    private ArrayList<StudyBean> vdList;
    private ImageView ivSearch, ivCategory, ivHome, ivLogo, icIcon, ivClose;
    private LinearLayout lrOpen;
    private EditText etSearch;
    private DesingPreference desingPreference;
    private FrameLayout frmCategory, frmCurrent;
    private TextView tvTitle;
    private Toolbar toolbar;
    /**
     * Gets every bean that either video task appends to vdList. A successful full reload clears
     * both lists, but filterData clears only vdList.
     */
    private ArrayList<StudyBean> MainList;
    /**
     * Holds the video_id of the last bean in the most recent page that parsed, and load-more sends
     * it as last_id. It is null until a first page arrives.
     */
    private String LastId;
    private IntentFilter intentFilter;
    private SimpleDateFormat dateFormat;
    private Calendar calendar;
    private String date, cid;
    private BroadcastReceiver broadcastReceiver;

    /**
     * Runs after onCreateView, so the views and lists already exist. Each resume registers a fresh
     * receiver, builds a new adapter over the same vdList and reapplies the toolbar gradient in
     * case the design colours have changed.
     */
    @Override
    public void onResume() {
        super.onResume();
        registerReceiver();
        updateData();
        setColor();
    }


    /**
     * Replaces both fields on each call. onPause unregisters whatever the field holds, so resume
     * and pause calls have to alternate for exactly one receiver to be registered at a time.
     */
    public void registerReceiver() {
        intentFilter = new IntentFilter("com.ixdatix.HNScommunicator.REFRESH_SELECT");
        broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getAction().equals("com.ixdatix.HNScommunicator.REFRESH_SELECT")) {
                    // If the "flag" extra is missing it reads as false, so only senders that set
                    // it to true cause a rebind.
                    boolean flag = intent.getBooleanExtra("flag", false);
                    if (flag) {
                        updateData();
                    }
                }
            }
        };
        activity.registerReceiver(broadcastReceiver, intentFilter);
    }

    @Override
    public void onPause() {
        super.onPause();
        // This must follow a registerReceiver call, because Context.unregisterReceiver throws
        // IllegalArgumentException for a receiver that is not registered.
        activity.unregisterReceiver(broadcastReceiver);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_study_tube, container, false);
        // The activity is stored first because initVariables, the preferences, the connection
        // check and every task use it.
        activity = getActivity();
        // The lists must exist before initComponents starts the tasks that fill them, and
        // initComponents must set toolbar before setListeners and setColor use it.
        initVariables();
        initComponents();
        setListeners();
        setColor();
        return view;
    }

    /**
     * Builds a three-stop gradient from top to bottom, with color3 at the top and color1 at the
     * bottom. Color.parseColor takes strings such as "#RRGGBB" and throws IllegalArgumentException
     * for strings it cannot parse.
     */
    private void setColor() {

        int startColor = Color.parseColor(desingPreference.getColor3());
        int centerColor = Color.parseColor(desingPreference.getColor2());
        int endColor = Color.parseColor(desingPreference.getColor1());

        int[] androidColors = {startColor, centerColor, endColor};
        GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, androidColors);
        gradientDrawable.setCornerRadius(0f);
        toolbar.setBackground(gradientDrawable);
    }

    private void initVariables() {
        desingPreference = new DesingPreference(activity);
        catList = new ArrayList<>();
        vdList = new ArrayList<>();
        MainList = new ArrayList<>();
    }

    /**
     * Most of the views are found inside the toolbar, but lrOpen, the row that holds the search
     * field, is found from the root view. loginPreference must already be set, and initComponents
     * does this before calling here.
     */
    private void initToolbar() {

        toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        ivHome = (ImageView) toolbar.findViewById(R.id.ivHome);
        ivSearch = (ImageView) toolbar.findViewById(R.id.ivSearch);
        ivLogo = (ImageView) toolbar.findViewById(R.id.ivLogo);
        icIcon = (ImageView) toolbar.findViewById(R.id.icIcon);
        etSearch = (EditText) toolbar.findViewById(R.id.etSearch);
        lrOpen = (LinearLayout) view.findViewById(R.id.lrOpen);
        ivCategory = (ImageView) toolbar.findViewById(R.id.ivCategory);
        ivCategory.setVisibility(View.VISIBLE);
        ivClear = (ImageView) toolbar.findViewById(R.id.ivClear);

        tvTitle = (TextView) toolbar.findViewById(R.id.tvTitle);

        ivSearch.setColorFilter(Color.argb(255, 255, 255, 255)); // White Tint
        ivHome.setColorFilter(Color.argb(255, 255, 255, 255)); // White Tint
        ivCategory.setColorFilter(Color.argb(255, 255, 255, 255)); // White Tint
        tvTitle.setTextColor(Color.argb(255, 255, 255, 255)); // White Tint
        // Example: a stream of "bsc" and a semester of "2" produce the title "BSC  2", with two
        // spaces. toUpperCase uses the default locale.
        tvTitle.setText(loginPreference.getStreemm().toUpperCase() + "  " + loginPreference.getSem());

    }

    /**
     * Shows the subject panel. The scale animation uses RELATIVE_TO_SELF pivots at 1,1, so the
     * panel grows in height from 0 to full about its bottom edge over 300 ms.
     */
    private void updateData2() {

        ScaleAnimation scale = new ScaleAnimation(1, 1, 0, 1, 1, 1, 1, 1);
        scale.setDuration(300);
        cvLike.startAnimation(scale);
        cvLike.setVisibility(View.VISIBLE);
        vco = 0;
        // A new adapter over catList is made each time the panel opens, so it reflects whatever
        // AsyncCatList last loaded. The fragment is passed in, and its public filterData takes a
        // subject id and a subject name.
        categoryAdapterVideo = new SubAdapterVideo(activity, catList, this);
        rvPostLike.setAdapter(categoryAdapterVideo);

    }


    private void initComponents() {

        cvLike = (LinearLayout) view.findViewById(R.id.cvLike);
        cvClocse = (ImageView) view.findViewById(R.id.cvClocse);
        rvPostLike = (RecyclerView) view.findViewById(R.id.rvPostLike);
        pvProcess = (ProgressBar) view.findViewById(R.id.pvProcess);
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_container);
        ivProcess = (ImageView) view.findViewById(R.id.ivProcess);
        rvVideos = (RecyclerView) view.findViewById(R.id.rvVideos);
        rvVideos.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
        rvVideos.setItemAnimator(new DefaultItemAnimator());
        rvPostLike.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
        rvPostLike.setItemAnimator(new DefaultItemAnimator());
        // connectionDetector and loginPreference are created here, before initToolbar and the two
        // tasks read them.
        connectionDetector = new ConnectionDetector(activity);
        loginPreference = new LoginPreference(activity);

        initToolbar();
        // When offline, only a toast is shown; both lists stay empty until a swipe refresh or the
        // home button tries again.
        if (connectionDetector.isConnectingToInternet()) {
            // AsyncTask.execute runs tasks one after another on a single background thread, so the
            // subject request finishes before the video request starts.
            new AsyncCatList().execute();
            // "0" is the subject value CLastId starts with and the value that refresh and home
            // reset it to.
            new AsyncVideList().execute("0");
        } else {
            Toast.makeText(activity, "Please check your internet connection", Toast.LENGTH_SHORT).show();
        }

    }

    private void setListeners() {
        swipeRefreshLayout.setColorSchemeColors(Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // This ignores a pull while a list request is due or running, because the flag
                // stays set until that task's onPostExecute.
                if (!setRefresh) {
                    setRefresh = true;
                    if (connectionDetector.isConnectingToInternet()) {
                        // The subject is reset before reloading, so later load-more pages stop
                        // using the subject that filterData had chosen.
                        CLastId = "0";
                        new AsyncVideList().execute("0");
                        tvTitle.setText(loginPreference.getStreemm().toUpperCase() + "  " + loginPreference.getSem());
                    } else {
                        // When offline, the spinner is stopped and the flag cleared here, because
                        // no task will run to clear them.
                        swipeRefreshLayout.setRefreshing(false);
                        setRefresh = false;
                        Toast.makeText(activity, "Please check your internet connection", Toast.LENGTH_SHORT).show();
                    }

                }
            }
        });

        // Tapping the panel itself hides it in the same way as its close icon. The height scales
        // from full to 0 toward the bottom edge, and the panel is set to GONE straight away.
        cvLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ScaleAnimation scale = new ScaleAnimation(1, 1, 1, 0, 1, 1, 1, 1);
                scale.setDuration(300);
                cvLike.startAnimation(scale);
                cvLike.setVisibility(View.GONE);
            }
        });

        cvClocse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ScaleAnimation scale = new ScaleAnimation(1, 1, 1, 0, 1, 1, 1, 1);
                scale.setDuration(300);
                cvLike.startAnimation(scale);
                cvLike.setVisibility(View.GONE);
            }
        });

        // Swaps the search icon for the search row; ivClear below reverses this.
        ivSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lrOpen.setVisibility(View.VISIBLE);
                ivSearch.setVisibility(View.GONE);
            }
        });

        // catList fills only after AsyncCatList succeeds, so before that, or after a failed reply,
        // this only shows a toast.
        ivCategory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (catList.size() > 0) {
                    updateData2();
                } else {
                    Toast.makeText(activity, "No data available", Toast.LENGTH_SHORT).show();
                }
            }
        });
        ivClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text fires the TextWatcher with an empty string, so the adapter
                // filters with "".
                etSearch.setText("");
                lrOpen.setVisibility(View.GONE);
                ivSearch.setVisibility(View.VISIBLE);
            }
        });

        // Reloads the first page for every subject, like a swipe refresh, but it neither checks
        // nor sets setRefresh. AsyncVideList still clears the flag when it finishes.
        ivHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (connectionDetector.isConnectingToInternet()) {
                    CLastId = "0";
                    new AsyncVideList().execute("0");
                    tvTitle.setText(loginPreference.getStreemm().toUpperCase() + "  " + loginPreference.getSem());
                } else {
                    Toast.makeText(activity, "Please check your internet connection", Toast.LENGTH_SHORT).show();
                }
            }
        });


        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // videoAdapter is first set by updateData from onResume, which runs after
                // onCreateView and before the user can type. Each rebind replaces the adapter, and
                // later text changes filter the new one.
                videoAdapter.getFilter().filter(s);

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Called with a subject's id and name. The parameter hides the field of the same name, so
     * this.CLastId is what keeps later load-more pages within that subject.
     */
    public void filterData(String CLastId, String catNmae) {
        // The list is emptied and the adapter notified before the request starts, so the old
        // subject's videos disappear even if the fetch fails or the device is offline.
        vdList.clear();
        videoAdapter.notifyDataSetChanged();
        this.CLastId = CLastId;
        tvTitle.setText(catNmae);
        ScaleAnimation scale = new ScaleAnimation(1, 1, 1, 0, 1, 1, 1, 1);
        scale.setDuration(300);
        cvLike.startAnimation(scale);
        cvLike.setVisibility(View.GONE);

        if (connectionDetector.isConnectingToInternet()) {
            new AsyncVideList().execute(CLastId);
        } else {
            Toast.makeText(activity, "Please check your internet connection", Toast.LENGTH_SHORT).show();
        }
    }


    private void openCategoryDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        LayoutInflater inflater = getLayoutInflater();
        View view = inflater.inflate(R.layout.custom_vcategory, null);
        builder.setView(view);
        dialog = builder.create();

        LinearLayout lnrBack = (LinearLayout) view.findViewById(R.id.lnrBack);
        TextView tvToolbarTitle = (TextView) view.findViewById(R.id.tvName);
        RecyclerView rcVcat = (RecyclerView) view.findViewById(R.id.rcVcat);
        rcVcat.setLayoutManager(new GridLayoutManager(activity, 1));
        rcVcat.setItemAnimator(new DefaultItemAnimator());

        categoryAdapterVideo = new SubAdapterVideo(activity, catList, this);
        rcVcat.setAdapter(categoryAdapterVideo);
        dialog.show();
        tvToolbarTitle.setText("Subject List");
        lnrBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });

    }

    /**
     * Called from onResume, from the receiver and after each AsyncVideList reply. Each call makes
     * a new adapter over the same vdList and attaches a new load-more listener to it.
     */
    public void updateData() {
        videoAdapter = new VideoStudytubeAdapter(rvVideos, activity, vdList);
        rvVideos.setAdapter(videoAdapter);
        videoAdapter.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Load-more needs at least 5 items in the list; with fewer, reaching the end does
                // nothing.
                if (vdList.size() >= 5) {
                    // setRefresh is shared with the swipe refresh and is set only while one of the
                    // video tasks is due or running, so at most one list request runs at a time.
                    if (!setRefresh) {
                        // prevLoaded holds the size of the last appended page, or the list size
                        // after a reply without success, and it is 0 after a full reload. Example:
                        // a first page of 10 gives 0 against 10, so a load is allowed. A further
                        // page of 10 makes it 10 against 20, which is allowed again. A "no more"
                        // reply sets it to 20 against 20, which blocks further loads until the
                        // list size changes.
                        if (prevLoaded != vdList.size()) {
                            setRefresh = true;
                            // The task is built now, which fixes its catId to the current CLastId,
                            // but it runs 5000 ms later. If a subject is picked during that delay,
                            // the reply is dropped.
                            final AsyncVideListMore more = new AsyncVideListMore();
                            // A Handler created on the main thread posts the start of the task
                            // after 5 seconds, and setRefresh stays true the whole time.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (connectionDetector.isConnectingToInternet()) {
                                        // LastId is the paging cursor and CLastId is sent as
                                        // sub_id; filterData sets CLastId and a reload with "0"
                                        // resets it, so later pages stay within the subject
                                        // shown.
                                        more.execute(LastId, CLastId);
                                    } else {
                                        // This resets the spinner, the flag and the adapter's
                                        // loaded state, as a finished task would, so the next
                                        // scroll to the end can try again.
                                        swipeRefreshLayout.setRefreshing(false);
                                        setRefresh = false;
                                        videoAdapter.setLoaded();
                                        Toast.makeText(activity, "Please check your internet connection", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }, 5000);

                        }

                    }
                }
            }
        });
    }
    /**
     * Set by both video tasks, as traced in onLoadMore, and compared with vdList.size() there.
     */
    private int prevLoaded = 0;

    /**
     * This is a blocking network call, so it runs only inside AsyncCatList.doInBackground. It
     * posts token, streem_id and sem, and returns the reply text, or null when the call failed or
     * the reply was not a SoapPrimitive.
     */
    private String loadEventView() {
        String method = Webservice.displayStreemAndSemWiseSubject;
        SoapObject rpc = new SoapObject(Webservice.NAMESPACE, method);

        PropertyInfo pi;

        pi = new PropertyInfo();
        pi.setName("token");
        pi.setValue(Webservice.Token);
        pi.setType(String.class);
        rpc.addProperty(pi);

        pi = new PropertyInfo();
        pi.setName("streem_id");
        pi.setValue(loginPreference.getStream_id());
        pi.setType(String.class);
        rpc.addProperty(pi);

        pi = new PropertyInfo();
        pi.setName("sem");
        pi.setValue(loginPreference.getSem());
        pi.setType(String.class);
        rpc.addProperty(pi);

        SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        // This ksoap2 flag makes the envelope follow .NET service conventions for namespaces and
        // encoding.
        soapEnvelope.dotNet = true;

        soapEnvelope.setOutputSoapObject(rpc);
        HttpTransportSE httpTransport = new HttpTransportSE(Webservice.URL);

        try {
            // The SOAPAction is the namespace joined directly to the method name. IO and parse
            // errors are only printed, and execution then reaches getResponse.
            httpTransport.call(Webservice.NAMESPACE + method, soapEnvelope);
            httpTransport.getServiceConnection().setRequestProperty("Connection", "close");
        } catch (IOException e) {
            e.printStackTrace();
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        }
        //Response
        SoapPrimitive resultsRequestSOAP = null;
        // Every exception is caught here, including a ClassCastException when the body is not a
        // primitive, so each failure ends up as a null result rather than a throw.
        try {
            resultsRequestSOAP = (SoapPrimitive) soapEnvelope.getResponse();
        } catch (SoapFault e) {
            e.printStackTrace();
        } catch (Exception e) {

        }
        String Rusult = (resultsRequestSOAP == null ? null : resultsRequestSOAP.toString());
        // The transport is reset and its connection closed on every path before returning, whether
        // the call succeeded or not.
        httpTransport.reset();
        try {
            httpTransport.getServiceConnection().disconnect();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return Rusult;
    }

    /**
     * Fetches the first page. last_id is always "0" and sub_id comes from the caller. user_id and
     * college_id are also sent, and the error handling is the same as in loadEventView.
     */
    private String loadVideoView(String sub_id) {
        String method = Webservice.displayStudyVideoForAndroid;
        SoapObject rpc = new SoapObject(Webservice.NAMESPACE, method);

        PropertyInfo pi;

        pi = new PropertyInfo();
        pi.setName("token");
        pi.setValue(Webservice.Token);
        pi.setType(String.class);
        rpc.addProperty(pi);

        pi = new PropertyInfo();
        pi.setName("streem_id");
        pi.setValue(loginPreference.getStream_id());
        pi.setType(String.class);
        rpc.addProperty(pi);

        pi = new PropertyInfo();
        pi.setName("college_id");
        pi.setValue(loginPreference.getCollege_id());
        pi.setType(String.class);
        rpc.addProperty(pi);

        pi = new PropertyInfo();
        pi.setName("sem");
        pi.setValue(loginPreference.getSem());
        pi.setType(String.class);
        rpc.addProperty(pi);

        // Unlike loadVideoViewMore, the cursor is fixed here, so this always returns the start of
        // the list.
        pi = new PropertyInfo();
        pi.setName("last_id");
        pi.setValue("0");
        pi.setType(String.class);
        rpc.addProperty(pi);

        pi = new PropertyInfo();
        pi.setName("sub_id");
        pi.setValue(sub_id);
        pi.setType(String.class);
        rpc.addProperty(pi);

        pi = new PropertyInfo();
        pi.setName("user_id");
        pi.setValue(loginPreference.getId());
        pi.setType(String.class);
        rpc.addProperty(pi);


        SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        soapEnvelope.dotNet = true;

        soapEnvelope.setOutputSoapObject(rpc);
        HttpTransportSE httpTransport = new HttpTransportSE(Webservice.URL);

        try {
            httpTransport.call(Webservice.NAMESPACE + method, soapEnvelope);
            httpTransport.getServiceConnection().setRequestProperty("Connection", "close");
        } catch (IOException e) {
            e.printStackTrace();
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        }
        //Response
        SoapPrimitive resultsRequestSOAP = null;
        try {
            resultsRequestSOAP = (SoapPrimitive) soapEnvelope.getResponse();
        } catch (SoapFault e) {
            e.printStackTrace();
        } catch (Exception e) {

        }
        String Rusult = (resultsRequestSOAP == null ? null : resultsRequestSOAP.toString());
        httpTransport.reset();
        try {
            httpTransport.getServiceConnection().disconnect();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return Rusult;
    }

    /**
     * Calls the same service method as loadVideoView but takes the cursor from the caller.
     * AsyncVideListMore passes LastId and CLastId.
     */
    private String loadVideoViewMore(String last_id, String sub_id) {
        String method = Webservice.displayStudyVideoForAndroid;
        SoapObject rpc = new SoapObject(Webservice.NAMESPACE, method);

        PropertyInfo pi;

        pi = new PropertyInfo();
        pi.setName("token");
        pi.setValue(Webservice.Token);
        pi.setType(String.class);
        rpc.addProperty(pi);

        pi = new PropertyInfo();
        pi.setName("streem_id");
        pi.setValue(loginPreference.getStream_id());
        pi.setType(String.class);
        rpc.addProperty(pi);

        pi = new PropertyInfo();
        pi.setName("sem");
        pi.setValue(loginPreference.getSem());
        pi.setType(String.class);
        rpc.addProperty(pi);

        // The value is the video_id of the last bean received, and it is null if no page has
        // parsed yet.
        pi = new PropertyInfo();
        pi.setName("last_id");
        pi.setValue(last_id);
        pi.setType(String.class);
        rpc.addProperty(pi);

        pi = new PropertyInfo();
        pi.setName("college_id");
        pi.setValue(loginPreference.getCollege_id());
        pi.setType(String.class);
        rpc.addProperty(pi);

        pi = new PropertyInfo();
        pi.setName("sub_id");
        pi.setValue(sub_id);
        pi.setType(String.class);
        rpc.addProperty(pi);

        pi = new PropertyInfo();
        pi.setName("user_id");
        pi.setValue(loginPreference.getId());
        pi.setType(String.class);
        rpc.addProperty(pi);


        SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        soapEnvelope.dotNet = true;

        soapEnvelope.setOutputSoapObject(rpc);
        HttpTransportSE httpTransport = new HttpTransportSE(Webservice.URL);

        try {
            httpTransport.call(Webservice.NAMESPACE + method, soapEnvelope);
            httpTransport.getServiceConnection().setRequestProperty("Connection", "close");
        } catch (IOException e) {
            e.printStackTrace();
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        }
        //Response
        SoapPrimitive resultsRequestSOAP = null;
        try {
            resultsRequestSOAP = (SoapPrimitive) soapEnvelope.getResponse();
        } catch (SoapFault e) {
            e.printStackTrace();
        } catch (Exception e) {

        }
        String Rusult = (resultsRequestSOAP == null ? null : resultsRequestSOAP.toString());
        httpTransport.reset();
        try {
            httpTransport.getServiceConnection().disconnect();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return Rusult;
    }

    /**
     * The current subject id, used as sub_id. It is "0" at first and after a refresh or home
     * reload, and filterData sets it. AsyncVideListMore reads it when built and again when its
     * reply arrives.
     */
    private String CLastId = "0";

    /**
     * Fetches one further page and appends it. execute needs two strings: the last_id cursor
     * first, then the sub_id.
     */
    private class AsyncVideListMore extends AsyncTask<String, String, String> {
        /**
         * The subject shown when the task was made; a reply that comes after another subject
         * was picked is dropped.
         */
        private final String catId = CLastId;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Shows the small progress bar; full reloads use the animated ivProcess loader
            // instead.
            pvProcess.setVisibility(View.VISIBLE);

        }

        @Override
        protected String doInBackground(String... strings) {
            String result = loadVideoViewMore(strings[0], strings[1]);
            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            pvProcess.setVisibility(View.GONE);
            swipeRefreshLayout.setRefreshing(false);
            // A null reply, a "[]" reply, or a subject that changed since the task was built skips
            // parsing, but the spinners are still stopped and setRefresh is still cleared below.
            if (result != null && !result.equals("[]") && catId.equals(CLastId)) {
                try {
                    JSONObject objects = new JSONObject(result);
                    if (objects.getString("Success").equals("1")) {
                        JSONArray jsonArray = objects.getJSONArray("result");
                        Gson gson = new Gson();
                        StudyBean MainPost = new StudyBean();
                        // Stores the size of this page, which onLoadMore compares with the list
                        // size as traced there.
                        prevLoaded = jsonArray.length();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            StudyBean followerDataBean = gson.fromJson(String.valueOf(jsonArray.get(i)), StudyBean.class);
                            // Overwritten for each element, so the cursor ends up as the video_id
                            // of the last element in the order the server sent.
                            LastId = followerDataBean.getVideo_id();
                            MainList.add(followerDataBean);
                            vdList.add(followerDataBean);

                        }
                        videoAdapter.notifyDataSetChanged();
                        videoAdapter.setLoaded();
                    } else {
                        // "No more data" appears only when the list holds more than 5 items.
                        if (vdList.size() > 5) {
                            Toast.makeText(activity, "No more data", Toast.LENGTH_SHORT).show();
                        }
                        // Setting prevLoaded to the current size makes onLoadMore's comparison
                        // fail, which stops further requests until a reload or a subject change
                        // alters the list size.
                        prevLoaded = vdList.size();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            super.onPostExecute(result);
            // Cleared last, after any JSON error has been caught, so a bad reply does not block
            // later refreshes.
            setRefresh = false;
        }
    }

    /**
     * Fetches the first page for the sub_id passed in strings[0] and replaces the list with it.
     */
    private class AsyncVideList extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            ivProcess.setVisibility(View.VISIBLE);
            // Glide loads the raw splash_loader resource into ivProcess, which is hidden again in
            // onPostExecute.
            Glide.with(activity)
                    .load(R.raw.splash_loader)
                    .into(ivProcess);
        }

        @Override
        protected String doInBackground(String... strings) {
            String result = loadVideoView(strings[0]);
            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            ivProcess.setVisibility(View.GONE);
            swipeRefreshLayout.setRefreshing(false);
            if (result != null && !result.equals("[]")) {
                Log.e("result", "-->" + result);
                try {
                    JSONObject objects = new JSONObject(result);
                    if (objects.getString("Success").equals("1")) {
                        // The lists are cleared only on success, so a failed reload keeps the
                        // videos already shown.
                        if (vdList.size() > 0) {
                            vdList.clear();
                        }
                        // Setting this to 0 lets load-more run again for the fresh list, as long
                        // as the list holds at least 5 items.
                        prevLoaded = 0;
                        if (MainList.size() > 0) {
                            MainList.clear();
                        }
                        JSONArray jsonArray = objects.getJSONArray("result");
                        Gson gson = new Gson();
                        StudyBean MainPost = new StudyBean();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            StudyBean followerDataBean = gson.fromJson(String.valueOf(jsonArray.get(i)), StudyBean.class);
                            LastId = followerDataBean.getVideo_id();
                            MainList.add(followerDataBean);
                            vdList.add(followerDataBean);

                        }
                        // Rebinding with a new adapter, rather than calling notify, also resets
                        // the adapter's load-more state and listener.
                        updateData();
                    } else {
                        // Any other Success value rebinds the list as it stands, which is empty
                        // after a subject is chosen.
                        Toast.makeText(activity, "No data found", Toast.LENGTH_SHORT).show();
                        updateData();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            super.onPostExecute(result);
            // Cleared on every path, including the swipe refresh that set it and the home and
            // subject reloads that did not.
            setRefresh = false;
        }
    }

    private int vco = 0;

    /**
     * Loads the subjects for the user's stream and semester once the view is created, and takes no
     * arguments.
     */
    private class AsyncCatList extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected String doInBackground(String... strings) {
            String result = loadEventView();
            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            // A null or "[]" reply leaves catList as it was and shows nothing to the user.
            if (result != null && !result.equals("[]")) {
                try {
                    JSONObject objects = new JSONObject(result);
                    if (objects.getString("Success").equals("1")) {
                        // The same list instance is cleared and refilled, because updateData2
                        // builds its adapter over this exact list.
                        if (catList.size() > 0) {
                            catList.clear();
                        }
                        JSONArray jsonArray = objects.getJSONArray("result");
                        Gson gson = new Gson();
                        StudySubBean MainPost = new StudySubBean();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            StudySubBean followerDataBean = gson.fromJson(String.valueOf(jsonArray.get(i)), StudySubBean.class);
                            catList.add(followerDataBean);
                        }
                    } else {
                        // Any reply without Success equal to "1" closes the host activity after
                        // the toast.
                        Toast.makeText(activity, "No data found", Toast.LENGTH_SHORT).show();
                        activity.finish();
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

}

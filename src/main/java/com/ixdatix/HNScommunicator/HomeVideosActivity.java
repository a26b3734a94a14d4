/*
 * Runs a screen that lists videos fetched from a SOAP web service, filters them by category or
 * search text, and lets permitted users add or edit video entries through an in-page form. Each
 * network call runs in an AsyncTask whose doInBackground builds a ksoap2 request and returns the
 * raw reply string, and whose onPostExecute parses it as JSON with a "Success" flag and a "result"
 * array. The shared list vdList and its adapter are fed by the first-page load, the paged
 * load-more task and the search filter, with CLastId, LastId, prevLoaded and setRefresh
 * coordinating the paging. A receiver registered between onResume and onPause reloads the list on
 * the refresh action, and the insert and update tasks pass that action to Webservice.updateLoader
 * on success.
 */
package com.ixdatix.HNScommunicator;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.ixdatix.action.ConnectionDetector;
import com.ixdatix.action.Webservice;
import com.ixdatix.adapter.CategoryAdapterVideoAdmin;
import com.ixdatix.adapter.CategoryVideoSpinnerAdapter;
import com.ixdatix.adapter.OnLoadMoreListener;
import com.ixdatix.adapter.VideoAdapterAdmin;
import com.ixdatix.bean.VideoBean;
import com.ixdatix.bean.VideoCatBean;
import com.ixdatix.preference.LoginPreference;
import com.ixdatix.preference.UserPreference;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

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
 * Activity holding both the video list and the add/edit form; all of its AsyncTasks are inner
 * classes that read and write its fields on the main thread in onPreExecute and onPostExecute.
 */
public class HomeVideosActivity extends AppCompatActivity {

    private LinearLayout lnrBack, cvLike, lrOpen, LnrHome, lnrFeed, lnrMExam, lnrVideo, lnrStudy, lnrResult;
    private FrameLayout frmCurrent, frmCategory;
    private Toolbar toolbar;
    private TextView tvTitle, tvOk, tvCancel, tvhome, tvStudy, tvmcq, tvYour, tvResult, tvToolbarTitle;
    private RecyclerView rvPostLike, rvVideos, rvCategory;
    private Activity activity = this;
    private ArrayList<VideoCatBean> catList;
    private LoginPreference loginPreference;
    private ConnectionDetector connectionDetector;
    private int visibilityState;
    /**
     * Category id of the list now shown, set to "0" by the home and refresh reloads; load-more
     * sends it as cat_id, and AsyncVideListMore compares against it to drop replies for a category
     * no longer shown.
     */
    private String CLastId = "0", cid;
    private ProgressBar pvProcess;
    private ImageView ivBack, ivSearch, ivAdd, ivHome, ivLogo, ivCategory, ivClear, ivProcess, icIcon, ivhome, ivStudy, ivmcq, ivResult, ivYour;
    private EditText etSearch, etTitel, etLink, etFeed;
    private Spinner spCat;
    private CategoryAdapterVideoAdmin categoryAdapterVideo;
    private AlertDialog alertDialog;
    private Calendar calendar;
    private SimpleDateFormat dateFormat;
    private String date;
    private String cat_id;
    private UserPreference userPreference;
    /**
     * The four "~"-separated fields of the video_master preference; part1 equal to "true" shows
     * the add button and part4 equal to "true" allows the list to be loaded.
     */
    private String part1, part2, part3, part4;
    private BroadcastReceiver broadcastReceiver;
    private IntentFilter intentFilter;
    private CategoryVideoSpinnerAdapter categoryVideoSpinnerAdapter;
    private ArrayList<VideoCatBean> spcatList;
    private String e_cid, e_vid;
    /**
     * Form mode: exactly "edit" makes tvOk send an update for e_vid, and any other value sends an
     * insert; every path that closes the form leaves it at "add".
     */
    private String e_status = "add";
    private VideoAdapterAdmin videoAdapter;
    /**
     * vdList backs the video adapter; MainList gets the same beans in the same order and is
     * cleared together with it on a first-page load.
     */
    private ArrayList<VideoBean> vdList, MainList;
    /**
     * video_id of the last bean parsed, sent as last_id so the server returns the page after it.
     */
    private String LastId;
    /**
     * True from the moment a load-more is scheduled until AsyncVideListMore finishes or the
     * offline branch gives up, so scroll events in between start no second request.
     */
    private boolean setRefresh = false;
    /**
     * Size marker that stops endless paging: it is 0 after a first page, the page length after a
     * successful load-more, and vdList.size() after a reply without Success "1", which makes the
     * check in onLoadMore fail until the list changes.
     */
    private int prevLoaded = 0;

    /**
     * Each resume registers a new receiver, matched by the unregister in onPause, and rebuilds the
     * adapter over the current vdList so its load-more listener is attached again.
     */
    @Override
    protected void onResume() {
        super.onResume();
        registerReceiver();
        updateData();
    }

    /**
     * Listens for the refresh action and, only when the "flag" extra is true, reloads the first
     * page with category "0", using the same eligibility and connectivity checks as the home
     * button.
     */
    public void registerReceiver() {
        intentFilter = new IntentFilter("com.ixdatix.HNScommunicator.REFRESH_SELECT");
        broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The filter already limits deliveries to this action; the check keeps the handler
                // from acting on anything else if the filter is widened.
                if (intent.getAction().equals("com.ixdatix.HNScommunicator.REFRESH_SELECT")) {
                    boolean GET_flag = intent.getBooleanExtra("flag", false);
                    if (GET_flag) {
                        if (connectionDetector.isConnectingToInternet()) {
                            if (part4.equals("true")) {
                                // Resetting the category first makes any load-more reply still in
                                // flight for another category fail the catId check in
                                // AsyncVideListMore and get dropped.
                                CLastId = "0";
                                new AsyncVideList().execute("0");
                            } else {
                                Toast.makeText(activity, "You're not eligible to view video ", Toast.LENGTH_SHORT).show();
                            }
                            tvTitle.setText("YourTube");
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
        // Must stay paired with the registration in onResume: each pause unregisters the receiver
        // made by the last resume, and unregistering one that was never registered throws.
        unregisterReceiver(broadcastReceiver);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_videos);
        // Order matters: initVariables creates the preferences and lists that initComponents reads
        // and fills, and initComponents finds the views that setListeners attaches handlers to.
        initVariables();
        initComponents();
        setListeners();
    }

    private void initVariables() {
        loginPreference = new LoginPreference(activity);
        userPreference = new UserPreference(activity);
        spcatList = new ArrayList<>();
        catList = new ArrayList<>();
        vdList = new ArrayList<VideoBean>();
        MainList = new ArrayList<VideoBean>();
    }

    /**
     * Each press closes only the top overlay, checked in the order category panel, add/edit form,
     * search bar; the activity finishes only when none of them is visible.
     */
    @Override
    public void onBackPressed() {
        if (cvLike.getVisibility() == View.VISIBLE) {
            cvLike.setVisibility(View.GONE);
        } else if (lnrFeed.getVisibility() == View.VISIBLE) {
            // Closing the form by back drops edit mode so the next open through ivAdd starts as an
            // insert.
            e_status = "add";
            // Scales height from full to zero around the view's bottom-right corner over 300 ms,
            // so the panel collapses downward; the opening animations use the reverse 0 to 1
            // scale.
            ScaleAnimation sa = new ScaleAnimation(1.0f, 1.0f, 1.0f, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 1.0f);
            sa.setDuration(300);
            lnrFeed.startAnimation(sa);
            lnrFeed.setVisibility(View.GONE);
        } else if (lrOpen.getVisibility() == View.VISIBLE) {
            ScaleAnimation sa = new ScaleAnimation(1.0f, 1.0f, 1.0f, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 1.0f);
            sa.setDuration(300);
            lrOpen.startAnimation(sa);
            lrOpen.setVisibility(View.GONE);
            visibilityState = 1;
        } else {
            finish();
        }
    }

    /**
     * Fills the form with an existing video's title, link and description, stores its category and
     * video ids, switches the form to the given mode and opens it with the grow animation.
     */
    public void editDate(String e_sub, String e_et, String e_desc, String e_cid, String e_did, String e_status) {
        etTitel.setText(e_sub);
        etLink.setText(e_et);
        etFeed.setText(e_desc);
        this.e_cid = e_cid;
        this.e_vid = e_did;
        this.e_status = e_status;
        ScaleAnimation sa = new ScaleAnimation(1.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 1.0f);
        sa.setDuration(300);
        lnrFeed.startAnimation(sa);
        visibilityState = 0;
        lnrFeed.setVisibility(View.VISIBLE);
        VideoCatBean videoCatBean = new VideoCatBean();
        // Finds the spinner index whose category id equals e_cid; when several match, the last one
        // wins, and when none match, selectedPosition keeps its earlier value.
        for (int i = 0; i < spcatList.size(); i++) {
            if (spcatList.get(i).getCat_id().equals(e_cid)) {
                selectedPosition = i;
            }
        }
        // Rebuilds the spinner and, for any mode other than "add", selects selectedPosition so the
        // spinner listener can set cat_id from it.
        spCategory(this.e_status);
    }

    private void initComponents() {
        tvOk = (TextView) findViewById(R.id.tvOk);
        etTitel = (EditText) findViewById(R.id.etTitel);
        etLink = (EditText) findViewById(R.id.etLink);
        etFeed = (EditText) findViewById(R.id.etFeed);
        tvCancel = (TextView) findViewById(R.id.tvCancel);
        spCat = (Spinner) findViewById(R.id.spCat);
        ivAdd = (ImageView) findViewById(R.id.ivAdd);
        rvPostLike = (RecyclerView) findViewById(R.id.rvPostLike);
        rvPostLike.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        rvPostLike.setItemAnimator(new DefaultItemAnimator());
        cvLike = (LinearLayout) findViewById(R.id.cvLike);
        lnrFeed = (LinearLayout) findViewById(R.id.lnrFeed);
        pvProcess = (ProgressBar) findViewById(R.id.pvProcess);
        initToolbar();
        ivProcess = (ImageView) findViewById(R.id.ivProcess);
        rvVideos = (RecyclerView) findViewById(R.id.rvVideos);
        rvVideos.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvVideos.setItemAnimator(new DefaultItemAnimator());
        connectionDetector = new ConnectionDetector(activity);
        // The preference must hold at least four "~"-separated fields, or the indexing below
        // throws ArrayIndexOutOfBoundsException during onCreate.
        String vd = userPreference.getVideo_master();
        String[] vdSplit = vd.split("~");
        part1 = vdSplit[0];
        part2 = vdSplit[1];
        part3 = vdSplit[2];
        part4 = vdSplit[3];
        // Only an exact, case-sensitive "true" shows the add button; any other text hides it.
        if (part1.equals("true")) {
            ivAdd.setVisibility(View.VISIBLE);
        } else {
            ivAdd.setVisibility(View.GONE);
        }
        // The category list and the first video page are both requested only when online and part4
        // is "true"; otherwise a toast explains why nothing loads.
        if (connectionDetector.isConnectingToInternet()) {
            if (part4.equals("true")) {
                new AsyncCatList().execute();
                new AsyncVideList().execute("0");
            } else {
                Toast.makeText(activity, "You're not eligible to view video ", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(activity, "Please check your internet connection", Toast.LENGTH_SHORT).show();
        }
    }

    private void initToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        ivHome = (ImageView) toolbar.findViewById(R.id.ivHome);
        ivSearch = (ImageView) toolbar.findViewById(R.id.ivSearch);
        ivBack = (ImageView) toolbar.findViewById(R.id.ivBack);
        ivBack.setVisibility(View.GONE);
        ivLogo = (ImageView) toolbar.findViewById(R.id.ivLogo);
        icIcon = (ImageView) toolbar.findViewById(R.id.icIcon);
        etSearch = (EditText) toolbar.findViewById(R.id.etSearch);
        // lrOpen is looked up in the activity layout, not inside the toolbar like the views around
        // it.
        lrOpen = (LinearLayout) findViewById(R.id.lrOpen);
        ivCategory = (ImageView) toolbar.findViewById(R.id.ivCategory);
        ivCategory.setVisibility(View.VISIBLE);
        ivClear = (ImageView) toolbar.findViewById(R.id.ivClear);
        tvTitle = (TextView) toolbar.findViewById(R.id.tvTitle);
        tvTitle.setText("YourTube");
    }

    /**
     * Opens the category panel with a fresh adapter over catList, so it shows the categories from
     * the latest AsyncCatList reply.
     */
    private void updateData2() {
        ScaleAnimation sa = new ScaleAnimation(1.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 1.0f);
        sa.setDuration(300);
        cvLike.startAnimation(sa);
        cvLike.setVisibility(View.VISIBLE);
        visibilityState = 0;
        categoryAdapterVideo = new CategoryAdapterVideoAdmin(activity, catList);
        rvPostLike.setAdapter(categoryAdapterVideo);
    }

    /**
     * Spinner index of the category being edited, set by editDate and applied by spCategory when
     * the mode is not "add".
     */
    int selectedPosition = 0;

    /**
     * Both branches build a new adapter over spcatList, which moves the spinner back to its first
     * item, the "Select Category" entry with id "0" that AsyncCatList adds; only the non-add
     * branch then restores the edited video's category.
     */
    private void spCategory(String e_status) {
        if (e_status.equals("add")) {
            categoryVideoSpinnerAdapter = new CategoryVideoSpinnerAdapter(activity, android.R.layout.simple_spinner_item, spcatList);
            categoryVideoSpinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spCat.setAdapter(categoryVideoSpinnerAdapter);
        } else {
            categoryVideoSpinnerAdapter = new CategoryVideoSpinnerAdapter(activity, android.R.layout.simple_spinner_item, spcatList);
            categoryVideoSpinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spCat.setAdapter(categoryVideoSpinnerAdapter);
            spCat.setSelection(selectedPosition);
        }
    }

    /**
     * Switches the list to one category: it empties vdList and notifies the adapter so old rows
     * vanish before the reply, shows the category title, records cid in CLastId, collapses the
     * category panel and requests the first page.
     */
    public void filterData(String cid, String ttl) {
        vdList.clear();
        videoAdapter.notifyDataSetChanged();
        tvTitle.setText(ttl);
        CLastId = cid;
        ScaleAnimation sa = new ScaleAnimation(1.0f, 1.0f, 1.0f, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 1.0f);
        sa.setDuration(300);
        cvLike.startAnimation(sa);
        cvLike.setVisibility(View.GONE);
        if (connectionDetector.isConnectingToInternet()) {
            new AsyncVideList().execute(cid);
        } else {
            Toast.makeText(activity, "Please check your internet connection", Toast.LENGTH_SHORT).show();
        }
    }

    public String getYoutubeVideoIdFromUrl(String inUrl) {
        // The host check is lowercased, but the id is cut from the link with its original case.
        if (inUrl.toLowerCase().contains("youtu.be")) {
            return inUrl.substring(inUrl.lastIndexOf("/") + 1);
        }
        // The lookbehind starts the match right after "watch?v=", "/videos/" or "embed/", and the
        // character class stops it at the first '#', '&' or '?', so trailing parameters are left
        // out.
        String pattern = "(?<=watch\\?v=|/videos/|embed\\/)[^#\\&\\?]*";
        Pattern compiledPattern = Pattern.compile(pattern);
        Matcher matcher = compiledPattern.matcher(inUrl);
        if (matcher.find()) {
            return matcher.group();
        }
        // "0" has length 1, so tvOk's 11-character check rejects a link that matched neither form.
        return "0";
    }

    private void setListeners() {
        ImageView ytr = (ImageView) findViewById(R.id.ivYoutube);
        ytr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // Hands the site address to any app that handles ACTION_VIEW, leaving this
                // activity.
                intent.setData(Uri.parse("https://www.youtube.com"));
                startActivity(intent);
            }
        });
        // Cancel empties all three fields and drops edit mode before collapsing the form.
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etFeed.setText("");
                etLink.setText("");
                etTitel.setText("");
                e_status = "add";
                ScaleAnimation sa = new ScaleAnimation(1.0f, 1.0f, 1.0f, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 1.0f);
                sa.setDuration(300);
                lnrFeed.startAnimation(sa);
                lnrFeed.setVisibility(View.GONE);
            }
        });
        // Validates the form and sends an update in edit mode or an insert otherwise; the two
        // branches differ only in the task started, the arguments and the edit-mode reset.
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String et_title = etTitel.getText().toString();
                String et_link = etLink.getText().toString();
                String et_desc = etFeed.getText().toString();
                String youtubeID = getYoutubeVideoIdFromUrl(et_link);
                if (e_status.equals("edit")) {
                    // cat_id stays null until the spinner reports a selection, and "0" is the
                    // placeholder entry, so both mean no real category has been chosen.
                    if (cat_id != null && !cat_id.equals("0")) {
                        // A YouTube video id is 11 characters, so this length check is the only
                        // test that the link holds a usable id.
                        if (!et_title.isEmpty() && !et_link.isEmpty() && youtubeID.length() == 11) {
                            if (connectionDetector.isConnectingToInternet()) {
                                // Argument order is title, link, description, video id, which
                                // UpdateVideList reads as strings[0] to strings[3].
                                new UpdateVideList().execute(et_title, et_link, et_desc, e_vid);
                                // The form is cleared and closed as soon as the task starts,
                                // before the server answers; the result is reported only by toast.
                                etTitel.setText("");
                                etLink.setText("");
                                etFeed.setText("");
                                e_status = "add";
                                ScaleAnimation sa = new ScaleAnimation(1.0f, 1.0f, 1.0f, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 1.0f);
                                sa.setDuration(300);
                                lnrFeed.startAnimation(sa);
                                lnrFeed.setVisibility(View.GONE);
                            } else {
                                Toast.makeText(activity, "Please check your internet connection", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            // Title and link errors are set independently so both fields can show
                            // an error at once; the link shows either the empty error or the
                            // invalid-id error, never both.
                            if (et_title.isEmpty()) {
                                etTitel.setError("Enetr title");
                            }
                            if (et_link.isEmpty()) {
                                etLink.setError("Enetr link");
                            } else if (youtubeID.length() != 11) {
                                etLink.setError("Enetr valid youtube video link");
                            }
                        }
                    } else {
                        Toast.makeText(activity, "Select category", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    if (cat_id != null && !cat_id.equals("0")) {
                        if (!et_title.isEmpty() && !et_link.isEmpty() && youtubeID.length() == 11) {
                            if (connectionDetector.isConnectingToInternet()) {
                                // Argument order is title, link, description, which InsertVideList
                                // reads as strings[0], strings[1] and strings[2].
                                new InsertVideList().execute(et_title, et_link, et_desc);
                                etTitel.setText("");
                                etLink.setText("");
                                etFeed.setText("");
                                ScaleAnimation sa = new ScaleAnimation(1.0f, 1.0f, 1.0f, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 1.0f);
                                sa.setDuration(300);
                                lnrFeed.startAnimation(sa);
                                lnrFeed.setVisibility(View.GONE);
                            } else {
                                Toast.makeText(activity, "Please check your internet connection", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            if (et_title.isEmpty()) {
                                etTitel.setError("Enetr title");
                            }
                            if (et_link.isEmpty()) {
                                etLink.setError("Enetr link");
                            } else if (youtubeID.length() != 11) {
                                etLink.setError("Enetr valid youtube video");
                            }
                        }
                    } else {
                        Toast.makeText(activity, "Select category", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
        // The index maps straight into spcatList because the spinner adapter is always built over
        // that list, so position 0 yields the placeholder id "0".
        spCat.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                cat_id = spcatList.get(i).getCat_id();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        // Opens the form without touching e_status, so it runs in whatever mode is set, which is
        // "add" after any earlier close.
        ivAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ScaleAnimation sa = new ScaleAnimation(1.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 1.0f);
                sa.setDuration(300);
                lnrFeed.startAnimation(sa);
                visibilityState = 0;
                lnrFeed.setVisibility(View.VISIBLE);
            }
        });
        // Shows the search bar and hides its own icon; ivClear reverses both.
        ivSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lrOpen.setVisibility(View.VISIBLE);
                ivSearch.setVisibility(View.GONE);
            }
        });
        ivCategory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The panel opens only once AsyncCatList has filled catList, since an empty panel
                // would show nothing to pick.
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
                // Emptying the text also reaches the TextWatcher, which passes the empty text to
                // the adapter's filter.
                etSearch.setText("");
                lrOpen.setVisibility(View.GONE);
                ivSearch.setVisibility(View.VISIBLE);
            }
        });
        // Reloads the first page with category "0" and resets the title, with the same checks as
        // the refresh receiver.
        ivHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (connectionDetector.isConnectingToInternet()) {
                    if (part4.equals("true")) {
                        CLastId = "0";
                        new AsyncVideList().execute("0");
                    } else {
                        Toast.makeText(activity, "You're not eligible to view video ", Toast.LENGTH_SHORT).show();
                    }
                    tvTitle.setText("YourTube");
                } else {
                    Toast.makeText(activity, "Please check your internet connection", Toast.LENGTH_SHORT).show();
                }
            }
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Every keystroke passes the whole current text to the adapter's filter, so
                // filtering works on what vdList already holds and makes no server call.
                videoAdapter.getFilter().filter(charSequence);
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    /**
     * Lighter form of filterData that empties vdList and loads category cat without notifying the
     * adapter, changing the title or closing the category panel.
     */
    public void filterData(String cat) {
        vdList.clear();
        CLastId = cat;
        if (connectionDetector.isConnectingToInternet()) {
            new AsyncVideList().execute(cat);
        } else {
            Toast.makeText(activity, "Please check your internet connection", Toast.LENGTH_SHORT).show();
        }
    }

    private void openCategoryDialog() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
        View view = getLayoutInflater().inflate(R.layout.custom_vcategory, null);
        alertDialogBuilder.setView(view);
        alertDialog = alertDialogBuilder.create();
        LinearLayout lnrBack = (LinearLayout) view.findViewById(R.id.lnrBack);
        RecyclerView rvCategory = (RecyclerView) view.findViewById(R.id.rcVcat);
        rvCategory.setLayoutManager(new GridLayoutManager(activity, 1));
        rvCategory.setItemAnimator(new DefaultItemAnimator());
        rvCategory.setAdapter(categoryAdapterVideo);
        alertDialog.show();
        lnrBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.cancel();
            }
        });
    }

    /**
     * Builds a new adapter over vdList and installs the paging listener; called on resume and
     * after every first-page load, so each new adapter gets its own listener.
     */
    public void updateData() {
        videoAdapter = new VideoAdapterAdmin(rvVideos, activity, vdList);
        rvVideos.setAdapter(videoAdapter);
        videoAdapter.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Paging starts only when at least one full 10-item page is shown, no load is
                // pending, and the last load changed the list size; for example with 20 rows and
                // prevLoaded 10 it loads, but once a reply without Success "1" sets prevLoaded to
                // 20 it stops.
                if (vdList.size() >= 10 && !setRefresh) {
                    if (prevLoaded != vdList.size()) {
                        // Set before the delay so scroll events during the 5 s wait cannot
                        // schedule a second task.
                        setRefresh = true;
                        final AsyncVideListMore more = new AsyncVideListMore();
                        // Waits 5000 ms before requesting; LastId and CLastId are read when the
                        // delay ends, so a category change during the wait is sent to the server.
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                if (connectionDetector.isConnectingToInternet()) {
                                    more.execute(LastId, CLastId);
                                } else {
                                    Toast.makeText(activity, "Please check your internet connection", Toast.LENGTH_SHORT).show();
                                    // Offline means no task will run, so both the pending flag and
                                    // the adapter's loading state are released here to let a later
                                    // scroll try again.
                                    setRefresh = false;
                                    videoAdapter.setLoaded();
                                }
                            }
                        }, 5000);
                    }
                }
            }
        });
    }

    /**
     * Loads the category list once from onCreate and fills both catList for the panel and
     * spcatList for the form's spinner.
     */
    private class AsyncCatList extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... strings) {
            return loadEventView();
        }

        @Override
        protected void onPostExecute(String result) {
            if (result != null) {
                if (!result.equals("[]")) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        String S = jsonObject.getString("Success");
                        if (S.equals("1")) {
                            // Both lists are emptied before refilling so a repeated load cannot
                            // duplicate categories.
                            if (catList.size() > 0) {
                                catList.clear();
                            }
                            if (spcatList.size() > 0) {
                                spcatList.clear();
                            }
                            // The placeholder always sits at spinner index 0 with id "0", which
                            // tvOk treats as no category chosen.
                            VideoCatBean videoCatBean1 = new VideoCatBean("0", "Select Category");
                            spcatList.add(videoCatBean1);
                            JSONArray jarry = jsonObject.getJSONArray("result");
                            Gson gson = new Gson();
                            VideoCatBean evmove = new VideoCatBean();
                            for (int i = 0; i < jarry.length(); i++) {
                                VideoCatBean eventBean = gson.fromJson(jarry.get(i).toString(), VideoCatBean.class);
                                catList.add(eventBean);
                                spcatList.add(eventBean);
                            }
                            // Rebuilds the spinner with the current mode so it shows the new
                            // categories at once.
                            spCategory(e_status);
                        } else {
                            Toast.makeText(HomeVideosActivity.this, "No data found", Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            super.onPostExecute(result);
        }
    }

    /**
     * Runs the category SOAP call with only the token and returns the reply text, or null when the
     * call, the parse or the cast to SoapPrimitive fails, since those exceptions are caught here.
     */
    private String loadEventView() {
        final SoapObject request = new SoapObject(Webservice.NAMESPACE, Webservice.displayVideoCategory);
        PropertyInfo pi1 = new PropertyInfo();
        pi1.setName("token");
        pi1.setValue(Webservice.Token);
        pi1.setType(String.class);
        request.addProperty(pi1);
        // SOAP 1.1 envelope with the dotNet flag set, as every request in this activity uses.
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);
        HttpTransportSE androidHttpTransport = new HttpTransportSE(Webservice.URL);
        try {
            // The SOAP action is the namespace followed by the method name, and the same pattern
            // is used for every call here.
            androidHttpTransport.call(Webservice.NAMESPACE + Webservice.displayVideoCategory, envelope);
            androidHttpTransport.getServiceConnection().setRequestProperty("Connection", "close");
        } catch (IOException e) {
            e.printStackTrace();
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        }
        SoapPrimitive sa=null ;
        String returnString = null;
        try {
            // The reply is expected to be one primitive holding JSON text; any other response type
            // fails the cast, the exception is swallowed, and the method returns null.
            sa = (SoapPrimitive) envelope.getResponse();
        } catch (SoapFault soapFault) {
            soapFault.printStackTrace();
        } catch (Exception e) {
        }
        if (sa != null) {
            returnString = sa.toString();
        }
        // The transport is reset and its connection closed after each call, since a new
        // HttpTransportSE is made per request.
        androidHttpTransport.reset();
        try {
            androidHttpTransport.getServiceConnection().disconnect();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return returnString;
    }

    /**
     * Requests the first page of videos for category cid as the logged-in user; last_id is always
     * "0" here, and later pages go through loadVideoViewMore.
     */
    private String loadVideoView(String cid) {
        final SoapObject request = new SoapObject(Webservice.NAMESPACE, Webservice.displayVideoForAdmin);
        PropertyInfo pi1 = new PropertyInfo();
        pi1.setName("token");
        pi1.setValue(Webservice.Token);
        pi1.setType(String.class);
        request.addProperty(pi1);
        PropertyInfo pi2 = new PropertyInfo();
        pi2.setName("last_id");
        pi2.setValue("0");
        pi2.setType(String.class);
        request.addProperty(pi2);
        PropertyInfo pi3 = new PropertyInfo();
        pi3.setName("cat_id");
        pi3.setValue(cid);
        pi3.setType(String.class);
        request.addProperty(pi3);
        PropertyInfo pi4 = new PropertyInfo();
        pi4.setName("user_id");
        pi4.setValue(loginPreference.getEmp_id());
        pi4.setType(String.class);
        request.addProperty(pi4);
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);
        HttpTransportSE androidHttpTransport = new HttpTransportSE(Webservice.URL);
        try {
            androidHttpTransport.call(Webservice.NAMESPACE + Webservice.displayVideoForAdmin, envelope);
            androidHttpTransport.getServiceConnection().setRequestProperty("Connection", "close");
        } catch (IOException e) {
            e.printStackTrace();
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        }
        SoapPrimitive sa=null ;
        String returnString = null;
        try {
            sa = (SoapPrimitive) envelope.getResponse();
        } catch (SoapFault soapFault) {
            soapFault.printStackTrace();
        } catch (Exception e) {
        }
        if (sa != null) {
            returnString = sa.toString();
        }
        androidHttpTransport.reset();
        try {
            androidHttpTransport.getServiceConnection().disconnect();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return returnString;
    }

    /**
     * Loads the first page for the category in strings[0] and replaces the whole list with it,
     * showing the full-screen loader while it runs.
     */
    private class AsyncVideList extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            ivProcess.setVisibility(View.VISIBLE);
            // bringToFront raises the loader above its siblings so it covers the list while
            // loading.
            ivProcess.bringToFront();
            Glide.with(activity).load(R.raw.splash_loader).into(ivProcess);
        }

        @Override
        protected String doInBackground(String... strings) {
            return loadVideoView(strings[0]);
        }

        @Override
        protected void onPostExecute(String result) {
            ivProcess.setVisibility(View.GONE);
            if (result != null) {
                if (!result.equals("[]")) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        String S = jsonObject.getString("Success");
                        if (S.equals("1")) {
                            // A successful reply replaces rather than appends, so reloading the
                            // same category does not duplicate rows.
                            if (vdList.size() > 0) {
                                vdList.clear();
                            }
                            // Resetting the marker lets paging start again for the new list.
                            prevLoaded = 0;
                            if (MainList.size() > 0) {
                                MainList.clear();
                            }
                            JSONArray jarry = jsonObject.getJSONArray("result");
                            Gson gson = new Gson();
                            VideoBean evmove = new VideoBean();
                            for (int i = 0; i < jarry.length(); i++) {
                                VideoBean eventBean = gson.fromJson(jarry.get(i).toString(), VideoBean.class);
                                // After the loop LastId holds the id of the last item in the
                                // reply, which becomes the cursor for the next page.
                                LastId = eventBean.getVideo_id();
                                MainList.add(eventBean);
                                vdList.add(eventBean);
                            }
                            // A new adapter is built instead of notifying the old one, which also
                            // reattaches the paging listener.
                            updateData();
                        } else {
                            Toast.makeText(HomeVideosActivity.this, "No data found", Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            super.onPostExecute(result);
        }
    }

    /**
     * Same call as loadVideoView but with the caller's last_id cursor and category, returning the
     * next page's reply text or null.
     */
    private String loadVideoViewMore(String last_id, String cat_id) {
        final SoapObject request = new SoapObject(Webservice.NAMESPACE, Webservice.displayVideoForAdmin);
        PropertyInfo pi1 = new PropertyInfo();
        pi1.setName("token");
        pi1.setValue(Webservice.Token);
        pi1.setType(String.class);
        request.addProperty(pi1);
        PropertyInfo pi2 = new PropertyInfo();
        pi2.setName("last_id");
        pi2.setValue(last_id);
        pi2.setType(String.class);
        request.addProperty(pi2);
        PropertyInfo pi3 = new PropertyInfo();
        pi3.setName("cat_id");
        pi3.setValue(cat_id);
        pi3.setType(String.class);
        request.addProperty(pi3);
        PropertyInfo pi4 = new PropertyInfo();
        pi4.setName("user_id");
        pi4.setValue(loginPreference.getEmp_id());
        pi4.setType(String.class);
        request.addProperty(pi4);
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);
        HttpTransportSE androidHttpTransport = new HttpTransportSE(Webservice.URL);
        try {
            androidHttpTransport.call(Webservice.NAMESPACE + Webservice.displayVideoForAdmin, envelope);
            androidHttpTransport.getServiceConnection().setRequestProperty("Connection", "close");
        } catch (IOException e) {
            e.printStackTrace();
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        }
        SoapPrimitive sa=null ;
        String returnString = null;
        try {
            sa = (SoapPrimitive) envelope.getResponse();
        } catch (SoapFault soapFault) {
            soapFault.printStackTrace();
        }catch (Exception e){}
        if (sa != null) {
            returnString = sa.toString();
        }
        androidHttpTransport.reset();
        try {
            androidHttpTransport.getServiceConnection().disconnect();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return returnString;
    }

    /**
     * Fetches the page after LastId and appends it to vdList, showing the small progress bar
     * instead of the full-screen loader.
     */
    private class AsyncVideListMore extends AsyncTask<String, String, String> {
        /**
         * The category shown when the task was made; a reply that comes after another category
         * was picked is dropped.
         */
        private final String catId = CLastId;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pvProcess.setVisibility(View.VISIBLE);
        }

        @Override
        protected String doInBackground(String... strings) {
            return loadVideoViewMore(strings[0], strings[1]);
        }

        @Override
        protected void onPostExecute(String result) {
            pvProcess.setVisibility(View.GONE);
            if (result != null && catId.equals(CLastId)) {
                if (!result.equals("[]")) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        String S = jsonObject.getString("Success");
                        if (S.equals("1")) {
                            JSONArray jarry = jsonObject.getJSONArray("result");
                            Gson gson = new Gson();
                            VideoBean evmove = new VideoBean();
                            // Storing the page length here keeps it different from the new vdList
                            // size, which now holds at least 10 more rows, so paging can go on.
                            prevLoaded = jarry.length();
                            for (int i = 0; i < jarry.length(); i++) {
                                VideoBean eventBean = gson.fromJson(jarry.get(i).toString(), VideoBean.class);
                                LastId = eventBean.getVideo_id();
                                MainList.add(eventBean);
                                vdList.add(eventBean);
                            }
                            // The existing adapter is notified instead of rebuilt so the scroll
                            // position stays, and setLoaded releases its loading state.
                            videoAdapter.notifyDataSetChanged();
                            videoAdapter.setLoaded();
                        } else {
                            // The "No more data" toast appears only when more than five rows are
                            // listed.
                            if (vdList.size() > 5) {
                                Toast.makeText(activity, "No more data", Toast.LENGTH_SHORT).show();
                            }
                            // Making prevLoaded equal the list size blocks further load-more
                            // requests until a reload changes the list.
                            prevLoaded = vdList.size();
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            super.onPostExecute(result);
            // Cleared after every outcome, including null, "[]" and stale replies, so a later
            // scroll can start another load.
            setRefresh = false;
        }
    }

    /**
     * Sends a new video with title, link and description from the arguments, the category from the
     * spinner's cat_id, and the logged-in user as creator.
     */
    private class InsertVideList extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            ivProcess.setVisibility(View.VISIBLE);
            ivProcess.bringToFront();
            Glide.with(activity).load(R.raw.splash_loader).into(ivProcess);
        }

        @Override
        protected String doInBackground(String... strings) {
            final SoapObject request = new SoapObject(Webservice.NAMESPACE, Webservice.insertVideo);
            PropertyInfo pi1 = new PropertyInfo();
            pi1.setName("token");
            pi1.setValue(Webservice.Token);
            pi1.setType(String.class);
            request.addProperty(pi1);
            PropertyInfo pi2 = new PropertyInfo();
            pi2.setName("cat_id");
            // cat_id is read from the activity field when the background step runs, not when tvOk
            // was pressed.
            pi2.setValue(cat_id);
            pi2.setType(String.class);
            request.addProperty(pi2);
            PropertyInfo pi3 = new PropertyInfo();
            pi3.setName("title");
            pi3.setValue(strings[0]);
            pi3.setType(String.class);
            request.addProperty(pi3);
            PropertyInfo pi4 = new PropertyInfo();
            pi4.setName("desc");
            pi4.setValue(strings[2]);
            pi4.setType(String.class);
            request.addProperty(pi4);
            PropertyInfo pi5 = new PropertyInfo();
            pi5.setName("url");
            pi5.setValue(strings[1]);
            pi5.setType(String.class);
            request.addProperty(pi5);
            PropertyInfo pi6 = new PropertyInfo();
            pi6.setName("create_by");
            pi6.setValue(loginPreference.getEmp_id());
            pi6.setType(String.class);
            request.addProperty(pi6);
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);
            HttpTransportSE androidHttpTransport = new HttpTransportSE(Webservice.URL);
            try {
                androidHttpTransport.call(Webservice.NAMESPACE + Webservice.insertVideo, envelope);
                androidHttpTransport.getServiceConnection().setRequestProperty("Connection", "close");
            } catch (IOException e) {
                e.printStackTrace();
            } catch (XmlPullParserException e) {
                e.printStackTrace();
            }

            SoapPrimitive sa=null ;
            String returnString = null;
            try {
                sa = (SoapPrimitive) envelope.getResponse();
            } catch (SoapFault soapFault) {
                soapFault.printStackTrace();
            }catch (Exception e){}
            if (sa != null) {
                returnString = sa.toString();
            }
            androidHttpTransport.reset();
            try {
                androidHttpTransport.getServiceConnection().disconnect();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return returnString;
        }

        @Override
        protected void onPostExecute(String result) {
            ivProcess.setVisibility(View.GONE);
            if (result != null) {
                if (!result.equals("[]")) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        String S = jsonObject.getString("Success");
                        if (S.equals("1")) {
                            Toast.makeText(HomeVideosActivity.this, "Video added", Toast.LENGTH_SHORT).show();
                            // On success it passes the refresh action and flag true that the
                            // receiver in registerReceiver filters on, together with the activity.
                            Webservice.updateLoader(activity, "com.ixdatix.HNScommunicator.REFRESH_SELECT", true);
                        } else {
                            Toast.makeText(HomeVideosActivity.this, "Video not added", Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Toast.makeText(HomeVideosActivity.this, "Video not added", Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(HomeVideosActivity.this, "Video not added", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(HomeVideosActivity.this, "Video not added", Toast.LENGTH_SHORT).show();
                }
            } else {
                // Every failure path, including a null or "[]" reply and a parse error, shows the
                // same "Video not added" toast.
                Toast.makeText(HomeVideosActivity.this, "Video not added", Toast.LENGTH_SHORT).show();
            }
            super.onPostExecute(result);
        }
    }

    /**
     * Sends changes to an existing video: title, link and description from the arguments, the
     * video id from strings[3], the category from cat_id, and the logged-in user as modifier.
     */
    private class UpdateVideList extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            ivProcess.setVisibility(View.VISIBLE);
            ivProcess.bringToFront();
            Glide.with(activity).load(R.raw.splash_loader).into(ivProcess);
        }

        @Override
        protected String doInBackground(String... strings) {
            final SoapObject request = new SoapObject(Webservice.NAMESPACE, Webservice.updateVideo);
            PropertyInfo pi1 = new PropertyInfo();
            pi1.setName("token");
            pi1.setValue(Webservice.Token);
            pi1.setType(String.class);
            request.addProperty(pi1);
            PropertyInfo pi2 = new PropertyInfo();
            pi2.setName("cat_id");
            pi2.setValue(cat_id);
            pi2.setType(String.class);
            request.addProperty(pi2);
            PropertyInfo pi3 = new PropertyInfo();
            pi3.setName("video_id");
            // strings[3] is the e_vid that editDate stored, passed in by tvOk.
            pi3.setValue(strings[3]);
            pi3.setType(String.class);
            request.addProperty(pi3);
            PropertyInfo pi4 = new PropertyInfo();
            pi4.setName("title");
            pi4.setValue(strings[0]);
            pi4.setType(String.class);
            request.addProperty(pi4);
            PropertyInfo pi5 = new PropertyInfo();
            pi5.setName("desc");
            pi5.setValue(strings[2]);
            pi5.setType(String.class);
            request.addProperty(pi5);
            PropertyInfo pi6 = new PropertyInfo();
            pi6.setName("url");
            pi6.setValue(strings[1]);
            pi6.setType(String.class);
            request.addProperty(pi6);
            PropertyInfo pi7 = new PropertyInfo();
            pi7.setName("modify_by");
            pi7.setValue(loginPreference.getEmp_id());
            pi7.setType(String.class);
            request.addProperty(pi7);
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);
            HttpTransportSE androidHttpTransport = new HttpTransportSE(Webservice.URL);
            try {
                androidHttpTransport.call(Webservice.NAMESPACE + Webservice.updateVideo, envelope);
                androidHttpTransport.getServiceConnection().setRequestProperty("Connection", "close");
            } catch (IOException e) {
                e.printStackTrace();
            } catch (XmlPullParserException e) {
                e.printStackTrace();
            }
            SoapPrimitive sa=null ;
            String returnString = null;
            try {
                sa = (SoapPrimitive) envelope.getResponse();
            } catch (SoapFault soapFault) {
                soapFault.printStackTrace();
            }catch (Exception e){}
            if (sa != null) {
                returnString = sa.toString();
            }
            androidHttpTransport.reset();
            try {
                androidHttpTransport.getServiceConnection().disconnect();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return returnString;
        }

        @Override
        protected void onPostExecute(String result) {
            ivProcess.setVisibility(View.GONE);
            if (result != null) {
                if (!result.equals("[]")) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        String S = jsonObject.getString("Success");
                        if (S.equals("1")) {
                            Toast.makeText(HomeVideosActivity.this, "Video Edited", Toast.LENGTH_SHORT).show();
                            // The same refresh action as after an insert, so the list reloads from
                            // the first page once the edit is accepted.
                            Webservice.updateLoader(activity, "com.ixdatix.HNScommunicator.REFRESH_SELECT", true);
                        } else {
                            Toast.makeText(HomeVideosActivity.this, "Video not edited", Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            super.onPostExecute(result);
        }
    }

}

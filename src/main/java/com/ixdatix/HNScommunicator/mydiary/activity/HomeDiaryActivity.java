/*
 * Runs the diary home screen. It shows one day's entries from the local diary database, either
 * diary tasks or phonebook tasks depending on the static tab index `selected`, and lets the user
 * page through days, search, sort, and copy, move, delete or share the rows ticked in selection
 * mode. A Calendar `c` and the formatted `displayDate` string hold the current day. `setDate`
 * changes both, writes the split fields into the header and calls `updateData`, which reloads the
 * list keyed on the hidden `tvDate` text and builds a fresh adapter. Database changes made from
 * the dialogs end in `Webservice.updateLoader` with the REFRESH_SELECT action, the same action the
 * receiver registered in `onResume` listens for before it reloads. When a stored password exists,
 * a dialog that cannot be cancelled gates the screen, and a forgot-password request can be sent
 * over SOAP on a background task.
 */
package com.ixdatix.HNScommunicator.mydiary.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.widget.CalendarView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.ixdatix.HNScommunicator.R;
import com.ixdatix.HNScommunicator.mydiary.adapter.PhoneTaskAdapter;
import com.ixdatix.HNScommunicator.mydiary.adapter.TaskAdapter;
import com.ixdatix.HNScommunicator.mydiary.bean.PhoneTaskBean;
import com.ixdatix.HNScommunicator.mydiary.bean.TaskBean;
import com.ixdatix.HNScommunicator.mydiary.database.DataHelperDiary;
import com.ixdatix.action.ConnectionDetector;
import com.ixdatix.action.SimpleGestureFilter;
import com.ixdatix.action.Webservice;
import com.ixdatix.preference.LoginPreference;
import com.ixdatix.preference.PasswordPreference;
import com.ixdatix.preference.SettingsPreference;
import com.ixdatix.preference.TakeTourPreference;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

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
 * Implements the gesture listener so that swipes recognised by `simpleGestureFilter`, which
 * `dispatchTouchEvent` feeds with every touch, arrive in `onSwipe` and page the shown day.
 */
public class HomeDiaryActivity extends AppCompatActivity implements SimpleGestureFilter.SimpleGestureListener {

    private String TAG = "HomeAct";
    private LinearLayout lnrMain;
    private LinearLayout lnrBack;
    private TextView tvDate, tvYear, tvMonth, tvDay;
    private TextView tvWeekDay, tvMyDiary, tvMyPhonebook;
    private Animation slideRight, slideLeft;
    private SimpleGestureFilter simpleGestureFilter;
    /**
     * Tab index shared by every instance because it is static: 0 shows diary tasks and 1 shows
     * phonebook tasks. The shown code only ever assigns 0 or 1. `initVariables` and
     * `onBackPressed` reset it to 0.
     */
    private static int selected = 0;
    /**
     * `frmCurrent` jumps back to today. The other two frames are the tab buttons that switch
     * `selected`.
     */
    private FrameLayout frmCurrent, frmMyDiary, frmMyPhonebook;
    /**
     * One view per tab. `setTabSelection` shows the view of the active tab and hides the other.
     */
    private View dairyview, phoneview;
    private RecyclerView rvTasks;
    private GridLayoutManager mLayoutManager;
    private LinearLayout lnrNew, lnrArrange, lnrdelete, lnrcopy;
    private LinearLayout lnrMove, lnrShare, lnrMore, lrOpen;
    private ImageView ivBack, ivBackOk, ivSearch, ivClear, ivEdit;
    private EditText etSearch;
    private TaskAdapter taskAdapter;
    private PhoneTaskAdapter phoneTaskAdapter;
    private List<TaskBean> taskList;
    private List<PhoneTaskBean> phoneTaskList;
    /**
     * Single database helper used for every query, insert, update and delete on this screen.
     */
    private DataHelperDiary dataHelper;
    private Activity activity;
    /**
     * Working calendar for the shown day. `setDate` resets it to now, moves it by whole days for
     * swipes, or re-parses it from `displayDate`.
     */
    private Calendar c;
    private Toolbar toolbar;
    /**
     * Produces five space-separated fields. `setDate` splits on spaces and reads indexes 0 to 4,
     * so the first field, MM-dd-yyyy, doubles as the database key while the rest fill the header.
     */
    private SimpleDateFormat df;
    private CalendarView mCalendarView;
    /**
     * Static selection-mode flag: 0 is the normal list and 1 shows the copy/move/delete/share bar.
     * Each adapter receives it at construction, so rows only reflect a change once `updateData`
     * builds a new adapter. Only `onBackPressed` resets it to 0.
     */
    private static int openMode;
    /**
     * Marks the sort option the arrange dialog shows as current: 0 category, 1 from time, 2 to
     * time, 3 duration, 4 title or contact name. It only decides which option gets the radio icon.
     */
    private int prevSelectedArrange = 0;
    private TextView tvTitle, tvCDay, tvShare;
    private ConnectionDetector connectionDetector;
    private TakeTourPreference tourPreference;
    /**
     * Combined result of a copy or move batch, AND-ed over every ticked row so that one failed
     * call makes the whole batch report failure.
     */
    private boolean isInsert;
    /**
     * `dd` and `ddd` hold the target day picked in the copy or move dialog, in MM-dd-yyyy and
     * yyyy-MM-dd form. Both go to the database helper together. They are shared fields and keep
     * the last valid pick until a new one replaces them.
     */
    private String sldate, dd, ddd;
    private SimpleDateFormat formatV = new SimpleDateFormat("yyyy-MM-dd");
    private LoginPreference loginPreference;
    private TextView Ftvtitle;
    private LinearLayout lnrPassword, lnrForget;
    /**
     * Always in the `df` pattern. Mode 3 of `setDate` parses it back into `c`, which is how a day
     * returned from the calendar screen is applied.
     */
    private String displayDate = "";
    private AdView adView;
    private BroadcastReceiver broadcastReceiver;
    private IntentFilter intentFilter;
    /**
     * Result flag of the delete dialog. It starts at 1 and drops to 0 when any single delete call
     * does not report exactly one row.
     */
    private int rtd;
    private SettingsPreference settingsPreference;
    public static final String mypreference = "passwordPreference";
    public static final String Pass = "Pass";
    PasswordPreference passwordPreference;

    /**
     * Each time the screen returns to the foreground, the receiver is registered and the list is
     * reloaded, so entries changed on another screen, such as the add editor, appear without a
     * manual refresh.
     */
    @Override
    protected void onResume() {
        super.onResume();
        registerReceiver();
        updateData();
    }

    public void registerReceiver() {
        // A new receiver object is created on every resume. The field therefore always refers to
        // the one `onPause` must unregister.
        intentFilter = new IntentFilter("com.ixdatix.HNScommunicator.REFRESH_SELECT");
        broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The filter already limits delivery to this action, so the equality check only
                // confirms it.
                if (intent.getAction().equals("com.ixdatix.HNScommunicator.REFRESH_SELECT")) {
                    // Only broadcasts carrying `flag` = true trigger a reload. A missing extra
                    // defaults to false and is ignored.
                    if (intent.getBooleanExtra("flag", false)) {
                        updateData();
                    }
                }
            }
        };
        registerReceiver(broadcastReceiver, intentFilter);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Must stay paired with the registration in `onResume`. Unregistering a receiver that is
        // not registered throws IllegalArgumentException, and skipping this would leave a receiver
        // attached to a paused activity.
        unregisterReceiver(broadcastReceiver);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_diary);
        activity = this;
        // Initialises the mobile ads SDK with the app id string resource and loads one banner
        // request into the `ad_view` from the layout.
        MobileAds.initialize(activity, getString(R.string.app_advertise_id));
        adView = (AdView) findViewById(R.id.ad_view);
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("YOUR_TEST_DEVICE_ID").build();
        adView.loadAd(adRequest);
        // The login and connection helpers are built before the password check because the
        // forgot-password path in `openPassDialog` reads the stored login email and tests
        // connectivity.
        loginPreference = new LoginPreference(activity);
        connectionDetector = new ConnectionDetector(activity);
        tourPreference = new TakeTourPreference(activity);
        settingsPreference = new SettingsPreference(this);
        // Logs the configured tone from the settings preference at error level.
        Log.e("Ring---", "" + settingsPreference.getTone());

        passwordPreference = new PasswordPreference(activity);
       String paasword=passwordPreference.getPaasword();
        // A null or empty stored password skips the lock. Otherwise the blocking dialog appears on
        // top while the rest of `onCreate` still wires the list underneath.
        if (paasword != null && paasword.length() > 0) {
            openPassDialog(paasword);
        }

        // Order matters. `initVariables` creates the lists, database helper, calendar and
        // formatter that `initComponents` uses through `setDate(0)`, and `setListeners` needs the
        // views that `initComponents` and `initToolbar` look up.
        initVariables();
        initComponents();
        setListeners();
    }


    protected void overridePendingTransitionExit() {
        // Uses the same `slide_left` animation for both the entering and the exiting screen when
        // this activity finishes.
        overridePendingTransition(R.anim.slide_left, R.anim.slide_left);
    }


    private void initVariables() {

        // Forces the diary tab on each creation, whatever a previous instance left in the static
        // field.
        selected = 0;
        taskList = new ArrayList<>();
        phoneTaskList = new ArrayList<>();
        dataHelper = new DataHelperDiary(activity);
        c = Calendar.getInstance();
        // Token by token the output is: index 0 the numeric month-day-year key, 1 the two-digit
        // day of month, 2 the full month name, 3 the four-digit year, 4 the weekday name. Month
        // and weekday names follow the default locale.
        df = new SimpleDateFormat("MM-dd-yyyy dd MMMM yyyy EEEE");

        slideRight = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_right);
        slideLeft = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_left);
        // The filter receives this activity both as its context and as its listener, so recognised
        // swipes come back into `onSwipe`.
        simpleGestureFilter = new SimpleGestureFilter(this, this);
    }


    private void initComponents() {

        // Looks up the toolbar views first, because `setDate` and the listeners use `tvCDay`,
        // `frmCurrent` and the search views that `initToolbar` finds.
        initToolbar();
        lnrMain = (LinearLayout) findViewById(R.id.lnrMain);
        lnrNew = (LinearLayout) findViewById(R.id.lnrNew);
        lnrcopy = (LinearLayout) findViewById(R.id.lnrcopy);
        lnrMove = (LinearLayout) findViewById(R.id.lnrMove);
        lnrShare = (LinearLayout) findViewById(R.id.lnrShare);
        lnrdelete = (LinearLayout) findViewById(R.id.lnrdelete);
        lnrArrange = (LinearLayout) findViewById(R.id.lnrArrange);
        lnrMore = (LinearLayout) findViewById(R.id.lnrMore);

        tvYear = (TextView) findViewById(R.id.tvYear);
        tvMonth = (TextView) findViewById(R.id.tvMonth);
        tvDate = (TextView) findViewById(R.id.tvDate);
        tvShare = (TextView) findViewById(R.id.tvShare);
        tvDay = (TextView) findViewById(R.id.tvDay);
        tvWeekDay = (TextView) findViewById(R.id.tvWeekDay);
        tvMyDiary = (TextView) findViewById(R.id.tvMyDiary);
        tvMyPhonebook = (TextView) findViewById(R.id.tvMyPhonebook);
        frmMyDiary = (FrameLayout) findViewById(R.id.frmMyDiary);
        frmMyPhonebook = (FrameLayout) findViewById(R.id.frmMyPhonebook);
        rvTasks = (RecyclerView) findViewById(R.id.rvTasks);
        // A grid with one span lays rows out as a single vertical list.
        mLayoutManager = new GridLayoutManager(activity, 1);
        rvTasks.setLayoutManager(mLayoutManager);
        rvTasks.setItemAnimator(new DefaultItemAnimator());
        // Starts with the still-empty task list. `setDate(0)` below triggers `updateData`, which
        // replaces this adapter with one holding today's entries.
        taskAdapter = new TaskAdapter(activity, taskList, openMode);
        rvTasks.setAdapter(taskAdapter);
        // The tab indicator is set before the first load so it matches `selected` when
        // `updateData` runs.
        setTabSelection();
        setDate(0);

    }


    private void initToolbar() {

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        lnrBack = (LinearLayout) findViewById(R.id.lnrBack);
        etSearch = (EditText) findViewById(R.id.etSearch);
        ivBack = (ImageView) findViewById(R.id.ivBack);
        ivBackOk = (ImageView) findViewById(R.id.ivBackOk);
        ivSearch = (ImageView) findViewById(R.id.ivSearch);
        ivEdit = (ImageView) findViewById(R.id.ivEdit);
        ivClear = (ImageView) findViewById(R.id.ivClear);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvCDay = (TextView) findViewById(R.id.tvCDay);
        frmCurrent = (FrameLayout) findViewById(R.id.frmCurrent);
        lrOpen = (LinearLayout) findViewById(R.id.lrOpen);
        dairyview = (View) findViewById(R.id.dairyview);
        phoneview = (View) findViewById(R.id.phoneview);

        // `frmCurrent` is the tap target that returns to today, so it is forced visible regardless
        // of its layout default.
        frmCurrent.setVisibility(View.VISIBLE);

    }


    private void setListeners() {

        // Both back icons go through `onBackPressed`, so they first close an open search panel and
        // only then leave the screen.
        ivBackOk.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                onBackPressed();
            }
        });

        ivBack.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                onBackPressed();
            }
        });

        frmCurrent.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Mode 0 resets both the calendar and the header to now and reloads the list for
                // today.
                setDate(0);
            }
        });

        frmMyDiary.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Tapping the tab that is already active does nothing. Switching tabs updates the
                // indicator and reloads the same day's entries for the other data set.
                if (selected != 0) {
                    selected = 0;
                    setTabSelection();
                    updateData();
                }
            }
        });

        frmMyPhonebook.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (selected != 1) {
                    selected = 1;
                    setTabSelection();
                    updateData();
                }
            }
        });

        ivEdit.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Flips between normal mode (0) and selection mode (1); any value other than 0
                // becomes 0.
                if (openMode == 0) {
                    openMode = 1;
                } else {
                    openMode = 0;
                }

                // In selection mode the bottom bar swaps new, arrange and more for copy, move,
                // delete and share. The edit icon becomes a plus turned 45 degrees.
                if (openMode == 1) {
                    ivEdit.setImageResource(R.drawable.ic_add);

                    ImageView ic_delete = (ImageView) findViewById(R.id.ic_delete);
                    ic_delete.setImageResource(R.drawable.ic_add_white);
                    lnrcopy.setVisibility(View.VISIBLE);
                    lnrMove.setVisibility(View.VISIBLE);
                    lnrNew.setVisibility(View.GONE);
                    lnrArrange.setVisibility(View.GONE);
                    lnrdelete.setVisibility(View.VISIBLE);
                    lnrMore.setVisibility(View.GONE);
                    lnrShare.setVisibility(View.VISIBLE);
                    tvShare.setVisibility(View.VISIBLE);

                    ivEdit.setRotation(45);
                    ic_delete.setRotation(45);
                } else {
                    // Back in normal mode the edit icon and the new/arrange/more actions return,
                    // and the selection actions are hidden.
                    ivEdit.setImageResource(R.drawable.ic_edit);
                    lnrcopy.setVisibility(View.GONE);
                    lnrNew.setVisibility(View.VISIBLE);
                    lnrMove.setVisibility(View.GONE);
                    lnrArrange.setVisibility(View.VISIBLE);
                    lnrdelete.setVisibility(View.GONE);
                    lnrMore.setVisibility(View.VISIBLE);
                    lnrShare.setVisibility(View.GONE);
                    tvShare.setVisibility(View.GONE);

                    // A 360 degree rotation draws the icon in its normal orientation after the 45
                    // degree turn.
                    ivEdit.setRotation(360);
                }
                // Adapters read `openMode` only when constructed, so a reload that builds a new
                // adapter is needed for the rows to switch mode.
                updateData();
            }
        });

        ivSearch.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Only reveals the search panel. While it is visible, swipes are ignored and back
                // hides it again.
                lrOpen.setVisibility(View.VISIBLE);
            }
        });

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Filters whichever adapter belongs to the active tab. `phoneTaskAdapter` exists
                // only after `updateData` has run with the phonebook tab selected.
                if (selected == 0) {
                    taskAdapter.getFilter().filter(s);
                } else {
                    phoneTaskAdapter.getFilter().filter(s);

                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        ivClear.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Clearing the text fires `onTextChanged` with an empty sequence, which re-runs
                // the filter with an empty query.
                etSearch.setText("");
            }
        });

        lnrNew.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Both branches open the same editor in add mode with an empty id. Only the
                // `selected` extra differs, and `date` carries the hidden MM-dd-yyyy key of the
                // shown day.
                if (selected == 0) {
                    Intent intent = new Intent(activity, AddDiaryTaskActivity.class);
                    intent.putExtra("action", "add");
                    intent.putExtra("id", "");
                    intent.putExtra("selected", "0");
                    intent.putExtra("date", tvDate.getText().toString());
                    startActivity(intent);
                } else {

                    Intent intent = new Intent(activity, AddDiaryTaskActivity.class);
                    intent.putExtra("action", "add");
                    intent.putExtra("id", "");
                    intent.putExtra("selected", "1");
                    intent.putExtra("date", tvDate.getText().toString());
                    startActivity(intent);
                }
            }
        });

        lnrArrange.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                openArrangeDialog();
            }
        });

        lnrMore.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                openMoreDialog();
            }
        });

        lnrcopy.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                if (selected == 0) {
                    // Counts ticked rows in the adapter's current data and opens the copy dialog
                    // only if at least one is ticked. The move and delete handlers below use the
                    // same check.
                    int i = 0;
                    List<TaskBean> listBean = taskAdapter.getData();
                    for (int j = 0; j < listBean.size(); j++) {
                        TaskBean taskBean = listBean.get(j);
                        if (taskBean.isSelected()) {
                            i++;
                        }
                    }
                    if (i != 0) {
                        openCopyDialog();
                    } else {
                        Toast.makeText(activity, "Not selected", Toast.LENGTH_SHORT).show();
                    }
                } else {

                    int i = 0;
                    // Phonebook variant of the same count, using the phonebook adapter's data.
                    List<PhoneTaskBean> listBean = phoneTaskAdapter.getData();
                    for (int j = 0; j < listBean.size(); j++) {
                        PhoneTaskBean taskBean = listBean.get(j);
                        if (taskBean.isSelected()) {
                            i++;
                        }
                    }
                    if (i != 0) {
                        openCopyDialog();
                    } else {
                        Toast.makeText(activity, "Not selected", Toast.LENGTH_SHORT).show();
                    }
                }

            }
        });

        lnrMove.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (selected == 0) {

                    // Same count as for copy. Moving needs at least one ticked row before the date
                    // dialog opens.
                    int i = 0;
                    List<TaskBean> listBean = taskAdapter.getData();
                    for (int j = 0; j < listBean.size(); j++) {
                        TaskBean taskBean = listBean.get(j);
                        if (taskBean.isSelected()) {
                            i++;
                        }
                    }
                    if (i != 0) {
                        openMoveDialog();
                    } else {
                        Toast.makeText(activity, "Not selected", Toast.LENGTH_SHORT).show();
                    }
                } else {

                    int i = 0;
                    List<PhoneTaskBean> listBean = phoneTaskAdapter.getData();
                    for (int j = 0; j < listBean.size(); j++) {
                        PhoneTaskBean taskBean = listBean.get(j);
                        if (taskBean.isSelected()) {
                            i++;
                        }
                    }
                    if (i != 0) {
                        openMoveDialog();
                    } else {
                        Toast.makeText(activity, "Not selected", Toast.LENGTH_SHORT).show();
                    }

                }

            }
        });

        lnrdelete.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (selected == 0) {
                    // Same count guard before the delete confirmation opens.
                    int i = 0;
                    List<TaskBean> listBean = taskAdapter.getData();
                    for (int j = 0; j < listBean.size(); j++) {
                        TaskBean taskBean = listBean.get(j);
                        if (taskBean.isSelected()) {
                            i++;
                        }
                    }
                    if (i != 0) {
                        openDeleteDialog();
                    } else {
                        Toast.makeText(activity, "Not selected", Toast.LENGTH_SHORT).show();
                    }
                } else {

                    int i = 0;
                    List<PhoneTaskBean> listBean = phoneTaskAdapter.getData();
                    for (int j = 0; j < listBean.size(); j++) {
                        PhoneTaskBean taskBean = listBean.get(j);
                        if (taskBean.isSelected()) {
                            i++;
                        }
                    }
                    if (i != 0) {
                        openDeleteDialog();
                    } else {
                        Toast.makeText(activity, "Not selected", Toast.LENGTH_SHORT).show();
                    }
                }

            }
        });

        lnrShare.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                if (selected == 0) {
                    // Builds one labelled text block per ticked diary task. An empty result means
                    // nothing was ticked, which the length check below turns into a toast.
                    List<TaskBean> listBean = taskAdapter.getData();
                    String s = "";
                    for (int j = 0; j < listBean.size(); j++) {
                        TaskBean taskBean = listBean.get(j);
                        if (taskBean.isSelected()) {
                            // The alarm string is split on spaces, so a value made of date, time
                            // and AM/PM gives `a[0]` date, `a[1]` time and `a[2]` marker. When it
                            // equals the one fixed value tested on the next line, both reminder
                            // fields print "--:--" instead.
                            String a[] = taskBean.getTask_alarm().split(" ");
                            String a1 = taskBean.getTask_alarm().equals("01-01-2000 06:00 AM") ? "--:--" : a[0];
                            // Joins time and marker, so a three-part alarm yields a reminder time
                            // such as "06:00 AM".
                            String a2 = a1.equals("--:--") ? "--:--" : a[1] + " " + a[2];
                            s = s + "\n Task Name :-" + taskBean.getTask_title().toString()
                                    + "\n Category :- " + taskBean.getCat_name().toString()
                                    + "\n Reminder Date :- " + a1
                                    + "\n Reminder Time :- " + a2
                                    + "\n Task Date :- " + taskBean.getTask_date().toString()
                                    + "\n Task Note :- " + taskBean.getTask_notes().toString()
                                    + "\n ";
                        }
                    }

                    if (s.length() > 0) {
                        // Hands the combined text to any app that accepts plain-text ACTION_SEND,
                        // prefixed with a fixed heading.
                        Intent i = new Intent();
                        i.setAction(Intent.ACTION_SEND);
                        i.putExtra(Intent.EXTRA_TEXT, "My Diary Share : \n" + s);
                        i.setType("text/plain");
                        startActivity(i);
                    } else {
                        Toast.makeText(activity, "Not selected", Toast.LENGTH_SHORT).show();

                    }
                } else {
                    List<PhoneTaskBean> listBean = phoneTaskAdapter.getData();
                    String s = "";
                    for (int i = 0; i < listBean.size(); i++) {
                        PhoneTaskBean taskBean = listBean.get(i);
                        if (taskBean.isSelected()) {

                            // Same alarm splitting as for diary tasks, applied to the phonebook
                            // alarm string.
                            String a[] = taskBean.getPhone_alarm().split(" ");
                            String a1 = taskBean.getPhone_alarm().equals("01-01-2000 06:00 AM") ? "--:--" : a[0];
                            String a2 = a1.equals("--:--") ? "--:--" : a[1] + " " + a[2];
                            // Phonebook blocks add the contact name and print the phone title
                            // under both the task name and task title labels.
                            s = s + "\n Contact Name :-" + taskBean.getContactName().toString()
                                    + "\n Task Name :-" + taskBean.getPhone_title().toString()
                                    + "\n Category :- " + taskBean.getCat_name().toString()
                                    + "\n Task Title :- " + taskBean.getPhone_title().toString()
                                    + "\n Reminder Date :- " + a1
                                    + "\n Reminder Time :- " + a2
                                    + "\n Task Date :- " + taskBean.getPhone_date().toString()
                                    + "\n Phone Task Note :- " + taskBean.getPhone_notes().toString()
                                    + "\n ";

                        }
                    }
                    if (s.length() > 0) {
                        Intent i = new Intent();
                        i.setAction(Intent.ACTION_SEND);
                        i.putExtra(Intent.EXTRA_TEXT, "My Diary Share : \n" + s);
                        i.setType("text/plain");
                        startActivity(i);
                    } else {
                        Toast.makeText(activity, "Not selected", Toast.LENGTH_SHORT).show();

                    }
                }

            }
        });
    }


    private void setTabSelection() {
        // The active tab's label gets the first colour and its view is shown. The other tab gets
        // the second colour and its view is hidden.
        if (selected == 0) {
            dairyview.setVisibility(View.VISIBLE);
            phoneview.setVisibility(View.GONE);
            tvMyDiary.setTextColor(Color.parseColor("#c79903"));
            tvMyPhonebook.setTextColor(Color.parseColor("#371A07"));
        } else {
            dairyview.setVisibility(View.GONE);
            phoneview.setVisibility(View.VISIBLE);
            tvMyDiary.setTextColor(Color.parseColor("#371A07"));
            tvMyPhonebook.setTextColor(Color.parseColor("#c79903"));
        }
    }


    private void setDate(int i) {

        // Mode map: 0 resets to now and also refreshes the today badge, 1 adds one day, 2
        // subtracts one day, 3 parses `displayDate` back into `c`. Any other value leaves `c` and
        // `displayDate` unchanged and only redraws and reloads. On the last day of a month, mode 1
        // carries into the next month, because Calendar.add carries DAY_OF_YEAR overflow into
        // larger fields.
        if (i == 0) {
            displayDate = df.format(new Date());
            c.setTime(new Date());
        } else if (i == 1) {
            c.add(Calendar.DAY_OF_YEAR, 1);
            displayDate = df.format(c.getTime());
        } else if (i == 2) {
            c.add(Calendar.DAY_OF_YEAR, -1);
            displayDate = df.format(c.getTime());
        } else if (i == 3) {
            try {
                // If parsing fails, `c` keeps its previous day while the header below is still
                // filled from `displayDate`.
                Date d = df.parse(displayDate);
                c.setTime(d);

            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        // Requires `displayDate` to hold all five `df` fields with no spaces inside any field,
        // since indexes 0 to 4 are read directly.
        String[] date = displayDate.split(" ");
        tvDate.setText(date[0]);
        // `tvDate` stays hidden, but its text is the key read by `updateData` and by the new-entry
        // and copy/move flows.
        tvDate.setVisibility(View.GONE);
        tvDay.setText(date[1]);
        tvMonth.setText(date[2]);
        tvYear.setText(date[3]);
        tvWeekDay.setText(date[4]);
        // `tvCDay` is only set when resetting to today, so it keeps showing today's day number
        // while the user browses other days.
        if (i == 0) {
            tvCDay.setText(date[1]);
        }

        // Every date change ends in a reload, so the list always matches the header.
        updateData();

    }


    public void updateData() {

        // Both branches query by the hidden MM-dd-yyyy key and wrap the returned list in a new
        // adapter built with the current `openMode`. The arrange sorts later reorder this same
        // list object.
        if (selected == 0) {
            taskList = dataHelper.selectTaskDiary(tvDate.getText().toString());
            taskAdapter = new TaskAdapter(activity, taskList, openMode);
            rvTasks.setAdapter(taskAdapter);
        } else {
            phoneTaskList = dataHelper.selectTaskPhonebook(tvDate.getText().toString());
            phoneTaskAdapter = new PhoneTaskAdapter(activity, phoneTaskList, openMode);
            rvTasks.setAdapter(phoneTaskAdapter);
        }
    }


    /**
     * Sort picker. Each option sorts the list the adapter was last built around, redraws it and
     * records the choice in `prevSelectedArrange`. A later `updateData` reloads from the database
     * and does not reapply the sort.
     */
    private void openArrangeDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View dialogLayout = getLayoutInflater().inflate(R.layout.custom_arrange, null);
        builder.setView(dialogLayout);

        final LinearLayout lnrBack = (LinearLayout) dialogLayout.findViewById(R.id.lnrBack);

        final TextView tvFrom = (TextView) dialogLayout.findViewById(R.id.tvFrom);
        final TextView tvTo = (TextView) dialogLayout.findViewById(R.id.tvTo);
        final TextView tvCategory = (TextView) dialogLayout.findViewById(R.id.tvCategory);
        final TextView tvDuration = (TextView) dialogLayout.findViewById(R.id.tvDuration);
        TextView tvTitles = (TextView) dialogLayout.findViewById(R.id.tvTitle);
        // On the phonebook tab the title option sorts by contact name, so its label changes to
        // match.
        if (selected == 1) {
            tvTitles.setText("Name");
        }
        // Marks the last chosen option with a filled radio drawable on its right side. The other
        // options keep their layout default.
        if (prevSelectedArrange == 0) {
            tvCategory.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.btn_radio_on_focused_holo_dark, 0);
        } else if (prevSelectedArrange == 1) {
            tvFrom.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.btn_radio_on_focused_holo_dark, 0);
        } else if (prevSelectedArrange == 2) {
            tvTo.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.btn_radio_on_focused_holo_dark, 0);
        } else if (prevSelectedArrange == 3) {
            tvDuration.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.btn_radio_on_focused_holo_dark, 0);
        } else if (prevSelectedArrange == 4) {
            tvTitles.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.btn_radio_on_focused_holo_dark, 0);
        }

        final AlertDialog b1 = builder.create();
        b1.show();

        lnrBack.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                // Closing without choosing leaves the order and `prevSelectedArrange` unchanged.
                b1.cancel();

            }
        });

        tvFrom.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                tvFrom.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.btn_radio_on_focused_holo_dark, 0);
                // The dialog is dismissed first. The sort then runs in place and
                // `notifyDataSetChanged` redraws every row in the new order.
                b1.cancel();

                if (selected == 1) {
                    Collections.sort(phoneTaskList, new fromtoComparatorPhone());
                    phoneTaskAdapter.notifyDataSetChanged();
                } else {
                    Collections.sort(taskList, new fromtoComparatorTaks());
                    taskAdapter.notifyDataSetChanged();
                }
                prevSelectedArrange = 1;

            }
        });

        tvTo.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                tvTo.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.btn_radio_on_focused_holo_dark, 0);
                b1.cancel();

                if (selected == 1) {
                    // Ascending by the day plus the end time of each entry.
                    Collections.sort(phoneTaskList, new toComparatorPhone());  // Ascending Order
                    phoneTaskAdapter.notifyDataSetChanged();
                } else {
                    Collections.sort(taskList, new toComparatorTaks());  // Ascending Order
                    taskAdapter.notifyDataSetChanged();
                }
                prevSelectedArrange = 2;

            }
        });

        tvCategory.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                tvCategory.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.btn_radio_on_focused_holo_dark, 0);
                b1.cancel();

                if (selected == 1) {

                    // Ascending by category name, ignoring case.
                    Collections.sort(phoneTaskList, new categoryComparatorPhone());  // Ascending Order
                    phoneTaskAdapter.notifyDataSetChanged();
                } else {
                    // Logs the task count before sorting.
                    Log.e(TAG, "---" + taskList.size());
                    Collections.sort(taskList, new categoryComparatorTaks());  // Ascending Order
                    taskAdapter.notifyDataSetChanged();
                }
                prevSelectedArrange = 0;

            }
        });

        tvDuration.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                tvDuration.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.btn_radio_on_focused_holo_dark, 0);
                b1.cancel();

                if (selected == 1) {

                    // Ascending by the duration string compared as text, ignoring case.
                    Collections.sort(phoneTaskList, new durationComparatorPhone());  // Ascending Order
                    phoneTaskAdapter.notifyDataSetChanged();
                } else {
                    Collections.sort(taskList, new durationComparatorTaks());  // Ascending Order
                    taskAdapter.notifyDataSetChanged();
                }
                prevSelectedArrange = 3;

            }
        });

        tvTitles.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                tvTitles.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.btn_radio_on_focused_holo_dark, 0);
                b1.cancel();

                if (selected == 1) {
                    // Ascending by contact name for phonebook entries, or by task title for diary
                    // entries.
                    Collections.sort(phoneTaskList, new titleComparatorPhone());  // Ascending Order
                    phoneTaskAdapter.notifyDataSetChanged();
                } else {
                    Collections.sort(taskList, new titleComparatorTaks());  // Ascending Order
                    taskAdapter.notifyDataSetChanged();
                }
                prevSelectedArrange = 4;

            }
        });

    }


    /**
     * Small menu with three destinations. Each passes the active tab as the `selected` string
     * extra so the next screen knows which data set to use.
     */
    private void openMoreDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View dialogLayout = getLayoutInflater().inflate(R.layout.custom_more, null);
        builder.setView(dialogLayout);

        final LinearLayout lnrBack = (LinearLayout) dialogLayout.findViewById(R.id.lnrBack);

        final TextView tvSetting = (TextView) dialogLayout.findViewById(R.id.tvSettings);
        TextView tvExport = (TextView) dialogLayout.findViewById(R.id.tvExport);
        TextView tvCalendar = (TextView) dialogLayout.findViewById(R.id.tvCalendar);

        final AlertDialog b1 = builder.create();
        b1.show();

        lnrBack.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                b1.cancel();
            }
        });

        tvSetting.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The dialog is cancelled both before and after launching settings. Cancelling an
                // already dismissed dialog has no further effect.
                b1.cancel();
                if (selected == 0) {
                    Intent intent = new Intent(activity, SettingsActivity.class);
                    intent.putExtra("selected", "0");
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(activity, SettingsActivity.class);
                    intent.putExtra("selected", "1");
                    startActivity(intent);
                }

                b1.cancel();
            }
        });

        tvCalendar.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                if (selected == 0) {
                    Intent intent = new Intent(activity, CalendarViewActivity.class);
                    intent.putExtra("selected", "0");
                    // Started for result with request code 1, so `onActivityResult` can pick up
                    // the day chosen on the calendar screen.
                    startActivityForResult(intent, 1);
                } else {
                    Intent intent = new Intent(activity, CalendarViewActivity.class);
                    intent.putExtra("selected", "1");
                    startActivityForResult(intent, 1);
                }

                b1.cancel();
            }
        });

        tvExport.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                if (selected == 0) {
                    // Export opens its own screen with the active tab. Nothing comes back to this
                    // activity.
                    Intent intent = new Intent(activity, ExportFileActivity.class);
                    intent.putExtra("selected", "0");
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(activity, ExportFileActivity.class);
                    intent.putExtra("selected", "1");
                    startActivity(intent);
                }
                b1.cancel();
            }
        });
    }

    /**
     * Lock dialog with two panels: a password entry and a forgot-password form that asks for the
     * registered email. `Ftvtitle`, `lnrPassword` and `lnrForget` are stored in fields because
     * `displayEvent` switches the panels back after a successful request.
     */
    private void openPassDialog(final String pwd) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View dialogLayout = getLayoutInflater().inflate(R.layout.custom_enter_pass, null);
        builder.setView(dialogLayout);

        TextView tvForget = (TextView) dialogLayout.findViewById(R.id.tvForeget);
        TextView popOk = (TextView) dialogLayout.findViewById(R.id.tvOkForget);
        TextView popOkBack = (TextView) dialogLayout.findViewById(R.id.tvokBack);
        TextView ok = (TextView) dialogLayout.findViewById(R.id.tvOk);
        TextView Back = (TextView) dialogLayout.findViewById(R.id.tvBack);
        Ftvtitle = (TextView) dialogLayout.findViewById(R.id.title);

        final EditText etPass = (EditText) dialogLayout.findViewById(R.id.etPass);
        final EditText etEmail = (EditText) dialogLayout.findViewById(R.id.etEmail);
        lnrPassword = (LinearLayout) dialogLayout.findViewById(R.id.lnrPassword);
        lnrForget = (LinearLayout) dialogLayout.findViewById(R.id.lnrForget);

        // Not cancelable, so back or an outside tap cannot dismiss it. Only a matching password
        // closes it, and both back buttons close the whole task through `finishAffinity`.
        builder.setCancelable(false);
        final AlertDialog b = builder.create();
        b.show();

        tvForget.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                lnrForget.setVisibility(View.VISIBLE);
                Ftvtitle.setText("Forget Password");
                lnrPassword.setVisibility(View.GONE);
                // Animates the title and the newly shown panel with a 300 ms vertical scale from
                // zero to full height, pivoted at the vertical centre. The horizontal scale stays
                // at 1, so the x pivot has no visible effect.
                ScaleAnimation animation = new ScaleAnimation(1.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f);
                animation.setDuration(300);
                Ftvtitle.startAnimation(animation);
                lnrForget.startAnimation(animation);
            }
        });

        Back.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ActivityCompat.finishAffinity(activity);
            }
        });

        popOkBack.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ActivityCompat.finishAffinity(activity);
            }
        });
        popOk.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // The entered email must be non-empty and equal to the email saved at login before
                // any network call. The request then carries that email together with the stored
                // password.
                String key = loginPreference.getEmail();
                String email = etEmail.getText().toString();
                if (!email.isEmpty() && email.equals(key)) {
                    if (connectionDetector.isConnectingToInternet()) {
                        new displayEvent().execute(email, pwd);
                    } else {
                        Toast.makeText(activity, "Please check your internet connection", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // An empty field and a mismatching address get different inline errors.
                    if (email.isEmpty())
                        etEmail.setError("Enter email");
                    else
                        etEmail.setError("Enter registered email");
                }

            }
        });

        ok.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                String key = etPass.getText().toString();
                // Exact, case-sensitive comparison with the stored password.
                if (pwd.equals(key)) {
                    b.cancel();
                } else {
                    Toast.makeText(activity, "Password not match", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Background SOAP call for the forgot-password request. `params[0]` is the email and
     * `params[1]` the stored password, in the order `openPassDialog` passes them to execute.
     */
    private class displayEvent extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {

            // The request names the forgot-password method in the service namespace and carries
            // the shared token plus email and password, each typed as String.
            SoapObject request = new SoapObject(Webservice.NAMESPACE, Webservice.forgotPassword);
            PropertyInfo pi = new PropertyInfo();
            pi.setName("token");
            pi.setValue(Webservice.Token);
            pi.setType(String.class);
            request.addProperty(pi);

            PropertyInfo pi1 = new PropertyInfo();
            pi1.setName("email");
            pi1.setValue(params[0]);
            pi1.setType(String.class);
            request.addProperty(pi1);

            PropertyInfo pi2 = new PropertyInfo();
            pi2.setName("password");
            pi2.setValue(params[1]);
            pi2.setType(String.class);
            request.addProperty(pi2);

            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            // SOAP 1.1 envelope with ksoap2's dotNet mode, which changes how parameter elements
            // are namespaced for .NET-style services.
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);

            HttpTransportSE ht = new HttpTransportSE(Webservice.URL);
            try {

                // The SOAPAction is namespace plus method name. Network and XML errors are only
                // printed, and execution continues to `getResponse`, which then yields nothing
                // usable.
                ht.call(Webservice.NAMESPACE + Webservice.forgotPassword, envelope);
                ht.getServiceConnection().setRequestProperty("Connection", "close");

            } catch (IOException e) {
                e.printStackTrace();
            } catch (XmlPullParserException e) {
                e.printStackTrace();
            }

            SoapPrimitive resultString = null;
            try {
                // A SOAP fault, a missing body or a non-primitive result, whose cast failure the
                // generic catch absorbs, leaves `resultString` null, and the task then returns
                // null.
                resultString = (SoapPrimitive) envelope.getResponse();
            } catch (SoapFault e) {
                e.printStackTrace();

            } catch (Exception e) {
            }

            String responseFromServer = null;
            if (resultString != null)
                responseFromServer = resultString.toString();

            // Resets the transport and disconnects its connection on every path before returning,
            // so no connection is left open whether the call worked or not.
            ht.reset();
            try {
                ht.getServiceConnection().disconnect();
            } catch (IOException e) {
                e.printStackTrace();
            }

            return responseFromServer;
        }

        @Override
        protected void onPostExecute(String responseFromServer) {

            // Null and the literal "[]" both count as failure. Otherwise the body must be a JSON
            // object with a `Success` string.
            if (responseFromServer != null && !responseFromServer.equals("[]")) {
                Log.e(TAG, "--" + responseFromServer);
                try {
                    JSONObject json = new JSONObject(responseFromServer);
                    // "1" switches back to the password panel with the same scale animation and
                    // reports that the password was sent. Any other value reports failure.
                    if (json.getString("Success").equals("1")) {
                        lnrForget.setVisibility(View.GONE);
                        lnrPassword.setVisibility(View.VISIBLE);
                        Ftvtitle.setText("Password");
                        ScaleAnimation animation = new ScaleAnimation(1.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f);
                        animation.setDuration(300);
                        Ftvtitle.startAnimation(animation);
                        lnrPassword.startAnimation(animation);
                        Toast.makeText(activity, "Password sent registered email", Toast.LENGTH_LONG).show();

                    } else {
                        Toast.makeText(activity, "Password not sent", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception ee) {
                    ee.printStackTrace();
                }

            } else {
                Toast.makeText(activity, "Password not sent", Toast.LENGTH_SHORT).show();
            }
            super.onPostExecute(responseFromServer);
        }
    }

    private void openExitDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View dialogLayout = getLayoutInflater().inflate(R.layout.custom_exit, null);
        builder.setView(dialogLayout);

        final TextView popCancel = (TextView) dialogLayout.findViewById(R.id.tvCancel);
        final TextView popOk = (TextView) dialogLayout.findViewById(R.id.tvOk);

        final AlertDialog b = builder.create();
        b.show();

        popCancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                b.cancel();
            }
        });

        popOk.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                b.cancel();
                ActivityCompat.finishAffinity(activity);
            }
        });
    }

    /**
     * Copy flow: the user picks a target day, then each ticked row of the active tab is inserted
     * again under that day with its other fields unchanged.
     */
    private void openCopyDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View dialogLayout = getLayoutInflater().inflate(R.layout.custom_copy, null);
        builder.setView(dialogLayout);

        final TextView popCancel = (TextView) dialogLayout.findViewById(R.id.tvCancel);
        final TextView popOk = (TextView) dialogLayout.findViewById(R.id.tvOk);
        final TextView etDate = (TextView) dialogLayout.findViewById(R.id.etDate);

        etDate.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                // The picker opens at today's date.
                Calendar myCalendar = Calendar.getInstance();
                int dobYear = myCalendar.get(Calendar.YEAR);
                int dobMonth = myCalendar.get(Calendar.MONTH);
                int dobDay = myCalendar.get(Calendar.DAY_OF_MONTH);

                DatePickerDialog datePickerDialog = new DatePickerDialog(HomeDiaryActivity.this, new DatePickerDialog.OnDateSetListener() {
                    @SuppressLint("SimpleDateFormat")
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        try {
                            SimpleDateFormat sdfNew = new SimpleDateFormat("MM-dd-yyyy");
                            // Formatting now and parsing it back strips the time of day, so today
                            // compares equal and is accepted. Only earlier days are rejected.
                            Date date = sdfNew.parse(sdfNew.format(new Date()));
                            Date date1;
                            // `monthOfYear` is zero-based, hence +1, and %02d pads both parts:
                            // month index 2 and day 5 give the prefix "03-05-", followed by the
                            // year.
                            String newDd = new StringBuilder().append(String.format("%02d", (monthOfYear + 1))).append("-").append(String.format("%02d", (dayOfMonth))).append("-").append(year).toString();
                            // The same day in yyyy-MM-dd order, stored alongside the MM-dd-yyyy
                            // form.
                            String newDdd = new StringBuilder().append(year).append("-").append(String.format("%02d", (monthOfYear + 1))).append("-").append(String.format("%02d", (dayOfMonth))).toString();
                            date1 = sdfNew.parse(newDd);
                            if (date.compareTo(date1) <= 0) {
                                dd = newDd;
                                ddd = newDdd;
                                etDate.setText(dd);
                            } else {
                                Toast.makeText(activity, "Date is not lower than current date", Toast.LENGTH_SHORT).show();
                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                    }
                }, dobYear, dobMonth, dobDay);
                datePickerDialog.show();

            }
        });

        final AlertDialog b1 = builder.create();
        b1.show();

        popCancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                b1.cancel();
            }
        });

        popOk.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // An empty field means no valid day was picked in this dialog, even if `dd` still
                // holds an earlier pick, so nothing is written.
                if (!etDate.getText().toString().isEmpty()) {

                    if (selected == 0) {
                        List<TaskBean> listBean = taskAdapter.getData();
                        isInsert = true;
                        for (int j = 0; j < listBean.size(); j++) {
                            TaskBean taskBean = listBean.get(j);
                            if (taskBean.isSelected()) {
                                // The category id string is parsed as int for the diary insert.
                                // `&=` keeps looping after a failed insert, so later rows are
                                // still copied, and success is reported only if every call
                                // returned true.
                                isInsert &= dataHelper.insertTaskDiary(Integer.parseInt(taskBean.getTask_cat_id()),
                                        taskBean.getTask_title(), taskBean.getTask_from(), taskBean.getTask_to(), taskBean.getTask_repeat(), taskBean.getTask_alarm(), taskBean.getTask_notes(),
                                        dd, ddd, taskBean.getTask_duration());
                            }
                        }
                        if (isInsert) {
                            Toast.makeText(activity, "Task copied", Toast.LENGTH_SHORT).show();
                            // Sends the REFRESH_SELECT action with true, the action and flag the
                            // receiver checks before it reloads the list.
                            Webservice.updateLoader(activity, "com.ixdatix.HNScommunicator.REFRESH_SELECT", true);
                        } else {
                            Toast.makeText(activity, "Task not copied", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        List<PhoneTaskBean> listBean = phoneTaskAdapter.getData();
                        isInsert = true;
                        for (int i = 0; i < listBean.size(); i++) {
                            PhoneTaskBean taskBean = listBean.get(i);
                            if (taskBean.isSelected()) {
                                // The phonebook insert keeps the category and contact ids as
                                // returned by the bean, without parsing.
                                isInsert &= dataHelper.insertTaskPhonebook(taskBean.getPhone_cat_id(),
                                        taskBean.getPhone_k_id(), taskBean.getPhone_title(), taskBean.getPhone_from(), taskBean.getPhone_to(),
                                        taskBean.getPhone_repeat(), taskBean.getPhone_alarm(), taskBean.getPhone_notes(),
                                        dd, ddd, taskBean.getPhone_duration());
                            }
                        }
                        if (isInsert) {
                            Toast.makeText(activity, "Task copied", Toast.LENGTH_SHORT).show();
                            Webservice.updateLoader(activity, "com.ixdatix.HNScommunicator.REFRESH_SELECT", true);
                        } else {
                            Toast.makeText(activity, "Task not copied", Toast.LENGTH_SHORT).show();
                        }
                    }
                } else {
                    Toast.makeText(activity, "Date not selected", Toast.LENGTH_SHORT).show();
                }
                // The dialog closes whether or not anything was saved.
                b1.cancel();
            }
        });
    }

    /**
     * Move flow: reuses the copy layout and the same past-date rule, but updates each ticked row
     * in place instead of inserting a new one.
     */
    private void openMoveDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View dialogLayout = getLayoutInflater().inflate(R.layout.custom_copy, null);
        builder.setView(dialogLayout);

        final TextView popCancel = (TextView) dialogLayout.findViewById(R.id.tvCancel);
        final TextView popOk = (TextView) dialogLayout.findViewById(R.id.tvOk);
        final TextView etDate = (TextView) dialogLayout.findViewById(R.id.etDate);

        etDate.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                Calendar myCalendar = Calendar.getInstance();
                final int dobYear = myCalendar.get(Calendar.YEAR);
                final int dobMonth = myCalendar.get(Calendar.MONTH);
                final int dobDay = myCalendar.get(Calendar.DAY_OF_MONTH);

                DatePickerDialog datePickerDialog = new DatePickerDialog(HomeDiaryActivity.this, new DatePickerDialog.OnDateSetListener() {
                    @SuppressLint("SimpleDateFormat")
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        try {
                            SimpleDateFormat sdfNew = new SimpleDateFormat("MM-dd-yyyy");
                            Date date = sdfNew.parse(sdfNew.format(new Date()));
                            Date date1;
                            String newDd = new StringBuilder().append(String.format("%02d", (monthOfYear + 1))).append("-").append(String.format("%02d", (dayOfMonth))).append("-").append(year).toString();
                            String newDdd = new StringBuilder().append(year).append("-").append(String.format("%02d", (monthOfYear + 1))).append("-").append(String.format("%02d", (dayOfMonth))).toString();
                            date1 = sdfNew.parse(newDd);
                            if (date.compareTo(date1) <= 0) {
                                dd = newDd;
                                ddd = newDdd;
                                etDate.setText(dd);
                            } else {
                                Toast.makeText(activity, "Date is not lower than current date", Toast.LENGTH_SHORT).show();
                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                    }
                }, dobYear, dobMonth, dobDay);

                datePickerDialog.show();

            }
        });

        final AlertDialog b1 = builder.create();
        b1.show();

        popCancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                b1.cancel();
            }
        });

        popOk.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (!etDate.getText().toString().isEmpty()) {
                    if (selected == 0) {
                        List<TaskBean> listBean = taskAdapter.getData();
                        isInsert = true;
                        for (int i = 0; i < listBean.size(); i++) {
                            TaskBean taskBean = listBean.get(i);
                            if (taskBean.isSelected()) {
                                // Rewrites each ticked task by id with the new date pair, so after
                                // the refresh it no longer appears under the day currently shown.
                                isInsert &= dataHelper.updateTaskDiary(String.valueOf(taskBean.getTask_id()), Integer.parseInt(taskBean.getTask_cat_id()),
                                        taskBean.getTask_title(), taskBean.getTask_from(), taskBean.getTask_to(), taskBean.getTask_repeat(), taskBean.getTask_alarm(), taskBean.getTask_notes(),
                                        dd, ddd, taskBean.getTask_duration());
                            }
                        }
                        if (isInsert) {
                            Toast.makeText(activity, "Task moved", Toast.LENGTH_SHORT).show();
                            // The same refresh action as copy, so the receiver reloads and moved
                            // rows leave the list.
                            Webservice.updateLoader(activity, "com.ixdatix.HNScommunicator.REFRESH_SELECT", true);
                        } else {
                            Toast.makeText(activity, "Task not moved", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        List<PhoneTaskBean> listBean = phoneTaskAdapter.getData();
                        isInsert = true;
                        for (int i = 0; i < listBean.size(); i++) {
                            PhoneTaskBean taskBean = listBean.get(i);
                            if (taskBean.isSelected()) {
                                // Phonebook rows are updated by their id with the new date pair
                                // and all other fields passed through unchanged.
                                isInsert &= dataHelper.updateTaskPhonebook(String.valueOf(taskBean.getPhone_id()), taskBean.getPhone_cat_id(),
                                        taskBean.getPhone_k_id(), taskBean.getPhone_title(), taskBean.getPhone_from(), taskBean.getPhone_to(),
                                        taskBean.getPhone_repeat(), taskBean.getPhone_alarm(), taskBean.getPhone_notes(),
                                        dd, ddd, taskBean.getPhone_duration());
                            }
                        }
                        if (isInsert) {
                            Toast.makeText(activity, "Task moved", Toast.LENGTH_SHORT).show();
                            Webservice.updateLoader(activity, "com.ixdatix.HNScommunicator.REFRESH_SELECT", true);
                        } else {
                            Toast.makeText(activity, "Task not moved", Toast.LENGTH_SHORT).show();
                        }
                    }
                } else {
                    Toast.makeText(activity, "Date not selected", Toast.LENGTH_SHORT).show();
                }
                // The dialog closes whether or not anything was saved.
                b1.cancel();
            }
        });
    }

    /**
     * Orders diary tasks by their day combined with the start time.
     */
    private class fromtoComparatorTaks implements Comparator<TaskBean> {

        @Override
        public int compare(TaskBean o1, TaskBean o2) {
            try {
                String date1 = o1.getTask_date();
                String date2 = o2.getTask_date();

                String time1 = o1.getTask_from();
                String time2 = o2.getTask_from();
                Date lastEdited_date1 = null;
                Date lastEdited_date2 = null;
                // Day and time are joined and parsed as "MM-dd-yyyy hh:mm aa" with the US locale,
                // so the AM/PM marker parses regardless of the device language.
                SimpleDateFormat format = new SimpleDateFormat("MM-dd-yyyy hh:mm aa", java.util.Locale.US);

                try {
                    lastEdited_date1 = format.parse(date1 + " " + time1);
                } catch (ParseException e) {
                    // A value that fails to parse leaves its Date null. The compareTo below then
                    // throws, and the outer catch returns 0, so the pair counts as equal.
                    e.printStackTrace();
                }
                try {
                    lastEdited_date2 = format.parse(date2 + " " + time2);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                // `i` compares the second item to the first, and returning `-i` gives ascending
                // order. Example: `o1` at 09:00 AM and `o2` at 10:00 AM on the same day give `i` =
                // 1, the method returns -1 and `o1` stays first.
                int i = lastEdited_date2.compareTo(lastEdited_date1);
                if (i == 0) {
                    // Equal times return 0, and Collections.sort is stable, so tied entries keep
                    // their loaded order.
                    return lastEdited_date2.compareTo(lastEdited_date1);
                }
                return -i;

            } catch (Exception e) {
                return 0;
            }

        }
    }

    /**
     * Orders diary tasks by their day combined with the end time, ascending.
     */
    private class toComparatorTaks implements Comparator<TaskBean> {

        @Override
        public int compare(TaskBean o1, TaskBean o2) {
            try {
                String date1 = o1.getTask_date();
                String date2 = o2.getTask_date();

                String time1 = o1.getTask_to();
                String time2 = o2.getTask_to();
                Date lastEdited_date1 = null;
                Date lastEdited_date2 = null;
                SimpleDateFormat format = new SimpleDateFormat("MM-dd-yyyy hh:mm aa", java.util.Locale.US);

                try {
                    lastEdited_date1 = format.parse(date1 + " " + time1);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                try {
                    lastEdited_date2 = format.parse(date2 + " " + time2);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                // Same sign flip as the start-time comparator: the earlier end time sorts first,
                // and a failed parse gives 0 through the outer catch.
                int i = lastEdited_date2.compareTo(lastEdited_date1);
                if (i == 0) {
                    return lastEdited_date2.compareTo(lastEdited_date1);
                }
                return -i;

            } catch (Exception e) {
                return 0;
            }

        }
    }

    /**
     * Case-insensitive text comparison of duration strings. Values are ordered as text, not parsed
     * as numbers.
     */
    private class durationComparatorTaks implements Comparator<TaskBean> {

        @Override
        public int compare(TaskBean o1, TaskBean o2) {
            return o1.getTask_duration().compareToIgnoreCase(o2.getTask_duration());
        }
    }

    /**
     * Case-insensitive comparison of category names.
     */
    private class categoryComparatorTaks implements Comparator<TaskBean> {

        @Override
        public int compare(TaskBean o1, TaskBean o2) {
            return o1.getCat_name().compareToIgnoreCase(o2.getCat_name());
        }
    }

    /**
     * Case-insensitive comparison of task titles.
     */
    private class titleComparatorTaks implements Comparator<TaskBean> {

        @Override
        public int compare(TaskBean o1, TaskBean o2) {
            return o1.getTask_title().compareToIgnoreCase(o2.getTask_title());
        }
    }

    //  Phone Task

    private class fromtoComparatorPhone implements Comparator<PhoneTaskBean> {

        @Override
        public int compare(PhoneTaskBean o1, PhoneTaskBean o2) {
            // Phonebook counterpart of the start-time comparator: parses day plus start time with
            // the same pattern and locale, and returns 0 when either side fails.
            try {
                String date1 = o1.getPhone_date();
                String date2 = o2.getPhone_date();

                String time1 = o1.getPhone_from();
                String time2 = o2.getPhone_from();
                Date lastEdited_date1 = null;
                Date lastEdited_date2 = null;
                SimpleDateFormat format = new SimpleDateFormat("MM-dd-yyyy hh:mm aa", java.util.Locale.US);

                try {
                    lastEdited_date1 = format.parse(date1 + " " + time1);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                try {
                    lastEdited_date2 = format.parse(date2 + " " + time2);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                // Negating `i` again gives ascending order, with the earliest start first.
                int i = lastEdited_date2.compareTo(lastEdited_date1);
                if (i == 0) {
                    return lastEdited_date2.compareTo(lastEdited_date1);
                }
                return -i;

            } catch (Exception e) {
                return 0;
            }
        }
    }

    /**
     * Phonebook counterpart of the end-time comparator.
     */
    private class toComparatorPhone implements Comparator<PhoneTaskBean> {

        @Override
        public int compare(PhoneTaskBean o1, PhoneTaskBean o2) {
            try {
                String date1 = o1.getPhone_date();
                String date2 = o2.getPhone_date();

                String time1 = o1.getPhone_to();
                String time2 = o2.getPhone_to();
                Date lastEdited_date1 = null;
                Date lastEdited_date2 = null;
                SimpleDateFormat format = new SimpleDateFormat("MM-dd-yyyy hh:mm aa", java.util.Locale.US);

                try {
                    lastEdited_date1 = format.parse(date1 + " " + time1);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                try {
                    lastEdited_date2 = format.parse(date2 + " " + time2);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                // Ascending by end time. A null Date from a failed parse lands in the outer catch
                // and returns 0.
                int i = lastEdited_date2.compareTo(lastEdited_date1);
                if (i == 0) {
                    return lastEdited_date2.compareTo(lastEdited_date1);
                }
                return -i;

            } catch (Exception e) {
                return 0;
            }
        }
    }

    /**
     * Case-insensitive text comparison of phonebook durations.
     */
    private class durationComparatorPhone implements Comparator<PhoneTaskBean> {

        @Override
        public int compare(PhoneTaskBean o1, PhoneTaskBean o2) {
            return o1.getPhone_duration().compareToIgnoreCase(o2.getPhone_duration());
        }
    }

    /**
     * Case-insensitive comparison of phonebook category names.
     */
    private class categoryComparatorPhone implements Comparator<PhoneTaskBean> {

        @Override
        public int compare(PhoneTaskBean o1, PhoneTaskBean o2) {
            return o1.getCat_name().compareToIgnoreCase(o2.getCat_name());
        }
    }

    /**
     * The phonebook "title" sort compares contact names, not phone titles, which matches the
     * "Name" label set in the arrange dialog.
     */
    private class titleComparatorPhone implements Comparator<PhoneTaskBean> {

        @Override
        public int compare(PhoneTaskBean o1, PhoneTaskBean o2) {
            return o1.getContactName().compareToIgnoreCase(o2.getContactName());
        }
    }

    /**
     * Delete confirmation: on OK, each ticked row of the active tab is deleted by id, and the
     * outcome is reported once for the whole batch.
     */
    private void openDeleteDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View dialogLayout = getLayoutInflater().inflate(R.layout.custom_delete, null);
        builder.setView(dialogLayout);

        final TextView popCancel = (TextView) dialogLayout.findViewById(R.id.tvCancel);
        final TextView popOk = (TextView) dialogLayout.findViewById(R.id.tvOk);
        final EditText etDate = (EditText) dialogLayout.findViewById(R.id.etDate);

        final AlertDialog b1 = builder.create();
        b1.show();

        popCancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                b1.cancel();
            }
        });

        popOk.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (selected == 0) {
                    List<TaskBean> listBean = taskAdapter.getData();
                    // Reset before each batch so a failure from an earlier delete does not carry
                    // over.
                    rtd = 1;

                    for (int i = 0; i < listBean.size(); i++) {
                        TaskBean taskBean = listBean.get(i);
                        if (taskBean.isSelected()) {
                            // A return other than 1, meaning no row or more than one row affected,
                            // marks the batch as failed, but the loop continues with the remaining
                            // rows.
                            if (dataHelper.deleteTaskDiary(String.valueOf(taskBean.getTask_id())) != 1) {
                                rtd = 0;
                            }
                        }
                    }
                    if (rtd == 1) {
                        Toast.makeText(activity, "Task removed", Toast.LENGTH_SHORT).show();
                        // On full success the refresh action makes the receiver reload the list
                        // without the removed rows.
                        Webservice.updateLoader(activity, "com.ixdatix.HNScommunicator.REFRESH_SELECT", true);
                    } else {
                        Toast.makeText(activity, "Task not removed", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    List<PhoneTaskBean> listBean = phoneTaskAdapter.getData();
                    rtd = 1;
                    for (int i = 0; i < listBean.size(); i++) {
                        PhoneTaskBean taskBean = listBean.get(i);
                        if (taskBean.isSelected()) {
                            // Same per-row check for phonebook entries, keyed by phone id.
                            if (dataHelper.deleteTaskPhonebook(String.valueOf(taskBean.getPhone_id())) != 1) {
                                rtd = 0;
                            }
                        }
                    }
                    if (rtd == 1) {
                        Toast.makeText(activity, "Task removed", Toast.LENGTH_SHORT).show();
                        Webservice.updateLoader(activity, "com.ixdatix.HNScommunicator.REFRESH_SELECT", true);
                    } else {
                        Toast.makeText(activity, "Task not removed", Toast.LENGTH_SHORT).show();
                    }
                }
                // The dialog closes on OK in every case.
                b1.cancel();

            }
        });
    }

    public void onSwipe(int direction) {
        // Swipes are ignored while the search panel is open, so paging cannot change the day under
        // an active filter.
        if (lrOpen.getVisibility() != View.VISIBLE) {

            switch (direction) {

                // Direction code 3 moves forward one day and plays `slideRight`. Code 4 moves back
                // one day and plays `slideLeft`. Other codes are ignored.
                case 3:
                    setDate(1);
                    lnrMain.startAnimation(slideRight);
                    break;
                case 4:
                    setDate(2);
                    lnrMain.startAnimation(slideLeft);
                    break;
            }
        }
    }

    /**
     * Required by the gesture listener interface. Double taps have no effect on this screen.
     */
    public void onDoubleTap() {

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent me) {
        // Call onTouchEvent of SimpleGestureFilter class
        this.simpleGestureFilter.onTouchEvent(me);
        // The touch always continues through normal dispatch, and the returned value comes from
        // that dispatch, so list scrolling and clicks keep working while the filter watches for
        // swipes.
        return super.dispatchTouchEvent(me);
    }

    @Override
    public void onBackPressed() {

        // Back first closes the search panel. Clearing the text also re-runs the filter with an
        // empty query so the full list returns.
        if (lrOpen.getVisibility() == View.VISIBLE) {
            lrOpen.setVisibility(View.GONE);
            etSearch.setText("");
        } else {
            // Leaving resets both static fields so the next launch starts on the diary tab in
            // normal mode.
            openMode = 0;
            selected = 0;
            finish();
            // Must follow `finish()` so the custom exit animation replaces the default transition.
            overridePendingTransitionExit();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 1 comes only from the calendar option. The returned `data` string replaces
        // `displayDate` and must follow the `df` pattern, because `setDate(3)` parses it into `c`
        // and splits it into five header fields.
        if (requestCode == 1) {

            if (resultCode == RESULT_OK) {

                // Results without a `data` extra, or with a non-OK result code, leave the shown
                // day unchanged.
                if (data.hasExtra("data")) {
                    displayDate = data.getStringExtra("data");
                    setDate(3);
                }
            }

        }

    }

}

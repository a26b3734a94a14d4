/*
 * Shows stored entries on a custom calendar and returns the date the user taps. The "selected"
 * extra chooses the source: "0" loads task entries from DataHelperDiary, and any other value loads
 * phone entries. The entries are sorted by date and each is turned into a CalenderEventObjects
 * carrying its title, notes, parsed date and three category colors. The list is handed to
 * CalendarCustomView together with this activity as the day-click listener. onDayClick then
 * finishes with the tapped date under "data" and RESULT_OK.
 */
package com.ixdatix.HNScommunicator.mydiary.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.ixdatix.HNScommunicator.R;
import com.ixdatix.HNScommunicator.mydiary.CalendarCustomView.adapter.CustomAdapter;
import com.ixdatix.HNScommunicator.mydiary.CalendarCustomView.listeners.OnCalenderDayClickListener;
import com.ixdatix.HNScommunicator.mydiary.CalendarCustomView.model.CalenderEventObjects;
import com.ixdatix.HNScommunicator.mydiary.CalendarCustomView.widget.CalendarCustomView;
import com.ixdatix.HNScommunicator.mydiary.bean.PhoneTaskBean;
import com.ixdatix.HNScommunicator.mydiary.bean.TaskBean;
import com.ixdatix.HNScommunicator.mydiary.database.DataHelperDiary;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class CalendarViewActivity extends AppCompatActivity implements OnCalenderDayClickListener {
    RecyclerView eventsView;
    CustomAdapter mAdapter;
    /**
     * Collects the converted events in sorted order before they are passed to loadCalender.
     */
    List<CalenderEventObjects> mEvents;
    private Activity activity;
    private Toolbar toolbar;
    private LinearLayout lnrBack;
    private TextView tvTitle, tvCDay;
    private FrameLayout frmCurrent;
    private ImageView ivSearch, ivEdit, ivClear;
    private EditText etSearch;
    private Animation slideLeft, slideRight;
    private DataHelperDiary dataHelper;
    private List<TaskBean> taskList;
    private List<PhoneTaskBean> phoneTaskList;
    /**
     * Data-source switch read from the intent. Only "0" selects tasks; every other value selects
     * phone entries.
     */
    private String selected;
    private AdView adView;
    private static final String TOAST_TEXT = "Test ads are being shown. To show live ads, replace the ad unit ID in res/values/strings.xml with your own ad unit ID.";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calendar_view);
        activity = CalendarViewActivity.this;
        MobileAds.initialize(activity, getString(R.string.app_advertise_id));
        adView = (AdView) findViewById(R.id.ad_view);
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build();
        adView.loadAd(adRequest);
        CalendarCustomView mCustomCalender = (CalendarCustomView) findViewById(R.id.custom_calendar);
        selected = getIntent().getStringExtra("selected");

        mEvents = new ArrayList<>();
        mAdapter = new CustomAdapter(this);
        eventsView = (RecyclerView) findViewById(R.id.list_eventsView);
        eventsView.setHasFixedSize(true);
        eventsView.setLayoutManager(new LinearLayoutManager(this));
        eventsView.setAdapter(mAdapter);

        initToolbar();
        taskList = new ArrayList<>();
        phoneTaskList = new ArrayList<>();
        dataHelper = new DataHelperDiary(activity);
        // Stored dates are expected in MM-dd-yyyy, and this pattern must match that format for
        // parse to succeed.
        SimpleDateFormat myFormat = new SimpleDateFormat("MM-dd-yyyy");
        // A single try wraps both loops. The first date that fails to parse ends the loop, and the
        // events added before it are still loaded by loadCalender below.
        try {
            if (selected.equals("0")) {
                taskList = dataHelper.selectTask();
                // Sorting compares the parsed dates, so entries are in chronological order.
                Collections.sort(taskList, new dateComparatorTask());
                for (int i = 0; i < taskList.size(); i++) {
                    TaskBean tb = taskList.get(i);
                    Date eDate = myFormat.parse(tb.getTask_date());
                    // Copies the three category colors onto the event, so the calendar can color
                    // each day from its entry's category.
                    CalenderEventObjects event4 = new CalenderEventObjects(tb.getTask_title(), tb.getTask_notes(), eDate,
                            tb.getCat_color1(), tb.getCat_color2(), tb.getCat_color3());
                    mEvents.add(event4);
                }
            } else {
                phoneTaskList = dataHelper.selectTaskPhone();
                Collections.sort(phoneTaskList, new dateComparatorPhone());
                for (int i = 0; i < phoneTaskList.size(); i++) {
                    PhoneTaskBean ptb = phoneTaskList.get(i);
                    Date eDate1 = myFormat.parse(ptb.getPhone_date());
                    CalenderEventObjects event5 = new CalenderEventObjects(ptb.getPhone_title(), ptb.getPhone_notes(), eDate1,
                            ptb.getCat_color1(), ptb.getCat_color2(), ptb.getCat_color3());
                    mEvents.add(event5);
                }
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Passing this registers onDayClick as the callback for taps on a day.
        mCustomCalender.loadCalender(mEvents, this);
    }

    private void initToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        lnrBack = (LinearLayout) findViewById(R.id.lnrBack);
        etSearch = (EditText) findViewById(R.id.etSearch);
        ivSearch = (ImageView) findViewById(R.id.ivSearch);
        ivEdit = (ImageView) findViewById(R.id.ivEdit);
        ivClear = (ImageView) findViewById(R.id.ivClear);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvCDay = (TextView) findViewById(R.id.tvCDay);
        frmCurrent = (FrameLayout) findViewById(R.id.frmCurrent);
        frmCurrent.setVisibility(View.GONE);
        ivEdit.setVisibility(View.GONE);
        ivSearch.setVisibility(View.GONE);
        tvTitle.setText("My Calendar");
        lnrBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onDayClick(int position, String date, CalenderEventObjects event) {
        // Returns the tapped day's date string under "data". The event argument is not passed
        // back.
        Intent in1 = new Intent();
        in1.putExtra("data", date);
        setResult(RESULT_OK, in1);
        finish();
    }

    /**
     * Orders by the parsed MM-dd-yyyy date. Dates that do not parse are compared as text.
     */
    private class dateComparatorTask implements Comparator<TaskBean> {
        public int compare(TaskBean s1, TaskBean s2) {
            return compareDates(s1.getTask_date(), s2.getTask_date());
        }
    }

    /**
     * Shared by both comparators. Parsing matters because plain text order on MM-dd-yyyy puts
     * month ahead of year: a January entry of a later year would sort before a December entry of
     * an earlier year. The fallback is used when either of the two strings fails to parse. A new
     * formatter is created on each call.
     */
    private int compareDates(String d1, String d2) {
        SimpleDateFormat format = new SimpleDateFormat("MM-dd-yyyy");
        try {
            return format.parse(d1).compareTo(format.parse(d2));
        } catch (ParseException e) {
            return d1.compareToIgnoreCase(d2);
        }
    }

    /**
     * Same ordering rule as dateComparatorTask, applied to phone entries through their phone date.
     */
    private class dateComparatorPhone implements Comparator<PhoneTaskBean> {
        public int compare(PhoneTaskBean s1, PhoneTaskBean s2) {
            return compareDates(s1.getPhone_date(), s2.getPhone_date());
        }
    }
}

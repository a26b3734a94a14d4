/*
 * Compound LinearLayout that inflates custom_calendar_layout, builds the weekday header once, then
 * redraws the day grid in setUpCalendar. cal holds the month on show: the previous and next
 * buttons move it by one month and redraw, and loadCalender replaces the events and the listener
 * and redraws. Each redraw builds all rows and cells again, looks up each cell's first event
 * through a day-keyed map, and wires that cell's tap to the listener.
 */
package com.ixdatix.HNScommunicator.mydiary.CalendarCustomView.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixdatix.HNScommunicator.R;
import com.ixdatix.HNScommunicator.mydiary.CalendarCustomView.listeners.OnCalenderDayClickListener;
import com.ixdatix.HNScommunicator.mydiary.CalendarCustomView.model.CalenderEventObjects;
import com.ixdatix.HNScommunicator.mydiary.adapter.CategoryColor;

import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Month calendar: previous/next month buttons around the month title, the weekday names and a
 * 6 x 7 grid of days. Days with events take the first event's category gradient; a tap on a day
 * reports it to the OnCalenderDayClickListener.
 */
public class CalendarCustomView extends LinearLayout {

    /**
     * Six rows of seven. Any month fits: even a 31-day month whose 1st falls in the last weekday
     * column ends within six weeks.
     */
    private static final int MAX_CALENDAR_COLUMN = 42;

    private Context context;
    private TextView tvPrevious, tvNext, tvMonthTitle;
    private LinearLayout lnrWeekDays, lnrDays;
    /**
     * Only its month and year shape the grid; setUpCalendar works on a clone set to the 1st.
     */
    private Calendar cal = Calendar.getInstance();
    private List<CalenderEventObjects> mEvents = new ArrayList<>();
    private OnCalenderDayClickListener listener;
    private SimpleDateFormat titleFormat = new SimpleDateFormat("MMMM yyyy");
    /**
     * Compares days only and ignores the time of day, so an event at 18:00 matches its whole day's
     * cell.
     */
    private SimpleDateFormat keyFormat = new SimpleDateFormat("MM-dd-yyyy");
    /**
     * The day value handed to the listener, in the pattern HomeDiaryActivity parses and splits into
     * five parts (e.g. "03-05-2024 05 March 2024 Tuesday"), with the same default locale.
     */
    private SimpleDateFormat valueFormat = new SimpleDateFormat("MM-dd-yyyy dd MMMM yyyy EEEE");

    public CalendarCustomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.custom_calendar_layout, this, true);
        tvPrevious = (TextView) findViewById(R.id.tvPrevious);
        tvNext = (TextView) findViewById(R.id.tvNext);
        tvMonthTitle = (TextView) findViewById(R.id.tvMonthTitle);
        lnrWeekDays = (LinearLayout) findViewById(R.id.lnrWeekDays);
        lnrDays = (LinearLayout) findViewById(R.id.lnrDays);

        tvPrevious.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                cal.add(Calendar.MONTH, -1);
                setUpCalendar();
            }
        });
        tvNext.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                cal.add(Calendar.MONTH, 1);
                setUpCalendar();
            }
        });
        setUpWeekDays();
        setUpCalendar();
    }

    /**
     * Shows these events on the grid and sends day taps to the listener.
     */
    public void loadCalender(List<CalenderEventObjects> events, OnCalenderDayClickListener listener) {
        // A null list becomes an empty one so the event loop in setUpCalendar can always run.
        this.mEvents = events != null ? events : new ArrayList<CalenderEventObjects>();
        this.listener = listener;
        setUpCalendar();
    }

    private void setUpWeekDays() {
        // The short names are indexed from 1 (Calendar.SUNDAY) to 7, and index 0 is empty. The
        // rotation below starts at the locale's first day: with Monday (2) first, i = 0 gives
        // index 2 and i = 6 gives index 1, Sunday.
        String[] names = new DateFormatSymbols().getShortWeekdays();
        int first = cal.getFirstDayOfWeek();
        for (int i = 0; i < 7; i++) {
            TextView tv = new TextView(context);
            tv.setLayoutParams(new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            tv.setGravity(Gravity.CENTER);
            tv.setText(names[(first - 1 + i) % 7 + 1]);
            tv.setTextColor(ContextCompat.getColor(context, R.color.diary_brown));
            lnrWeekDays.addView(tv);
        }
    }

    /**
     * Redraws the shown month: the title and 42 day cells starting on the week that holds the 1st.
     */
    private void setUpCalendar() {
        tvMonthTitle.setText(titleFormat.format(cal.getTime()));

        // First event of each day, keyed by its "MM-dd-yyyy" date.
        Map<String, CalenderEventObjects> dayEvents = new HashMap<>();
        for (int i = 0; i < mEvents.size(); i++) {
            CalenderEventObjects event = mEvents.get(i);
            if (event.getDate() != null) {
                String key = keyFormat.format(event.getDate());
                // Events are kept in list order, so the first event of a day sets its colour and
                // later ones on that day are ignored.
                if (!dayEvents.containsKey(key)) {
                    dayEvents.put(key, event);
                }
            }
        }

        Calendar day = (Calendar) cal.clone();
        day.set(Calendar.DAY_OF_MONTH, 1);
        // Number of days from the start of the week back to the 1st. With the 1st on a Wednesday
        // (4) and Sunday (1) as first day: (4 - 1 + 7) % 7 = 3. The +7 keeps the result
        // non-negative: a Sunday 1st with Monday first gives (1 - 2 + 7) % 7 = 6.
        int offset = (day.get(Calendar.DAY_OF_WEEK) - day.getFirstDayOfWeek() + 7) % 7;
        day.add(Calendar.DAY_OF_MONTH, -offset);
        int month = cal.get(Calendar.MONTH);
        // Today's key is taken once per redraw and compared as text with each cell's key.
        String today = keyFormat.format(new Date());

        // Old rows are removed first, so months never stack cells or listeners.
        lnrDays.removeAllViews();
        LinearLayout row = null;
        for (int position = 0; position < MAX_CALENDAR_COLUMN; position++) {
            // Position 0 opens the first row, so row is never null when a cell is added.
            if (position % 7 == 0) {
                row = new LinearLayout(context);
                row.setOrientation(HORIZONTAL);
                lnrDays.addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
            TextView cell = (TextView) LayoutInflater.from(context).inflate(R.layout.item_calendar_day, row, false);
            Date date = day.getTime();
            String key = keyFormat.format(date);
            final CalenderEventObjects event = dayEvents.get(key);

            cell.setText(String.valueOf(day.get(Calendar.DAY_OF_MONTH)));
            if (day.get(Calendar.MONTH) != month) {
                cell.setTextColor(Color.GRAY);
            }
            // Today's style is applied after the grey, so it shows even when today falls in a
            // neighbouring month's part of the grid.
            if (key.equals(today)) {
                cell.setTypeface(Typeface.DEFAULT_BOLD);
                cell.setTextColor(ContextCompat.getColor(context, R.color.diary_gold));
            }
            if (event != null) {
                cell.setBackground(CategoryColor.gradient(event.getColor1(), event.getColor2(), event.getColor3()));
            }

            // Copied into finals so each cell's listener reports its own position, its own day
            // value and its own event, which is null on days without one.
            final int pos = position;
            final String value = valueFormat.format(date);
            cell.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Read when the tap happens, so taps before loadCalender do nothing.
                    if (listener != null) {
                        listener.onDayClick(pos, value, event);
                    }
                }
            });
            row.addView(cell);
            // Calendar rolls over month and year ends as the day moves on.
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
    }
}

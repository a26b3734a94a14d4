/*
 * Form for one diary or phonebook entry: title, category from CategortListActivity, from and to
 * times with a derived duration, repeat, reminder, notes from AddNotesActivity and, for phonebook
 * tasks, a contact picked from the device contacts. onCreate reads the extras, builds the views
 * and listeners, and in edit mode fills the form through loadEntry. The fields catId, catName,
 * notes, alarm and kId carry the values returned by sub-activities and dialogs until save. save
 * checks them, converts the date, writes through DataHelperDiary, then signals a refresh and
 * starts EventDatesForAlarmService so reminders follow the change.
 */
package com.ixdatix.HNScommunicator.mydiary.activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.ixdatix.HNScommunicator.R;
import com.ixdatix.HNScommunicator.mydiary.bean.ContactBean;
import com.ixdatix.HNScommunicator.mydiary.bean.PhoneTaskBean;
import com.ixdatix.HNScommunicator.mydiary.bean.TaskBean;
import com.ixdatix.HNScommunicator.mydiary.database.DataHelperDiary;
import com.ixdatix.HNScommunicator.mydiary.services.EventDatesForAlarmService;
import com.ixdatix.action.Webservice;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Adds or edits one diary entry: a diary task (selected "0") or a phonebook task tied to a stored
 * contact (selected "1"), on the day given by the "date" extra ("MM-dd-yyyy").
 */
public class AddDiaryTaskActivity extends AppCompatActivity {

    /**
     * Request codes that onActivityResult uses to tell the three picker results apart.
     */
    private static final int REQUEST_CATEGORY = 1;
    private static final int REQUEST_NOTES = 2;
    private static final int REQUEST_CONTACT = 3;

    /**
     * Repeat choices, stored as shown; EventDatesForAlarmService reads them back.
     */
    public static final String[] REPEATS = {"Never", "Daily", "Weekly", "Monthly", "Yearly"};

    private Activity activity;
    private LinearLayout lnrBack, lnrContact;
    private ImageView ivSearch, ivEdit, ivDone;
    private TextView tvTitle, tvTaskDate, tvContact, tvCategory, tvFrom, tvTo, tvDuration, tvAlarm, tvAlarmClear, tvNotes;
    private EditText etTitle;
    private Spinner spRepeat;
    private DataHelperDiary dataHelper;
    private String action, id, selected, date;
    private String catId = "", catName = "", notes = "";
    /**
     * Either the NO_REMINDER marker or a time in ALARM_FORMAT; save stores whichever it holds.
     */
    private String alarm = EventDatesForAlarmService.NO_REMINDER;
    /**
     * -1 means no contact chosen; save refuses a phonebook task while it is negative.
     */
    private int kId = -1;
    /**
     * Locale.US keeps the AM/PM text the same whatever the device language, since minutes parses
     * what this writes.
     */
    private SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm aa", Locale.US);
    private SimpleDateFormat alarmFormat = new SimpleDateFormat(EventDatesForAlarmService.ALARM_FORMAT, Locale.US);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_diary_task);
        activity = this;
        dataHelper = new DataHelperDiary(activity);

        action = getIntent().getStringExtra("action");
        id = getIntent().getStringExtra("id");
        selected = getIntent().getStringExtra("selected");
        date = getIntent().getStringExtra("date");

        initComponents();
        setListeners();
        if ("edit".equals(action)) {
            // An edit whose entry can't be found closes the screen instead of leaving an empty
            // form that would save as an update.
            if (!loadEntry()) {
                Toast.makeText(activity, "Task not found", Toast.LENGTH_SHORT).show();
                finish();
            }
        } else if ("1".equals(selected) && getIntent().getStringExtra("k_id") != null) {
            // Preset contact from TestBroadCast (the "Add New Task" notification of a call).
            kId = Integer.parseInt(getIntent().getStringExtra("k_id"));
            tvContact.setText(getIntent().getStringExtra("name") + "\n" + getIntent().getStringExtra("no"));
        }
    }

    private void initComponents() {
        lnrBack = (LinearLayout) findViewById(R.id.lnrBack);
        ivSearch = (ImageView) findViewById(R.id.ivSearch);
        ivEdit = (ImageView) findViewById(R.id.ivEdit);
        ivDone = (ImageView) findViewById(R.id.ivDone);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        ivDone.setVisibility(View.VISIBLE);
        ivSearch.setVisibility(View.GONE);
        ivEdit.setVisibility(View.GONE);
        tvTitle.setText("edit".equals(action) ? "Update Task" : "Add Task");

        lnrContact = (LinearLayout) findViewById(R.id.lnrContact);
        tvTaskDate = (TextView) findViewById(R.id.tvTaskDate);
        tvContact = (TextView) findViewById(R.id.tvContact);
        tvCategory = (TextView) findViewById(R.id.tvCategory);
        tvFrom = (TextView) findViewById(R.id.tvFrom);
        tvTo = (TextView) findViewById(R.id.tvTo);
        tvDuration = (TextView) findViewById(R.id.tvDuration);
        tvAlarm = (TextView) findViewById(R.id.tvAlarm);
        tvAlarmClear = (TextView) findViewById(R.id.tvAlarmClear);
        tvNotes = (TextView) findViewById(R.id.tvNotes);
        etTitle = (EditText) findViewById(R.id.etTitle);
        spRepeat = (Spinner) findViewById(R.id.spRepeat);

        ArrayAdapter<String> repeatAdapter = new ArrayAdapter<String>(activity,
                android.R.layout.simple_spinner_item, REPEATS);
        repeatAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spRepeat.setAdapter(repeatAdapter);

        tvTaskDate.setText("Date: " + date);
        // The contact row is shown only for phonebook tasks ("1").
        lnrContact.setVisibility("1".equals(selected) ? View.VISIBLE : View.GONE);
    }

    private void setListeners() {
        lnrBack.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                onBackPressed();
            }
        });
        ivDone.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                save();
            }
        });
        tvContact.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Picking from Phone.CONTENT_URI returns a phone-number row, which setContact
                // reads for the name, number and contact id.
                Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
                startActivityForResult(intent, REQUEST_CONTACT);
            }
        });
        tvCategory.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent intent = new Intent(activity, CategortListActivity.class);
                intent.putExtra("pick", "1");
                startActivityForResult(intent, REQUEST_CATEGORY);
            }
        });
        tvFrom.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                pickTime(tvFrom);
            }
        });
        tvTo.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                pickTime(tvTo);
            }
        });
        tvAlarm.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                pickAlarm();
            }
        });
        tvAlarmClear.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Clearing sets the NO_REMINDER marker, which save then stores in place of a time.
                alarm = EventDatesForAlarmService.NO_REMINDER;
                tvAlarm.setText("No reminder");
            }
        });
        tvNotes.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent intent = new Intent(activity, AddNotesActivity.class);
                intent.putExtra("notes", notes);
                startActivityForResult(intent, REQUEST_NOTES);
            }
        });
    }

    /**
     * Fills the form from the entry with the "id" extra, found among the entries of the "date"
     * extra's day. Returns false when there is no such entry.
     */
    private boolean loadEntry() {
        // title stays null unless a row matches, which is how a missing entry is reported.
        String title = null, from = null, to = null, repeat = null;
        if ("0".equals(selected)) {
            for (TaskBean bean : dataHelper.selectTaskDiary(date)) {
                if (String.valueOf(bean.getTask_id()).equals(id)) {
                    title = bean.getTask_title();
                    catId = bean.getTask_cat_id();
                    catName = bean.getCat_name();
                    from = bean.getTask_from();
                    to = bean.getTask_to();
                    repeat = bean.getTask_repeat();
                    alarm = bean.getTask_alarm();
                    notes = bean.getTask_notes();
                }
            }
        } else {
            for (PhoneTaskBean bean : dataHelper.selectTaskPhonebook(date)) {
                if (String.valueOf(bean.getPhone_id()).equals(id)) {
                    title = bean.getPhone_title();
                    // The phonebook category id is numeric and becomes text here, the form catId
                    // keeps for both kinds.
                    catId = String.valueOf(bean.getPhone_cat_id());
                    catName = bean.getCat_name();
                    from = bean.getPhone_from();
                    to = bean.getPhone_to();
                    repeat = bean.getPhone_repeat();
                    alarm = bean.getPhone_alarm();
                    notes = bean.getPhone_notes();
                    kId = bean.getPhone_k_id();
                    tvContact.setText(bean.getContactName() + "\n" + bean.getContactNumber());
                }
            }
        }
        if (title == null) {
            return false;
        }
        etTitle.setText(title);
        tvCategory.setText(catName);
        tvFrom.setText(from);
        tvTo.setText(to);
        updateDuration();
        // A stored repeat text that is not one of REPEATS falls back to index 0, "Never".
        int r = Arrays.asList(REPEATS).indexOf(repeat);
        spRepeat.setSelection(r < 0 ? 0 : r);
        tvAlarm.setText(EventDatesForAlarmService.NO_REMINDER.equals(alarm) ? "No reminder" : alarm);
        if (notes == null) {
            notes = "";
        }
        tvNotes.setText(notes.length() > 0 ? notes : "Add notes");
        return true;
    }

    /**
     * Minutes after midnight of an "hh:mm AM/PM" time, or -1 when it does not parse.
     */
    private int minutes(String time) {
        try {
            Calendar cal = Calendar.getInstance();
            cal.setTime(timeFormat.parse(time));
            // For example, "02:30 PM" gives 14 * 60 + 30 = 870, and "12:15 AM" gives 15.
            return cal.get(Calendar.HOUR_OF_DAY) * 60 + cal.get(Calendar.MINUTE);
        } catch (ParseException e) {
            return -1;
        }
    }

    /**
     * Shows to - from as "hh h mm m", zero-padded so that HomeDiaryActivity's text sort by
     * duration is also a numeric sort.
     */
    private void updateDuration() {
        // For example, from "09:00 AM" (540) to "10:45 AM" (645) gives 105, shown as "01 h 45 m".
        // An unparsed time counts as -1, so an empty end time after "09:00 AM" gives "--", and two
        // empty times give "00 h 00 m".
        int d = minutes(tvTo.getText().toString()) - minutes(tvFrom.getText().toString());
        if (d < 0) {
            tvDuration.setText("--");
        } else {
            tvDuration.setText(String.format(Locale.US, "%02d h %02d m", d / 60, d % 60));
        }
    }

    private void pickTime(final TextView target) {
        // Unparsed text, such as an empty field, starts the picker at 00:00.
        int m = Math.max(minutes(target.getText().toString()), 0);
        new TimePickerDialog(activity, new TimePickerDialog.OnTimeSetListener() {
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                Calendar cal = Calendar.getInstance();
                cal.set(Calendar.HOUR_OF_DAY, hourOfDay);
                cal.set(Calendar.MINUTE, minute);
                // Only hour and minute reach the text; the date part of cal is ignored by the
                // format.
                target.setText(timeFormat.format(cal.getTime()));
                updateDuration();
            }
        }, m / 60, m % 60, false).show();
    }

    /**
     * Picks the reminder's date, then its time. Starts from the current reminder, or from the
     * entry's day and start time.
     */
    private void pickAlarm() {
        final Calendar cal = Calendar.getInstance();
        try {
            if (EventDatesForAlarmService.NO_REMINDER.equals(alarm)) {
                // With no reminder yet, the entry's date and start time are parsed together with
                // ALARM_FORMAT. Text that doesn't fit the pattern, for example an empty start
                // time, throws and falls back to now.
                cal.setTime(alarmFormat.parse(date + " " + tvFrom.getText().toString()));
            } else {
                cal.setTime(alarmFormat.parse(alarm));
            }
        } catch (ParseException e) {
            cal.setTime(new Date());
        }
        new DatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // Only the date changes; the hour and minute already in cal seed the time picker.
                cal.set(year, month, dayOfMonth);
                new TimePickerDialog(activity, new TimePickerDialog.OnTimeSetListener() {
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        cal.set(Calendar.HOUR_OF_DAY, hourOfDay);
                        cal.set(Calendar.MINUTE, minute);
                        // Written with ALARM_FORMAT, the same pattern EventDatesForAlarmService
                        // works with and the text AlarmReceiver compares.
                        alarm = alarmFormat.format(cal.getTime());
                        tvAlarm.setText(alarm);
                    }
                }, cal.get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE), false).show();
            }
        }, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH)).show();
    }

    private void save() {
        String title = etTitle.getText().toString().trim();
        String from = tvFrom.getText().toString();
        String to = tvTo.getText().toString();
        String duration = tvDuration.getText().toString();
        // The repeat choice is stored as its shown text, which loadEntry looks up again in
        // REPEATS.
        String repeat = spRepeat.getSelectedItem().toString();
        if (title.length() == 0) {
            Toast.makeText(activity, "Please enter title", Toast.LENGTH_SHORT).show();
            return;
        }
        if (catId == null || catId.length() == 0) {
            Toast.makeText(activity, "Please select category", Toast.LENGTH_SHORT).show();
            return;
        }
        if ("1".equals(selected) && kId < 0) {
            Toast.makeText(activity, "Please select contact", Toast.LENGTH_SHORT).show();
            return;
        }
        // "--" is what updateDuration shows when the end time is before the start time.
        if (duration.equals("--")) {
            Toast.makeText(activity, "End time is before start time", Toast.LENGTH_SHORT).show();
            return;
        }
        String date2;
        try {
            // "date" is written by HomeDiaryActivity in the default locale.
            date2 = new SimpleDateFormat("yyyy-MM-dd", Locale.US)
                    .format(new SimpleDateFormat("MM-dd-yyyy").parse(date));
        } catch (ParseException e) {
            Toast.makeText(activity, "Invalid date", Toast.LENGTH_SHORT).show();
            return;
        }
        // catId holds digits from either loadEntry or the category picker's result.
        int cat = Integer.parseInt(catId);
        boolean status;
        if ("0".equals(selected)) {
            if ("edit".equals(action)) {
                status = dataHelper.updateTaskDiary(id, cat, title, from, to, repeat, alarm, notes, date, date2, duration);
            } else {
                status = dataHelper.insertTaskDiary(cat, title, from, to, repeat, alarm, notes, date, date2, duration);
            }
        } else {
            if ("edit".equals(action)) {
                status = dataHelper.updateTaskPhonebook(id, cat, kId, title, from, to, repeat, alarm, notes, date, date2, duration);
            } else {
                status = dataHelper.insertTaskPhonebook(cat, kId, title, from, to, repeat, alarm, notes, date, date2, duration);
            }
        }
        if (status) {
            Toast.makeText(activity, "edit".equals(action) ? "Task updated" : "Task added", Toast.LENGTH_SHORT).show();
            // The refresh signal and the service start come only after a successful write, so the
            // service reads the saved reminder.
            Webservice.updateLoader(activity, "com.ixdatix.HNScommunicator.REFRESH_SELECT", true);
            startService(new Intent(activity, EventDatesForAlarmService.class));
            finish();
        } else {
            Toast.makeText(activity, "Task not saved", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Stores the picked device contact (once per device contact id) and keeps its k_id.
     */
    private void setContact(Intent data) {
        // Columns 0, 1 and 2 read below follow this projection's order: name, number, contact id.
        Cursor c = getContentResolver().query(data.getData(), new String[]{
                ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                ContactsContract.CommonDataKinds.Phone.NUMBER,
                ContactsContract.CommonDataKinds.Phone.CONTACT_ID}, null, null, null);
        if (c == null) {
            return;
        }
        try {
            if (c.moveToFirst()) {
                String name = c.getString(0);
                String number = c.getString(1);
                String contactId = c.getString(2);
                List<ContactBean> stored = dataHelper.getMyContactsId(contactId);
                // A device contact already stored is reused by its contact id; otherwise a new row
                // is inserted and its returned k_id is kept.
                kId = stored.size() > 0 ? stored.get(0).getK_id() : dataHelper.insertContact(name, number, contactId);
                tvContact.setText(name + "\n" + number);
            }
        } finally {
            // The cursor is closed even when the database calls throw.
            c.close();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker, or one that returns no data, leaves the form unchanged.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        if (requestCode == REQUEST_CATEGORY && data.getExtras() != null && data.getExtras().get("cat_id") != null) {
            // cat_id may come as a String or a number.
            catId = String.valueOf(data.getExtras().get("cat_id"));
            catName = data.getStringExtra("cat");
            tvCategory.setText(catName);
        } else if (requestCode == REQUEST_NOTES) {
            // The returned text replaces notes entirely, and save stores it as given.
            notes = data.getStringExtra("notes");
            tvNotes.setText(notes);
        } else if (requestCode == REQUEST_CONTACT && data.getData() != null) {
            setContact(data);
        }
    }
}

/*
 * Drives the My Diary screens under Robolectric against a test backend and a real DataHelperDiary
 * database. Each test checks a feature by what the user sees (toasts, dialogs, list rows) and by
 * what lands in the database, the backend's mail store, exported files or the alarm manager. Tests
 * seed rows directly through data, build activities with Robolectric and pass intents between them
 * by hand: a click records the intent it started, start builds the target from that intent, and
 * receiveResult returns a finished picker's result to its caller. Before each test, setUp starts a
 * fresh backend, which tearDown stops, and puts HomeDiaryActivity's static openMode back to 0.
 */
package com.ixdatix.HNScommunicator.mydiary;

import static com.ixdatix.HNScommunicator.TestSupport.idleUntil;
import static com.ixdatix.HNScommunicator.TestSupport.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ixdatix.HNScommunicator.R;
import com.ixdatix.HNScommunicator.TestSupport;
import com.ixdatix.HNScommunicator.mydiary.Receiver.DateChangeReceiver;
import com.ixdatix.HNScommunicator.mydiary.activity.*;
import com.ixdatix.HNScommunicator.mydiary.bean.CategoryBean;
import com.ixdatix.HNScommunicator.mydiary.bean.TaskBean;
import com.ixdatix.HNScommunicator.mydiary.database.DataHelperDiary;
import com.ixdatix.HNScommunicator.mydiary.services.EventDatesForAlarmService;
import com.ixdatix.backend.BackendServer;
import com.ixdatix.preference.LoginPreference;
import com.ixdatix.preference.PasswordPreference;
import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.parser.PdfTextExtractor;
import com.rarepebble.colorpicker.ColorPickerView;

import java.io.File;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * My Diary through its screens: lock, entries, categories, selection work, calendar, export and reminders.
 */
@RunWith(RobolectricTestRunner.class)
public class DiaryTest {

    /**
     * DAY is the MM-dd-yyyy form that tasks are stored and looked up by in selectTaskDiary. DAY2
     * is the yyyy-MM-dd form passed as each task's sort date; addTask makes it by parsing with DAY
     * and formatting with DAY2.
     */
    private static final SimpleDateFormat DAY = new SimpleDateFormat("MM-dd-yyyy");
    private static final SimpleDateFormat DAY2 = new SimpleDateFormat("yyyy-MM-dd");
    private BackendServer server;
    private DataHelperDiary data;
    private Context app;

    @Before
    public void setUp() throws Exception {
        // Tests read what the app sent to this server through server.store(), for example the
        // password mail.
        server = TestSupport.startBackend();
        app = RuntimeEnvironment.getApplication();
        data = new DataHelperDiary(app);
        TestSupport.forgetFileProviderRoots();
        // openMode is static, so building a new activity does not reset it. It is read and written
        // with a null target, and setInt fails if the field is not an int.
        Field openMode = HomeDiaryActivity.class.getDeclaredField("openMode");
        openMode.setAccessible(true);
        openMode.setInt(null, 0);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Returns the day offset days from today in DAY form. Calendar.add carries over month and year
     * ends, so an offset of 3 on the 30th gives the next month's 2nd or 3rd.
     */
    private static String day(int offset) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_YEAR, offset);
        return DAY.format(c.getTime());
    }

    /**
     * Creates a Study category only when none exists, so repeated calls put every task in the
     * first category. date must be in DAY form or DAY.parse throws. The alarm string is a fixed
     * time long past, and the notes are "notes of " plus the title, which the call reminder tests
     * also read.
     */
    private void addTask(String title, String from, String to, String date) throws Exception {
        if (data.selectCategory("0").isEmpty()) {
            data.insertCategory("Study", "#ff2196f3", "#ff4caf50", "#ffff9800", 0);
        }
        String catId = data.selectCategory("0").get(0).getCat_id();
        data.insertTaskDiary(Integer.parseInt(catId), title, from, to, "Never", "01-01-2000 06:00 AM", "notes of " + title,
                date, DAY2.format(DAY.parse(date)), "01 h 00 m");
    }

    /**
     * setup() takes the activity through create, start and resume, so its views exist and respond
     * to clicks.
     */
    private static <T extends Activity> T start(Intent intent, Class<T> type) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
    }

    private static String title(RecyclerView list, int position) {
        return ((TextView) row(list, position).findViewById(R.id.tvTitle)).getText().toString();
    }

    @Test
    public void passwordLockAndForgottenPassword() throws Exception {
        // A stored password makes HomeDiaryActivity open behind the lock dialog. The session's
        // email is the address the forgotten-password form is checked against.
        new PasswordPreference(app).setPaasword("1234");
        new LoginPreference(app).setSession("1", "asha@college.example", "asha123", "Asha Patel", "9824000001", "hits",
                "1", "B.Sc", "ENR1001", "3", "0", "1", "HNS FB");
        Robolectric.buildActivity(HomeDiaryActivity.class).setup();
        Dialog lock = ShadowDialog.getLatestDialog();
        assertTrue(lock.isShowing());
        // With the password field still empty, OK is rejected with a toast.
        click(lock, R.id.tvOk);
        assertEquals("Password not match", ShadowToast.getTextOfLatestToast());
        ((EditText) lock.findViewById(R.id.etPass)).setText("999");
        click(lock, R.id.tvOk);
        // A wrong password leaves the lock dialog up.
        assertTrue(lock.isShowing());

        click(lock, R.id.tvForeget);
        ((EditText) lock.findViewById(R.id.etEmail)).setText("someone@else.example");
        // This email differs from the session's, so no mail reaches the backend.
        click(lock, R.id.tvOkForget);
        assertTrue(server.store().all("mail").isEmpty());
        ((EditText) lock.findViewById(R.id.etEmail)).setText("asha@college.example");
        click(lock, R.id.tvOkForget);
        // The send is asynchronous, so the test waits for the success toast before it reads the
        // mail store.
        idleUntil(() -> "Password sent registered email".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        List<JsonObject> mails = server.store().all("mail");
        assertEquals(1, mails.size());
        assertEquals("asha@college.example", mails.get(0).get("to").getAsString());
        // The mail body is the stored password itself.
        assertEquals("1234", mails.get(0).get("body").getAsString());

        ((EditText) lock.findViewById(R.id.etPass)).setText("1234");
        click(lock, R.id.tvOk);
        assertFalse(lock.isShowing());
    }

    @Test
    public void newEntryNeedsATitleAndAppearsOnItsDay() throws Exception {
        // The category picker needs at least one category, so it has a row 0 to tap.
        data.insertCategory("Study", "#ff2196f3", "#ff4caf50", "#ffff9800", 0);
        ActivityController<HomeDiaryActivity> controller = Robolectric.buildActivity(HomeDiaryActivity.class).setup();
        HomeDiaryActivity diary = controller.get();
        diary.findViewById(R.id.lnrNew).performClick();
        AddDiaryTaskActivity add = start(shadowOf(diary).getNextStartedActivity(), AddDiaryTaskActivity.class);
        // Done with no title is refused with a toast, and nothing is saved.
        add.findViewById(R.id.ivDone).performClick();
        assertEquals("Please enter title", ShadowToast.getTextOfLatestToast());

        ((EditText) add.findViewById(R.id.etTitle)).setText("Revise chapter 4");
        add.findViewById(R.id.tvCategory).performClick();
        // The category list is started for a result, so its result has to be handed back to the
        // form by hand with receiveResult.
        Intent pick = shadowOf(add).getNextStartedActivityForResult().intent;
        CategortListActivity categories = start(pick, CategortListActivity.class);
        row((RecyclerView) categories.findViewById(R.id.listCategory), 0).performClick();
        assertTrue(categories.isFinishing());
        shadowOf(add).receiveResult(pick, shadowOf(categories).getResultCode(), shadowOf(categories).getResultIntent());
        add.findViewById(R.id.ivDone).performClick();
        assertEquals("Task added", ShadowToast.getTextOfLatestToast());
        assertTrue(add.isFinishing());

        // The form sets no date, yet the entry is saved under today's date.
        List<TaskBean> today = data.selectTaskDiary(day(0));
        assertEquals(1, today.size());
        assertEquals("Study", today.get(0).getCat_name());
        // The home list is checked after a pause and resume of the already built activity, and at
        // that point it shows the new entry.
        controller.pause().resume();
        RecyclerView tasks = (RecyclerView) diary.findViewById(R.id.rvTasks);
        assertEquals(1, tasks.getAdapter().getItemCount());
        assertEquals("Revise chapter 4", title(tasks, 0));
    }

    @Test
    public void categoryIsAddedEditedAndDeleted() {
        CategortListActivity list = openCategories();
        // ivEdit on the list opens an empty CategoryMasterActivity that creates a category.
        list.findViewById(R.id.ivEdit).performClick();
        CategoryMasterActivity master = start(shadowOf(list).getNextStartedActivity(), CategoryMasterActivity.class);
        ((EditText) master.findViewById(R.id.etCategory)).setText("Exams");
        master.findViewById(R.id.lnrColor1).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        ((ColorPickerView) picker.findViewById(R.id.colorPicker)).setColor(Color.argb(0x05, 0x20, 0x40, 0x60));
        click(picker, R.id.tvOk);
        master.findViewById(R.id.ivDone).performClick();
        List<CategoryBean> categories = data.selectCategory("0");
        assertEquals(1, categories.size());
        assertEquals("Exams", categories.get(0).getCat_name());
        assertEquals(Color.argb(0x05, 0x20, 0x40, 0x60), Color.parseColor(categories.get(0).getCat_color1()));

        // Each step opens the list again through openCategories, because the earlier activities
        // are not reused.
        list = openCategories();
        // Tapping a row opens the master on that row's category, and Done then saves the new name
        // over it.
        row((RecyclerView) list.findViewById(R.id.listCategory), 0).performClick();
        master = start(shadowOf(list).getNextStartedActivity(), CategoryMasterActivity.class);
        ((EditText) master.findViewById(R.id.etCategory)).setText("Exams 2027");
        master.findViewById(R.id.ivDone).performClick();
        assertEquals("Exams 2027", data.selectCategory("0").get(0).getCat_name());

        list = openCategories();
        row((RecyclerView) list.findViewById(R.id.listCategory), 0).performClick();
        master = start(shadowOf(list).getNextStartedActivity(), CategoryMasterActivity.class);
        // Here ivEdit asks for confirmation. Confirming and then idling the main looper lets the
        // delete run before the check.
        master.findViewById(R.id.ivEdit).performClick();
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(data.selectCategory("0").isEmpty());
    }

    /** My Diary -> More -> Settings -> Categories. */
    private static CategortListActivity openCategories() {
        // Each call builds a new home activity and follows More, Settings, Categories through the
        // intents each screen starts.
        HomeDiaryActivity diary = Robolectric.buildActivity(HomeDiaryActivity.class).setup().get();
        diary.findViewById(R.id.lnrMore).performClick();
        click(ShadowDialog.getLatestDialog(), R.id.tvSettings);
        SettingsActivity settings = start(shadowOf(diary).getNextStartedActivity(), SettingsActivity.class);
        settings.findViewById(R.id.tvCategories).performClick();
        return start(shadowOf(settings).getNextStartedActivity(), CategortListActivity.class);
    }

    /** Picks a day in the copy/move dialog's date picker. */
    private static void pickDate(Dialog dialog, int offset) {
        // etDate opens a DatePickerDialog. updateDate takes the zero-based month that
        // Calendar.MONTH returns.
        click(dialog, R.id.etDate);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_YEAR, offset);
        picker.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling after the positive button lets the dialog's date listener run, so the toast and
        // the chosen date are in place before the caller checks them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void selectedEntriesAreCopiedMovedAndDeleted() throws Exception {
        addTask("Lab report", "10:00 AM", "11:00 AM", day(0));
        addTask("Library", "02:00 PM", "03:00 PM", day(0));
        HomeDiaryActivity diary = Robolectric.buildActivity(HomeDiaryActivity.class).setup().get();
        RecyclerView tasks = (RecyclerView) diary.findViewById(R.id.rvTasks);
        // ivEdit turns on selection mode, so the row click below selects the first entry instead
        // of opening it.
        diary.findViewById(R.id.ivEdit).performClick();
        row(tasks, 0).performClick();

        diary.findViewById(R.id.lnrcopy).performClick();
        Dialog copy = ShadowDialog.getLatestDialog();
        // The second pick, yesterday, is refused with a toast and the first pick stays. So one
        // copy is made two days ahead and none yesterday.
        pickDate(copy, 2);
        pickDate(copy, -1);
        assertEquals("Date is not lower than current date", ShadowToast.getTextOfLatestToast());
        click(copy, R.id.tvOk);
        assertEquals("Task copied", ShadowToast.getTextOfLatestToast());
        assertEquals(1, data.selectTaskDiary(day(2)).size());
        assertEquals(0, data.selectTaskDiary(day(-1)).size());

        // Main-looper work posted after the copy runs first. Row 0 is then tapped again to select
        // the entry to move.
        shadowOf(Looper.getMainLooper()).idle();
        row(tasks, 0).performClick();
        diary.findViewById(R.id.lnrMove).performClick();
        Dialog move = ShadowDialog.getLatestDialog();
        pickDate(move, 1);
        click(move, R.id.tvOk);
        assertEquals("Task moved", ShadowToast.getTextOfLatestToast());
        assertEquals("Lab report", data.selectTaskDiary(day(1)).get(0).getTask_title());
        // There were two entries today. Moving one to tomorrow leaves one here, with none created
        // by the copy.
        assertEquals(1, data.selectTaskDiary(day(0)).size());

        shadowOf(Looper.getMainLooper()).idle();
        row(tasks, 0).performClick();
        diary.findViewById(R.id.lnrdelete).performClick();
        click(ShadowDialog.getLatestDialog(), R.id.tvOk);
        assertEquals("Task removed", ShadowToast.getTextOfLatestToast());
        // Deleting the one entry left today brings today's count from 1 to 0.
        assertEquals(0, data.selectTaskDiary(day(0)).size());
    }

    @Test
    public void arrangeSortsTheDayByStartTime() throws Exception {
        addTask("Evening walk", "06:00 PM", "07:00 PM", day(0));
        addTask("Morning lecture", "09:00 AM", "10:00 AM", day(0));
        data.insertCategory("Alpha", "#ff000000", "#ff000000", "#ff000000", 0);
        // get(1) relies on selectCategory returning Study first and Alpha second, so the noon
        // entry gets the second category.
        String alpha = data.selectCategory("0").get(1).getCat_id();
        data.insertTaskDiary(Integer.parseInt(alpha), "Noon meeting", "12:00 PM", "01:00 PM", "Never",
                "01-01-2000 06:00 AM", "", day(0), DAY2.format(new Date()), "01 h 00 m");
        HomeDiaryActivity diary = Robolectric.buildActivity(HomeDiaryActivity.class).setup().get();
        RecyclerView tasks = (RecyclerView) diary.findViewById(R.id.rvTasks);
        diary.findViewById(R.id.lnrArrange).performClick();
        click(ShadowDialog.getLatestDialog(), R.id.tvCategory);
        // Sorted by category, the Alpha entry comes first even though it was inserted last.
        assertEquals("Noon meeting", title(tasks, 0));
        diary.findViewById(R.id.lnrArrange).performClick();
        click(ShadowDialog.getLatestDialog(), R.id.tvFrom);
        // Sorted by start time, the order is 09:00 AM, 12:00 PM, 06:00 PM. Comparing the strings
        // would put 06:00 PM first, so this order shows the times are compared as times.
        assertEquals("Morning lecture", title(tasks, 0));
        assertEquals("Noon meeting", title(tasks, 1));
        assertEquals("Evening walk", title(tasks, 2));
    }

    @Test
    public void calendarPickShowsThatDay() throws Exception {
        addTask("Seminar", "10:00 AM", "11:00 AM", day(3));
        HomeDiaryActivity diary = Robolectric.buildActivity(HomeDiaryActivity.class).setup().get();
        diary.findViewById(R.id.lnrMore).performClick();
        click(ShadowDialog.getLatestDialog(), R.id.tvCalendar);
        // The calendar is started for a result. Its picked day comes back to the home list through
        // receiveResult below.
        Intent open = shadowOf(diary).getNextStartedActivityForResult().intent;
        CalendarViewActivity calendar = start(open, CalendarViewActivity.class);
        // Takes the day of month without a leading zero, for example "07" becomes "7", to match
        // the text of the calendar cells.
        String target = String.valueOf(Integer.parseInt(day(3).substring(3, 5)));
        // Compares only the MM parts. When three days on falls in the next month, including
        // January after December, findDay first moves the calendar on one month.
        View cell = findDay(calendar.findViewById(R.id.custom_calendar), target, day(3).substring(0, 2).equals(day(0).substring(0, 2)));
        cell.performClick();
        assertTrue(calendar.isFinishing());
        // Handing back the calendar's result makes the home list show the picked day, which holds
        // only the seminar.
        shadowOf(diary).receiveResult(open, shadowOf(calendar).getResultCode(), shadowOf(calendar).getResultIntent());
        RecyclerView tasks = (RecyclerView) diary.findViewById(R.id.rvTasks);
        assertEquals(1, tasks.getAdapter().getItemCount());
        assertEquals("Seminar", title(tasks, 0));
    }

    /** The day cell with the given number, in this month (or the next one when it runs over). */
    private static View findDay(View calendar, String number, boolean sameMonth) {
        // A calendar flipped forward once can only reach days up to early next month, which is all
        // day(3) needs.
        if (!sameMonth) {
            calendar.findViewById(R.id.tvNext).performClick();
        }
        java.util.ArrayList<View> cells = new java.util.ArrayList<>();
        // The text match is by substring and ignores case, so "1" also finds "10", "21" and so on.
        // The exact equals check below discards those.
        calendar.findViewsWithText(cells, number, View.FIND_VIEWS_WITH_TEXT);
        for (View cell : cells) {
            TextView text = (TextView) cell;
            // Grey cells belong to the months either side of the one shown, so a day number that
            // also appears there is skipped.
            if (text.getText().toString().equals(number) && text.getCurrentTextColor() != Color.GRAY) {
                return cell;
            }
        }
        throw new AssertionError("no day " + number);
    }

    @Test
    public void exportWritesThePdfAndXlsOfTheRange() throws Exception {
        addTask("Inside range", "10:00 AM", "11:00 AM", day(1));
        addTask("Outside range", "10:00 AM", "11:00 AM", day(9));
        Intent intent = new Intent(app, ExportFileActivity.class).putExtra("selected", "0");
        // The export writes to external storage, which has to report as mounted first.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ExportFileActivity export = start(intent, ExportFileActivity.class);
        ((TextView) export.findViewById(R.id.tvDateSt)).setText(day(0));
        ((TextView) export.findViewById(R.id.tvDateEt)).setText(day(2));
        ((Switch) export.findViewById(R.id.swPdf)).setChecked(true);
        ((Switch) export.findViewById(R.id.swCsv)).setChecked(true);
        export.findViewById(R.id.ivDone).performClick();

        // Exactly one file is expected in each of the pdf and xls folders under this root.
        File root = new File(Environment.getExternalStorageDirectory(), "HNScommunicator/Diary");
        File[] pdfs = new File(root, "pdf").listFiles();
        File[] xlss = new File(root, "xls").listFiles();
        assertEquals(1, pdfs.length);
        assertEquals(1, xlss.length);
        String text = PdfTextExtractor.getTextFromPage(new PdfReader(pdfs[0].getPath()), 1);
        assertTrue(text.contains("Inside range"));
        assertFalse(text.contains("Outside range"));
        // jxl's findCell returns null when no cell holds the text, which is what proves the
        // outside entry was left out.
        jxl.Sheet sheet = jxl.Workbook.getWorkbook(xlss[0]).getSheet(0);
        assertNotNull(sheet.findCell("Inside range"));
        assertEquals(null, sheet.findCell("Outside range"));
    }

    @Test
    public void aDateChangeSchedulesEachEntryReminder() throws Exception {
        // The Exam entry keeps addTask's alarm time, long past, so it should get no alarm.
        addTask("Exam", "10:00 AM", "11:00 AM", day(2));
        String catId = data.selectCategory("0").get(0).getCat_id();
        // Fees has an alarm of 08:15 AM tomorrow, which is still in the future.
        data.insertTaskDiary(Integer.parseInt(catId), "Fees", "09:00 AM", "09:30 AM", "Never", day(1) + " 08:15 AM", "",
                day(1), DAY2.format(DAY.parse(day(1))), "00 h 30 m");
        // The receiver only starts EventDatesForAlarmService. The test takes that recorded intent
        // and runs the service itself.
        new DateChangeReceiver().onReceive(app, new Intent(Intent.ACTION_DATE_CHANGED));
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(EventDatesForAlarmService.class.getName(), service.getComponent().getClassName());
        Robolectric.buildService(EventDatesForAlarmService.class, service).create().startCommand(0, 1);

        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        // Only one alarm is scheduled: the past alarm is skipped and the future one is kept.
        assertEquals(1, alarms.getScheduledAlarms().size());
        // Locale.US makes the AM marker parse the same on any default locale.
        long expected = new SimpleDateFormat("MM-dd-yyyy hh:mm aa", Locale.US).parse(day(1) + " 08:15 AM").getTime();
        assertEquals(expected, alarms.getNextScheduledAlarm().triggerAtTime);
    }

    /** The services package is instrumented, so the service reads the time set on Robolectric's clock. */
    @Test
    @Config(instrumentedPackages = "com.ixdatix.HNScommunicator.mydiary.services")
    public void aMonthlyReminderOnThe31stKeepsItsDayAfterShortMonths() throws Exception {
        SimpleDateFormat alarm = new SimpleDateFormat("MM-dd-yyyy hh:mm aa", Locale.US);
        // Sets the clock partway through May, some months after the entry's first 31st.
        SystemClock.setCurrentTimeMillis(alarm.parse("05-10-2026 09:00 AM").getTime());
        data.insertCategory("Bills", "#ff2196f3", "#ff4caf50", "#ffff9800", 0);
        // A monthly entry first due on a 31st, at 08:00 AM.
        data.insertTaskDiary(Integer.parseInt(data.selectCategory("0").get(0).getCat_id()), "Rent", "08:00 AM", "08:30 AM",
                "Monthly", "01-31-2025 08:00 AM", "", "01-31-2025", "2025-01-31", "00 h 30 m");
        Robolectric.buildService(EventDatesForAlarmService.class).create().startCommand(0, 1);

        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        // The expected alarm is the 31st of the current month. Stepping one month at a time with
        // Calendar.add from a 31st would clamp to the 28th in February and then stay on the 28th.
        assertEquals(alarm.parse("05-31-2026 08:00 AM").getTime(), alarms.getNextScheduledAlarm().triggerAtTime);
    }
}

/*
 * Checks the diary's call-time reminders by sending phone-state and outgoing-call broadcasts to
 * the app and then reading the dialogs, notifications and activity starts that follow. Entries are
 * seeded as phonebook tasks tied to a contact stored with insertContact. A RoboCursor on the
 * content resolver answers the phone-contacts lookup for NUMBER, so the test can show what happens
 * with and without a match. The static Webservice.overlayList is cleared before each test, and
 * overlayTitle is set by dialing from the diary, so outgoing calls show an overlay only after a
 * diary dial.
 */
package com.ixdatix.HNScommunicator.mydiary.Receiver;

import static com.ixdatix.HNScommunicator.TestSupport.idleUntil;
import static com.ixdatix.HNScommunicator.TestSupport.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.support.v7.widget.RecyclerView;
import android.telephony.TelephonyManager;
import android.widget.TextView;

import com.ixdatix.HNScommunicator.R;
import com.ixdatix.HNScommunicator.mydiary.activity.AddDiaryTaskActivity;
import com.ixdatix.HNScommunicator.mydiary.activity.HomeDiaryActivity;
import com.ixdatix.HNScommunicator.mydiary.database.DataHelperDiary;
import com.ixdatix.action.Webservice;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Arrays;
import java.util.Calendar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowDialog;

/**
 * Call-time reminders from the phone's broadcasts: the caller's entries of today in an overlay,
 * the "Add New Task" notification that opens a new phonebook entry, and the outgoing-call overlay
 * of a phonebook entry whose contact is called from the diary.
 */
@RunWith(RobolectricTestRunner.class)
public class CallReminderTest {

    /**
     * Used both as the stored contact's number and as the caller's number in every broadcast.
     */
    private static final String NUMBER = "9824011111";
    private Context app;
    private DataHelperDiary data;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        data = new DataHelperDiary(app);
        // overlayList is static, so a list left by an earlier test would carry over without this.
        Webservice.overlayList = null;
    }

    private static String day(int offset) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_YEAR, offset);
        return new SimpleDateFormat("MM-dd-yyyy").format(c.getTime());
    }

    /** A phonebook entry for the stored contact on the day {@code offset} days from today. */
    private void entry(int kId, String title, int offset) throws Exception {
        String date = day(offset);
        // Converts the MM-dd-yyyy day into the yyyy-MM-dd sort date stored with the entry.
        String sortDate = new SimpleDateFormat("yyyy-MM-dd").format(new SimpleDateFormat("MM-dd-yyyy").parse(date));
        // The alarm string is empty, and the notes are "notes of " plus the title, which the
        // outgoing overlay shows.
        data.insertTaskPhonebook(1, kId, title, "10:00 AM", "11:00 AM", "Never", "", "notes of " + title,
                date, sortDate, "01 h 00 m");
    }

    /** The phone's contacts know NUMBER as device contact 42. */
    private void deviceContact() {
        RoboCursor cursor = new RoboCursor();
        // One row with _ID "42", the same device id passed to insertContact in the tests.
        cursor.setColumnNames(Arrays.asList(ContactsContract.PhoneLookup._ID));
        cursor.setResults(new Object[][]{{"42"}});
        // Uri.encode escapes the number as a path segment. The lookup finds the caller only when
        // the app queries this same URI.
        Uri lookup = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(NUMBER));
        shadowOf(app.getContentResolver()).setCursor(lookup, cursor);
    }

    private void phoneState(String state, String number) throws InterruptedException {
        // The number goes in EXTRA_INCOMING_NUMBER, and the state is one of the TelephonyManager
        // EXTRA_STATE values.
        app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                .putExtra(TelephonyManager.EXTRA_STATE, state)
                .putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, number));
        idleUntil(() -> true);
    }

    @Test
    public void aRingingStoredContactShowsTodaysEntriesAndOffersANewOne() throws Exception {
        data.insertCategory("Calls", "#ff2196f3", "#ff4caf50", "#ffff9800", 0);
        int kId = data.insertContact("Ravi Mehta", NUMBER, "42");
        entry(kId, "Return the lab notes", 0);
        entry(kId, "Ask about the seminar", 0);
        // This entry is tomorrow's, so the overlay must not list it.
        entry(kId, "Tomorrow's call", 1);
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

        phoneState(TelephonyManager.EXTRA_STATE_RINGING, NUMBER);
        // The contact is stored in the diary, but with no phone lookup match, ringing gives
        // neither an overlay nor a notification.
        assertNull("a caller missing from the phone's contacts", ShadowDialog.getLatestDialog());
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());

        deviceContact();
        phoneState(TelephonyManager.EXTRA_STATE_RINGING, NUMBER);
        Dialog overlay = ShadowDialog.getLatestDialog();
        assertTrue(overlay.isShowing());
        // Registered again before the second broadcast, so that lookup gets a cursor that has not
        // been read yet.
        deviceContact();
        phoneState(TelephonyManager.EXTRA_STATE_OFFHOOK, NUMBER);
        // Answering after ringing keeps the overlay opened at ringing and does not build another.
        assertSame("answering opens no second overlay", overlay, ShadowDialog.getLatestDialog());
        assertEquals("Ravi Mehta", ((TextView) overlay.findViewById(R.id.tvTitle)).getText().toString());
        RecyclerView tasks = (RecyclerView) overlay.findViewById(R.id.taskData);
        // Two of the three entries are listed: the two for today, and not tomorrow's.
        assertEquals(2, tasks.getAdapter().getItemCount());
        // The two titles are joined and checked by contains, so the test does not depend on their
        // order.
        String titles = ((TextView) row(tasks, 0).findViewById(R.id.tvTitle)).getText() + "|"
                + ((TextView) row(tasks, 1).findViewById(R.id.tvTitle)).getText();
        assertTrue(titles, titles.contains("Return the lab notes") && titles.contains("Ask about the seminar"));
        overlay.findViewById(R.id.tvclose).performClick();
        assertFalse(overlay.isShowing());

        // The offer is posted with id 1 and is read only after the overlay is closed.
        Notification offer = shadowOf(notifications).getNotification(1);
        assertEquals("Add New Task", shadowOf(offer).getContentTitle().toString());
        assertEquals("Ravi Mehta", shadowOf(offer).getContentText().toString());
        // The pending intent opens AddDiaryTaskActivity with the contact's k_id and today's date,
        // and the offer is removed.
        offer.contentIntent.send();
        idleUntil(() -> true);
        Intent add = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AddDiaryTaskActivity.class.getName(), add.getComponent().getClassName());
        assertEquals(String.valueOf(kId), add.getStringExtra("k_id"));
        assertEquals(day(0), add.getStringExtra("date"));
        assertNull(shadowOf(notifications).getNotification(1));
        AddDiaryTaskActivity form = Robolectric.buildActivity(AddDiaryTaskActivity.class, add).setup().get();
        // The form shows the contact's name and number on two lines.
        assertEquals("Ravi Mehta\n" + NUMBER, ((TextView) form.findViewById(R.id.tvContact)).getText().toString());
    }

    @Test
    public void callingAPhonebookEntrysContactShowsItOnTheOutgoingCall() throws Exception {
        // Sent before any dial from the diary, this call shows no overlay.
        Intent outgoing = new Intent(Intent.ACTION_NEW_OUTGOING_CALL).putExtra(Intent.EXTRA_PHONE_NUMBER, NUMBER);
        app.sendBroadcast(outgoing);
        // Runs main-looper work due within two seconds, so a delayed overlay would have appeared
        // by the check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(ShadowDialog.getLatestDialog());

        data.insertCategory("Calls", "#ff2196f3", "#ff4caf50", "#ffff9800", 0);
        entry(data.insertContact("Ravi Mehta", NUMBER, "42"), "Lab notes", 0);
        HomeDiaryActivity diary = Robolectric.buildActivity(HomeDiaryActivity.class).setup().get();
        // Switches the home list to phonebook entries, whose rows have a call icon.
        diary.findViewById(R.id.frmMyPhonebook).performClick();
        row((RecyclerView) diary.findViewById(R.id.rvTasks), 0).findViewById(R.id.ivCall).performClick();
        Intent dial = shadowOf(diary).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + NUMBER, dial.getDataString());
        // Dialing from a row stores the contact's name in the static overlayTitle, and the next
        // outgoing call relies on it.
        assertEquals("Ravi Mehta", Webservice.overlayTitle);

        // The same broadcast now opens an overlay showing the entry's title and notes.
        app.sendBroadcast(outgoing);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Dialog overlay = ShadowDialog.getLatestDialog();
        assertTrue(overlay.isShowing());
        assertEquals("Lab notes", ((TextView) overlay.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("notes of Lab notes", ((TextView) overlay.findViewById(R.id.tvDes1)).getText().toString());
        overlay.findViewById(R.id.tvclose).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(overlay.isShowing());
        // Closing the overlay empties overlayList and sets overlayTitle to an empty string, ready
        // for the next call.
        assertTrue(Webservice.overlayList.isEmpty());
        assertEquals("", Webservice.overlayTitle);
    }
}

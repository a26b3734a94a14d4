/*
 * Robolectric tests drive the main screen's event and feedback tabs, the staff form for posting
 * management talk and the results screen through their views, against a BackendServer that setUp
 * starts before each test and tearDown stops. Each test opens a screen with TestSupport.mainOnTab
 * or started, finds the fragment whose view the pager built with shown, then taps views and waits
 * with idleUntil until asynchronous loads have filled a RecyclerView. It checks both what the
 * views show and the rows the server's store now holds, and it seeds or removes store rows to set
 * up a case. Where Robolectric plays no gesture, popup or release animation, the helpers pullDown,
 * menu and pick call the registered listener directly. The nested Gallery provider answers one
 * JPEG file path so that the image pick in the staff form resolves to a real file.
 */
package com.ixdatix.HNScommunicator.fragment;

import static com.ixdatix.HNScommunicator.TestSupport.idleUntil;
import static com.ixdatix.HNScommunicator.TestSupport.row;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListPopupWindow;
import android.widget.PopupMenu;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ixdatix.HNScommunicator.AllMainActivity;
import com.ixdatix.HNScommunicator.FeedbackActivity;
import com.ixdatix.HNScommunicator.R;
import com.ixdatix.HNScommunicator.ResultActivity;
import com.ixdatix.HNScommunicator.SearchActivity;
import com.ixdatix.HNScommunicator.TestSupport;
import com.ixdatix.action.Webservice;
import com.ixdatix.backend.BackendServer;
import com.ixdatix.bean.EmployeeBean;
import com.ixdatix.bean.ResultBean;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * The Event and Feedback tabs of the main screen, management talk posted by staff and the
 * results screen, driven through the screens against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class EventsFeedbackResultsTest {

    /**
     * Tab positions passed to TestSupport.mainOnTab: the shown helper finds EventFragment on
     * position 4 and TalkFragment on position 5, and one test compares EVENT_TAB with the
     * TabLayout's selected position.
     */
    private static final int EVENT_TAB = 4;
    private static final int FEEDBACK_TAB = 5;

    /**
     * Each test gets its own server, so each one starts with the seeded tables; tests read and
     * seed them through store() and replace one SOAP operation's reply through soap(...).
     */
    private BackendServer server;
    private Context app;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startBackend();
        app = RuntimeEnvironment.getApplication();
        // These Webservice flags are static and survive from one test to the next in the same JVM,
        // so each test starts with both at 0; aSearchResultOpensThatOneEvent later checks that
        // global_search ends at 0 again.
        Webservice.global_search = 0;
        Webservice.open_dialog = 0;
        // Called here and again in tearDown, so whatever it clears is reset on both sides of every
        // test.
        TestSupport.forgetFileProviderRoots();
    }

    @After
    public void tearDown() {
        server.stop();
        TestSupport.forgetFileProviderRoots();
    }

    private static String s(JsonObject row, String key) {
        // Gives null when the key is absent or holds JSON null, so an assertion sees null instead
        // of getAsString throwing; any other primitive comes back in its string form.
        return row.has(key) && !row.get(key).isJsonNull() ? row.get(key).getAsString() : null;
    }

    private static void idle() {
        // Runs the tasks queued on the main looper so far; the spinner and dropdown helpers call
        // it so their listeners and layout run before the test reads a view.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The fragment of that class whose view the activity's pager has built. */
    private static <F extends Fragment> F shown(FragmentActivity activity, Class<F> type) {
        // Fragments of that class with no view yet are skipped, and classes are compared exactly,
        // so a subclass never matches; the first match in the manager's order wins.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type == f.getClass() && f.getView() != null) {
                return type.cast(f);
            }
        }
        // Fails with the fragment's name instead of a NullPointerException later on.
        throw new AssertionError(type.getSimpleName() + " is not shown");
    }

    /** The screen that {@code from} started last, built from the intent it was started with. */
    private static <T extends Activity> T started(Activity from, Class<T> type) {
        // getNextStartedActivity takes the intent off the shadow's queue, so a second call sees
        // the start after it; checking the component first makes a wrong target fail with both
        // class names.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // Building from that same intent hands its extras to the new screen, and setup() runs
        // create, start and resume, so its views exist on return.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static int count(RecyclerView list) {
        // A list with no adapter yet counts as empty, so idleUntil can poll a list before its
        // first load has attached one.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    private static String text(RecyclerView list, int position, int id) {
        // The position is the adapter position, resolved to a row view by TestSupport.row.
        return ((TextView) row(list, position).findViewById(id)).getText().toString();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The stand-in's record of the user's interest in the event (none or one row). */
    private List<JsonObject> interest(String eventId, String userId) {
        // Keeps only the rows of this user for the event; each row is read with get("user_id"), so
        // every row in the table must carry a user_id.
        List<JsonObject> rows = server.store().where("event_interest", "event_id", eventId);
        rows.removeIf(r -> !r.get("user_id").getAsString().equals(userId));
        return rows;
    }

    // ---- Event tab ----

    @Test
    public void eventsAreListedInterestIsMarkedCountedAndListedAndPullRefreshes() throws Exception {
        // Signed in as user "1". Rows come newest first: the interest checks below tie row 0 to
        // event "3", row 1 to event "2" and row 2 to event "1".
        AllMainActivity main = TestSupport.mainOnTab(server, "1", EVENT_TAB);
        View tab = shown(main, EventFragment.class).getView();
        RecyclerView list = tab.findViewById(R.id.rcvEvent);
        idleUntil(() -> count(list) == 3);
        assertEquals("Blood Donation Camp", text(list, 0, R.id.tvTitle));
        assertEquals("Uploaded By : Prof. Kiran Shah", text(list, 0, R.id.tvCreate));
        assertEquals("Annual Sports Day", text(list, 1, R.id.tvTitle));
        assertEquals("2", text(list, 1, R.id.tvInter));
        // Row 1 already offers "not interested", which means user 1 is among its two interested
        // users; that is why the tap further down lowers the count from 2 to 1.
        assertEquals(View.VISIBLE, row(list, 1).findViewById(R.id.tvNotIntersted).getVisibility());

        // Nobody is interested in the newest event yet: its count opens no list.
        row(list, 0).findViewById(R.id.tvInter).performClick();
        assertEquals("No data available", ShadowToast.getTextOfLatestToast());

        // A tap marks interest, the count rises and the interested list shows the user.
        row(list, 0).findViewById(R.id.tvIntersted).performClick();
        // The row's count changes at once, before the server answers, so the store is then polled
        // until the event_interest row for event 3 and user 1 exists.
        assertEquals("1", text(list, 0, R.id.tvInter));
        idleUntil(() -> interest("3", "1").size() == 1);
        assertEquals(1, interest("3", "1").size());
        // Tapping the count opens the cvLike panel inside the same tab, not a new screen, and its
        // rcGoing list fills from the server.
        row(list, 0).findViewById(R.id.tvInterT).performClick();
        RecyclerView going = tab.findViewById(R.id.rcGoing);
        idleUntil(() -> count(going) == 1);
        assertEquals(View.VISIBLE, tab.findViewById(R.id.cvLike).getVisibility());
        assertEquals("Asha Patel", text(going, 0, R.id.tvName));
        tab.findViewById(R.id.cvClocse).performClick();
        assertEquals(View.GONE, tab.findViewById(R.id.cvLike).getVisibility());

        // A double tap on the picture marks interest; a single one does nothing.
        View picture = row(list, 2).findViewById(R.id.ivEventLogo);
        // Only the second of two clicks in a row counts as the double tap: the count reads 1 after
        // the first click, as it was before, and 2 after the second.
        picture.performClick();
        assertEquals("1", text(list, 2, R.id.tvInter));
        picture.performClick();
        assertEquals("2", text(list, 2, R.id.tvInter));
        idleUntil(() -> interest("1", "1").size() == 1);
        assertEquals(1, interest("1", "1").size());

        // Not interested any more: the count falls and the stand-in forgets the interest.
        row(list, 1).findViewById(R.id.tvNotIntersted).performClick();
        // The user's own interest is taken away: 2 becomes 1, and the "interested" button takes
        // the row's place again.
        assertEquals("1", text(list, 1, R.id.tvInter));
        assertEquals(View.VISIBLE, row(list, 1).findViewById(R.id.tvIntersted).getVisibility());
        idleUntil(() -> interest("2", "1").isEmpty());
        assertTrue(interest("2", "1").isEmpty());

        // Pulling the list down reloads it from the server.
        JsonObject event = new JsonObject();
        event.addProperty("college_id", "1");
        event.addProperty("emp_id", "6");
        event.addProperty("event_name", "Quiz Night");
        event.addProperty("desc", "Teams of three in the library.");
        event.addProperty("event_date", "01-03-2025");
        server.store().insert("event", "event_id", event);
        pullDown(tab.findViewById(R.id.swipe_container));
        // The new event is the newest, so it takes position 0, and the event from row 0 moves to
        // position 1 with the count of 1 marked earlier.
        idleUntil(() -> count(list) == 4);
        assertEquals("Quiz Night", text(list, 0, R.id.tvTitle));
        assertEquals("Uploaded By : Dr. Meena Desai", text(list, 0, R.id.tvCreate));
        assertEquals("1", text(list, 1, R.id.tvInter));
    }

    /**
     * A pull on the list: what SwipeRefreshLayout calls when a finger drags the list down far
     * enough and lets go (the release animation that calls it does not run without drawing).
     */
    private static void pullDown(SwipeRefreshLayout layout) {
        // The private field name mListener ties this helper to the support library's
        // SwipeRefreshLayout; getField fails if that field does not exist.
        SwipeRefreshLayout.OnRefreshListener listener = ReflectionHelpers.getField(layout, "mListener");
        listener.onRefresh();
    }

    @Test
    public void aSearchResultOpensThatOneEvent() throws Exception {
        // Opens on tab 0 so that the switch to the event tab after the search can be checked.
        AllMainActivity main = TestSupport.mainOnTab(server, "1", 0);
        main.findViewById(R.id.IvSearch).performClick();
        // The request's intent builds SearchActivity and is later given back with the result, so
        // main sees the request code it used.
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, request.intent).setup().get();
        ((EditText) search.findViewById(R.id.etSearch)).setText("blood");
        search.findViewById(R.id.ivPSearch).performClick();
        RecyclerView hits = search.findViewById(R.id.RvSearch);
        idleUntil(() -> count(hits) > 0);
        // Tapping the first hit sets the search screen's result intent, which is read from the
        // shadow; its action extra names the kind of item picked.
        row(hits, 0).performClick();
        Intent picked = shadowOf(search).getResultIntent();
        assertEquals("event", picked.getStringExtra("action"));

        // receiveResult calls main's onActivityResult; main then selects the event tab, and that
        // tab loads only the picked event, so the list holds one row.
        shadowOf(main).receiveResult(request.intent, Activity.RESULT_OK, picked);
        RecyclerView list = shown(main, EventFragment.class).getView().findViewById(R.id.rcvEvent);
        idleUntil(() -> count(list) == 1);
        assertEquals(EVENT_TAB, ((TabLayout) main.findViewById(R.id.tabs)).getSelectedTabPosition());
        assertEquals(1, count(list));
        assertEquals("Blood Donation Camp", text(list, 0, R.id.tvTitle));
        // The static search flag ends at 0 after the filtered load.
        assertEquals(0, Webservice.global_search);
    }

    // ---- Feedback tab ----

    @Test
    public void feedbackTabShowsManagementTalkAndSendsFeedbackToAChosenProfessor() throws Exception {
        // User "1" has no right to post talk; staff user "2" sees lnrFaculty in the staff test
        // further down. The talk list holds two seeded posts.
        AllMainActivity main = TestSupport.mainOnTab(server, "1", FEEDBACK_TAB);
        View tab = shown(main, TalkFragment.class).getView();
        RecyclerView talk = tab.findViewById(R.id.rvData);
        idleUntil(() -> count(talk) == 2);
        assertEquals("New computer lab", text(talk, 0, R.id.tvTitle));
        // Only staff allowed to add talk are offered to post it.
        assertEquals(View.GONE, tab.findViewById(R.id.lnrFaculty).getVisibility());

        // Switches the tab to the user's own feedback, with two seeded rows.
        RecyclerView mine = myFeedback(tab);
        assertEquals(View.VISIBLE, tab.findViewById(R.id.lnrmy).getVisibility());
        assertEquals("Please share the chemistry notes for unit 3.", text(mine, 0, R.id.tvFeedback));

        // ivAdd opens the lnrFeed form inside the tab.
        tab.findViewById(R.id.ivAdd).performClick();
        assertEquals(View.VISIBLE, tab.findViewById(R.id.lnrFeed).getVisibility());
        EditText feed = tab.findViewById(R.id.etFeed);
        feed.setText("Lab hours please");
        // The professor is checked before the text: with text present and no professor picked,
        // only the toast appears; its text is compared exactly as the screen shows it.
        tab.findViewById(R.id.tvOk).performClick();
        assertEquals("Selecet professor", ShadowToast.getTextOfLatestToast());
        chooseProfessor(tab, "Dr. Meena Desai");
        feed.setText("");
        tab.findViewById(R.id.tvOk).performClick();
        // With a professor chosen, empty text gives an error on the field, and the store still
        // holds only user 1's two seeded rows, so nothing was sent.
        assertEquals("Enter feedback", String.valueOf(feed.getError()));
        assertEquals(2, server.store().where("feedback", "user_id", "1").size());

        feed.setText("Could the chemistry lab stay open on Saturdays?");
        // A valid send inserts one row whose emp_id is the chosen professor's, closes the form and
        // reloads the list, with the new row at position 0.
        tab.findViewById(R.id.tvOk).performClick();
        idleUntil(() -> count(mine) == 3);
        assertEquals("Feedback sent", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, tab.findViewById(R.id.lnrFeed).getVisibility());
        assertEquals("Could the chemistry lab stay open on Saturdays?", text(mine, 0, R.id.tvFeedback));
        List<JsonObject> sent = server.store().where("feedback", "feedback", "Could the chemistry lab stay open on Saturdays?");
        assertEquals(1, sent.size());
        assertEquals("1", s(sent.get(0), "user_id"));
        assertEquals("6", s(sent.get(0), "emp_id"));
    }

    /** The signed-in user's own feedback on the Feedback tab, once its two rows are loaded. */
    private static RecyclerView myFeedback(View tab) throws InterruptedException {
        // Clicking lnrComplete shows rvSData; the wait is for the two rows seeded for user 1.
        tab.findViewById(R.id.lnrComplete).performClick();
        RecyclerView mine = tab.findViewById(R.id.rvSData);
        idleUntil(() -> count(mine) == 2);
        return mine;
    }

    /** Deletes the first row of the user's feedback through its menu, answering Yes. */
    private static void delete(RecyclerView mine) {
        // The delete item shows a confirmation dialog right away; getLatestAlertDialog picks up
        // that dialog, and its positive button confirms.
        menu(row(mine, 0).findViewById(R.id.ivDel), R.id.delete);
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void feedbackAddedAfterACancelledEditIsSentAsNewFeedback() throws Exception {
        // Opening an edit fills the form in edit mode, and cancelling must leave that mode: the
        // button reads "Send" again, and the new text must be inserted, not written over row 0.
        AllMainActivity main = TestSupport.mainOnTab(server, "1", FEEDBACK_TAB);
        View tab = shown(main, TalkFragment.class).getView();
        RecyclerView mine = myFeedback(tab);
        menu(row(mine, 0).findViewById(R.id.ivDel), R.id.edit);
        tab.findViewById(R.id.tvCancel).performClick();

        tab.findViewById(R.id.ivAdd).performClick();
        assertEquals("Send", text(tab, R.id.tvOk));
        chooseProfessor(tab, "Dr. Meena Desai");
        ((EditText) tab.findViewById(R.id.etFeed)).setText("Could the library open on Sundays?");
        tab.findViewById(R.id.tvOk).performClick();
        idleUntil(() -> count(mine) == 3);
        assertEquals("Feedback sent", ShadowToast.getTextOfLatestToast());
        assertEquals("Could the library open on Sundays?", text(mine, 0, R.id.tvFeedback));
        // f_id "2" is row 0 of user 1's list, the row the cancelled edit was opened on; its
        // unchanged text shows that the send created a new row.
        assertEquals("Please share the chemistry notes for unit 3.", s(server.store().where("feedback", "f_id", "2").get(0), "feedback"));
    }

    /** Picks the professor by name in the feedback form's spinner. */
    private static void chooseProfessor(View tab, String name) throws Exception {
        Spinner spinner = tab.findViewById(R.id.spEmployee);
        // The professors come from the server, so the adapter is only set once they have loaded.
        idleUntil(() -> spinner.getAdapter() != null);
        for (int i = 0; i < spinner.getAdapter().getCount(); i++) {
            // Items are EmployeeBean and are matched by name; after setSelection, idle lets the
            // spinner's selection listener run before the caller goes on.
            if (name.equals(((EmployeeBean) spinner.getAdapter().getItem(i)).getName())) {
                spinner.setSelection(i);
                idle();
                return;
            }
        }
        throw new AssertionError(name + " is not offered");
    }

    /** Opens a feedback row's popup menu and picks an item of it. */
    private static void menu(View anchor, int item) {
        // The popup is never drawn; the shadow hands back the listener that the row's click
        // registered, and that listener is called with the item found by id.
        anchor.performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(item));
    }

    @Test
    public void myFeedbackIsEditedRefedDeletedAndShared() throws Exception {
        AllMainActivity main = TestSupport.mainOnTab(server, "1", FEEDBACK_TAB);
        View tab = shown(main, TalkFragment.class).getView();
        RecyclerView mine = myFeedback(tab);
        EditText feed = tab.findViewById(R.id.etFeed);
        Spinner spinner = tab.findViewById(R.id.spEmployee);
        // The wait is for the professors to load, so that the edit below can preselect one in the
        // spinner.
        idleUntil(() -> spinner.getAdapter() != null);

        // Feedback the professor already attempted can't be edited.
        menu(row(mine, 1).findViewById(R.id.ivDel), R.id.edit);
        // Row 1's professor has already attempted it, so picking edit only shows a toast and the
        // form stays hidden.
        assertEquals("Your talk is attempted", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, tab.findViewById(R.id.lnrFeed).getVisibility());

        menu(row(mine, 0).findViewById(R.id.ivDel), R.id.edit);
        assertEquals(View.VISIBLE, tab.findViewById(R.id.lnrFeed).getVisibility());
        assertEquals("Please share the chemistry notes for unit 3.", feed.getText().toString());
        // In edit mode the button reads "EDIT", and the spinner is preset to the professor the
        // feedback was sent to.
        assertEquals("EDIT", text(tab, R.id.tvOk));
        assertEquals("Dr. Meena Desai", ((EmployeeBean) spinner.getSelectedItem()).getName());
        feed.setText("Please share the chemistry notes for units 3 and 4.");
        tab.findViewById(R.id.tvOk).performClick();
        idleUntil(() -> text(mine, 0, R.id.tvFeedback).endsWith("units 3 and 4."));
        assertEquals("Feedback edit", ShadowToast.getTextOfLatestToast());
        JsonObject edited = server.store().where("feedback", "f_id", "2").get(0);
        assertEquals("Please share the chemistry notes for units 3 and 4.", s(edited, "feedback"));
        // The edit leaves up_status at "1" in the store, and the refeed below brings it back to
        // "0".
        assertEquals("1", s(edited, "up_status"));

        menu(row(mine, 0).findViewById(R.id.ivDel), R.id.refeed);
        // Refeed resends the same text; only up_status changes, so the test polls the store, since
        // the list does not show that field.
        assertEquals("REFEED", text(tab, R.id.tvOk));
        tab.findViewById(R.id.tvOk).performClick();
        idleUntil(() -> "0".equals(s(server.store().where("feedback", "f_id", "2").get(0), "up_status")));
        assertEquals("0", s(server.store().where("feedback", "f_id", "2").get(0), "up_status"));

        // Share: the college's staff are listed and the chosen one gets a mail with the text.
        row(mine, 0).findViewById(R.id.ivShare).performClick();
        // The share panel cvEmp lists the college's three staff, loaded from the server.
        RecyclerView staff = tab.findViewById(R.id.rvEmpList);
        idleUntil(() -> count(staff) == 3);
        assertEquals(View.VISIBLE, tab.findViewById(R.id.cvEmp).getVisibility());
        assertEquals("Prof. Kiran Shah", text(staff, 0, R.id.tvName));
        row(staff, 0).performClick();
        // The started activity is a chooser; the mail intent sits in its EXTRA_INTENT, addressed
        // by a mailto URI to the staff member tapped and carrying the edited text.
        Intent chooser = shadowOf(main).getNextStartedActivity();
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:kiran@college.example", mail.getDataString());
        assertEquals("Please share the chemistry notes for units 3 and 4.", mail.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(View.GONE, tab.findViewById(R.id.cvEmp).getVisibility());

        // Deletes row 0, which is f_id "2"; the list reloads to the one row left and the store no
        // longer has that row.
        delete(mine);
        String left = "Could the physics practicals be moved to the morning batch?";
        idleUntil(() -> count(mine) == 1 && text(mine, 0, R.id.tvFeedback).equals(left));
        assertEquals("Feedback deleted", ShadowToast.getTextOfLatestToast());
        assertTrue(server.store().where("feedback", "f_id", "2").isEmpty());
        assertEquals(1, count(mine));
        assertEquals(left, text(mine, 0, R.id.tvFeedback));
    }

    @Test
    public void eachDeletedFeedbackLeavesTheListWhenItsReloadFails() throws Exception {
        AllMainActivity main = TestSupport.mainOnTab(server, "1", FEEDBACK_TAB);
        View tab = shown(main, TalkFragment.class).getView();
        RecyclerView mine = myFeedback(tab);
        // From here on every load of the user's list gets answer "0" with no rows, which the test
        // treats as a failed reload; the deletes still reach the store.
        server.soap(BackendServer.SERVICE, "display_user_wise_feedback", params -> BackendServer.answer("0", new ArrayList<>()));

        delete(mine);
        // Even with the reload failing, the deleted row must leave the list: 2 becomes 1 and then
        // 0, and user 1 ends with no feedback in the store.
        idleUntil(() -> count(mine) == 1);
        assertEquals("Could the physics practicals be moved to the morning batch?", text(mine, 0, R.id.tvFeedback));

        delete(mine);
        idleUntil(() -> count(mine) == 0);
        assertTrue(server.store().where("feedback", "user_id", "1").isEmpty());
        assertEquals(0, count(mine));
    }

    // ---- Management talk posted by staff ----

    @Test
    public void staffPostTalkWithAnImageEditItAndTheManagementListShowsIt() throws Exception {
        // User "2" may post talk, so lnrFaculty is shown; tapping it starts FeedbackActivity,
        // whose TrusteeFragment lists this user's two posts.
        AllMainActivity main = TestSupport.mainOnTab(server, "2", FEEDBACK_TAB);
        View tab = shown(main, TalkFragment.class).getView();
        assertEquals(View.VISIBLE, tab.findViewById(R.id.lnrFaculty).getVisibility());
        tab.findViewById(R.id.lnrFaculty).performClick();
        FeedbackActivity feedback = started(main, FeedbackActivity.class);
        View form = shown(feedback, TrusteeFragment.class).getView();
        RecyclerView own = form.findViewById(R.id.rvData);
        idleUntil(() -> count(own) == 2);
        assertEquals(View.VISIBLE, form.findViewById(R.id.ivAdd).getVisibility());

        form.findViewById(R.id.ivAdd).performClick();
        assertEquals(View.VISIBLE, form.findViewById(R.id.lnrFeed).getVisibility());
        ((EditText) form.findViewById(R.id.etFeed)).setText("No title yet.");
        form.findViewById(R.id.tvOk).performClick();
        // Saving with a description but no title sets an error on etTitel, and trustee_feedback
        // still holds its two seeded rows.
        assertEquals("Enter title", String.valueOf(((EditText) form.findViewById(R.id.etTitel)).getError()));
        assertEquals(2, server.store().all("trustee_feedback").size());
        ((EditText) form.findViewById(R.id.etTitel)).setText("Exam timetable");
        ((EditText) form.findViewById(R.id.etFeed)).setText("The semester exams start on 2 April.");
        // The form's image field; the rows above it have pictures of the same id.
        View panel = form.findViewById(R.id.lnrFeed);
        // The rows above also hold views with id ivImage, so the lookup starts from the lnrFeed
        // panel to reach the form's own field.
        panel.findViewById(R.id.ivImage).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(feedback).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // The ACTION_PICK result carries a content URI that Gallery answers; the form reads it as
        // a file and shows a .jpg name in the image field.
        shadowOf(feedback).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picture()));
        String imageName = text(panel, R.id.ivImage);
        assertTrue(imageName, imageName.endsWith(".jpg"));
        form.findViewById(R.id.tvOk).performClick();
        idleUntil(() -> count(own) == 3);
        assertEquals("Exam timetable", text(own, 0, R.id.tvTitle));
        JsonObject posted = server.store().where("trustee_feedback", "title", "Exam timetable").get(0);
        // The store records the post's creator as "5" for user "2".
        assertEquals("5", s(posted, "create_by"));
        assertEquals("The semester exams start on 2 April.", s(posted, "desc"));
        assertEquals(imageName, s(posted, "image_name"));
        File sent = new File(Webservice.createFolders(feedback, "i"), imageName);
        // The copy saved under createFolders(feedback, "i") with the shown name must match the
        // uploaded base64 byte for byte.
        assertArrayEquals(Files.readAllBytes(sent.toPath()), Base64.decode(s(posted, "base64"), Base64.DEFAULT));

        // The edit icon on row 0 fills the form with that post; saving updates the same f_id, sets
        // modify_by and keeps the image name when no new image was picked.
        row(own, 0).findViewById(R.id.ivEdit).performClick();
        EditText title = form.findViewById(R.id.etTitel);
        assertEquals("Exam timetable", title.getText().toString());
        title.setText("Exam timetable (revised)");
        form.findViewById(R.id.tvOk).performClick();
        idleUntil(() -> text(own, 0, R.id.tvTitle).equals("Exam timetable (revised)"));
        assertEquals("Feedback updated", ShadowToast.getTextOfLatestToast());
        JsonObject edited = server.store().where("trustee_feedback", "f_id", s(posted, "f_id")).get(0);
        assertEquals("Exam timetable (revised)", s(edited, "title"));
        assertEquals("5", s(edited, "modify_by"));
        assertEquals(imageName, s(edited, "image_name"));

        // Everyone's Feedback tab shows it in the management talk.
        RecyclerView talk = shown(TestSupport.mainOnTab(server, "1", FEEDBACK_TAB), TalkFragment.class).getView().findViewById(R.id.rvData);
        idleUntil(() -> count(talk) == 3);
        assertEquals("Exam timetable (revised)", text(talk, 0, R.id.tvTitle));
    }

    /** A photo in the gallery: a JPEG file behind a content URI that answers the DATA column. */
    private Uri picture() throws Exception {
        File file = new File(app.getCacheDir(), "gallery.jpg");
        // A real 64x48 JPEG is written so the screen has bytes to read and encode.
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Robolectric creates the Gallery instance itself, so the path reaches it through a static
        // field set before registration; the authority registered must match the host of the URI
        // returned.
        Gallery.path = file.getAbsolutePath();
        Robolectric.setupContentProvider(Gallery.class, "test.gallery");
        return Uri.parse("content://test.gallery/images/1");
    }

    /** The gallery's media provider: one picture, answered by its file path. */
    public static class Gallery extends ContentProvider {
        /**
         * Set by picture() before each registration; it is read on each query.
         */
        static String path;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Each query gets the DATA column with the one path, whatever the URI, projection or
            // selection, so any image URI under this authority resolves to that file.
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            cursor.addRow(new Object[]{path});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "image/jpeg";
        }

        /**
         * The write methods change nothing: insert gives no URI, and delete and update report zero
         * rows.
         */
        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    // ---- Results ----

    /** The results screen, opened from the side menu's "Result" entry. */
    private ResultActivity results() throws Exception {
        // User "1" on tab 0; started fails unless ResultActivity was the screen launched.
        AllMainActivity main = TestSupport.mainOnTab(server, "1", 0);
        main.findViewById(R.id.lnrtalk).performClick();
        return started(main, ResultActivity.class);
    }

    /** Opens the result-title dropdown and taps the row of that title, as a user would. */
    private static void pick(View tab, String title) throws Exception {
        AutoCompleteTextView box = tab.findViewById(R.id.etTypeRes);
        // Result titles come from the server; the dropdown is opened only once the adapter has at
        // least one.
        idleUntil(() -> box.getAdapter() != null && box.getAdapter().getCount() > 0);
        tab.findViewById(R.id.ivDropdown).performClick();
        assertTrue(box.isPopupShowing());
        // Idling lets the shown popup lay out its list before the item click.
        idle();
        for (int i = 0; i < box.getAdapter().getCount(); i++) {
            if (title.equals(((ResultBean) box.getAdapter().getItem(i)).getTitle())) {
                // Titles are matched on ResultBean; performItemClick on the private mPopup goes
                // the same way as a tap on that row, so the box takes the choice and the screen's
                // item listener runs.
                ListPopupWindow dropDown = ReflectionHelpers.getField(box, "mPopup");
                dropDown.performItemClick(i);
                return;
            }
        }
        throw new AssertionError(title + " is not offered");
    }

    @Test
    public void aCollegeResultPickedShowsMarksAndTotalAndIsSavedAndShared() throws Exception {
        ResultActivity screen = results();
        View tab = shown(screen, CollegeResultFragment.class).getView();
        tab.findViewById(R.id.tvSearch).performClick();
        // Searching before any exam is picked only shows a toast.
        assertEquals("Select exam", ShadowToast.getTextOfLatestToast());

        pick(tab, "Internal Test 1 - Sem 3");
        assertEquals("Internal Test 1 - Sem 3", text(tab, R.id.tvExam));
        tab.findViewById(R.id.tvSearch).performClick();
        RecyclerView marks = tab.findViewById(R.id.rvResult);
        idleUntil(() -> count(marks) == 3);
        assertEquals("Physics", text(marks, 0, R.id.tvSubject));
        assertEquals("18", text(marks, 0, R.id.tvMarks));
        // The total is compared as text with one decimal place.
        assertEquals("53.0", text(tab, R.id.tvTTotalM));
        assertEquals("ASHA PATEL", text(tab, R.id.tvName));
        assertEquals("ENR1001", text(tab, R.id.tvEnr));
        assertEquals(View.VISIBLE, tab.findViewById(R.id.lnrFooter).getVisibility());

        tab.findViewById(R.id.ivDownload).performClick();
        assertEquals("Result downloaded", ShadowToast.getTextOfLatestToast());
        // Only this download's file is expected in the folder; its name is College_RES_ followed
        // by digits.
        File[] saved = Webservice.createFolders(screen, "r").listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName(), saved[0].getName().matches("College_RES_\\d+\\.jpg"));
        assertJpeg(saved[0]);
        // The download then starts a chooser around a VIEW intent for image/jpeg, whose URI comes
        // from the app's provider authority.
        Intent view = shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("image/jpeg", view.getType());
        assertEquals("com.ixdatix.HNScommunicator.provider", view.getData().getAuthority());

        tab.findViewById(R.id.ivEvent).performClick();
        // Sharing starts a chooser around a SEND intent whose EXTRA_STREAM points to a .jpg file.
        Intent share = shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertNotNull(stream);
        assertTrue(stream.toString(), stream.getPath().endsWith(".jpg"));
    }

    @Test
    public void aUniversityResultShowsItsMarksTotalAndVerdict() throws Exception {
        ResultActivity screen = results();
        ((TabLayout) screen.findViewById(R.id.tabs)).getTabAt(1).select();
        // Idling after the tab change lets the pager build UniversityResultFragment's view before
        // shown looks for it.
        idle();
        View tab = shown(screen, UniversityResultFragment.class).getView();
        pick(tab, "University Exam Sem 1 - November 2023");
        tab.findViewById(R.id.tvSearch).performClick();
        RecyclerView marks = tab.findViewById(R.id.rvResult);
        idleUntil(() -> count(marks) == 4);
        assertEquals("English", text(marks, 3, R.id.tvSubject));
        assertEquals("200.0", text(tab, R.id.tvTTotalM));
        TextView verdict = tab.findViewById(R.id.tvTResult);
        assertEquals("Fail", verdict.getText().toString());
        // A failed verdict is shown in red.
        assertEquals(Color.RED, verdict.getCurrentTextColor());

        tab.findViewById(R.id.ivDownload).performClick();
        assertEquals("Result downloaded", ShadowToast.getTextOfLatestToast());
        File[] saved = Webservice.createFolders(screen, "r").listFiles();
        assertEquals(1, saved.length);
        assertJpeg(saved[0]);
    }

    @Test
    public void aResultSearchedAfterAnotherShowsOnlyItsOwnVerdictAndMarks() throws Exception {
        ResultActivity screen = results();
        View college = shown(screen, CollegeResultFragment.class).getView();
        pick(college, "Internal Test 1 - Sem 3");
        college.findViewById(R.id.tvSearch).performClick();
        RecyclerView marks = college.findViewById(R.id.rvResult);
        idleUntil(() -> count(marks) == 3);
        // No marks for the second test: its search finds nothing and the first test's go.
        server.store().delete("student_result", "result_id", "2");
        pick(college, "Internal Test 2 - Sem 3");
        college.findViewById(R.id.tvSearch).performClick();
        idleUntil(() -> "Result not found".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, count(marks));
        assertEquals(View.GONE, college.findViewById(R.id.lnrFooter).getVisibility());
        assertEquals(View.GONE, college.findViewById(R.id.ivDownload).getVisibility());

        // A passed exam searched after a failed one is not shown in red.
        ((TabLayout) screen.findViewById(R.id.tabs)).getTabAt(1).select();
        idle();
        View university = shown(screen, UniversityResultFragment.class).getView();
        TextView verdict = university.findViewById(R.id.tvTResult);
        pick(university, "University Exam Sem 1 - November 2023");
        university.findViewById(R.id.tvSearch).performClick();
        // The failed exam is searched first so that the verdict turns red; the passed exam that
        // follows must clear that colour, which is checked only as not red.
        idleUntil(() -> "Fail".equals(verdict.getText().toString()));
        pick(university, "University Exam Sem 2 - April 2024");
        university.findViewById(R.id.tvSearch).performClick();
        idleUntil(() -> "Pass".equals(verdict.getText().toString()));
        assertEquals("Pass", verdict.getText().toString());
        assertTrue(verdict.getCurrentTextColor() != Color.RED);
    }

    private static void assertJpeg(File file) throws Exception {
        byte[] bytes = Files.readAllBytes(file.toPath());
        // JPEG files begin with the start-of-image bytes FF D8; the length check keeps an empty or
        // one-byte file from failing with an index error.
        assertTrue(file.getName(), bytes.length > 2 && bytes[0] == (byte) 0xFF && bytes[1] == (byte) 0xD8);
    }
}

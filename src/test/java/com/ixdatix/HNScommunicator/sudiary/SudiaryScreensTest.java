/*
 * Exercises the university directory screens under Robolectric against a backend server started
 * before each test and stopped after it. A DBConnector on the same application context seeds and
 * reads the local cache. Tests build activities with launch, wait through idleUntil for list
 * counts or dialogs, and edit the server's store (insert, update, delete) to shape its replies.
 * They cover fetch-and-cache on launch, offline reads from the cache, search filtering, dialogs of
 * details by id, phone numbers split into a choice dialog, failure handling, and navigation from
 * the home tiles and the organizer list.
 */
package com.ixdatix.HNScommunicator.sudiary;

import static com.ixdatix.HNScommunicator.TestSupport.idleUntil;
import static com.ixdatix.HNScommunicator.TestSupport.row;
import static com.ixdatix.HNScommunicator.TestSupport.setOffline;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ixdatix.HNScommunicator.R;
import com.ixdatix.HNScommunicator.TestSupport;
import com.ixdatix.HNScommunicator.sudiary.activity.*;
import com.ixdatix.HNScommunicator.sudiary.adapter.PGStremAdapter;
import com.ixdatix.HNScommunicator.sudiary.bean.Finance;
import com.ixdatix.HNScommunicator.sudiary.bean.GovernmentDetail;
import com.ixdatix.HNScommunicator.sudiary.bean.SectionDetail;
import com.ixdatix.HNScommunicator.sudiary.bean.Universities;
import com.ixdatix.HNScommunicator.sudiary.bean.pgstreambean;
import com.ixdatix.HNScommunicator.sudiary.database.DBConnector;
import com.ixdatix.backend.BackendServer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * The university directory, screen by screen, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class SudiaryScreensTest {

    private BackendServer server;
    /**
     * Opened on the same application as the activities, so rows written here before a launch are
     * what the screens replace online or show offline, and rows the screens store can be read back
     * here.
     */
    private DBConnector database;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startBackend();
        database = new DBConnector(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * setup() runs the whole create, start and resume chain, so any fetch begun while the screen
     * starts is already under way when this returns.
     */
    private static <T extends Activity> T launch(Class<T> type) {
        return Robolectric.buildActivity(type).setup().get();
    }

    private static RecyclerView list(Activity activity) {
        return (RecyclerView) activity.findViewById(R.id.recyclerView1);
    }

    private static int count(RecyclerView list) {
        // The adapter may not be set until data arrives, so a missing adapter counts as zero rows
        // instead of throwing inside an idleUntil condition.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    private static RecyclerView dialogList(int id) {
        // Takes the newest dialog Robolectric saw and fails if it is no longer showing. Callers
        // therefore rely on the dialog they just opened being the latest one.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return (RecyclerView) dialog.findViewById(id);
    }

    @Test
    public void listFetchesAndCachesOnlineShowsCacheOfflineAndSearchNarrows() throws Exception {
        // The server has no row with id 99. After the online fetch the cache holds exactly the
        // server's four rows, not five, so the fetch replaces the cache instead of adding to it.
        Universities stale = new Universities();
        stale.setUniversity_id("99");
        stale.setUniversity_name("Stale University");
        database.addAllUniversityData(Arrays.asList(stale));

        UniversitiesActivity activity = launch(UniversitiesActivity.class);
        RecyclerView list = list(activity);
        idleUntil(() -> count(list) == 4);
        assertEquals(4, count(list));
        List<Universities> cached = database.getAllUniversityData();
        assertEquals(4, cached.size());
        // Checking the second row by name shows the reply's order is kept in the cache.
        assertEquals("Narmada Open University", cached.get(1).getUniversity_name());

        activity.findViewById(R.id.ivSearch).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.frmSrch).getVisibility());
        ((EditText) activity.findViewById(R.id.etSearch)).setText("narmada");
        idleUntil(() -> count(list) == 1);
        assertEquals(1, count(list));
        // Closing the search restores all four rows and hides the search frame again.
        activity.findViewById(R.id.etClose).performClick();
        idleUntil(() -> count(list) == 4);
        assertEquals(4, count(list));
        assertEquals(View.GONE, activity.findViewById(R.id.frmSrch).getVisibility());

        setOffline();
        // A new launch offline shows the four rows cached by the first launch, together with the
        // connection toast.
        RecyclerView offline = list(launch(UniversitiesActivity.class));
        assertEquals(4, count(offline));
        assertEquals("Please check your internet connection", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withNothingCachedAFailedOrOfflineLoadStopsTheSpinner() throws Exception {
        // With the server stopped and nothing cached, the request fails. The error path must hide
        // the progress bar and show the retry toast.
        server.stop();
        UniversitiesActivity failed = launch(UniversitiesActivity.class);
        View spinner = failed.findViewById(R.id.progressBar1);
        idleUntil(() -> spinner.getVisibility() == View.GONE);
        assertEquals(View.GONE, spinner.getVisibility());
        assertEquals("Unable to load data, please try again", ShadowToast.getTextOfLatestToast());

        // Offline with nothing cached, the progress bar is already gone right after launch, with
        // no waiting.
        setOffline();
        assertEquals(View.GONE, launch(UniversitiesActivity.class).findViewById(R.id.progressBar1).getVisibility());
    }

    @Test
    public void aReplyThatFailsToParseKeepsTheCachedRowsShown() throws Exception {
        Finance cachedRow = new Finance();
        cachedRow.setfinance_id("9");
        cachedRow.setfinance_name("Cached Member");
        database.addAllFinanceData(Arrays.asList(cachedRow));
        // finance_name holds an object instead of text, so the reply fails to parse. The one
        // cached row must stay both on screen and in the database.
        JsonObject bad = new JsonObject();
        bad.add("finance_name", new JsonObject());
        server.store().insert("finance_committee", "finance_id", bad);

        RecyclerView list = list(launch(FinanceActivity.class));
        // The log line under this tag marks the point where the failed reply has been handled.
        idleUntil(() -> !ShadowLog.getLogsForTag("Finance Committee").isEmpty());
        assertEquals(1, count(list));
        assertEquals(1, database.getAllFinanceData().size());
    }

    @Test
    public void typingBeforeTheListLoadsDoesNotCrash() {
        // Offline with nothing cached there is no list data yet, so text typed into the search box
        // must be handled without it. The activity not finishing is the check.
        setOffline();
        SectionHeadsActivity activity = launch(SectionHeadsActivity.class);
        ((EditText) activity.findViewById(R.id.etSearch)).setText("exam");
        assertFalse(activity.isFinishing());
    }

    @Test
    public void detailDialogFetchesByIdCachesAndOpensOffline() throws Exception {
        // The first head's members are fetched by its id and cached under "1" only; the cache for
        // "2" stays empty.
        SectionHeadsActivity activity = launch(SectionHeadsActivity.class);
        RecyclerView list = list(activity);
        idleUntil(() -> count(list) == 2);
        row(list, 0).findViewById(R.id.lvUni).performClick();
        idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals(3, dialogList(R.id.rvDetails).getAdapter().getItemCount());
        List<SectionDetail> cached = database.getAllSectionDeatilData("1");
        assertEquals(3, cached.size());
        assertEquals(0, database.getAllSectionDeatilData("2").size());
        ShadowDialog.getLatestDialog().dismiss();

        // Offline, the first head opens from its cache with three rows. The second head was never
        // fetched, so it gives the connection toast instead.
        setOffline();
        row(list, 0).findViewById(R.id.lvUni).performClick();
        assertEquals(3, dialogList(R.id.rvDetails).getAdapter().getItemCount());
        row(list, 1).findViewById(R.id.lvUni).performClick();
        assertEquals("Please check your internet connection", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void governmentDetailsReplaceTheirOwnCacheOnly() throws Exception {
        // A section-detail row cached under "2" must survive the government fetches, which touch
        // only the government cache for the tapped city.
        database.addAllSectionDeatilData(new ArrayList<>(Arrays.asList(new SectionDetail())), "2");
        GovernmentActivity activity = launch(GovernmentActivity.class);
        RecyclerView list = list(activity);
        idleUntil(() -> count(list) == 3);
        // The second city's id and its college count are read from the server's store, so the
        // expected numbers follow the seed data instead of fixed values.
        String cityId = server.store().all("city").get(1).get("city_id").getAsString();
        int colleges = server.store().where("government_college", "city_id", cityId).size();
        // Two taps, with the dialog record reset before each, show that a repeat fetch replaces
        // that city's cached colleges instead of appending to them: the count equals the server's,
        // not double.
        for (int tap = 0; tap < 2; tap++) {
            ShadowDialog.reset();
            row(list, 1).findViewById(R.id.lvUni).performClick();
            idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        }
        assertEquals(colleges, dialogList(R.id.rvDetails).getAdapter().getItemCount());
        List<GovernmentDetail> cached = database.getAllGovermentDeatilData(cityId);
        assertEquals(colleges, cached.size());
        assertEquals(1, database.getAllSectionDeatilData("2").size());
    }

    @Test
    public void academicCouncilMembersAreFetchedEachTimeAndNeverCached() throws Exception {
        // Council members for academic_department_id "2" are fetched when the second row is
        // tapped.
        FacultyListActivity activity = launch(FacultyListActivity.class);
        RecyclerView list = list(activity);
        idleUntil(() -> count(list) == 2);
        row(list, 1).findViewById(R.id.lvUni).performClick();
        idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals(server.store().where("academic_member", "academic_department_id", "2").size(),
                dialogList(R.id.rvDetails).getAdapter().getItemCount());
        ShadowDialog.getLatestDialog().dismiss();
        // Clearing the dialog record means the null check below sees only what the offline tap
        // opens. None opens, because members were never cached.
        ShadowDialog.reset();

        setOffline();
        row(list, 1).findViewById(R.id.lvUni).performClick();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void oneNumberDialsAtOnceSeveralOfferAChoice() throws Exception {
        FinanceActivity activity = launch(FinanceActivity.class);
        RecyclerView list = list(activity);
        idleUntil(() -> count(list) == 4);
        List<JsonObject> rows = server.store().all("finance_committee");

        // The first member has one number, so the call icon dials it straight away with
        // ACTION_DIAL and no choice dialog.
        row(list, 0).findViewById(R.id.iv_call1).performClick();
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + rows.get(0).get("finance_mobile").getAsString(), dial.getDataString());

        // The second member's entry holds two numbers, so a dialog lists both and tapping the
        // second dials it.
        row(list, 1).findViewById(R.id.iv_call1).performClick();
        RecyclerView numbers = dialogList(R.id.rvNumbers);
        assertEquals(2, numbers.getAdapter().getItemCount());
        row(numbers, 1).performClick();
        assertEquals("tel:9824010103", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void aFailureAnswerClosesTheScreen() throws Exception {
        // Every minister is removed from the server's store. The screen then toasts "No Data
        // Available" and finishes itself.
        for (JsonObject minister : server.store().all("minister")) {
            server.store().delete("minister", "minister_id", minister.get("minister_id").getAsString());
        }
        MinistersActivity activity = launch(MinistersActivity.class);
        idleUntil(activity::isFinishing);
        assertTrue(activity.isFinishing());
        assertEquals("No Data Available", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void homeTilesAndOrganizerEntriesOpenTheirScreens() {
        // A bare AppCompatActivity hosts HomeScreen. commitNow attaches the fragment at once, so
        // its tiles can be found right away.
        AppCompatActivity host = launch(AppCompatActivity.class);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new HomeScreen()).commitNow();
        // tiles and screens are parallel arrays: tile i must start screens[i], so both arrays must
        // be edited together.
        int[] tiles = {R.id.organizers, R.id.universities, R.id.members_senate, R.id.departments, R.id.section_heads,
                R.id.govt_colleges, R.id.affiliated_colleges, R.id.self_finance_colleges,
                R.id.post_graduate_institutes, R.id.press_media, R.id.tv_channels};
        Class<?>[] screens = {OrganizersActivity.class, UniversitiesActivity.class, MembersSenateActivity.class,
                DepartmentsActivity.class, SectionHeadsActivity.class, GovernmentActivity.class,
                AffiliatedActivity.class, SelfFinanceActivity.class, PGInstitutesActivity.class,
                PressMediaActivity.class, TVChannelsActivity.class};
        for (int i = 0; i < tiles.length; i++) {
            host.findViewById(tiles[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        }

        OrganizersActivity organizers = launch(OrganizersActivity.class);
        ExpandableListView entries = (ExpandableListView) organizers.findViewById(R.id.lvExp);
        // Each pair is a group and a child position in the organizer list. The group is expanded
        // first because a child has a usable flat position only while its group is open.
        int[][] positions = {{0, 0}, {0, 1}, {1, 0}, {1, 1}, {1, 2}, {2, 0}, {3, 0}};
        Class<?>[] targets = {ProViceChancellorsActivity.class, OtherChancellorsActivity.class,
                SyndicateMembersActivity.class, FacultyListActivity.class, FinanceActivity.class,
                MinistersActivity.class, CommissionerActivity.class};
        for (int i = 0; i < positions.length; i++) {
            entries.expandGroup(positions[i][0]);
            int flat = entries.getFlatListPosition(
                    ExpandableListView.getPackedPositionForChild(positions[i][0], positions[i][1]));
            // Clicking at the flat position reaches the child-click handling as a tap would. The
            // activity started next must be targets[i].
            entries.performItemClick(null, flat, 0);
            assertEquals(targets[i].getName(), shadowOf(organizers).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void aLongerNumberAfterASeparatorIsOfferedAndLaterLinesStay() throws Exception {
        JsonObject member = new JsonObject();
        // A landline and a mobile joined by a slash. Two numbers are offered, and the second is
        // the ten-digit mobile "9824077709".
        member.addProperty("finance_mobile", "2576802/9824077709");
        member.addProperty("finance_image", "");
        server.store().update("finance_committee", "finance_id", "1", member);
        FinanceActivity finance = launch(FinanceActivity.class);
        RecyclerView members = list(finance);
        idleUntil(() -> count(members) == 4);
        row(members, 0).findViewById(R.id.iv_call1).performClick();
        RecyclerView offered = dialogList(R.id.rvNumbers);
        assertEquals(2, offered.getAdapter().getItemCount());
        row(offered, 1).performClick();
        assertEquals("tel:9824077709", shadowOf(finance).getNextStartedActivity().getDataString());
        ShadowDialog.reset();

        JsonObject head = new JsonObject();
        // Numbers split at the newline. "0281-2576802" loses its hyphen and dials as
        // "tel:02812576802", and the second line stays a separate choice.
        head.addProperty("section_head_member_mobile", "0281-2576802\n9824077709");
        server.store().update("section_head_member", "section_head_member_id", "1", head);
        SectionHeadsActivity sections = launch(SectionHeadsActivity.class);
        RecyclerView list = list(sections);
        idleUntil(() -> count(list) == 2);
        row(list, 0).findViewById(R.id.lvUni).performClick();
        idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        row(dialogList(R.id.rvDetails), 0).findViewById(R.id.iv_call1).performClick();
        RecyclerView numbers = dialogList(R.id.rvNumbers);
        assertEquals(2, numbers.getAdapter().getItemCount());
        row(numbers, 0).performClick();
        assertEquals("tel:02812576802", shadowOf(sections).getNextStartedActivity().getDataString());
        row(numbers, 1).performClick();
        assertEquals("tel:9824077709", shadowOf(sections).getNextStartedActivity().getDataString());
    }

    @Test
    public void twoQuickTapsEachKeepTheirOwnMembers() throws Exception {
        SectionHeadsActivity activity = launch(SectionHeadsActivity.class);
        RecyclerView list = list(activity);
        idleUntil(() -> count(list) == 2);
        // Both heads are tapped before either reply is handled. Each dialog's title is mapped back
        // to its head's id and the member count checked against that id, so the replies must not
        // be crossed.
        row(list, 0).findViewById(R.id.lvUni).performClick();
        row(list, 1).findViewById(R.id.lvUni).performClick();
        idleUntil(() -> ShadowDialog.getShownDialogs().size() == 2);
        assertEquals(2, ShadowDialog.getShownDialogs().size());
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            String title = ((TextView) dialog.findViewById(R.id.tvDialogTitle)).getText().toString();
            String id = server.store().where("section_head", "section_head_name", title).get(0).get("section_head_id").getAsString();
            assertEquals(server.store().where("section_head_member", "section_head_id", id).size(),
                    ((RecyclerView) dialog.findViewById(R.id.rvDetails)).getAdapter().getItemCount());
        }
    }

    @Test
    public void aPGStreamRowShowsItsStreamName() {
        // The adapter is checked on a plain RecyclerView with no activity or backend. The
        // LinearLayoutManager is needed for any row to be laid out.
        pgstreambean stream = new pgstreambean();
        stream.setstream_name("M.Sc. Physics");
        RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());
        list.setLayoutManager(new LinearLayoutManager(RuntimeEnvironment.getApplication()));
        list.setAdapter(new PGStremAdapter(RuntimeEnvironment.getApplication(), Arrays.asList(stream)));
        assertEquals("M.Sc. Physics", ((TextView) row(list, 0).findViewById(R.id.tvUri)).getText().toString());
    }
}

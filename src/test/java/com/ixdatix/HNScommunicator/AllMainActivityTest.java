/*
 * Robolectric tests that drive the main screen through its own views and check which tab shows,
 * which screen starts and what the lists hold. setUp starts a local backend through TestSupport,
 * zeroes two Webservice statics, and stores a signed-in user with viewing rights. It then launches
 * the app's launcher activity and opens whatever activity the splash starts, as an
 * AllMainActivity, before each test. Lists fill asynchronously, so tests wait with idleUntil
 * before reading rows. tearDown stops the backend.
 */
package com.ixdatix.HNScommunicator;

import static com.ixdatix.HNScommunicator.TestSupport.idleUntil;
import static com.ixdatix.HNScommunicator.TestSupport.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixdatix.HNScommunicator.fragment.EventFragment;
import com.ixdatix.HNScommunicator.fragment.HomeFragment;
import com.ixdatix.HNScommunicator.fragment.StudentAllFragment;
import com.ixdatix.HNScommunicator.fragment.StudyTubeFragmentNew;
import com.ixdatix.HNScommunicator.fragment.TalkFragment;
import com.ixdatix.HNScommunicator.fragment.YourTubeFragment;
import com.ixdatix.HNScommunicator.mydiary.activity.HomeDiaryActivity;
import com.ixdatix.HNScommunicator.mydiary.activity.NotiSettingsActivity;
import com.ixdatix.HNScommunicator.nearme.Activity.NearByCategoryActivity;
import com.ixdatix.HNScommunicator.newspaper.DisplayNewsActivity;
import com.ixdatix.HNScommunicator.sudiary.activity.HomeScreen;
import com.ixdatix.action.Webservice;
import com.ixdatix.backend.BackendServer;
import com.ixdatix.preference.LoginPreference;
import com.ixdatix.preference.NotiPreference;
import com.ixdatix.preference.UserPreference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The main screen: its tabs, side menu, notifications panel, global search, badge and back.
 */
@RunWith(RobolectricTestRunner.class)
public class AllMainActivityTest {

    /**
     * All four fields are replaced in setUp before each test.
     */
    private BackendServer server;
    private Context app;
    private AllMainActivity main;
    private ViewPager pager;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startBackend();
        app = RuntimeEnvironment.getApplication();
        // These are static and so are not reset with the activity; zeroing them gives every test
        // the same starting value.
        Webservice.global_search = 0;
        Webservice.open_dialog = 0;
        new LoginPreference(app).setSession("1", "asha@college.example", "asha123", "Asha Patel", "9824000001",
                "http://portal.example/upload/user/", "1", "B.Sc", "ENR1001", "3", "0", "1", "HNS FB");
        // Only the fourth flag of each string is "true".
        new UserPreference(app).setSession("false~false~false~true", "false~false~false~true");
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Going through the splash from the launcher intent follows the real start path; if the
        // splash starts anything but AllMainActivity, the cast below fails.
        Activity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        idleUntil(() -> true);
        main = (AllMainActivity) open(shadowOf(splash).getNextStartedActivity());
        pager = (ViewPager) main.findViewById(R.id.viewpager);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Builds whatever activity the intent names and runs it through setup(), so it is created and
     * resumed before the test reads it. An intent without a component throws NullPointerException.
     */
    private static Activity open(Intent intent) {
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            idleUntil(() -> true);
            return activity;
        } catch (ClassNotFoundException | InterruptedException e) {
            // Checked exceptions become AssertionError, so callers need no throws clause and the
            // test simply fails.
            throw new AssertionError(e);
        }
    }

    /**
     * The tests read this fragment's view and resumed state, so they depend on the adapter
     * returning the fragment the pager is showing.
     */
    private Fragment tab(int position) {
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(position);
    }

    /** The texts of view {@code id} in the list's rows. */
    private static String titles(RecyclerView list, int id) {
        StringBuilder out = new StringBuilder();
        // With no adapter the loop does not run and the result is "". Rows are joined with "|", so
        // rows "A", "B" and "C" give "A|B|C".
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
            // Each row's view with this id must be a TextView, or the cast throws.
            out.append(out.length() > 0 ? "|" : "").append(((TextView) row(list, i).findViewById(id)).getText());
        }
        return out.toString();
    }

    /**
     * The tab's fragment must already have a view, or getView() returns null and this throws.
     */
    private RecyclerView list(int tab, int id) {
        return (RecyclerView) tab(tab).getView().findViewById(id);
    }

    @Test
    public void sevenTabsEachShowTheirScreen() {
        TabLayout tabs = (TabLayout) main.findViewById(R.id.tabs);
        String[] titles = {"Home", "Student Wall", "YourTube", "StudyTube", "Event", "Feedback", "University"};
        Class<?>[] screens = {HomeFragment.class, StudentAllFragment.class, YourTubeFragment.class,
                StudyTubeFragmentNew.class, EventFragment.class, TalkFragment.class, HomeScreen.class};
        // Comparing with the title count makes an added or removed tab fail the test.
        assertEquals(titles.length, tabs.getTabCount());
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], tabs.getTabAt(i).getText().toString());
            tabs.getTabAt(i).select();
            assertEquals(i, pager.getCurrentItem());
            assertTrue(screens[i].isInstance(tab(i)));
            // The tab title is the failure message, so a failure names the tab that was not shown.
            assertTrue(titles[i], tab(i).isResumed() && tab(i).getView().isShown());
        }
    }

    @Test
    public void eachSideMenuEntryOpensItsScreen() {
        // entries[i] must open screens[i]; the two arrays have to keep the same length and order.
        int[] entries = {R.id.tvProfileEdit, R.id.lnrSetting, R.id.lnrtalk, R.id.lnrNews, R.id.lnrDiary,
                R.id.lnrCpwd, R.id.lnrSettings, R.id.tvFavorite, R.id.tvFavoriteVideo, R.id.tvFavoriteSVideo,
                R.id.IvSearch, R.id.lnrNearme};
        Class<?>[] screens = {ProfileActivity.class, SettingActivity.class, ResultActivity.class,
                DisplayNewsActivity.class, HomeDiaryActivity.class, ChangePasswordActivity.class,
                NotiSettingsActivity.class, FavoritePostActivity.class, FavoriteVideoTActivity.class,
                FavoriteVideoSActivity.class, SearchActivity.class, NearByCategoryActivity.class};
        for (int i = 0; i < entries.length; i++) {
            // performClick returns true only when a click listener ran, so an entry with no
            // listener fails here.
            assertTrue(main.findViewById(entries[i]).performClick());
            // getNextStartedActivity removes the intent it returns, so each pass sees only the
            // start caused by its own click.
            Intent started = shadowOf(main).getNextStartedActivity();
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
            assertTrue(screens[i].isInstance(open(started)));
        }
    }

    @Test
    public void nearMeWithGpsOffOpensNoList() {
        LocationManager location = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // With GPS off, the click starts no screen and shows no toast.
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        assertTrue(main.findViewById(R.id.lnrNearme).performClick());
        assertNull(shadowOf(main).getNextStartedActivity());
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    /** Opens the notifications panel and waits for its rows. */
    private RecyclerView notifications() throws Exception {
        assertTrue(main.findViewById(R.id.ivNotification).performClick());
        View panel = main.findViewById(R.id.lnrNotification);
        // Waits for the panel; the assert below repeats the condition, so the test fails here if
        // the panel never appeared.
        idleUntil(() -> panel.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, panel.getVisibility());
        return (RecyclerView) panel.findViewById(R.id.rvData);
    }

    @Test
    public void notificationRowsOpenTheirItemOnItsTab() throws Exception {
        // The stored count is 4 beforehand; opening the panel hides the badge and stores "0".
        new NotiPreference(app).setNotification("4");
        RecyclerView rows = notifications();
        assertEquals("HNS College Live|Upcoming event|New YourTube video|New post on the wall", titles(rows, R.id.tvTitle));
        assertEquals(View.GONE, main.findViewById(R.id.tvNoti).getVisibility());
        assertEquals("0", new NotiPreference(app).getNotification());

        // Row 1 is the event notification: the panel closes and the pager moves to tab 4, which
        // then lists the event.
        row(rows, 1).performClick();
        assertEquals(View.GONE, main.findViewById(R.id.lnrNotification).getVisibility());
        assertEquals(4, pager.getCurrentItem());
        RecyclerView events = list(4, R.id.rcvEvent);
        idleUntil(() -> "Science Exhibition".equals(titles(events, R.id.tvTitle)));
        assertEquals("Science Exhibition", titles(events, R.id.tvTitle));

        // Row 3 is the wall post: tab 0 shows only that post until back restores the full list of
        // four.
        row(notifications(), 3).performClick();
        assertEquals(0, pager.getCurrentItem());
        RecyclerView posts = list(0, R.id.rvPost);
        idleUntil(() -> titles(posts, R.id.tvDesc).startsWith("Welcome") && posts.getAdapter().getItemCount() == 1);
        assertEquals("Welcome to the new term! Classes for all semesters start on Monday at 9:00.", titles(posts, R.id.tvDesc));
        main.onBackPressed();
        // Back from the single post must not raise the exit dialog, which ShadowDialog would
        // report as the latest dialog.
        assertNull("the single post goes back to the list, not to the exit question", ShadowDialog.getLatestDialog());
        idleUntil(() -> posts.getAdapter().getItemCount() == 4);
        assertEquals(4, posts.getAdapter().getItemCount());

        // Row 0 is the live item; it starts YoutubeLiveActivity with the video id and title as
        // extras.
        row(notifications(), 0).performClick();
        Intent live = shadowOf(main).getNextStartedActivity();
        assertEquals(YoutubeLiveActivity.class.getName(), live.getComponent().getClassName());
        assertEquals("c0llegeLive", live.getStringExtra("video_id"));
        assertEquals("HNS College Live", live.getStringExtra("VTitle"));
    }

    @Test
    public void aSearchResultOpensItsItemOnItsTab() throws Exception {
        assertTrue(main.findViewById(R.id.IvSearch).performClick());
        // The request is kept so its intent can be paired with the search's result later.
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        SearchActivity search = (SearchActivity) open(request.intent);
        assertTrue(search.findViewById(R.id.tvEvent).performClick());
        // An empty search field shows this error text, spelling included, on the field.
        assertEquals("Enter someting...", ((EditText) search.findViewById(R.id.etSearch)).getError().toString());
        ((EditText) search.findViewById(R.id.etSearch)).setText("olympiad");
        assertTrue(search.findViewById(R.id.ivPSearch).performClick());
        // A term with no hits ends with the "No data found" toast.
        idleUntil(() -> "No data found".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("No data found", ShadowToast.getTextOfLatestToast());

        ((EditText) search.findViewById(R.id.etSearch)).setText("exhibition");
        // Clicking the event category with text present runs the search, so this click both
        // filters and searches.
        assertTrue(search.findViewById(R.id.tvEvent).performClick());
        RecyclerView hits = (RecyclerView) search.findViewById(R.id.RvSearch);
        idleUntil(() -> hits.getAdapter() != null && hits.getAdapter().getItemCount() > 0);
        assertEquals("Science Exhibition", titles(hits, R.id.tvTitle));
        // A hit's click finishes the search with RESULT_OK and an intent whose action extra is
        // "event".
        row(hits, 0).performClick();
        assertTrue(search.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(search).getResultCode());
        Intent result = shadowOf(search).getResultIntent();
        assertEquals("event", result.getStringExtra("action"));

        // Delivers that intent to main as if the search had returned; main routes "event" to tab
        // 4.
        shadowOf(main).receiveResult(request.intent, Activity.RESULT_OK, result);
        assertEquals(4, pager.getCurrentItem());
        RecyclerView events = list(4, R.id.rcvEvent);
        idleUntil(() -> "Science Exhibition".equals(titles(events, R.id.tvTitle)));
        assertEquals("Science Exhibition", titles(events, R.id.tvTitle));
    }

    @Test
    public void theBadgeBroadcastShowsTheStoredCount() {
        TextView badge = (TextView) main.findViewById(R.id.tvNoti);
        assertEquals(View.GONE, badge.getVisibility());
        new NotiPreference(app).setNotification("3");
        // The action string must match the one main's receiver listens for, or neither broadcast
        // has an effect.
        Intent refresh = new Intent("com.ixdatix.HNScommunicator.REFRESH_SELECT1");
        // With flag false the badge stays hidden even though "3" is stored; with flag true it
        // shows the stored count.
        app.sendBroadcast(refresh.putExtra("flag", false));
        idleUntilTrue();
        assertEquals(View.GONE, badge.getVisibility());
        app.sendBroadcast(refresh.putExtra("flag", true));
        idleUntilTrue();
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("3", badge.getText().toString());
    }

    /**
     * Wraps InterruptedException in AssertionError so tests without a throws clause can wait.
     */
    private static void idleUntilTrue() {
        try {
            idleUntil(() -> true);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Back first closes the panel, then moves a non-home tab to home, then asks before leaving.
     * Cancel keeps the activity open, and OK finishes it.
     */
    @Test
    public void backClosesThePanelThenGoesHomeThenAsksBeforeLeaving() throws Exception {
        notifications();
        main.onBackPressed();
        assertEquals(View.GONE, main.findViewById(R.id.lnrNotification).getVisibility());
        pager.setCurrentItem(3);
        main.onBackPressed();
        assertEquals(0, pager.getCurrentItem());
        assertFalse(main.isFinishing());

        main.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(exit.isShowing());
        exit.findViewById(R.id.tvCancel).performClick();
        assertFalse(exit.isShowing());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvOk).performClick();
        assertTrue(main.isFinishing());
    }
}

/*
 * Drives the video screens the way a user would and checks what they show and what reaches the
 * backend's store. Each test starts a fresh backend and signs in a seeded user through
 * TestSupport. It then opens the main screen on a tab, or the admin list behind "Manage", and
 * works it with clicks, gestures and typed text. Rows and toasts come from work posted to the main
 * looper by other threads, so each step polls with idleUntil before asserting. Because idleUntil
 * gives up silently after its time limit, every wait is followed by an assertEquals that fails if
 * the awaited state never came.
 */
package com.ixdatix.HNScommunicator;

import static com.ixdatix.HNScommunicator.TestSupport.idleUntil;
import static com.ixdatix.HNScommunicator.TestSupport.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ixdatix.HNScommunicator.fragment.StudyTubeFragmentNew;
import com.ixdatix.HNScommunicator.fragment.YourTubeFragment;
import com.ixdatix.action.Webservice;
import com.ixdatix.backend.BackendServer;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * YourTube, StudyTube, the admin videos, favourite videos and the live channel, through the main
 * screen's tabs, panels, menu and notifications against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class VideosTest {

    /**
     * Started anew in setUp and stopped in tearDown; tests both drive screens against it and read
     * or insert rows in its store directly.
     */
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        // Counts such as the 14 stored videos asserted before an add assume each test begins from
        // the seeded rows, not from rows an earlier test added.
        server = TestSupport.startBackend();
        // These are static fields, so a value left by one test would still be set in the next one
        // within the same JVM; resetting both to 0 gives every test the same start.
        Webservice.global_search = 0;
        Webservice.open_dialog = 0;
    }

    @After
    public void tearDown() {
        // The failing-add test has already stopped this server by the time tearDown runs, and
        // tearDown stops it again.
        server.stop();
    }

    /**
     * Unlike TestSupport.text, this has no null case: an absent key makes Gson's get return null
     * and the test fails with a NullPointerException.
     */
    private static String text(JsonObject row, String key) {
        return row.get(key).getAsString();
    }

    /** The view of the main screen's tab fragment of that type (YourTube and StudyTube share ids). */
    private static View tab(AllMainActivity main, Class<? extends Fragment> type) {
        // Returns the first fragment of the type in the manager's list; fragments of other tabs
        // may be there too, so the type check, not the order, picks the tab.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment.getView();
            }
        }
        // Failing here names the missing tab, instead of a NullPointerException later on a lookup
        // in a null view.
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The activity the screen started last, built and shown. */
    private static <T extends AppCompatActivity> T next(AppCompatActivity from, Class<T> type) {
        // Robolectric hands back and removes the oldest started intent not yet read, so two calls
        // in a row see two different starts; with none pending it is null and the next line
        // throws.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // Building from the captured intent passes its extras to the new screen; setup runs it
        // through create, start and resume so its views can be queried at once.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The video list that "Manage" opens from the YourTube tab's category panel, for that user. */
    private HomeVideosActivity manageVideos(String userId) {
        // Tab 2 is the one the other tests read YourTubeFragment from; fbCat opens the category
        // panel, and tvManage inside it starts the screen that next then builds.
        AllMainActivity main = TestSupport.mainOnTab(server, userId, 2);
        View tab = tab(main, YourTubeFragment.class);
        tab.findViewById(R.id.fbCat).performClick();
        tab.findViewById(R.id.tvManage).performClick();
        return next(main, HomeVideosActivity.class);
    }

    private static RecyclerView list(View screen, int id) {
        return (RecyclerView) screen.findViewById(id);
    }

    private static int count(RecyclerView list) {
        // Before the first response an adapter may not be set yet, so polling predicates read 0
        // rather than throwing.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    private static String rowText(RecyclerView list, int position, int id) {
        // Goes through row so the holder exists even when the position was off screen; a position
        // past the end fails with a NullPointerException.
        return ((TextView) row(list, position).findViewById(id)).getText().toString();
    }

    /** Taps the panel row whose name is shown as {@code name}, once the panel's list has come. */
    private static void pick(RecyclerView panel, String name) throws InterruptedException {
        // The panel fills from a request, so the scan waits for it; matching by the shown name
        // keeps the test independent of the order the categories come in.
        idleUntil(() -> count(panel) > 0);
        for (int i = 0; i < count(panel); i++) {
            if (rowText(panel, i, R.id.tvName).equals(name)) {
                row(panel, i).performClick();
                return;
            }
        }
        throw new AssertionError("no " + name);
    }

    /** Scrolls the list down to its end as a finger would, and lets the paging delay pass. */
    private static void scrollToEnd(RecyclerView list) {
        // The first idle lets pending layout finish, so the scroll moves rows that are really
        // there.
        shadowOf(Looper.getMainLooper()).idle();
        // 100,000 pixels is far more than a page of rows, so the list reaches its end whatever the
        // row height.
        list.scrollBy(0, 100_000);
        // idleFor moves the looper's clock ahead three seconds, so work posted with a delay of up
        // to that long runs now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    /**
     * Pulls the list down from its top as a finger would. Robolectric ends the spinner's view
     * animation without View.onAnimationEnd, the frame step SwipeRefreshLayout waits for before it
     * tells its listener; the helper plays that step.
     */
    private static void pullToRefresh(SwipeRefreshLayout swipe) throws Exception {
        // Every event shares one timestamp; only the positions change between them.
        long now = SystemClock.uptimeMillis();
        // Touching down at y = 10 puts the gesture at the list's top, where a downward drag counts
        // as a pull to refresh rather than a scroll.
        swipe.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 10, 0));
        // Twenty steps of 20 pixels, from y = 20 to 400, give a drag far enough to pass the
        // refresh distance.
        for (int y = 20; y <= 400; y += 20) {
            swipe.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        swipe.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 100, 400, 0));
        // Fails here if the gesture did not start a refresh, before the reflective step below
        // hides that.
        assertTrue(swipe.isRefreshing());
        // onAnimationEnd is protected in View, so it is reached by reflection and opened with
        // setAccessible.
        Method animationEnd = View.class.getDeclaredMethod("onAnimationEnd");
        animationEnd.setAccessible(true);
        // Every child but the list gets the call, which reaches the spinner view without naming
        // its class.
        for (int i = 0; i < swipe.getChildCount(); i++) {
            if (!(swipe.getChildAt(i) instanceof RecyclerView)) {
                animationEnd.invoke(swipe.getChildAt(i));
            }
        }
    }

    @Test
    public void yourTubeListsNewestVideosACategoryNarrowsThemAndARowPlaysOnYouTube() throws Exception {
        AllMainActivity main = TestSupport.mainOnTab(server, "1", 2);
        View tab = tab(main, YourTubeFragment.class);
        RecyclerView videos = list(tab, R.id.rvVideos);
        // Ten rows is the first page; the same count is asserted again below because idleUntil
        // returns quietly on timeout.
        idleUntil(() -> count(videos) == 10);
        assertEquals(10, count(videos));
        assertEquals("NSS village camp", rowText(videos, 1, R.id.tvTitle));
        assertEquals("Campus Life", rowText(videos, 1, R.id.tvCat));

        tab.findViewById(R.id.fbCat).performClick();
        // After fbCat the panel holding the categories is visible; the pick below must hide it
        // again.
        assertEquals(View.VISIBLE, tab.findViewById(R.id.cvLike).getVisibility());
        RecyclerView categories = list(tab, R.id.rvPostLike);
        idleUntil(() -> count(categories) == 5);
        assertEquals(5, count(categories));
        pick(categories, "Sports");
        // Picking "Sports" reloads the list with that category's three videos, newest first.
        idleUntil(() -> count(videos) == 3);
        assertEquals(View.GONE, tab.findViewById(R.id.cvLike).getVisibility());
        assertEquals(3, count(videos));
        assertEquals("Sports day relay races", rowText(videos, 0, R.id.tvTitle));
        assertEquals("Inter-college cricket final", rowText(videos, 2, R.id.tvTitle));

        row(videos, 0).findViewById(R.id.lnrMain).performClick();
        // A row tap does not open a screen of the app: it starts an ACTION_VIEW intent whose data
        // is the video's watch URL.
        Intent play = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, play.getAction());
        assertEquals("https://www.youtube.com/watch?v=ytCampus010", play.getDataString());
    }

    @Test
    public void yourTubePagesOnScrollAndPullToRefreshKeepsTheCategory() throws Exception {
        AllMainActivity main = TestSupport.mainOnTab(server, "1", 2);
        View tab = tab(main, YourTubeFragment.class);
        RecyclerView videos = list(tab, R.id.rvVideos);
        idleUntil(() -> count(videos) == 10);
        scrollToEnd(videos);
        // Scrolling to the end loads the next page; 14 rows means it brought the last 4 of the
        // seeded videos, ending with the oldest.
        idleUntil(() -> count(videos) == 14);
        assertEquals(14, count(videos));
        assertEquals("Welcome to HNS College", rowText(videos, 13, R.id.tvTitle));

        tab.findViewById(R.id.fbCat).performClick();
        pick(list(tab, R.id.rvPostLike), "Guest Talks");
        idleUntil(() -> count(videos) == 3);
        JsonObject added = new JsonObject();
        added.addProperty("cat_id", "4");
        added.addProperty("title", "Alumni meet 2024");
        added.addProperty("desc", "Old students on their first jobs.");
        added.addProperty("url", "https://youtu.be/alumniMeet1");
        // Added to the store behind the screen's back with cat_id 4, so only a reload can show it.
        server.store().insert("video", "video_id", added);
        pullToRefresh((SwipeRefreshLayout) tab.findViewById(R.id.swipe_container));
        // Four rows after the refresh means the reload stayed on "Guest Talks" (3 rows plus the
        // new one) instead of going back to all videos.
        idleUntil(() -> count(videos) == 4);
        assertEquals(4, count(videos));
        // The new video is at row 0, so the refreshed list is again newest first.
        assertEquals("Alumni meet 2024", rowText(videos, 0, R.id.tvTitle));
        assertEquals("Guest Talks", rowText(videos, 3, R.id.tvCat));
    }

    @Test
    public void yourTubeOfflineLeavesPagingWorkingAndACategoryPickShowsNoStaleRows() throws Exception {
        AllMainActivity main = TestSupport.mainOnTab(server, "1", 2);
        View tab = tab(main, YourTubeFragment.class);
        RecyclerView videos = list(tab, R.id.rvVideos);
        idleUntil(() -> count(videos) == 10);
        RecyclerView categories = list(tab, R.id.rvPostLike);
        tab.findViewById(R.id.fbCat).performClick();
        idleUntil(() -> count(categories) == 5);
        // Taps the panel card itself, with the categories already loaded, before the network goes
        // away.
        tab.findViewById(R.id.cvLike).performClick();
        ConnectivityManager network = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Kept so the test can put the same network back after TestSupport.setOffline clears it.
        NetworkInfo online = network.getActiveNetworkInfo();
        TestSupport.setOffline();
        pullToRefresh((SwipeRefreshLayout) tab.findViewById(R.id.swipe_container));
        scrollToEnd(videos);
        // With no network both the pull and the scroll end in this toast, and the ten rows already
        // shown stay.
        assertEquals("Please check your internet connection", ShadowToast.getTextOfLatestToast());
        assertEquals(10, count(videos));

        shadowOf(network).setActiveNetworkInfo(online);
        // The list is already at its end from the offline attempt; moving up 500 pixels first
        // makes the next scroll a real move to the end, which is what triggers paging.
        videos.scrollBy(0, -500);
        scrollToEnd(videos);
        idleUntil(() -> count(videos) == 14);
        assertEquals(14, count(videos));

        // Offline again, so picking a category cannot fetch its videos.
        TestSupport.setOffline();
        tab.findViewById(R.id.fbCat).performClick();
        pick(categories, "Sports");
        videos.scrollBy(0, -500);
        shadowOf(Looper.getMainLooper()).idle();
        // No laid-out rows means the old list was cleared for the pick rather than kept on screen;
        // the scroll and idle force a layout so the child count is current.
        assertEquals(0, videos.getChildCount());
    }

    @Test
    public void studyTubeListsTheUsersStreamAndSemesterBySubjectAndPages() throws Exception {
        // Tab 3 is StudyTube; its list holds the signed-in user's stream and semester videos.
        AllMainActivity main = TestSupport.mainOnTab(server, "1", 3);
        View tab = tab(main, StudyTubeFragmentNew.class);
        RecyclerView videos = list(tab, R.id.rvVideos);
        // StudyTube's first page is 15 rows, and one scroll to the end brings 3 more, 18 in all.
        idleUntil(() -> count(videos) == 15);
        assertEquals(15, count(videos));
        scrollToEnd(videos);
        idleUntil(() -> count(videos) == 18);
        assertEquals(18, count(videos));
        assertEquals("Naming alkanes", rowText(videos, 17, R.id.tvTitle));

        tab.findViewById(R.id.fbCat).performClick();
        RecyclerView subjects = list(tab, R.id.rvPostLike);
        idleUntil(() -> count(subjects) == 4);
        assertEquals(4, count(subjects));
        // The first subject row is "Home" ahead of the real subjects.
        assertEquals("Home", rowText(subjects, 0, R.id.tvName));
        pick(subjects, "Calculus");
        idleUntil(() -> count(videos) == 6);
        assertEquals(6, count(videos));
        // Every one of the 6 rows must carry the picked subject, not just the first.
        for (int i = 0; i < 6; i++) {
            assertEquals("Calculus", rowText(videos, i, R.id.tvCat));
        }
        assertEquals("Limits and continuity", rowText(videos, 5, R.id.tvTitle));
    }

    @Test
    public void adminSearchesAddsAVideoRefusingABadLinkAndEditsIt() throws Exception {
        // User "2" is the one who gets edit controls, unlike user "1" in the viewing-only test
        // below.
        HomeVideosActivity admin = manageVideos("2");
        RecyclerView videos = (RecyclerView) admin.findViewById(R.id.rvVideos);
        idleUntil(() -> count(videos) == 10);
        assertEquals(View.VISIBLE, row(videos, 0).findViewById(R.id.ivEdit).getVisibility());

        admin.findViewById(R.id.ivSearch).performClick();
        ((EditText) admin.findViewById(R.id.etSearch)).setText("kabaddi");
        // Only setText is called and no search button is pressed, yet the list narrows to one row.
        idleUntil(() -> count(videos) == 1);
        assertEquals(1, count(videos));
        admin.findViewById(R.id.ivClear).performClick();

        admin.findViewById(R.id.ivAdd).performClick();
        assertEquals(View.VISIBLE, admin.findViewById(R.id.lnrFeed).getVisibility());
        Spinner category = (Spinner) admin.findViewById(R.id.spCat);
        idleUntil(() -> category.getCount() == 5);
        // Position 2 of the five entries; the stored cat_id asserted below is "2".
        category.setSelection(2);
        // Idling lets the selection callback the Spinner posts run before the form is sent.
        shadowOf(Looper.getMainLooper()).idle();
        EditText title = (EditText) admin.findViewById(R.id.etTitel);
        EditText link = (EditText) admin.findViewById(R.id.etLink);
        title.setText("Hostel tour");
        link.setText("https://example.com/hostel");
        ((EditText) admin.findViewById(R.id.etFeed)).setText("Rooms, mess and the reading hall.");
        admin.findViewById(R.id.tvOk).performClick();
        // The error on the link field and the unchanged count of 14 show that a non-YouTube link
        // is refused before any request.
        assertEquals("Enetr valid youtube video", link.getError().toString());
        assertEquals(14, server.store().all("video").size());

        link.setText("https://youtu.be/hostelTour1");
        admin.findViewById(R.id.tvOk).performClick();
        idleUntil(() -> server.store().all("video").size() == 15);
        List<JsonObject> stored = server.store().where("video", "title", "Hostel tour");
        assertEquals(1, stored.size());
        assertEquals("2", text(stored.get(0), "cat_id"));
        assertEquals("https://youtu.be/hostelTour1", text(stored.get(0), "url"));
        // The stored creator is "5", not the user_id "2" the test signed in with.
        assertEquals("5", text(stored.get(0), "create_by"));
        // After the add the list reloads to a first page of 10 with the new video on top.
        idleUntil(() -> count(videos) == 10 && rowText(videos, 0, R.id.tvTitle).equals("Hostel tour"));
        assertEquals("Hostel tour", rowText(videos, 0, R.id.tvTitle));

        row(videos, 0).findViewById(R.id.ivEdit).performClick();
        assertEquals("Hostel tour", title.getText().toString());
        // The edit form comes back filled: the title and the spinner position 2 match the stored
        // cat_id "2".
        assertEquals(2, category.getSelectedItemPosition());
        title.setText("Hostel tour 2024");
        // Position 4 is stored as cat_id "4" and shown as "Guest Talks", the same id the refresh
        // test inserted for that category.
        category.setSelection(4);
        shadowOf(Looper.getMainLooper()).idle();
        admin.findViewById(R.id.tvOk).performClick();
        // stored is a snapshot taken before the edit; only its id is used, and the later lookups
        // read the row afresh.
        String id = text(stored.get(0), "video_id");
        idleUntil(() -> text(server.store().where("video", "video_id", id).get(0), "title").equals("Hostel tour 2024"));
        JsonObject edited = server.store().where("video", "video_id", id).get(0);
        assertEquals("Hostel tour 2024", text(edited, "title"));
        assertEquals("4", text(edited, "cat_id"));
        assertEquals("5", text(edited, "modify_by"));
        idleUntil(() -> rowText(videos, 0, R.id.tvTitle).equals("Hostel tour 2024"));
        assertEquals("Guest Talks", rowText(videos, 0, R.id.tvCat));
    }

    @Test
    public void adminAddsANewVideoAfterBackingOutOfAnEditAndHearsWhenAnAddFails() throws Exception {
        HomeVideosActivity admin = manageVideos("2");
        RecyclerView videos = (RecyclerView) admin.findViewById(R.id.rvVideos);
        Spinner category = (Spinner) admin.findViewById(R.id.spCat);
        idleUntil(() -> count(videos) == 10 && category.getCount() == 5);
        String edited = rowText(videos, 0, R.id.tvTitle);
        // Opens the edit form on the first row and then leaves it with back, without saving.
        row(videos, 0).findViewById(R.id.ivEdit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        admin.onBackPressed();

        admin.findViewById(R.id.ivAdd).performClick();
        ((EditText) admin.findViewById(R.id.etTitel)).setText("Hostel tour");
        ((EditText) admin.findViewById(R.id.etLink)).setText("https://youtu.be/hostelTour1");
        admin.findViewById(R.id.tvOk).performClick();
        // A count of 15 with the edited title still present once proves the add made a new row and
        // did not overwrite the row whose edit was abandoned.
        idleUntil(() -> server.store().all("video").size() == 15);
        assertEquals(15, server.store().all("video").size());
        assertEquals(1, server.store().where("video", "title", "Hostel tour").size());
        assertEquals(1, server.store().where("video", "title", edited).size());

        idleUntil(() -> rowText(videos, 0, R.id.tvTitle).equals("Hostel tour"));
        // Stopping the server makes the next add fail; tearDown calls stop again afterwards.
        server.stop();
        admin.findViewById(R.id.ivAdd).performClick();
        ((EditText) admin.findViewById(R.id.etTitel)).setText("Library tour");
        ((EditText) admin.findViewById(R.id.etLink)).setText("https://youtu.be/libraryTour");
        admin.findViewById(R.id.tvOk).performClick();
        idleUntil(() -> "Video not added".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Video not added", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aStudentWhoMayOnlyViewGetsTheAdminListWithoutAddOrEdit() throws Exception {
        HomeVideosActivity admin = manageVideos("1");
        RecyclerView videos = (RecyclerView) admin.findViewById(R.id.rvVideos);
        idleUntil(() -> count(videos) == 10);
        // User "1" still reaches the admin list, but add, edit and delete are all hidden.
        assertEquals(View.GONE, admin.findViewById(R.id.ivAdd).getVisibility());
        assertEquals(View.GONE, row(videos, 0).findViewById(R.id.ivEdit).getVisibility());
        assertEquals(View.GONE, row(videos, 0).findViewById(R.id.ivDel).getVisibility());
    }

    @Test
    public void favouritedVideosShowInTheFavouriteScreensOfTheMenu() throws Exception {
        AllMainActivity main = TestSupport.mainOnTab(server, "1", 2);
        RecyclerView videos = list(tab(main, YourTubeFragment.class), R.id.rvVideos);
        idleUntil(() -> count(videos) == 10);
        assertEquals("Garba night", rowText(videos, 0, R.id.tvTitle));
        row(videos, 0).findViewById(R.id.ivFav).performClick();
        idleUntil(() -> "Added to favourites".equals(ShadowToast.getTextOfLatestToast()));
        // User "1" already has one favourite video in the seeded data; after the tap there are
        // two.
        assertEquals(2, server.store().where("favourite_video", "user_id", "1").size());
        // The new favourite is second in the store and points at video "14", the row tapped at the
        // top of the list.
        assertEquals("14", text(server.store().where("favourite_video", "user_id", "1").get(1), "video_id"));
        ImageView mark = (ImageView) row(videos, 0).findViewById(R.id.ivFav);
        // The star is checked by the drawable resource it was made from, which is how Robolectric
        // tells an image's source apart.
        assertEquals(R.drawable.ic_fav, shadowOf(mark.getDrawable()).getCreatedFromResId());

        ((TabLayout) main.findViewById(R.id.tabs)).getTabAt(3).select();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView study = list(tab(main, StudyTubeFragmentNew.class), R.id.rvVideos);
        idleUntil(() -> count(study) == 15);
        assertEquals("Rotational dynamics", rowText(study, 0, R.id.tvTitle));
        row(study, 0).findViewById(R.id.ivFav).performClick();
        // StudyTube favourites go to a separate table; the wait ends when the tapped video, "18",
        // appears there.
        idleUntil(() -> server.store().where("favourite_study_video", "video_id", "18").size() == 1);

        // The menu items are found on the main screen, so each opens its favourites screen from
        // main.
        main.findViewById(R.id.tvFavoriteVideo).performClick();
        FavoriteVideoTActivity favourites = next(main, FavoriteVideoTActivity.class);
        RecyclerView favouriteVideos = (RecyclerView) favourites.findViewById(R.id.rvVideos);
        idleUntil(() -> count(favouriteVideos) == 2);
        assertEquals(2, count(favouriteVideos));
        assertEquals("Garba night", rowText(favouriteVideos, 0, R.id.tvTitle));
        // Both favourite screens list the newest favourite first: the one just tapped, then the
        // seeded one.
        assertEquals("Annual day: classical dance", rowText(favouriteVideos, 1, R.id.tvTitle));

        main.findViewById(R.id.tvFavoriteSVideo).performClick();
        FavoriteVideoSActivity studyFavourites = next(main, FavoriteVideoSActivity.class);
        RecyclerView favouriteStudy = (RecyclerView) studyFavourites.findViewById(R.id.rvVideos);
        idleUntil(() -> count(favouriteStudy) == 2);
        assertEquals(2, count(favouriteStudy));
        assertEquals("Rotational dynamics", rowText(favouriteStudy, 0, R.id.tvTitle));
        assertEquals("Limits and continuity", rowText(favouriteStudy, 1, R.id.tvTitle));
    }

    @Test
    public void notificationsOpenTheLiveChannelAndOneYourTubeVideo() throws Exception {
        TestSupport.signIn(server, "1");
        // No tab is picked here; the notification row must choose the tab itself.
        AllMainActivity main = Robolectric.buildActivity(AllMainActivity.class).setup().get();
        RecyclerView notifications = (RecyclerView) main.findViewById(R.id.rvData);
        main.findViewById(R.id.ivNotification).performClick();
        // The panel loads its four items by request after the tap.
        idleUntil(() -> count(notifications) == 4);
        assertEquals("HNS College Live", rowText(notifications, 0, R.id.tvTitle));
        row(notifications, 0).performClick();
        YoutubeLiveActivity live = next(main, YoutubeLiveActivity.class);
        assertEquals("HNS College Live", ((TextView) live.findViewById(R.id.tvTitle)).getText().toString());
        live.findViewById(R.id.tvWatch).performClick();
        // Watch on the live screen starts a view intent for the channel's watch URL.
        assertEquals("https://www.youtube.com/watch?v=c0llegeLive", shadowOf(live).getNextStartedActivity().getDataString());

        main.findViewById(R.id.ivNotification).performClick();
        // The items are loaded already, so the wait is on the panel opening again, not on a row
        // count.
        idleUntil(() -> main.findViewById(R.id.lnrNotification).getVisibility() == View.VISIBLE);
        assertEquals("New YourTube video", rowText(notifications, 2, R.id.tvTitle));
        row(notifications, 2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Tapping the YourTube notification switches the main screen to tab 2.
        assertEquals(2, ((TabLayout) main.findViewById(R.id.tabs)).getSelectedTabPosition());
        RecyclerView videos = list(tab(main, YourTubeFragment.class), R.id.rvVideos);
        // The list then holds only the one notified video rather than the usual first page of 10.
        idleUntil(() -> count(videos) == 1);
        assertEquals(1, count(videos));
        assertEquals("Welcome to HNS College", rowText(videos, 0, R.id.tvTitle));
    }
}

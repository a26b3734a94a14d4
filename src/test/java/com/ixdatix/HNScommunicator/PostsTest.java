/*
 * End-to-end tests of posts: each test builds real activities with Robolectric against a backend
 * started fresh in setUp, drives them with clicks, and checks both what the lists show and what
 * the backend store holds, read through stored. setUp clears static flags on Webservice and
 * file-provider state and writes a signed-in session before any activity is built. The helpers
 * locate row views with TestSupport.row, wait for asynchronous loads with idleUntil, and answer
 * dialogs, popup menus, permission requests and activity results through Robolectric shadows.
 * Assertions rely on the seeded data's counts and ids, such as three student posts before a test
 * adds any.
 */
package com.ixdatix.HNScommunicator;

import static com.ixdatix.HNScommunicator.TestSupport.idleUntil;
import static com.ixdatix.HNScommunicator.TestSupport.row;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ixdatix.HNScommunicator.Studentall.DemoActivity;
import com.ixdatix.HNScommunicator.Studentall.StudentFavouriteActivity;
import com.ixdatix.action.Webservice;
import com.ixdatix.backend.BackendServer;
import com.ixdatix.preference.LoginPreference;
import com.ixdatix.preference.UserPreference;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Base64;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

/**
 * Posts through the screens: the Home tab, the Student Wall with new posts from DemoActivity, likes,
 * comments and favourites, the own timeline, the favourites screens and a post's files. Native
 * graphics: DemoActivity shows a picked picture with ImageView.setImageURI, which needs a real decoder.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PostsTest {

    /**
     * Texts of the seeded posts; cells are compared with them exactly, so they must match the seed
     * character for character.
     */
    private static final String LIBRARY = "The library stays open until 8 pm during exam weeks.";
    private static final String WELCOME = "Welcome to the new term! Classes for all semesters start on Monday at 9:00.";
    private static final String ANNUAL_DAY = "Photos from the Annual Day celebration.";
    private static final String GARDEN = "Our campus garden this morning.";
    private static final String SEMINAR = "Seminar on renewable energy this Friday in Hall B.";
    private static final String NOTES = "Does anyone have the notes from Monday's chemistry lab?";

    /**
     * A new server for each test and stopped in tearDown, so data one test adds never reaches
     * another.
     */
    private BackendServer server;
    private Context app;

    @Before
    public void setUp() throws Exception {
        // Started before signIn and before any activity, so the first loads find a server.
        server = TestSupport.startBackend();
        app = RuntimeEnvironment.getApplication();
        // These are static fields on Webservice, which outlive an activity and would otherwise
        // carry one test's state into the next test in the same JVM.
        Webservice.global_search = 0;
        Webservice.open_dialog = 0;
        Webservice.isLast = false;
        // File-provider state from an earlier test is dropped; the gallery tests check content
        // URIs the provider builds.
        TestSupport.forgetFileProviderRoots();
        // Written before any activity is built, so the screens start signed in; college "1" is the
        // seeded college.
        signIn("1");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The seeded student Asha (user 1), stored as LoginSDPActivity stores her session. */
    private void signIn(String collegeId) {
        // Only the college id varies: the last wall test passes "0" to see the main screen of a
        // user without a college.
        new LoginPreference(app).setSession("1", "asha@college.example", "asha123", "Asha Patel", "9824000001", null,
                "1", "B.Sc", "ENR1001", "3", "0", collegeId, "HNS FB");
        new UserPreference(app).setSession("false~false~false~true", "false~false~false~true");
    }

    /** The main screen once its Home tab and Student Wall have loaded. */
    private static AllMainActivity openMain() throws Exception {
        // setup runs the full lifecycle; the two lists fill later from the backend, hence the
        // wait.
        AllMainActivity main = Robolectric.buildActivity(AllMainActivity.class).setup().get();
        // Waits until both lists hold rows, so a seed without Home or wall posts would make this
        // wait time out.
        idleUntil(() -> count(home(main)) > 0 && count(wall(main)) > 0);
        return main;
    }

    private static void showWall(AllMainActivity main) {
        ((ViewPager) main.findViewById(R.id.viewpager)).setCurrentItem(1);
        idle();
    }

    private static RecyclerView home(Activity main) {
        return (RecyclerView) main.findViewById(R.id.rvPost);
    }

    private static RecyclerView wall(Activity main) {
        return (RecyclerView) main.findViewById(R.id.rvVideos);
    }

    private static RecyclerView list(Activity activity, int id) {
        return (RecyclerView) activity.findViewById(id);
    }

    private static int count(RecyclerView list) {
        // A list with no adapter yet counts as empty, so polls made before the first load return 0
        // instead of throwing.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String cell(RecyclerView list, int position, int id) {
        // row brings up the view for that adapter position; the cell text is read from it by id.
        return text(row(list, position), id);
    }

    private static void tap(RecyclerView list, int position, int id) {
        // Idles once after the click; work that waits on the backend still needs idleUntil in the
        // test.
        row(list, position).findViewById(id).performClick();
        idle();
    }

    private static boolean shown(Activity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static <T extends Activity> T start(Intent intent, Class<T> type) {
        // Checks where the intent points before building, so wrong navigation fails as a clear
        // assertion rather than as a cast or lookup error.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Presses the positive button of the latest (v7) alert dialog. */
    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The cast fails with ClassCastException if the latest dialog is not a support
        // AlertDialog; idling then lets the button's handler run.
        idle();
    }

    /**
     * Depth-first search that returns the first EditText in child order, or null when none exists.
     */
    private static EditText editTextIn(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = editTextIn(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** True while the "close the app?" dialog (custom_exit) shows. */
    private static boolean exitAsked() {
        // getShownDialogs still lists dialogs already dismissed, so each one is checked with
        // isShowing; the exit dialog is told apart by having a tvNever view.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(R.id.tvNever) != null) {
                return true;
            }
        }
        return false;
    }

    /** Types into the latest dialog's text box (the comment editor) and saves. */
    private static void editInDialog(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Assumes the dialog holds an EditText; with none, editTextIn returns null and setText
        // throws.
        editTextIn(dialog.getWindow().getDecorView()).setText(text);
        confirm();
    }

    /** A small PNG file as a picker hands it back. */
    private File picture(String name, int color) throws Exception {
        // Written to the app's cache directory so the activity under test can read it through a
        // file URI.
        File file = new File(app.getCacheDir(), name);
        // A 4×4 solid square; each test picks a different colour so that files come out with
        // different bytes and can be told apart.
        Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /**
     * Reads the backend records directly, not through the app, to confirm that a change reached
     * the server.
     */
    private List<JsonObject> stored(String table, String key, String value) {
        return server.store().where(table, key, value);
    }

    /** A post on the college's Home tab, as the college office adds it. */
    private void addCollegePost(String desc) {
        JsonObject post = new JsonObject();
        // Stream and semester "0" place the post among those for everyone; the paging test sees
        // these posts while signed in with stream 1 and semester 3.
        post.addProperty("college_id", "1");
        post.addProperty("streem_id", "0");
        post.addProperty("sem", "0");
        post.addProperty("user_name", "HNS College");
        post.addProperty("user_image", "");
        post.addProperty("post_desc", desc);
        post.addProperty("type", "t");
        post.addProperty("file_list", "");
        post.addProperty("create_date", "20 Jun 2025 09:00 AM");
        // The store assigns the next post_id, so new posts come after the seeded ones and are
        // listed first: "Notice 12" heads the Home list.
        server.store().insert("post", "post_id", post);
    }

    /** A wall post of user 2 with these files (their bytes stored as uploaded); returns its id. */
    private String addWallPost(String desc, String type, String files) {
        JsonObject post = new JsonObject();
        // User 2, not the signed-in user 1, so these posts show without the edit menu.
        post.addProperty("user_id", "2");
        post.addProperty("college_id", "1");
        post.addProperty("streem_id", "1");
        post.addProperty("sem", "0");
        post.addProperty("user_type", "e");
        post.addProperty("post_desc", desc);
        post.addProperty("type", type);
        // A comma-separated list of file URLs; the more-files test passes two, which shows as one
        // file plus "+1 more".
        post.addProperty("files", files);
        post.addProperty("create_date", "20 Jun 2025 09:00 AM");
        // Returns the generated id, which addUploadedFile needs in order to tie files to the post.
        return server.store().insert("student_post", "post_id", post).get("post_id").getAsString();
    }

    private void addUploadedFile(String postId, String name, byte[] bytes) {
        JsonObject file = new JsonObject();
        file.addProperty("post_id", postId);
        file.addProperty("file_name", name);
        // Bytes are kept Base64-encoded, the same form the upload tests decode and compare.
        file.addProperty("data", Base64.getEncoder().encodeToString(bytes));
        server.store().insert("student_post_file", "file_id", file);
    }

    @Test
    public void homeTabShowsTheCollegesPostsNewestFirstAndOpensOneFromASearchResult() throws Exception {
        AllMainActivity main = openMain();
        RecyclerView home = home(main);
        // College 1's posts for everyone and for stream 1 / semester 3, not another college's.
        assertEquals(4, count(home));
        assertEquals(LIBRARY, cell(home, 0, R.id.tvDesc));
        assertEquals(WELCOME, cell(home, 3, R.id.tvDesc));
        assertEquals("1 Likes", cell(home, 3, R.id.tvLike));
        assertEquals("2 Comments", cell(home, 3, R.id.tvComment));
        assertEquals("Thank you, sir!", cell(home, 3, R.id.tvCComment));

        main.findViewById(R.id.IvSearch).performClick();
        // The search screen is started for a result; receiveResult then hands back post 2 as if
        // the user had picked it there.
        ShadowActivity.IntentForResult search = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(SearchActivity.class.getName(), search.intent.getComponent().getClassName());
        shadowOf(main).receiveResult(search.intent, Activity.RESULT_OK,
                new Intent().putExtra("action", "post").putExtra("id", "2"));
        // The result narrows the Home list to the single chosen post.
        idleUntil(() -> count(home) == 1);
        assertEquals(ANNUAL_DAY, cell(home, 0, R.id.tvDesc));

        // Back leaves the single post for the whole list; only then does it ask to close the app.
        main.onBackPressed();
        // The full list comes back asynchronously, so the test waits for the reload before
        // asserting.
        idleUntil(() -> count(home) == 4);
        assertEquals(4, count(home));
        assertFalse(exitAsked());
        main.onBackPressed();
        assertTrue(exitAsked());
    }

    @Test
    public void homeAndWallLoadTheNextPageAtTheBottom() throws Exception {
        // Twelve notices and twelve wall notes on top of the seed: Home holds 4 + 12 = 16 posts
        // and the wall 3 + 12 = 15, while the first load shows only 10 of each.
        for (int i = 1; i <= 12; i++) {
            addCollegePost("Notice " + i);
            addWallPost("Wall note " + i, "t", "");
        }
        AllMainActivity main = openMain();
        RecyclerView home = home(main);
        RecyclerView wall = wall(main);
        assertEquals(10, count(home));
        assertEquals("Notice 12", cell(home, 0, R.id.tvDesc));
        assertEquals(10, count(wall));

        // The list needs a real size before scrolling can reach its end; at 800 px tall it shows
        // only part of the ten rows.
        home.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        home.layout(0, 0, 1080, 800);
        // Scrolls far past the end; RecyclerView stops at the last row, which is what starts the
        // next-page load.
        home.scrollBy(0, 1_000_000);
        // Moves the looper clock forward two seconds so that delayed callbacks from the scroll
        // run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        idleUntil(() -> count(home) == 16);
        assertEquals(16, count(home));
        // The oldest seeded post comes last, at index 15 of 16.
        assertEquals(WELCOME, cell(home, 15, R.id.tvDesc));

        showWall(main);
        // The wall list sits inside a NestedScrollView, so paging is set off by scrolling that
        // view, not the list.
        NestedScrollView scroll = (NestedScrollView) main.findViewById(R.id.nestscroll);
        scroll.scrollTo(0, 1_000_000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        idleUntil(() -> count(wall) == 15);
        assertEquals(15, count(wall));
        assertEquals(NOTES, cell(wall, 14, R.id.tvDesc));
    }

    @Test
    public void likeAndUnlikeChangeTheCountAndTheLikesList() throws Exception {
        AllMainActivity main = openMain();
        RecyclerView home = home(main);
        RecyclerView likes = list(main, R.id.rvPostLike);
        // Row 0 is post 4, the newest seeded Home post, which starts with no likes.
        assertEquals("0 Likes", cell(home, 0, R.id.tvLike));
        tap(home, 0, R.id.ivLike);
        idleUntil(() -> cell(home, 0, R.id.tvLike).equals("1 Likes"));
        assertEquals("1 Likes", cell(home, 0, R.id.tvLike));
        assertEquals("1", stored("post_like", "post_id", "4").get(0).get("user_id").getAsString());
        // Tapping the count rather than the heart opens the likes panel cvLike.
        tap(home, 0, R.id.tvLike);
        idleUntil(() -> shown(main, R.id.cvLike));
        assertEquals(1, count(likes));
        assertEquals("Asha Patel", cell(likes, 0, R.id.tvName));
        // Back first closes the panel; the activity stays open.
        main.onBackPressed();
        assertFalse(shown(main, R.id.cvLike));

        tap(home, 0, R.id.ivLike);
        idleUntil(() -> cell(home, 0, R.id.tvLike).equals("0 Likes"));
        assertEquals("0 Likes", cell(home, 0, R.id.tvLike));
        // Unliking removes the row from post_like instead of marking it.
        assertTrue(stored("post_like", "post_id", "4").isEmpty());
        tap(home, 0, R.id.tvLike);
        idleUntil(() -> shown(main, R.id.cvLike));
        assertEquals(0, count(likes));
        main.onBackPressed();

        // The wall: Asha already likes Kiran's seminar post.
        showWall(main);
        RecyclerView wall = wall(main);
        // Wall row 1 is student post 2, already liked by user 1, so the first tap unlikes it.
        assertEquals(SEMINAR, cell(wall, 1, R.id.tvDesc));
        assertEquals("1 Likes", cell(wall, 1, R.id.tvLike));
        tap(wall, 1, R.id.ivLike);
        idleUntil(() -> cell(wall, 1, R.id.tvLike).equals("0 Likes"));
        // Wall likes live in their own table, student_like, separate from Home likes in post_like.
        assertTrue(stored("student_like", "post_id", "2").isEmpty());
        tap(wall, 1, R.id.tvLike);
        idleUntil(() -> shown(main, R.id.cvLike));
        assertEquals(0, count(likes));
        main.onBackPressed();
        tap(wall, 1, R.id.ivLike);
        idleUntil(() -> cell(wall, 1, R.id.tvLike).equals("1 Likes"));
        assertEquals(1, stored("student_like", "post_id", "2").size());
        tap(wall, 1, R.id.tvLike);
        idleUntil(() -> shown(main, R.id.cvLike));
        assertEquals(1, count(likes));
        assertEquals("Asha Patel", cell(likes, 0, R.id.tvName));
    }

    @Test
    public void homeCommentIsAddedEditedAndDeletedOnlyByItsWriter() throws Exception {
        AllMainActivity main = openMain();
        RecyclerView home = home(main);
        RecyclerView comments = list(main, R.id.rvPostComment);
        // Row 3 is the seeded post with two comments; only the second was written by the signed-in
        // user, so only that one shows a delete button.
        tap(home, 3, R.id.tvComment);
        idleUntil(() -> shown(main, R.id.cvComment) && count(comments) == 2);
        assertEquals("Welcome back, everyone!", cell(comments, 0, R.id.tvComment));
        assertEquals(View.GONE, row(comments, 0).findViewById(R.id.ivEdit).getVisibility());
        assertEquals(View.GONE, row(comments, 0).findViewById(R.id.ivDelete).getVisibility());
        assertEquals(View.VISIBLE, row(comments, 1).findViewById(R.id.ivDelete).getVisibility());
        main.onBackPressed();
        assertFalse(shown(main, R.id.cvComment));

        tap(home, 0, R.id.tvComment);
        idleUntil(() -> shown(main, R.id.cvComment));
        assertEquals(0, count(comments));
        EditText etComment = (EditText) main.findViewById(R.id.etComment);
        // Sending clears the box and updates the row's count and last comment without reloading
        // the Home list.
        etComment.setText("See you at the library");
        main.findViewById(R.id.ivSend).performClick();
        idleUntil(() -> count(comments) == 1);
        JsonObject comment = stored("post_comment", "post_id", "4").get(0);
        assertEquals("See you at the library", comment.get("comment").getAsString());
        assertEquals("1", comment.get("user_id").getAsString());
        assertEquals("", etComment.getText().toString());
        assertEquals("1 Comments", cell(home, 0, R.id.tvComment));
        assertEquals("See you at the library", cell(home, 0, R.id.tvCComment));
        // The writer shows as name plus the course from the session in brackets.
        assertEquals("Asha Patel (B.Sc)", cell(home, 0, R.id.tvCUser));

        tap(comments, 0, R.id.ivEdit);
        // Editing opens a dialog with one text box; editInDialog types into it and confirms.
        editInDialog("See you at the library at six");
        idleUntil(() -> cell(comments, 0, R.id.tvComment).equals("See you at the library at six"));
        assertEquals("See you at the library at six", stored("post_comment", "post_id", "4").get(0).get("comment").getAsString());
        assertEquals("See you at the library at six", cell(home, 0, R.id.tvCComment));

        tap(comments, 0, R.id.ivDelete);
        // Deleting asks first; confirm presses the dialog's positive button.
        confirm();
        idleUntil(() -> count(comments) == 0);
        assertTrue(stored("post_comment", "post_id", "4").isEmpty());
        assertEquals("0 Comments", cell(home, 0, R.id.tvComment));
        // With no comments left, the last-comment strip is hidden.
        assertEquals(View.GONE, row(home, 0).findViewById(R.id.lnrLastComment).getVisibility());
    }

    @Test
    public void wallCommentIsAddedEditedAndDeleted() throws Exception {
        AllMainActivity main = openMain();
        showWall(main);
        RecyclerView wall = wall(main);
        RecyclerView comments = list(main, R.id.rvPostComment);
        // Wall row 2 is student post 1, the signed-in user's own post, with one seeded comment by
        // someone else.
        assertEquals(NOTES, cell(wall, 2, R.id.tvDesc));
        tap(wall, 2, R.id.tvComment);
        idleUntil(() -> shown(main, R.id.cvComment) && count(comments) == 1);
        // That seeded comment belongs to another user, so it shows no edit button.
        assertEquals(View.GONE, row(comments, 0).findViewById(R.id.ivEdit).getVisibility());
        ((EditText) main.findViewById(R.id.etComment)).setText("Got them, thanks");
        main.findViewById(R.id.ivSend).performClick();
        // Unlike on Home, sending a wall comment closes the panel.
        idleUntil(() -> !shown(main, R.id.cvComment));
        List<JsonObject> stored = stored("student_comment", "post_id", "1");
        assertEquals(2, stored.size());
        // The store keeps insert order, so the new comment is the second record.
        assertEquals("Got them, thanks", stored.get(1).get("comment").getAsString());
        assertEquals("2 Comments", cell(wall, 2, R.id.tvComment));
        assertEquals("Got them, thanks", cell(wall, 2, R.id.tvCComment));

        tap(wall, 2, R.id.tvComment);
        idleUntil(() -> shown(main, R.id.cvComment) && count(comments) == 2);
        // Position 1 is the comment just added, the one the signed-in user may edit.
        tap(comments, 1, R.id.ivEdit);
        editInDialog("Got them all, thanks");
        idleUntil(() -> cell(wall, 2, R.id.tvCComment).equals("Got them all, thanks"));
        assertEquals("Got them all, thanks", stored("student_comment", "post_id", "1").get(1).get("comment").getAsString());

        tap(comments, 1, R.id.ivDelete);
        confirm();
        idleUntil(() -> count(comments) == 1);
        assertEquals(1, stored("student_comment", "post_id", "1").size());
        assertEquals("1 Comments", cell(wall, 2, R.id.tvComment));
        assertEquals(View.GONE, row(wall, 2).findViewById(R.id.lnrLastComment).getVisibility());
    }

    @Test
    public void newTextPostAppearsOnTheWallAndTheTimeline() throws Exception {
        AllMainActivity main = openMain();
        showWall(main);
        main.findViewById(R.id.lnrText).performClick();
        ShadowActivity.IntentForResult write = shadowOf(main).getNextStartedActivityForResult();
        // The support library puts a fragment index in the upper 16 bits of request codes from
        // fragments, so only the low 16 bits are compared.
        assertEquals(11, write.requestCode & 0xffff);
        assertEquals("add", write.intent.getStringExtra("action"));
        // With no actionnext, DemoActivity opens no picker on start, unlike the gallery and audio
        // entries.
        assertNull(write.intent.getStringExtra("actionnext"));
        DemoActivity demo = start(write.intent, DemoActivity.class);

        demo.findViewById(R.id.tvPost).performClick();
        // An empty post is refused with an error on the text box, and nothing is sent.
        assertEquals("Write something or add a file", ((EditText) demo.findViewById(R.id.etPost)).getError().toString());
        // Still the three seeded wall posts: the refused post never reached the server.
        assertEquals(3, server.store().all("student_post").size());

        ((EditText) demo.findViewById(R.id.etPost)).setText("Study group at 5 in the library");
        demo.findViewById(R.id.tvPost).performClick();
        idleUntil(demo::isFinishing);
        assertEquals("Post added", ShadowToast.getTextOfLatestToast());
        // The new post takes id 4, after the three seeded ones.
        JsonObject post = stored("student_post", "post_id", "4").get(0);
        assertEquals("Study group at 5 in the library", post.get("post_desc").getAsString());
        assertEquals("1", post.get("user_id").getAsString());
        assertEquals("1", post.get("college_id").getAsString());
        assertEquals("t", post.get("type").getAsString());

        RecyclerView wall = wall(main);
        // The wall reloads after DemoActivity finishes and shows the new post first.
        idleUntil(() -> count(wall) == 4);
        assertEquals("Study group at 5 in the library", cell(wall, 0, R.id.tvDesc));
        assertEquals("Asha Patel", cell(wall, 0, R.id.tvName));

        main.findViewById(R.id.lnrSetting).performClick();
        SettingActivity timeline = start(shadowOf(main).getNextStartedActivity(), SettingActivity.class);
        RecyclerView own = list(timeline, R.id.rvPost);
        // The timeline lists only the user's own posts: the new one and the two seeded ones,
        // newest first.
        idleUntil(() -> count(own) == 3);
        assertEquals(3, count(own));
        assertEquals("Study group at 5 in the library", cell(own, 0, R.id.tvDesc));
        assertEquals(GARDEN, cell(own, 1, R.id.tvDesc));
        assertEquals(NOTES, cell(own, 2, R.id.tvDesc));
    }

    @Test
    public void imagePostFromTheGalleryIsUploadedAndGallerySaveWritesIt() throws Exception {
        AllMainActivity main = openMain();
        showWall(main);
        main.findViewById(R.id.lnrGallery).performClick();
        ShadowActivity.IntentForResult write = shadowOf(main).getNextStartedActivityForResult();
        assertEquals("gallery", write.intent.getStringExtra("actionnext"));
        DemoActivity demo = start(write.intent, DemoActivity.class);
        // With actionnext "gallery", DemoActivity opens the image picker at once.
        ShadowActivity.IntentForResult pick = shadowOf(demo).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        File picture = picture("garden.png", 0xff2e7d32);
        // Answers the picker with a file URI, the way a picker returns a chosen image.
        shadowOf(demo).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        assertEquals("garden.png", text(demo, R.id.tvFileName));
        ((EditText) demo.findViewById(R.id.etPost)).setText("The garden at noon");
        demo.findViewById(R.id.tvPost).performClick();
        idleUntil(demo::isFinishing);

        byte[] bytes = Files.readAllBytes(picture.toPath());
        JsonObject post = stored("student_post", "post_id", "4").get(0);
        assertEquals("i", post.get("type").getAsString());
        // The post stores the server URL of the upload, named from the post id and the original
        // file name.
        assertEquals("http://portal.example/upload/student_post/4_garden.png", post.get("files").getAsString());
        assertArrayEquals(bytes, Base64.getDecoder().decode(
                stored("student_post_file", "post_id", "4").get(0).get("data").getAsString()));

        RecyclerView wall = wall(main);
        idleUntil(() -> count(wall) == 4);
        assertEquals(View.VISIBLE, row(wall, 0).findViewById(R.id.lnrFiles).getVisibility());
        tap(wall, 0, R.id.ivPost);
        GalleryViewActivity gallery = start(shadowOf(main).getNextStartedActivity(), GalleryViewActivity.class);
        gallery.findViewById(R.id.tvSave).performClick();
        // Saving downloads the file and then starts a chooser, so the test waits for that start.
        idleUntil(() -> shadowOf(gallery).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(gallery).getNextStartedActivity();
        // createFolders gives the app's folder for type "i"; the file is saved there under the
        // name from its URL.
        File saved = new File(Webservice.createFolders(app, "i"), "4_garden.png");
        assertArrayEquals(bytes, Files.readAllBytes(saved.toPath()));
        Intent view = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("image/png", view.getType());
        // The viewer gets a content URI from the FileProvider, not a file URI.
        assertEquals("content", view.getData().getScheme());
    }

    @Test
    public void moreFilesListOpensTheGalleryWhichSwipesAndShares() throws Exception {
        // File names contain spaces; the share check below expects the local copy with spaces
        // encoded as %20.
        String postId = addWallPost("Two views of the lab", "i",
                "http://portal.example/upload/student_post/9_lab one.png,http://portal.example/upload/student_post/9_lab two.png");
        byte[] first = Files.readAllBytes(picture("one.png", 0xff1565c0).toPath());
        addUploadedFile(postId, "9_lab one.png", first);
        addUploadedFile(postId, "9_lab two.png", Files.readAllBytes(picture("two.png", 0xffc62828).toPath()));
        AllMainActivity main = openMain();
        showWall(main);
        RecyclerView wall = wall(main);
        // One file is shown in the row, and the others are counted as "+1 more".
        assertEquals("+1 more", cell(wall, 0, R.id.tvMore));
        tap(wall, 0, R.id.tvMore);
        MoreViewActivity more = start(shadowOf(main).getNextStartedActivity(), MoreViewActivity.class);
        RecyclerView files = list(more, R.id.Rcmore);
        assertEquals(2, count(files));
        assertEquals("9_lab two.png", cell(files, 1, R.id.tvFile));
        // Clicking the second file opens the gallery at that file, index 1.
        row(files, 1).performClick();
        GalleryViewActivity gallery = start(shadowOf(more).getNextStartedActivity(), GalleryViewActivity.class);
        ViewPager pager = (ViewPager) gallery.findViewById(R.id.pager);
        assertEquals(1, pager.getCurrentItem());

        pager.setCurrentItem(0);
        gallery.findViewById(R.id.ivShare).performClick();
        idleUntil(() -> shadowOf(gallery).peekNextStartedActivity() != null);
        File folder = Webservice.createFolders(app, "i");
        // Sharing downloads only the page shown, saved under its encoded name; the other file
        // stays absent.
        assertArrayEquals(first, Files.readAllBytes(new File(folder, "9_lab%20one.png").toPath()));
        assertFalse(new File(folder, "9_lab%20two.png").exists());
        Intent share = shadowOf(gallery).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.ixdatix.HNScommunicator.provider", stream.getAuthority());
        assertTrue(stream.getPath().endsWith("9_lab%20one.png"));
    }

    @Test
    public void galleryDownloadThatFailsOpensNoViewer() throws Exception {
        // No addUploadedFile for this post, so the server has no bytes to serve and the download
        // fails.
        addWallPost("The lab at night", "i", "http://portal.example/upload/student_post/9_lab night.png");
        AllMainActivity main = openMain();
        showWall(main);
        tap(wall(main), 0, R.id.ivPost);
        GalleryViewActivity gallery = start(shadowOf(main).getNextStartedActivity(), GalleryViewActivity.class);
        gallery.findViewById(R.id.tvSave).performClick();
        idleUntil(() -> shadowOf(gallery).peekNextStartedActivity() != null
                || "Download failed".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Download failed", ShadowToast.getTextOfLatestToast());
        // No chooser or viewer was started after the failed download.
        assertNull(shadowOf(gallery).getNextStartedActivity());
    }

    @Test
    public void liveRecordingWithoutTheMicrophoneFallsBackToAnAudioFile() throws Exception {
        AllMainActivity main = openMain();
        showWall(main);
        main.findViewById(R.id.lnrAudio).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // A Robolectric popup menu has no clickable items, so the listener is called directly with
        // the live-recording item.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.live_recording));
        Intent write = shadowOf(main).getNextStartedActivity();
        assertEquals("audio1", write.getStringExtra("actionnext"));
        DemoActivity demo = start(write, DemoActivity.class);
        assertTrue(shown(demo, R.id.lnrRecord));

        demo.findViewById(R.id.tvRecord).performClick();
        // Recording asks for the microphone; the test replies with a denial for request code 22,
        // as if the user had refused.
        assertEquals(Manifest.permission.RECORD_AUDIO, shadowOf(demo).getLastRequestedPermission().requestedPermissions[0]);
        demo.onRequestPermissionsResult(22, new String[]{Manifest.permission.RECORD_AUDIO},
                new int[]{PackageManager.PERMISSION_DENIED});
        ShadowActivity.IntentForResult pick = shadowOf(demo).getNextStartedActivityForResult();
        // After the denial, DemoActivity falls back to picking any audio file.
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        assertEquals("audio/*", pick.intent.getType());
        File audio = new File(app.getCacheDir(), "lecture.m4a");
        // Five arbitrary bytes; only their round trip through the upload is checked.
        Files.write(audio.toPath(), new byte[]{1, 2, 3, 4, 5});
        shadowOf(demo).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(audio)));
        demo.findViewById(R.id.tvPost).performClick();
        idleUntil(demo::isFinishing);
        JsonObject post = stored("student_post", "post_id", "4").get(0);
        assertEquals("a", post.get("type").getAsString());
        // An audio post needs no text; its description is stored as an empty string.
        assertEquals("", post.get("post_desc").getAsString());
        assertArrayEquals(new byte[]{1, 2, 3, 4, 5}, Base64.getDecoder().decode(
                stored("student_post_file", "post_id", "4").get(0).get("data").getAsString()));
    }

    @Test
    public void ownWallPostIsEditedAndDeletedOthersHaveNoMenu() throws Exception {
        AllMainActivity main = openMain();
        showWall(main);
        RecyclerView wall = wall(main);
        // The edit menu shows only on own posts: row 1 is another user's seminar post, row 2 the
        // user's notes post.
        assertEquals(View.GONE, row(wall, 1).findViewById(R.id.ivMenu).getVisibility());
        assertEquals(View.VISIBLE, row(wall, 2).findViewById(R.id.ivMenu).getVisibility());

        tap(wall, 2, R.id.ivMenu);
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // Item 1 is edit, which starts DemoActivity with action "edit" and the post's text filled
        // in.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(1));
        Intent edit = shadowOf(main).getNextStartedActivity();
        assertEquals("edit", edit.getStringExtra("action"));
        DemoActivity demo = start(edit, DemoActivity.class);
        EditText etPost = (EditText) demo.findViewById(R.id.etPost);
        assertEquals(NOTES, etPost.getText().toString());
        etPost.setText("Found the notes, thanks!");
        demo.findViewById(R.id.tvPost).performClick();
        idleUntil(demo::isFinishing);
        assertEquals("Found the notes, thanks!", stored("student_post", "post_id", "1").get(0).get("post_desc").getAsString());
        // The wall refreshes the edited row in place, at the same position.
        idleUntil(() -> cell(wall, 2, R.id.tvDesc).equals("Found the notes, thanks!"));
        assertEquals("Found the notes, thanks!", cell(wall, 2, R.id.tvDesc));

        tap(wall, 0, R.id.ivMenu);
        menu = ShadowPopupMenu.getLatestPopupMenu();
        // Item 2 deletes after confirmation; row 0 is the user's garden post, student post 3.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(2));
        confirm();
        idleUntil(() -> count(wall) == 2);
        assertEquals("Post deleted", ShadowToast.getTextOfLatestToast());
        // Post 3 is gone from the store, and the seminar post moves up to the top of the wall.
        assertTrue(stored("student_post", "post_id", "3").isEmpty());
        assertEquals(SEMINAR, cell(wall, 0, R.id.tvDesc));
    }

    @Test
    public void timelineShowsOwnPostsWithLikesAndComments() throws Exception {
        AllMainActivity main = openMain();
        main.findViewById(R.id.lnrSetting).performClick();
        SettingActivity timeline = start(shadowOf(main).getNextStartedActivity(), SettingActivity.class);
        RecyclerView own = list(timeline, R.id.rvPost);
        // The seed gives the signed-in user two wall posts.
        idleUntil(() -> count(own) == 2);
        assertEquals("Timeline", text(timeline, R.id.tvToolbarTitle));
        assertEquals("Asha Patel", text(timeline, R.id.tvName));
        assertEquals(NOTES, cell(own, 1, R.id.tvDesc));

        // Likes on the timeline use the same backend tables as the wall, so the count changes to
        // 1.
        tap(own, 1, R.id.ivLike);
        idleUntil(() -> cell(own, 1, R.id.tvLike).equals("1 Likes"));
        assertEquals("1 Likes", cell(own, 1, R.id.tvLike));
        tap(own, 1, R.id.tvLike);
        idleUntil(() -> shown(timeline, R.id.cvLike));
        assertEquals("Asha Patel", cell(list(timeline, R.id.rvPostLike), 0, R.id.tvName));
        // Back closes the likes panel before the comments part begins.
        timeline.onBackPressed();

        RecyclerView comments = list(timeline, R.id.rvPostComment);
        tap(own, 1, R.id.tvComment);
        idleUntil(() -> shown(timeline, R.id.cvComment) && count(comments) == 1);
        ((EditText) timeline.findViewById(R.id.etComment)).setText("Still need them");
        timeline.findViewById(R.id.ivSend).performClick();
        idleUntil(() -> !shown(timeline, R.id.cvComment));
        // The comment is stored with the wall comments of post 1, next to the seeded one.
        assertEquals(2, stored("student_comment", "post_id", "1").size());
        assertEquals("2 Comments", cell(own, 1, R.id.tvComment));
        assertEquals("Still need them", cell(own, 1, R.id.tvCComment));

        tap(own, 1, R.id.tvComment);
        idleUntil(() -> shown(timeline, R.id.cvComment) && count(comments) == 2);
        tap(comments, 1, R.id.ivEdit);
        editInDialog("Still need them today");
        idleUntil(() -> cell(comments, 1, R.id.tvComment).equals("Still need them today"));
        assertEquals("Still need them today", stored("student_comment", "post_id", "1").get(1).get("comment").getAsString());
        assertEquals("Still need them today", cell(own, 1, R.id.tvCComment));
        tap(comments, 1, R.id.ivDelete);
        confirm();
        idleUntil(() -> count(comments) == 1);
        assertEquals("1 Comments", cell(own, 1, R.id.tvComment));
        assertEquals(1, stored("student_comment", "post_id", "1").size());
    }

    @Test
    public void favouritePostsAreListedSearchedAndShownOffline() throws Exception {
        AllMainActivity main = openMain();
        RecyclerView home = home(main);
        // Row 0 is post 4; the seed already has the Annual Day post marked, so the favourites
        // screen lists two posts.
        tap(home, 0, R.id.ivFav);
        idleUntil(() -> "Added to favourites".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, stored("favourite_post", "post_id", "4").size());

        main.findViewById(R.id.tvFavorite).performClick();
        FavoritePostActivity favourites = start(shadowOf(main).getNextStartedActivity(), FavoritePostActivity.class);
        RecyclerView rows = list(favourites, R.id.rvData);
        // Favourites are loaded from the backend after the screen starts, hence the wait.
        idleUntil(() -> count(rows) == 2);
        assertEquals(LIBRARY, cell(rows, 0, R.id.tvDesc));
        assertEquals(ANNUAL_DAY, cell(rows, 1, R.id.tvDesc));
        tap(rows, 1, R.id.tvLike);
        idleUntil(() -> shown(favourites, R.id.cvLike));
        assertEquals("Asha Patel", cell(list(favourites, R.id.rvPostLike), 0, R.id.tvName));
        favourites.onBackPressed();

        favourites.findViewById(R.id.ivSearch).performClick();
        ((EditText) favourites.findViewById(R.id.etSearch)).setText("annual");
        // Typing narrows the list with no submit step; back then closes the search and shows both
        // rows again.
        idleUntil(() -> count(rows) == 1);
        assertEquals(ANNUAL_DAY, cell(rows, 0, R.id.tvDesc));
        favourites.onBackPressed();
        idleUntil(() -> count(rows) == 2);

        // Unmarked on this screen, a post leaves the list.
        tap(rows, 0, R.id.ivFav);
        idleUntil(() -> count(rows) == 1);
        assertTrue(stored("favourite_post", "post_id", "4").isEmpty());

        // Offline, the screen shows the list it loaded last.
        FavoritePostActivity again = start(new Intent(app, FavoritePostActivity.class), FavoritePostActivity.class);
        idleUntil(() -> count(list(again, R.id.rvData)) == 1);
        // Once offline, a new screen shows the kept list at once, with no wait.
        TestSupport.setOffline();
        FavoritePostActivity offline = start(new Intent(app, FavoritePostActivity.class), FavoritePostActivity.class);
        RecyclerView kept = list(offline, R.id.rvData);
        assertEquals(1, count(kept));
        assertEquals(ANNUAL_DAY, cell(kept, 0, R.id.tvDesc));
    }

    @Test
    public void favouriteWallPostIsListedOnTheStudentFavourites() throws Exception {
        AllMainActivity main = openMain();
        showWall(main);
        RecyclerView wall = wall(main);
        tap(wall, 2, R.id.ivFav);
        // The wall favourite goes to student_favourite, not favourite_post, and is saved for user
        // 1.
        idleUntil(() -> "Added to favourites".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1", stored("student_favourite", "post_id", "1").get(0).get("user_id").getAsString());

        main.findViewById(R.id.lnrSetting).performClick();
        SettingActivity timeline = start(shadowOf(main).getNextStartedActivity(), SettingActivity.class);
        // The student favourites screen is reached from the timeline, not from the main screen.
        timeline.findViewById(R.id.tvfavoritestupost).performClick();
        StudentFavouriteActivity favourites = start(shadowOf(timeline).getNextStartedActivity(), StudentFavouriteActivity.class);
        RecyclerView rows = list(favourites, R.id.rvData);
        // The notes post just marked and the seminar post, already marked in the seed.
        idleUntil(() -> count(rows) == 2);
        assertEquals(NOTES, cell(rows, 0, R.id.tvDesc));
        assertEquals(SEMINAR, cell(rows, 1, R.id.tvDesc));

        // Unmarking on this screen removes the post from the list and from the store.
        tap(rows, 0, R.id.ivFav);
        idleUntil(() -> count(rows) == 1);
        assertTrue(stored("student_favourite", "post_id", "1").isEmpty());
    }

    @Test
    public void wallPullToRefreshShowsNewPostsAndAUserWithoutCollegeIsTold() throws Exception {
        AllMainActivity main = openMain();
        showWall(main);
        RecyclerView wall = wall(main);
        addWallPost("Lab closed tomorrow", "t", "");
        // The swipe layout is the NestedScrollView's parent; a swipe gesture cannot be played
        // here, so its listener is read from the private mListener field and called directly.
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) ((View) main.findViewById(R.id.nestscroll).getParent());
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        idleUntil(() -> count(wall) == 4);
        assertEquals("Lab closed tomorrow", cell(wall, 0, R.id.tvDesc));

        // College id "0": the main screen shows its message and hides the bar for adding posts.
        signIn("0");
        AllMainActivity noCollege = Robolectric.buildActivity(AllMainActivity.class).setup().get();
        idleUntil(() -> shown(noCollege, R.id.lnr_msg));
        assertTrue(shown(noCollege, R.id.lnr_msg));
        assertFalse(shown(noCollege, R.id.lnr_postadd));
    }

    @Test
    public void favouritesListOfTenOrMoreScrollsPastItsEndWithoutACrash() throws Exception {
        // Marks posts 6 to 17 for user 1, which the count of 13 below expects to be the twelve new
        // notices; with the seeded favourite the list holds 13.
        for (int i = 1; i <= 12; i++) {
            addCollegePost("Notice " + i);
            JsonObject mark = new JsonObject();
            mark.addProperty("post_id", String.valueOf(5 + i));
            mark.addProperty("user_id", "1");
            server.store().insert("favourite_post", "favourite_id", mark);
        }
        FavoritePostActivity favourites = start(new Intent(app, FavoritePostActivity.class), FavoritePostActivity.class);
        RecyclerView rows = list(favourites, R.id.rvData);
        idleUntil(() -> count(rows) == 13);
        // Two scrolls past the end with idling between them, the second followed by six seconds of
        // looper time, so any next-page work runs fully.
        rows.scrollBy(0, 1_000_000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        rows.scrollBy(0, 1_000_000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        // After the scrolls the list still holds all 13 rows, with the seeded favourite last.
        assertEquals(13, count(rows));
        assertEquals(ANNUAL_DAY, cell(rows, 12, R.id.tvDesc));
    }
}

/*
 * Drives the app headlessly under Robolectric from its launcher intent through sign-in, the main
 * screen's tabs and three menu screens, saving each screen as a numbered PNG. open builds an
 * activity from an intent, and follow opens whichever activity the previous one started last.
 * settle idles the main looper until the visible texts stop changing, so every shot is taken after
 * the screen's asynchronous work has run. The shot counter is the only instance state and gives
 * the files their order. The backend from TestSupport runs for the whole test and is stopped in
 * finally, even when a step fails.
 */
package com.ixdatix.HNScommunicator;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.ixdatix.backend.BackendServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: runs the app from its launcher intent against the backend stand-in, signs in as the
 * seeded student through the login screen and writes a PNG of each screen reached to
 * target/screens/. Run it with {@code mvn -B test -Dtest=AppStart}; plain {@code mvn test} skips it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class AppStart {

    /**
     * Relative to the working directory; shoot creates it on first use.
     */
    private static final File SCREENS = new File("target/screens");
    /**
     * Screenshots taken so far; shoot increments it before use, so the first file is numbered 01.
     */
    private int shot;

    @Test
    public void start() throws Exception {
        // Started before any activity is built, so the screens' first requests find a server.
        BackendServer server = TestSupport.startBackend();
        try {
            String pkg = RuntimeEnvironment.getApplication().getPackageName();
            // Asks the package manager for the launcher intent instead of naming a class, so the
            // test starts whatever activity the manifest marks as the launcher.
            Intent launcher = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(pkg);
            Activity splash = open(launcher);
            shoot(splash, "splash");

            // follow settles the splash screen first, so a start it posts to the looper has
            // happened by then.
            Activity login = follow(splash);
            shoot(login, "login");
            ((EditText) login.findViewById(R.id.etEmail)).setText("asha@college.example");
            ((EditText) login.findViewById(R.id.etPassword)).setText("asha123");
            login.findViewById(R.id.tvLogin).performClick();
            // Sign-in is asynchronous; without this wait, follow could find no started intent and
            // open would fail on null.
            TestSupport.idleUntil(() -> shadowOf(login).peekNextStartedActivity() != null);

            Activity main = follow(login);
            TabLayout tabs = (TabLayout) main.findViewById(R.id.tabs);
            // Takes one shot per tab, named from the tab's label with spaces turned into
            // underscores: a label "My Posts" would give "main-My_Posts".
            for (int i = 0; i < tabs.getTabCount(); i++) {
                tabs.getTabAt(i).select();
                shoot(main, "main-" + tabs.getTabAt(i).getText().toString().replace(' ', '_'));
            }
            // Returns to the first tab before the menu clicks; menu ids and names are paired by
            // index, so the two arrays must keep the same order and length.
            tabs.getTabAt(0).select();
            int[] menu = {R.id.lnrDiary, R.id.lnrNews, R.id.lnrtalk};
            String[] names = {"diary", "newspapers", "results"};
            for (int i = 0; i < menu.length; i++) {
                // Each click starts an activity from main; follow opens it and shoots it, and main
                // itself is not shot again.
                main.findViewById(menu[i]).performClick();
                shoot(follow(main), names[i]);
            }
        } finally {
            server.stop();
        }
    }

    /** Builds the activity the intent names, as Android would start it, and lets its work settle. */
    private static Activity open(Intent intent) throws Exception {
        // Needs an explicit component: an implicit intent has no component here, and asSubclass
        // throws ClassCastException for a class that is not an Activity.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup drives the activity through create, start, resume and visible, as a real launch
        // would.
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        settle(activity);
        return activity;
    }

    /** Opens the activity that {@code from} started last. */
    private static Activity follow(Activity from) throws Exception {
        settle(from);
        // getNextStartedActivity removes the intent from the shadow's queue, so each started
        // activity is followed at most once.
        return open(shadowOf(from).getNextStartedActivity());
    }

    /** Idles the main looper until the screen's visible texts stop changing (at most ten seconds). */
    private static void settle(Activity activity) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10_000;
        String last = null;
        int still = 0;
        // Stable means ten equal snapshots in a row, about 300 ms of quiet at 30 ms each; at the
        // ten-second deadline the loop ends without throwing, and the screen is used as it stands.
        while (still < 10 && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            // Real sleeping gives background threads time to post their results back to the main
            // looper.
            Thread.sleep(30);
            String now = texts(activity.getWindow().getDecorView(), new StringBuilder()).toString();
            // Any change resets the count; the first pass compares with null, so it always starts
            // from zero.
            still = now.equals(last) ? still + 1 : 0;
            last = now;
        }
    }

    /**
     * Builds a fingerprint of the visible tree: each TextView's text followed by '|', and each
     * group's child count with its children in braces, so a visible group holding TextViews "A"
     * and "B" gives "2{A|B|}". Invisible and gone subtrees are skipped whole, so showing or hiding
     * a view also changes the result.
     */
    private static StringBuilder texts(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append('|');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Child counts make rows that appear without any text still count as a change.
            out.append(group.getChildCount()).append('{');
            for (int i = 0; i < group.getChildCount(); i++) {
                texts(group.getChildAt(i), out);
            }
            out.append('}');
        }
        return out;
    }

    /** Draws the activity's window into target/screens/NN-name.png. */
    private void shoot(Activity activity, String name) throws Exception {
        settle(activity);
        View root = activity.getWindow().getDecorView();
        // Forces a 1080×1920 layout, which is 360×640 dp at the configured xxhdpi scale of 3,
        // whatever size the window got.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        SCREENS.mkdirs();
        // The third shot named "login" would be written as 03-login.png.
        File file = new File(SCREENS, String.format("%02d-%s.png", ++shot, name));
        try (OutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("AppStart: " + activity.getClass().getSimpleName() + " -> " + file);
    }
}

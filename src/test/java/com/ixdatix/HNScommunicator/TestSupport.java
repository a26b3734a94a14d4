package com.ixdatix.HNScommunicator;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import android.support.design.widget.TabLayout;
import android.support.v4.content.FileProvider;

import com.google.gson.JsonObject;
import com.ixdatix.backend.BackendServer;
import com.ixdatix.preference.LoginPreference;
import com.ixdatix.preference.UserPreference;

import java.util.Map;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/**
 * What the screen tests share: the backend stand-in on the proxy port, the network switch and
 * waiting for work that other threads post to the main looper.
 */
public final class TestSupport {

    private TestSupport() {
    }

    public static BackendServer startBackend() throws Exception {
        return BackendServer.start(BackendServer.defaultPort());
    }

    /** Offline: ConnectionDetector sees no active network. */
    public static void setOffline() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
    }

    /** Idles the main looper until done holds, for at most ten seconds. */
    public static void idleUntil(BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The view of the list row at position, after laying the list out as a screen would. */
    public static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Stores a seeded user's session the way LoginSDPActivity does after a login. */
    public static void signIn(BackendServer server, String userId) {
        JsonObject u = server.store().where("user", "user_id", userId).get(0);
        Context app = RuntimeEnvironment.getApplication();
        new LoginPreference(app).setSession(text(u, "user_id"), text(u, "email"),
                LoginPreference.hashPassword(text(u, "password")), text(u, "name"),
                text(u, "mobile_no"), text(u, "image"), text(u, "streem_id"), text(u, "streem"), text(u, "enr_no"),
                text(u, "sem"), text(u, "emp_id"), text(u, "college_id"), text(u, "collage_name"));
        new UserPreference(app).setSession(text(u, "video_master"), text(u, "talk"));
    }

    private static String text(JsonObject row, String key) {
        return row.has(key) && !row.get(key).isJsonNull() ? row.get(key).getAsString() : null;
    }

    /** The main screen of a signed-in user, on the tab picked as a user would. */
    public static AllMainActivity mainOnTab(BackendServer server, String userId, int tab) {
        signIn(server, userId);
        AllMainActivity main = Robolectric.buildActivity(AllMainActivity.class).setup().get();
        ((TabLayout) main.findViewById(R.id.tabs)).getTabAt(tab).select();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /**
     * FileProvider keeps each authority's roots in a static cache, and the roots a test caches
     * name that test's own files directory: no test may meet another's.
     */
    public static void forgetFileProviderRoots() {
        ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
    }
}

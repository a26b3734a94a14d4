/*
 * Drives NearByCategoryActivity under Robolectric against a backend server that setUp starts
 * before each test and tearDown stops after it. Both location permissions are granted first, and a
 * fixed last-known GPS fix is set in the shadow LocationManager. A category is then chosen on the
 * spinner. The tests read the RecyclerView, the places saved through DataHelperMap, and the
 * intents and toasts the screen produces. The second test also covers a screen with no fix and one
 * with the network turned off through TestSupport.setOffline.
 */
package com.ixdatix.HNScommunicator.nearme;

import static com.ixdatix.HNScommunicator.TestSupport.idleUntil;
import static com.ixdatix.HNScommunicator.TestSupport.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Spinner;
import android.widget.TextView;

import com.ixdatix.HNScommunicator.R;
import com.ixdatix.HNScommunicator.TestSupport;
import com.ixdatix.HNScommunicator.nearme.Activity.NearByCategoryActivity;
import com.ixdatix.HNScommunicator.nearme.App.PlacesBean;
import com.ixdatix.HNScommunicator.nearme.database.DataHelperMap;
import com.ixdatix.backend.BackendServer;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Places nearby: the stand-in's places of the chosen kind, nearest first, kept in DataHelperMap.
 */
@RunWith(RobolectricTestRunner.class)
public class NearByCategoryActivityTest {

    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startBackend();
        // Granted before any activity is built, so the only location input the tests change is the
        // last-known fix set in setLocation.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The device stands at Sanjivani hospital, so the seed's first hospital is the farther one. */
    private static void setLocation() {
        // Only the GPS provider gets a fix. The first test expects the nearest stored place to be
        // "0.00" km away, so this point lies on that place.
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(22.278);
        location.setLongitude(70.782);
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
    }

    /**
     * Builds and fully sets up a new activity on each call, then selects the spinner entry equal
     * to kind. If no entry matches, the selection stays where setup left it. If several match, the
     * last one wins.
     */
    private static NearByCategoryActivity pick(String kind) {
        NearByCategoryActivity activity = Robolectric.buildActivity(NearByCategoryActivity.class).setup().get();
        Spinner kinds = (Spinner) activity.findViewById(R.id.spCategory);
        for (int i = 0; i < kinds.getCount(); i++) {
            if (kinds.getItemAtPosition(i).equals(kind)) kinds.setSelection(i);
        }
        // The spinner reports a selection through a posted callback, so the main looper is idled
        // before returning to let the fetch for the chosen kind begin.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void listsPlacesOfTheKindNearestFirstKeepsThemAndOpensTheMap() throws Exception {
        setLocation();
        NearByCategoryActivity activity = pick("hospital");
        RecyclerView places = (RecyclerView) activity.findViewById(R.id.rvPlaces);
        // The places arrive asynchronously, so idleUntil is given the condition that both
        // hospitals are listed before anything is asserted.
        idleUntil(() -> places.getAdapter().getItemCount() == 2);
        assertEquals(2, places.getAdapter().getItemCount());
        // Rows are ordered nearest first: the place at the device's fix comes before the farther
        // one.
        assertEquals("Sanjivani Multispeciality Hospital", ((TextView) row(places, 0).findViewById(R.id.tvPlaceName)).getText().toString());
        assertEquals("Civil Hospital", ((TextView) row(places, 1).findViewById(R.id.tvPlaceName)).getText().toString());

        // A fresh DataHelperMap on the activity reads what the screen saved. Distances are kept as
        // two-decimal strings, so the place at the fix reads "0.00" and the other is more than 3
        // km away.
        List<PlacesBean> stored = new DataHelperMap(activity).selectTaskPlace();
        assertEquals(2, stored.size());
        assertEquals("0.00", stored.get(0).getPlace_km());
        assertTrue(Double.parseDouble(stored.get(1).getPlace_km()) > 3);

        // Tapping the second row starts an ACTION_VIEW intent whose geo: data carries that place's
        // own coordinates, not the device's fix.
        row(places, 1).performClick();
        Intent map = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, map.getAction());
        assertTrue(map.getDataString().startsWith("geo:22.305,70.804"));
    }

    @Test
    public void noLocationFetchesNothingAndOfflineShowsTheStoredPlaces() throws Exception {
        // No fix has been set at this point, so choosing a kind only yields the location toast.
        pick("atm");
        assertEquals("Your location is not available", ShadowToast.getTextOfLatestToast());

        setLocation();
        pick("pharmacy");
        // This waits on the stored table rather than the list, so the two pharmacy rows are saved
        // before the network goes off.
        idleUntil(() -> new DataHelperMap(RuntimeEnvironment.getApplication()).selectTaskPlace().size() == 2);
        TestSupport.setOffline();
        // Offline, choosing police shows the connection toast, yet the list still holds the two
        // stored pharmacy rows. The offline list therefore shows what was last stored, whatever
        // kind is chosen.
        NearByCategoryActivity offline = pick("police");
        assertEquals("Please check your internet connection", ShadowToast.getTextOfLatestToast());
        assertEquals(2, ((RecyclerView) offline.findViewById(R.id.rvPlaces)).getAdapter().getItemCount());
    }
}

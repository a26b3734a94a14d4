/*
 * Checks the newspaper grid of DisplayNewsActivity; no backend is started in this test. At launch
 * the grid holds 26 tiles. Tapping the Hindi frame swaps in 15 tiles, and tapping the English
 * frame swaps in 36. The open helper finds a tile by its trimmed name, clicks it, and returns the
 * data string of the ACTION_VIEW intent it started.
 */
package com.ixdatix.HNScommunicator.newspaper;

import static com.ixdatix.HNScommunicator.TestSupport.row;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.ixdatix.HNScommunicator.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Newspapers: each language tab lists its papers and a tile opens that paper's own site.
 */
@RunWith(RobolectricTestRunner.class)
public class DisplayNewsActivityTest {

    /** Taps the tile with the given name and returns the address it opens. */
    private static String open(DisplayNewsActivity activity, RecyclerView grid, String name) {
        // Names are trimmed before comparing, so text with stray spaces still matches. The first
        // matching tile is the one clicked.
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            if (((TextView) row(grid, i).findViewById(R.id.tvName)).getText().toString().trim().equals(name)) {
                row(grid, i).performClick();
                // getNextStartedActivity removes the intent it returns, so each call to open sees
                // only the intent from its own click.
                Intent intent = shadowOf(activity).getNextStartedActivity();
                assertEquals(Intent.ACTION_VIEW, intent.getAction());
                return intent.getDataString();
            }
        }
        // Reached only when no tile in the current tab has that name, which fails the test instead
        // of returning null.
        throw new AssertionError("no tile " + name);
    }

    @Test
    public void languageTabsListTheirPapersAndATileOpensItsSite() {
        DisplayNewsActivity activity = Robolectric.buildActivity(DisplayNewsActivity.class).setup().get();
        RecyclerView grid = (RecyclerView) activity.findViewById(R.id.rvData);
        // The three tab counts differ (26, 15, 36), which is what shows that each tap really
        // switched the list.
        assertEquals(26, grid.getAdapter().getItemCount());
        activity.findViewById(R.id.frmHindi).performClick();
        assertEquals(15, grid.getAdapter().getItemCount());
        activity.findViewById(R.id.frmEnglish).performClick();
        assertEquals(36, grid.getAdapter().getItemCount());
        // Both addresses are checked while the English tab is showing. One is https with a
        // trailing slash and the other plain http without one, so each tile carries its own exact
        // address.
        assertEquals("https://www.sentinelassam.com/", open(activity, grid, "The Sentinel"));
        assertEquals("http://www.kashmirtimes.com", open(activity, grid, "Kashmir Times"));
    }
}

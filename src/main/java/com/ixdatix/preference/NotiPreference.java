package com.ixdatix.preference;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The count of unseen notifications shown on the main screen's badge, as text; "0" (also the
 * value before anything is stored) hides the badge.
 */
public class NotiPreference {

    Context _context;
    int PRIVATE_MODE = 0;
    SharedPreferences pref;
    SharedPreferences.Editor editor;

    // Shared Preferences
    private static final String PREFER_NAME = "myNewsNPreference";

    private static String notification = "notification";

    public NotiPreference(Context context) {
        this._context = context;
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        editor = pref.edit();
    }

    public String getNotification() {
        return pref.getString(notification, "0");
    }

    public void setNotification(String notification1) {
        editor.putString(notification, notification1);

        // commit changes
        editor.commit();
    }

}

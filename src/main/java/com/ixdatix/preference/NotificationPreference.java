package com.ixdatix.preference;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The diary's call-time switches, kept as the strings "true"/"false" (default "true"): the
 * overlay listing a caller's tasks, and the "Add New Task" notification for a stored contact.
 */
public class NotificationPreference {

    Context _context;
    int PRIVATE_MODE = 0;
    SharedPreferences pref;
    SharedPreferences.Editor editor;

    // Shared Preferences
    private static final String PREFER_NAME = "notificationPreference";

    private static String taksNotification = "taksNotification";
    private static String notification = "notification";

    public NotificationPreference(Context context) {
        this._context = context;
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        editor = pref.edit();
    }

    /**
     * "true" when the caller's tasks are shown in an overlay during a call.
     */
    public String getTaksNotification() {
        return pref.getString(taksNotification, "true");
    }

    public void setTaksNotification(String taksNotification1) {
        editor.putString(taksNotification, taksNotification1);

        // commit changes
        editor.commit();
    }

    /**
     * "true" when a call from a stored contact posts the "Add New Task" notification.
     */
    public String getNotification() {
        return pref.getString(notification, "true");
    }

    public void setNotification(String notification1) {
        editor.putString(notification, notification1);

        // commit changes
        editor.commit();
    }

}

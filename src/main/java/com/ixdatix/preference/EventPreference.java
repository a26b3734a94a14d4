package com.ixdatix.preference;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Six values the main screen writes when it opens ("0","0","0","0","hits","0") and before the
 * near-me screen ("0","0","0","1","hits","1"). The callers pass them by position only, so they are
 * kept under positional keys.
 */
public class EventPreference {

    Context _context;
    int PRIVATE_MODE = 0;
    SharedPreferences pref;
    SharedPreferences.Editor editor;

    // Shared Preferences
    private static final String PREFER_NAME = "myNewsEPreference";

    private static String value1 = "value1";
    private static String value2 = "value2";
    private static String value3 = "value3";
    private static String value4 = "value4";
    private static String value5 = "value5";
    private static String value6 = "value6";

    public EventPreference(Context context) {
        this._context = context;
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        editor = pref.edit();
    }

    public void setSession(String value11, String value21, String value31, String value41, String value51, String value61) {
        editor.putString(value1, value11);
        editor.putString(value2, value21);
        editor.putString(value3, value31);
        editor.putString(value4, value41);
        editor.putString(value5, value51);
        editor.putString(value6, value61);

        // commit changes
        editor.commit();
    }

}

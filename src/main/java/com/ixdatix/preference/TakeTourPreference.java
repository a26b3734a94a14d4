package com.ixdatix.preference;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The diary's take-the-tour preference file. HomeDiaryActivity only creates it; nothing reads or
 * writes a key yet.
 */
public class TakeTourPreference {

    Context _context;
    int PRIVATE_MODE = 0;
    SharedPreferences pref;
    SharedPreferences.Editor editor;

    // Shared Preferences
    private static final String PREFER_NAME = "takeTourPreference";

    public TakeTourPreference(Context context) {
        this._context = context;
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        editor = pref.edit();
    }

}

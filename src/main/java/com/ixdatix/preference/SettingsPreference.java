package com.ixdatix.preference;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The diary settings: the reminder tone.
 */
public class SettingsPreference {

    Context _context;
    int PRIVATE_MODE = 0;
    SharedPreferences pref;
    SharedPreferences.Editor editor;

    // Shared Preferences
    private static final String PREFER_NAME = "settingsPreference";

    private static String tone = "tone";

    public SettingsPreference(Context context) {
        this._context = context;
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        editor = pref.edit();
    }

    /**
     * The chosen reminder tone, "" until one is chosen.
     */
    public String getTone() {
        return pref.getString(tone, "");
    }

    public void setTone(String tone1) {
        editor.putString(tone, tone1);

        // commit changes
        editor.commit();
    }

}

package com.ixdatix.preference;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The diary's lock password. An empty password means the diary opens without asking.
 */
public class PasswordPreference {

    Context _context;
    int PRIVATE_MODE = 0;
    SharedPreferences pref;
    SharedPreferences.Editor editor;

    // Shared Preferences
    private static final String PREFER_NAME = "passwordPreference";

    private static String pass = "Pass";

    public PasswordPreference(Context context) {
        this._context = context;
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        editor = pref.edit();
    }

    public String getPaasword() {
        return pref.getString(pass, "");
    }

    public void setPaasword(String password1) {
        editor.putString(pass, password1);

        // commit changes
        editor.commit();
    }

}

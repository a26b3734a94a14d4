package com.ixdatix.preference;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The three theme colours ("#RRGGBB" or "#AARRGGBB" text) that the screens' headers are painted
 * with; ProfileActivity picks them. Until one is picked each getter gives the app's blue default.
 */
public class DesingPreference {

    Context _context;
    int PRIVATE_MODE = 0;
    SharedPreferences pref;
    SharedPreferences.Editor editor;

    // Shared Preferences
    private static final String PREFER_NAME = "myNewsDPreference";

    private static String color1 = "color1";
    private static String color2 = "color2";
    private static String color3 = "color3";

    public DesingPreference(Context context) {
        this._context = context;
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        editor = pref.edit();
    }

    public void setSession(String color11, String color21, String color31) {
        editor.putString(color1, color11);
        editor.putString(color2, color21);
        editor.putString(color3, color31);

        // commit changes
        editor.commit();
    }

    public String getColor1() {
        return pref.getString(color1, "#0D47A1");
    }

    public String getColor2() {
        return pref.getString(color2, "#1565C0");
    }

    public String getColor3() {
        return pref.getString(color3, "#42A5F5");
    }

}

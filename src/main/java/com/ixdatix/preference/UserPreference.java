package com.ixdatix.preference;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The signed-in user's rights as the login answer gives them: video_master (admin YourTube) and
 * talk (management feedback), each four "~"-separated flags such as "true~false~false~true"
 * (first: may add, fourth: may view). Without a login every flag is "false".
 */
public class UserPreference {

    Context _context;
    int PRIVATE_MODE = 0;
    SharedPreferences pref;
    SharedPreferences.Editor editor;

    // Shared Preferences
    private static final String PREFER_NAME = "myNewsUPreference";

    private static String video_master = "video_master";
    private static String talk = "talk";

    public UserPreference(Context context) {
        this._context = context;
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        editor = pref.edit();
    }

    public void setSession(String video_master1, String talk1) {
        editor.putString(video_master, video_master1);
        editor.putString(talk, talk1);

        // commit changes
        editor.commit();
    }

    public String getVideo_master() {
        return pref.getString(video_master, "false~false~false~false");
    }

    public String getTalk() {
        return pref.getString(talk, "false~false~false~false");
    }

}

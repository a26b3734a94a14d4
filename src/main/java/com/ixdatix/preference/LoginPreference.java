/*
 * Keeps the logged-in user's session in one private SharedPreferences file, as one string per
 * field plus a boolean login flag. setSession writes every field and the flag in a single commit,
 * the single-field setters overwrite one entry each, and the getters read values back with a
 * default when a key is absent. All writes go through the one editor made in the constructor and
 * are committed synchronously. The static helpers hash and check passwords with salted PBKDF2 and
 * never touch the stored preferences.
 */
package com.ixdatix.preference;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.security.GeneralSecurityException;
import java.security.SecureRandom;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

public class LoginPreference {

    /**
     * Created on the first getInstance call and then returned to every later caller.
     */
    private static LoginPreference mInstance;
    Context _context;
    /**
     * Passed as the mode to getSharedPreferences; 0 is the value of Context.MODE_PRIVATE.
     */
    int PRIVATE_MODE = 0;
    SharedPreferences pref;
    SharedPreferences.Editor editor;

    // Shared Preferences
    private static final String PREFER_NAME = "myNewsLPreference";

    /**
     * These are key names, not values; note that full_name maps to the key "name" and mobile to
     * "mobile_no".
     */
    private static String isLogin = "isLogin";
    private static String id = "id";
    private static String stream_id = "stream_id";
    private static String streem = "streem";
    private static String enr_id = "enr_id";
    private static String sem = "sem";
    private static String stype = "stype";
    private static String email = "email";
    private static String password = "password";
    private static String full_name = "name";
    private static String mobile = "mobile_no";
    private static String image = "image";
    private static String emp_id = "emp_id";
    private static String college_id = "college_id";
    private static String collage_name = "collage_name";

    public LoginPreference(Context context) {
        this._context = context;
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        editor = pref.edit();
    }

    /**
     * Synchronized so two threads racing on the first call cannot build two instances; contexts
     * passed on later calls are ignored.
     */
    public static synchronized LoginPreference getInstance(Context context) {

        if (mInstance == null) {
            mInstance = new LoginPreference(context);
        }
        return mInstance;
    }

    /**
     * Removes every key, the login flag included, so isLogin returns false until setSession runs
     * again.
     */
    public void clear() {
        editor.clear();
        editor.commit();
    }


    /**
     * Puts each argument under its key, always stores the literal "a" for stype, and sets the
     * login flag in the same commit, so the fields and the flag are saved together.
     */
    public void setSession(String id2, String email1, String password2, String fullname, String mobile1, String image2, String stream_id2, String streem1, String enr_id2, String sem2, String emp_id1, String college_id1, String collage_name1) {
        editor.putString(id, id2);
        editor.putString(email, email1);
        editor.putString(password, password2);
        editor.putString(full_name, fullname);
        editor.putString(mobile, mobile1);
        editor.putString(image, image2);
        editor.putString(stream_id, stream_id2);
        editor.putString(streem, streem1);
        editor.putString(enr_id, enr_id2);
        editor.putString(sem, sem2);
        editor.putString(stype, "a");
        editor.putString(emp_id, emp_id1);
        editor.putString(college_id, college_id1);
        editor.putString(collage_name, collage_name1);
        // Storing login value as TRUE
        editor.putBoolean(isLogin, true);

        // commit changes
        editor.commit();
    }

    public String getCollege_id() {
        // Unlike most getters here, an unset college id comes back as "0" rather than null.
        return pref.getString(college_id, "0");
    }

    public String getCollege_name() {
        return pref.getString(collage_name, null);
    }

    public String getEmp_id() {
        return pref.getString(emp_id, null);
    }

    public String getSType() {
        return pref.getString(stype, null);
    }

    public String getId() {
        return pref.getString(id, null);
    }

    public String getSem() {
        return pref.getString(sem, null);
    }

    public String getStreemm() {
        return pref.getString(streem, null);
    }

    public String getEmail() {
        return pref.getString(email, null);
    }

    /**
     * Changes only the email entry; the other fields and the login flag stay as they were.
     */
    public void setEmail(String email1) {
        editor.putString(email, email1);

        // commit changes
        editor.commit();
    }

    public String getStream_id() {
        return pref.getString(stream_id, null);
    }

    public String getEnr_id() {
        return pref.getString(enr_id, null);
    }

    public String getFull_name() {
        return pref.getString(full_name, null);
    }

    public String getImage() {
        // An unset image comes back as the literal "hits" rather than null.
        return pref.getString(image, "hits");
    }

    public void setImage(String image1) {
        editor.putString(image, image1);

        // commit changes
        editor.commit();
    }

    public String getMobile() {
        return pref.getString(mobile, null);
    }

    public void setMobile(String mobile1) {
        editor.putString(mobile, mobile1);

        // commit changes
        editor.commit();
    }

    public void setName(String name1) {
        editor.putString(full_name, name1);

        // commit changes
        editor.commit();
    }

    public String getPassword() {
        return pref.getString(password, null);
    }

    /**
     * A salted PBKDF2 hash of a typed password, as "salt:hash" in Base64, for setSession; the
     * session keeps no password itself.
     */
    public static String hashPassword(String typed) {
        // A fresh 16-byte salt on each call, so hashing the same password twice gives different
        // strings.
        byte[] salt = new byte[16];
        new SecureRandom().nextBytes(salt);
        return hash(typed, salt);
    }

    /** Whether a typed password is the one that hashPassword turned into stored. */
    public static boolean matchesPassword(String stored, String typed) {
        // A null string, or one with no colon or with nothing before it, gives false without
        // hashing; otherwise the typed password is hashed with the decoded salt and the whole
        // "salt:hash" strings are compared.
        int colon = stored == null ? -1 : stored.indexOf(':');
        return colon > 0 && stored.equals(hash(typed, Base64.decode(stored.substring(0, colon), Base64.NO_WRAP)));
    }

    private static String hash(String typed, byte[] salt) {
        try {
            // 10000 iterations and a 256-bit key: 32 key bytes encode to 44 Base64 characters, and
            // the 16-byte salt to 24, so the result is 69 characters long.
            byte[] key = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1")
                    .generateSecret(new PBEKeySpec(typed.toCharArray(), salt, 10000, 256)).getEncoded();
            return Base64.encodeToString(salt, Base64.NO_WRAP) + ":" + Base64.encodeToString(key, Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            // Wraps the checked exception so that callers need not handle it.
            throw new IllegalStateException(e);
        }
    }

    public boolean isLogin() {
        // Returns false when the flag was never written or after clear.
        return pref.getBoolean(isLogin, false);
    }

}

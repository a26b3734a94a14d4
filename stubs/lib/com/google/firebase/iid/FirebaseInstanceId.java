// Stand-in for Firebase Instance ID (com.google.firebase.iid, a push-token service, not served by
// any registry): a plain stand-in that issues no token.
package com.google.firebase.iid;

/**
 * Push-token source; no token is issued here, so getToken() gives null (as before one exists).
 */
public class FirebaseInstanceId {

    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

    private FirebaseInstanceId() {
    }

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    public String getToken() {
        return null;
    }
}

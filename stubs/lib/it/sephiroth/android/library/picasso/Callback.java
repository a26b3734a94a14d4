// Stand-in for the it.sephiroth.android.library.picasso fork of Picasso (the fork is not served by
// any registry): hands every call on to square's Picasso 2.5.2 (com.squareup.picasso).
package it.sephiroth.android.library.picasso;

/**
 * Told when an image request into an ImageView has succeeded or failed.
 */
public interface Callback {

    void onSuccess();

    void onError();
}

// Stand-in for the it.sephiroth.android.library.picasso fork of Picasso (the fork is not served by
// any registry): hands every call on to square's Picasso 2.5.2 (com.squareup.picasso).
package it.sephiroth.android.library.picasso;

/**
 * How an image request may use the HTTP disk cache; each value is square's value of that name.
 */
public enum NetworkPolicy {

    /** Skip the disk cache and go to the network. */
    NO_CACHE;

    com.squareup.picasso.NetworkPolicy toSquare() {
        return com.squareup.picasso.NetworkPolicy.valueOf(name());
    }
}

// Stand-in for the it.sephiroth.android.library.picasso fork of Picasso (the fork is not served by
// any registry): hands every call on to square's Picasso 2.5.2 (com.squareup.picasso).
package it.sephiroth.android.library.picasso;

import android.content.Context;
import android.widget.ImageView;

/**
 * Entry point of the image loader: with(context).load(path) gives a RequestCreator.
 */
public class Picasso {

    private final com.squareup.picasso.Picasso picasso;

    private Picasso(com.squareup.picasso.Picasso picasso) {
        this.picasso = picasso;
    }

    /** Wraps square's shared instance for the context's application. */
    public static Picasso with(Context context) {
        return new Picasso(com.squareup.picasso.Picasso.with(context));
    }

    public RequestCreator load(String path) {
        return new RequestCreator(picasso.load(path));
    }

    public void cancelRequest(ImageView view) {
        picasso.cancelRequest(view);
    }
}

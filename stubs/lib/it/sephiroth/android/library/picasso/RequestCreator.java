// Stand-in for the it.sephiroth.android.library.picasso fork of Picasso (the fork is not served by
// any registry): hands every call on to square's Picasso 2.5.2 (com.squareup.picasso).
package it.sephiroth.android.library.picasso;

import android.widget.ImageView;

/**
 * One image request being built; each call is passed on to square's RequestCreator.
 */
public class RequestCreator {

    private final com.squareup.picasso.RequestCreator creator;

    RequestCreator(com.squareup.picasso.RequestCreator creator) {
        this.creator = creator;
    }

    /**
     * Square's Picasso has no fade length, only noFade(): 0 turns the fade off, any other length
     * keeps square's default fade.
     */
    public RequestCreator fade(int duration) {
        if (duration == 0) {
            creator.noFade();
        }
        return this;
    }

    public RequestCreator placeholder(int resId) {
        creator.placeholder(resId);
        return this;
    }

    public RequestCreator error(int resId) {
        creator.error(resId);
        return this;
    }

    public RequestCreator networkPolicy(NetworkPolicy policy, NetworkPolicy... additional) {
        com.squareup.picasso.NetworkPolicy[] more = new com.squareup.picasso.NetworkPolicy[additional.length];
        for (int i = 0; i < additional.length; i++) {
            more[i] = additional[i].toSquare();
        }
        creator.networkPolicy(policy.toSquare(), more);
        return this;
    }

    public void into(ImageView target) {
        creator.into(target);
    }

    public void into(ImageView target, final Callback callback) {
        creator.into(target, callback == null ? null : new com.squareup.picasso.Callback() {
            @Override
            public void onSuccess() {
                callback.onSuccess();
            }

            @Override
            public void onError() {
                callback.onError();
            }
        });
    }
}

// Stand-in for the Fyber SDK, which no registry serves. Not the real service: no offers are fetched.
package com.fyber.requesters;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class OfferWallRequester {
    private RequestCallback callback;

    private OfferWallRequester(RequestCallback callback) {
        this.callback = callback;
    }

    public static OfferWallRequester create(RequestCallback callback) {
        return new OfferWallRequester(callback);
    }

    // the offer wall is always available: an empty page
    public void request(Context context) {
        callback.onAdAvailable(new Intent(Intent.ACTION_VIEW, Uri.parse("about:blank")));
    }
}

// Stand-in for the Fyber SDK, which no registry serves. Not the real service: no offers are fetched.
package com.fyber.requesters;

import android.content.Intent;

public interface RequestCallback {
    void onAdAvailable(Intent intent);

    void onRequestError(RequestError requestError);
}

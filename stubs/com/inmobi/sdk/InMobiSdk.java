// Stand-in for the InMobi SDK, not the real service: nothing is initialised.
package com.inmobi.sdk;

import android.content.Context;

public class InMobiSdk {

    public static void init(Context context, String accountId) {
    }
}

// Stand-in for Xiaomi push (MiPush), which no registry serves. Not the real service: nothing is registered with a server.
package com.xiaomi.mipush.sdk;

import android.content.Context;

public class MiPushClient {

    public static void setUserAccount(Context context, String userAccount, String category) {
    }

    public static void subscribe(Context context, String topic, String category) {
    }
}

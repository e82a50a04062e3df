// Stand-in for Xiaomi push (MiPush), which no registry serves. Not the real service: nothing is registered with a server.
package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.content.Intent;

import java.util.UUID;

public class MiPushClient {

    // answers at once: the register command's result, with a token made here, goes to the app's PushMessageReceiver
    public static void registerPush(Context context, String appId, String appKey) {
        context.sendBroadcast(new Intent(PushMessageReceiver.RECEIVE_MESSAGE).setPackage(context.getPackageName())
                .putExtra("command", "register").putExtra("token", UUID.randomUUID().toString()));
    }

    public static void setUserAccount(Context context, String userAccount, String category) {
    }

    public static void subscribe(Context context, String topic, String category) {
    }
}

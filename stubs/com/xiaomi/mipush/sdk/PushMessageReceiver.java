// Stand-in for Xiaomi push (MiPush), which no registry serves. Not the real service: nothing is registered with a server.
package com.xiaomi.mipush.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.List;

public abstract class PushMessageReceiver extends BroadcastReceiver {
    static final String RECEIVE_MESSAGE = "com.xiaomi.mipush.RECEIVE_MESSAGE";

    // only MiPushClient.registerPush sends to it here (no Xiaomi server): the register command's result
    @Override
    public void onReceive(Context context, Intent intent) {
        // Any other intent is dropped, so the message callbacks never fire, unlike real MiPush.
        if ("register".equals(intent.getStringExtra("command"))) {
            MiPushCommandMessage result = new MiPushCommandMessage("register", List.of(intent.getStringExtra("token")), 0);
            onCommandResult(context, result);
            onReceiveRegisterResult(context, result);
        }
    }

    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
    }

    public void onCommandResult(Context context, MiPushCommandMessage message) {
    }

    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
    }
}

/*
 * Posts a local notification from a NotifyBean. It picks a notification id keyed by the title,
 * then builds a PendingIntent for the tap. When the bean asks for a jump, that intent is a
 * broadcast carrying the jump data to NotifyReceiver; otherwise it opens MainActivity. The
 * notification goes out on one fixed channel, which is created first on Android O and later. The
 * title-to-id map is static, so ids persist across calls for the life of the process.
 */
package com.wellevik.android.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.wellevik.android.R;
import com.wellevik.android.main.MainActivity;
import com.wellevik.android.model.notify.NotifyBean;
import com.wellevik.android.receiver.NotifyReceiver;

import java.util.HashMap;
import java.util.Map;

public class NotificationHelper {
    /**
     * Push-source codes written into the "type" extra; NotifyReceiver compares against these to
     * choose its analytics event.
     */
    public static int TYPE_FCM = 0;
    public static int TYPE_XIAOMI = 1;
    /**
     * Created lazily on the first show; entries are never removed.
     */
    public static Map<String, Integer> notifyIds;

    public static void show(Context context, NotifyBean notifyBean, int type) {
        if(notifyIds == null) {
            notifyIds = new HashMap<>();
        }
        // One notification id per title, so a newer message with the same title replaces the older one
        Integer notifyId = notifyIds.get(notifyBean.getTitle());
        if (notifyId == null) {
            // Ids are size plus one, so titles get 1, 2, 3 in first-seen order; with two titles
            // stored, a third new title gets 3. Because nothing is removed, ids stay distinct.
            notifyId = notifyIds.size() + 1;
            notifyIds.put(notifyBean.getTitle(), notifyId);
        }
        PendingIntent contentIntent;
        if (notifyBean.getIsJump() > 0) {
            Intent intent = new Intent(context, NotifyReceiver.class);
            intent.setAction("cc_notification_clicked");
            intent.putExtra("action", notifyBean.getJumpType());
            intent.putExtra("url", notifyBean.getJumpLink());
            intent.putExtra("title", notifyBean.getTitle());
            intent.putExtra("type", type);
            // The notification id doubles as the request code, giving each title its own
            // PendingIntent. FLAG_UPDATE_CURRENT overwrites the extras of an earlier one for the
            // same title, so a tap follows the newest link.
            contentIntent = PendingIntent.getBroadcast(context, notifyId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        } else {
            Intent intent = new Intent(context, MainActivity.class);
            // CLEAR_TOP removes activities stacked above an existing MainActivity in the task
            // rather than piling another on top.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            contentIntent = PendingIntent.getActivity(context, notifyId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }
        Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        // The channel id must match the one created below; on Oreo and later the sound set here is
        // ignored in favour of the channel's settings.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "default_notification_channel_id")
                .setSmallIcon(R.mipmap.ic_notify)
                .setContentTitle(notifyBean.getTitle())
                .setContentText(notifyBean.getContent())
                .setAutoCancel(true)
                .setSound(soundUri)
                .setContentIntent(contentIntent);
        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("default_notification_channel_id",
                    "Coin Club",
                    NotificationManager.IMPORTANCE_DEFAULT);
            // Creating a channel whose id already exists does not reset its importance, so
            // repeating this on every show is allowed.
            notificationManager.createNotificationChannel(channel);
        }
        if (notificationManager != null) {
            notificationManager.notify(notifyId, builder.build());
        }
    }
}

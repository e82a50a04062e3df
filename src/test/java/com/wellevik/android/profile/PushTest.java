/*
 * Drives the app's push and navigation paths under Robolectric against the test server's State.
 * Firebase and Xiaomi push messages turn into notifications or started screens. Token refreshes
 * and a sign-in bind push tokens to the user. DeepLinkRouter maps jump types and links to screens.
 * A connectivity broadcast raises a retry dialog. Each check reads started screens in the order
 * they were queued, through ProfileTest.next or the started() helper, so the assertions must
 * follow the order in which the app started them.
 */
package com.wellevik.android.profile;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.garmerel.baselib.BaseApplication;
import com.garmerel.baselib.util.PreferenceUtils;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.RemoteMessage;
import com.wellevik.android.AppTest;
import com.wellevik.android.R;
import com.wellevik.android.account.PushRegistrar;
import com.wellevik.android.events.ToggleEvent;
import com.wellevik.android.main.LoadingActivity;
import com.wellevik.android.main.launcher.AdActivity;
import com.wellevik.android.module.about.AboutActivity;
import com.wellevik.android.navigation.DeepLinkRouter;
import com.wellevik.android.receiver.XioamiReceiver;
import com.wellevik.android.service.MyFirebaseInstanceIDService;
import com.wellevik.android.service.MyFirebaseMessagingService;
import com.xiaomi.mipush.sdk.MiPushMessage;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

import server.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Push notifications, deep links and the network-lost dialog. */
public class PushTest extends AppTest {
    /**
     * Payload with isJump 1 and jumpType 3, so tapping its notification goes through the in-app
     * link. The first test rewrites its title and link by text replacement to make a second,
     * distinct message.
     */
    private static final String NEWS = "{\"title\":\"Raffles\",\"content\":\"New raffles\",\"isJump\":1,\"jumpType\":3,"
            + "\"jumpLink\":\"exampleapp://app.example/news/list\"}";

    private static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Takes the next started intent and reduces it to one string. An explicit intent gives its
     * component's short class name, a link-only intent gives its data string, and nothing started
     * gives null; the deep-link table relies on that null for unknown paths.
     */
    private static String started() {
        Intent i = ProfileTest.next();
        return i == null ? null : i.getComponent() != null ? i.getComponent().getShortClassName() : i.getDataString();
    }

    @Test
    public void pushNotifiesRoutesAndRegisters() throws Exception {
        State.User u = signIn("Pu");
        // BaseApplication's private static started counter is zeroed by reflection, so whatever
        // count static state holds from before cannot keep the app looking foregrounded.
        Field started = BaseApplication.class.getDeclaredField("sStartedCount");
        started.setAccessible(true);
        started.set(null, 0);
        Robolectric.buildActivity(AboutActivity.class).setup().stop(); // put away, not destroyed: the app is in the background

        // Each message goes to a freshly created service instance. Both arrive while the app is
        // backgrounded, so two notifications are expected, in arrival order.
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get()
                .onMessageReceived(new RemoteMessage("fcm", Map.of("content", NEWS), null));
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get()
                .onMessageReceived(new RemoteMessage("fcm", Map.of("content", NEWS.replace("Raffles", "Gifts").replace("news/list", "redeem")), null));
        List<Notification> posted = shadowOf(app().getSystemService(NotificationManager.class)).getAllNotifications();
        // The payload's title and content are joined with a space, to match the notification's
        // content title and text.
        assertEquals("Raffles New raffles", shadowOf(posted.get(0)).getContentTitle() + " " + shadowOf(posted.get(0)).getContentText());
        posted.get(0).contentIntent.send(); // the older of the two opens its own link
        assertEquals(".module.news.NewsActivity", started());
        // Each notification's PendingIntent keeps its own link: the second opens the redeem
        // screen, not the news list.
        posted.get(1).contentIntent.send();
        assertEquals(".module.reward.RedeemRewardActivity", started());
        // isJump 0 carries no link. The saved intent of this third notification is read without
        // sending it, and it targets MainActivity.
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get()
                .onMessageReceived(new RemoteMessage("fcm", Map.of("content", "{\"title\":\"Hi\",\"isJump\":0}"), null));
        posted = shadowOf(app().getSystemService(NotificationManager.class)).getAllNotifications();
        assertEquals(".main.MainActivity", shadowOf(posted.get(2).contentIntent).getSavedIntent().getComponent().getShortClassName());

        // With no activity started, a Xiaomi click does not route directly. It starts a screen
        // carrying the "from" and raw "content" extras, which the next assertion joins and checks.
        new XioamiReceiver().onNotificationMessageClicked(app(), new MiPushMessage(NEWS));
        Intent cold = ProfileTest.next();
        assertEquals("xiaomi " + NEWS, cold.getStringExtra("from") + " " + cold.getStringExtra("content"));
        // Once an activity is running again, the same click routes straight to the news list.
        Robolectric.buildActivity(AboutActivity.class).setup();
        new XioamiReceiver().onNotificationMessageClicked(app(), new MiPushMessage(NEWS));
        assertEquals(".module.news.NewsActivity", started());

        // the app registered with Xiaomi push as it started: the result reached its receiver, which binds the token
        Robolectric.buildService(MyFirebaseInstanceIDService.class).create().get().onTokenRefresh();
        // Binding goes through the server asynchronously, so the test waits until both tokens are
        // stored for the user.
        waitUntil(() -> u.pushTokens.size() == 2);
        // Key 1 pairs with the Firebase token and key 3 with the Xiaomi token that PushRegistrar
        // recorded in its static field.
        Map<String, String> tokens = Map.of("1", FirebaseInstanceId.getInstance().getToken(), "3", PushRegistrar.xiaomiToken);
        assertEquals(tokens, u.pushTokens);
        // a sign-in registers both again
        u.pushTokens.clear();
        // The loading screen plus a ToggleEvent(true) on the default EventBus makes the registrar
        // bind both tokens again, into the map emptied just above.
        Robolectric.buildActivity(LoadingActivity.class).setup();
        EventBus.getDefault().post(new ToggleEvent(true));
        waitUntil(() -> tokens.equals(u.pushTokens));
        // The static Xiaomi token is cleared so later tests do not inherit it.
        PushRegistrar.xiaomiToken = null;
    }

    @Test
    public void deepLinkKinds() {
        signIn("Dee");
        // The stored ad action and ad url make a tap on the ad open a screen whose "url" extra is
        // that stored address.
        PreferenceUtils.putInt(app(), "ad_action", 1);
        PreferenceUtils.putString(app(), "ad_url", state().baseUrl + "pages/ad");
        AdActivity ad = Robolectric.buildActivity(AdActivity.class, new Intent().putExtra("path", "")).setup().get();
        click(ad, R.id.ad);
        assertEquals(state().baseUrl + "pages/ad", ProfileTest.next().getStringExtra("url"));

        // Jump type 2 opens the link as a plain view intent, so started() returns its data string.
        DeepLinkRouter.navigate(ad, 2, "https://example.com/x", "");
        assertEquals("https://example.com/x", started());
        // A type 3 link on this messaging host goes to one fixed package with its host rewritten;
        // the assertion joins the package and data string.
        DeepLinkRouter.navigate(ad, 3, "https://t.me/example", "");
        Intent tg = ProfileTest.next();
        assertEquals("org.thunderdog.challegram https://telegram.me/example", tg.getPackage() + " " + tg.getDataString());
        // Each row pairs an in-app path with the screen it should open. The news detail opens a
        // browser class from another package, so its full class name shows. The unknown path
        // starts nothing, so started() gives null.
        String[][] links = {{"card/feed", ".main.MainActivity"}, {"news/list", ".module.news.NewsActivity"},
                {"news/detail?id=1", "com.garmerel.common.web.BrowserActivity"}, {"invitation", ".module.invitation.InvitationActivity"},
                {"cashout", ".module.withdraw.WithdrawActivity"}, {"redeem", ".module.reward.RedeemRewardActivity"}, {"other", null}};
        for (String[] l : links) {
            DeepLinkRouter.navigate(ad, 3, "exampleapp://app.example/" + l[0], "");
            // The path is the assertion message, so a failure names its row.
            assertEquals(l[0], l[1], started());
        }
        // This path starts no screen. It posts a toast to the main looper, so the looper is idled
        // before the toast is read.
        DeepLinkRouter.navigate(ad, 3, "exampleapp://app.example/freetoken", "");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ad.getString(R.string.offer_by_fyber), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void networkLostDialogRetries() {
        AboutActivity top = Robolectric.buildActivity(AboutActivity.class).setup().get();
        ConnectivityManager cm = app().getSystemService(ConnectivityManager.class);
        // The original network info is kept so it can be restored before the second retry.
        NetworkInfo online = cm.getActiveNetworkInfo();
        // Clearing the active network and broadcasting the connectivity action makes the app show
        // its network-lost dialog over the top activity.
        shadowOf(cm).setActiveNetworkInfo(null);
        app().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(texts(d.getWindow().getDecorView()).contains(top.getString(R.string.network_content)));
        // A retry while still offline leaves the dialog up. After the network is restored, the
        // same button dismisses it, so each tap checks connectivity again.
        tap(d.findViewById(R.id.submit));
        assertTrue(d.isShowing());
        shadowOf(cm).setActiveNetworkInfo(online);
        tap(d.findViewById(R.id.submit));
        assertFalse(d.isShowing());
    }
}

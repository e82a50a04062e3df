/*
 * Walks the app's entry flows under Robolectric against the test backend in state(): splash, home,
 * loading and login screens, the phone check through Account Kit, Facebook and Google sign-in,
 * registration, signing out and the home screen's location lookup. Each test follows the chain of
 * started activities with follow and acts with click or tap. It waits with waitUntil for network
 * work before reading the backend's user records and request log. signOut and phoneSignIn are
 * steps shared by several tests. lastUser reads the newest backend user, so it must be called
 * right after the step that creates one.
 */
package com.wellevik.android.main;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.facebook.accountkit.AccountKitLoginResult;
import com.facebook.accountkit.ui.AccountKitActivity;
import com.facebook.login.LoginManager;
import com.garmerel.baselib.BaseApplication;
import com.garmerel.baselib.util.PreferenceUtils;
import com.garmerel.common.web.BrowserActivity;
import com.wellevik.android.AppTest;
import com.wellevik.android.MyApplication;
import com.wellevik.android.R;
import com.wellevik.android.account.SocialLogin;
import com.wellevik.android.main.account.LoginActivity;
import com.wellevik.android.main.account.RegisterActivity;
import com.wellevik.android.main.launcher.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.Base64;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

import server.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Starting the app, signing in, registering and signing out. */
public class StartTest extends AppTest {

    @Test
    public void firstStartSignedOutRegistersAndEndsOnHomeTabs() throws Exception {
        // Starts from an empty per-device account record in the backend.
        state().deviceAccounts.clear();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Checks the leading texts shown in the splash window before the app moves on to the home
        // screen.
        assertTrue(texts(splash.getWindow().getDecorView()).startsWith("5 | Ad 1 | Native ad 1"));
        MainActivity main = follow(MainActivity.class);
        assertTrue(splash.isFinishing());
        LoadingActivity loading = follow(LoadingActivity.class);
        LoginActivity login = follow(LoginActivity.class);
        click(login, R.id.term_of_service);
        // The terms link starts a screen whose "url" extra points at the backend's terms page.
        assertEquals(server.baseUrl() + "pages/terms", shadowOf(login).getNextStartedActivity().getStringExtra("url"));
        phoneSignIn(login, "5550111");
        RegisterActivity reg = follow(RegisterActivity.class);
        // The number entered in the phone check reaches the register screen as its "phone" extra.
        assertEquals("5550111", reg.getIntent().getStringExtra("phone"));
        assertTrue(texts(reg.getWindow().getDecorView()).startsWith("Edit Profile | Save |")); // no back button, nor its word
        click(reg, R.id.head);
        // Tapping the avatar starts a picker for a result; the test answers it with the bytes
        // written to me.png in the cache directory, passed back as a file Uri.
        Intent pick = shadowOf(reg).getNextStartedActivityForResult().intent;
        File img = new File(reg.getCacheDir(), "me.png");
        Files.write(img.toPath(), Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg=="));
        shadowOf(reg).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(img)));
        ((EditText) reg.findViewById(R.id.name)).setText("Alice");
        click(reg, R.id.save);
        // Saving uploads the picture and registers; the register screen and the login screen
        // behind it both finish.
        waitUntil(reg::isFinishing);
        assertTrue(login.isFinishing());
        State.User u = lastUser();
        assertEquals("Alice", u.userName);
        assertEquals("5550111", u.phone);
        // The stored avatar points at the backend's upload path, showing the picture went through
        // the upload before registration.
        assertTrue(u.headPic.startsWith(server.baseUrl() + "files/upload"));
        assertEquals(u.userId, MyApplication.getUserInfo().getUserId());
        waitUntil(loading::isFinishing);
        // The balance is changed on the backend, and reopening the cards tab fetches it again, so
        // 1234 reads "1,234".
        u.balance = 1234;
        click(main, R.id.navigation_cards);
        waitUntil(() -> "1,234".equals(((TextView) main.findViewById(R.id.top_token_tv)).getText().toString()));
        // a device whose locale groups thousands with dots: the amount still reads with its comma and point
        Locale locale = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);
        try {
            u.dollarBalance = 1234.5;
            click(main, R.id.navigation_cards);
            waitUntil(() -> "1,234.5".equals(((TextView) main.findViewById(R.id.top_dollar_tv)).getText().toString()));
        } finally {
            // The default locale is restored even when the wait fails, so later tests keep their
            // own number format.
            Locale.setDefault(locale);
        }
        // Only requests carrying this user's token are kept, so calls made before sign-in are left
        // out.
        List<String> paths = state().requests.stream().filter(r -> u.token.equals(r.token)).map(r -> r.path).collect(Collectors.toList());
        // containsAll ignores order and any extra paths; it only requires these four calls after
        // sign-in.
        assertTrue(paths.containsAll(List.of("api/v1/card/newfeedV2", "api/v1/card/config", "api/v1/system/version/info", "api/v1/ad/video/status")));
    }

    @Test
    public void socialSignInCancelledThenReachesHomeTabs() {
        state().deviceAccounts.clear();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        LoadingActivity loading = follow(LoadingActivity.class);
        LoginActivity login = follow(LoginActivity.class);
        // CANCEL is set before the first click and SUCCESS right after it, so only the first
        // Facebook attempt ends cancelled.
        LoginManager.testOutcome = LoginManager.CANCEL;
        click(login, R.id.facebook);
        LoginManager.testOutcome = LoginManager.SUCCESS;
        // A dialog must have appeared, since getLatestDialog is dereferenced, and it must be
        // closed again after the cancel while the login screen stays open.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(login.isFinishing());
        // Running pending main-thread work lets the cancelled attempt settle before the second
        // click.
        shadowOf(Looper.getMainLooper()).idle();
        click(login, R.id.facebook);
        waitUntil(login::isFinishing);
        State.User u = lastUser();
        // The backend records a Facebook account with source "1" and a Google one with "2".
        assertEquals("1", u.source);
        assertTrue(u.userName.startsWith("Facebook "));
        waitUntil(loading::isFinishing);
        u.balance = 777;
        click(main, R.id.navigation_cards);
        waitUntil(() -> "777".equals(((TextView) main.findViewById(R.id.top_token_tv)).getText().toString()));
    }

    @Test
    public void googleSignInResultReachesHomeTabs() throws Exception {
        state().deviceAccounts.clear();
        Robolectric.buildActivity(MainActivity.class).setup();
        LoadingActivity loading = follow(LoadingActivity.class);
        LoginActivity login = follow(LoginActivity.class);
        SocialLogin.getInstance(login);
        // the Google sign-in result as the system hands it back to the screen (request 1001)
        Method result = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
        result.setAccessible(true);
        result.invoke(login, 1001, Activity.RESULT_OK, new Intent().putExtra("id", "g-42").putExtra("displayName", "Gina"));
        waitUntil(loading::isFinishing);
        State.User u = lastUser();
        assertEquals("2", u.source);
        assertEquals("Gina", u.userName);
    }

    /** Signing in again in one run: sign out, the same phone signs in to its own account; sign out, Facebook; sign out, Facebook again. */
    @Test
    public void signInAgainByPhoneAndFacebookAfterSigningOut() {
        // The account is made directly in the backend with this phone, so the phone sign-in below
        // must find it instead of registering a new one.
        State.User u = state().register("device-Pat", "Pat");
        u.phone = "5550123";
        u.balance = 4321;
        MainActivity first = Robolectric.buildActivity(MainActivity.class).setup().get();
        LoadingActivity loading = follow(LoadingActivity.class);
        LoginActivity login = follow(LoginActivity.class);
        // The user count taken before sign-in proves below that no second account was created.
        int users = state().users.size();
        String kitToken = phoneSignIn(login, "5550123");
        waitUntil(() -> login.isFinishing() && loading.isFinishing());
        // the direct login carries the token of Account Kit's phone check, not the number alone
        assertTrue(state().requests.stream().anyMatch(r -> r.path.equals("api/v1/user/accountkit/direct/login") && r.json.contains(kitToken)));
        assertEquals(u.userId, MyApplication.getUserInfo().getUserId());
        assertEquals(users, state().users.size());
        click(first, R.id.navigation_cards);
        waitUntil(() -> "4,321".equals(((TextView) first.findViewById(R.id.top_token_tv)).getText().toString()));

        State.User fb = null;
        MainActivity main = first;
        // The first round signs in with Facebook and creates that account; the second round must
        // come back to the same one, which is why fb is looked up only once.
        for (int i = 0; i < 2; i++) {
            main = signOut(main);
            LoadingActivity again = follow(LoadingActivity.class);
            LoginActivity social = follow(LoginActivity.class);
            // Only the first round waits for the backend to clear the phone account's token after
            // sign-out, and checks the privacy link.
            if (i == 0) {
                waitUntil(() -> u.token == null);
                click(social, R.id.privacy_policy);
                assertEquals(server.baseUrl() + "pages/privacy", shadowOf(social).getNextStartedActivity().getStringExtra("url"));
            }
            click(social, R.id.facebook);
            waitUntil(() -> social.isFinishing() && again.isFinishing());
            assertFalse(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
            String id = MyApplication.getUserInfo().getUserId();
            if (fb == null) fb = state().users.stream().filter(x -> x.userId.equals(id)).findFirst().get();
            assertEquals("1", fb.source);
            assertEquals(fb.userId, id);
            // A balance that differs per round, 50 then 51, shows the label was refreshed in this
            // round rather than left from the last one.
            fb.balance = 50 + i;
            // home and balance are final copies for the lambda, since main and i change from round
            // to round.
            MainActivity home = main;
            String balance = String.valueOf(50 + i);
            click(home, R.id.navigation_cards);
            waitUntil(() -> balance.equals(((TextView) home.findViewById(R.id.top_token_tv)).getText().toString()));
        }
    }

    /** Profile → Log out → confirm; the home screen starts anew, signed out. */
    private static MainActivity signOut(MainActivity main) {
        click(main, R.id.navigation_profile);
        click(main, R.id.log_out);
        // The confirming log_out button sits in the dialog's decor view, not in the activity's
        // layout.
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewById(R.id.log_out));
        assertTrue(main.isFinishing());
        assertFalse(MyApplication.isLoggedIn());
        // Signing out finishes the current home screen and starts a new one, which becomes the
        // next home screen for the caller.
        return follow(MainActivity.class);
    }

    /** Phone → Account Kit's phone check: the number, Next; its result goes back to the login screen. Returns its token. */
    private static String phoneSignIn(LoginActivity login, String phone) {
        click(login, R.id.phone);
        AccountKitActivity kit = follow(AccountKitActivity.class);
        // The phone form is the first child of the content view: field at index 0, Next at index
        // 1.
        ViewGroup form = (ViewGroup) ((ViewGroup) kit.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) form.getChildAt(0)).setText(phone);
        tap(form.getChildAt(1));
        assertTrue(kit.isFinishing());
        // Account Kit's result is handed to the login screen by hand, with the kit screen's intent
        // standing as the request.
        shadowOf(login).receiveResult(kit.getIntent(), shadowOf(kit).getResultCode(), shadowOf(kit).getResultIntent());
        // The returned token lets callers check that it reached the backend.
        return ((AccountKitLoginResult) shadowOf(kit).getResultIntent().getSerializableExtra(AccountKitLoginResult.RESULT_KEY)).getAccessToken();
    }

    @Test
    public void homeTakesTheCountryWithoutALastLocationAndListensOnce() {
        // Permission is granted and GPS enabled but no last location is recorded, so the country
        // falls back to the default locale's country in lower case, such as "us".
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager lm = RuntimeEnvironment.getApplication().getSystemService(LocationManager.class);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(Locale.getDefault().getCountry().toLowerCase(), PreferenceUtils.getString(RuntimeEnvironment.getApplication(), "country_code"));
        // A second home screen must not register another location listener; the count stays at 1.
        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(1, shadowOf(lm).getLocationUpdateListeners().size());
    }

    @Test
    public void registerChecksNameEmailAndDeviceLimit() {
        RegisterActivity reg = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        EditText name = reg.findViewById(R.id.name);
        View hint = reg.findViewById(R.id.tv_hint);
        // Two letters is too short: the hint shows and Save is disabled until the name is long
        // enough.
        name.setText("Al");
        assertEquals(View.VISIBLE, hint.getVisibility());
        assertEquals(reg.getString(R.string.screens_name_too_short), ((TextView) hint).getText().toString());
        assertFalse(reg.findViewById(R.id.save).isEnabled());
        name.setText("Alice");
        assertTrue(reg.findViewById(R.id.save).isEnabled());
        ((EditText) reg.findViewById(R.id.email)).setText("alice@");
        click(reg, R.id.save);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("The E-mail address is malformed...", ShadowToast.getTextOfLatestToast());
        // the toolbar's tick saves as Save does
        int users = state().users.size();
        // Resetting the toasts makes sure the next assertion sees a toast raised by the tick, not
        // the one left from Save.
        ShadowToast.reset();
        click(reg, R.id.toolbar_right_icon);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("The E-mail address is malformed...", ShadowToast.getTextOfLatestToast());
        assertEquals(users, state().users.size());
        ((EditText) reg.findViewById(R.id.email)).setText("alice@example.com");
        // Filling this device's count up to maxAccountsPerDevice makes the next save fail on the
        // device limit instead of on the form.
        state().deviceAccounts.put(BaseApplication.getDeviceSerial(), state().maxAccountsPerDevice);
        click(reg, R.id.save);
        waitUntil(() -> reg.getString(R.string.device_too_many).equals(ShadowToast.getTextOfLatestToast()));
        // After the refusal no user is added, nobody is signed in and the screen stays open.
        assertEquals(users, state().users.size());
        assertFalse(MyApplication.isLoggedIn());
        assertFalse(reg.isFinishing());
    }

    private static State.User lastUser() {
        // Throws if the backend holds no users.
        return state().users.get(state().users.size() - 1);
    }
}

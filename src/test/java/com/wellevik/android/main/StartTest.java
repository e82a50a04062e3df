package com.wellevik.android.main;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.facebook.login.LoginManager;
import com.garmerel.baselib.BaseApplication;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.Base64;
import java.util.List;
import java.util.stream.Collectors;

import server.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J1 start and J2 sign in / register / sign out (issue 7). */
public class StartTest extends AppTest {

    @Test
    public void firstStartSignedOutRegistersAndEndsOnHomeTabs() throws Exception {
        state().deviceAccounts.clear();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertTrue(texts(splash.getWindow().getDecorView()).startsWith("5 | Ad 1 | Native ad 1"));
        MainActivity main = follow(MainActivity.class);
        assertTrue(splash.isFinishing());
        LoadingActivity loading = follow(LoadingActivity.class);
        LoginActivity login = follow(LoginActivity.class);
        click(login, R.id.phone);
        RegisterActivity reg = follow(RegisterActivity.class);
        click(reg, R.id.head);
        Intent pick = shadowOf(reg).getNextStartedActivityForResult().intent;
        File img = new File(reg.getCacheDir(), "me.png");
        Files.write(img.toPath(), Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg=="));
        shadowOf(reg).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(img)));
        ((EditText) reg.findViewById(R.id.name)).setText("Alice");
        click(reg, R.id.save);
        waitUntil(reg::isFinishing);
        assertTrue(login.isFinishing());
        State.User u = lastUser();
        assertEquals("Alice", u.userName);
        assertTrue(u.headPic.startsWith(server.baseUrl() + "files/upload"));
        assertEquals(u.userId, MyApplication.getUserInfo().getUserId());
        waitUntil(loading::isFinishing);
        u.balance = 1234;
        click(main, R.id.navigation_cards);
        waitUntil(() -> "1,234".equals(((TextView) main.findViewById(R.id.top_token_tv)).getText().toString()));
        List<String> paths = state().requests.stream().filter(r -> u.token.equals(r.token)).map(r -> r.path).collect(Collectors.toList());
        assertTrue(paths.containsAll(List.of("api/v1/card/newfeedV2", "api/v1/card/config", "api/v1/system/version/info", "api/v1/ad/video/status")));
    }

    @Test
    public void socialSignInCancelledThenReachesHomeTabs() {
        state().deviceAccounts.clear();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        LoadingActivity loading = follow(LoadingActivity.class);
        LoginActivity login = follow(LoginActivity.class);
        LoginManager.testOutcome = LoginManager.CANCEL;
        click(login, R.id.facebook);
        LoginManager.testOutcome = LoginManager.SUCCESS;
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(login.isFinishing());
        shadowOf(Looper.getMainLooper()).idle();
        click(login, R.id.facebook);
        waitUntil(login::isFinishing);
        State.User u = lastUser();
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

    @Test
    public void signOutReturnsToLoginWithTermsAndPrivacy() {
        State.User u = signIn("Bob");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        LoadingActivity loading = follow(LoadingActivity.class);
        waitUntil(loading::isFinishing);
        click(main, R.id.navigation_profile);
        click(main, R.id.log_out);
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        tap(dialog.findViewById(R.id.log_out));
        assertTrue(main.isFinishing());
        assertFalse(MyApplication.isLoggedIn());
        follow(LoadingActivity.class);
        LoginActivity login = follow(LoginActivity.class);
        waitUntil(() -> u.token == null);
        click(login, R.id.term_of_service);
        Intent terms = shadowOf(login).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), terms.getComponent().getClassName());
        assertEquals(server.baseUrl() + "pages/terms", terms.getStringExtra("url"));
        shadowOf(Looper.getMainLooper()).idle();
        click(login, R.id.privacy_policy);
        assertEquals(server.baseUrl() + "pages/privacy", shadowOf(login).getNextStartedActivity().getStringExtra("url"));
    }

    @Test
    public void registerChecksNameEmailAndDeviceLimit() {
        RegisterActivity reg = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        EditText name = reg.findViewById(R.id.name);
        View hint = reg.findViewById(R.id.tv_hint);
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
        ((EditText) reg.findViewById(R.id.email)).setText("alice@example.com");
        state().deviceAccounts.put(BaseApplication.getDeviceSerial(), state().maxAccountsPerDevice);
        int users = state().users.size();
        click(reg, R.id.save);
        waitUntil(() -> reg.getString(R.string.device_too_many).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(users, state().users.size());
        assertFalse(MyApplication.isLoggedIn());
        assertFalse(reg.isFinishing());
    }

    private static State.User lastUser() {
        return state().users.get(state().users.size() - 1);
    }
}

/*
 * Checks invitation and share codes end to end against the backend State: the invite screen, the
 * Dollars tab, the profile code item and the invitation page. Tests register users directly on the
 * backend or sign one in, type codes into the code dialog, and then compare screen texts with the
 * State.User fields the backend changed. shareImage runs before each test (DailyRewardTest also
 * calls it). enterCode fills and submits the latest code dialog, clip reads the clipboard, and
 * logged searches one log tag.
 */
package com.wellevik.android.invitation;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.garmerel.common.web.BrowserActivity;
import com.google.gson.Gson;
import com.tapjoy.Tapjoy;
import com.wellevik.android.AppTest;
import com.wellevik.android.MyApplication;
import com.wellevik.android.R;
import com.wellevik.android.config.AppPaths;
import com.wellevik.android.main.LoadingActivity;
import com.wellevik.android.main.MainActivity;
import com.wellevik.android.model.account.User;
import com.wellevik.android.module.invitation.DollarsActivity;
import com.wellevik.android.module.invitation.InvitationActivity;
import com.wellevik.android.module.invitation.InviteFriendsActivity;
import com.wellevik.android.module.invitation.MyInvitationOrRankingActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import server.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class InvitationTest extends AppTest {

    /** The share image the share entries read (ShareView saves it on a device). */
    @Before
    public void shareImage() throws Exception {
        // Writes a 4x4 JPEG to both paths the share entries may read, creating parent folders
        // first.
        for (File f : new File[]{new File(Environment.getExternalStorageDirectory(), "cash_go/share_img.jpg"), new File(AppPaths.shareImagePath)}) {
            f.getParentFile().mkdirs();
            ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "jpg", f);
        }
    }

    /**
     * Registers nothing: it only switches the app's token and user (id and name) to a backend user
     * that already exists.
     */
    static void signInAs(State.User u) {
        MyApplication.setToken(u.token);
        MyApplication.setUser(new Gson().fromJson("{userId:" + u.userId + ",userName:" + u.userName + "}", User.class));
    }

    /** Types a code into the InvitationCodeDialog's VerifyCodeView and presses submit. */
    private static Dialog enterCode(String code) {
        // Relies on the code dialog being the most recently shown dialog.
        return enterCode(ShadowDialog.getLatestDialog(), code);
    }

    private static Dialog enterCode(Dialog d, String code) {
        ((EditText) ((ViewGroup) d.findViewById(R.id.VerifyCodeView)).getChildAt(1)).setText(code);
        tap(d.findViewById(R.id.submit));
        // One 100 ms looper step, so the submit's local check or backend reply has landed before
        // the caller asserts.
        waitUntil(() -> true);
        return d;
    }

    private static String clip() {
        // Throws if nothing has been copied, because getPrimaryClip() is dereferenced directly.
        return ((ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE))
                .getPrimaryClip().getItemAt(0).getText().toString();
    }

    @Test
    public void boundCodeRewardsBothUsers() {
        // Ann exists only on the backend; Bob is signed in and binds Ann's code.
        State.User ann = state().register("device-ann", "Ann");
        State.User bob = signIn("Bob");
        InviteFriendsActivity a = Robolectric.buildActivity(InviteFriendsActivity.class).setup().get();
        TextView code = a.findViewById(R.id.code);
        // Bob's own code shows once the screen's data has loaded; only then is the bind button
        // used.
        waitUntil(() -> bob.inviteCode.equals(code.getText().toString()));
        click(a, R.id.tv_friends_btn);
        enterCode(ann.inviteCode);
        TextView bound = a.findViewById(R.id.tv_friends_code);
        waitUntil(() -> ann.inviteCode.equals(bound.getText().toString()));
        assertEquals(View.GONE, a.findViewById(R.id.tv_friends_btn).getVisibility());
        // Binding pays the code's owner 1000 dollars and the binder 500 tokens.
        assertEquals(1000, ann.dollarBalance, 0); // the dollars the invitation screens show
        assertEquals(500, bob.balance, 0);
        // Cleared so that logged sees only the lines from this share tap.
        ShadowLog.clear();
        click(a, R.id.img_twitter);
        assertTrue(logged("onComplete : Twitter"));

        // Switches the app to Ann to check the inviter's side of the same bind.
        signInAs(ann);
        InvitationActivity inv = Robolectric.buildActivity(InvitationActivity.class).setup().get();
        waitUntil(() -> texts(inv.findViewById(R.id.tv_go_text)).contains("1"));
        assertTrue(texts(inv.findViewById(R.id.tv_go_text)).contains("1000"));
        assertTrue(texts(inv.findViewById(R.id.view_flipper)).contains("Ann invited 1 friends"));
        assertTrue(texts(inv.findViewById(R.id.every_one_friend)).contains(ann.inviteCode));
        click(inv, R.id.tv_go_btn);
        MyInvitationOrRankingActivity mine = follow(MyInvitationOrRankingActivity.class);
        waitUntil(() -> texts(mine.findViewById(R.id.viewpager)).contains("Friends | 1 | Rewards | 1000 | Bob"));
        // The ranking tab lists Ann first, with her one friend's 1000.
        assertTrue(texts(mine.findViewById(R.id.viewpager)).startsWith("1 | Ann | 1000"));
    }

    @Test
    public void codeChecksRefuseShortUnknownAndOwnCodes() {
        State.User eve = signIn("Eve");
        InviteFriendsActivity a = Robolectric.buildActivity(InviteFriendsActivity.class).setup().get();
        waitUntil(() -> eve.inviteCode.equals(((TextView) a.findViewById(R.id.code)).getText().toString()));
        click(a, R.id.tv_friends_btn);
        // "I1000" has only 5 characters, so it is refused by the local length check with a toast.
        Dialog d = enterCode("I1000");
        assertEquals("The invitation code cannot be empty or less than 6 bits...", ShadowToast.getTextOfLatestToast());
        // Request count is taken here so the next step can prove exactly one backend call.
        int seen = state().requests.size();
        enterCode(d, "ZZZZZZ");
        TextView hint = d.findViewById(R.id.tv_hint);
        waitUntil(() -> hint.getVisibility() == View.VISIBLE);
        assertEquals(a.getString(R.string.invalid_code_try_agin), hint.getText().toString());
        // A 6-character unknown code does reach the backend (one request) and is refused with the
        // dialog's hint, leaving nothing bound.
        assertEquals(seen + 1, state().requests.size());
        assertEquals("", eve.boundInviteCode);

        // the Dollars tab refuses the user's own share code before asking the backend
        DollarsActivity dollars = Robolectric.buildActivity(DollarsActivity.class).setup().get();
        waitUntil(() -> eve.shareInviteCode.equals(((TextView) dollars.findViewById(R.id.tv_invite_code)).getText().toString()));
        click(dollars, R.id.tv_friends_btn);
        enterCode(eve.shareInviteCode);
        // The refusal is shown as the show_invitation_code toast, and the user's bound code stays
        // empty.
        assertEquals(a.getString(R.string.show_invitation_code), ShadowToast.getTextOfLatestToast());
        assertEquals("", eve.boundInviteCode);
    }

    @Test
    public void shareCodeFriendShowsOnTheDollarsTab() {
        State.User eve = state().register("device-eve", "Eve");
        State.User ivy = signIn("Ivy");
        DollarsActivity d = Robolectric.buildActivity(DollarsActivity.class).setup().get();
        waitUntil(() -> ivy.shareInviteCode.equals(((TextView) d.findViewById(R.id.tv_invite_code)).getText().toString()));
        click(d, R.id.tv_friends_btn);
        enterCode(eve.shareInviteCode);
        waitUntil(() -> eve.shareInviteCode.equals(((TextView) d.findViewById(R.id.tv_friends_code)).getText().toString()));
        // A share code gives its owner 1 withdraw quota and gives the binder no tokens.
        assertEquals(1, eve.withdrawQuota, 0);
        assertEquals(0, ivy.balance, 0);

        signInAs(eve);
        DollarsActivity mine = Robolectric.buildActivity(DollarsActivity.class).setup().get();
        waitUntil(() -> texts(mine.findViewById(R.id.container)).contains("Ivy"));
        // Eve's own Dollars tab lists Ivy in the row for her share code, with $1 and a count of 1.
        assertTrue(texts(mine.findViewById(R.id.container)).contains(eve.shareInviteCode + " | $1 | 1 | Ivy"));
    }

    /** The Dollars tab's Twitter icon shares; its task awards Tapjoy currency only once the task's video is watched. */
    @Test
    public void dollarsTabSharesOnTwitterAndAwardsOnlyAWatchedTask() {
        State.User kim = signIn("Kim");
        DollarsActivity d = Robolectric.buildActivity(DollarsActivity.class).setup().get();
        waitUntil(() -> kim.shareInviteCode.equals(((TextView) d.findViewById(R.id.tv_invite_code)).getText().toString()));
        ShadowLog.clear();
        click(d, R.id.img_twitter);
        assertTrue(logged("onComplete"));
        // First tap with no content available must award nothing. Content is then made available
        // so the second tap can award currency.
        Tapjoy.contentAvailable = false;
        click(d, R.id.tv_task);
        Tapjoy.contentAvailable = true;
        assertFalse(logged("currency: "));
        click(d, R.id.tv_task);
        assertTrue(logged("currency: "));
    }

    private static boolean logged(String text) {
        // Matches any log line under that tag whose message contains the text.
        return ShadowLog.getLogsForTag("iiii").stream().anyMatch(l -> l.msg.contains(text));
    }

    @Test
    public void profileItemBindsAFriendsCode() {
        State.User ann = state().register("device-ann2", "Ann");
        State.User hal = signIn("Hal");
        // Set on the backend user before MainActivity is built.
        hal.newHandDone = true;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        LoadingActivity loading = follow(LoadingActivity.class);
        // MainActivity starts LoadingActivity; the test waits for it to finish before using the
        // main screen.
        waitUntil(loading::isFinishing);
        click(main, R.id.navigation_profile);
        View item = main.findViewById(R.id.invite_code);
        // The code item is enabled only after the profile has loaded.
        waitUntil(item::isEnabled);
        tap(item);
        // Four characters are refused locally with the empty_invitation_code toast; six unknown
        // characters are refused by the backend with "invalid code".
        enterCode("ZZZZ");
        assertEquals(main.getString(R.string.empty_invitation_code), ShadowToast.getTextOfLatestToast());
        tap(item);
        enterCode("ZZZZZZ");
        waitUntil(() -> "invalid code".equals(ShadowToast.getTextOfLatestToast()));
        tap(item);
        enterCode(ann.inviteCode);
        // A successful bind disables the item and shows the bound code in it.
        waitUntil(() -> !item.isEnabled());
        assertTrue(texts(item).contains(ann.inviteCode));
        assertEquals(ann.inviteCode, hal.boundInviteCode);
    }

    @Test
    public void invitationPageCopiesSharesAndOpensItsPages() {
        State.User cat = signIn("Cat");
        InvitationActivity inv = Robolectric.buildActivity(InvitationActivity.class).setup().get();
        // A user with no invitations sees tv_go_text2, while tv_go_text stays hidden.
        waitUntil(() -> inv.findViewById(R.id.tv_go_text2).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, inv.findViewById(R.id.tv_go_text).getVisibility());
        click(inv, R.id.tv_copy_btn);
        assertEquals(cat.inviteCode, clip());

        click(inv, R.id.img_facebook);
        Dialog share = ShadowDialog.getLatestDialog();
        tap(share.findViewById(R.id.submit));
        // The share dialog's submit copies a link tagged source=Facebook and closes the dialog.
        assertTrue(clip().contains("source=Facebook"));
        assertTrue(!share.isShowing());

        click(inv, R.id.toolbar_right_icon);
        // Each entry on the page opens its own screen: rules in the browser, then the invitation
        // ranking, then the Dollars tab.
        assertTrue(follow(BrowserActivity.class).getIntent().toUri(0).contains("invite-rules"));
        click(inv, R.id.tv_go_btn);
        follow(MyInvitationOrRankingActivity.class);
        click(inv, R.id.fl_task_btn);
        follow(DollarsActivity.class);
    }
}

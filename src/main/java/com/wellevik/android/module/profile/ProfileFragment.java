/*
 * Runs the profile screen. It shows the signed-in user's header, shows or hides the reward rows
 * from a global config flag, keeps unread badges for redeem records and news, and binds an
 * invitation code through network calls. Every request is built with ServiceFactory, passed
 * through RxTransformers and handed to addDisposable, and its errors go to the base class's
 * onError. The field invitationBound is set by the bind-status query in initData and read when the
 * invite row is clicked. EventBus is registered in initViews and unregistered in onDestroy; in
 * between, UserEvent refreshes the header, and opening news or redeem records posts a Signal.
 */
package com.wellevik.android.module.profile;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.wellevik.android.MyApplication;
import com.wellevik.android.R;
import com.wellevik.android.ad.AdManager;
import com.wellevik.android.config.AppConfig;
import com.wellevik.android.dialog.InvitationCodeDialog;
import com.wellevik.android.dialog.LogOutDialog;
import com.wellevik.android.events.Signal;
import com.wellevik.android.events.ToggleEvent;
import com.wellevik.android.events.UserEvent;
import com.wellevik.android.main.MainActivity;
import com.wellevik.android.api.InvitationApi;
import com.wellevik.android.api.UserApi;
import com.wellevik.android.model.account.User;
import com.wellevik.android.model.account.UserDetail;
import com.wellevik.android.model.invitation.InvitationBindBean;
import com.wellevik.android.model.invitation.InvitationInfoBean;
import com.wellevik.android.module.about.AboutActivity;
import com.wellevik.android.module.invitation.InvitationActivity;
import com.wellevik.android.module.news.NewsActivity;
import com.wellevik.android.module.reward.RedeemRewardActivity;
import com.wellevik.android.module.winners.WinnersActivity;
import com.wellevik.android.module.withdraw.WithdrawActivity;
import com.garmerel.baselib.crypto.RandomUtils;
import com.garmerel.baselib.display.StatusBarHelper;
import com.garmerel.baselib.http.ParamsBuilder;
import com.garmerel.baselib.http.RxTransformers;
import com.garmerel.baselib.http.ServiceFactory;
import com.garmerel.baselib.ui.BaseFragment;
import com.garmerel.baselib.util.LogUtils;
import com.garmerel.baselib.util.PreferenceUtils;
import com.garmerel.baselib.util.ToastUtils;
import com.garmerel.file.FormatUtils;
import com.garmerel.file.OfferWallHelper;
import com.garmerel.image.ImageLoader;
import com.garmerel.widget.CustomFontTextView;
import com.garmerel.widget.CustomItemProfile;
import com.garmerel.widget.CustomItemSetting;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ProfileFragment extends BaseFragment {
    @BindView(R.id.ll_fc_tw)
    LinearLayout llFcTw;

    @BindView(R.id.headLayout)
    ViewGroup headLayout;
    @BindView(R.id.head)
    ImageView head;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.email)
    TextView email;
    @BindView(R.id.contact_us)
    CustomFontTextView contactUs;
    @BindView(R.id.about)
    CustomItemSetting about;
    @BindView(R.id.log_out)
    CustomFontTextView logOut;
    @BindView(R.id.news)
    CustomItemSetting news;
    @BindView(R.id.invite_code)
    CustomItemSetting inviteCode;
    @BindView(R.id.rate)
    CustomItemSetting rate;
    @BindView(R.id.cash_out)
    CustomItemSetting cashOut;
    @BindView(R.id.redeem_rewards)
    CustomItemSetting redeemRewards;
    @BindView(R.id.redeem_record)
    CustomItemSetting redeemRecord;
    @BindView(R.id.lotto)
    CustomItemProfile lotto;
    @BindView(R.id.leader_board)
    CustomItemSetting leaderBoard;
    @BindView(R.id.free)
    CustomItemProfile free;
    @BindView(R.id.raffle)
    CustomItemProfile raffle;
    @BindView(R.id.ll_free_token)
    LinearLayout ll_free_token;
    @BindView(R.id.ll_free_token_include)
    LinearLayout ll_free_token_include;
    @BindView(R.id.tv_free_text)
    CustomFontTextView tv_free_text;
    @BindView(R.id.user_id)
    CustomFontTextView user_id;
    @BindView(R.id.facebook)
    ImageView facebook;
    @BindView(R.id.instagram)
    ImageView instagram;
    @BindView(R.id.twitter)
    ImageView twitter;
    @BindView(R.id.telegram)
    ImageView telegram;
    @BindView(R.id.webView)
    WebView webView;

    /**
     * Created by onInviteCodeClick and then used by the confirm handler, the dismiss listener and
     * applyInviteCode.
     */
    InvitationCodeDialog inviteCodeDialog;

    /**
     * Stays false until applyInviteBindStatus gets a reply, so clicks made before then are treated
     * as not bound.
     */
    boolean invitationBound;
    /**
     * The two request codes are matched in onActivityResult to decide whether an ad may be shown.
     */
    private static int redeemRequestCode = 1001;
    private static int winnersRequestCode = 1002;
    /**
     * Kept as a field so that onLogoutConfirm and onDestroy can dismiss the dialog that setClick
     * opened.
     */
    LogOutDialog logoutDialog;

    @Override
    protected void initBeforeCreate() {
        super.initBeforeCreate();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.profile_fragment;
    }

    @Override
    protected void initViews(View view) {
        StatusBarHelper.fitStatusBar(getActivity(), headLayout);
        // Must stay paired with the unregister in onDestroy, or the fragment keeps receiving
        // events after it is destroyed.
        EventBus.getDefault().register(this);
        showUserInfo(MyApplication.getUserInfo());
        refreshRewardVisibility();
        refreshRedeemRecordBadge();
        refreshNewsBadge();
        loadInvitationInfo();
        // Formats the userid string resource with the id of the cached user.
        user_id.setText(String.format(getString(R.string.userid), MyApplication.getUserInfo().getUserId()));
        ll_free_token.setOnClickListener(this::onFreeTokenClick);
        // Both config numbers are turned into strings before being passed into the every_million
        // format.
        tv_free_text.setText(String.format(getString(R.string.every_million), String.valueOf(AppConfig.getConfig().getFreetokenMillion()), String.valueOf(AppConfig.getConfig().getFreetokenAdditionDollar())));
        // Asks the server for the bind status, which decides whether the invite row is enabled.
        initData();
        // Uses the same flag as refreshRewardVisibility, but applies it to the free-token block
        // and the news row.
        if (AppConfig.rewardsEnabled) {

            ll_free_token_include.setVisibility(View.VISIBLE);
            news.setVisibility(View.VISIBLE);
        } else {
            ll_free_token_include.setVisibility(View.GONE);
            news.setVisibility(View.GONE);
        }
        inviteCode.setOnClickListener(this::onInviteCodeClick);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void onInviteCodeClick(View view){
        // A new dialog is built and shown only while no code is bound, so each click gets a fresh
        // dialog with an empty entry.
        if (!invitationBound) {
            inviteCodeDialog = new InvitationCodeDialog(getActivity(), this::onInviteCodeConfirm);
            inviteCodeDialog.show();
        }
        // The dismiss listener is attached on every click so the keyboard is hidden however the
        // dialog closes.
        inviteCodeDialog.getDialog().setOnDismissListener(this::onInviteDialogDismissed);
    }

    private void onInviteDialogDismissed(DialogInterface dialog) {
        // Gets the dialog from the field, so it acts on the most recently created dialog.
        InvitationCodeDialog.hideKeyboard(inviteCodeDialog.getDialog());
    }

    private void onInviteCodeConfirm(View view) {
        InvitationCodeDialog.hideKeyboard(inviteCodeDialog.getDialog());
        showLoading();
        final String code = inviteCodeDialog.getCode();
        // Codes are checked on the device first: null, empty or shorter than six characters (for
        // example, five-character "AB12C") only shows a toast and sends no request.
        if (TextUtils.isEmpty(code) || code.length() < 6) {
            dismissLoading();
            ToastUtils.showToast(getString(R.string.empty_invitation_code));
        } else {
            ParamsBuilder builder = new ParamsBuilder();
            builder.put("userId", MyApplication.getUserInfo().getUserId());
            builder.put("inviteCode", code);
            // The request sends the cached userId and the typed code; on success onInviteCodeBound
            // receives the code captured above, and on failure onError is called.
            addDisposable(ServiceFactory.create(InvitationApi.class)
                    .bindInviteCode(builder.build())
                    .compose(RxTransformers.transformer())
                    .subscribe(bool -> onInviteCodeBound(code, bool), this::onError)
            );
        }
        // Runs in both branches and before the server replies, so the dialog closes straight after
        // confirm whatever the outcome.
        inviteCodeDialog.dismiss();
    }

    /**
     * The response value is ignored; only the locally typed code goes on to be displayed.
     */
    private void onInviteCodeBound(String code, Object s) throws Exception {
        applyInviteCode(code);
    }

    /**
     * Closes the loading indicator opened in onInviteCodeConfirm, shows the code at once, then
     * asks the server again so invitationBound and the row's enabled state follow the server.
     */
    private void applyInviteCode(String code) {
        dismissLoading();
        inviteCode.setSummary(code);
        if (inviteCodeDialog != null) {
            inviteCodeDialog.dismiss();
        }
        initData();
    }

    private void onFreeTokenClick(View view) {
        ToastUtils.showToast(getString(R.string.offer_by_fyber));
        // The toast is shown first, then the offer wall is requested for the host activity.
        OfferWallHelper.requestOffers(getActivity());
    }

    @Override
    public void loadData() {

    }

    @Override
    public void initData() {
        // The builder is left empty, so this request sends no parameters of its own.
        ParamsBuilder paramsBuilder = new ParamsBuilder();
        addDisposable(ServiceFactory.create(InvitationApi.class)
                .isInvitationBound(paramsBuilder.build())
                .compose(RxTransformers.transformer())
                .subscribe(this::applyInviteBindStatus, this::onError));
    }

    private void applyInviteBindStatus(InvitationBindBean bindBean) {
        // When the code is bound, the row shows the server's code and is disabled; otherwise it is
        // enabled and its summary is left as it is.
        invitationBound = bindBean.isIsBindInviteCode();
        if (invitationBound) {
            inviteCode.setSummary(bindBean.getInviteCode());
            inviteCode.setEnabled(false);
        } else {
            inviteCode.setEnabled(true);
        }
    }

    /**
     * A null user leaves the header unchanged; this method serves both startup and UserEvent
     * updates.
     */
    private void showUserInfo(User user) {
        if (user != null) {
            ImageLoader.loadDefaultHead(getActivity(), head, user.getHeadPic());
            name.setText(user.getUserName());
            email.setText(user.getEmail());
        }
    }

    /**
     * Reads the static flag once, so a later change to it shows only when this method runs again.
     */
    private void refreshRewardVisibility() {
        if (AppConfig.rewardsEnabled) {
            redeemRewards.setVisibility(View.VISIBLE);
            cashOut.setVisibility(View.VISIBLE);
            redeemRecord.setVisibility(View.VISIBLE);
            llFcTw.setVisibility(View.VISIBLE);
        } else {
            redeemRewards.setVisibility(View.GONE);
            cashOut.setVisibility(View.GONE);
            redeemRecord.setVisibility(View.GONE);
            llFcTw.setVisibility(View.GONE);
        }
    }

    private void refreshRedeemRecordBadge() {
        boolean isRead = false;
        // The extra is missing until clickRedeemRecord stores true, and the cast expects a
        // Boolean.
        Object flag = MyApplication.getExtra("redeem_record_is_read");
        if (flag != null && (boolean) flag) {
            isRead = true;
        }
        // Unread shows a badge of 1 and read shows 0, so the row stays badged until it is opened
        // once.
        if (isRead) {
            redeemRecord.updateBadge(false, 0);
        } else {
            redeemRecord.updateBadge(false, 1);
        }
    }

    private void refreshNewsBadge() {
        // Unread count is the config's notice count minus the count saved the last time news was
        // opened; for example, 7 notices with 4 saved gives a badge of 3.
        int count = AppConfig.getConfig().getNoticeCount() - PreferenceUtils.getInt(getActivity(), "news_count");
        // A zero or negative difference, such as after new config lowers the total, clears the
        // badge.
        if (count > 0) {
            news.updateBadge(false, count);
        } else {
            news.updateBadge(false, 0);
        }
    }

    private void loadInvitationInfo() {
        ParamsBuilder builder = new ParamsBuilder();
        // Fetches invitation figures for the current user; the result only fills the summary of
        // the rate row.
        builder.put("userId", MyApplication.getUserInfo().getUserId());
        addDisposable(ServiceFactory.create(InvitationApi.class)
                .invitationInfo(builder.build())
                .compose(RxTransformers.transformer())
                .subscribe(this::showInvitationSummary, this::onError)
        );
    }

    private void showInvitationSummary(InvitationInfoBean bean) throws Exception {
        // The maximum invite reward is formatted with grouping (for example, thousands separators)
        // and placed into the invitation_summary string.
        String content = String.format(getString(R.string.invitation_summary),
                FormatUtils.formatGrouped(bean.getEveryoneMaxInviteReward()));
        rate.setSummary(content);
    }

    /**
     * Delivered on the main thread, so the handler can update views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onModifyProfileEvent(UserEvent event) {
        showUserInfo(event.user);
    }

    @OnClick(R.id.free)
    public void clickFree() {
    }

    /**
     * Tapping the header area, the name or the email all open the same edit screen.
     */
    @OnClick({R.id.headLayout, R.id.name, R.id.email})
    public void clickHeader() {
        EditProfileActivity.start(getActivity());
    }

    @OnClick(R.id.contact_us)
    public void contactUs() {
        MobclickAgent.onEvent(getActivity(), "event_my_connect_btn");
        String email = getString(R.string.contact_email_address);
        // The CC list, subject and body are all empty, so the mail app opens with only the
        // recipient filled in.
        String[] CC = {};
        Uri uri = Uri.parse("mailto:" + email);
        Intent it = new Intent(Intent.ACTION_SENDTO, uri);
        it.putExtra(Intent.EXTRA_CC, CC);
        it.putExtra(Intent.EXTRA_SUBJECT, "");
        it.putExtra(Intent.EXTRA_TEXT, "");
        // The chooser lets the user pick which mail app handles the mailto intent.
        startActivity(Intent.createChooser(it, "Send Email"));
    }

    @OnClick(R.id.lotto)
    public void clickLotto() {
    }

    @OnClick(R.id.redeem_rewards)
    public void clickRedeemRewards() {
        MobclickAgent.onEvent(getActivity(), "event_my_redeemrewards_btn");
        Intent intent = new Intent(getActivity(), RedeemRewardActivity.class);
        // Started for a result so that onActivityResult can offer an ad when the screen returns.
        startActivityForResult(intent, redeemRequestCode);
    }

    @OnClick(R.id.cash_out)
    public void clickCashOut() {
        MobclickAgent.onEvent(getActivity(), "event_my_cashout_btn");
        WithdrawActivity.start(getActivity());
    }

    @OnClick(R.id.redeem_record)
    public void clickRedeemRecord() {
        MobclickAgent.onEvent(getActivity(), "event_my_recentwinners_btn");
        Intent intent = new Intent(getActivity(), WinnersActivity.class);
        // Started for a result, like redeem rewards, so returning here can also trigger the ad
        // roll.
        startActivityForResult(intent, winnersRequestCode);
        // The read flag is stored before the badge refresh so the badge drops to 0 at once; the
        // Signal then tells other subscribers to update their own state.
        MyApplication.putExtra("redeem_record_is_read", true);
        refreshRedeemRecordBadge();
        EventBus.getDefault().post(new Signal());
    }

    @OnClick(R.id.news)
    public void clickNews() {
        MobclickAgent.onEvent(getActivity(), "event_my_news_btn");
        NewsActivity.start(getActivity());
        // Saves the current notice count so refreshNewsBadge computes zero until the config
        // reports more notices.
        PreferenceUtils.putInt(getActivity(), "news_count", AppConfig.getConfig().getNoticeCount());
        refreshNewsBadge();
        EventBus.getDefault().post(new Signal());
    }

    @OnClick(R.id.rate)
    public void clickRate() {
        InvitationActivity.start(getActivity());
    }

    @OnClick(R.id.raffle)
    public void clickRaffle() {
    }

    @OnClick(R.id.leader_board)
    public void clickLeaderBoard() {
    }

    @OnClick(R.id.about)
    public void clickSettings() {
        MobclickAgent.onEvent(getActivity(), "event_my_about_btn");
        AboutActivity.start(getActivity());
    }

    @OnClick({R.id.facebook, R.id.instagram, R.id.log_out, R.id.telegram, R.id.twitter})
    public void setClick(View view) {
        switch (view.getId()) {
            case R.id.facebook:
                MobclickAgent.onEvent(getActivity(), "event_my_facebook_btn");
                // Facebook and Twitter pages load in the embedded WebView rather than in an
                // outside app.
                webView.loadUrl("https://www.facebook.com/sample.page");
                break;
            case R.id.telegram:
                MobclickAgent.onEvent(getActivity(), "event_my_telegram_btn");
                Uri telegramUri = Uri.parse("https://t.me/sample_channel");
                Intent intentTG = new Intent(Intent.ACTION_VIEW, telegramUri);
                // The intent is limited to a single app package so the link opens in that app when
                // present.
                intentTG.setPackage("com.telegram.android");
                try {
                    startActivity(intentTG);
                } catch (ActivityNotFoundException e) {
                    // app not installed, open the link in any viewer
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://t.me/sample_channel")));
                }
                break;
            case R.id.instagram:
                MobclickAgent.onEvent(getActivity(), "event_my_instagram_btn");
                Uri uri = Uri.parse("https://www.instagram.com/sampleapp/");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                // Limited to a single app package in the same way as the telegram case above.
                intent.setPackage("com.instagram.android");
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // app not installed, open the link in any viewer
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.instagram.com/sampleapp/")));
                }
                break;
            case R.id.twitter:
                MobclickAgent.onEvent(getActivity(), "event_my_twitter_btn");
                webView.loadUrl("https://www.twitter.com/sampleapp?lang=en");
                break;
            case R.id.log_out:
                // The dialog's confirm button calls onLogoutConfirm through the listener from
                // createLogoutListener.
                logoutDialog = new LogOutDialog(getActivity(), createLogoutListener());
                logoutDialog.show();
                break;
            default:
                break;

        }
    }

    public View.OnClickListener createLogoutListener() {
        // Returned as a method reference so the dialog runs this fragment's logout when confirmed.
        return this::onLogoutConfirm;
    }

    private void onLogoutConfirm(View view) {
        // Logout runs before the dismiss; the null check covers a dialog field that was never set.
        logout();
        if (logoutDialog != null) {
            logoutDialog.dismiss();
        }
    }

    private void logout() {
        ParamsBuilder builder = new ParamsBuilder();
        builder.put("userId", MyApplication.getUserInfo().getUserId());
        // The server logout is sent but not waited on; the local session is cleared below straight
        // away, whatever the reply.
        addDisposable(ServiceFactory.create(UserApi.class)
                .logout(builder.build())
                .compose(RxTransformers.transformer())
                .subscribe(ProfileFragment::handleUserDetail, this::onError));
        // The event is posted and the token and user are reset before MainActivity restarts, so
        // the new screen starts with an empty session.
        EventBus.getDefault().post(new ToggleEvent(false));
        MyApplication.setToken("");
        MyApplication.setUser(new User());
        startActivity(new Intent(getActivity(), MainActivity.class));
        // getActivity can be null once the fragment is detached, so finish is called only when the
        // activity still exists.
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    /**
     * Receives the logout reply and does nothing with it; its only role is to act as the success
     * callback.
     */
    private static void handleUserDetail(UserDetail detail) throws Exception {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only the two request codes above reach the ad roll, and resultCode is not checked, so
        // backing out of those screens also counts.
        if (requestCode == redeemRequestCode || requestCode == winnersRequestCode) {
            // A random value from RandomUtils.randomIntInRange; an ad for placement 5 is shown
            // only when it falls below 25.
            int chance = RandomUtils.randomIntInRange(0, 100);
            LogUtils.debug("random = " + chance);
            if (chance < 25) {// 25 in 100 chance
                AdManager.getInstance(getActivity()).showAd(5, null);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register in initViews; the logout dialog is then dismissed so it does not
        // outlive the fragment.
        EventBus.getDefault().unregister(this);
        if (logoutDialog != null) {
            logoutDialog.dismiss();
        }
    }

}

/*
 * Shows the invitation reward screen: a header with the user's invite code, the per-invite reward
 * and an optional banner, above a two-tab pager holding a ranking list and the user's own
 * invitations. initViews sets up click handlers, sizes the banner, builds the child fragments and
 * the pager, and then calls initData. initData fetches the invitation info and sends the one
 * response to the header, to MyInvitationFragment and to the bind-state views. Pull-to-refresh
 * reloads each child page and is enabled only while the app bar is fully expanded. Shares go to
 * ShareSDK platforms with the image at sharePath, either straight away or, for Facebook and
 * Instagram, after a copy dialog that first puts text on the clipboard; each step logs a Umeng
 * event and ShareListener logs the outcome.
 */
package com.wellevik.android.module.invitation;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import cn.sharesdk.facebook.Facebook;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.instagram.Instagram;
import cn.sharesdk.telegram.Telegram;
import cn.sharesdk.twitter.Twitter;
import cn.sharesdk.whatsapp.WhatsApp;

import com.wellevik.android.MyApplication;
import com.wellevik.android.R;
import com.wellevik.android.api.InvitationApi;
import com.wellevik.android.config.AppConfig;
import com.wellevik.android.dialog.InvitationCodeDialog;
import com.wellevik.android.dialog.InviteDialog;
import com.wellevik.android.dialog.ShareCopyDialog;
import com.wellevik.android.model.invitation.InvitationInfoBean;
import com.wellevik.android.module.share.ShareUtils;
import com.garmerel.baselib.util.ClipboardUtils;
import com.garmerel.baselib.util.LogUtils;
import com.garmerel.file.FileUtils;
import com.garmerel.baselib.util.ScreenUtils;
import com.garmerel.baselib.util.ToastUtils;
import com.garmerel.baselib.http.ServiceFactory;
import com.garmerel.baselib.http.ParamsBuilder;
import com.garmerel.baselib.http.RxTransformers;
import com.garmerel.baselib.http.exception.ApiException;
import com.garmerel.baselib.ui.BaseFragment;
import com.garmerel.common.web.BrowserActivity;
import com.garmerel.image.ImageLoader;
import com.garmerel.widget.CustomFontTextView;
import com.umeng.analytics.MobclickAgent;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The BindView fields are ButterKnife bindings to view ids in this fragment's layout, and the
 * handlers below read and update them directly.
 */
public class RewardTokensFragment extends BaseFragment {

    @BindView(R.id.img_token_title)
    ImageView img_token_title;
    @BindView(R.id.img_click)
    RelativeLayout img_click;

    @BindView(R.id.tv_text)
    CustomFontTextView tvText;
    @BindView(R.id.tv_get_dollar)
    CustomFontTextView tv_get_dollar;

    @BindView(R.id.code)
    CustomFontTextView code;
    @BindView(R.id.code_btn)
    CustomFontTextView code_btn;

    @BindView(R.id.title)
    RelativeLayout title;

    @BindView(R.id.tv_friends_btn)
    CustomFontTextView tv_friends_btn;

    @BindView(R.id.tv_friends_code)
    CustomFontTextView tv_friends_code;

    @BindView(R.id.rl_code)
    RelativeLayout rlCode;

    @BindView(R.id.collapsingToolbar)
    CollapsingToolbarLayout collapsingToolbar;

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;

    @BindView(R.id.appbar)
    AppBarLayout appbar;

    @BindView(R.id.viewpager)
    ViewPager viewpager;

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.img_facebook)
    ImageView imgFacebook;
    @BindView(R.id.img_twitter)
    ImageView imgTwitter;
    @BindView(R.id.img_telegram)
    ImageView imgTelegram;
    @BindView(R.id.img_instagram)
    ImageView imgInstagram;
    @BindView(R.id.img_whats)
    ImageView imgWhats;
    @BindView(R.id.img_more)
    ImageView imgMore;

    @BindView(R.id.share)
    LinearLayout share;

    /**
     * Child pages in tab order: index 0 is the ranking page and index 1 is myInvitationFragment.
     * The list is shared by the pager adapter and refreshChildFragments.
     */
    List<Fragment> fragments;
    /**
     * Taken from the server response in showInvitationInfo, so it stays null until the first load
     * succeeds.
     */
    String ruleUrl;

    /**
     * Null until showInvitationInfo has bound the share button and the user has opened the picker.
     * The in-page icons reuse the same handlers, so dismissShareDialog checks it for null.
     */
    InviteDialog shareDialog;

    MyInvitationFragment myInvitationFragment;
    /**
     * Keeps the last Facebook or Instagram copy dialog so that its paste handler can read the copy
     * text and dismiss it.
     */
    ShareCopyDialog pasteDialog;
    /**
     * Fixed path under external storage. The image there is decoded into shareBitmap and the path
     * is passed to every shareViaSdk call; this fragment only reads the file.
     */
    String sharePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/cash_go/share_img.jpg";

    /**
     * Built once in initBeforeCreate. The platform handlers append uid, platform and source query
     * parameters to it per share.
     */
    String shareText;

    Bitmap shareBitmap;
    /**
     * Used only in initViews to decode shareBitmap.
     */
    FileInputStream imageStream;

    /**
     * Replaced on each tap of the bind button and read by the submit and bind-result callbacks.
     */
    InvitationCodeDialog inviteCodeDialog;

    @SuppressLint("StringFormatMatches")
    @Override
    protected void initBeforeCreate() {
        super.initBeforeCreate();
        // Fills the share template with the cached dollar balance, invite code and share URL, in
        // that argument order. The values are captured once here, so a later change to the balance
        // does not reach shareText.
        shareText = String.format(getString(R.string.share_text), MyApplication.getDollarBalance(), MyApplication.getInviteCode(),
                AppConfig.getConfig().getShareUrl());
    }

    @Override
    protected void initViews(View view) {
        // Shows a reward of 0 until showInvitationInfo replaces it with the server's per-invite
        // reward.
        tv_get_dollar.setText(String.format(getString(R.string.get_1_dollar),0+""));
        tv_friends_btn.setOnClickListener(v -> onInviteCodeClick(v));
        // If the image file is absent, the exception is only logged and imageStream stays null.
        try {
            imageStream = new FileInputStream(sharePath);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        shareBitmap = BitmapFactory.decodeStream(imageStream);
        // The stream is needed only for the decode above, so it is closed straight away.
        FileUtils.closeQuietly(imageStream);
        img_click.setOnClickListener(this::onRulesClick);
        ViewGroup.LayoutParams params = img_token_title.getLayoutParams();
        // Keeps the banner at a 355:90 width-to-height ratio of the screen width. For example, a
        // width of 1080 gives 97200/355 = 273.8, which is cast down to 273 px.
        params.height = (int) (1.0 * (90 * ScreenUtils.getScreenWidth())/355);
        // Order matters: the fragments must exist before setupViewPager gives them to the adapter,
        // and myInvitationFragment must exist before initData's response reaches
        // showInvitationInfo.
        initFragments();
        setupViewPager();
        initData();

        // 绑定分享点击事件
        bindShareClicks();
    }

    /**
     * Binds the in-page share icons to the same handlers that showShareDialog gives the picker
     * dialog.
     */
    private void bindShareClicks() {
        imgFacebook.setOnClickListener(this::onShareFacebookClick);
        imgInstagram.setOnClickListener(this::onShareInstagramClick);
        imgMore.setOnClickListener(this::onShareOtherClick);
        imgTelegram.setOnClickListener(this::onShareTelegramClick);
        imgTwitter.setOnClickListener(this::onShareTwitterClick);
        imgWhats.setOnClickListener(this::onShareWhatsAppClick);
    }

    private void setupViewPager() {
        TabPagerAdapter tabPagerAdapter = new TabPagerAdapter(getChildFragmentManager(),fragments);
        viewpager.setAdapter(tabPagerAdapter);
        // Setting the limit to the page count (2) keeps both pages alive when they are off screen,
        // so refreshes and info updates reach pages that have been created.
        viewpager.setOffscreenPageLimit(fragments.size());

        // A pull reloads only the child pages; the header info is not fetched again here.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            refreshChildFragments();
        });

        appbar.addOnOffsetChangedListener((appBarLayout, verticalOffset) ->
                onAppBarOffsetChanged(appBarLayout, verticalOffset)
        );
        tabLayout.setupWithViewPager(viewpager);
    }

    /**
     * AppBarLayout reports 0 when fully expanded and negative values as it collapses. For example,
     * -40 disables refresh, so a downward drag expands the bar instead of starting a refresh.
     */
    private void onAppBarOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        if (verticalOffset >= 0){
            swipeRefreshLayout.setEnabled(true);
        }else {
            swipeRefreshLayout.setEnabled(false);
        }
    }

    /**
     * Calls initData on every child that is a BaseFragment and skips any other child.
     */
    private void refreshChildFragments() {
        for (int i = 0; i < fragments.size(); i++) {
            Fragment item = fragments.get(i);
            if (item instanceof BaseFragment) {
                ((BaseFragment) item).initData();
            }
        }
    }


    /**
     * Copies the text in code, the user's own invite code once showInvitationInfo has run, to the
     * clipboard. It then opens a fresh entry dialog whose submit goes to onInviteCodeSubmit.
     */
    private void onInviteCodeClick(View view){
        ClipboardUtils.copyToClipboard(code.getText().toString());
        inviteCodeDialog = new InvitationCodeDialog(getActivity(), view1 -> onInviteCodeSubmit(view1));
        inviteCodeDialog.show();
    }

    /**
     * Loading is shown first. It is dismissed here on the invalid-input branch, or later by
     * onBindError or handleBindResult on the request path. For example, "AB12C" (5 characters)
     * only shows the toast, while "AB12CD" (6 characters) is sent with the user's id.
     */
    private void onInviteCodeSubmit(View view) {
        showLoading();
        String code = inviteCodeDialog.getCode();
        if (!TextUtils.isEmpty(code) && (code.length()>=6)){
            ParamsBuilder builder = new ParamsBuilder();
            builder.put("userId", MyApplication.getUserInfo().getUserId());
            builder.put("inviteCode",code);
            // A successful response goes to onBindSuccess and any error goes to onBindError.
            addDisposable(ServiceFactory.create(InvitationApi.class)
                    .bindInviteCode(builder.build())
                    .compose(RxTransformers.transformer())
                    .subscribe(o -> onBindSuccess(o), e -> onBindError(e))
            );
        }else {
            dismissLoading();
            ToastUtils.showToast("The invitation code cannot be empty or less than 6 bits...");
        }
    }

    /**
     * Ignores the response payload and passes an empty message to handleBindResult.
     */
    private void onBindSuccess(Object o) throws Exception {
        handleBindResult("");
    }

    /**
     * Only an ApiException with a code other than 1000 reaches the dialog's error display. Code
     * 1000 and other throwables just hide the loading indicator and leave the dialog open.
     */
    private void onBindError(Throwable e) {
        e.printStackTrace();
        dismissLoading();
        if (e instanceof ApiException) {
            ApiException cause = (ApiException) e;
            if (cause.getErrorCode() != 1000) {
                cause.getErrorMsg();
                inviteCodeDialog.showError(cause.getErrorCode());
            }
        }
    }

    /**
     * Switches the views to the bound state at once by forcing success on an empty bean. It then
     * reloads the info, whose response sets the bound code through updateBindState, and closes the
     * dialog.
     */
    private void handleBindResult(String errorMsg) {
        dismissLoading();
        if (inviteCodeDialog!=null){
            updateBindStateWithFlag(new InvitationInfoBean(),true);
            loadInvitationInfo();
            inviteCodeDialog.dismiss();
        }


    }

    /**
     * Opens the rules page at ruleUrl from the last successful response.
     */
    private void onRulesClick(View view) {
        BrowserActivity.start(getActivity(), ruleUrl, getString(R.string.rules));
    }

    /**
     * The order of the adds fixes the tab order and must match the titles set in TabPagerAdapter.
     */
    private void initFragments() {
        myInvitationFragment = MyInvitationFragment.newInstance();
        fragments = new ArrayList<>();
        fragments.add(RankingNewFragment.newInstance());
        fragments.add(myInvitationFragment);
    }

    /**
     * Serves the shared fragment list under two fixed titles. getCount comes from titles, not from
     * the list, so the list needs at least two entries.
     */
    class TabPagerAdapter extends FragmentPagerAdapter {

        List<Fragment> fragments;
        /**
         * Index 0 is the ranking title and index 1 is the my-invitation title, matching the order
         * in initFragments.
         */
        String[] titles = new String[2];

        public TabPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            titles[0] = getString(R.string.ranking);
            titles[1] = getString(R.string.my_one_invitation);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.reard_tokens_fragment;
    }

    /**
     * Reached from initViews; it only loads the invitation info.
     */
    @Override
    public void initData() {
        loadInvitationInfo();
    }

    /**
     * Sends the user's id. Success goes to showInvitationInfo and errors go to the inherited
     * onError.
     */
    private void loadInvitationInfo() {
        ParamsBuilder builder = new ParamsBuilder();
        builder.put("userId", MyApplication.getUserInfo().getUserId());
        addDisposable(ServiceFactory.create(InvitationApi.class)
                .invitationInfo(builder.build())
                .compose(RxTransformers.transformer())
                .subscribe(realInfoBean -> showInvitationInfo(realInfoBean), this::onError)
        );
    }

    /**
     * Applies one response to the screen. It expects getUserInvitation and getMyActivity to be
     * non-null. The share button is bound only here, so sharing from it becomes possible only
     * after a successful load.
     */
    private void showInvitationInfo(InvitationInfoBean bean) {
        ruleUrl = bean.getInviteRuleUrl();
        tv_get_dollar.setText(String.format(getString(R.string.get_1_dollar),bean.getEveryoneInviteReward()+""));
        code.setText(bean.getUserInvitation().getInviteCode());
        myInvitationFragment.showInvitationInfo(bean);
        // 加载 banner
        if (!TextUtils.isEmpty(bean.getMyActivity().getActivityBanner())) {
            img_token_title.setVisibility(View.VISIBLE);
            ImageLoader.loadRoundedCornersImage(getActivity(), img_token_title, bean.getMyActivity().getActivityBanner());
        } else {
            img_token_title.setVisibility(View.GONE);
        }

        // A banner click handler is set only when the response has an activity URL.
        if (!TextUtils.isEmpty(bean.getMyActivity().getActivityURL())) {
            img_token_title.setOnClickListener(v -> onBannerClick(bean, v));
        }

        code_btn.setOnClickListener(this::onCodeBtnClick);
        updateBindState(bean);
    }

    // banner 点击
    private void onBannerClick(InvitationInfoBean bean, View v) {
        // Appends the user id as a query string. For example, a base URL ending "/act" with user
        // 42 becomes "/act?userId=42".
        BrowserActivity.start(getActivity(), bean.getMyActivity().getActivityURL()
                + "?userId=" + MyApplication.getUserInfo().getUserId(), getString(R.string.app_name));
    }

    /**
     * Logs the button event and then opens the platform picker.
     */
    private void onCodeBtnClick(View view) {
        // 分享按钮点击
        MobclickAgent.onEvent(getActivity(), "event_invitation_btn");
        showShareDialog();
    }

    /**
     * A bound account hides the bind button and shows the code it was bound with; an unbound one
     * does the reverse.
     */
    public void updateBindState(InvitationInfoBean bean) {
        if (bean.isIsBindInviteCode()){
            tv_friends_btn.setVisibility(View.GONE);
            tv_friends_code.setVisibility(View.VISIBLE);
            tv_friends_code.setText(bean.getBindInviteCode());
        }else {
            tv_friends_btn.setVisibility(View.VISIBLE);
            tv_friends_code.setVisibility(View.GONE);
        }
    }

    /**
     * A true success flag forces the bound view even when the bean says otherwise.
     * handleBindResult uses this with an empty bean, so the shown text comes from that bean until
     * the reload arrives.
     */
    public void updateBindStateWithFlag(InvitationInfoBean bean,boolean success) {
        if (bean.isIsBindInviteCode() || success){
            tv_friends_btn.setVisibility(View.GONE);
            tv_friends_code.setVisibility(View.VISIBLE);
            tv_friends_code.setText(bean.getBindInviteCode());
        }else {
            tv_friends_btn.setVisibility(View.VISIBLE);
            tv_friends_code.setVisibility(View.GONE);
        }
    }

    /**
     * Each platform handler closes this dialog through dismissShareDialog once it has acted.
     */
    private void showShareDialog() {
        shareDialog = new InviteDialog(getActivity());
        shareDialog.show();
        shareDialog.setFacebookListener(v -> onShareFacebookClick(v));
        shareDialog.setTelegramListener(this::onShareTelegramClick);
        shareDialog.setTwitterListener(this::onShareTwitterClick);
        shareDialog.setWhatsappListener(this::onShareWhatsAppClick);
        shareDialog.setInstagramListener(this::onShareInstagramClick);
        shareDialog.setMoreListener(this::onShareOtherClick);
    }

    // 分享其他链接
    private void onShareOtherClick(View v) {
        MobclickAgent.onEvent(getActivity(), "event_invitation_page_other");
        ShareUtils.shareBitmap(getActivity(), shareBitmap);
        dismissShareDialog();
    }

    // 分享人 Insatgram
    private void onShareInstagramClick(View view) {
        MobclickAgent.onEvent(getActivity(), "event_invitation_page_Instgram");
        pasteDialog = new ShareCopyDialog(getActivity(),
                String.format(getString(R.string.i_ve_earned), MyApplication.getDollarBalance()),
                String.format(getString(R.string.user_my_code), MyApplication.getInviteCode(), AppConfig.getConfig().getShareUrl() + "&uid=" + MyApplication.getUserInfo().getUserId() + "&platform=android&source=Instagram"),
                getString(R.string.paste_to_Instagram), v -> {
            onInstagramPasteClick(v);
        });
        pasteDialog.show();
        dismissShareDialog();
    }

    /**
     * Copies the dialog text to the clipboard before opening Instagram, then shares the image. For
     * example, user 42 adds "?uid=42&platform=android&source=Instagram" to shareText.
     */
    private void onInstagramPasteClick(View v) {
        MobclickAgent.onEvent(getActivity(), "event_invitation_page_Instagram_paste");
        if (pasteDialog != null){
            String text = pasteDialog.getCopyText();
            ClipboardUtils.copyToClipboard(text);
            ShareUtils.shareViaSdk(getActivity(), shareText + "?uid=" + MyApplication.getUserInfo().getUserId() + "&platform=android&source=Instagram", Platform.SHARE_IMAGE, Instagram.NAME, sharePath, new ShareListener(), 0);
            pasteDialog.dismiss();
        }
    }


    // 分享人 WhatsApp
    private void onShareWhatsAppClick(View view) {
        MobclickAgent.onEvent(getActivity(), "event_invitation_page_WhatsApp");
        ShareUtils.shareViaSdk(getActivity(), shareText + "?uid=" + MyApplication.getUserInfo().getUserId() + "&platform=android&source=WhatsApp", Platform.SHARE_IMAGE, WhatsApp.NAME, sharePath, new ShareListener(), 0);
        dismissShareDialog();
    }

    // 分享 twitter
    private void onShareTwitterClick(View view) {
        MobclickAgent.onEvent(getActivity(), "event_invitation_page_Twitter");
        ShareUtils.shareViaSdk(getActivity(), shareText + "?uid=" + MyApplication.getUserInfo().getUserId() + "&platform=android&source=Twitter", Platform.SHARE_IMAGE, Twitter.NAME, sharePath, new ShareListener(), 0);
        dismissShareDialog();
    }

    // 分享 telegram
    private void onShareTelegramClick(View view) {
        MobclickAgent.onEvent(getActivity(), "event_invitation_page_Telegram");
        ShareUtils.shareViaSdk(getActivity(), shareText + "?uid=" + MyApplication.getUserInfo().getUserId() + "&platform=android&source=Telegram", Platform.SHARE_IMAGE, Telegram.NAME, sharePath, new ShareListener(), 0);
        dismissShareDialog();
    }

    private void dismissShareDialog() {
        if (shareDialog != null)
            shareDialog.dismiss();
    }

    // 分享人 FB
    private void onShareFacebookClick(View v) {
        MobclickAgent.onEvent(getActivity(), "event_invitation_page_FB");
        pasteDialog = new ShareCopyDialog(getActivity(),
                String.format(getString(R.string.i_ve_earned), MyApplication.getDollarBalance()),
                String.format(getString(R.string.user_my_code), MyApplication.getInviteCode(), AppConfig.getConfig().getShareUrl() + "&uid=" + MyApplication.getUserInfo().getUserId() + "&platform=android&source=Facebook"),
                getString(R.string.paste_to_facebook), view1 -> {
            onFacebookPasteClick(view1);
        });
        pasteDialog.show();
        dismissShareDialog();
    }

    /**
     * Copies the dialog text to the clipboard, shares the image through ShareSDK's Facebook
     * platform, and then closes the copy dialog.
     */
    private void onFacebookPasteClick(View view){
        MobclickAgent.onEvent(getActivity(), "event_invitation_page_FB_paste");
        if (pasteDialog != null){
            String text = pasteDialog.getCopyText();
            ClipboardUtils.copyToClipboard(text);
            ShareUtils.shareViaSdk(getActivity(), shareText + "?uid=" + MyApplication.getUserInfo().getUserId() + "&platform=android&source=Facebook", Platform.SHARE_IMAGE, Facebook.NAME, sharePath, new ShareListener(), 0);
            pasteDialog.dismiss();
        }
    }

    /**
     * Only delegates to the base class.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Left empty; loading happens in initData.
     */
    @Override
    public void loadData() {

    }

    /**
     * Creates the fragment with an empty arguments Bundle.
     */
    public static RewardTokensFragment newInstance() {

        Bundle args = new Bundle();
        RewardTokensFragment fragment = new RewardTokensFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Maps the name of the finished platform to a success event. Twitter has no branch, so its
     * completions are only logged.
     */
    class ShareListener implements PlatformActionListener {

        @Override
        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
            LogUtils.info("onComplete : " + platform.getName());
            if ("Facebook".equals(platform.getName())) {
                MobclickAgent.onEvent(getActivity(), "event_invitation_page_FB_paste_success");
            } else if ("Telegram".equals(platform.getName())) {
                MobclickAgent.onEvent(getActivity(), "event_invitation_page_Telegram_success");
            } else if ("Instagram".equals(platform.getName())) {
                MobclickAgent.onEvent(getActivity(), "event_invitation_page_Instagram_paste_success");
            } else if ("WhatsApp".equals(platform.getName())) {
                MobclickAgent.onEvent(getActivity(), "event_invitation_page_WhatsApp_success");
            }
        }

        @Override
        public void onError(Platform platform, int i, Throwable throwable) {
            LogUtils.info("onError" + throwable.getMessage());
        }

        @Override
        public void onCancel(Platform platform, int i) {
            LogUtils.info("onCancel");
        }
    }

}

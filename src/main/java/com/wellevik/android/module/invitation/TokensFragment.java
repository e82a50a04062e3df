/*
 * Shows the invitation screen. A header holds the user's invite code, reward totals, bound-code
 * state, a sort arrow and a rules link, and sits above a paged list of invited friends; buttons
 * share an invite message and image. initViews builds the header and reads the share image, then
 * initData requests invitation info, whose reply fills the header and only then wires the share
 * button. History pages are requested with the current arrowState as the "order" parameter, and
 * skipNextRequest lets a sort change suppress one paging call. Binding a friend's code goes
 * through InvitationCodeDialog, and a successful bind reloads invitation info.
 */
package com.wellevik.android.module.invitation;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.sharesdk.facebook.Facebook;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.instagram.Instagram;
import cn.sharesdk.telegram.Telegram;
import cn.sharesdk.twitter.Twitter;
import cn.sharesdk.whatsapp.WhatsApp;

import com.wellevik.android.MyApplication;
import com.wellevik.android.R;
import com.wellevik.android.config.AppConfig;
import com.wellevik.android.dialog.InvitationCodeDialog;
import com.wellevik.android.dialog.InviteDialog;
import com.wellevik.android.dialog.ShareCopyDialog;
import com.wellevik.android.model.invitation.HistoryBean;
import com.wellevik.android.model.invitation.InvitationInfoBean;
import com.wellevik.android.module.share.ShareUtils;
import com.wellevik.android.api.InvitationApi;
import com.garmerel.baselib.http.ParamsBuilder;
import com.garmerel.baselib.http.RxTransformers;
import com.garmerel.baselib.http.ServiceFactory;
import com.garmerel.baselib.http.exception.ApiException;
import com.garmerel.baselib.util.ClipboardUtils;
import com.garmerel.baselib.util.LogUtils;
import com.garmerel.baselib.util.ToastUtils;
import com.garmerel.baselib.widget.swiperecycler.BaseRecyclerAdapter;
import com.garmerel.common.list.ListFragment;
import com.garmerel.common.web.BrowserActivity;
import com.garmerel.file.FileUtils;
import com.garmerel.file.FormatUtils;
import com.garmerel.widget.CustomFontTextView;
import com.umeng.analytics.MobclickAgent;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.HashMap;

public class TokensFragment extends ListFragment<HistoryBean.InviteListBean> {

    CustomFontTextView dollarText;
    CustomFontTextView inviteCodeText;
    CustomFontTextView bindCodeText;
    CustomFontTextView bindButton;
    CustomFontTextView rewardText;
    CustomFontTextView friendsText;
    CustomFontTextView codeButton;
    ImageView arrowsImage;
    RelativeLayout clickLayout;

    InvitationCodeDialog codeDialog;

    /**
     * Sort order sent as "order" with history requests, cycling 0 → 1 → 2 → 0 on arrow clicks;
     * loadHistory also moves it from 0 to 1 after any request made while it is 0.
     */
    int arrowState = 0;

    /**
     * Rules page address from the last invitation-info reply; it stays null until that reply
     * arrives, and onRulesClick opens it as is.
     */
    String ruleUrl;

    /**
     * Used only while initViews decodes the share image, and closed right after decoding.
     */
    FileInputStream imageStream;
    /**
     * Decoded once in initViews from imagePath and used by the "more" share option; the platform
     * shares pass imagePath itself instead.
     */
    Bitmap shareBitmap;

    /**
     * Fixed share image location under external storage, read in initViews and handed to every
     * platform share.
     */
    String imagePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/cash_go/share_img.jpg";

    // 切换排序时跳过下一次分页请求
    boolean skipNextRequest = false;

    /**
     * Builds the base share message once, from the dollar balance, the user's invite code and the
     * configured share URL. Each platform share later appends its own
     * "?uid=...&platform=android&source=..." query, so the values are those at creation time.
     */
    @Override
    @SuppressLint("StringFormatMatches")
    protected void initBeforeCreate() {
        super.initBeforeCreate();
        shareText = String.format(getString(R.string.share_text), MyApplication.getDollarBalance(), MyApplication.getInviteCode(), AppConfig.getConfig().getShareUrl());
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        // The header is added as a list header view, so it scrolls with the invite history rows.
        View titleView = LayoutInflater.from(getActivity()).inflate(R.layout.tokens_fragment_title, null);
        swipeRecyclerView.addHeaderView(titleView);

        dollarText = titleView.findViewById(R.id.tv_get_dollar);
        inviteCodeText = titleView.findViewById(R.id.code);
        bindCodeText = titleView.findViewById(R.id.tv_friends_code);
        bindButton = titleView.findViewById(R.id.tv_friends_btn);
        rewardText = titleView.findViewById(R.id.tv_list_dollar);
        friendsText = titleView.findViewById(R.id.tv_friends_cont);
        arrowsImage = titleView.findViewById(R.id.img_arrows);
        codeButton = titleView.findViewById(R.id.code_btn);
        clickLayout = titleView.findViewById(R.id.img_click);

        Drawable gold = getResources().getDrawable(R.drawable.ic_coin);
        rewardText.setCompoundDrawablesWithIntrinsicBounds(gold, null, null, null);

        // Placeholder values until showInviteInfo replaces them with server data.
        rewardText.setText("0");
        dollarText.setText(String.format(getString(R.string.get_1_dollar), "0"));

        // This button opens the bind dialog, and its handler first copies the user's own invite
        // code.
        bindButton.setOnClickListener(this::onCopyCodeClick);

        // A missing file is only logged; imageStream then stays null on the first call and the
        // decode and close below still run.
        try {
            imageStream = new FileInputStream(imagePath);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        shareBitmap = BitmapFactory.decodeStream(imageStream);
        FileUtils.closeQuietly(imageStream);
        arrowsImage.setOnClickListener(this::onArrowClick);
        clickLayout.setOnClickListener(this::onRulesClick);
        // The header fields exist by now, so the invitation-info reply can fill them.
        initData();
    }

    private void onRulesClick(View view) {
        BrowserActivity.start(getActivity(), ruleUrl, getString(R.string.rules));
    }

    /**
     * Sets the flag before cycling, so the next loadData(int) call returns without a request;
     * cycleArrows already asks for page 1 through loadData().
     */
    private void onArrowClick(View v) {
        skipNextRequest = true;
        cycleArrows();
    }

    /**
     * Each branch calls loadData() before assigning the new state, so the request carries the
     * state held at click time. For example, from 1 the page-1 request is sent with order "1" and
     * arrowState then becomes 2. From 0, loadHistory itself sets 1 and the branch then sets 1
     * again.
     */
    private void cycleArrows() {
        if (arrowState == 1) {
            arrowsImage.setImageResource(R.drawable.one_left_blue);
            loadData();
            arrowState = 2;
        } else if (arrowState == 2) {
            arrowsImage.setImageResource(R.drawable.one_right_blue);
            loadData();
            arrowState = 0;
        } else {
            arrowsImage.setImageResource(R.drawable.double_arrows);
            loadData();
            arrowState = 1;
        }
    }

    /**
     * Copies the user's own code shown in inviteCodeText, then opens the bind dialog. The dialog
     * is kept in codeDialog because onSubmitCode, onBindError and onBindResult all read it.
     */
    private void onCopyCodeClick(View v) {
        // 复制
        ClipboardUtils.copyToClipboard(inviteCodeText.getText().toString());
        // 弹出对话框
        codeDialog = new InvitationCodeDialog(getActivity(), this::onSubmitCode);
        codeDialog.show();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        LogUtils.info("order : " + arrowState);
    }

    /**
     * Loading is shown before validation, so the early return must dismiss it too. A code that is
     * empty or shorter than 6 characters, e.g. "12345", stops here with a toast and no request.
     */
    private void onSubmitCode(View v) {
        showLoading();
        String inviteCode = codeDialog.getCode();
        if (TextUtils.isEmpty(inviteCode) || inviteCode.length() < 6) {
            dismissLoading();
            ToastUtils.showToast("The invitation code cannot be empty or less than 6 bits...");
            return;
        }

        ParamsBuilder params = new ParamsBuilder();
        params.put("userId", MyApplication.getUserInfo().getUserId());
        params.put("inviteCode", inviteCode);
        // The request is registered with addDisposable; success goes through onBindResult and
        // failure through onBindError.
        addDisposable(ServiceFactory.create(InvitationApi.class).bindInviteCode(params.build())
                .compose(RxTransformers.transformer())
                .subscribe(this::onBindSuccess, this::onBindError));
    }

    /**
     * The response body is ignored; only the fact of success matters.
     */
    private void onBindSuccess(Object o) throws Exception {
        onBindResult("");
    }

    /**
     * Loading is dismissed for every failure. Only an ApiException with an error code other than
     * 1000 is shown in the dialog; other errors leave the dialog open with no message.
     */
    private void onBindError(Throwable ex) {
        ex.printStackTrace();
        dismissLoading();
        if (ex instanceof ApiException) {
            ApiException apiEx = (ApiException) ex;
            if (apiEx.getErrorCode() != 1000) {
                apiEx.getErrorMsg();
                codeDialog.showError(apiEx.getErrorCode());
            }
        }
    }

    /**
     * The code argument is not used. With haveChange true the header switches to the bound layout
     * at once using a freshly created InvitationInfoBean, and loadInviteInfo then sets the real
     * bound code via showBindState. Nothing happens when no dialog was ever opened.
     */
    private void onBindResult(String code) {
        dismissLoading();
        if (codeDialog != null) {
            updateInviteView(new InvitationInfoBean(), true);
            loadInviteInfo();
            codeDialog.dismiss();
        }
    }

    /**
     * 更新邀请码绑定状态
     *
     * @param haveChange 是否刚绑定了邀请码
     */
    public void updateInviteView(InvitationInfoBean invitationBean, boolean haveChange) {
        // haveChange forces the bound layout even when the bean says not bound; otherwise this
        // matches showBindState.
        if (invitationBean.isIsBindInviteCode() || haveChange) {
            bindButton.setVisibility(View.GONE);
            bindCodeText.setVisibility(View.VISIBLE);
            bindCodeText.setText(invitationBean.getBindInviteCode());
        } else {
            bindButton.setVisibility(View.VISIBLE);
            bindCodeText.setVisibility(View.GONE);
        }
    }

    /**
     * Paging hook for list pages. A pending skipNextRequest is consumed here: the flag is cleared
     * and this one call sends nothing.
     */
    @Override
    protected void loadData(int pageNum) {
        LogUtils.info("requestForPage");
        if (skipNextRequest) {
            skipNextRequest = false;
            return;
        }
        loadHistory(pageNum, arrowState);
    }

    /**
     * Refresh path that always requests page 1 with the current arrowState, whatever
     * skipNextRequest holds.
     */
    @Override
    public void loadData() {
        super.loadData();
        LogUtils.info("refresh order : " + arrowState);
        loadHistory(1, arrowState);
    }

    /**
     * Page size is fixed at 20, and order is sent as the string "0", "1" or "2". Results go to
     * showHistory and errors to onLoadError.
     */
    private void loadHistory(int pageNum, int order) {
        ParamsBuilder params = new ParamsBuilder();
        params.put("userId", MyApplication.getUserInfo().getUserId());
        params.put("pageNum", pageNum);
        params.put("order", order + "");
        params.put("pageSize", "20");
        addDisposable(ServiceFactory.create(InvitationApi.class).invitationHistory(params.build())
                .compose(RxTransformers.transformer())
                .subscribe(this::showHistory, this::onLoadError));

        // Runs right after the request is queued, so that request already carries order 0 and only
        // later requests use 1.
        if (arrowState == 0) {
            arrowState = 1;
        }
    }

    /**
     * Hands the page's rows to the list base class, whose adapter comes from createAdapter.
     */
    private void showHistory(HistoryBean historyBean) {
        showData(historyBean.getInvite_list());
    }

    InviteDialog shareDialog;
    ShareCopyDialog facebookDialog;
    String shareText;

    /**
     * Requests invitation info for the current user; it is called from initData and again after a
     * successful bind.
     */
    private void loadInviteInfo() {
        ParamsBuilder params = new ParamsBuilder();
        params.put("userId", MyApplication.getUserInfo().getUserId());
        addDisposable(ServiceFactory.create(InvitationApi.class).invitationInfo(params.build())
                .compose(RxTransformers.transformer())
                .subscribe(this::showInviteInfo, this::onLoadError));
    }

    /**
     * Fills every header field from the reply. The share button gets its click listener only here,
     * so it has none before the first reply.
     */
    private void showInviteInfo(InvitationInfoBean bean) {
        ruleUrl = bean.getInviteRuleUrl();
        // The reward per invited friend is inserted into the get_1_dollar string.
        dollarText.setText(String.format(getString(R.string.get_1_dollar), String.valueOf(bean.getEveryoneInviteReward())));
        inviteCodeText.setText(bean.getUserInvitation().getInviteCode());
        rewardText.setText(FormatUtils.formatPlain(bean.getUserInvitation().getInviteAward()));
        friendsText.setText(String.valueOf(bean.getUserInvitation().getFrequency()));
        codeButton.setOnClickListener(this::onShareClick);
        showBindState(bean);
    }

    /**
     * Logs an analytics event before opening the share choices.
     */
    private void onShareClick(View view) {
        MobclickAgent.onEvent(getActivity(), "event_invitation_btn");
        showShareDialog();
    }

    /**
     * Creates a new dialog on every click and stores it so each option can close it through
     * dismissShareDialog.
     */
    private void showShareDialog() {
        shareDialog = new InviteDialog(getActivity());
        shareDialog.show();
        shareDialog.setFacebookListener(this::onFacebookShareClick);
        shareDialog.setTelegramListener(this::shareToTelegram);
        shareDialog.setTwitterListener(this::shareToTwitter);
        shareDialog.setWhatsappListener(this::shareToWhatsApp);
        shareDialog.setInstagramListener(this::shareToInstagram);
        shareDialog.setMoreListener(this::shareImageOnly);
    }

    /**
     * The "more" option shares the bitmap decoded in initViews rather than the text and file path.
     */
    private void shareImageOnly(View view) {
        ShareUtils.shareBitmap(getActivity(), shareBitmap);
        dismissShareDialog();
    }

    /**
     * Each platform share builds the same link except for the source value, e.g.
     * "...?uid=<id>&platform=android&source=Instagram", and sends it with the image at imagePath.
     * The choice dialog closes right after the call.
     */
    private void shareToInstagram(View view) {
        String shareContent = shareText + "?uid=" + MyApplication.getUserInfo().getUserId() + "&platform=android&source=Instagram";
        ShareUtils.shareViaSdk(getActivity(), shareContent, Platform.SHARE_IMAGE, Instagram.NAME, imagePath, new ShareCallback(), 0);
        dismissShareDialog();
    }

    private void shareToWhatsApp(View view) {
        String shareContent = shareText + "?uid=" + MyApplication.getUserInfo().getUserId() + "&platform=android&source=WhatsApp";
        ShareUtils.shareViaSdk(getActivity(), shareContent, Platform.SHARE_IMAGE, WhatsApp.NAME, imagePath, new ShareCallback(), 0);
        dismissShareDialog();
    }

    private void shareToTwitter(View view) {
        String shareContent = shareText + "?uid=" + MyApplication.getUserInfo().getUserId() + "&platform=android&source=Twitter";
        ShareUtils.shareViaSdk(getActivity(), shareContent, Platform.SHARE_IMAGE, Twitter.NAME, imagePath, new ShareCallback(), 0);
        dismissShareDialog();
    }

    private void shareToTelegram(View view) {
        String shareContent = shareText + "?uid=" + MyApplication.getUserInfo().getUserId() + "&platform=android&source=Telegram";
        ShareUtils.shareViaSdk(getActivity(), shareContent, Platform.SHARE_IMAGE, Telegram.NAME, imagePath, new ShareCallback(), 0);
        dismissShareDialog();
    }

    /**
     * Guards the case where no share dialog has been created yet.
     */
    private void dismissShareDialog() {
        if (shareDialog != null) {
            shareDialog.dismiss();
        }
    }

    /**
     * Facebook goes through an extra ShareCopyDialog. It shows the earned balance and a code line
     * whose link appends "&uid=...&platform=android&source=Facebook" to the share URL, and its
     * confirm action runs shareToFacebook. The choice dialog closes as this one opens.
     */
    private void onFacebookShareClick(View view) {
        facebookDialog = new ShareCopyDialog(getActivity(), String.format(getString(R.string.i_ve_earned), MyApplication.getDollarBalance()),
                String.format(getString(R.string.user_my_code), MyApplication.getInviteCode(), AppConfig.getConfig().getShareUrl() + "&uid=" + MyApplication.getUserInfo().getUserId() + "&platform=android&source=Facebook"),
                getString(R.string.paste_to_facebook), this::shareToFacebook);
        facebookDialog.show();
        dismissShareDialog();
    }

    /**
     * Shares text plus image like the other platforms, then closes the copy dialog; it does
     * nothing if that dialog was never created.
     */
    private void shareToFacebook(View view) {
        if (facebookDialog != null) {
            String shareContent = shareText + "?uid=" + MyApplication.getUserInfo().getUserId() + "&platform=android&source=Facebook";
            ShareUtils.shareViaSdk(getActivity(), shareContent, Platform.SHARE_IMAGE, Facebook.NAME, imagePath, new ShareCallback(), 0);
            facebookDialog.dismiss();
        }
    }

    /**
     * Share results are only logged, and none of them changes the screen.
     */
    class ShareCallback implements PlatformActionListener {
        @Override
        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
            LogUtils.info("onComplete");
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

    /**
     * Shows either the bind button or the already-bound code, based only on the server flag in the
     * bean.
     */
    public void showBindState(InvitationInfoBean bean) {
        if (bean.isIsBindInviteCode()) {
            bindButton.setVisibility(View.GONE);
            bindCodeText.setVisibility(View.VISIBLE);
            bindCodeText.setText(bean.getBindInviteCode());
        } else {
            bindButton.setVisibility(View.VISIBLE);
            bindCodeText.setVisibility(View.GONE);
        }
    }

    @Override
    protected BaseRecyclerAdapter<HistoryBean.InviteListBean> createAdapter() {
        return new TokensFragmentAdapter(getActivity());
    }

    /**
     * Only invitation info is requested here; history pages come through the loadData methods.
     */
    @Override
    public void initData() {
        loadInviteInfo();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.tokens_fragment;
    }
}

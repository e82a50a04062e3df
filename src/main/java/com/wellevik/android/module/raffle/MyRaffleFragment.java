/*
 * Shows the user's raffle entries as one unpaged list, under a header with their ticket count and
 * an earn button that opens an invite-sharing dialog. loadData fetches the records through
 * RaffleApi, and bindData fills both the header and the rows; a CountEvent with count 0 or 2
 * triggers another fetch. The share text is built once in initBeforeCreate, and the share image is
 * decoded once in initViews. Each share action appends uid, platform and source parameters and
 * then closes the invite dialog, while Facebook and Instagram first pass through a copy dialog
 * held in pasteDialog. EventBus registration in initViews is paired with unregistration in
 * onDestroy.
 */
package com.wellevik.android.module.raffle;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;

import cn.sharesdk.facebook.Facebook;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.instagram.Instagram;
import cn.sharesdk.telegram.Telegram;
import cn.sharesdk.whatsapp.WhatsApp;

import com.wellevik.android.MyApplication;
import com.wellevik.android.R;
import com.wellevik.android.config.AppConfig;
import com.wellevik.android.api.RaffleApi;
import com.wellevik.android.scratch.CardManager;
import com.wellevik.android.dialog.InviteTicketsDialog;
import com.wellevik.android.dialog.ShareCopyDialog;
import com.wellevik.android.events.CountEvent;
import com.wellevik.android.model.raffle.MyRaffleListBean;
import com.wellevik.android.module.share.ShareUtils;
import com.garmerel.baselib.http.ParamsBuilder;
import com.garmerel.baselib.http.RxTransformers;
import com.garmerel.baselib.http.ServiceFactory;
import com.garmerel.baselib.util.ClipboardUtils;
import com.garmerel.baselib.util.LogUtils;
import com.garmerel.baselib.widget.swiperecycler.BaseRecyclerAdapter;
import com.garmerel.common.list.ListFragment;
import com.garmerel.file.FileUtils;
import com.garmerel.file.FormatUtils;
import com.garmerel.widget.CustomFontTextView;
import com.umeng.analytics.MobclickAgent;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyRaffleFragment extends ListFragment<MyRaffleListBean.RaffleRecordBean> {

    /**
     * Both views belong to the header inflated in initViews, so they are null until then; bindData
     * depends on initViews having run first.
     */
    CustomFontTextView ticketsView;
    CustomFontTextView earnButton;
    /**
     * Holds the latest Facebook or Instagram copy dialog; its confirm callbacks read the copy text
     * back from this field, so each new copy dialog replaces it.
     */
    ShareCopyDialog pasteDialog;
    InviteTicketsDialog inviteDialog;
    /**
     * The same file serves two routes: its path goes to the SDK shares, and its decoded content
     * becomes shareBitmap for the generic share.
     */
    String shareImagePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/cash_go/share_img.jpg";
    Bitmap shareBitmap;
    String shareText;
    FileInputStream shareImageStream;

    @Override
    protected void initBeforeCreate() {
        super.initBeforeCreate();
        // Paging is off because loadData ignores pageIndex and always fetches the whole list in
        // one request.
        loadMoreEnable = false;

        // Formatted once at creation with the balance, the invite code and the share URL in that
        // order, so later balance changes do not reach shared text until the fragment is
        // recreated; the share methods append "?uid=…" to it.
        shareText = String.format(getString(R.string.share_text), MyApplication.getDollarBalance(), MyApplication.getInviteCode(), AppConfig.getConfig().getShareUrl());
    }

    public static MyRaffleFragment newInstance() {
        Bundle args = new Bundle();
        MyRaffleFragment fragment = new MyRaffleFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.raffle_fragment;
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        // The header is added to the recycler rather than placed above it, so it scrolls together
        // with the records.
        View titleView = LayoutInflater.from(getActivity()).inflate(R.layout.raffle_fragment_title, null);
        swipeRecyclerView.addHeaderView(titleView);
        ticketsView = titleView.findViewById(R.id.tv_tickets);
        earnButton = titleView.findViewById(R.id.tv_earn_btn);
        earnButton.setOnClickListener(v -> showInviteDialog(v));
        adapter.setOnItemClickListener((v,pos,item) -> onRecordClick(v, pos, item));
        try {
            shareImageStream = new FileInputStream(shareImagePath);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // Decoded a single time here and reused on every tap of the dialog's "more" option.
        shareBitmap = BitmapFactory.decodeStream(shareImageStream);
        FileUtils.closeQuietly(shareImageStream);
        // Must stay matched by the unregister in onDestroy, or the bus keeps a reference to this
        // fragment after it is gone.
        EventBus.getDefault().register(this);
    }

    private void onRecordClick(View v, int pos, MyRaffleListBean.RaffleRecordBean item) {
        // Status 2 and status 3 each send their own analytics event, and any other status sends
        // none; every status still opens the detail screen below.
        if(item.getStatus() == 2){
            MobclickAgent.onEvent(getActivity(),"event_Raffle_Revealnow_click");
        }else if(item.getStatus() == 3){
            MobclickAgent.onEvent(getActivity(),"event_Raffle_Revealed_click");
        }

        RaffleDetailActivity.start(getActivity(), 1, item.getId(), item.getType(), item.getStatus(), item.getRaffleId(), null);
    }

    @Override
    public void initData() {

    }

    @Override
    protected void loadData(int pageIndex) {
        // The request carries no extra parameters, so each call returns the full record list.
        ParamsBuilder builder = new ParamsBuilder();
        addDisposable(ServiceFactory.create(RaffleApi.class)
                .myRaffleList(builder.build())
                .compose(RxTransformers.transformer())
                .subscribe(data ->bindData(data),
                        this::onLoadError));
    }

    private void bindData(MyRaffleListBean data) {
        // The header count is refreshed from the same response as the rows, keeping the two
        // consistent after each reload.
        ticketsView.setText(String.format(getString(R.string.my_s_tickets), String.valueOf(data.getMyTicket())));
        showData(data.getRaffleRecord());
    }

    @Override
    protected BaseRecyclerAdapter<MyRaffleListBean.RaffleRecordBean> createAdapter() {
        return new MyRaffleAdapter(getActivity());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRaffleRefreshEvent(CountEvent event) {
        if(event.count == 0 || event.count == 2){
            loadData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
    private void showInviteDialog(View view) {
        // The message combines the invite ticket count with the reward, which is grouped for
        // display; both are read from CardManager's pop data at the moment of the tap.
        inviteDialog = new InviteTicketsDialog(getActivity(), String.format(getString(R.string.invite_friend_tickets_raffle), String.valueOf(CardManager.getInstance().getPopData().getRaffleInviteTicket()), FormatUtils.formatGrouped(CardManager.getInstance().getPopData().getRaffleInviteReward())));
        inviteDialog.show();
        // Listeners are attached after show() on each newly created dialog, since a new instance
        // is built on every tap.
        inviteDialog.setFacebookListener(v -> showFacebookDialog(v));
        inviteDialog.setTelegramListener(v -> shareToTelegram(v));
        inviteDialog.setMoreListener(v -> shareBitmapImage(v));
        inviteDialog.setInstagramListener(v -> showInstagramDialog(v));
        inviteDialog.setWhatsappListener(v -> shareToWhatsApp(v));
    }

    public void dismissInviteDialog() {
        // The dialog only exists after the first tap on the earn button, so it can still be null
        // here.
        if (null != inviteDialog) {
            inviteDialog.dismiss();
        }
    }

    private void shareToWhatsApp(View view) {
        // With a user id of 42, the text becomes shareText +
        // "?uid=42&platform=android&source=WhatsApp", and the image at shareImagePath is attached.
        ShareUtils.shareViaSdk(getActivity(), shareText + "?uid=" + MyApplication.getUserInfo().getUserId() + "&platform=android&source=WhatsApp", Platform.SHARE_IMAGE, WhatsApp.NAME, shareImagePath, new ShareListener(), 0);
        dismissInviteDialog();
    }

    /**
     * Only logs the SDK result; the user gets no feedback on success, failure or cancel.
     */
    class ShareListener implements PlatformActionListener {
        @Override
        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
            LogUtils.info("onComplete : " + platform.getName());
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

    private void shareToFacebook(View v) {
        // Runs as the copy dialog's confirm action: the copy text goes to the clipboard first so
        // it can be pasted on the target, then the image is shared.
        if (null != pasteDialog) {
            ClipboardUtils.copyToClipboard(pasteDialog.getCopyText());
            ShareUtils.shareViaSdk(getActivity(), shareText + "?uid=" + MyApplication.getUserInfo().getUserId() + "&platform=android&source=Facebook", Platform.SHARE_IMAGE, Facebook.NAME, shareImagePath, new ShareListener(), 0);
            pasteDialog.dismiss();
        }
    }

    private void shareToTelegram(View view) {
        ShareUtils.shareViaSdk(getActivity(), shareText + "?uid=" + MyApplication.getUserInfo().getUserId() + "&platform=android&source=Telegram", Platform.SHARE_IMAGE, Telegram.NAME, shareImagePath, new ShareListener(), 0);
        dismissInviteDialog();
    }


    private void shareBitmapImage(View view) {
        // Unlike the other options, this one shares the decoded bitmap with no link text or
        // tracking parameters.
        ShareUtils.shareBitmap(getActivity(), shareBitmap);
        dismissInviteDialog();
    }

    private void showInstagramDialog(View v) {
        // The headline uses the dollar balance, and the body holds the invite code plus a share
        // URL tagged with source Instagram; the confirm button routes to pasteToInstagram.
        pasteDialog = new ShareCopyDialog(getActivity(), String.format(getString(R.string.i_ve_earned), MyApplication.getDollarBalance()), String.format(getString(R.string.user_my_code), MyApplication.getInviteCode(), AppConfig.getConfig().getShareUrl() + "&uid=" + MyApplication.getUserInfo().getUserId() + "&platform=android&source=Instagram"), getString(R.string.paste_to_Instagram), v1 -> pasteToInstagram(v1));
        pasteDialog.show();
        dismissInviteDialog();
    }

    private void pasteToInstagram(View v) {
        // The analytics event is sent before the null check, so it is logged even when no copy
        // dialog exists.
        MobclickAgent.onEvent(getActivity(),"event_invitation_page_Instagram_paste");
        if (null != pasteDialog) {
            ClipboardUtils.copyToClipboard(pasteDialog.getCopyText());
            ShareUtils.shareViaSdk(getActivity(), shareText + "?uid=" + MyApplication.getUserInfo().getUserId() + "&platform=android&source=Instagram", Platform.SHARE_IMAGE, Instagram.NAME, shareImagePath, new ShareListener(), 0);
            pasteDialog.dismiss();
        }
        dismissInviteDialog();
    }

    private void showFacebookDialog(View v) {
        // Built the same way as the Instagram copy dialog but tagged with source Facebook, and its
        // confirm button routes to shareToFacebook.
        pasteDialog = new ShareCopyDialog(getActivity(), String.format(getString(R.string.i_ve_earned), MyApplication.getDollarBalance()), String.format(getString(R.string.user_my_code), MyApplication.getInviteCode(), AppConfig.getConfig().getShareUrl() + "&uid=" + MyApplication.getUserInfo().getUserId() + "&platform=android&source=Facebook"), getString(R.string.paste_to_facebook), v1 -> shareToFacebook(v1));
        pasteDialog.show();
        dismissInviteDialog();
    }

}

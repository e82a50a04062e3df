/*
 * Shows the raffle list with a header that holds the user's ticket count and an earn-tickets
 * button, and runs invite sharing from that button. loadData fetches the raffle list, and
 * bindRaffleData fills the header count and hands the raffle entries to the list. The earn button
 * opens an invite dialog. Its buttons share shareText with uid, platform and source query parts
 * added, either straight through ShareSDK or, for Facebook and Instagram, through a copy dialog
 * that first puts text on the clipboard. The fragment registers on EventBus in initViews,
 * unregisters in onDestroy, and reloads when a CountEvent of 0 or 1 arrives.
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
import com.wellevik.android.model.raffle.RaffleListBean;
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

public class RaffleFragment extends ListFragment<RaffleListBean.RaffleBean> {
    @Override
    protected void initBeforeCreate() {
        super.initBeforeCreate();
        // Turns off load-more paging; loadData does not use its page number anyway.
        loadMoreEnable = false;
        // Computed once here and reused by every SDK share, each of which appends its own uid,
        // platform and source query to it.
        shareText = String.format(getString(R.string.share_text), MyApplication.getDollarBalance(), MyApplication.getInviteCode(), AppConfig.getConfig().getShareUrl());
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.raffle_fragment_title, null);
        swipeRecyclerView.addHeaderView(headerView);
        MobclickAgent.onEvent(getActivity(), "event_raffle_click");

        // Both views live in the inflated header, not in the fragment layout, so they are looked
        // up on headerView.
        ticketsView = headerView.findViewById(R.id.tv_tickets);
        earnButton = headerView.findViewById(R.id.tv_earn_btn);
        adapter.setOnItemClickListener((view1, position, data) -> onRaffleItemClick(view1, position, data));
        earnButton.setOnClickListener(this::showInviteDialog);
        // If the image file is missing, the exception is only printed and inputStream keeps its
        // previous value, so decoding below gets no fresh stream.
        try {
            inputStream = new FileInputStream(shareImagePath);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // The decoded bitmap is kept only for the generic share in shareToOther, since the SDK
        // shares pass shareImagePath instead; the stream is closed right after decoding.
        shareBitmap = BitmapFactory.decodeStream(inputStream);
        FileUtils.closeQuietly(inputStream);
        // Paired with the unregister in onDestroy; without it onRaffleRefreshEvent never fires.
        EventBus.getDefault().register(this);
    }


    private void onRaffleItemClick(View view, int position, RaffleListBean.RaffleBean data) {
        // Status 0 is logged as a join click and any other status as a joined-card click; both
        // then open the same detail screen.
        if (data.getStatus() == 0) {
            MobclickAgent.onEvent(getActivity(), "event_Raffle_Joincard_click");
        } else
            MobclickAgent.onEvent(getActivity(), "event_Raffle_Joinedcard_click");
        // The raffle id is passed twice, as the third and sixth arguments, with 0 first and null
        // last.
        RaffleDetailActivity.start(getActivity(), 0, data.getId(), data.getType(), data.getStatus(), data.getId(), null);
    }


    private void showInviteDialog(View view) {

        // Fills the text with the invite ticket count and the grouped reward from CardManager's
        // pop data; a new dialog is built on each click and stored, so dismissInviteDialog closes
        // the latest one.
        inviteDialog = new InviteTicketsDialog(getActivity(), String.format(getString(R.string.invite_friend_tickets_raffle), String.valueOf(CardManager.getInstance().getPopData().getRaffleInviteTicket()),FormatUtils.formatGrouped(CardManager.getInstance().getPopData().getRaffleInviteReward())));
        inviteDialog.show();
        // Facebook and Instagram open a copy dialog first; Telegram, WhatsApp and the other option
        // share at once.
        inviteDialog.setFacebookListener(this::showFacebookShare);
        inviteDialog.setTelegramListener(this::shareToTelegram);
        inviteDialog.setMoreListener(this::shareToOther);
        inviteDialog.setInstagramListener(this::showInstagramShare);
        inviteDialog.setWhatsappListener(this::shareToWhatsApp);
        MobclickAgent.onEvent(getActivity(), "event_Raffle_EarnTicket_page");
    }


    public void dismissInviteDialog() {
        // The field is null until the earn button is first clicked, and then nothing is dismissed.
        if (inviteDialog != null)
            inviteDialog.dismiss();
    }

    private void shareToWhatsApp(View view) {
        MobclickAgent.onEvent(getActivity(), "event_Raffle_page_WhatsApp");
        // Shares as an image share using the file at shareImagePath; success is logged by
        // ShareListener.
        ShareUtils.shareViaSdk(getActivity(), shareText + "?uid=" + MyApplication.getUserInfo().getUserId() + "&platform=android&source=WhatsApp", Platform.SHARE_IMAGE, WhatsApp.NAME, shareImagePath, new ShareListener(), 0);
        dismissInviteDialog();
    }

    private void shareToFacebookPaste(View view) {
        MobclickAgent.onEvent(getActivity(), "event_Raffle_page_FB_paste");
        // Acts only once showFacebookShare has created the copy dialog; the copy text reaches the
        // clipboard before the Facebook share starts, then the copy dialog closes.
        if (shareDialog != null) {
            ClipboardUtils.copyToClipboard(shareDialog.getCopyText());
            ShareUtils.shareViaSdk(getActivity(), shareText + "?uid=" + MyApplication.getUserInfo().getUserId() + "&platform=android&source=Facebook", Platform.SHARE_IMAGE, Facebook.NAME, shareImagePath, new ShareListener(), 0);
            shareDialog.dismiss();
        }
    }

    private void shareToTelegram(View view) {
        MobclickAgent.onEvent(getActivity(), "event_Raffle_page_Telegram");
        ShareUtils.shareViaSdk(getActivity(), shareText + "?uid=" + MyApplication.getUserInfo().getUserId() + "&platform=android&source=Telegram", Platform.SHARE_IMAGE, Telegram.NAME, shareImagePath, new ShareListener(), 0);
        dismissInviteDialog();
    }

    private void shareToOther(View view) {
        MobclickAgent.onEvent(getActivity(), "event_Raffle_page_other");
        // Shares the bitmap decoded in initViews instead of the file path.
        ShareUtils.shareBitmap(getActivity(), shareBitmap);
        dismissInviteDialog();
    }

    private void showInstagramShare(View view) {
        MobclickAgent.onEvent(getActivity(), "event_Raffle_page_Instgram");
        // The copy text carries the invite code and the share URL with uid, platform and Instagram
        // source; its paste button calls shareToInstagramPaste, and the invite dialog is closed
        // once this one shows.
        shareDialog = new ShareCopyDialog(getActivity(), String.format(getString(R.string.i_ve_earned), MyApplication.getDollarBalance()), String.format(getString(R.string.user_my_code), MyApplication.getInviteCode(), AppConfig.getConfig().getShareUrl() + "&uid=" + MyApplication.getUserInfo().getUserId() + "&platform=android&source=Instagram"), getString(R.string.paste_to_Instagram), this::shareToInstagramPaste);
        shareDialog.show();
        dismissInviteDialog();
    }

    private void shareToInstagramPaste(View view) {
        MobclickAgent.onEvent(getActivity(), "event_Raffle_page_Instagram_paste");
        if (shareDialog != null) {
            ClipboardUtils.copyToClipboard(shareDialog.getCopyText());
            ShareUtils.shareViaSdk(getActivity(), shareText + "?uid=" + MyApplication.getUserInfo().getUserId() + "&platform=android&source=Instagram", Platform.SHARE_IMAGE, Instagram.NAME, shareImagePath, new ShareListener(), 0);
            shareDialog.dismiss();
        }
        dismissInviteDialog();
    }

    private void showFacebookShare(View view) {
        MobclickAgent.onEvent(getActivity(), "event_Raffle_page_FB");
        // Same flow as the Instagram one, with Facebook as source and shareToFacebookPaste as the
        // paste action.
        shareDialog = new ShareCopyDialog(getActivity(), String.format(getString(R.string.i_ve_earned), MyApplication.getDollarBalance()), String.format(getString(R.string.user_my_code), MyApplication.getInviteCode(), AppConfig.getConfig().getShareUrl() + "&uid=" + MyApplication.getUserInfo().getUserId() + "&platform=android&source=Facebook"), getString(R.string.paste_to_facebook), this::shareToFacebookPaste);
        shareDialog.show();
        dismissInviteDialog();
    }


    @Override
    protected void loadData(int pageNum) {
        ParamsBuilder builder = new ParamsBuilder();
        // The builder gets no parameters; the subscription is tracked through addDisposable,
        // results go to bindRaffleData and errors to onLoadError.
        addDisposable(ServiceFactory.create(RaffleApi.class).raffleList(builder.build()).compose(RxTransformers.transformer()).subscribe(this::bindRaffleData, this::onLoadError));
    }


    private void bindRaffleData(RaffleListBean data) {
        // The tickets label is refreshed on every load, before the raffle entries are passed to
        // showData.
        ticketsView.setText(String.format(getString(R.string.my_s_tickets), String.valueOf(data.getMyTicket())));
        showData(data.getRaffle());
    }


    @Override
    protected BaseRecyclerAdapter<RaffleListBean.RaffleBean> createAdapter() {
        // Kept in a field so onDestroy can cancel its count-downs.
        raffleAdapter = new RaffleAdapter(getActivity());
        return raffleAdapter;
    }

    /**
     * Logs a per-platform success event only in onComplete, matched by platform name; errors and
     * cancels are only written to the log. Each share creates a new instance.
     */
    class ShareListener implements PlatformActionListener {
        @Override
        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
            LogUtils.info("onComplete : " + platform.getName());
            if ("Facebook".equals(platform.getName())) {
                MobclickAgent.onEvent(getActivity(), "event_Raffle_page_FB_success");
            } else if ("Telegram".equals(platform.getName())) {
                MobclickAgent.onEvent(getActivity(), "event_Raffle_page_Telegram_success");
            } else if ("Instagram".equals(platform.getName())) {
                MobclickAgent.onEvent(getActivity(), "event_Raffle_page_Instagram_success");
            } else if ("WhatsApp".equals(platform.getName())) {
                MobclickAgent.onEvent(getActivity(), "event_Raffle_page_WhatsApp_success");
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

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRaffleRefreshEvent(CountEvent event) {
        // The home screen posts the tab position plus one, so 1 means the raffle tab was selected;
        // 0 is accepted too, while 2 from the second tab leaves the list as it is.
        if(event.count == 0 || event.count==1){
            loadData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Null until createAdapter has run; cancelling stops the item count-downs once the
        // fragment is gone.
        if (raffleAdapter != null) {
            raffleAdapter.cancelCountDowns();
        }
    }

    CustomFontTextView ticketsView, earnButton;
    RaffleAdapter raffleAdapter;
    InviteTicketsDialog inviteDialog;
    String shareText;
    ShareCopyDialog shareDialog;
    /**
     * Read once in initViews for shareBitmap, and passed as the image path to each SDK share.
     */
    String shareImagePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/cash_go/share_img.jpg";
    Bitmap shareBitmap;
    FileInputStream inputStream;

    @Override
    protected int getLayoutId() {
        return R.layout.raffle_fragment;
    }

    @Override
    public void initData() {

    }

    /**
     * The arguments bundle is empty; the fragment gets all its data from the network.
     */
    public static RaffleFragment newInstance() {
        Bundle arguments = new Bundle();
        RaffleFragment fragment = new RaffleFragment();
        fragment.setArguments(arguments);
        return fragment;
    }
}

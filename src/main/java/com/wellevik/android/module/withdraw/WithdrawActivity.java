/*
 * Shows the cash-out screen: a paged withdrawal history from ListActivity sits under a header
 * holding balance figures, a grid of withdrawal products and share buttons. initViews inflates the
 * header, requests the product list into the products list that the grid adapter also reads, and
 * wires the clicks. onResume refetches the user detail each time the screen returns, so
 * dollarBalance and withdrawQuota are current when a grid tap compares them with a product amount.
 * shareText is built first from cached app values and rebuilt after each user-detail load; every
 * share step is logged as an analytics event.
 */
package com.wellevik.android.module.withdraw;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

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
import com.wellevik.android.account.UserApi;
import com.wellevik.android.api.WithdrawApi;
import com.wellevik.android.config.AppConfig;
import com.wellevik.android.dialog.PublicDialog;
import com.wellevik.android.dialog.ShareCopyDialog;
import com.wellevik.android.events.BalanceEvent;
import com.wellevik.android.model.account.UserDetail;
import com.wellevik.android.model.withdraw.ProductListBean;
import com.wellevik.android.model.withdraw.WithdrawListBean;
import com.wellevik.android.module.share.ShareUtils;
import com.garmerel.baselib.http.ParamsBuilder;
import com.garmerel.baselib.http.RxTransformers;
import com.garmerel.baselib.http.ServiceFactory;
import com.garmerel.baselib.util.ClipboardUtils;
import com.garmerel.baselib.util.LogUtils;
import com.garmerel.baselib.util.ToastUtils;
import com.garmerel.baselib.widget.swiperecycler.BaseRecyclerAdapter;
import com.garmerel.common.list.ListActivity;
import com.garmerel.common.web.BrowserActivity;
import com.garmerel.file.FormatUtils;
import com.garmerel.file.OfferWallHelper;
import com.garmerel.widget.CustomFontTextView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class WithdrawActivity extends ListActivity<WithdrawListBean.WithdrawBean> {

    LinearLayout freeTokenLayout;

    CustomFontTextView inviteMoneyView;

    CustomFontTextView freeTextView;

    CustomFontTextView incomeMoneyView;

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

    /**
     * These start at 0.0 and are set only by refreshBalances. Until the first user-detail response
     * arrives, any grid tap fails the "<= 0.0" test and shows the explain dialog.
     */
    double dollarBalance;
    double withdrawQuota;

    LinearLayout freeTokenIncludeLayout;
    GridView gridView;

    /**
     * This is the same list instance that is handed to ProductGridAdapter. handleProductList
     * clears and refills it in place, and onGridItemClick indexes it by grid position, so all
     * three must keep sharing this one object.
     */
    List<ProductListBean.ProductsBean> products = new ArrayList<>();
    View headerView;

    ProductGridAdapter productAdapter;

    private UserDetail userDetail;
    /**
     * A file path under the external storage root. It is passed as the image to every share call.
     */
    String shareImagePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/cash_go/share_img.jpg";
    String shareText;
    ShareCopyDialog shareDialog;
    PublicDialog explainDialog;


    @Override
    protected int getLayoutId() {
        return R.layout.withdraw_activity;
    }

    @Override
    protected void initBeforeCreate() {
        super.initBeforeCreate();
        title = getString(R.string.cash_out);
        showRightIcon = true;
        rightIconRes = R.drawable.fill;
        rightIconTextRes = R.string.rules;
        // Built here from cached MyApplication values so sharing works before the user detail
        // arrives. The format takes the dollar balance string, the invite code and the share URL,
        // in that order.
        shareText = String.format(getString(R.string.share_text),
                MyApplication.getDollarBalance(), MyApplication.getInviteCode(), AppConfig.getConfig().getShareUrl());
    }

    @SuppressLint("StringFormatInvalid")
    @Override
    protected void initViews() {
        super.initViews();
        // The header is inflated without a parent and added to the recycler, so the header widgets
        // below are looked up on headerView rather than on the activity.
        headerView = LayoutInflater.from(this).inflate(R.layout.withdraw_list_title, null);
        swipeRecyclerView.addHeaderView(headerView);
        freeTextView = headerView.findViewById(R.id.tv_free_text);
        freeTokenLayout = headerView.findViewById(R.id.ll_free_token);
        freeTokenIncludeLayout = headerView.findViewById(R.id.ll_free_token_include);
        inviteMoneyView = headerView.findViewById(R.id.tv_invite_money);
        incomeMoneyView = headerView.findViewById(R.id.tv_income_money);
        freeTokenIncludeLayout = headerView.findViewById(R.id.ll_free_token_include);
        gridView = headerView.findViewById(R.id.grid_main);
        freeTokenLayout.setOnClickListener(this::onFreeTokenClick);
        inviteMoneyView.setText("$" + "0");
        incomeMoneyView.setText("$" + "0");
        // This starts the product request before productAdapter is assigned below.
        // handleProductList calls productAdapter.setProducts, so the response has to be delivered
        // after that assignment.
        initData();
        productAdapter = new ProductGridAdapter(this, 0, products);
        gridView.setAdapter(productAdapter);
        OfferWallHelper.launchOfferWall(this, "", "");
        freeTextView.setText(String.format(getString(R.string.every_million), String.valueOf(AppConfig.getConfig().getFreetokenMillion()),
                String.valueOf(AppConfig.getConfig().getFreetokenAdditionDollar())));
        // The static flag is read only here, so a change to it has no effect until the views are
        // rebuilt.
        if(AppConfig.freeTokenEnabled){
            freeTokenIncludeLayout.setVisibility(View.VISIBLE);
        }else {
            freeTokenIncludeLayout.setVisibility(View.GONE);
        }
        gridView.setOnItemClickListener(this::onGridItemClick);
        bindShareButtons();
    }

    /**
     * Type 1 products are gated on withdrawQuota and all other products on dollarBalance. A tap
     * passes only when the balance is at least the amount and above zero. For example, a
     * dollarBalance of 4.5 against a product of 5 shows the dialog, with the amount formatted to
     * one decimal. A dollarBalance of 10 opens EditTextActivity with that product's amount and id.
     * Both passing paths start EditTextActivity with the same arguments; only the gate differs.
     */
    private void onGridItemClick(AdapterView<?> parent, View view, int position, long id) {
        ProductListBean.ProductsBean productsBean = products.get(position);
        if (productsBean.getProductType() != 1) {
            if (dollarBalance < productsBean.getAmount() || dollarBalance <=0.0) {
                // The dialog is kept in a field so onExplainOkClick can dismiss it. Each rejected
                // tap replaces the previous one.
                explainDialog = new PublicDialog(this, 0, "",
                        String.format(getString(R.string.explain_balance), FormatUtils.formatOneDecimal(productsBean.getAmount())), getString(R.string.ok), this::onExplainOkClick);
                explainDialog.show();
            } else {
                EditTextActivity.start(this, 1, productsBean.getAmount(), 0, productsBean.getId(), "", "");
            }
        } else {
            if (withdrawQuota < productsBean.getAmount() || withdrawQuota <=0.0) {
                explainDialog = new PublicDialog(this, 0, "",
                        String.format(getString(R.string.explain_balance), FormatUtils.formatOneDecimal(productsBean.getAmount())), getString(R.string.ok), this::onExplainOkClick);
                explainDialog.show();
            } else {
                EditTextActivity.start(this, 1, productsBean.getAmount(), 0, productsBean.getId(), "", "");
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here, for example on returning from EditTextActivity, keeps the grid gates and
        // the header figures in step with the server.
        loadUserDetail();
    }

    private void bindShareButtons() {
        imgFacebook.setOnClickListener(this::onFacebookClick);
        imgInstagram.setOnClickListener(this::onInstagramClick);
        imgTelegram.setOnClickListener(this::onTelegramClick);
        imgTwitter.setOnClickListener(this::onTwitterClick);
        imgWhats.setOnClickListener(this::onWhatsAppClick);

    }

    private void onFreeTokenClick(View view) {
        ToastUtils.showToast(getString(R.string.offer_by_fyber));
        // A toast is shown first, then offers are requested through OfferWallHelper.
        OfferWallHelper.requestOffers(this);
    }

    private void onExplainOkClick(View view) {
        if (explainDialog != null) {
            explainDialog.dismiss();
        }
    }


    private void loadUserDetail() {
        UserApi.fetchUserDetail(this::handleUserDetail);
    }

    private void handleUserDetail(UserDetail userDetail) throws Exception {
        // A null response is ignored, leaving the previous userDetail and balance fields
        // unchanged.
        if (userDetail != null) {
            this.userDetail = userDetail;
            refreshBalances();
        }
    }

    /**
     * Copies the two gate values from userDetail and shows each with two decimals in the rewards
     * format. A quota at or below zero is shown as formatTwoDecimals(0), so a quota of -3 displays
     * as zero; dollarBalance is shown as is. The balances are then pushed into MyApplication's
     * cache, the token balance plain and the dollar balance grouped. shareText is rebuilt after
     * setDollarBalance because it reads the cached dollar value. Finally a BalanceEvent(true) is
     * posted on the default EventBus for any other subscribers.
     */
    private void refreshBalances() {
        dollarBalance = userDetail.getDollarBalance();
        withdrawQuota = userDetail.getWithdrawQuota();
        inviteMoneyView.setText(String.format(getString(R.string.rewards), FormatUtils.formatTwoDecimals(dollarBalance)));
        if (userDetail.getWithdrawQuota() <= 0){
            incomeMoneyView.setText(String.format(getString(R.string.rewards), FormatUtils.formatTwoDecimals(0)));
        }else{
            incomeMoneyView.setText(String.format(getString(R.string.rewards), FormatUtils.formatTwoDecimals(userDetail.getWithdrawQuota())));
        }

        if (userDetail != null) {
            MyApplication.setTokenBalance(FormatUtils.formatPlain(userDetail.getBalance()));
            MyApplication.setDollarBalance(FormatUtils.formatGrouped(userDetail.getDollarBalance()));
            shareText = String.format(getString(R.string.share_text),
                    MyApplication.getDollarBalance(), MyApplication.getInviteCode(), AppConfig.getConfig().getShareUrl());
            org.greenrobot.eventbus.EventBus.getDefault().post(new BalanceEvent(true));
        }
    }


    @Override
    protected void loadData(int page) {
        // The page number comes from ListActivity and the page size is fixed at 20, sent as a
        // string. Results go to showData and errors to onLoadError, and the subscription is
        // registered through addDisposable.
        ParamsBuilder builder = new ParamsBuilder();
        builder.put("userId", MyApplication.getUserInfo().getUserId());
                builder.put("pageNum", page);
        builder.put("pageSize", "20");
        addDisposable(ServiceFactory.create(WithdrawApi.class)
                .withdrawList(builder.build())
                .compose(RxTransformers.transformer())
                .subscribe(this::handleWithdrawList, this::onLoadError));
    }

    private void handleWithdrawList(WithdrawListBean withdrawListResult) {
        // Hands this page's withdraw items to ListActivity, which feeds them to the
        // WithdrawAdapter created below.
        showData(withdrawListResult.getWithdraw());
    }


    @Override
    protected BaseRecyclerAdapter<WithdrawListBean.WithdrawBean> createAdapter() {
        return new WithdrawAdapter(this);
    }

    @Override
    protected void initData() {
        // Unlike loadData, this request is not paged. It sends the user id with type 2 and fills
        // the product grid rather than the history list.
        ParamsBuilder builder = new ParamsBuilder();
        builder.put("userId", MyApplication.getUserInfo().getUserId());
        builder.put("type",2);
        addDisposable(ServiceFactory.create(WithdrawApi.class)
                .withdrawProductList(builder.build())
                .compose(RxTransformers.transformer())
                .subscribe(this::handleProductList, this::onLoadError));
    }

    private void handleProductList(ProductListBean beanResult) {
        // The list is cleared and refilled in place rather than reassigned, so the grid adapter
        // and onGridItemClick keep seeing the same instance.
        products.clear();
        for (ProductListBean.ProductsBean productsBean : beanResult.getProducts()) {
            products.add(productsBean);
        }
        LogUtils.info("list : " + products.size());
        productAdapter.setProducts(products);
    }

    @Override
    protected void onRightIconClick(View view) {
        super.onRightIconClick(view);
        // The rules icon opens the configured withdraw-rule URL in BrowserActivity.
        BrowserActivity.start(this, AppConfig.getConfig().getWithdrawRuleUrl(), "");

    }

    private void onFacebookClick(View view) {
        MobclickAgent.onEvent(this, "event_invitation_page_FB");
        // The dialog's copy text combines the invite code with the share URL, tagged with the user
        // id, platform=android and source=Facebook. Its paste button leads to
        // onFacebookPasteClick.
        shareDialog = new ShareCopyDialog(this, String.format(getString(R.string.i_ve_earned), MyApplication.getDollarBalance()), String.format(getString(R.string.user_my_code), MyApplication.getInviteCode(),
                AppConfig.getConfig().getShareUrl() + "&uid=" + MyApplication.getUserInfo().getUserId() + "&platform=android&source=Facebook"), getString(R.string.paste_to_facebook), this::onFacebookPasteClick);
        shareDialog.show();
    }

    /**
     * Runs only while a dialog exists. It puts the dialog's text on the clipboard, then shares
     * shareText with a uid, platform and source query as an image through the SDK, and closes the
     * dialog.
     */
    private void onFacebookPasteClick(View view) {
        MobclickAgent.onEvent(this, "event_invitation_page_FB_paste");
        if (shareDialog != null) {
            ClipboardUtils.copyToClipboard(shareDialog.getCopyText());
            ShareUtils.shareViaSdk(WithdrawActivity.this, shareText + "?uid=" + MyApplication.getUserInfo().getUserId() + "&platform=android&source=Facebook",
                    Platform.SHARE_IMAGE, Facebook.NAME, shareImagePath,
                    new ShareListener(), 0);
            shareDialog.dismiss();
        }
    }

    private void onInstagramClick(View view) {
        MobclickAgent.onEvent(this, "event_invitation_page_Instgram");
        // Same flow as Facebook, with the source tag and paste label switched to Instagram.
        shareDialog = new ShareCopyDialog(this, String.format(getString(R.string.i_ve_earned), MyApplication.getDollarBalance()), String.format(getString(R.string.user_my_code), MyApplication.getInviteCode(),
                AppConfig.getConfig().getShareUrl() + "&uid=" + MyApplication.getUserInfo().getUserId() + "&platform=android&source=Instagram"), getString(R.string.paste_to_Instagram), this::onInstagramPasteClick);
        shareDialog.show();
    }

    private void onInstagramPasteClick(View view) {
        MobclickAgent.onEvent(this, "event_invitation_page_Instagram_paste");
        if (shareDialog != null) {
            ClipboardUtils.copyToClipboard(shareDialog.getCopyText());
            ShareUtils.shareViaSdk(WithdrawActivity.this, shareText + "?uid=" + MyApplication.getUserInfo().getUserId() + "&platform=android&source=Instagram",
                    Platform.SHARE_IMAGE, Instagram.NAME, shareImagePath,
                    new ShareListener(), 0);
            shareDialog.dismiss();
        }
    }

    /**
     * Twitter, Telegram and WhatsApp share directly, with no copy dialog. Each builds the same
     * text, differing only in the source tag and platform name.
     */
    private void onTwitterClick(View view) {
        MobclickAgent.onEvent(this, "event_invitation_page_Twitter");
        ShareUtils.shareViaSdk(WithdrawActivity.this, shareText + "?uid=" + MyApplication.getUserInfo().getUserId() + "&platform=android&source=Twitter",
                Platform.SHARE_IMAGE, Twitter.NAME, shareImagePath,
                new ShareListener(), 0);
    }

    private void onTelegramClick(View view) {
        MobclickAgent.onEvent(this, "event_invitation_page_Telegram");
        ShareUtils.shareViaSdk(WithdrawActivity.this, shareText + "?uid=" + MyApplication.getUserInfo().getUserId() + "&platform=android&source=Telegram",
                Platform.SHARE_IMAGE, Telegram.NAME, shareImagePath,
                new ShareListener(), 0);
    }

    private void onWhatsAppClick(View view) {
        MobclickAgent.onEvent(this, "event_invitation_page_WhatsApp");
        ShareUtils.shareViaSdk(WithdrawActivity.this, shareText + "?uid=" + MyApplication.getUserInfo().getUserId() + "&platform=android&source=WhatsApp",
                Platform.SHARE_IMAGE, WhatsApp.NAME, shareImagePath,
                new ShareListener(), 0);
    }


    /**
     * onComplete maps the platform name to a success analytics event for Facebook, Telegram,
     * Instagram and WhatsApp. Any other name, such as Twitter, is only logged. onError and
     * onCancel just log.
     */
    class ShareListener implements PlatformActionListener {

        @Override
        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
            LogUtils.info("onComplete : " + platform.getName());
            if ("Facebook".equals(platform.getName())) {
                MobclickAgent.onEvent(WithdrawActivity.this, "event_invitation_page_FB_paste_success");
            } else if ("Telegram".equals(platform.getName())) {
                MobclickAgent.onEvent(WithdrawActivity.this, "event_invitation_page_Telegram_success");
            } else if ("Instagram".equals(platform.getName())) {
                MobclickAgent.onEvent(WithdrawActivity.this, "event_invitation_page_Instagram_paste_success");
            } else if ("WhatsApp".equals(platform.getName())) {
                MobclickAgent.onEvent(WithdrawActivity.this, "event_invitation_page_WhatsApp_success");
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


    public static void start(Context context) {
        Intent starter = new Intent(context, WithdrawActivity.class);
        // Starting an activity from a context that is not an Activity, such as the application
        // context, needs FLAG_ACTIVITY_NEW_TASK; a context that is an Activity starts it in its
        // own task.
        if (!(context instanceof Activity)) {
            starter.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(starter);
    }
}

/*
 * Shows one raffle's detail screen: a header with the prize, a countdown, participant avatars and
 * entry controls, above a list of recent winners that the ListActivity base pages in through
 * loadData. Intent extras read in initBeforeCreate decide which load path initData takes: a
 * raffleType of 0 fetches live raffle info, and any other value fetches the user's own record for
 * the given status. Both load handlers write the shared stage, totalTickets, ticketRate and video
 * counters, which the two entry paths later read. One path watches a rewarded ad in AdManager slot
 * 3, whose reward calls requestJoin. The other spends tokens on the stepper's ticket count through
 * buyTickets, and each success shows a dialog whose confirm reloads the header. The share buttons
 * send invite text and a cached image to social platforms.
 */
package com.wellevik.android.module.raffle;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.CountDownTimer;
import android.os.Environment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import cn.sharesdk.facebook.Facebook;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.instagram.Instagram;
import cn.sharesdk.telegram.Telegram;
import cn.sharesdk.whatsapp.WhatsApp;

import com.wellevik.android.MyApplication;
import com.wellevik.android.R;
import com.wellevik.android.ad.AdManager;
import com.wellevik.android.account.UserApi;
import com.wellevik.android.api.RaffleApi;
import com.wellevik.android.config.AppConfig;
import com.wellevik.android.dialog.InviteTicketsDialog;
import com.wellevik.android.dialog.PublicDialog;
import com.wellevik.android.dialog.ShareCopyDialog;
import com.wellevik.android.events.CardDetailEvent;
import com.wellevik.android.events.CountEvent;
import com.wellevik.android.model.raffle.RaffleBetBean;
import com.wellevik.android.model.raffle.RaffleDetailMyBean;
import com.wellevik.android.model.raffle.RaffleInfoBean;
import com.wellevik.android.model.raffle.WinnerRaffleBean;
import com.wellevik.android.model.scratch.CardBean;
import com.wellevik.android.module.share.ShareUtils;
import com.garmerel.baselib.http.ParamsBuilder;
import com.garmerel.baselib.http.RxTransformers;
import com.garmerel.baselib.http.ServiceFactory;
import com.garmerel.baselib.http.exception.ApiException;
import com.garmerel.baselib.util.ClipboardUtils;
import com.garmerel.baselib.util.LogUtils;
import com.garmerel.baselib.util.ToastUtils;
import com.garmerel.baselib.widget.swiperecycler.BaseRecyclerAdapter;
import com.garmerel.common.list.ListActivity;
import com.garmerel.common.web.BrowserActivity;
import com.garmerel.file.FileUtils;
import com.garmerel.file.FormatUtils;
import com.garmerel.image.ImageLoader;
import com.garmerel.widget.CustomFontTextView;
import com.umeng.analytics.MobclickAgent;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

/**
 * @description: 抽奖详情
 */
public class RaffleDetailActivity extends ListActivity<WinnerRaffleBean.WinnerBean> {

    /**
     * Header widgets. initViews looks them up from the separately inflated header view, so they
     * stay null until that method has run.
     */
    RecyclerView avatarList;
    CustomFontTextView tvWinAmount, tvWinnerName, tvWinnerCity, tvTicketCount, tvJoin, tvPeopleJoined,
            tvCountdown, tvRules, tvOverText, tvWinMoney, tvJoinTitle, tvRefresh, tvJoinBtnText, tvRulesTitle;
    ImageView imgMinus, imgAdd, imgFacebookHeader, imgTwitterHeader, imgInstagramHeader, imgWinnerAvatar;
    RelativeLayout layoutTelegram, layoutOver, layoutSetting, layoutJoinedBtn;
    LinearLayout layoutTelegramBtn, layoutRefresh;
    @BindView(R.id.img_facebook)
    ImageView imgFacebook;
    @BindView(R.id.img_instagram)
    ImageView imgInstagram;
    @BindView(R.id.img_more)
    ImageView imgMore;
    @BindView(R.id.img_telegram)
    ImageView imgTelegram;
    @BindView(R.id.img_twitter)
    ImageView imgTwitter;
    @BindView(R.id.img_whats)
    ImageView imgWhats;
    @BindView(R.id.share)
    LinearLayout share;
    /**
     * Reused across reloads: each load handler clears it, refills it from the response's user
     * list, then hands it to a fresh RecyclerViewHAdapter.
     */
    List<String> avatarUrls = new ArrayList<>();
    /**
     * Fixed image location on external storage. initViews decodes it once into shareBitmap, and
     * the SDK share handlers pass the path itself as the image to send.
     */
    String sharePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/cash_go/share_img.jpg";
    FileInputStream shareImageStream;
    Bitmap shareBitmap;
    /**
     * Nonzero selects the user-record load path in initData; 0 selects the live raffle info path.
     */
    int raffleType;
    /**
     * Sent as raffleId to the info request, or as raffleRecordId to the record request and the
     * refresh request.
     */
    int raffleId;
    /**
     * Passed unchanged as the type filter of the winners list request.
     */
    int type;
    /**
     * Sent with the record request on the initial load only; onRefreshClick always sends 2
     * instead.
     */
    int status;

    /**
     * Id sent with both entry requests, separate from raffleId, which is only used for loading.
     */
    int my_raffle_id;
    /**
     * Copied from each load response and zero until the first one arrives. It is multiplied by
     * ticketsToBuy for the cost labels, the affordability checks and the local balance deduction.
     */
    double ticketRate; //一张抽奖券的价格
    /**
     * initViews sets it to 1, and the stepper handlers keep it equal to ticketStepper; buyTickets
     * sends it as the ticket count.
     */
    int ticketsToBuy = 0; //点加号后加几张抽奖券

    InviteTicketsDialog inviteDialog;
    PublicDialog resultDialog;

    /**
     * Counter behind the plus and minus controls. onMinusTicket keeps it at 1 or more, onAddTicket
     * only raises it while the token balance covers one more ticket, and onEnteredConfirm resets
     * it to 1.
     */
    int ticketStepper = 1;

    /**
     * Optional object from the launching intent. When it is present, every successful entry posts
     * a CardDetailEvent carrying it.
     */
    CardBean cardBean;
    /**
     * The one active countdown. Both load handlers cancel it before replacing it, and onDestroy
     * cancels it.
     */
    CountDownTimer mTimerItem;

    @Override
    protected int getLayoutId() {
        return R.layout.raffle_detail_activity;
    }

    @Override
    protected void initBeforeCreate() {
        super.initBeforeCreate();
        showRightIcon = false;
        rightIconRes = R.drawable.fill;
        rightIconTextRes = R.string.rules;
        errorLayoutRes = 0;
        raffleType = getIntent().getIntExtra("raffleType", 0);
        raffleId = getIntent().getIntExtra("raffleID", 0);
        type = getIntent().getIntExtra("type", 0);
        status = getIntent().getIntExtra("status", 0);
        my_raffle_id = getIntent().getIntExtra("my_raffle_id", 0);
        cardBean = (CardBean) getIntent().getSerializableExtra("cardBean");
        // With load-more off, the winners list shows only the first page.
        loadMoreEnable = false;
        shareText = String.format(getString(R.string.share_text), MyApplication.getDollarBalance(), MyApplication.getInviteCode(), AppConfig.getConfig().getShareUrl());
    }

    @Override
    protected void initViews() {
        super.initViews();
        View headerView = LayoutInflater.from(this).inflate(R.layout.raffle_detail_title, null);
        swipeRecyclerView.addHeaderView(headerView);
        avatarList = headerView.findViewById(R.id.RecyclerView_h);
        tvWinAmount = headerView.findViewById(R.id.tv_win);
        tvWinnerName = headerView.findViewById(R.id.tv_name);
        tvWinnerCity = headerView.findViewById(R.id.tv_space);
        tvTicketCount = headerView.findViewById(R.id.tv_tickets);
        tvJoin = headerView.findViewById(R.id.tv_detail_join_btn);
        layoutTelegram = headerView.findViewById(R.id.rl_telegram);
        layoutTelegramBtn = headerView.findViewById(R.id.ll_telegram_btn);
        imgFacebookHeader = headerView.findViewById(R.id.img_fcb);
        imgTwitterHeader = headerView.findViewById(R.id.img_twitter);
        imgInstagramHeader = headerView.findViewById(R.id.img_instagram);
        layoutRefresh = headerView.findViewById(R.id.ll_refresh);
        layoutOver = headerView.findViewById(R.id.rl_over);
        layoutSetting = headerView.findViewById(R.id.rl_setting);
        tvRefresh = headerView.findViewById(R.id.tv_refresh_btn);
        imgWinnerAvatar = headerView.findViewById(R.id.img_icon);
        tvWinMoney = headerView.findViewById(R.id.tv_win_money);
        tvPeopleJoined = headerView.findViewById(R.id.tv_people);
        tvCountdown = headerView.findViewById(R.id.tv_title_text);
        tvJoinTitle = headerView.findViewById(R.id.tv_join_title_text);
        tvOverText = headerView.findViewById(R.id.tv_over_text);
        tvJoinBtnText = headerView.findViewById(R.id.tv_btn_text);
        layoutJoinedBtn = headerView.findViewById(R.id.rl_joined_btn);
        imgMinus = headerView.findViewById(R.id.img_minus);
        imgAdd = headerView.findViewById(R.id.img_add);
        tvRules = headerView.findViewById(R.id.tv_explain);
        tvRulesTitle = headerView.findViewById(R.id.tv_official_rules_title);

        initData();

        // The stepper starts at one ticket, matching ticketStepper's initial value, before any
        // load response builds the "enter x tickets" label from it.
        ticketsToBuy = 1;

        layoutTelegramBtn.setOnClickListener(v -> onTelegramClick(v));
        imgFacebookHeader.setOnClickListener(v -> onFacebookClick(v));
        imgInstagramHeader.setOnClickListener(v -> onInstagramClick(v));
        imgTwitterHeader.setOnClickListener(v -> onTwitterClick(v));
        tvJoin.setOnClickListener(v -> onEnterClick(v));
        layoutSetting.setOnClickListener(v -> onSettingClick(v));
        // Reads the share image once for the generic share action; the stream is closed right
        // after decoding. The platform SDK shares use sharePath instead of this bitmap.
        try {
            shareImageStream = new FileInputStream(sharePath);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        shareBitmap = BitmapFactory.decodeStream(shareImageStream);
        FileUtils.closeQuietly(shareImageStream);
        // A tap on a winner row only records an analytics event.
        adapter.setOnItemClickListener((view, position, item) -> onWinnerItemClick(view, position, item));

        bindShareButtons();
        // Each time the header lays out while the winners adapter holds no rows, load-more is
        // switched off on the list again.
        headerView.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom)
                -> onLayoutChanged(v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom));
        // Must be registered before the video entry button can show an ad, otherwise the reward
        // would not lead to requestJoin.
        registerAdCallback();
    }

    /**
     * Position and item are not used beyond the analytics call.
     */
    private void onWinnerItemClick(View v, int pos, WinnerRaffleBean.WinnerBean winnerBean) {
        trackWinnerClick(winnerBean);
    }

    private void onLayoutChanged(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if (adapter.getItemCount() == 0) {
            swipeRecyclerView.setLoadMoreEnable(false);
        }
    }

    private void trackWinnerClick(WinnerRaffleBean.WinnerBean winnerBean) {
        MobclickAgent.onEvent(this, "event_Raffle_Recentwinner_click");
    }

    /**
     * Video entry path. watchedVideos and videoLimit come from the last load, so with a limit of
     * 10 and 10 watched the user only gets a toast; below the limit, checkCanWatchAd applies the
     * global ad checks.
     */
    private void onEnterClick(View v) {
        MobclickAgent.onEvent(this, "event_Raffle_Enter1ticket_Click");
        //观看过的视频广告数量达到上限
        if (watchedVideos >= videoLimit) {
            ToastUtils.showToast(getString(R.string.try_it_tomorrow));
        } else {
            checkCanWatchAd();
        }
    }

    /**
     * Called from the ad reward callback. It sends my_raffle_id and the stage saved by the last
     * load, so a load must have completed first. Success shows the one-ticket result dialog, and
     * failures go through onRequestError.
     */
    private void requestJoin() {
        ParamsBuilder builder = new ParamsBuilder();
        builder.put("raffleId", my_raffle_id);
        builder.put("stage", stage);
        addDisposable(ServiceFactory.create(RaffleApi.class)
                .enterRaffleByVideo(builder.build())
                .compose(RxTransformers.transformer())
                .subscribe(bean -> showBetResultDialog(bean),
                        throwable -> onRequestError(throwable)));
    }

    /**
     * Token entry path, reached only through the throttled button in bindShareButtons. The ticket
     * count sent is the stepper's current ticketsToBuy.
     */
    private void buyTickets() {
        ParamsBuilder builder = new ParamsBuilder();
        builder.put("raffleId", my_raffle_id);
        builder.put("stage", stage);
        builder.put("ticket", ticketsToBuy);
        addDisposable(ServiceFactory.create(RaffleApi.class)
                .enterRaffleByToken(builder.build())
                .compose(RxTransformers.transformer())
                .subscribe(bean -> showEnteredDialog(bean),
                        throwable -> onRequestError(throwable)));
    }

    /**
     * Reads ticketsToBuy before onEnteredConfirm resets it to 1, so the dialog text and the
     * balance change describe the purchase just made. For example, with totalTickets 40 and 3
     * tickets bought, the dialog shows 43. totalTickets is only refreshed by the reload that runs
     * after confirm.
     */
    private void showEnteredDialog(RaffleBetBean enterRaffle) {
        resultDialog = new PublicDialog(this, 1,
                String.format(getString(R.string.you_entered_tickets), String.valueOf(ticketsToBuy)),
                String.format(getString(R.string.tickets_entered_s), String.valueOf(totalTickets + ticketsToBuy)),
                getString(R.string.continue_),
                v -> onEnteredConfirm(v)
        );
        resultDialog.show();
        // Adjusts the balance locally without waiting for a reload; the second argument is the
        // token cost made negative. With a rate of 5 and 3 tickets, that is -15.
        UserApi.postBalanceChange(0d, -(ticketRate * ticketsToBuy));

        if (cardBean != null) {
            EventBus.getDefault().post(new CardDetailEvent(cardBean, null));
        }
    }

    /**
     * Resets the stepper and the count to one ticket, so the labels show the cost of a single
     * ticket, which is ticketRate × 1. initData then refetches the header, and that refetch
     * recomputes the totals and the stepper enablement.
     */
    private void onEnteredConfirm(View v) {
        resultDialog.dismiss();
        ticketStepper = 1;
        ticketsToBuy = 1;

        tvJoinTitle.setText(String.format(getString(R.string.s_tokens_s_tickets), FormatUtils.formatGrouped(1 * ticketRate), String.valueOf(1)));
        tvJoinBtnText.setText(String.format(getString(R.string.enter_x_s_tickets), String.valueOf(1)));
        initData();
    }

    @Override
    public void onRequestError(Throwable e) {
        super.onRequestError(e);
        if (e instanceof ApiException && ((ApiException) e).getErrorCode() == 1002) {
            ToastUtils.showToast(getString(R.string.please_try_it_tomorrow));
        }
    }

    /**
     * Wires the share row and the ticket stepper. The token entry button goes through RxView
     * clicks with throttleFirst of one second: taps within a second of an accepted tap are
     * dropped, so a quick double tap sends a single buyTickets request.
     */
    private void bindShareButtons() {
        imgFacebook.setOnClickListener(v -> onFacebookInviteClick(v));
        imgInstagram.setOnClickListener(v -> onInstagramInviteClick(v));
        imgMore.setOnClickListener(v -> onMoreShareClick(v));
        imgTelegram.setOnClickListener(v -> onTelegramShareClick(v));
        imgWhats.setOnClickListener(v -> onWhatsAppClick(v));

        tvRefresh.setOnClickListener(v -> onRefreshClick(v));
        imgMinus.setOnClickListener(v -> onMinusTicket(v));
        imgAdd.setOnClickListener(v -> onAddTicket(v));
        com.jakewharton.rxbinding.view.RxView.clicks(tvJoinBtnText)
                .throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe(new rx.Subscriber<Void>() {
                    @Override
                    public void onNext(Void args) {
                        MobclickAgent.onEvent(RaffleDetailActivity.this, "event_Raffle_Enterxticket_Click");
                        buyTickets();
                    }

                    @Override
                    public void onError(Throwable tr) {

                    }

                    @Override
                    public void onCompleted() {
                    }
                });
    }

    /**
     * Another ticket is allowed only if the balance left after the current count still covers one
     * more. For example, with balance 20, rate 5 and count 3, the remainder is 20 - 15 = 5, which
     * is not less than 5, so the count becomes 4. The recheck then gives 20 - 20 = 0, which is
     * below 5, so the add icon turns gray. A refused tap only changes the icon and leaves the
     * count as it is.
     */
    private void onAddTicket(View v) {
        // Takes the token balance through its string form and parses it back into a double for the
        // arithmetic.
        double balance = Double.parseDouble(String.format(Locale.ENGLISH, "%s", MyApplication.getTokenBalance()));
        double myMoney = balance - ticketsToBuy * ticketRate;
        if (myMoney < ticketRate) {
            imgAdd.setBackground(getResources().getDrawable(R.drawable.add_raffle_gray));
        } else {
            ticketStepper++;
            ticketsToBuy = ticketStepper;
            tvJoinTitle.setText(String.format(getString(R.string.s_tokens_s_tickets), FormatUtils.formatGrouped(ticketsToBuy * ticketRate), String.valueOf(ticketsToBuy)));
            // Once the count is above one, the minus icon goes back to its active look.
            imgMinus.setBackground(getResources().getDrawable(R.drawable.minus_raffle));
            tvJoinBtnText.setText(String.format(getString(R.string.enter_x_s_tickets), String.valueOf(ticketsToBuy)));

            double balance1 = Double.parseDouble(String.format(Locale.ENGLISH, "%s", MyApplication.getTokenBalance()));
            double myMoney1 = balance1 - ticketsToBuy * ticketRate;
            if (myMoney1 < ticketRate) {
                imgAdd.setBackground(getResources().getDrawable(R.drawable.add_raffle_gray));
            }
        }
    }

    /**
     * Minimum of one ticket. For example, going from 2 to 1 updates the labels and then grays the
     * minus icon; a tap at 1 only keeps it gray. Any decrement restores the active add icon,
     * because the lower cost now leaves room for another ticket.
     */
    private void onMinusTicket(View v) {
        if (ticketStepper <= 1) {
            imgMinus.setBackground(getResources().getDrawable(R.drawable.minus_raffle_gray));
        } else {
            ticketStepper--;
            ticketsToBuy = ticketStepper;
            tvJoinTitle.setText(String.format(getString(R.string.s_tokens_s_tickets), FormatUtils.formatGrouped(ticketsToBuy * ticketRate), String.valueOf(ticketsToBuy)));
            imgAdd.setBackground(getResources().getDrawable(R.drawable.add_raffle));
            tvJoinBtnText.setText(String.format(getString(R.string.enter_x_s_tickets), String.valueOf(ticketsToBuy)));

            if (ticketStepper <= 1) {
                imgMinus.setBackground(getResources().getDrawable(R.drawable.minus_raffle_gray));
            }
        }
    }

    /**
     * Always requests the record with status 2, whichever path the screen was opened with. The
     * layout that appears follows the status in the response, through showMyRaffleDetail's switch.
     */
    private void onRefreshClick(View v) {
        loadMyRaffleRecord(raffleId, 2);
    }


    /**
     * Null-checked dismissal called after each share action.
     */
    public void dismissInviteDialog() {
        if (inviteDialog != null) {
            inviteDialog.dismiss();
        }
    }

    /**
     * The video path always enters exactly one ticket, so the dialog shows totalTickets + 1.
     * Unlike the token path, it posts no balance change.
     */
    private void showBetResultDialog(RaffleBetBean enterResult) {
        resultDialog = new PublicDialog(this, 1,
                String.format(getString(R.string.you_entered_tickets), "1"),
                String.format(getString(R.string.tickets_entered_s), String.valueOf(totalTickets + 1)),
                getString(R.string.continue_),
                v -> onBetResultConfirm(v)
        );
        resultDialog.show();

        if (cardBean != null) {
            EventBus.getDefault().post(new CardDetailEvent(cardBean, null));
        }
    }

    /**
     * Reloads the header so the entered total and the watched-video count refresh, then closes the
     * dialog.
     */
    private void onBetResultConfirm(View v) {
        initData();
        resultDialog.dismiss();
    }

    @Override
    protected void loadData(int page) {
        loadWinners(page, type);
    }

    /**
     * Requests winners ten per page. The pageNum value is read from the inherited pageIndex field,
     * and the type parameter shadows the field of the same name.
     */
    public void loadWinners(int page, int type) {
        ParamsBuilder builder = new ParamsBuilder();
        builder.put("type", type);
        builder.put("pageNum", pageIndex);
        builder.put("pageSize", 10);
        addDisposable(ServiceFactory.create(RaffleApi.class)
                .raffleWinner(builder.build())
                .compose(RxTransformers.transformer())
                .subscribe(bean -> onWinnersLoaded(bean),
                        throwable -> onLoadError(throwable)));
    }

    private void onWinnersLoaded(WinnerRaffleBean bean) {
        // Hands the winner list to the base class, which fills the adapter and handles the empty
        // state.
        showData(bean.getWinner());
    }

    @Override
    protected BaseRecyclerAdapter<WinnerRaffleBean.WinnerBean> createAdapter() {
        return new RaffleDetailAdapter(this);
    }

    @Override
    protected void initData() {
        super.initData();
        if (raffleType == 0) {
            loadRaffleInfo(raffleId);
        } else {
            loadMyRaffleRecord(raffleId, status);
        }
    }

    public void loadRaffleInfo(int raffleId) {
        ParamsBuilder builder = new ParamsBuilder();
        builder.put("raffleId", raffleId);
        addDisposable(ServiceFactory.create(RaffleApi.class)
                .raffleInfo(builder.build())
                .compose(RxTransformers.transformer())
                .subscribe(bean -> showRaffleInfo(bean),
                        throwable -> onLoadError(throwable)));
    }

    /**
     * Current stage of the raffle, sent with both entry requests; it is zero until a load
     * completes.
     */
    int stage;
    /**
     * Total tickets entered so far, used as the base of the result dialogs' counts.
     */
    int totalTickets;
    int videoLimit; //观看广告的次数上限
    /**
     * Watched-video count copied from the server; watchedVideos mirrors it for the limit check in
     * onEnterClick.
     */
    int videoCount;
    int watchedVideos;

    /**
     * Fills the header from live raffle info. First it stores the shared values the entry actions
     * read, then it rebuilds the avatar row. Next it shows either the video button or the token
     * stepper. It then starts a time countdown or shows the number of people still needed, and
     * finally sets the prize, rules and title texts.
     */
    private void showRaffleInfo(RaffleInfoBean bean) {
        stage = bean.getRaffle().getCurrentStage();
        totalTickets = bean.getRaffle().getTotalTicket();
        videoLimit = bean.getRaffleVideoLimit();
        videoCount = bean.getRaffleVideoCount(); //已观看的广告数量
        ticketRate = bean.getTicketRate(); //抽奖券的单价：token
        watchedVideos = videoCount;
        tvOverText.setVisibility(View.GONE);
        // A new layout manager and adapter are created on every load instead of updating the
        // existing ones.
        avatarUrls.clear();
        for (RaffleInfoBean.UserListBean userListBean : bean.getUserList()
        ) {
            avatarUrls.add(userListBean.getHeadPic());
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        avatarList.setLayoutManager(layoutManager);
        avatarList.setAdapter(new RecyclerViewHAdapter(this, avatarUrls));

        if (bean.getRaffle().getStatus() == 0) {
            layoutTelegram.setVisibility(View.GONE);
            layoutSetting.setVisibility(View.VISIBLE);
        } else {
            layoutTelegram.setVisibility(View.GONE);
            layoutSetting.setVisibility(View.VISIBLE);
        }

        // A ticketType of 1 means entry by video: the button shows the watched count and the
        // limit, for example 3 and 10. Any other value shows the token stepper.
        if (bean.getTicketType() == 1) {
            tvJoin.setVisibility(View.VISIBLE);
            layoutJoinedBtn.setVisibility(View.GONE);//任意张券按钮隐藏
            tvJoin.setText(String.format(getString(R.string.enter_1_ticket_s_10), String.valueOf(bean.getRaffleVideoCount()), String.valueOf(bean.getRaffleVideoLimit())));
            tvJoinTitle.setText(getString(R.string.watch_video_ticket));
        } else {
            layoutJoinedBtn.setVisibility(View.VISIBLE);//任意张券按钮显示
            tvJoin.setVisibility(View.GONE);
            tvJoinBtnText.setText(String.format(getString(R.string.enter_x_s_tickets), String.valueOf(ticketsToBuy)));

            // Affordability check for the current count. For example, with balance 4, rate 5 and
            // one ticket, 4 < 5, so both stepper icons turn gray and are disabled. Otherwise add
            // is enabled, and minus is shown gray as it would be at the lowest count.
            double balance = Double.parseDouble(String.format(Locale.ENGLISH, "%s", MyApplication.getTokenBalance()));
            if (balance < ticketsToBuy * ticketRate) {
                imgAdd.setBackground(getResources().getDrawable(R.drawable.add_raffle_gray));
                imgMinus.setBackground(getResources().getDrawable(R.drawable.minus_raffle_gray));
                imgAdd.setEnabled(false);
                imgMinus.setEnabled(false);
            } else {
                imgAdd.setBackground(getResources().getDrawable(R.drawable.add_raffle));
                imgAdd.setEnabled(true);
                imgMinus.setBackground(getResources().getDrawable(R.drawable.minus_raffle_gray));
            }
            tvJoinTitle.setText(String.format(getString(R.string.s_tokens_s_tickets), FormatUtils.formatGrouped(ticketsToBuy * ticketRate), String.valueOf(ticketsToBuy)));
        }
        // End time minus the device clock, so a skewed clock shifts the countdown. If the end has
        // already passed, the timer finishes at once when started.
        long remainingTime = bean.getRaffle().getEndTime() - System.currentTimeMillis();
        // Cancelling first keeps an older timer from writing into the same views after a reload.
        if (mTimerItem != null) {
            mTimerItem.cancel();
        }
        //抽奖倒计时 0按人数开奖 1按截至时间开奖
        if (bean.getRaffle().getType() == 1) {
            // Ticks once a minute, because the label shows only days, hours and minutes.
            mTimerItem = new CountDownTimer(remainingTime, 60 * 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Splits the remaining milliseconds into parts. For example, 90,061,000 ms
                    // gives 1 day (86,400,000), then 3,661,000 left gives 1 hour, then 61,000
                    // gives 1 minute and 1 second.
                    long days = millisUntilFinished / (3600 * 1000 * 24);
                    long hours = (millisUntilFinished - days * (3600 * 1000 * 24)) / (1000 * 60 * 60);
                    long minutes = (millisUntilFinished - days * (3600 * 1000 * 24) - hours * (3600 * 1000)) / (1000 * 60);
                    long seconds = (millisUntilFinished - days * (3600 * 1000 * 24) - hours * (3600 * 1000) - minutes * (1000 * 60)) / 1000;
                    tvCountdown.setText(String.format(getString(R.string.drawing_in_sd_sh_sm_left), String.valueOf(days), String.valueOf(hours), String.valueOf(minutes)));
                    // Entry controls are disabled while the minutes component is 2 or less and
                    // re-enabled otherwise; the check runs again on every tick.
                    if (minutes <= 2) {
                        tvJoin.setEnabled(false);
                        layoutJoinedBtn.setEnabled(false);
                    } else {
                        tvJoin.setEnabled(true);
                        layoutJoinedBtn.setEnabled(true);
                    }
                }

                @Override
                public void onFinish() {
                    tvCountdown.setText(getString(R.string.in_the_draw));
                    //设置抽奖进行中，显示刷新，否则隐藏
                    if (bean.getRaffle().getStatus() == 1) {
                        layoutRefresh.setVisibility(View.VISIBLE);
                    } else {
                        layoutRefresh.setVisibility(View.GONE);
                    }
                }
            };
            mTimerItem.start();
        } else {
            // For people-based raffles the label shows how many people are still needed, for
            // example 100 - 87 = 13. Refresh appears only when status is 1 and the joined count
            // has reached the target; other statuses leave its visibility unchanged.
            tvCountdown.setText(String.format(getString(R.string.drawing_peple_left), String.valueOf(bean.getRaffle().getPeopleCount() - bean.getRaffle().getJoinPeople())));
            //设置抽奖进行中，显示刷新，否则隐藏
            if (bean.getRaffle().getStatus() == 1) {
                if (bean.getRaffle().getJoinPeople() >= bean.getRaffle().getPeopleCount()) {
                    layoutRefresh.setVisibility(View.VISIBLE);
                } else {
                    layoutRefresh.setVisibility(View.GONE);
                }
            }
        }
        tvPeopleJoined.setText(String.format(getString(R.string.s_people_joined), String.valueOf(bean.getRaffle().getJoinPeople())));
        tvWinAmount.setText(String.format(getString(R.string.win_s), FormatUtils.formatGrouped(bean.getRaffle().getRewardAmount())));
        tvRulesTitle.setText(getString(R.string.official_rules_title));
        tvTicketCount.setText(String.format(getString(R.string.tickets_entered_s), String.valueOf(bean.getRaffle().getTotalTicket())));
        // The fee sentence is a fixed English string appended after the localized rules text.
        tvRules.setText(String.format(getString(R.string.official_rules), FormatUtils.formatGrouped(bean.getRaffle().getRewardAmount())) + "\nWinners will pay a 10% fee.");
        setTitleText(String.format(getString(R.string.s_100Win), FormatUtils.formatGrouped(bean.getRaffle().getRewardAmount())));
    }

    /**
     * Requests the user's record for a raffle. The status argument is sent to the server, and the
     * layout then follows the status in the response.
     */
    public void loadMyRaffleRecord(int raffleRecordId, int status) {
        ParamsBuilder builder = new ParamsBuilder();
        builder.put("raffleRecordId", raffleRecordId);
        builder.put("status", status);
        addDisposable(ServiceFactory.create(RaffleApi.class)
                .raffleDetail(builder.build())
                .compose(RxTransformers.transformer())
                .subscribe(bean -> showMyRaffleDetail(bean),
                        throwable -> onLoadError(throwable)));
    }

    /**
     * Same shared fields as showRaffleInfo, but laid out by the response's status. Status 1 shows
     * the entry controls and countdown. Statuses 2 and 3 hide them and show the result panel with
     * the winner, and any other status leaves those views as they were. The joined, prize, ticket
     * and title texts after the switch are set for every status.
     */
    private void showMyRaffleDetail(RaffleDetailMyBean bean) {
        stage = bean.getRaffle().getCurrentStage(); //抽奖的期数
        totalTickets = bean.getRaffle().getTotalTicket();
        videoLimit = bean.getRaffleVideoLimit();
        videoCount = bean.getRaffleVideoCount();
        ticketRate = bean.getTicketRate(); //抽奖券单价

        watchedVideos = videoCount;
        avatarUrls.clear(); //从这里开始头像列表有数据了
        for (RaffleDetailMyBean.UserListBean userListBean : bean.getUserList()
        ) {
            avatarUrls.add(userListBean.getHeadPic());
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        avatarList.setLayoutManager(layoutManager);
        avatarList.setAdapter(new RecyclerViewHAdapter(this, avatarUrls));
        layoutTelegram.setVisibility(View.GONE);
        layoutSetting.setVisibility(View.VISIBLE);
        long remainingTime = bean.getRaffle().getEndTime() - System.currentTimeMillis();
        if (mTimerItem != null) {
            mTimerItem.cancel();
        }

        switch (bean.getRaffle().getStatus()) {
            case 1:
                layoutOver.setVisibility(View.GONE);
                tvJoinTitle.setVisibility(View.VISIBLE);
                tvOverText.setVisibility(View.GONE);
                if (bean.getTicketType() == 1) {
                    tvJoin.setVisibility(View.VISIBLE);
                    layoutJoinedBtn.setVisibility(View.GONE);
                    tvJoin.setText(String.format(getString(R.string.enter_1_ticket_s_10), String.valueOf(bean.getRaffleVideoCount()), String.valueOf(bean.getRaffleVideoLimit())));
                    tvJoinTitle.setText(getString(R.string.watch_video_ticket));
                } else {
                    layoutJoinedBtn.setVisibility(View.VISIBLE);
                    tvJoin.setVisibility(View.GONE);
                    tvJoinBtnText.setText(String.format(getString(R.string.enter_x_s_tickets), String.valueOf(ticketsToBuy)));

                    double balance = Double.parseDouble(String.format(Locale.ENGLISH, "%s", MyApplication.getTokenBalance())); //当前用户的金钱
                    if (balance < ticketsToBuy * ticketRate) {
                        imgAdd.setBackground(getResources().getDrawable(R.drawable.add_raffle_gray));
                        imgMinus.setBackground(getResources().getDrawable(R.drawable.minus_raffle_gray));
                        imgAdd.setEnabled(false);
                        imgMinus.setEnabled(false);
                    } else {
                        imgAdd.setBackground(getResources().getDrawable(R.drawable.add_raffle));
                        imgAdd.setEnabled(true);
                        imgMinus.setBackground(getResources().getDrawable(R.drawable.minus_raffle_gray));
                    }
                    tvJoinTitle.setText(String.format(getString(R.string.s_tokens_s_tickets), FormatUtils.formatGrouped(ticketsToBuy * ticketRate), String.valueOf(ticketsToBuy)));
                }
                // Same one-minute countdown as the info path, except that onFinish always shows
                // refresh here.
                if (bean.getRaffle().getType() == 1) {
                    mTimerItem = new CountDownTimer(remainingTime, 60 * 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            long days = millisUntilFinished / (3600 * 1000 * 24);
                            long hours = (millisUntilFinished - days * (3600 * 1000 * 24)) / (1000 * 60 * 60);
                            long minutes = (millisUntilFinished - days * (3600 * 1000 * 24) - hours * (3600 * 1000)) / (1000 * 60);
                            long seconds = (millisUntilFinished - days * (3600 * 1000 * 24) - hours * (3600 * 1000) - minutes * (1000 * 60)) / 1000;
                            tvCountdown.setText(String.format(getString(R.string.drawing_in_sd_sh_sm_left), String.valueOf(days), String.valueOf(hours), String.valueOf(minutes)));
                            if (minutes <= 2) {
                                tvJoin.setEnabled(false);
                                layoutJoinedBtn.setEnabled(false);
                            } else {
                                tvJoin.setEnabled(true);
                                layoutJoinedBtn.setEnabled(true);
                            }
                        }

                        @Override
                        public void onFinish() {
                            tvCountdown.setText(getString(R.string.in_the_draw));

                            layoutRefresh.setVisibility(View.VISIBLE);
                        }
                    };
                    mTimerItem.start();
                } else {
                    tvCountdown.setText(String.format(getString(R.string.drawing_peple_left), String.valueOf(bean.getRaffle().getPeopleCount() - bean.getRaffle().getJoinPeople())));

                    if (bean.getRaffle().getJoinPeople() >= bean.getRaffle().getPeopleCount()) {
                        layoutRefresh.setVisibility(View.VISIBLE);
                    } else {
                        layoutRefresh.setVisibility(View.GONE);
                    }
                }
                tvRulesTitle.setText(getString(R.string.official_rules_title));
                tvRules.setText(String.format(getString(R.string.official_rules), FormatUtils.formatGrouped(bean.getRaffle().getRewardAmount())) + "\nWinners will pay a 10% fee.");
                tvWinMoney.setText(String.format(getString(R.string.win_s), FormatUtils.formatGrouped(bean.getRaffle().getRewardAmount())));
                break;
            // Over text is cleared first, so it stays blank when the response has no winner. The
            // winner's date, money and identity are only filled in when a winner is present.
            case 2:
                layoutOver.setVisibility(View.VISIBLE);
                layoutRefresh.setVisibility(View.GONE);
                layoutJoinedBtn.setVisibility(View.GONE);
                tvJoinTitle.setVisibility(View.INVISIBLE);
                tvJoin.setVisibility(View.GONE);
                tvOverText.setVisibility(View.VISIBLE);
                tvOverText.setText("");
                if (bean.getWinner() != null) {
                    ImageLoader.loadDefaultHead(this, imgWinnerAvatar, bean.getWinner().getHeadPic());
                    tvWinMoney.setText(String.format(getString(R.string.win_s), FormatUtils.formatGrouped(bean.getRaffle().getRewardAmount())));
                    // Shows the end time as a month-day-year date with a 24-hour time instead of a
                    // countdown.
                    tvCountdown.setText(FormatUtils.formatDate(bean.getRaffle().getEndTime(), "MM-dd-yyyy HH:mm:ss"));
                    if (TextUtils.isEmpty(bean.getWinner().getUserName())) {
                        // With no user name, the label is the localized "user" text followed by
                        // the numeric id; for example, id 1234 gives that text plus "1234".
                        tvWinnerName.setText(String.format("%s%d", getString(R.string.user), bean.getWinner().getUserId()));
                    } else {
                        tvWinnerName.setText(bean.getWinner().getUserName());
                    }

                    if (TextUtils.isEmpty(bean.getWinner().getCity())) {
                        tvWinnerCity.setText(getString(R.string.Unknown));
                    } else {
                        tvWinnerCity.setText(bean.getWinner().getCity());
                    }
                    // The current user's id string is compared with the winner's id turned into a
                    // string, which picks between the personal and the generic congratulation.
                    if (MyApplication.getUserInfo().getUserId().equals("" + bean.getWinner().getUserId())) {
                        tvOverText.setText(getString(R.string.congratulations_to_you));
                    } else {
                        tvOverText.setText(getString(R.string.congratulations_to));
                    }
                }
                tvRulesTitle.setText(getString(R.string.better_luck_time));
                tvRules.setText("");
                break;
            // Like case 2, except the over text is not cleared first, and the end date and prize
            // are set even when no winner is present.
            case 3:
                layoutOver.setVisibility(View.VISIBLE);
                layoutRefresh.setVisibility(View.GONE);
                layoutJoinedBtn.setVisibility(View.GONE);
                tvJoinTitle.setVisibility(View.INVISIBLE);
                tvJoin.setVisibility(View.GONE);
                tvOverText.setVisibility(View.VISIBLE);
                if (bean.getWinner() != null) {
                    ImageLoader.loadDefaultHead(this, imgWinnerAvatar, bean.getWinner().getHeadPic());
                    if (TextUtils.isEmpty(bean.getWinner().getUserName())) {
                        tvWinnerName.setText(String.format("%s%d", getString(R.string.user), bean.getWinner().getUserId()));
                    } else {
                        tvWinnerName.setText(bean.getWinner().getUserName());
                    }
                    if (TextUtils.isEmpty(bean.getWinner().getCity())) {
                        tvWinnerCity.setText(getString(R.string.Unknown));
                    } else {
                        tvWinnerCity.setText(bean.getWinner().getCity());
                    }
                    if (MyApplication.getUserInfo().getUserId().equals("" + bean.getWinner().getUserId())) {
                        tvOverText.setText(getString(R.string.congratulations_to_you));
                    } else {
                        tvOverText.setText(getString(R.string.congratulations_to));
                    }
                }
                tvCountdown.setText(FormatUtils.formatDate(bean.getRaffle().getEndTime(), "MM-dd-yyyy HH:mm:ss"));
                tvWinMoney.setText(String.format(getString(R.string.win_s), FormatUtils.formatGrouped(bean.getRaffle().getRewardAmount())));
                tvRulesTitle.setText(getString(R.string.better_luck_time));
                tvRules.setText("");
                break;
        }
        tvPeopleJoined.setText(String.format(getString(R.string.s_people_joined), String.valueOf(bean.getRaffle().getJoinPeople())));
        tvWinAmount.setText(String.format(getString(R.string.win_s), FormatUtils.formatGrouped(bean.getRaffle().getRewardAmount())));
        tvTicketCount.setText(String.format(getString(R.string.tickets_entered_s), String.valueOf(bean.getRaffle().getTotalTicket())));
        setTitleText(String.format(getString(R.string.s_100Win), FormatUtils.formatGrouped(bean.getRaffle().getRewardAmount())));
    }

    /**
     * Launcher whose extra keys must match the ones read in initBeforeCreate, including the
     * "raffleID" spelling. cardBean may be null, which turns off the CardDetailEvent posts.
     */
    public static void start(Context context, int raffleType, int raffleId, int type, int status, int my_raffle_id, CardBean cardBean) {
        context.startActivity(new Intent(context, RaffleDetailActivity.class)
                .putExtra("raffleType", raffleType)
                .putExtra("raffleID", raffleId)
                .putExtra("type", type)
                .putExtra("status", status)
                .putExtra("my_raffle_id", my_raffle_id)
                .putExtra("cardBean", cardBean));
    }

    /**
     * Web fallback address set by each social header click; only the Instagram and Telegram
     * handlers open it, and only when the app intent cannot be resolved.
     */
    String pageUrl;
    String shareText;

    /**
     * Opens the configured Twitter link in the in-app browser.
     */
    private void onTwitterClick(View v) {
        pageUrl = "https://www.twitter.com/example?lang=en";
        BrowserActivity.start(this, AppConfig.getConfig().getTwitter(), "");
    }

    /**
     * Tries the configured link in the Instagram app by package. If no activity can handle that
     * intent, the fixed web address opens in any viewer instead.
     */
    private void onInstagramClick(View v) {
        pageUrl = "https://www.instagram.com/example/";
        Uri uri = Uri.parse(AppConfig.getConfig().getInstagram());
        Intent insta = new Intent(Intent.ACTION_VIEW, uri);
        insta.setPackage("com.instagram.android");
        try {
            startActivity(insta);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse(pageUrl)));
        }
    }

    private void onFacebookClick(View v) {
        pageUrl = "https://www.facebook.com/example";
        BrowserActivity.start(this, AppConfig.getConfig().getFacebook(), "");
    }

    /**
     * Same app-first pattern as Instagram, with the package set to the one named below; on
     * ActivityNotFoundException the fixed web address opens instead.
     */
    private void onTelegramClick(View v) {
        pageUrl = "https://t.me/example";
        Uri uri = Uri.parse(AppConfig.getConfig().getTelegram());
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.setPackage("com.telegram.android");
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse(pageUrl)));
        }
    }

    /**
     * Shares the image at sharePath with shareText plus a query tagging the user id, android and
     * the source platform. The invite dialog is then closed.
     */
    private void onWhatsAppClick(View v) {
        ShareUtils.shareViaSdk(this, shareText + "?uid=" + MyApplication.getUserInfo().getUserId()
                + "&platform=android&source=WhatsApp", Platform.SHARE_IMAGE, WhatsApp.NAME,
                sharePath,
                new ShareCallback(),
                0);
        dismissInviteDialog();
    }

    /**
     * Last invite dialog built by the Instagram or Facebook invite handlers; the paste handlers
     * read its copy text and ignore taps when it is null.
     */
    ShareCopyDialog shareCopyDialog;

    /**
     * Puts the dialog's invite text on the clipboard, then starts the Facebook image share and
     * closes the dialog.
     */
    private void onFacebookPasteClick(View v) {
        if (shareCopyDialog != null) {
            ClipboardUtils.copyToClipboard(shareCopyDialog.getCopyText());
            ShareUtils.shareViaSdk(this, shareText + "?uid=" + MyApplication.getUserInfo().getUserId()
                    + "&platform=android&source=Facebook", Platform.SHARE_IMAGE, Facebook.NAME,
                    sharePath,
                    new ShareCallback(),
                    0);
            shareCopyDialog.dismiss();
        }
    }

    private void onTelegramShareClick(View v) {
        ShareUtils.shareViaSdk(this, shareText + "?uid=" + MyApplication.getUserInfo().getUserId()
                + "&platform=android&source=Telegram", Platform.SHARE_IMAGE, Telegram.NAME,
                sharePath,
                new ShareCallback(),
                0);
        dismissInviteDialog();
    }

    /**
     * Shares the bitmap decoded in initViews rather than the file path.
     */
    private void onMoreShareClick(View v) {
        ShareUtils.shareBitmap(this, shareBitmap);
        dismissInviteDialog();
    }

    /**
     * Builds a copy dialog with an earnings line and a code line. Here the share URL is extended
     * with "&uid=…", whereas the SDK share texts append "?uid=…" to shareText. The paste button
     * leads to onInstagramPasteClick.
     */
    private void onInstagramInviteClick(View v) {
        shareCopyDialog = new ShareCopyDialog(this, String.format(getString(R.string.i_ve_earned), MyApplication.getDollarBalance()),
                String.format(getString(R.string.user_my_code), MyApplication.getInviteCode(),
                        AppConfig.getConfig().getShareUrl() + "&uid=" + MyApplication.getUserInfo().getUserId() + "&platform=android&source=Instagram"),
                getString(R.string.paste_to_Instagram), this::onInstagramPasteClick);
        shareCopyDialog.show();
        dismissInviteDialog();
    }

    /**
     * Records the analytics event, copies the dialog text, starts the Instagram image share and
     * closes the dialog. The invite dialog is closed whether or not a copy dialog exists.
     */
    private void onInstagramPasteClick(View v) {
        MobclickAgent.onEvent(this, "event_invitation_page_Instagram_paste");
        if (shareCopyDialog != null) {
            ClipboardUtils.copyToClipboard(shareCopyDialog.getCopyText());
            ShareUtils.shareViaSdk(this, shareText + "?uid=" + MyApplication.getUserInfo().getUserId()
                    + "&platform=android&source=Instagram", Platform.SHARE_IMAGE, Instagram.NAME,
                    sharePath,
                    new ShareCallback(),
                    0);
            shareCopyDialog.dismiss();
        }
        dismissInviteDialog();
    }

    /**
     * Facebook version of the copy dialog; its paste button leads to onFacebookPasteClick.
     */
    private void onFacebookInviteClick(View v) {
        shareCopyDialog = new ShareCopyDialog(this, String.format(getString(R.string.i_ve_earned), MyApplication.getDollarBalance()),
                String.format(getString(R.string.user_my_code), MyApplication.getInviteCode(),
                        AppConfig.getConfig().getShareUrl() + "&uid=" + MyApplication.getUserInfo().getUserId() + "&platform=android&source=Facebook"),
                getString(R.string.paste_to_facebook), this::onFacebookPasteClick);
        shareCopyDialog.show();
        dismissInviteDialog();
    }

    @Override
    protected void onRightIconClick(View v) {
        super.onRightIconClick(v);
        MobclickAgent.onEvent(this, "event_Raffle_page_question");
        BrowserActivity.start(this, AppConfig.getConfig().getRaffleRuleUrl(), "");
    }

    private void onSettingClick(View v) {

    }

    @Override
    protected void onBackClick(View v) {
        super.onBackClick(v);
        EventBus.getDefault().post(new CountEvent(0));
    }

    /**
     * Only logs the SDK share result; a new instance is created for each share.
     */
    class ShareCallback implements PlatformActionListener {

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

    /**
     * Binds slot 3 of the ad manager to this screen: a granted reward calls requestJoin, and the
     * CardBean it receives is not used. Closing the ad does nothing, so an unfinished ad enters no
     * ticket.
     */
    private void registerAdCallback() {
        AdManager.getInstance(this).setAdCallback(3, new AdManager.AdCallback() {
            @Override
            public void onRewarded(CardBean bean) {
                requestJoin();
            }

            @Override
            public void onAdClosed(boolean isCompleted) {

            }
        });
    }

    /**
     * Global gate applied after the per-raffle video limit in onEnterClick. Ads must be enabled
     * with a watch count above zero. After that, an ad is shown only if slot 3 is already loaded;
     * otherwise the user is told to wait.
     */
    private void checkCanWatchAd() {
        if (AppConfig.adEnabled && AppConfig.watchCount > 0) {
            if (AdManager.getInstance(this).isAdLoaded(3)) {
                AdManager.getInstance(this).showAd(3, null);
            } else {
                ToastUtils.showToast(getString(R.string.loading_please));
            }
        } else {
            ToastUtils.showToast(getString(R.string.try_it_tomorrow));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (resultDialog != null) {
            resultDialog.dismiss();
        }
        if (mTimerItem != null) {
            mTimerItem.cancel();
        }
    }
}

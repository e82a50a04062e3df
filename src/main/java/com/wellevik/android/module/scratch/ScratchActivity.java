/*
 * Shows the scratch card passed in the starting intent and lets the user clear two layers, the
 * card area and the bonus area, each with its own ScratchoffController. Only after both have
 * reported completion does it send one scratch request for the card. A successful result posts a
 * CardDetailEvent, then either toasts and finishes (nothing won) or opens ScratchRewardsDialog,
 * which may offer doubling through rewarded ad slot 2. The slot 2 callback set on AdManager drives
 * the dialog's loading state and, after a reward, requests the double reward and reopens the
 * dialog without the double offer. BalanceEvents keep userDetail current for each dialog, and
 * every lifecycle step is forwarded to both controllers.
 */
package com.wellevik.android.module.scratch;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jackpocket.scratchoff.ScratchoffController;
import com.wellevik.android.MyApplication;
import com.wellevik.android.R;
import com.wellevik.android.ad.AdManager;
import com.wellevik.android.api.ScratchCardApi;
import com.wellevik.android.dialog.ScratchRewardsDialog;
import com.wellevik.android.events.CardDetailEvent;
import com.wellevik.android.events.BalanceEvent;
import com.wellevik.android.model.account.UserDetail;
import com.wellevik.android.model.scratch.CardBean;
import com.wellevik.android.model.scratch.CardDetail;
import com.wellevik.android.model.scratch.PrizeBean;
import com.wellevik.android.model.scratch.ScratchBean;
import com.garmerel.baselib.http.ParamsBuilder;
import com.garmerel.baselib.http.RxTransformers;
import com.garmerel.baselib.http.ServiceFactory;
import com.garmerel.baselib.ui.BaseActivity;
import com.garmerel.baselib.util.ToastUtils;
import com.garmerel.file.FormatUtils;
import com.garmerel.file.ResourceUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 刮卡页：刮开卡片和奖金区后领取奖励，可看视频双倍
 */
public class ScratchActivity extends BaseActivity {
    /**
     * Looked up by id in initViews; each *Behind view is paired with its scratch view in
     * initScratchViews and is what clearing that view reveals.
     */
    View scratchBehind;
    View scratchView;
    View scratchBonusBehind;
    View scratchBonusView;
    ImageView scratchBg;
    ImageView scratchPic;
    TextView matchCount;
    ImageView symbol;
    ImageView token;
    TextView dollar;
    TextView rewards;
    ImageView bonusIcon;
    TextView bonus;
    /**
     * Its length (6) also sets how many items cardItems produces, so the array and the list always
     * match in size.
     */
    private ImageView[] scratchIcons = new ImageView[6];

    private ScratchoffController cardScratch;
    /**
     * Set by the card area's completion callback; together with bonusScratched it gates
     * requestScratchIfBothScratched, so no request goes out while either area is still covered.
     */
    private boolean cardScratched;
    private ScratchoffController bonusScratch;
    private boolean bonusScratched;

    /**
     * Read from the intent in initBeforeCreate, 0 if absent; it picks the card drawables and is
     * sent as the cardId request parameter.
     */
    private int cardId;
    /**
     * Must be supplied through start: bindCardViews and the result handlers dereference it, its
     * card and its prize without null checks.
     */
    private CardDetail cardDetail;
    /**
     * Updated in place by onBalanceChangedEvent and handed to every ScratchRewardsDialog built
     * here.
     */
    private UserDetail userDetail;
    /**
     * Null until the first scratch result arrives, which is why the slot 2 load callback checks it
     * before use.
     */
    private ScratchRewardsDialog resultDialog;

    /**
     * The scale-up animation grows from the tapped view: origin (0,0) inside it, spanning its full
     * width and height. cardDetail and userDetail travel as Serializable extras and are read back
     * in initBeforeCreate.
     */
    public static void start(Activity activity, View view, int cardId, CardDetail cardDetail, UserDetail userDetail) {
        Intent intent = new Intent(activity, ScratchActivity.class);
        intent.putExtra("cardId", cardId);
        intent.putExtra("cardDetail", cardDetail);
        intent.putExtra("userDetail", userDetail);
        ActivityOptionsCompat options = ActivityOptionsCompat.makeScaleUpAnimation(view, 0, 0, view.getWidth(), view.getHeight());
        ActivityCompat.startActivity(activity, intent, options.toBundle());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.scratch_activity;
    }

    @Override
    protected void initBeforeCreate() {
        super.initBeforeCreate();
        cardId = getIntent().getIntExtra("cardId", 0);
        cardDetail = (CardDetail) getIntent().getSerializableExtra("cardDetail");
        userDetail = (UserDetail) getIntent().getSerializableExtra("userDetail");
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initViews() {
        scratchBehind = findViewById(R.id.scratch_behind);
        scratchView = findViewById(R.id.scratch_view);
        scratchBonusBehind = findViewById(R.id.scratch_bonus_behind);
        scratchBonusView = findViewById(R.id.scratch_bonus_view);
        scratchBg = findViewById(R.id.scratch_bg);
        scratchPic = findViewById(R.id.scratch_picture);
        matchCount = findViewById(R.id.match_count);
        symbol = findViewById(R.id.symbol);
        token = findViewById(R.id.token);
        dollar = findViewById(R.id.dollar);
        rewards = findViewById(R.id.rewards);
        bonusIcon = findViewById(R.id.bonus_icon);
        bonus = findViewById(R.id.bonus);
        scratchIcons[0] = findViewById(R.id.scratch_icon_0);
        scratchIcons[1] = findViewById(R.id.scratch_icon_1);
        scratchIcons[2] = findViewById(R.id.scratch_icon_2);
        scratchIcons[3] = findViewById(R.id.scratch_icon_3);
        scratchIcons[4] = findViewById(R.id.scratch_icon_4);
        scratchIcons[5] = findViewById(R.id.scratch_icon_5);

        // Unregistered in onDestroy; until then BalanceEvents reach onBalanceChangedEvent on the
        // main thread.
        EventBus.getDefault().register(this);
        initScratchViews();
        bindCardViews();
        registerDoubleCallback();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBalanceChangedEvent(BalanceEvent event) {
        // Adds the event's deltas to the local copy: a balance of 500 with event.token 100 becomes
        // 600. Dialogs built later show the updated sums.
        if (userDetail != null) {
            userDetail.setDollarBalance(userDetail.getDollarBalance() + event.dollar);
            userDetail.setBalance(userDetail.getBalance() + event.token);
        }
    }

    /**
     * Both controllers use identical settings (complete at 60% cleared, fade the rest, 40 dp touch
     * radius). They differ only in which completion flag they set.
     */
    private void initScratchViews() {
        cardScratch = new ScratchoffController(this)
                .setThresholdPercent(0.6d)
                .setFadeOnClear(true)
                .setTouchRadiusDip(this, 40)
                .setCompletionCallback(this::onCardScratchFinished)
                .attach(scratchView, scratchBehind);

        bonusScratch = new ScratchoffController(this)
                .setThresholdPercent(0.6d)
                .setFadeOnClear(true)
                .setTouchRadiusDip(this, 40)
                .setCompletionCallback(this::onBonusScratchFinished)
                .attach(scratchBonusView, scratchBonusBehind);
    }

    private void onCardScratchFinished() {
        cardScratched = true;
        requestScratchIfBothScratched();
    }

    private void onBonusScratchFinished() {
        bonusScratched = true;
        requestScratchIfBothScratched();
    }

    private void bindCardViews() {
        CardBean card = cardDetail.getCard();

        scratchBg.setImageResource(cardDrawable("scatch_card_background_", ""));
        scratchPic.setImageResource(cardDrawable("scatch_card_foreground_", ""));
        // The symbol always uses item 7 of the card's set, while the six grid icons use the
        // numbers from cardItems.
        symbol.setImageResource(cardDrawable("scatch_card_item_", "_7"));
        List<Integer> items = cardItems(card);
        for (int i = 0; i < scratchIcons.length; i++) {
            scratchIcons[i].setImageResource(cardDrawable("scatch_card_item_", "_" + items.get(i)));
        }

        // The placeholder in scratch_and_match receives matchCardCount.
        matchCount.setText(String.format(getString(R.string.scratch_and_match), card.getMatchCardCount()));
        // Type 1 shows the token view and type 2 the dollar view. Any other value leaves both as
        // the layout set them, and the amount is still filled in below.
        switch (card.getRewardType()) {
            case 1:
                token.setVisibility(View.VISIBLE);
                dollar.setVisibility(View.GONE);
                break;
            case 2:
                token.setVisibility(View.GONE);
                dollar.setVisibility(View.VISIBLE);
                break;
        }
        rewards.setText(FormatUtils.formatGrouped(card.getRewardAmount()));

        PrizeBean prize = cardDetail.getPrize();
        // Same scheme for the bonus: type 1 gets the coin image, type 2 the dollar image, and any
        // other value keeps the layout's image.
        switch (prize.getRewardType()) {
            case 1:
                bonusIcon.setImageResource(R.drawable.scratch_coin);
                break;
            case 2:
                bonusIcon.setImageResource(R.drawable.scratch_dollar);
                break;
        }
        bonus.setText(FormatUtils.formatGrouped(prize.getRewardAmount()));
    }

    /**
     * 卡片图片按卡片id取，没有时用卡片1的
     */
    private int cardDrawable(String prefix, String suffix) {
        // A result of 0 or less counts as not found. For example, cardId 9 with no
        // scatch_card_background_9 falls back to scatch_card_background_1.
        int res = ResourceUtil.getDrawableId(this, prefix + cardId + suffix);
        return res > 0 ? res : ResourceUtil.getDrawableId(this, prefix + 1 + suffix);
    }

    /**
     * 6个图标：中奖时 matchCardItem 出现 matchCardCount 次，未中奖时少一次
     */
    private List<Integer> cardItems(CardBean card) {
        List<Integer> items = new ArrayList<>();
        // With matchCardCount 3, a winning card (isReward 1) gets 3 copies of the match item. Any
        // other isReward value gets 2, so a losing card never shows a full match.
        int matched = cardDetail.getIsReward() == 1 ? card.getMatchCardCount() : card.getMatchCardCount() - 1;
        for (int i = 0; i < matched; i++) {
            items.add(card.getMatchCardItem());
        }
        // Fills the remaining slots by cycling 1,2,…,6,1,… and skipping matchCardItem; item % 6 +
        // 1 wraps 6 back to 1. With match item 4 and matched 2, it adds 1,2,3,5, giving
        // [4,4,1,2,3,5]. Fillers never add the match item, so its count stays exactly at matched.
        for (int item = 1; items.size() < scratchIcons.length; item = item % 6 + 1) {
            if (item != card.getMatchCardItem()) {
                items.add(item);
            }
        }
        // Positions are random, so the same card lays out differently each time it opens.
        Collections.shuffle(items);
        return items;
    }

    private void requestScratchIfBothScratched() {
        // Either completion can arrive first; the request is sent by whichever one finds both
        // flags set.
        if (!cardScratched || !bonusScratched) {
            return;
        }
        ParamsBuilder builder = new ParamsBuilder();
        // Requires a signed-in user, because getUserInfo() is dereferenced directly.
        builder.put("userId", MyApplication.getUserInfo().getUserId());
        builder.put("cardId", cardId);
        // Tied to the activity through addDisposable. Success goes to onScratchResult; failure
        // goes to onRequestError, which finishes the screen.
        addDisposable(ServiceFactory.create(ScratchCardApi.class).scratchCard(builder.build())
                .compose(RxTransformers.transformer())
                .subscribe(this::onScratchResult, this::onRequestError));
    }

    private void onScratchResult(ScratchBean bean) {
        // 列表移除已刮的卡片
        EventBus.getDefault().post(new CardDetailEvent(cardDetail.getCard(), cardDetail));
        // Only the case isReward 0 with a prize amount of 0 or less ends in a toast. isReward 0
        // with a prize of 50 still shows the dialog, for the bonus alone.
        if (cardDetail.getIsReward() == 0 && cardDetail.getPrize().getRewardAmount() <= 0) {
            ToastUtils.showToast(getString(R.string.better_luck_time));
            finish();
            return;
        }
        // Doubling is offered only when the card allows it (isDoubleReward 1) and the response
        // enables ads (isEnableAd 1).
        showResultDialog(cardDetail.getIsDoubleReward() == 1 && bean.getIsEnableAd() == 1);
    }

    @Override
    public void onRequestError(Throwable throwable) {
        super.onRequestError(throwable);
        // Every failed request ends the screen. For the double-reward request, the dialog was
        // already dismissed before sending.
        finish();
    }

    private void showResultDialog(boolean showDouble) {
        // Each call builds a new dialog and overwrites resultDialog. requestDoubleReward dismisses
        // the previous one before the second call.
        resultDialog = new ScratchRewardsDialog(this, userDetail, cardDetail, showDouble);
        resultDialog.show();

        if (showDouble) {
            // Passes isAdLoaded's answer straight to setLoading. When no ad is present, it also
            // starts a load, whose later state changes arrive through onLoadStateChanged.
            if (AdManager.getInstance(this).isAdLoaded(2)) {
                resultDialog.setLoading(true);
            } else {
                resultDialog.setLoading(false);
                AdManager.getInstance(this).loadAd(2);
            }
        }
        // Both listeners capture showDouble, so OK behaves as set when the dialog was built.
        resultDialog.setOkClickListener(v -> onResultOk(showDouble));
        resultDialog.setCloseClickListener(v -> closeResult());
    }

    private void onResultOk(boolean showDouble) {
        // Without a double offer, OK closes like the close button. With one, OK does nothing until
        // slot 2 has an ad loaded, and the dialog stays open.
        if (!showDouble) {
            closeResult();
        } else if (AdManager.getInstance(this).isAdLoaded(2)) {
            // The reward comes back through the slot 2 callback set in registerDoubleCallback, not
            // through this call.
            AdManager.getInstance(this).showAd(2, null);
        }
    }

    private void closeResult() {
        resultDialog.dismiss();
        finish();
    }

    // 广告位2：看完视频领取双倍奖励
    private void registerDoubleCallback() {
        // Set on the shared AdManager instance for slot 2; its methods call back into this
        // activity's dialog and requests.
        AdManager.getInstance(this).setAdCallback(2, new AdManager.AdCallback() {
            @Override
            public void onLoadStateChanged(boolean loading) {
                if (resultDialog != null) {
                    resultDialog.setLoading(loading);
                }
            }

            @Override
            public void onRewarded(CardBean cardBean) {
                // The reward can arrive after the screen has closed; in that case no double
                // request is sent.
                if (isDestroyed() || isFinishing()) {
                    return;
                }
                requestDoubleReward();
            }
        });
    }

    private void requestDoubleReward() {
        // Dismissed before the request. On success the dialog reopens with showDouble false, so
        // the double cannot be offered twice on this screen.
        resultDialog.dismiss();
        ParamsBuilder builder = new ParamsBuilder();
        builder.put("userId", MyApplication.getUserInfo().getUserId());
        builder.put("cardId", cardId);
        addDisposable(ServiceFactory.create(ScratchCardApi.class).scratchDoubleReward(builder.build())
                .compose(RxTransformers.transformer())
                .subscribe(o -> showResultDialog(false), this::onRequestError));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The controllers need resume and pause forwarded from the activity for both scratch
        // areas.
        cardScratch.onResume();
        bonusScratch.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        cardScratch.onPause();
        bonusScratch.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases both controllers and then drops the EventBus registration made in initViews.
        cardScratch.onDestroy();
        bonusScratch.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}

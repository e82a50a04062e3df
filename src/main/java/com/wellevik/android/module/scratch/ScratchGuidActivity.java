/*
 * Runs a scripted first-time scratch-card tutorial: it builds a fixed card and bonus prize
 * locally, attaches two scratch-off areas, and uses animated hint overlays to point the user at
 * whichever area is still covered. When both areas are fully scratched, it tells the server the
 * tutorial is finished and shows a reward dialog; success leads to the launcher, and failure
 * closes the screen. A local UserDetail collects balance changes from the event bus and is passed
 * to the reward dialog. initViews must create the controllers, fill scratchIcons and build the
 * card before bindCardViews runs, because that method reads all three.
 */
package com.wellevik.android.module.scratch;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.jackpocket.scratchoff.ScratchoffController;
import com.wellevik.android.MyApplication;
import com.wellevik.android.R;
import com.wellevik.android.api.UserApi;
import com.wellevik.android.dialog.PublicDialog;
import com.wellevik.android.dialog.ScratchRewardsDialog;
import com.wellevik.android.events.BalanceEvent;
import com.wellevik.android.main.launcher.LauncherActivity;
import com.wellevik.android.model.account.UserDetail;
import com.wellevik.android.model.scratch.CardBean;
import com.wellevik.android.model.scratch.CardDetail;
import com.wellevik.android.model.scratch.PrizeBean;
import com.garmerel.baselib.http.ParamsBuilder;
import com.garmerel.baselib.http.RxTransformers;
import com.garmerel.baselib.http.ServiceFactory;
import com.garmerel.baselib.ui.BaseActivity;
import com.garmerel.file.FormatUtils;
import com.garmerel.image.ImageLoader;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ScratchGuidActivity extends BaseActivity {
    @BindView(R.id.scratch_behind)
    View scratchBehind;
    @BindView(R.id.scratch_view)
    View scratchView;
    @BindView(R.id.scratch_bonus_behind)
    View scratchBonusBehind;
    @BindView(R.id.scratch_bonus_view)
    View scratchBonusView;
    @BindView(R.id.scratch_bg)
    ImageView scratchBg;
    @BindView(R.id.scratch_picture)
    ImageView scratchPic;
    @BindView(R.id.match_count)
    TextView matchCount;
    @BindView(R.id.symbol)
    ImageView symbol;
    @BindView(R.id.token)
    ImageView token;
    @BindView(R.id.dollar)
    TextView dollar;
    @BindView(R.id.rewards)
    TextView rewards;
    @BindView(R.id.bonus_icon)
    ImageView bonusIcon;
    @BindView(R.id.bonus)
    TextView bonus;
    @BindView(R.id.toolbar_back)
    ImageView back;
    @BindView(R.id.scratch_gif_layout)
    ViewGroup scratchGifLayout;
    @BindView(R.id.scratch_gif)
    ImageView scratchGif;
    @BindView(R.id.scratch_bonus_gif_layout)
    ViewGroup scratchBonusGifLayout;
    @BindView(R.id.scratch_bonus_gif)
    ImageView scratchBonusGif;

    /**
     * Created only in showResultDialog, after the server accepts the tutorial completion.
     */
    private ScratchRewardsDialog resultDialog;

    private ScratchoffController cardScratch;
    /**
     * Set to true only by this card's completion callback and never reset; it gates the prize
     * request and decides which hint onBackClick restores.
     */
    private boolean cardScratched;
    private ScratchoffController bonusScratch;
    /**
     * The bonus area's counterpart to cardScratched, with the same rules.
     */
    private boolean bonusScratched;
    /**
     * Filled in initViews before bindCardViews indexes it; a missing view id would leave a null
     * entry and make bindCardViews throw.
     */
    private ImageView[] scratchIcons = new ImageView[6];

    private UserDetail userDetail;
    private CardDetail cardDetail;
    private PublicDialog howToWinDialog;

    /**
     * Starts the tutorial with no extras; everything it shows is built in code.
     */
    public static void launch(Activity context) {
        Intent intent = new Intent(context, ScratchGuidActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.scratch_activity_bck;
    }

    @Override
    protected void initBeforeCreate() {
        super.initBeforeCreate();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initViews() {
        // The controllers are created first because onResume, onPause and onDestroy use them
        // without null checks.
        initScratchViews();

        // Paired with the unregister call in onDestroy so the activity stops receiving balance
        // events once it is destroyed.
        EventBus.getDefault().register(this);

        scratchIcons[0] = findViewById(R.id.scratch_icon_0);
        scratchIcons[1] = findViewById(R.id.scratch_icon_1);
        scratchIcons[2] = findViewById(R.id.scratch_icon_2);
        scratchIcons[3] = findViewById(R.id.scratch_icon_3);
        scratchIcons[4] = findViewById(R.id.scratch_icon_4);
        scratchIcons[5] = findViewById(R.id.scratch_icon_5);

        // Holds no server data; its balances change only through onBalanceChangedEvent.
        userDetail = new UserDetail();
        initGuideCard();
        bindCardViews();
        initHowToWinDialog();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBalanceChangedEvent(BalanceEvent event) {
        // Adds each event's amounts as deltas, e.g. a token balance of 10 plus event.token 5
        // becomes 15.
        if (userDetail != null) {
            userDetail.setDollarBalance(userDetail.getDollarBalance() + event.dollar);
            userDetail.setBalance(userDetail.getBalance() + event.token);
        }
    }

    private void initGuideCard() {
        // Fixed tutorial data: card reward type 2 makes bindCardViews show the dollar view with
        // amount 1.0 and "match 3", and prize type 1 selects the coin icon with 25,000.
        cardDetail = new CardDetail();

        CardBean card = new CardBean();
        card.setRewardType(2);
        card.setRewardAmount(1.0);
        card.setMatchCardCount(3);

        PrizeBean prize = new PrizeBean();
        prize.setRewardType(1);
        prize.setRewardAmount(25_000.0);

        cardDetail.setIsReward(1);
        cardDetail.setPrize(prize);
        cardDetail.setCard(card);
    }

    private void initScratchViews() {
        // Each area's completion callback fires once the scratched fraction passes 0.6; the
        // remaining cover then fades away, and every touch clears a 40dp radius.
        cardScratch = new ScratchoffController(this)
                .setThresholdPercent(0.6d)
                .setFadeOnClear(true)
                .setTouchRadiusDip(this, 40)
                .setScratchValueChangedListener(progress -> onCardScratchProgress(progress))
                .setCompletionCallback(() -> onCardScratchFinished())
                .attach(scratchView, scratchBehind);

        bonusScratch = new ScratchoffController(this)
                .setThresholdPercent(0.6d)
                .setFadeOnClear(true)
                .setTouchRadiusDip(this, 40)
                .setScratchValueChangedListener(progress -> onBonusScratchProgress(progress))
                .setCompletionCallback(() -> onBonusScratchFinished())
                .attach(scratchBonusView, scratchBonusBehind);
    }

    private void onBonusScratchProgress(double progress) {
        // Hides the bonus hint on the first scratched pixel; the visibility check skips repeated
        // calls while progress keeps arriving.
        if (progress > 0 && scratchBonusGifLayout.getVisibility() == View.VISIBLE) {
            scratchBonusGifLayout.setVisibility(View.GONE);
        }
    }

    private void onCardScratchFinished() {
        // The flag is set before the request check, so whichever area finishes second triggers the
        // request. If the bonus is still covered, the hint moves to it.
        cardScratched = true;
        requestPrizeIfBothScratched();
        if(!bonusScratched) {
            scratchGifLayout.setVisibility(View.GONE);
            scratchBonusGifLayout.setVisibility(View.VISIBLE);
        }
    }

    private void onCardScratchProgress(double progress) {
        if (progress > 0 && scratchGifLayout.getVisibility() == View.VISIBLE) {
            scratchGifLayout.setVisibility(View.GONE);
        }
    }

    private void onBonusScratchFinished() {
        // Mirrors onCardScratchFinished: if the card is still covered, its hint is shown again.
        bonusScratched = true;
        requestPrizeIfBothScratched();
        if(!cardScratched) {
            scratchGifLayout.setVisibility(View.VISIBLE);
            scratchBonusGifLayout.setVisibility(View.GONE);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private void bindCardViews() {
        // Returns early if initGuideCard has not run, since every step below reads the card
        // detail.
        if (cardDetail == null) {
            return;
        }

        scratchBg.setImageResource(R.drawable.scatch_card_background_newhand);
        scratchPic.setImageResource(R.drawable.scatch_card_foreground_newhand);
        // Indexes 0, 2 and 4 share one drawable, giving the three matching items that the match
        // count of 3 asks for.
        scratchIcons[0].setImageResource(R.drawable.scatch_card_item_newhand_1);
        scratchIcons[1].setImageResource(R.drawable.scatch_card_item_newhand_2);
        scratchIcons[2].setImageResource(R.drawable.scatch_card_item_newhand_1);
        scratchIcons[3].setImageResource(R.drawable.scatch_card_item_newhand_4);
        scratchIcons[4].setImageResource(R.drawable.scatch_card_item_newhand_1);
        scratchIcons[5].setImageResource(R.drawable.scatch_card_item_newhand_6);

        CardBean card = cardDetail.getCard();

        // Inserts the card's match count, 3 here, into the localized "scratch and match" text.
        matchCount.setText(String.format(getString(R.string.scratch_and_match), card.getMatchCardCount()));
        symbol.setImageResource(R.drawable.scatch_card_item_newhand_7);

        // Reward types other than 1 or 2 leave both views at their layout visibility.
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

        // A prize type other than 1 or 2 keeps the icon from the layout.
        switch (prize.getRewardType()) {
            case 1:
                bonusIcon.setImageResource(R.drawable.scratch_coin);
                break;
            case 2:
                bonusIcon.setImageResource(R.drawable.scratch_dollar);
                break;
        }
        bonus.setText(FormatUtils.formatGrouped(prize.getRewardAmount()));

        // Hides the separate about view and puts its image on the toolbar back button, whose click
        // onBackClick handles.
        findViewById(R.id.about).setVisibility(View.GONE);
        back.setImageResource(R.drawable.scratch_about);

        ImageLoader.loadAssetImage(this, scratchGif, "/gif/guid_gif_1.gif");
        ImageLoader.loadAssetImage(this, scratchBonusGif, "/gif/guid_gif_2.gif");

        // A touch on a hint overlay only hides it and returns true, which consumes the event, so
        // that first touch does not scratch.
        scratchGifLayout.setOnTouchListener((View view, MotionEvent event) -> {
            return onGifTouch(view, event);
        });
        scratchBonusGifLayout.setOnTouchListener((View view, MotionEvent event) -> {
            return onBonusGifTouch(view, event);
        });

        // The tutorial starts by pointing at the main card; the bonus hint appears only after the
        // card is done.
        scratchGifLayout.setVisibility(View.VISIBLE);
        scratchBonusGifLayout.setVisibility(View.GONE);
    }

    private boolean onGifTouch(View view, MotionEvent event) {
        scratchGifLayout.setVisibility(View.GONE);
        return true;
    }

    private boolean onBonusGifTouch(View view, MotionEvent event) {
        scratchBonusGifLayout.setVisibility(View.GONE);
        return true;
    }

    private void requestPrizeIfBothScratched() {
        // Both completion callbacks call this, and only the call that comes after both flags are
        // set gets past this guard.
        if(cardDetail == null || !cardScratched || !bonusScratched) {
            return;
        }
        ParamsBuilder builder = new ParamsBuilder();
        // The request carries only the current user's id from the application's stored user info.
        builder.put("userId", MyApplication.getUserInfo().getUserId());

        // The response body is ignored: any success opens the result dialog, and any error goes to
        // onRequestError.
        addDisposable(ServiceFactory.create(UserApi.class).finishNewHand(builder.build())
                .compose(RxTransformers.transformer())
                .subscribe(o -> {
                    onPrizeResponse(o);
                }, (Throwable t) -> {
                    onRequestError(t);
                }));
    }

    private void onPrizeResponse(Object o) {
        showResultDialog();
    }

    @Override
    public void onRequestError(Throwable throwable) {
        // After the base class handles the error, the tutorial closes without showing the reward
        // dialog.
        super.onRequestError(throwable);
        finish();
    }

    private void showResultDialog() {
        resultDialog = new ScratchRewardsDialog(this, userDetail, cardDetail, false);
        resultDialog.show();

        // The listener is set after show(); its OK button opens the launcher and closes this
        // screen.
        resultDialog.setOkClickListener((View v) -> {
            goToLauncher(v);
        });
    }

    private void goToLauncher(View view) {
        LauncherActivity.start(this, false);
        finish();
    }

    private void initHowToWinDialog() {
        // Built and shown right away from initViews, hosted on the top activity, with text from
        // the application context.
        howToWinDialog = new PublicDialog(MyApplication.getTopActivity(),
                1,
                MyApplication.getAppContext().getString(R.string.how_to_win_title),
                MyApplication.getAppContext().getString(R.string.how_to_win_content),
                MyApplication.getAppContext().getString(R.string.how_to_win_btn), (View v) -> {
                    dismissHowToWinDialog(v);
                });
        howToWinDialog.show();
    }

    private void dismissHowToWinDialog(View view) {
        // Checks for null because the dialog exists only after initHowToWinDialog has run.
        if (howToWinDialog != null) {
            howToWinDialog.dismiss();
        }
    }

    // The toolbar back icon shows the "about" image here: re-show the hint for the area not yet scratched.
    @Override
    protected void onBackClick(View view) {
        // The main card takes priority; once both areas are scratched, neither hint is changed.
        if(!cardScratched) {
            scratchGifLayout.setVisibility(View.VISIBLE);
            scratchBonusGifLayout.setVisibility(View.GONE);
        } else if(!bonusScratched) {
            scratchGifLayout.setVisibility(View.GONE);
            scratchBonusGifLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Passes lifecycle events on to both scratch controllers, which onDestroy later releases.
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
        cardScratch.onDestroy();
        bonusScratch.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}

/*
 * Binds a list of CardBean items to a RecyclerView, picking one of several layouts per item and
 * adding one footer row after the data. getItemViewType maps each card's module type to a
 * view-type number; for module type 1 it also uses the card type and subtype. createViewHolder and
 * getItemLayoutId turn that number into a holder class and a layout, and bindViewHolder fills the
 * holder. The rate and share holders keep their bound card, so their click handlers can send a
 * request and post a CardDetailEvent. The footer holder and the raffle timers are kept in adapter
 * fields, so updateTimer can restart the footer countdown later.
 */
package com.wellevik.android.main;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.wellevik.android.R;
import com.wellevik.android.config.AppConfig;
import com.wellevik.android.dialog.PublicDialog;
import com.wellevik.android.dialog.RateReportDialog;
import com.wellevik.android.events.CardDetailEvent;
import com.wellevik.android.model.scratch.CardBean;
import com.wellevik.android.model.scratch.OfferBean;
import com.wellevik.android.module.incentiveplan.DailyRewardActivity;
import com.wellevik.android.module.invitation.InviteFriendsActivity;
import com.wellevik.android.api.ScratchCardApi;
import com.garmerel.baselib.crypto.RandomUtils;
import com.garmerel.baselib.http.ParamsBuilder;
import com.garmerel.baselib.http.RxTransformers;
import com.garmerel.baselib.http.ServiceFactory;
import com.garmerel.baselib.util.LogUtils;
import com.garmerel.baselib.util.ScreenUtils;
import com.garmerel.baselib.widget.swiperecycler.BaseRecyclerAdapter;
import com.garmerel.baselib.widget.swiperecycler.BaseViewHolder;
import com.garmerel.common.web.BrowserActivity;
import com.garmerel.file.BitmapUtils;
import com.garmerel.file.FormatUtils;
import com.garmerel.file.ResourceUtil;
import com.garmerel.file.SafeCountDownTimer;
import com.garmerel.image.ImageLoader;
import com.garmerel.widget.CustomChronometer;
import com.garmerel.widget.CustomFontTextView;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

/**
 * Positions 0 to n-1 hold cards from items, and position n is the footer. createViewHolder,
 * getItemLayoutId, getItemViewType and bindViewHolder must all use the same view-type numbers, so
 * a new type means editing all four.
 */
public class MainAdapter extends BaseRecyclerAdapter<CardBean> {
    /**
     * Raffle countdown timers, keyed by the hash code of the time TextView each one updates. A
     * later bind of the same view replaces its entry instead of adding one.
     */
    private SparseArray<SafeCountDownTimer> countDownTimers;
    /**
     * 0 lets the footer show when no card has module type 1. Any other value keeps the footer
     * collapsed. The one-argument constructor leaves it at 0.
     */
    private int layoutMode;
    /**
     * The last footer holder bound in its shown state. It is null until then, and updateTimer does
     * nothing while it is null.
     */
    private MoreViewHolder moreHolder;

    /**
     * Leaves layoutMode at 0, so the footer can be shown.
     */
    public MainAdapter(Context context) {
        super(context);
        countDownTimers = new SparseArray<>();
    }

    /**
     * A non-zero mode keeps the footer at zero height in every case.
     */
    public MainAdapter(Context context, int mode) {
        super(context);
        this.layoutMode = mode;
        countDownTimers = new SparseArray<>();

    }

    @Override
    protected BaseViewHolder createViewHolder(View view, int viewType, ViewGroup parent) {
        // Types 2 and 3 share LockViewHolder, and 10, 12 and 13 share SurveyHolder. 11, 14 and
        // unknown values fall back to the plain ViewHolder; getItemViewType never returns those
        // numbers.
        switch (viewType) {
            case 0:
                return new ViewHolder(view);
            case 1:
                return new AdViewHolder(view);
            case 2:
            case 3:
                return new LockViewHolder(view);
            case 4:
                return new FreeTokenViewHolder(view);
            case 5:
                return new SharingViewHolder(view);
            case 6:
                return new RateViewHolder(view);
            case 7:
                return new FyberViewHolder(view);
            case 8:
                return new GuidanceHolder(view);
            case 9:
                return new MoreViewHolder(view);
            case 10:
                return new SurveyHolder(view);
            case 12:
                return new SurveyHolder(view);
            case 13:
                return new SurveyHolder(view);
            case 15:
                return new RaffleHolder(view);
            default:
                return new ViewHolder(view);
        }
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        // Must pair each number the same way as createViewHolder, because each holder binds views
        // by id from the layout chosen here.
        switch (viewType) {
            case 0:
                return R.layout.scratch_item_common;
            case 1:
                return R.layout.scratch_item_threshold_ad;
            case 2:
            case 3:
                return R.layout.scratch_item_threshold_lock;
            case 4:
                return R.layout.scratch_activity_header;
            case 5:
                return R.layout.scratch_item_threshold_share;
            case 6:
                return R.layout.scratch_item_rate;
            case 7:
                return R.layout.scratch_item_fyber;
            case 8:
                return R.layout.scratch_item_guidance;
            case 9:
                return R.layout.scratch_item_more_cards;
            case 10:
                return R.layout.scratch_survey;
            case 12:
                return R.layout.scratch_survey;
            case 13:
                return R.layout.scratch_survey;
            case 15:
                return R.layout.raffle_home_item;
            default:
                return R.layout.scratch_item_common;
        }
    }

    @Override
    public int getItemCount() {
        // One extra row for the footer, so an empty list still shows one row and the last index is
        // always the footer.
        return super.getItemCount() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The footer check comes first because there is no card at that index.
        if (position == getItemCount() - 1) {
            return 9;
        }
        CardBean card = getItem(position);
        // Module types 4 to 15 return a view type of the same number, and module type 1 is split
        // further below. For example, module 1 with card type 3 and subtype 4 returns 2 (days
        // lock). Module 9 or any unlisted value returns 0.
        switch (card.getModuleType()) {
            case 1:
                switch (card.getCardType()) {
                    case 1:
                        return 0;
                    case 2:
                        return 0;
                    case 3:
                        // A subtype other than 3, 4 or 5 breaks out of this inner switch, falls
                        // through into the default below and returns 0.
                        switch (card.getCardSubType()) {
                            case 3:
                                return 1;
                            case 4:
                                return 2;
                            case 5:
                                return 3;
                            default:
                                break;
                        }
                    default:
                        return 0;
                }
            case 4:
                return 4;
            case 5:
                return 5;
            case 6:
                return 6;
            case 7:
                return 7;
            case 8:
                return 8;
            case 10:
                return 10;
            case 12:
                return 12;
            case 13:
                return 13;
            case 15:
                return 15;
            default:
                return 0;
        }
    }

    /**
     * Fills a holder for its position. The type is recomputed with getItemViewType, so it matches
     * the holder that createViewHolder built for it.
     */
    @Override
    protected void bindViewHolder(BaseViewHolder holder, int position) {
        CardBean card;
        Context context = holder.itemView.getContext();
        // The footer has no card, so card is null here and only case 9 runs for that position.
        if (position == getItemCount() - 1) {
            card = null;
        } else {
            card = this.items.get(position);
        }
        // AdViewHolder and LockViewHolder extend ViewHolder, so types 0 to 3 share the common
        // binding before the type-specific part.
        switch (getItemViewType(position)) {
            case 0:
            case 1:
            case 2:
            case 3:
                ViewHolder item = (ViewHolder) holder;
                item.matchCount.setText(String.format(context.getString(R.string.scratch_and_match), card.getMatchCardCount()));
                // The drawable name comes from the card id; id 3 gives "scatch_card_item_3_7".
                item.symbol.setImageResource(ResourceUtil.getDrawableId(context, "scatch_card_item_" + card.getId() + "_7"));
                // Reward type 1 shows the token icon. Type 2 hides it and shows the dollar mark
                // only when card content is enabled. Any other reward type leaves both views as
                // the recycled holder last had them.
                switch (card.getRewardType()) {
                    case 1:
                        item.token.setVisibility(View.VISIBLE);
                        item.dollar.setVisibility(View.GONE);
                        break;
                    case 2:
                        item.token.setVisibility(View.GONE);
                        if (AppConfig.showCardContent) {
                            item.dollar.setVisibility(View.VISIBLE);
                        } else {
                            item.dollar.setVisibility(View.GONE);
                        }
                        break;
                }
                item.rewards.setText(FormatUtils.formatGrouped(card.getRewardAmount()));


                // getItemCount() - 2 is the last card, just above the footer, and only that row
                // shows its bottom spacer. The same check recurs for the other row types.
                if (position == getItemCount() - 2) {
                    item.bottomMargin.setVisibility(View.VISIBLE);
                } else {
                    item.bottomMargin.setVisibility(View.GONE);
                }

                // Resolved for every type up front; the two lock cases may swap the foreground for
                // the lock image.
                int backgroundRes = ResourceUtil.getDrawableId(context, "scatch_card_background_" + card.getId());
                int foregroundRes = ResourceUtil.getDrawableId(context, "scatch_card_foreground_" + card.getId());
                switch (getItemViewType(position)) {
                    case 1:
                        AdViewHolder adViewHolder = (AdViewHolder) holder;
                        // getIsWatchAd of 0 shows the lock overlay and any other value hides it.
                        // The analytics event is logged on every bind, so scrolling the row back
                        // into view logs it again.
                        if (card.getIsWatchAd() == 0) {
                            adViewHolder.adLockLayout.setVisibility(View.VISIBLE);
                        } else {
                            adViewHolder.adLockLayout.setVisibility(View.GONE);
                        }
                        MobclickAgent.onEvent(context, "event_card_unlock_btn_exposure");
                        break;
                    case 2:
                        LockViewHolder dayLockHolder = (LockViewHolder) holder;
                        // While days remain, the title shows the count and the foreground becomes
                        // the lock image. At 0 or below, the title hides and the card's own
                        // foreground stays.
                        if (card.getUserLeftDay() > 0) {
                            dayLockHolder.lockTitle.setVisibility(View.VISIBLE);
                            dayLockHolder.lockTitle.setText(String.format(context.getString(R.string.how_many_days_to_play), card.getUserLeftDay()));
                            foregroundRes = ResourceUtil.getDrawableId(context, "scatch_card_lock");
                            break;
                        } else {
                            dayLockHolder.lockTitle.setVisibility(View.GONE);
                            break;
                        }
                    case 3:
                        LockViewHolder cardLockHolder = (LockViewHolder) holder;
                        // Same as the days lock, but counting cards still to play. At 0 or below,
                        // the card keeps its own foreground.
                        if (card.getUserLeftCard() > 0) {
                            cardLockHolder.lockTitle.setVisibility(View.VISIBLE);
                            cardLockHolder.lockTitle.setText(String.format(context.getString(R.string.play_cards_to_unlock), card.getUserLeftCard()));
                            foregroundRes = ResourceUtil.getDrawableId(context, "scatch_card_lock");
                            break;
                        } else {
                            cardLockHolder.lockTitle.setVisibility(View.GONE);
                            break;
                        }
                    default:
                        // Type 0 recomputes the same names as above, so the ids do not change.
                        backgroundRes = ResourceUtil.getDrawableId(context, "scatch_card_background_" + card.getId());
                        foregroundRes = ResourceUtil.getDrawableId(context, "scatch_card_foreground_" + card.getId());
                        break;
                }
                // A non-positive id is treated as not found and replaced by the card-1 drawables,
                // so a card id without its own art still shows an image.
                if (backgroundRes <= 0) {
                    backgroundRes = R.drawable.scatch_card_background_1;
                }
                if (foregroundRes <= 0) {
                    foregroundRes = R.drawable.scatch_card_foreground_1;
                }
                item.scratchBg.setImageResource(backgroundRes);
                item.scratchPic.setImageResource(foregroundRes);
                return;
            case 4:
                FreeTokenViewHolder freeToken = (FreeTokenViewHolder) holder;
                if (position == getItemCount() - 2) {
                    freeToken.bottomMargin.setVisibility(View.VISIBLE);
                } else {
                    freeToken.bottomMargin.setVisibility(View.GONE);
                }

                // The two decoration images appear only when the config value is exactly 1.
                if (AppConfig.getConfig().getIsEnableFyberActivity() == 1) {
                    freeToken.activityTop.setVisibility(View.VISIBLE);
                    freeToken.activityBottom.setVisibility(View.VISIBLE);
                } else {
                    freeToken.activityTop.setVisibility(View.GONE);
                    freeToken.activityBottom.setVisibility(View.GONE);
                }
                if (AppConfig.showCardContent) {
                    // The height scales with screen width at 200:345. A 1080 px wide screen gives
                    // 200 * 1080 / 345 = 626.08, cast to 626 px. With card content off, the row
                    // collapses to height 0.
                    freeToken.itemView.getLayoutParams().height = (int) ((200 * ScreenUtils.getScreenWidth()) * 1.0f / 345f);
                } else {
                    freeToken.itemView.getLayoutParams().height = 0;
                }

                return;
            case 5:
                SharingViewHolder share = (SharingViewHolder) holder;
                // Kept so the share click handlers know which card to report.
                share.card = card;
                if (position == getItemCount() - 2) {
                    share.bottomMargin.setVisibility(View.VISIBLE);
                } else {
                    share.bottomMargin.setVisibility(View.GONE);
                }
                return;
            case 6:
                RateViewHolder rate = (RateViewHolder) holder;
                // Kept for the submit flow, which reports this card's id.
                rate.card = card;
                if (position == getItemCount() - 2) {
                    rate.bottomMargin.setVisibility(View.VISIBLE);
                } else {
                    rate.bottomMargin.setVisibility(View.GONE);
                }

                // When shown, only the inner content layout gets the 200:345 height. When hidden,
                // the whole row is set to height 0.
                if (AppConfig.showCardContent) {
                    rate.contentLayout.getLayoutParams().height = (int) ((200 * ScreenUtils.getScreenWidth()) * 1.0f / 345f);
                } else {
                    rate.itemView.getLayoutParams().height = 0;
                }

                return;
            case 7:
                FyberViewHolder fyber = (FyberViewHolder) holder;
                fyber.card = card;
                if (position == getItemCount() - 2) {
                    fyber.bottomMargin.setVisibility(View.VISIBLE);
                } else {
                    fyber.bottomMargin.setVisibility(View.GONE);
                }

                // The background name is picked at random on each bind, so the image can change
                // when the row is bound again after scrolling.
                int res = ResourceUtil.getDrawableId(context,
                        "scatch_card_fyber_" + RandomUtils.randomIntInRange(0, 4));
                fyber.bg.setImageResource(res);
                OfferBean offer = card.getOfferWall();
                // With no offer, the icon and texts keep whatever the recycled holder last showed.
                if (offer != null) {
                    ImageLoader.loadTransparentHead(context, fyber.icon, offer.getThumbnail());
                    fyber.title.setText(offer.getTitle());
                    fyber.content.setText(offer.getDescription());
                    fyber.submit.setText(String.format(context.getString(R.string.fyber_earn_form),
                            FormatUtils.formatTrimmed(offer.getRewardAmount())));
                }
                if (AppConfig.showCardContent) {
                    fyber.contentLayout.getLayoutParams().height = (int) ((200 * ScreenUtils.getScreenWidth()) * 1.0f / 345f);
                } else {
                    fyber.itemView.getLayoutParams().height = 0;
                }

                return;
            case 8:
                GuidanceHolder guidance = (GuidanceHolder) holder;

                // Reward type 1 shows the token icon and token amount. Type 2 shows a dollar
                // amount with a "$" prefix. Any other type leaves these views as they were.
                if (card.getCustomOfferWall().getRewardType() == 1) {
                    guidance.imgDollar.setBackgroundResource(R.drawable.ic_token);
                    guidance.tv_money.setText(FormatUtils.formatGrouped(card.getCustomOfferWall().getRewardToken()));
                    guidance.tv_btn.setText(String.format(context.getString(R.string.earn), "Token ", FormatUtils.formatGrouped(card.getCustomOfferWall().getRewardToken())));
                } else if (card.getCustomOfferWall().getRewardType() == 2) {
                    guidance.imgDollar.setBackgroundResource(R.drawable.ic_dollar);
                    guidance.tv_money.setText(String.format("$%s", FormatUtils.formatGrouped(card.getCustomOfferWall().getRewardAmount())));
                    guidance.tv_btn.setText(String.format(context.getString(R.string.earn), "$", FormatUtils.formatGrouped(card.getCustomOfferWall().getRewardAmount())));
                }

                guidance.tvGuidanceName.setText(card.getCustomOfferWall().getTitle());
                ImageLoader.loadDefaultHead(context, guidance.imgIcon, card.getCustomOfferWall().getIcon());

                if (AppConfig.showCardContent) {
                    // Image height is (screen width - 30 dp) * 108 / 345. At 1080 px wide and 3x
                    // density: (1080 - 90) * 108 / 345 = 309.9, cast to 309 px.
                    guidance.imgBg.getLayoutParams().height = (int) (((ScreenUtils.getScreenWidth() - ScreenUtils.dpToPx(30f)) * 108 / 345f));
                } else {
                    guidance.itemView.getLayoutParams().height = 0;
                }

                ImageLoader.loadBorderedImage(context, guidance.imgBg, card.getCustomOfferWall().getThumbnail(), 10);
                return;
            case 9:
                MoreViewHolder more = (MoreViewHolder) holder;
                // The footer shows only when no card has module type 1 and layoutMode is 0. It
                // then gets a fixed 330 dp height, starts its countdown from the configured card
                // update time, and is stored for updateTimer. Otherwise its height is 0, so it
                // takes no space but still holds the last position.
                if (hasNoAdCards() && layoutMode == 0) {
                    more.itemView.getLayoutParams().height = (int) ScreenUtils.dpToPx(330);
                    more.timer.startCountdown(AppConfig.getConfig().getCardUpdateTime());
                    moreHolder = more;
                } else {
                    more.itemView.getLayoutParams().height = 0;
                }
                return;
            case 10:
                SurveyHolder tapResearchHolder = (SurveyHolder) holder;
                tapResearchHolder.rlSurveyBg.setBackground(context.getResources().getDrawable(R.drawable.tapreserach_card));
                // Survey rows use a 160:345 ratio of the width minus 30 dp. At 1080 px and 3x
                // density that is 990 * 160 / 345 = 459.1, cast to 459 px.
                tapResearchHolder.rlSurveyBg.getLayoutParams().height = (int) (((ScreenUtils.getScreenWidth() - ScreenUtils.dpToPx(30f)) * 160 / 345f));
                tapResearchHolder.tvTokenNum.setText(context.getString(R.string.take_rapresearch));
                assert card != null;
                tapResearchHolder.tvText.setText(String.format(context.getString(R.string.over_tokens_available), FormatUtils.formatGrouped(card.getRewardAmount())));
                return;
            case 12:
                SurveyHolder pollfishHolder = (SurveyHolder) holder;
                // Same survey layout as the previous case, with a different background and title
                // string.
                pollfishHolder.rlSurveyBg.setBackground(context.getResources().getDrawable(R.drawable.pollish_card));
                pollfishHolder.rlSurveyBg.getLayoutParams().height = (int) (((ScreenUtils.getScreenWidth() - ScreenUtils.dpToPx(30f)) * 160 / 345f));
                pollfishHolder.tvTokenNum.setText(context.getString(R.string.take_pollfish));
                assert card != null;
                pollfishHolder.tvText.setText(String.format(context.getString(R.string.over_tokens_available), FormatUtils.formatGrouped(card.getRewardAmount())));
                return;
            case 13:
                // Third survey variant. It uses fixed strings and shows no reward amount, so the
                // card's fields are not read.
                SurveyHolder tapjoyHolder = (SurveyHolder) holder;
                tapjoyHolder.rlSurveyBg.setBackground(context.getResources().getDrawable(R.drawable.tapjoy_card));
                tapjoyHolder.rlSurveyBg.getLayoutParams().height = (int) (((ScreenUtils.getScreenWidth() - ScreenUtils.dpToPx(30f)) * 160 / 345f));
                assert card != null;
                tapjoyHolder.tvTokenNum.setText(context.getString(R.string.earn_s_tapjoy));
                tapjoyHolder.tvTokenNum.setText(context.getString(R.string.special_offers));
                tapjoyHolder.tvText.setText(context.getString(R.string.reward_tapjoy_item));
                return;
            case 15:

                final RaffleHolder raffle = (RaffleHolder) holder;
                // In this list the ticket count is always hidden and the join label is fixed.
                raffle.tvNumb.setVisibility(View.GONE);
                raffle.tvJoinBtn.setText(context.getString(R.string.ENTER_TICKETS));
                raffle.tvWin.setText(String.format(context.getString(R.string.win_s), FormatUtils.formatGrouped(card.getRaffle().getRewardAmount())));
                // Remaining time in milliseconds, from now to the raffle's end time.
                long countDown = card.getRaffle().getEndTime() - System.currentTimeMillis();//结束时间减去当前时间为总时长

                // Holders are recycled, so a timer from an earlier bind would keep writing into
                // this TextView. Cancelling it first leaves only the new timer.
                if (raffle.countDown != null) {
                    raffle.countDown.cancel();
                }
                // Only raffle type 1 gets a countdown. For other types, tvTime keeps its last
                // text.
                if (card.getRaffle().getType() == 1) {
                    // Ticks once a minute, which fits a display that stops at minutes.
                    raffle.countDown = new SafeCountDownTimer(countDown, 60 * 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            //时间戳转日期，天时分秒
                            long day = millisUntilFinished / (60 * 60 * 24 * 1000);
                            // Splits the remaining time into days, hours and minutes. For example,
                            // 90,061,000 ms gives 1 day (86,400,000), 1 hour (3,600,000) and 1
                            // minute (61,000 left).
                            long hour = (millisUntilFinished - day * (60 * 60 * 24 * 1000)) / (60 * 60 * 1000);
                            long minute = (millisUntilFinished - day * (60 * 60 * 24 * 1000) - hour * (60 * 60 * 1000)) / (60 * 1000);
                            long second = (millisUntilFinished - day * (60 * 60 * 24 * 1000) - hour * (60 * 60 * 1000) - minute * (60 * 1000)) / 1000;
                            raffle.tvTime.setText(String.format(context.getString(R.string.drawing_in_sd_sh_sm_left), String.valueOf(day), String.valueOf(hour), String.valueOf(minute)));
                        }

                        @Override
                        public void onFinish() {
                            // When the timer ends, all three fields read zero.
                            raffle.tvTime.setText(String.format(context.getString(R.string.drawing_in_sd_sh_sm_left), String.valueOf(0), String.valueOf(0), String.valueOf(0)));
                        }
                    }.start();

                    // Keyed by the TextView's hash code, so a later bind of the same view
                    // overwrites this entry.
                    countDownTimers.put(raffle.tvTime.hashCode(), raffle.countDown);
                }
                break;
        }
    }

    /**
     * Restarts the footer countdown from 5000 ms less than the configured update time and
     * refreshes its reward texts. It does nothing until the footer has been bound in its shown
     * state.
     */
    public void updateTimer() {
        if (moreHolder != null) {
            moreHolder.timer.startCountdown(AppConfig.getConfig().getCardUpdateTime() - 5000);
            moreHolder.bindTexts();
        }
    }

    /**
     * Returns true for an empty list as well. Any card with module type 1 makes it return false.
     */
    private boolean hasNoAdCards() {
        for (CardBean card : items) {
            if (card.getModuleType() == 1) {
                return false;
            }
        }

        return true;
    }

    /**
     * countDown holds this row's current timer, so the next bind can cancel it.
     */
    static class RaffleHolder extends BaseViewHolder {
        @BindView(R.id.tv_win)
        CustomFontTextView tvWin;
        @BindView(R.id.tv_time)
        CustomFontTextView tvTime;
        @BindView(R.id.tv_numb)
        CustomFontTextView tvNumb;
        @BindView(R.id.tv_join_btn)
        CustomFontTextView tvJoinBtn;
        @BindView(R.id.head)
        ImageView head;
        SafeCountDownTimer countDown;

        public RaffleHolder(View view) {
            super(view);
        }
    }

    /**
     * Shared by view types 10, 12 and 13. bindViewHolder sets the background, height and texts for
     * each type.
     */
    static class SurveyHolder extends BaseViewHolder {
        @BindView(R.id.tv_token_num)
        CustomFontTextView tvTokenNum;
        @BindView(R.id.tv_text)
        CustomFontTextView tvText;
        @BindView(R.id.tv_btn)
        CustomFontTextView tvBtn;
        @BindView(R.id.rl_survey_bg)
        RelativeLayout rlSurveyBg;

        public SurveyHolder(View view) {
            super(view);
        }
    }

    static class GuidanceHolder extends BaseViewHolder {
        @BindView(R.id.img_icon)
        ImageView imgIcon;
        @BindView(R.id.tv_guidance_name)
        CustomFontTextView tvGuidanceName;
        @BindView(R.id.rl)
        RelativeLayout rl;
        @BindView(R.id.img_bg)
        ImageView imgBg;
        @BindView(R.id.img_dollar)
        ImageView imgDollar;
        @BindView(R.id.tv_money)
        CustomFontTextView tv_money;
        @BindView(R.id.tv_btn)
        CustomFontTextView tv_btn;

        public GuidanceHolder(View view) {
            super(view);
        }
    }

    static class MoreViewHolder extends BaseViewHolder {
        @BindView(R.id.timer_counting)
        CustomChronometer timer;
        @BindView(R.id.bottomMargin)
        View bottomMargin;
        @BindView(R.id.invite)
        TextView invite;
        @BindView(R.id.task)
        TextView task;

        /**
         * bindTexts runs once here, so the labels reflect the config at creation until updateTimer
         * refreshes them.
         */
        MoreViewHolder(View view) {
            super(view);
            bindTexts();
        }

        /**
         * Fills the task and invite labels from the config's daily and invite reward values.
         */
        public void bindTexts() {
            Context context = itemView.getContext();
            task.setText(String.format(context.getString(R.string.finish_daily_task), AppConfig.getConfig().getInviteDailyReward()));
            invite.setText(String.format(context.getString(R.string.finish_invite_task), AppConfig.getConfig().getInviteFriendReward()));
        }

        @OnClick(R.id.task)
        public void clickGoTask() {
            DailyRewardActivity.start(itemView.getContext());
        }

        @OnClick(R.id.invite)
        public void clickGoInvite() {
            InviteFriendsActivity.start(itemView.getContext());
        }

    }

    static class FyberViewHolder extends BaseViewHolder {
        @BindView(R.id.bg)
        ImageView bg;
        @BindView(R.id.icon)
        ImageView icon;
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.content)
        TextView content;
        @BindView(R.id.submit)
        TextView submit;
        @BindView(R.id.contentLayout)
        View contentLayout;
        @BindView(R.id.bottomMargin)
        View bottomMargin;

        CardBean card;

        FyberViewHolder(View view) {
            super(view);
        }

        /**
         * Does nothing until a card with an offer is bound. Otherwise it opens the offer's support
         * URL in the in-app browser with an empty title.
         */
        @OnClick(R.id.contentLayout)
        public void clickAbout() {
            if (card == null || card.getOfferWall() == null) {
                return;
            }
            OfferBean offer = card.getOfferWall();
            BrowserActivity.start(itemView.getContext(), offer.getSupportUrl(), "");
        }
    }

    /**
     * rating carries the chosen value (1 to 5, or 0 before any choice) from the rate click to the
     * submit click. The dialog fields let their callbacks reach the dialog that was opened.
     */
    static class RateViewHolder extends BaseViewHolder {
        @BindView(R.id.rate_0)
        ViewGroup rate0;
        @BindView(R.id.rate_1)
        ViewGroup rate1;
        @BindView(R.id.rate_2)
        ViewGroup rate2;
        @BindView(R.id.rate_3)
        ViewGroup rate3;
        @BindView(R.id.rate_4)
        ViewGroup rate4;
        @BindView(R.id.submit)
        TextView submit;
        @BindView(R.id.contentLayout)
        View contentLayout;
        @BindView(R.id.bottomMargin)
        View bottomMargin;

        CardBean card;
        private RateReportDialog feedbackDialog;
        private PublicDialog ratingDialog;
        private int rating = 0;

        RateViewHolder(View view) {
            super(view);
        }

        /**
         * Only one of the five groups stays selected. Picking any one enables and restyles submit.
         * rate_0 to rate_4 map to ratings 1 to 5, so tapping rate_2 stores 3.
         */
        @OnClick({R.id.rate_0, R.id.rate_1, R.id.rate_2, R.id.rate_3, R.id.rate_4})
        public void clickRate(View view) {
            rate0.setSelected(false);
            rate1.setSelected(false);
            rate2.setSelected(false);
            rate3.setSelected(false);
            rate4.setSelected(false);
            view.setSelected(true);
            submit.setBackgroundResource(R.drawable.dialog_btn_bg);
            submit.setTextColor(0xFFDD731C);
            submit.setEnabled(true);
            switch (view.getId()) {
                case R.id.rate_0:
                    rating = 1;
                    break;
                case R.id.rate_1:
                    rating = 2;
                    break;
                case R.id.rate_2:
                    rating = 3;
                    break;
                case R.id.rate_3:
                    rating = 4;
                    break;
                case R.id.rate_4:
                    rating = 5;
                    break;
                default:
                    break;
            }
        }

        @OnClick(R.id.submit)
        public void clickSubmit() {
            // Dialogs need an Activity, so with any other context the click has no effect.
            Activity activity = null;
            if (itemView.getContext() instanceof Activity) {
                activity = (Activity) itemView.getContext();
            }
            if (activity == null) return;

            // Ratings below 4 open the feedback dialog, and 4 or 5 open a prompt that leads to the
            // store. The dialog is kept in a field so the callback can read its inputs.
            if (rating < 4) {
                feedbackDialog = new RateReportDialog(activity);
                feedbackDialog.show();
                feedbackDialog.setOkClickListener(v -> submitFeedback(v));
            } else {
                final Activity host = activity;
                ratingDialog = new PublicDialog(activity, 0,
                        "", activity.getString(R.string.rating_tips), activity.getString(R.string.rating_submit),
                        v -> openMarket(host, v));
                ratingDialog.setDismissOptions(true, true);
                ratingDialog.show();
                ratingDialog.setContentGravity(Gravity.CENTER);

            }
        }

        /**
         * If no reason is selected (0), the dialog stays open and nothing is sent. Otherwise it
         * sends the card id, rating and typed message, then posts CardDetailEvent at once without
         * waiting for the response.
         */
        private void submitFeedback(View v) {
            if (feedbackDialog.getSelectedReason() == 0) {
                return;
            }
            feedbackDialog.focusReasonInput();
            feedbackDialog.dismiss();
            ParamsBuilder builder = new ParamsBuilder();
            builder.put("cardId", card.getId());
            builder.put("rate", rating);
            builder.put("description", feedbackDialog.getReportMessage());
            ServiceFactory
                    .create(ScratchCardApi.class)
                    .rateOnAppStore(builder.build())
                    .compose(RxTransformers.transformer())
                    .subscribe(RateViewHolder::onFeedbackResponse, RateViewHolder::onFeedbackError);
            EventBus.getDefault().post(new CardDetailEvent(card, null));
        }

        /**
         * Both the response and the error are ignored; the subscription only fires the request.
         */
        private static void onFeedbackResponse(Object obj) throws Exception {

        }

        private static void onFeedbackError(Throwable e) throws Exception {
        }

        /**
         * Tries the store app's market URI first, then the web store page if anything can open it;
         * if neither resolves, nothing opens. The rating is reported with an empty description in
         * every case, even when no store page was shown.
         */
        private void openMarket(Activity activity, View v) {
            ratingDialog.dismiss();
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName()));
                intent.setPackage("com.android.vending");
                if (intent.resolveActivity(activity.getPackageManager()) != null) {
                    activity.startActivity(intent);

                } else {
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName()));
                    if (intent.resolveActivity(activity.getPackageManager()) != null) {
                        activity.startActivity(intent);
                    }
                }
            } catch (ActivityNotFoundException e) {
                LogUtils.debug("GoogleMarket Intent not found");
            }
            ParamsBuilder builder = new ParamsBuilder();
            builder.put("cardId", card.getId());
            builder.put("rate", rating);
            builder.put("description", "");
            ServiceFactory
                    .create(ScratchCardApi.class)
                    .rateOnAppStore(builder.build())
                    .compose(RxTransformers.transformer())
                    .subscribe(RateViewHolder::onMarketResponse, RateViewHolder::onMarketError);
            EventBus.getDefault().post(new CardDetailEvent(card, null));
        }

        private static void onMarketResponse(Object obj) throws Exception {
        }

        private static void onMarketError(Throwable e) throws Exception {
        }
    }

    /**
     * Extends ViewHolder, so it also carries that class's bound views. card is set on bind, and
     * each click opens a channel and then reports the share for that card.
     */
    static class SharingViewHolder extends ViewHolder {
        /**
         * Makes three attempts, each only if the previous startActivity threw: a first app
         * package, a second app package, then any handler for the link. The last failure is only
         * printed, and the share is reported either way.
         */
        private void openTelegram(View itemView, View v) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://t.me/ExampleChannel")).setPackage("org.thunderdog.challegram");
                itemView.getContext().startActivity(intent);
            } catch (Exception e) {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://t.me/ExampleChannel")).setPackage("org.telegram.messenger");
                    itemView.getContext().startActivity(intent);
                } catch (Exception ex) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://t.me/ExampleChannel"));
                        itemView.getContext().startActivity(intent);
                    } catch (Exception exx) {
                        exx.printStackTrace();
                    }
                }
            }

            reportShare(card);
        }


        private void openFacebook(View itemView, View v) {
            BrowserActivity.openInBrowser(itemView.getContext(), "https://www.facebook.com/example.page");
            reportShare(card);

        }

        private void openTwitter(View itemView, View v) {
            BrowserActivity.openInBrowser(itemView.getContext(), "https://www.twitter.com/ExamplePage?lang=en");
            reportShare(card);

        }

        /**
         * Targets the app's package first; if no such app is found, the same page opens with any
         * handler. A failure of that second start is not caught here.
         */
        private void openInstagram(View itemView, View v) {

            Uri uri = Uri.parse("https://www.instagram.com/exampleapp/");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);

            intent.setPackage("com.instagram.android");

            try {
                itemView.getContext().startActivity(intent);
            } catch (ActivityNotFoundException e) {
                itemView.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.instagram.com/exampleapp/")));
            }
            reportShare(card);
        }

        @SuppressLint("CheckResult")
        private void reportShare(CardBean card) {
            if (card != null) {
                ParamsBuilder builder = new ParamsBuilder();
                builder.put("cardId", card.getId());
                ServiceFactory
                        .create(ScratchCardApi.class)
                        .shareTelegram(builder.build())
                        .compose(RxTransformers.transformer())
                        .subscribe(SharingViewHolder::onReportResponse, SharingViewHolder::onReportError);
                EventBus.getDefault().post(new CardDetailEvent(card, null));
            }
        }

        private static void onReportResponse(Object obj) throws Exception {
        }

        private static void onReportError(Throwable e) throws Exception {
        }

        CardBean card;

        @BindView(R.id.telegram)
        ViewGroup telegram;
        @BindView(R.id.facebook)
        ImageView facebook;
        @BindView(R.id.twitter)
        ImageView twitter;
        @BindView(R.id.instagram)
        ImageView instagram;


        /**
         * Listeners are attached once per holder and read card when clicked, so they act on
         * whichever card was bound last.
         */
        SharingViewHolder(View view) {
            super(view);
            telegram.setOnClickListener(v -> openTelegram(view, v));
            facebook.setOnClickListener(v -> openFacebook(view, v));
            twitter.setOnClickListener(v -> openTwitter(view, v));
            instagram.setOnClickListener(v -> openInstagram(view, v));
        }
    }

    static class FreeTokenViewHolder extends BaseViewHolder {
        @BindView(R.id.bottomMargin)
        View bottomMargin;

        @BindView(R.id.activity_top)
        ImageView activityTop;
        @BindView(R.id.activity_bottom)
        ImageView activityBottom;

        @BindView(R.id.free_token)
        ImageView freeToken;
        AnimationDrawable frameAnimation;

        /**
         * Builds a looping animation from 15 drawables named "qq_1" to "qq_15", 90 ms each, so one
         * loop takes 1350 ms. It starts in the constructor, once per created holder, not on each
         * bind.
         */
        FreeTokenViewHolder(View view) {
            super(view);
            if (frameAnimation == null) {
                Context context = view.getContext();
                frameAnimation = new AnimationDrawable();
                for (int i = 1; i <= 15; i++) {  //qq_1,qq_15
                    int id = context.getResources().getIdentifier("qq_" + i, "drawable", context.getPackageName());
                    Bitmap bitmap = BitmapUtils.decodeResource(context, id);
                    BitmapDrawable drawable = new BitmapDrawable(bitmap);
                    frameAnimation.addFrame(drawable, 90);
                }
                frameAnimation.setOneShot(false);
                freeToken.setImageDrawable(frameAnimation);
            }
            if (!frameAnimation.isRunning()) {
                frameAnimation.start();
            }
        }
    }

    /**
     * Shared by the days-lock and cards-lock view types. lockTitle shows the remaining count.
     */
    static class LockViewHolder extends ViewHolder {
        @BindView(R.id.lock_title)
        TextView lockTitle;

        LockViewHolder(View view) {
            super(view);
        }
    }

    /**
     * adLockLayout is the overlay shown while getIsWatchAd is 0.
     */
    static class AdViewHolder extends ViewHolder {
        @BindView(R.id.adLockLayout)
        ViewGroup adLockLayout;


        AdViewHolder(View view) {
            super(view);
        }
    }

    /**
     * Holder for the common card layout. AdViewHolder, LockViewHolder and SharingViewHolder extend
     * it and reuse its bound views.
     */
    static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.scratch_bg)
        ImageView scratchBg;
        @BindView(R.id.scratch_picture)
        ImageView scratchPic;
        @BindView(R.id.symbol)
        ImageView symbol;
        @BindView(R.id.match_count)
        TextView matchCount;
        @BindView(R.id.rewards)
        TextView rewards;
        @BindView(R.id.token)
        ImageView token;
        @BindView(R.id.dollar)
        TextView dollar;

        @BindView(R.id.bottomMargin)
        View bottomMargin;

        ViewHolder(View view) {
            super(view);
        }
    }
}

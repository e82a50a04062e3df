/*
 * Binds ProfileFragment's view fields to views found by id inside a source view and sends clicks
 * on some of them to the fragment's handler methods. The constructor looks up each required view,
 * casts it to the field's type and assigns it on the fragment. For each clickable view it also
 * keeps a private reference and attaches a debouncing listener that calls the handler. unbind
 * reverses all of this: it nulls every fragment field and detaches every listener, and it may run
 * only once per binding. The private view fields exist so unbind can still reach the clickable
 * views after the fragment's own fields have been cleared.
 */
package com.wellevik.android.module.profile;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wellevik.android.R;
import com.garmerel.widget.CustomFontTextView;
import com.garmerel.widget.CustomItemProfile;
import com.garmerel.widget.CustomItemSetting;

public class ProfileFragment_ViewBinding implements Unbinder {
    /**
     * The fragment being bound. unbind sets it to null and later uses that null to detect a second
     * call.
     */
    private ProfileFragment target;

    /**
     * Only clickable views are saved here, so unbind can remove their listeners after the matching
     * fragment fields are nulled. Views bound without a listener, such as headLayout or webView,
     * have no entry.
     */
    private View headView;
    private View nameView;
    private View emailView;
    private View freeView;
    private View lottoView;
    private View raffleView;
    private View rateView;
    private View redeemRewardsView;
    private View cashOutView;
    private View redeemRecordView;
    private View leaderBoardView;
    private View newsView;
    private View aboutView;
    private View facebookView;
    private View twitterView;
    private View instagramView;
    private View logOutView;
    private View telegramView;
    private View contactUsView;

    /**
     * Must run on the UI thread. findRequiredView throws IllegalStateException if the id is absent
     * from source, and castView throws on a type mismatch; both use the quoted description in the
     * message. A failure aborts the constructor with earlier fields already set and earlier
     * listeners attached.
     */
    @UiThread
    public ProfileFragment_ViewBinding(final ProfileFragment target, View source) {
        this.target = target;

        // Scratch variable that holds each clickable view through lookup, cast, save and listener
        // attach.
        View view;
        target.headLayout = Utils.findRequiredViewAsType(source, R.id.headLayout, "field 'headLayout'", ViewGroup.class);
        view = Utils.findRequiredView(source, R.id.head, "field 'head' and method 'clickHeader'");
        target.head = Utils.castView(view, R.id.head, "field 'head'", ImageView.class);
        headView = view;
        // Butter Knife's debouncing listener drops a click that arrives before the main loop has
        // run again after the previous one. Its flag is shared by all such listeners, so a second
        // bound view tapped in the same frame is ignored too. The anonymous class captures target,
        // which is why unbind must detach it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickHeader();
            }
        });
        // head, name and email all route to clickHeader, so a tap on the header image or either
        // text line behaves the same.
        view = Utils.findRequiredView(source, R.id.name, "field 'name' and method 'clickHeader'");
        target.name = Utils.castView(view, R.id.name, "field 'name'", TextView.class);
        nameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickHeader();
            }
        });
        view = Utils.findRequiredView(source, R.id.email, "field 'email' and method 'clickHeader'");
        target.email = Utils.castView(view, R.id.email, "field 'email'", TextView.class);
        emailView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickHeader();
            }
        });
        // free, lotto and raffle are CustomItemProfile rows, each with its own handler that takes
        // no argument.
        view = Utils.findRequiredView(source, R.id.free, "field 'free' and method 'clickFree'");
        target.free = Utils.castView(view, R.id.free, "field 'free'", CustomItemProfile.class);
        freeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickFree();
            }
        });
        view = Utils.findRequiredView(source, R.id.lotto, "field 'lotto' and method 'clickLotto'");
        target.lotto = Utils.castView(view, R.id.lotto, "field 'lotto'", CustomItemProfile.class);
        lottoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickLotto();
            }
        });
        view = Utils.findRequiredView(source, R.id.raffle, "field 'raffle' and method 'clickRaffle'");
        target.raffle = Utils.castView(view, R.id.raffle, "field 'raffle'", CustomItemProfile.class);
        raffleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickRaffle();
            }
        });
        // The rows from rate through news are CustomItemSetting views, each mapped one-to-one to a
        // handler.
        view = Utils.findRequiredView(source, R.id.rate, "field 'rate' and method 'clickRate'");
        target.rate = Utils.castView(view, R.id.rate, "field 'rate'", CustomItemSetting.class);
        rateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickRate();
            }
        });

        view = Utils.findRequiredView(source, R.id.redeem_rewards, "field 'redeemRewards' and method 'clickRedeemRewards'");
        target.redeemRewards = Utils.castView(view, R.id.redeem_rewards, "field 'redeemRewards'", CustomItemSetting.class);
        redeemRewardsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickRedeemRewards();
            }
        });

        view = Utils.findRequiredView(source, R.id.cash_out, "field 'cashOut' and method 'clickCashOut'");
        target.cashOut = Utils.castView(view, R.id.cash_out, "field 'cashOut'", CustomItemSetting.class);
        cashOutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickCashOut();
            }
        });

        view = Utils.findRequiredView(source, R.id.redeem_record, "field 'redeemRecord' and method 'clickRedeemRecord'");
        target.redeemRecord = Utils.castView(view, R.id.redeem_record, "field 'redeemRecord'", CustomItemSetting.class);
        redeemRecordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickRedeemRecord();
            }
        });

        view = Utils.findRequiredView(source, R.id.leader_board, "field 'leaderBoard' and method 'clickLeaderBoard'");
        target.leaderBoard = Utils.castView(view, R.id.leader_board, "field 'leaderBoard'", CustomItemSetting.class);
        leaderBoardView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickLeaderBoard();
            }
        });

        view = Utils.findRequiredView(source, R.id.news, "field 'news' and method 'clickNews'");
        target.news = Utils.castView(view, R.id.news, "field 'news'", CustomItemSetting.class);
        newsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickNews();
            }
        });

        // inviteCode is bound for display only: it gets no listener and no saved view field.
        target.inviteCode = Utils.findRequiredViewAsType(source, R.id.invite_code, "field 'inviteCode'", CustomItemSetting.class);

        // The about row calls clickSettings rather than a method named after the field.
        view = Utils.findRequiredView(source, R.id.about, "field 'about' and method 'clickSettings'");
        target.about = Utils.castView(view, R.id.about, "field 'about'", CustomItemSetting.class);
        aboutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickSettings();
            }
        });

        // facebook, twitter, instagram, logOut and telegram all call setClick and pass the clicked
        // view. setClick must therefore tell the five apart from the view it receives.
        view = Utils.findRequiredView(source, R.id.facebook, "field 'facebook' and method 'setClick'");
        target.facebook = Utils.castView(view, R.id.facebook, "field 'facebook'", ImageView.class);
        facebookView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.twitter, "field 'twitter' and method 'setClick'");
        target.twitter = Utils.castView(view, R.id.twitter, "field 'twitter'", ImageView.class);
        twitterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.instagram, "field 'instagram' and method 'setClick'");
        target.instagram = Utils.castView(view, R.id.instagram, "field 'instagram'", ImageView.class);
        instagramView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.log_out, "field 'logOut' and method 'setClick'");
        target.logOut = Utils.castView(view, R.id.log_out, "field 'logOut'", CustomFontTextView.class);
        logOutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setClick(p0);
            }
        });

        // webView gets no listener, even though it is looked up between two clickable bindings.
        target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);

        view = Utils.findRequiredView(source, R.id.telegram, "field 'telegram' and method 'setClick'");
        target.telegram = Utils.castView(view, R.id.telegram, "field 'telegram'", ImageView.class);
        telegramView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setClick(p0);
            }
        });

        // Five display-only bindings follow. unbind nulls them, but there is no listener to
        // remove.
        target.llFcTw = Utils.findRequiredViewAsType(source, R.id.ll_fc_tw, "field 'llFcTw'", LinearLayout.class);
        target.user_id = Utils.findRequiredViewAsType(source, R.id.user_id, "field 'user_id'", CustomFontTextView.class);
        target.ll_free_token = Utils.findRequiredViewAsType(source, R.id.ll_free_token, "field 'll_free_token'", LinearLayout.class);
        target.tv_free_text = Utils.findRequiredViewAsType(source, R.id.tv_free_text, "field 'tv_free_text'", CustomFontTextView.class);
        target.ll_free_token_include = Utils.findRequiredViewAsType(source, R.id.ll_free_token_include, "field 'll_free_token_include'", LinearLayout.class);

        // contactUs is the last binding, and its handler has the same name as the field.
        view = Utils.findRequiredView(source, R.id.contact_us, "field 'contactUs' and method 'contactUs'");
        target.contactUs = Utils.castView(view, R.id.contact_us, "field 'contactUs'", CustomFontTextView.class);
        contactUsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.contactUs();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ProfileFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before anything else, so any later call fails at the null check above,
        // even if a step below throws.
        this.target = null;

        // Dropping every view reference from the fragment lets the view tree be collected while
        // the fragment object lives on.
        target.headLayout = null;
        target.head = null;
        target.name = null;
        target.email = null;
        target.free = null;
        target.lotto = null;
        target.raffle = null;
        target.rate = null;
        target.redeemRewards = null;
        target.cashOut = null;
        target.redeemRecord = null;
        target.leaderBoard = null;
        target.news = null;
        target.inviteCode = null;
        target.about = null;
        target.facebook = null;
        target.twitter = null;
        target.instagram = null;
        target.logOut = null;
        target.webView = null;
        target.telegram = null;
        target.llFcTw = null;
        target.user_id = null;
        target.ll_free_token = null;
        target.tv_free_text = null;
        target.ll_free_token_include = null;
        target.contactUs = null;

        // Each listener captured target, so detaching it breaks the link from the view back to the
        // fragment. The saved fields are needed here because target.head and the other fields were
        // just set to null.
        headView.setOnClickListener(null);
        headView = null;
        nameView.setOnClickListener(null);
        nameView = null;
        emailView.setOnClickListener(null);
        emailView = null;
        freeView.setOnClickListener(null);
        freeView = null;
        lottoView.setOnClickListener(null);
        lottoView = null;
        raffleView.setOnClickListener(null);
        raffleView = null;
        rateView.setOnClickListener(null);
        rateView = null;
        redeemRewardsView.setOnClickListener(null);
        redeemRewardsView = null;
        cashOutView.setOnClickListener(null);
        cashOutView = null;
        redeemRecordView.setOnClickListener(null);
        redeemRecordView = null;
        leaderBoardView.setOnClickListener(null);
        leaderBoardView = null;
        newsView.setOnClickListener(null);
        newsView = null;
        aboutView.setOnClickListener(null);
        aboutView = null;
        facebookView.setOnClickListener(null);
        facebookView = null;
        twitterView.setOnClickListener(null);
        twitterView = null;
        instagramView.setOnClickListener(null);
        instagramView = null;
        logOutView.setOnClickListener(null);
        logOutView = null;
        telegramView.setOnClickListener(null);
        telegramView = null;
        // There are nineteen removals, matching the nineteen listeners attached in the
        // constructor. A new clickable binding needs a saved field, a constructor block and a pair
        // of lines here.
        contactUsView.setOnClickListener(null);
        contactUsView = null;
    }
}

/*
 * Shows one offer-wall app task with two steps, install and open, and tracks its reward progress.
 * The card passed through start is read in initBeforeCreate. Every onResume reloads the offer
 * detail from the server, and onGuidanceLoaded then stores it, fills the reward and progress views
 * and colours both steps. Each load also caches the package name, link, offer id and step types
 * that the button click and the step reports read later. Resume and stop also drive a launcher
 * guide dialog and cancel guidance notification 289.
 */
package com.wellevik.android.module.scratch;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.guidance.launcher.AgainGuideDialog;
import com.guidance.launcher.GuideState;
import com.guidance.launcher.DefaultLauncherHelper;
import com.guidance.launcher.GuidanceNotifier;
import com.wellevik.android.MyApplication;
import com.wellevik.android.R;
import com.wellevik.android.api.OfferwallApi;
import com.wellevik.android.model.scratch.CardBean;
import com.wellevik.android.model.scratch.GuidanceBean;
import com.garmerel.baselib.util.LogUtils;
import com.garmerel.baselib.http.ServiceFactory;
import com.garmerel.baselib.http.ParamsBuilder;
import com.garmerel.baselib.http.RxTransformers;
import com.garmerel.baselib.ui.BaseActivity;
import com.garmerel.file.PackageUtil;
import com.garmerel.file.FormatUtils;
import com.garmerel.image.ImageLoader;
import com.garmerel.common.web.BrowserActivity;
import com.garmerel.widget.CustomFontTextView;
import com.garmerel.widget.HorizontalProgressBar;

public class ScratchGuidanceAppActivity extends BaseActivity {


    @BindView(R.id.img_icon)
    ImageView imgIcon;
    @BindView(R.id.tv_name)
    CustomFontTextView tvName;
    @BindView(R.id.img_dollar)
    ImageView imgDollar;
    @BindView(R.id.tv_install)
    CustomFontTextView tvInstall;
    @BindView(R.id.tv_open)
    CustomFontTextView tvOpen;
    @BindView(R.id.tv_instructions)
    CustomFontTextView tvInstructions;
    @BindView(R.id.progress_bar)
    HorizontalProgressBar progressBar;
    @BindView(R.id.tv_progress_num)
    CustomFontTextView tvProgressNum;
    @BindView(R.id.ll_text)
    LinearLayout llText;
    @BindView(R.id.text)
    CustomFontTextView text;
    @BindView(R.id.tv_guidance_btn)
    CustomFontTextView tvGuidanceBtn;
    @BindView(R.id.ll_dollar)
    LinearLayout llDollar;
    @BindView(R.id.tv_dollar)
    CustomFontTextView tv_dollar;
    @BindView(R.id.tv_title_text)
    CustomFontTextView tvTitleText;
    @BindView(R.id.tv_install_icon)
    CustomFontTextView tvInstallIcon;
    @BindView(R.id.tv_install_text)
    CustomFontTextView tvInstallText;
    @BindView(R.id.tv_user_text)
    CustomFontTextView tvUserText;
    @BindView(R.id.tv_open_text)
    CustomFontTextView tvOpenText;
    @BindView(R.id.tv_open_icon)
    CustomFontTextView tvOpenIcon;
    @BindView(R.id.tv_user_icon)
    CustomFontTextView tvUserIcon;
    @BindView(R.id.tv_user)
    CustomFontTextView tvUser;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.view_install)
    View viewInstall;
    @BindView(R.id.view_open)
    View viewOpen;
    @BindView(R.id.ll_icon)
    LinearLayout llIcon;

    /**
     * Card passed in by start; only its custom offer wall id is read, as the offer id for each
     * detail request.
     */
    CardBean cardBean;
    /**
     * Latest detail from the server; it stays null until the first load succeeds, so taps on the
     * guidance button do nothing before that.
     */
    GuidanceBean guidanceBean;
    /**
     * Copied out of the latest detail by bindOfferWall and read by the click handler and the
     * install checks; every load overwrites them.
     */
    String packageName,link;
    int  offerId,firstStepType,secondStepType;


    // 1: app installed, the button opens it; 4: not installed, the button opens the link
    int buttonState = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.scratch_guidance_app_list;
    }

    @Override
    protected void initBeforeCreate() {
        super.initBeforeCreate();
        title = getString(R.string.app_for_dollar);
        // The extra is written by start under the same key and must be present, since initData
        // reads cardBean on every resume.
        cardBean = (CardBean) getIntent().getSerializableExtra("card_bean");
    }


    @Override
    protected void initViews() {
        // The listener is set once here; what a tap does depends on buttonState, which each load
        // sets.
        bindGuidanceButton();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Notification 289 is cleared on every return to the screen while the helper reports it as
        // shown; onStop does the same.
        if (DefaultLauncherHelper.notificationShown) {
            GuidanceNotifier.cancelNotification(this, 289);
        }
        // Runs before the reload, so a pending dialog shows over the old views while the request
        // is in flight.
        showAgainGuideIfNeeded();
        // Reloading on every resume lets step status and progress catch up with changes made
        // outside the screen, for example after the user installs the app and comes back.
        initData();

    }

    private boolean showAgainGuideIfNeeded() {
        // The flag is cleared before showing, so the dialog appears once per pending request even
        // though every onResume calls this.
        if (GuideState.isAgainGuidePending()) {
            GuideState.setAgainGuidePending(false);
            AgainGuideDialog.newInstance(getSupportFragmentManager()).show();
            return true;
        }
        return false;
    }

    private void bindGuidanceButton() {
        tvGuidanceBtn.setOnClickListener(this::onGuidanceButtonClick);
    }

    private void onGuidanceButtonClick(View v) {
        // The default branch also covers buttonState 0, the value before any load has set it.
        if (guidanceBean != null) {
            switch (buttonState) {
                case 4:
                    LogUtils.info("Link : " + link);
                    BrowserActivity.openInBrowser(this, link);
                    break;
                case 1:

                    // The second step is reported before launching, so the report is sent even
                    // when the package has no launch intent and nothing opens.
                    submitTaskStep(secondStepType, offerId);
                    Intent intent = getPackageManager().getLaunchIntentForPackage(packageName);
                    if (intent != null) {
                        startActivity(intent);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    private void bindOfferWall(GuidanceBean guidanceBean) {

        packageName = guidanceBean.getOfferWall().getPackageName();
        offerId = guidanceBean.getOfferWall().getId();
        // Steps are read by position: index 0 fills the install views and index 1 the open views,
        // so the list needs at least two entries.
        firstStepType = guidanceBean.getOfferWall().getStepInfo().get(0).getType();
        secondStepType = guidanceBean.getOfferWall().getStepInfo().get(1).getType();
        link = guidanceBean.getOfferWall().getLink();

        int first = guidanceBean.getOfferWall().getStepInfo().get(0).getStatus();
        int second = guidanceBean.getOfferWall().getStepInfo().get(1).getStatus();

        // When both steps have status 1, or the second step has been finished at least once, the
        // button reads open and only the state is resolved, with no report. Otherwise
        // refreshInstallButton sets the text and also reports the first step if the app is
        // present.
        if ((first == 1 && second == 1) || guidanceBean.getOfferWall().getStepInfo().get(1).getFinish() >= 1) {
            tvGuidanceBtn.setText(getString(R.string.open));
            resolveButtonState();
        }else {
            refreshInstallButton(guidanceBean);
        }

        if (guidanceBean != null) {
            ImageLoader.loadDefaultHead(this, imgIcon, guidanceBean.getOfferWall().getIcon());
            tvName.setText(guidanceBean.getOfferWall().getTitle());

            // Reward type 1 shows the token icon with bare numbers; any other type shows the
            // dollar icon and prefixes each amount with $.
            if (guidanceBean.getOfferWall().getRewardType() == 1) {
                imgDollar.setBackgroundResource(R.drawable.ic_token);
                tv_dollar.setText(FormatUtils.formatGrouped(guidanceBean.getOfferWall().getRewardAmount()));
                tvInstall.setText(FormatUtils.formatGrouped(guidanceBean.getOfferWall().getStepInfo().get(0).getValue()));
                // The open text is the per-open value times the second step's max, so a max of 3
                // gives text ending in "* 3".
                tvOpen.setText(String.format("%s * %s", FormatUtils.formatUpToThreeDecimals(guidanceBean.getOfferWall().getStepInfo().get(1).getValue()), String.valueOf(guidanceBean.getOfferWall().getStepInfo().get(1).getMax())));
            } else {
                imgDollar.setBackgroundResource(R.drawable.ic_dollar);
                tv_dollar.setText(String.format("$%s", FormatUtils.formatGrouped(guidanceBean.getOfferWall().getRewardAmount())));
                tvInstall.setText(String.format("$%s", FormatUtils.formatGrouped(guidanceBean.getOfferWall().getStepInfo().get(0).getValue())));
                tvOpen.setText(String.format("$%s * %s", FormatUtils.formatUpToThreeDecimals(guidanceBean.getOfferWall().getStepInfo().get(1).getValue()), String.valueOf(guidanceBean.getOfferWall().getStepInfo().get(1).getMax())));
            }
            tvInstallText.setText(guidanceBean.getOfferWall().getStepInfo().get(0).getTitle());
            tvOpenText.setText(guidanceBean.getOfferWall().getStepInfo().get(1).getTitle());
            text.setText(guidanceBean.getOfferWall().getDetail());
            // Progress comes from the second step, for example finish 1 and max 3 show "1/3" and a
            // bar filled one third of the way.
            tvProgressNum.setText(String.format("%d/%d", guidanceBean.getOfferWall().getStepInfo().get(1).getFinish(), guidanceBean.getOfferWall().getStepInfo().get(1).getMax()));
            progressBar.setMax(guidanceBean.getOfferWall().getStepInfo().get(1).getMax());
            progressBar.setProgress(guidanceBean.getOfferWall().getStepInfo().get(1).getFinish());
        }
    }

    /**
     * Each step is coloured from its own status alone: status 1 shows the done icon with an empty
     * label and a green connector, while any other value shows the step number 1 or 2 in the
     * not-done colours.
     */
    private void updateStepViews(GuidanceBean guidanceBean) {

        int installStatus = guidanceBean.getOfferWall().getStepInfo().get(0).getStatus();
        if (installStatus == 1) {
            tvInstallIcon.setBackgroundResource(R.drawable.guidance_task_ok);
            viewInstall.setBackgroundResource(R.color.color_green);
            tvInstall.setTextColor(getResources().getColor(R.color.color_invitation_item_left));
            tvInstallIcon.setText("");
            tvInstallText.setTextColor(getResources().getColor(R.color.color_cash_out_hide));
        } else {
            tvInstallIcon.setBackgroundResource(R.drawable.common_guidance_task_icon);
            viewInstall.setBackgroundResource(R.color.color_about_head);
            tvInstall.setTextColor(getResources().getColor(R.color.guidance_task_no));
            tvInstallIcon.setText("1");
            tvInstallText.setTextColor(getResources().getColor(R.color.guidance_task_no));
        }

        int openStatus = guidanceBean.getOfferWall().getStepInfo().get(1).getStatus();
        if (openStatus == 1) {
            tvOpenIcon.setBackgroundResource(R.drawable.guidance_task_ok);
            viewOpen.setBackgroundResource(R.color.color_green);
            tvOpen.setTextColor(getResources().getColor(R.color.color_invitation_item_left));
            tvOpenIcon.setText("");
            tvOpenText.setTextColor(getResources().getColor(R.color.color_cash_out_hide));
        } else {
            tvOpenIcon.setBackgroundResource(R.drawable.common_guidance_task_icon);
            viewOpen.setBackgroundResource(R.color.color_about_head);
            tvOpen.setTextColor(getResources().getColor(R.color.guidance_task_no));
            tvOpenIcon.setText("2");
            tvOpenText.setTextColor(getResources().getColor(R.color.guidance_task_no));
        }

    }

    /**
     * Installation is checked at call time, so coming back after an install moves the button from
     * install (state 4) to open (state 1). The installed branch also reports the first step type
     * on every load that reaches it while the app stays installed.
     */
    public void refreshInstallButton(GuidanceBean bean) {

        if (PackageUtil.isPackageInstalled(this, packageName)){
            buttonState = 1;
            tvGuidanceBtn.setText(getString(R.string.open));
            submitTaskStep(firstStepType, offerId);
            return;
        }
        else {
            buttonState = 4;
            tvGuidanceBtn.setText(getString(R.string.install));
            return;
        }
    }

    /**
     * Uses the same installed check as refreshInstallButton, but it leaves the button text alone
     * and sends no report.
     */
    public void resolveButtonState() {
        if (PackageUtil.isPackageInstalled(this,packageName)) {
            buttonState = 1;
        }else {
            buttonState = 4;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // If the launcher guide was started and this app is not the current home app, the last
        // launcher choice is reset and the started flag is cleared. The notification is cancelled
        // only when that branch is not taken.
        if (GuideState.isLauncherGuideStarted() && !DefaultLauncherHelper.isCurrentHomeSelf(this.getApplicationContext())) {
            DefaultLauncherHelper.resetLastChosen(this.getApplicationContext());
            GuideState.setLauncherGuideStarted(false);
        }
        else if (DefaultLauncherHelper.notificationShown) {
            GuidanceNotifier.cancelNotification(this, 289);
        }
    }


    @Override
    protected void initData() {

        ParamsBuilder builder = new ParamsBuilder();
        // The user id comes from the current user info in MyApplication, and the offer id comes
        // from the card given to start.
        builder.put("userId", MyApplication.getUserInfo().getUserId());
        builder.put("offerId",cardBean.getCustomOfferWall().getId());

        // On success the detail goes to onGuidanceLoaded. Failures go to the inherited
        // onRequestError and update none of this activity's fields.
        addDisposable(ServiceFactory.create(OfferwallApi.class).offerwallDetail(builder.build()).compose(RxTransformers.<GuidanceBean>transformer()).subscribe((GuidanceBean t) -> {
            onGuidanceLoaded(t);
        }, this::onRequestError));
    }

    private void onGuidanceLoaded(GuidanceBean bean) {
        // The detail is stored before binding. bindOfferWall has to run before a tap can act,
        // because it sets packageName, link, offerId and the step types.
        this.guidanceBean = bean;
        this.bindOfferWall(bean);
        this.updateStepViews(bean);
    }

    /**
     * Sends offerId, userId and the step type to the report endpoint; onStepSubmitted ignores the
     * response and errors go to onRequestError.
     */
    private void submitTaskStep(int step,int offerId) {
        ParamsBuilder builder = new ParamsBuilder();
        builder.put("offerId", offerId);
        builder.put("userId", MyApplication.getUserInfo().getUserId());
        builder.put("type", step);
        addDisposable(ServiceFactory.create(OfferwallApi.class).offerwallReport(builder.build()).compose(RxTransformers.<Object>transformer()).subscribe((Object t) -> {
            this.onStepSubmitted(t);
        }, this::onRequestError));
    }

    private void onStepSubmitted(Object o) {


    }

    /**
     * The card travels as a Serializable extra under "card_bean", the key initBeforeCreate reads
     * back.
     */
    public static void start(Context context, CardBean bean) {
        Intent intent = new Intent(context, ScratchGuidanceAppActivity.class);
        intent.putExtra("card_bean", bean);
        context.startActivity(intent);
    }
}

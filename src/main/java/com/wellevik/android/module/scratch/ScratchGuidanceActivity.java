/*
 * Shows one offer's three-step task (install an app, make it the home app, then open it
 * repeatedly) and reports steps to the offer-wall service as they are done. The card passed to
 * launch supplies the offer id. Each resume, initData requests the offer detail, and
 * onGuidanceLoaded stores it and binds rewards, progress and step badges. bindOfferWall caches the
 * package name, ids, step types and link, then has updateButtonState or resolveButtonState set
 * buttonState, which the click handler reads. onResume and onStop also manage a guidance
 * notification and the launcher flags shared through GuidanceFlags and DefaultLauncherHelper.
 */
package com.wellevik.android.module.scratch;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.guidance.launcher.AgainGuideDialog;
import com.guidance.launcher.DefaultLauncherHelper;
import com.guidance.launcher.GuidanceFlags;
import com.guidance.launcher.GuidanceNotifier;
import com.guidance.launcher.LauncherGuide;
import com.wellevik.android.MyApplication;
import com.wellevik.android.R;
import com.wellevik.android.api.OfferwallApi;
import com.wellevik.android.model.scratch.CardBean;
import com.wellevik.android.model.scratch.GuidanceBean;
import com.garmerel.baselib.http.ParamsBuilder;
import com.garmerel.baselib.http.RxTransformers;
import com.garmerel.baselib.http.ServiceFactory;
import com.garmerel.baselib.ui.BaseActivity;
import com.garmerel.baselib.util.LogUtils;
import com.garmerel.common.web.BrowserActivity;
import com.garmerel.file.FormatUtils;
import com.garmerel.file.PackageUtil;
import com.garmerel.image.ImageLoader;
import com.garmerel.widget.CustomFontTextView;
import com.garmerel.widget.HorizontalProgressBar;

public class ScratchGuidanceActivity extends BaseActivity {

    @BindView(R.id.progress_bar)
    HorizontalProgressBar progressBar;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.view_install)
    View viewInstall;
    @BindView(R.id.view_open)
    View viewOpen;
    @BindView(R.id.ll_icon)
    LinearLayout llIcon;
    @BindView(R.id.ll_dollar)
    LinearLayout llDollar;
    @BindView(R.id.ll_text)
    LinearLayout llText;
    @BindView(R.id.tv_open_icon)
    CustomFontTextView tvOpenIcon;


    @BindView(R.id.tv_guidance_btn)
    CustomFontTextView tvGuidanceBtn;
    @BindView(R.id.tv_install_icon)
    CustomFontTextView tvInstallIcon;
    @BindView(R.id.tv_user_icon)
    CustomFontTextView tvUserIcon;
    @BindView(R.id.img_icon)
    ImageView imgIcon;
    @BindView(R.id.tv_name)
    CustomFontTextView tvName;
    @BindView(R.id.img_dollar)
    ImageView imgDollar;
    @BindView(R.id.tv_title_text)
    CustomFontTextView tvTitleText;
    @BindView(R.id.tv_install_text)
    CustomFontTextView tvInstallText;
    @BindView(R.id.tv_open_text)
    CustomFontTextView tvOpenText;
    @BindView(R.id.tv_user_text)
    CustomFontTextView tvUserText;
    @BindView(R.id.tv_progress_num)
    CustomFontTextView tvProgressNum;
    @BindView(R.id.tv_instructions)
    CustomFontTextView tvInstructions;
    @BindView(R.id.text)
    CustomFontTextView text;
    @BindView(R.id.tv_dollar)
    CustomFontTextView tv_dollar;
    @BindView(R.id.tv_install)
    CustomFontTextView tvInstall;
    @BindView(R.id.tv_user)
    CustomFontTextView tvUser;
    @BindView(R.id.tv_open)
    CustomFontTextView tvOpen;


    /**
     * Latest offer detail from the server; it is null until the first response arrives, and the
     * click handler ignores clicks until then.
     */
    GuidanceBean guidanceBean;
    /**
     * Set on every load by updateButtonState or resolveButtonState. Its starting value 0 matches
     * no case in the click switch, so the button does nothing before then.
     */
    int buttonState = 0; //2-open app, 3-set as home, 4-install
    String packageName;
    /**
     * offerId and the three step types are cached by bindOfferWall; the types are the codes that
     * submitStep reports for steps 0, 1 and 2.
     */
    int offerId;
    int installStepType;
    int openStepType;
    int userStepType;
    String link;
    /**
     * Read from the "card_bean" extra in initBeforeCreate; initData dereferences it, so the
     * activity must be started through launch with a non-null card.
     */
    CardBean cardBean;

    @Override
    protected void initBeforeCreate() {
        super.initBeforeCreate();
        title = getString(R.string.app_for_dollar);
        // Read before the views exist so that initData, run from onResume, already has the offer
        // id.
        this.cardBean = (CardBean) getIntent().getSerializableExtra("card_bean");
    }

    @Override
    protected void initViews() {
        bindGuidanceButton();
    }

    @Override
    protected void onResume() {
        // Every return to the screen clears the guidance notification if the helper marked it
        // shown and may show the again-guide dialog. It also reloads the detail so that statuses
        // and the button reflect installs or home-app changes made outside the app.
        super.onResume();
        if (DefaultLauncherHelper.notificationShown) {
            GuidanceNotifier.cancelNotification(this, 289);
        }
        showAgainGuideIfNeeded();
        initData();
    }

    /**
     * The flag is cleared before the dialog is shown, so the dialog appears once each time the
     * flag is set; the returned value is ignored by onResume.
     */
    private boolean showAgainGuideIfNeeded() {
        if (!GuidanceFlags.isAgainGuideNeeded()) return false;
        GuidanceFlags.setAgainGuideNeeded(false);
        AgainGuideDialog.newInstance(getSupportFragmentManager()).show();
        return true;
    }

    private void bindGuidanceButton() {
        tvGuidanceBtn.setOnClickListener(this::onGuidanceButtonClick);
    }

    /**
     * States 1 and 3 start the launcher guidance and report the install or set-home step, state 2
     * reports the open step and then launches the app, and state 4 opens the offer link in the
     * browser.
     */
    private void onGuidanceButtonClick(View view) {
        if (this.guidanceBean == null) return;
        switch (this.buttonState) {
            case 1:
                LauncherGuide.showGuidance(this, guidanceBean);
                submitStep(installStepType, offerId);
                break;
            case 2:
                submitStep(openStepType, offerId);
                // getLaunchIntentForPackage returns null when the package has no launchable
                // activity or is gone; in that case the open step is still reported, but nothing
                // is started.
                Intent launchIntent = getPackageManager().getLaunchIntentForPackage(packageName);
                if (launchIntent != null) {
                    startActivity(launchIntent);
                }
                break;
            case 3:
                LauncherGuide.showGuidance(this, guidanceBean);
                submitStep(userStepType, offerId);
                break;
            case 4:
                LogUtils.info("Link : " + link);
                BrowserActivity.openInBrowser(this, link);
                break;
        }
    }

    /**
     * Expects stepInfo to hold at least three entries in fixed order: 0 install, 1 set as home, 2
     * open; fewer entries throw IndexOutOfBoundsException. The fields are cached first because
     * both button-state methods read packageName.
     */
    private void bindOfferWall(GuidanceBean guidanceBean) {
        packageName = guidanceBean.getOfferWall().getPackageName();
        offerId = guidanceBean.getOfferWall().getId();
        installStepType = guidanceBean.getOfferWall().getStepInfo().get(0).getType();
        userStepType = guidanceBean.getOfferWall().getStepInfo().get(1).getType();
        openStepType = guidanceBean.getOfferWall().getStepInfo().get(2).getType();
        link = guidanceBean.getOfferWall().getLink();

        int install = guidanceBean.getOfferWall().getStepInfo().get(0).getStatus();
        int user = guidanceBean.getOfferWall().getStepInfo().get(1).getStatus();
        int open = guidanceBean.getOfferWall().getStepInfo().get(2).getStatus();

        // The label becomes "open" and the state is only recomputed, with no reports, when all
        // three statuses are 1 or the open step has at least one finish. For example, statuses
        // 1,0,0 with 0 finishes go to updateButtonState, which also relabels and may report steps.
        if ((install == 1 && user == 1 && open == 1) || guidanceBean.getOfferWall().getStepInfo().get(2).getFinish() >= 1) {
            tvGuidanceBtn.setText(getString(R.string.open));
            resolveButtonState();
        } else {
            updateButtonState(guidanceBean);
        }

        if (guidanceBean != null) {

            ImageLoader.loadDefaultHead(this, imgIcon, guidanceBean.getOfferWall().getIcon());
            tvName.setText(guidanceBean.getOfferWall().getTitle());
            // Reward type 1 shows the token icon with plain grouped numbers; every other type
            // shows the dollar icon and prefixes "$". The open step shows its per-open value times
            // its max opens: a value formatted as 0.05 with max 10 reads "$0.05 * 10".
            if (guidanceBean.getOfferWall().getRewardType() == 1) {
                imgDollar.setBackgroundResource(R.drawable.ic_token);
                tv_dollar.setText(FormatUtils.formatGrouped(guidanceBean.getOfferWall().getRewardAmount()));
                tvInstall.setText(FormatUtils.formatGrouped(
                        guidanceBean.getOfferWall().getStepInfo().get(0).getValue()));
                tvUser.setText(FormatUtils.formatGrouped(
                        guidanceBean.getOfferWall().getStepInfo().get(1).getValue()));
                tvOpen.setText(String.format("%s * %s",
                        FormatUtils.formatUpToThreeDecimals(guidanceBean.getOfferWall().getStepInfo().get(2).getValue()), String.valueOf(guidanceBean.getOfferWall().getStepInfo().get(2).getMax())));
            } else {
                imgDollar.setBackgroundResource(R.drawable.ic_dollar);
                tv_dollar.setText(String.format("$%s", FormatUtils.formatGrouped(guidanceBean.getOfferWall().getRewardAmount())));
                tvInstall.setText(String.format("$%s", FormatUtils.formatGrouped(
                        guidanceBean.getOfferWall().getStepInfo().get(0).getValue())));
                tvUser.setText(String.format("$%s", FormatUtils.formatGrouped(
                        guidanceBean.getOfferWall().getStepInfo().get(1).getValue())));
                tvOpen.setText(String.format("$%s * %s",
                        FormatUtils.formatUpToThreeDecimals(guidanceBean.getOfferWall().getStepInfo().get(2).getValue()), String.valueOf(guidanceBean.getOfferWall().getStepInfo().get(2).getMax())));
            }
            tvInstallText.setText(guidanceBean.getOfferWall().getStepInfo().get(0).getTitle());
            tvUserText.setText(guidanceBean.getOfferWall().getStepInfo().get(1).getTitle());
            tvOpenText.setText(guidanceBean.getOfferWall().getStepInfo().get(2).getTitle());

            text.setText(guidanceBean.getOfferWall().getDetail());
            // Progress follows only the open step; 3 finishes of a max of 10 show "3/10" and fill
            // the bar 3 of 10.
            tvProgressNum.setText(String.format("%d/%d", guidanceBean.getOfferWall().getStepInfo().get(2).getFinish(), guidanceBean.getOfferWall().getStepInfo().get(2).getMax()));
            progressBar.setMax(guidanceBean.getOfferWall().getStepInfo().get(2).getMax());
            progressBar.setProgress(guidanceBean.getOfferWall().getStepInfo().get(2).getFinish());
        }
    }

    /**
     * A step with status 1 gets the check drawable, an empty badge and the done colours; any other
     * status gets a numbered badge (1, 2, 3) and the pending colours. Both branches set every
     * property, so a row can switch either way on a later load. Only the install and open rows
     * have a connector view to recolour.
     */
    private void bindStepStatus(GuidanceBean guidanceBean) {

        if (guidanceBean.getOfferWall().getStepInfo().get(0).getStatus() == 1) {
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
        if (guidanceBean.getOfferWall().getStepInfo().get(1).getStatus() == 1) {
            tvUserIcon.setBackgroundResource(R.drawable.guidance_task_ok);

            tvUser.setTextColor(getResources().getColor(R.color.color_invitation_item_left));
            tvUserIcon.setText("");
            tvUserText.setTextColor(getResources().getColor(R.color.color_cash_out_hide));
        } else {
            tvUserIcon.setBackgroundResource(R.drawable.common_guidance_task_icon);

            tvUser.setTextColor(getResources().getColor(R.color.guidance_task_no));
            tvUserIcon.setText("2");
            tvUserText.setTextColor(getResources().getColor(R.color.guidance_task_no));
        }

        if (guidanceBean.getOfferWall().getStepInfo().get(2).getStatus() == 1) {
            tvOpenIcon.setBackgroundResource(R.drawable.guidance_task_ok);

            viewOpen.setBackgroundResource(R.color.color_green);
            tvOpen.setTextColor(getResources().getColor(R.color.color_invitation_item_left));
            tvOpenIcon.setText("");
            tvOpenText.setTextColor(getResources().getColor(R.color.color_cash_out_hide));
        } else {
            tvOpenIcon.setBackgroundResource(R.drawable.common_guidance_task_icon);

            viewOpen.setBackgroundResource(R.color.color_about_head);
            tvOpen.setTextColor(getResources().getColor(R.color.guidance_task_no));
            tvOpenIcon.setText("3");
            tvOpenText.setTextColor(getResources().getColor(R.color.guidance_task_no));
        }
    }

    /**
     * Checks install first and then default launcher. An installed app whose install step is not
     * yet status 1 has that step reported; if it is also the default launcher and the set-home
     * step is not status 1, that step is reported too. Because the detail reloads on each resume,
     * a step seen here but not yet recorded by the server is reported again on the next load. The
     * label becomes "open", the use_home text with the trimmed title, or "install".
     */
    public void updateButtonState(final GuidanceBean guidanceBean) {
        if (PackageUtil.isPackageInstalled(this, packageName)) {
            buttonState = 1;
            if (guidanceBean.getOfferWall().getStepInfo().get(0).getStatus() != 1) {
                submitStep(guidanceBean.getOfferWall().getStepInfo().get(0).getType(), guidanceBean.getOfferWall().getId());
            }
            if (PackageUtil.isDefaultLauncher(this, packageName)) {
                buttonState = 2;
                tvGuidanceBtn.setText(getString(R.string.open));
                if (guidanceBean.getOfferWall().getStepInfo().get(1).getStatus() != 1) {
                    submitStep(guidanceBean.getOfferWall().getStepInfo().get(1).getType(), guidanceBean.getOfferWall().getId());
                }

            } else {
                buttonState = 3;
                tvGuidanceBtn.setText(String.format(getString(R.string.use_home), guidanceBean.getOfferWall().getTitle().trim()));
            }
        } else {
            buttonState = 4;
            tvGuidanceBtn.setText(getString(R.string.install));
        }
    }


    /**
     * Chooses the state the same way as updateButtonState but leaves the label as already set and
     * sends no reports.
     */
    public void resolveButtonState() {
        if (PackageUtil.isPackageInstalled(this, packageName)) {
            buttonState = 1;
            if (PackageUtil.isDefaultLauncher(this, packageName)) {
                buttonState = 2;
            } else {
                buttonState = 3;
            }
        } else {
            buttonState = 4;
        }
    }

    @Override
    protected void onStop() {
        // If a launcher guide was armed and the helper says this app is not the current home, the
        // helper's last choice is reset and the guide is disarmed, so the next stop does not
        // repeat this. Otherwise a shown guidance notification is cancelled.
        super.onStop();
        if (GuidanceFlags.isGuideArmed() && !DefaultLauncherHelper.isCurrentHomeSelf(getApplicationContext())) {
            DefaultLauncherHelper.resetLastChosen(getApplicationContext());
            GuidanceFlags.setGuideArmed(false);
        } else if (DefaultLauncherHelper.notificationShown) {
            GuidanceNotifier.cancelNotification(this, 289);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.scratch_guidance_list;
    }


    @Override
    protected void initData() {
        ParamsBuilder builder = new ParamsBuilder();
        builder.put("userId", MyApplication.getUserInfo().getUserId());
        builder.put("offerId", cardBean.getCustomOfferWall().getId());
        addDisposable(ServiceFactory.create(OfferwallApi.class)
                .offerwallDetail(builder.build())
                .compose(RxTransformers.transformer())
                .subscribe(this::onGuidanceLoaded, this::onRequestError));
    }

    private void onGuidanceLoaded(GuidanceBean bean) {
        // The bean is stored before binding so that clicks see it. Step status styling runs after
        // bindOfferWall, so its colours apply to the texts that bindOfferWall has just set.
        guidanceBean = bean;
        bindOfferWall(bean);
        bindStepStatus(bean);
    }

    /**
     * Reports one step by its type code for the current user. The response is discarded by
     * onTaskResult, so the screen only shows the new status after the next detail load.
     */
    private void submitStep(int type, int offerId) {
        ParamsBuilder params = new ParamsBuilder();
        params.put("offerId", offerId);
        params.put("userId", MyApplication.getUserInfo().getUserId());
        params.put("type", type);
        addDisposable(ServiceFactory.create(OfferwallApi.class)
                .offerwallReport(params.build())
                .compose(RxTransformers.transformer())
                .subscribe(this::onTaskResult, this::onRequestError));
    }

    private void onTaskResult(Object result) {
    }

    /**
     * Passes the card under the key that initBeforeCreate reads back.
     */
    public static void launch(Context context, CardBean cardBean) {
        context.startActivity(new Intent(context, ScratchGuidanceActivity.class)
                .putExtra("card_bean", cardBean));
    }
}

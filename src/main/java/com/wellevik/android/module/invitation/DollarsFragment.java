/*
 * Shows the invite-reward screen: a paged list of invite history under a header with the user's
 * invite code, earned dollars, share count and bound friend code. From the header the user can
 * bind a friend's code, open the rules page, watch a Tapjoy "task" placement, or share to social
 * platforms. initViews adds the header, decodes the share image from external storage, wires
 * clicks, loads invitation info and connects Tapjoy. showInvitationInfo fills the header and
 * stores rulesUrl and shareFrequency, which the rules link and every share handler read later.
 * Until that response arrives, rulesUrl is null and shareFrequency is 0, so every share is refused
 * with a toast.
 */
package com.wellevik.android.module.invitation;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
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
import cn.sharesdk.twitter.Twitter;
import cn.sharesdk.whatsapp.WhatsApp;

import com.wellevik.android.MyApplication;
import com.wellevik.android.R;
import com.wellevik.android.config.AppConfig;
import com.wellevik.android.dialog.InvitationCodeDialog;
import com.wellevik.android.dialog.InviteDialog;
import com.wellevik.android.dialog.ShareCopyDialog;
import com.wellevik.android.model.invitation.InvitationInfoBean;
import com.wellevik.android.model.invitation.ShareHistoryBean;
import com.wellevik.android.module.share.ShareUtils;
import com.wellevik.android.api.InvitationApi;
import com.garmerel.baselib.http.ParamsBuilder;
import com.garmerel.baselib.http.RxTransformers;
import com.garmerel.baselib.http.ServiceFactory;
import com.garmerel.baselib.http.exception.ApiException;
import com.garmerel.baselib.util.ClipboardUtils;
import com.garmerel.baselib.util.LogUtils;
import com.garmerel.baselib.util.ToastUtils;
import com.garmerel.baselib.widget.swiperecycler.BaseRecyclerAdapter;
import com.garmerel.common.list.ListFragment;
import com.garmerel.common.web.BrowserActivity;
import com.garmerel.file.FileUtils;
import com.garmerel.file.FormatUtils;
import com.garmerel.widget.CustomFontTextView;
import com.tapjoy.TJActionRequest;
import com.tapjoy.TJAwardCurrencyListener;
import com.tapjoy.TJConnectListener;
import com.tapjoy.TJError;
import com.tapjoy.TJPlacement;
import com.tapjoy.TJPlacementListener;
import com.tapjoy.TJPlacementVideoListener;
import com.tapjoy.Tapjoy;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.HashMap;
import java.util.Hashtable;

public class DollarsFragment extends ListFragment<ShareHistoryBean.InviteListBean> {

  /**
   * Header views live in the separately inflated header, so initViews looks them up on that view
   * instead of binding them from the fragment layout.
   */
  CustomFontTextView tvGetDollar, tvInviteCount, tvInviteCountText, codeButton;
  CustomFontTextView tvInviteCode, tvFriendsCode, tvListDollar, tvFriendsCount, tvFriendsButton;
  CustomFontTextView  tvTask;
  RelativeLayout rlCode;
  CustomFontTextView tvEnds;
  /**
   * Built once when the fragment is constructed; the same path is decoded into shareBitmap and
   * also passed as the image file to every SDK share call.
   */
  String shareImagePath = Environment.getExternalStorageDirectory().getAbsolutePath()+"/cash_go/share_img.jpg";
  LinearLayout llTitle;
  /**
   * Kept as a field so submitInviteCode can read the typed code and the result handlers can show
   * an error on it or dismiss it.
   */
  InvitationCodeDialog inviteCodeDialog;
  RelativeLayout imgClick;
  /**
   * Null until showInvitationInfo sets it from the server response.
   */
  String rulesUrl;

  /**
   * Share icons in the fragment's own layout; setClickListeners gives each the same handler the
   * chooser dialog uses.
   */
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

  InviteDialog shareChooserDialog;
  /**
   * Formatted once in initBeforeCreate; each platform share appends its own uid, platform and
   * source query to it.
   */
  String shareText;
  FileInputStream imageStream;
  /**
   * Decoded once in initViews and reused by shareMore; it stays null when the file cannot be
   * decoded.
   */
  Bitmap shareBitmap;
  ShareCopyDialog facebookShareDialog;

  @BindView(R.id.share)
  LinearLayout share;
  /**
   * Copy of the server's share frequency from the last info load; a value of 0 blocks every share
   * handler.
   */
  int shareFrequency;
  /**
   * Replaced by a new placement on each task tap.
   */
  private TJPlacement taskPlacement;

  @Override
  protected void initBeforeCreate() {
    super.initBeforeCreate();
    // The balance, invite code and share URL are read only here, so a code stored later by
    // showInvitationInfo does not change this text.
    shareText = String.format(getString(R.string.share_text), MyApplication.getDollarBalance(),
        MyApplication.getShareInviteCode(), AppConfig.getConfig().getShareUrl());
  }

  @Override
  protected void initViews(View view) {
    super.initViews(view);
    //创建头部内容
    View headContent = LayoutInflater.from(getActivity())
        .inflate(R.layout.dollars_fragment_title, null);
    // The header becomes the first recycler item, above the history rows that loadData supplies.
    swipeRecyclerView.addHeaderView(headContent);

    tvGetDollar = headContent.findViewById(R.id.tv_get_dollar);
    tvInviteCount = headContent.findViewById(R.id.tv_invite_cont);
    tvInviteCountText = headContent.findViewById(R.id.tv_invite_cont_text);
    tvInviteCode = headContent.findViewById(R.id.tv_invite_code);
    tvFriendsCode = headContent.findViewById(R.id.tv_friends_code);
    tvListDollar = headContent.findViewById(R.id.tv_list_dollar);
    tvFriendsCount = headContent.findViewById(R.id.tv_friends_cont);
    tvFriendsButton = headContent.findViewById(R.id.tv_friends_btn);
    rlCode = headContent.findViewById(R.id.rl_code);
    llTitle = headContent.findViewById(R.id.ll_title);
    tvEnds = headContent.findViewById(R.id.tv_ends);
    tvTask = headContent.findViewById(R.id.tv_task);
    imgClick = headContent.findViewById(R.id.img_click);

    //这个设置默认值为0
    tvListDollar.setText(String.format(getString(R.string.dollar_form), "0"));
    codeButton = headContent.findViewById(R.id.code_btn);


    // The share image is read once; when the file is missing the exception is only printed.
    try {
      imageStream = new FileInputStream(shareImagePath);
    } catch (FileNotFoundException e) {
      e.printStackTrace();
    }
    shareBitmap = BitmapFactory.decodeStream(imageStream);
    FileUtils.closeQuietly(imageStream);
    tvFriendsButton.setOnClickListener(this::onInviteCodeClick);
    imgClick.setOnClickListener(this::onRulesClick);
    tvTask.setOnClickListener(this::onTaskClick);
    // initData starts the async info request; the views it fills are already looked up above, so
    // the response can land at any time after this.
    initData();
    setClickListeners();
    initTapjoy();

  }

  /**
   * Tapjoy 配置
   */
  private void initTapjoy() {
    // Logging is turned off and the app's user id is passed so Tapjoy identifies this user.
    Hashtable<String, Object> connectFlags = new Hashtable<String, Object>();
    connectFlags.put("TJC_OPTION_ENABLE_LOGGING", "false");
    connectFlags.put("TJC_OPTION_USER_ID", MyApplication.getUserInfo().getUserId());
    // The connect result is only logged; task taps and currency awards do not check whether it
    // succeeded.
    Tapjoy.connect(getActivity().getApplicationContext(), "YOUR_TAPJOY_SDK_KEY",
        connectFlags, new TJConnectListener() {
          @Override
          public void onConnectSuccess() {
            LogUtils.info("Tapjoy connect call success");
          }

          @Override
          public void onConnectFailure() {
            LogUtils.info("Tapjoy connect call failed");
          }
        });
  }

  /**
   * 奖励货币点数
   */
  private void awardCurrency() {
    // Awards 10 units of Tapjoy currency; it is called only from onVideoComplete, and the result
    // is only logged, so the app's own balance is not touched here.
    Tapjoy.awardCurrency(10, new TJAwardCurrencyListener() {
      @Override
      public void onAwardCurrencyResponseFailure(String error) {
        LogUtils.info("awardCurrency error: " + error);
      }

      @Override
      public void onAwardCurrencyResponse(String currencyName, int balance) {
        LogUtils.info(currencyName + ": " + balance);
      }
    });
  }

  private void onTaskClick(View view) {
    // The loading indicator is dismissed by either the request success or the request failure
    // callback.
    showLoading();
    requestTaskPlacement();
  }

  private void requestTaskPlacement() {
    // A fresh placement named "task" is created on every tap and overwrites the field.
    taskPlacement = Tapjoy.getPlacement("task", new TJPlacementListener() {
      @Override
      public void onRequestSuccess(TJPlacement placement) {
        LogUtils.info("onRequestSuccess");
        dismissLoading();
      }

      @Override
      public void onRequestFailure(TJPlacement placement, TJError error) {
        LogUtils.info("onRequestFailure");
        dismissLoading();
      }

      @Override
      public void onContentReady(TJPlacement placement) {
        // Content is shown as soon as it is ready, so one tap goes straight to the offer without a
        // second user action.
        placement.showContent();
        LogUtils.info("onContentReady");
      }

      @Override
      public void onContentShow(TJPlacement placement) {
        LogUtils.info("onContentShow");
      }

      @Override
      public void onContentDismiss(TJPlacement placement) {
        LogUtils.info("onContentDismiss");
      }

      @Override
      public void onPurchaseRequest(TJPlacement placement, TJActionRequest request, String productId) {
        LogUtils.info("onPurchaseRequest");
      }

      @Override
      public void onRewardRequest(TJPlacement placement, TJActionRequest request, String itemId, int quantity) {
        LogUtils.info("onContentReady");
      }
    });
    // The video listener is attached before requestContent; only completion has an effect,
    // triggering awardCurrency.
    taskPlacement.setVideoListener(new TJPlacementVideoListener() {
      @Override
      public void onVideoStart(TJPlacement placement) {
        LogUtils.info("onVideoStart");
      }

      @Override
      public void onVideoError(TJPlacement placement, String error) {
        LogUtils.info("onVideoError");
      }

      @Override
      public void onVideoComplete(TJPlacement placement) {
        LogUtils.info("onVideoComplete");
        awardCurrency();
      }
    });
    // Starts the async request; the listener then sees request success, content ready and, through
    // showContent, the display.
    taskPlacement.requestContent();
  }

  private void onRulesClick(View view) {
    // Uses the URL from the most recent info load.
    BrowserActivity.start(getActivity(), rulesUrl, getString(R.string.rules));
  }

  private void onInviteCodeClick(View view) {
    // The user's own code is copied to the clipboard before the bind dialog opens.
    ClipboardUtils.copyToClipboard(tvInviteCode.getText().toString());

    // The dialog's confirm action calls submitInviteCode.
    inviteCodeDialog = new InvitationCodeDialog(getActivity(), this::submitInviteCode);
    inviteCodeDialog.show();
  }

  private void submitInviteCode(View view) {
    // Loading is shown first; every branch below dismisses it, either at once or through the
    // network callbacks.
    showLoading();
    String code = inviteCodeDialog.getCode();
    // Empty codes and codes under six characters are rejected locally; a five-character entry gets
    // the empty-code toast and sends no request.
    if (!TextUtils.isEmpty(code) && code.length() >= 6) {
      // Entering the user's own code, as shown in tvInviteCode, is refused before any request.
      if (tvInviteCode.getText().toString().equals(code)) {
        dismissLoading();
        ToastUtils.showToast(getString(R.string.show_invitation_code));
        return;
      }
      ParamsBuilder params = new ParamsBuilder();
      params.put("userId", MyApplication.getUserInfo().getUserId());
      params.put("inviteCode", code);

      addDisposable(ServiceFactory.create(InvitationApi.class)
          .bindInviteCode(params.build())
          .compose(RxTransformers.transformer())
          .subscribe(this::onInviteCodeSubmitted, this::onInviteCodeError)
      );

    } else {
      dismissLoading();
      ToastUtils.showToast(getString(R.string.empty_invitation_code));
    }
  }

  private void onInviteCodeSubmitted(Object data) throws Exception {
    // The response body is ignored; success is handled as an empty result.
    onInviteCodeResult("");
  }

  private void onInviteCodeResult(String result) {
    dismissLoading();
    if (inviteCodeDialog != null) {
      // Shows the friend-code area at once using a new empty bean, so both the friend code text
      // and the task section follow that bean until the reload below replaces them.
      updateInviteCodeVisibility(new InvitationInfoBean(), true);
      // The reload ends in showInvitationInfo, which calls updateInviteCodeVisibility again with
      // the server's data.
      loadInvitationInfo();
      inviteCodeDialog.dismiss();
    }
  }

  private void onInviteCodeError(Throwable tr) {
    tr.printStackTrace();
    dismissLoading();
    // Only ApiExceptions with a code other than 1000 reach the dialog; any other failure just
    // dismisses loading and leaves the dialog open.
    if (tr instanceof ApiException) {
      ApiException ex = (ApiException) tr;
      if (ex.getErrorCode() != 1000) {
        String errorMessage = ex.getErrorMsg();
        inviteCodeDialog.showError(ex.getErrorCode());
      }
    }
  }


  @Override
  protected void loadData(int pageNum) {
    // pageNum comes from the base list paging; page size is fixed at 20.
    ParamsBuilder params = new ParamsBuilder();
    params.put("userId", MyApplication.getUserInfo().getUserId());
    params.put("pageNum", pageNum);
    params.put("pageSize", "20");
    addDisposable(ServiceFactory.create(InvitationApi.class)
        .invitationShareList(params.build())
        .compose(RxTransformers.transformer())
        .subscribe(this::showHistory, this::onLoadError)
    );
  }

  private void showHistory(ShareHistoryBean data) {
    // Only the invite list is handed to the base class; other fields of the response are not used
    // here.
    showData(data.getInvite_list());
  }

  @Override
  protected BaseRecyclerAdapter<ShareHistoryBean.InviteListBean> createAdapter() {
    return new DollarsFragmentAdapter(getActivity());
  }

  @Override
  public void initData() {
    // Loads only the header data; the history rows come from loadData.
    loadInvitationInfo();
  }

  @Override
  public void onRefresh() {
    // Delegates to the base refresh; header info is not reloaded here.
    super.onRefresh();
  }

  private void loadInvitationInfo() {
    ParamsBuilder params = new ParamsBuilder();
    params.put("userId", MyApplication.getUserInfo().getUserId());

    addDisposable(ServiceFactory.create(InvitationApi.class)
        .invitationInfo(params.build())
        .compose(RxTransformers.transformer())
        .subscribe(this::showInvitationInfo, this::onLoadError)
    );
  }

  private void showInvitationInfo(InvitationInfoBean bean) {
    rulesUrl = bean.getShareInviteRuleUrl();
    // Fills the get_1 template with the per-invite reward.
    tvGetDollar.setText(String.format(getString(R.string.get_1), String.valueOf(bean.getEveryoneShareInviteReward())));
    tvInviteCount.setText(String.valueOf(bean.getUserInvitation().getShareFrequency()));
    tvInviteCode.setText(bean.getUserInvitation().getShareInviteCode());
    tvFriendsCode.setText(bean.getBindInviteCode());
    tvListDollar.setText(String.format(getString(R.string.dollar_form),
        FormatUtils.formatPlain(bean.getUserInvitation().getShareInviteAward())));
    tvFriendsCount.setText(String.valueOf(bean.getUserInvitation().getShareInviteCount()));
    // With frequency 0 the prompt asks the user to do the task; otherwise the frequency fills both
    // placeholders, so a frequency of 3 formats the text with "3" and "3".
    if (bean.getUserInvitation().getShareFrequency() == 0) {
      tvInviteCountText.setText(getString(R.string.do_task_to_earn));

    } else {
      tvInviteCountText.setText(String.format(getString(R.string.invite_7_friends_to_get_7),
          String.valueOf(bean.getUserInvitation().getShareFrequency()), String.valueOf(bean.getUserInvitation().getShareFrequency())));
    }
    // The lambda captures this bean, so the button checks the frequency from this load; each new
    // load sets a new listener.
    codeButton.setOnClickListener(view -> onShareButtonClick(bean, view));
    // Read by every platform share handler, including the toolbar icons that bypass
    // onShareButtonClick.
    shareFrequency = bean.getUserInvitation().getShareFrequency();
    // Frequency 0 gives the button the grad style and colour; any other value gives the task
    // style.
    if (bean.getUserInvitation().getShareFrequency() == 0) {
      codeButton.setBackgroundResource(R.drawable.common_btn_invitation_grad_btn);
      codeButton.setTextColor(getResources().getColor(R.color.color_invitation_item_adapter));
    } else {
      codeButton.setBackgroundResource(R.drawable.common_btn_invitation_task_btn);
      codeButton.setTextColor(getResources().getColor(R.color.color_invitation_item_text));
    }
    // Stored app-wide; showFacebookDialog reads it at click time, unlike shareText, which was
    // formatted earlier.
    MyApplication.setShareInviteCode(bean.getUserInvitation().getShareInviteCode());
    updateInviteCodeVisibility(bean, false);
  }

  /**
   * 切换推荐码的显示
   * @param info 信息
   * @param showFriendsCode 是否显示 好友邀请码
   */
  public void updateInviteCodeVisibility(InvitationInfoBean info, boolean showFriendsCode) {

    // The bind button and the friend code are mutually exclusive: the code shows when the server
    // marks it bound or the caller forces it.
    if (info.isIsBindInviteCode() || showFriendsCode) {
      tvFriendsButton.setVisibility(View.GONE);
      tvFriendsCode.setVisibility(View.VISIBLE);
      tvFriendsCode.setText(info.getBindInviteCode());

    } else {
      tvFriendsButton.setVisibility(View.VISIBLE);
      tvFriendsCode.setVisibility(View.GONE);
    }

    // showTask equal to 1 shows the title and code rows and hides the ends text; any other value
    // does the reverse.
    if (info.getShowTask() == 1) {
      llTitle.setVisibility(View.VISIBLE);
      rlCode.setVisibility(View.VISIBLE);
      tvEnds.setVisibility(View.GONE);
    } else {
      llTitle.setVisibility(View.GONE);
      rlCode.setVisibility(View.GONE);
      tvEnds.setVisibility(View.VISIBLE);
    }
  }

  private void onShareButtonClick(InvitationInfoBean bean, View view) {
    // Uses the bean captured when the listener was set, not the shareFrequency field.
    if (bean.getUserInvitation().getShareFrequency() == 0) {
      ToastUtils.showToast(getString(R.string.do_task_your_friends));
    } else {
      showShareChooser();
    }
  }

  private void showShareChooser() {
    // A new chooser is created on every click; its platform listeners are the same handlers the
    // toolbar icons use.
    shareChooserDialog = new InviteDialog(getActivity());
    shareChooserDialog.show();
    shareChooserDialog.setFacebookListener(this::showFacebookDialog);
    shareChooserDialog.setTelegramListener(this::shareTelegram);
    shareChooserDialog.setTwitterListener(this::shareTwitter);
    shareChooserDialog.setWhatsappListener(this::shareWhatsApp);
    shareChooserDialog.setInstagramListener(this::shareInstagram);
    shareChooserDialog.setMoreListener(this::shareMore);

  }

  private void shareMore(View view) {
    // Each platform handler repeats the frequency check because the toolbar icons call them
    // directly.
    if (shareFrequency == 0) {
      ToastUtils.showToast(getString(R.string.do_task_your_friends));
    } else {
      // Shares the bitmap decoded in initViews, which can be null.
      ShareUtils.shareBitmap(getActivity(), shareBitmap);
      onShareFinished();
    }
  }

  private void shareInstagram(View view) {
    if (shareFrequency == 0) {
      ToastUtils.showToast(getString(R.string.do_task_your_friends));
    } else {
      // Appends uid, platform and source to shareText and shares it as an image post with the file
      // at shareImagePath; the other platform handlers differ only in source and platform name.
      ShareUtils.shareViaSdk(getActivity(), shareText + "?uid=" + MyApplication.getUserInfo().getUserId() + "&platform=android&source=Instagram", Platform.SHARE_IMAGE, Instagram.NAME, shareImagePath, new ShareResultListener(), 0);
      onShareFinished();
    }
  }

  private void shareWhatsApp(View view) {
    if (shareFrequency == 0) {
      ToastUtils.showToast(getString(R.string.do_task_your_friends));
    } else {
      ShareUtils.shareViaSdk(getActivity(), shareText + "?uid=" + MyApplication.getUserInfo().getUserId() + "&platform=android&source=WhatsApp", Platform.SHARE_IMAGE, WhatsApp.NAME, shareImagePath, new ShareResultListener(), 0);
      onShareFinished();
    }
  }

  private void shareTwitter(View view) {
    if (shareFrequency == 0) {
      ToastUtils.showToast(getString(R.string.do_task_your_friends));
    } else {
      ShareUtils.shareViaSdk(getActivity(), shareText + "?uid=" + MyApplication.getUserInfo().getUserId() + "&platform=android&source=Twitter", Platform.SHARE_IMAGE, Twitter.NAME, shareImagePath, new ShareResultListener(), 0);
      onShareFinished();
    }
  }

  private void shareTelegram(View view) {
    if (shareFrequency == 0) {
      ToastUtils.showToast(getString(R.string.do_task_your_friends));
    } else {
      ShareUtils.shareViaSdk(getActivity(), shareText + "?uid=" + MyApplication.getUserInfo().getUserId() + "&platform=android&source=Telegram", Platform.SHARE_IMAGE, Telegram.NAME, shareImagePath, new ShareResultListener(), 0);
      onShareFinished();
    }
  }

  private void showFacebookDialog(View view) {
    if (shareFrequency == 0) {
      ToastUtils.showToast(getString(R.string.do_task_your_friends));
    } else {
      // The dialog shows the earned-balance text and the invite code with the share URL plus uid,
      // platform and source; its confirm action runs shareFacebook.
      facebookShareDialog = new ShareCopyDialog(getActivity(),
          String.format(getString(R.string.i_ve_earned), MyApplication.getDollarBalance()),
          String.format(getString(R.string.user_my_code), MyApplication.getShareInviteCode(), AppConfig.getConfig().getShareUrl() + "&uid=" + MyApplication.getUserInfo().getUserId() + "&platform=android&source=Facebook"),
          getString(R.string.paste_to_facebook), this::shareFacebook);
      facebookShareDialog.show();
      onShareFinished();
    }
  }

  private void shareFacebook(View view) {
    // Acts only once a copy dialog has been created; the SDK share runs before the dialog is
    // dismissed.
    if (facebookShareDialog != null) {
      ShareUtils.shareViaSdk(getActivity(), shareText + "?uid=" + MyApplication.getUserInfo().getUserId() + "&platform=android&source=Facebook", Platform.SHARE_IMAGE, Facebook.NAME, shareImagePath, new ShareResultListener(), 0);
      facebookShareDialog.dismiss();
    }
  }

  @Override
  protected int getLayoutId() {
    return R.layout.dollars_fragment;
  }

  private void setClickListeners() {
    // Toolbar icons reuse the chooser handlers, so they apply the same frequency rule.
    imgFacebook.setOnClickListener(this::showFacebookDialog);
    imgInstagram.setOnClickListener(this::shareInstagram);
    imgMore.setOnClickListener(this::shareMore);
    imgTelegram.setOnClickListener(this::shareTelegram);
    imgTwitter.setOnClickListener(this::shareTwitter);
    imgWhats.setOnClickListener(this::shareWhatsApp);
  }


  private void onShareFinished() {
  }

  /**
   * Share results are only logged; none of them changes the screen or the balance.
   */
  class ShareResultListener implements PlatformActionListener {
    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
      LogUtils.info("onComplete");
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

  @Override
  public void onDestroyView() {
    super.onDestroyView();
  }

  public static DollarsFragment newInstance() {
    // The fragment takes no arguments; the empty bundle only sets arguments.
    Bundle args = new Bundle();
    DollarsFragment fragment = new DollarsFragment();
    fragment.setArguments(args);
    return fragment;
  }


}

/*
 * Shows a centered reward dialog for one product. It fills the texts and icon from that product,
 * hands the main button to the caller's listener and dismisses on the close area. bindView looks
 * up the views in the dialog layout, wires both clicks and then runs bindProduct. bindProduct
 * tests three blocking cases in a fixed order: out of stock, too few tokens, then missing email.
 * It stops at the first that applies, so at most one error message is shown.
 */
package com.wellevik.android.dialog;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.wellevik.android.MyApplication;
import com.wellevik.android.R;
import com.wellevik.android.model.winners.ProductBean;
import com.garmerel.common.dialog.base.LayoutDialog;
import com.garmerel.common.dialog.base.BaseDialog;
import com.garmerel.file.FormatUtils;
import com.garmerel.image.ImageLoader;
import com.garmerel.widget.CustomFontTextView;

import java.util.Locale;

public class RewardDialog extends BaseDialog {

    LinearLayout backgroundLayout;
    CustomFontTextView moneyText;
    CustomFontTextView contentText;
    CustomFontTextView tokenText;
    CustomFontTextView descriptionText;
    CustomFontTextView buttonText;
    RelativeLayout closeLayout;
    CustomFontTextView errorText;
    ImageView iconImage;

    int backgroundRes;
    View.OnClickListener buttonClickListener;
    ProductBean.CategoryBean.ProductsBean product;


    /**
     * backgroundRes is applied to the outer layout in bindView. A null product leaves the layout's
     * own texts in place and keeps the caller's listener on the button.
     */
    public RewardDialog (Activity activity,int backgroundRes,View.OnClickListener buttonClickListener,ProductBean.CategoryBean.ProductsBean product) {
        super(activity);
        this.backgroundRes = backgroundRes;
        this.buttonClickListener = buttonClickListener;
        this.product = product;
    }

    @Override
    protected void init() {
        super.init();
        gravity = Gravity.CENTER;
        animationRes = R.style.customDialog;
        cancelableOnTouchOutside = false;// 不允许点击布局外部取消弹窗
    }

    @Override
    protected void bindView(LayoutDialog dialog) {
        backgroundLayout = dialog.findViewById(R.id.ll_bg);
        backgroundLayout.setBackgroundResource(backgroundRes);

        moneyText = dialog.findViewById(R.id.tv_money);
        contentText = dialog.findViewById(R.id.tv_content);
        tokenText = dialog.findViewById(R.id.tv_token);
        descriptionText = dialog.findViewById(R.id.tv_text);
        buttonText = dialog.findViewById(R.id.tv_btn);
        closeLayout = dialog.findViewById(R.id.rl_close);
        errorText = dialog.findViewById(R.id.tv_text_error);
        iconImage = dialog.findViewById(R.id.img_icon);

        // The listener is set before bindProduct so that the sold-out branch can clear it
        // afterwards; swapping these steps would re-enable a disabled button.
        buttonText.setOnClickListener(buttonClickListener);
        bindProduct();
        closeLayout.setOnClickListener(this::onCloseClick);
    }

    private void onCloseClick(View view){
        dismiss();
    }

    private void bindProduct(){
        if(product!=null){
            moneyText.setText(String.format(activity.getString(R.string.gift_card),FormatUtils.formatTwoDecimals(product.getValue())));
            contentText.setText(product.getName());
            descriptionText.setText(product.getDescription());
            tokenText.setText(String.format(activity.getString(R.string.price__token),FormatUtils.formatGrouped(product.getPrice())));

            ImageLoader.loadTransparentHead(activity, iconImage, product.getCover());

            // Only the exact string "0" counts as sold out; null, empty or any other stock falls
            // through to the balance check. The button is greyed and loses its listener, and the
            // return skips the later checks.
            if (!TextUtils.isEmpty(product.getStock()) && "0".equals(product.getStock())) {
                errorText.setVisibility(View.VISIBLE);
                errorText.setText(activity.getString(R.string.all_redeemed));
                buttonText.setBackgroundResource(R.drawable.custom_item_profile_bg_gray);
                buttonText.setTextColor(activity.getResources().getColor(R.color.color_invitation_item_submit));
                buttonText.setOnClickListener(null);
                return;
            }

            // The balance is held as a string and parsed, and an empty balance skips this check.
            // For example, a balance of "50" against a price of 80 shows the low-token text and
            // relabels the button while keeping the caller's listener.
            if (!TextUtils.isEmpty(MyApplication.getTokenBalance()) && Double.parseDouble(String.format(Locale.ENGLISH,"%s", MyApplication.getTokenBalance())) < product.getPrice()) {
                errorText.setVisibility(View.VISIBLE);
                errorText.setText(activity.getString(R.string.token_now));
                buttonText.setText(activity.getString(R.string.get_token));
                return;
            }

            // Reached only when stock and balance pass; a missing email shows a prompt but leaves
            // the button active.
            if (TextUtils.isEmpty(MyApplication.getUserInfo().getEmail())) {
                errorText.setVisibility(View.VISIBLE);
                errorText.setText(activity.getString(R.string.email_address));
                return;
            }
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.dialog_reward;
    }
}

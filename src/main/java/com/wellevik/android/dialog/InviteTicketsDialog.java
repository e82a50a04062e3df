/*
 * Bottom-anchored dialog that shows a caller-supplied message above a row of share icons. The
 * constructor stores the message, and bindView copies it into tv_text. The icon setters attach
 * caller listeners and depend on bindView having already assigned the icon fields.
 */
package com.wellevik.android.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import com.wellevik.android.R;
import com.garmerel.common.dialog.base.BaseDialog;
import com.garmerel.common.dialog.base.LayoutDialog;
import com.garmerel.widget.CustomFontTextView;

public class InviteTicketsDialog extends BaseDialog {

    ImageView facebookIcon;
    ImageView moreIcon;
    ImageView twitterIcon;
    ImageView telegramIcon;
    ImageView instagramIcon;
    ImageView whatsIcon;
    CustomFontTextView textView;

    String text;

    public InviteTicketsDialog(Activity context,String text) {
        super( context );
        this.text=text;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.invite_tickets_dialog;
    }

    @Override
    protected void init()
    {
        // Base defaults come first, then bottom gravity, the bottom animation style, a width
        // margin and outside-touch cancelling override them.
        super.init();
        gravity = Gravity.BOTTOM;
        animationRes = R.style.dialogAnimationBottom;
        hasWidthMargin = true;
        cancelableOnTouchOutside = true;
    }

    @Override
    protected void bindView(LayoutDialog v) {
        textView = v.findViewById( R.id.tv_text );
        facebookIcon = v.findViewById( R.id.img_facebook );
        twitterIcon = v.findViewById( R.id.img_twitter );
        telegramIcon = v.findViewById( R.id.img_telegram );
        instagramIcon = v.findViewById( R.id.img_instagram );
        whatsIcon = v.findViewById( R.id.img_whats );
        moreIcon = v.findViewById( R.id.img_more );

        // The text is applied once, so changing the text field after binding does not update the
        // view.
        textView.setText(text);
    }

    /**
     * Each setter replaces any earlier listener on its icon, since a View keeps one click
     * listener.
     */
    public void setFacebookListener(View.OnClickListener listener) { facebookIcon.setOnClickListener( listener ); }
    public void setTelegramListener(View.OnClickListener listener) { telegramIcon.setOnClickListener( listener ); }
    public void setInstagramListener(View.OnClickListener listener) { instagramIcon.setOnClickListener( listener ); }
    public void setWhatsappListener(View.OnClickListener listener) { whatsIcon.setOnClickListener( listener ); }
    public void setMoreListener(View.OnClickListener listener) { moreIcon.setOnClickListener( listener ); }
}

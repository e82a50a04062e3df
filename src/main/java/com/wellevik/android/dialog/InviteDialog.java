/*
 * Bottom-anchored dialog with six share icons whose click actions all come from the caller. init
 * overrides the base placement and animation before the layout is bound. bindView then looks up
 * the icons, and the setter methods attach listeners to them, so any setter must be called after
 * bindView has run.
 */
package com.wellevik.android.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import com.wellevik.android.R;
import com.garmerel.common.dialog.base.BaseDialog;
import com.garmerel.common.dialog.base.LayoutDialog;

public class InviteDialog extends BaseDialog
{
    private ImageView       facebookIcon;
    private ImageView       twitterIcon;
    private ImageView       telegramIcon;
    private ImageView       whatsappIcon;
    private ImageView       moreIcon;
    private ImageView       instagramIcon;

    public InviteDialog( Activity context )
    {
        super( context );
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.dialog_invite;
    }

    @Override
    protected void init()
    {
        // The base defaults are set first so that the four values below win over them: bottom
        // gravity, the bottom animation style, a width margin and cancelling on an outside touch.
        super.init();
        gravity = Gravity.BOTTOM;
        animationRes = R.style.dialogAnimationBottom;
        hasWidthMargin = true;
        cancelableOnTouchOutside = true;
    }

    @Override
    protected void bindView( LayoutDialog v )
    {
        // Only lookups happen here; each icon gets a click action only through its setter.
        facebookIcon = v.findViewById( R.id.img_facebook );
        twitterIcon = v.findViewById( R.id.img_twitter );
        telegramIcon = v.findViewById( R.id.img_telegram );
        whatsappIcon = v.findViewById( R.id.img_whats );
        moreIcon = v.findViewById( R.id.img_more );
        instagramIcon = v.findViewById( R.id.img_instagram );
    }


    public void setFacebookListener( View.OnClickListener listener )
    {
        facebookIcon.setOnClickListener( listener );
    }

    public void setTwitterListener( View.OnClickListener listener )
    {
        twitterIcon.setOnClickListener( listener );
    }

    public void setTelegramListener( View.OnClickListener listener )
    {
        telegramIcon.setOnClickListener( listener );
    }

    public void setWhatsappListener( View.OnClickListener listener )
    {
        whatsappIcon.setOnClickListener( listener );
    }

    public void setMoreListener( View.OnClickListener listener )
    {
        moreIcon.setOnClickListener( listener );
    }

    public void setInstagramListener( View.OnClickListener listener )
    {
        instagramIcon.setOnClickListener( listener );
    }
}

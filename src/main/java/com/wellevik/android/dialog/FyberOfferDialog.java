/*
 * Shows one offer in a dialog: its thumbnail, title, reward amount, detail text and a submit
 * button labelled with the reward. The offer is given at construction, and bindView copies its
 * values into the views once. The caller then attaches the submit action through
 * setSubmitListener, while the close view only dismisses.
 */
package com.wellevik.android.dialog;

import android.app.Activity;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellevik.android.R;
import com.wellevik.android.model.scratch.OfferBean;
import com.garmerel.common.dialog.base.BaseDialog;
import com.garmerel.common.dialog.base.LayoutDialog;
import com.garmerel.file.FormatUtils;
import com.garmerel.image.ImageLoader;

public class FyberOfferDialog extends BaseDialog
{
    private OfferBean   offer;
    /**
     * Assigned only in bindView, so setSubmitListener works only after the layout has been bound.
     */
    private TextView    submitButton;

    public FyberOfferDialog( Activity context, OfferBean offer )
    {
        super( context );
        this.offer = offer;
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.dialog_fyber;
    }

    @Override
    protected void bindView( LayoutDialog v )
    {
        ImageView iconImg = v.findViewById( R.id.icon );
        TextView titleTxt = v.findViewById( R.id.title );
        TextView tokenTxt = v.findViewById( R.id.token );
        TextView contentTxt = v.findViewById( R.id.content );
        submitButton = v.findViewById( R.id.submit );

        // Lets long detail text be scrolled within the content view.
        contentTxt.setMovementMethod( ScrollingMovementMethod.getInstance() );

        ImageLoader.loadTransparentHead( activity, iconImg, offer.getThumbnail() );
        titleTxt.setText( offer.getTitle() );
        // The same grouped reward amount fills both the token line and the submit label, each
        // through its own format string resource.
        tokenTxt.setText( String.format(
                activity.getString( R.string.fyber_token_form ),
                FormatUtils.formatGrouped( offer.getRewardAmount() )
        ) );
        contentTxt.setText( offer.getDetail() );
        submitButton.setText( String.format(
                activity.getString( R.string.fyber_earn_token_form ),
                FormatUtils.formatGrouped( offer.getRewardAmount() )
        ) );

        v.findViewById( R.id.close ).setOnClickListener( this::onCloseClick );
    }

    private void onCloseClick( View view )
    {
        dismiss();
    }

    public void setSubmitListener( View.OnClickListener listener )
    {
        submitButton.setOnClickListener( listener );
    }
}

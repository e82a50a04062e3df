/*
 * Supplies a ViewPager with an endless loop of activity notices, each page showing a user's
 * avatar, name and a one-line summary. As in the banner adapter, a non-empty list makes getCount
 * return Integer.MAX_VALUE, and positions are wrapped by modulo. The summary text is chosen by the
 * item's type and filled with amounts formatted by FormatUtils.formatGrouped. Types 1, 5, 9 and 10
 * have messages; any other type shows an empty summary. setCarousels must be called before pages
 * are built, because it supplies the Context used for inflation.
 */
package com.wellevik.android.main;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellevik.android.R;
import com.wellevik.android.model.news.CarouselBean;
import com.garmerel.file.FormatUtils;
import com.garmerel.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class CarouselPagerAdapter extends PagerAdapter {
    /**
     * Owned copy, refilled by setCarousels with clear-then-addAll.
     */
    private List<CarouselBean> carousels;
    /**
     * Null until setCarousels runs. instantiateItem uses it to inflate.
     */
    private Context context;

    public CarouselPagerAdapter() {
        carousels = new ArrayList<>();
    }

    public void setCarousels(Context context, List<CarouselBean> carousels) {
        this.context = context;
        this.carousels.clear();
        this.carousels.addAll(carousels);
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        // Infinite paging when there is data, and no pages when the list is empty.
        return carousels.size() == 0 ? 0 : Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }


    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Inflated without a parent and attached through addView at the end of this method.
        View convertView = LayoutInflater.from(context).inflate(R.layout.main_activity_header_item, null);
        ImageView head = convertView.findViewById(R.id.head);
        TextView name = convertView.findViewById(R.id.name);
        TextView summary = convertView.findViewById(R.id.summary);
        if (carousels.size() > 0) {
            // For example, with 4 items, position 10 maps to item 2.
            position %= carousels.size();
            CarouselBean carousel = carousels.get(position);
            // This local shadows the field. String resources are read through the inflated view's
            // context.
            Context context = convertView.getContext();
            ImageLoader.loadDefaultHead(context, head, carousel.getHeadPic());
            name.setText(carousel.getUserName());
            String message = "";
            switch (carousel.getType()) {
                // Type 1 shows a redeem message built from the token quantity only.
                case 1:
                    message = String.format(context.getString(R.string.notice_redeem_card), FormatUtils.formatGrouped(carousel.getTokenQuantity()));
                    break;
                case 9:
                // Types 9 and 5 start from the currency message, which is then replaced. Currency
                // 200 with tokens 500 gives the combined message. Currency 0 with tokens 500 gives
                // the token-only message. Currency 200 with tokens 0 keeps the currency message.
                case 5:
                    message = String.format(context.getString(R.string.notice_win_dollar), FormatUtils.formatGrouped(carousel.getCurrencyQuantity()));
                    if (carousel.getCurrencyQuantity() > 0
                        && carousel.getTokenQuantity() > 0) {
                        message = String.format(context.getString(R.string.notice_win_both),
                                FormatUtils.formatGrouped(carousel.getCurrencyQuantity()),
                                FormatUtils.formatGrouped(carousel.getTokenQuantity()));
                    } else if (carousel.getTokenQuantity() > 0) {
                        message = String.format(context.getString(R.string.notice_win_token), FormatUtils.formatGrouped(carousel.getTokenQuantity()));
                    }
                    break;
                // Type 10 shows a cash-out message built from the currency quantity.
                case 10:
                    message = String.format(context.getString(R.string.notice_cash_out), FormatUtils.formatGrouped(carousel.getCurrencyQuantity()));
                    break;
                // Unrecognised types leave the summary blank, but the avatar and name are still
                // shown.
                default:
                    message = "";
                    break;
            }
            summary.setText(message);
        }

        container.addView(convertView);
        return convertView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, Object object) {
        // Removes the view that instantiateItem added for this page.
        container.removeView((View) object);
    }

}

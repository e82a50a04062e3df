/*
 * Feeds a pager with banner images that appear to loop without end. `setBanners` replaces the list
 * and notifies the pager. `getCount` then reports `Integer.MAX_VALUE`, and `instantiateItem` folds
 * each pager position back onto the list with a modulo. Each item gets its own image and a click
 * listener that hands the banner's action, url and title to `DeepLinkRouter`. `setBanners` must
 * run before any item is built, because the inflater uses the context it stores.
 */
package com.wellevik.android.main.launcher;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.wellevik.android.R;
import com.wellevik.android.model.system.Banner;
import com.wellevik.android.navigation.DeepLinkRouter;
import com.garmerel.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class BannerPagerAdapter extends PagerAdapter {

    /**
     * Holds the adapter's own copy, since `setBanners` clears it and refills it from the caller's
     * list.
     */
    private List<Banner> banners = new ArrayList<>();
    private Context context;

    public void setBanners(Context context, List<Banner> banners) {
        this.context = context;
        this.banners.clear();
        this.banners.addAll(banners);
        notifyDataSetChanged();
    }

    @NonNull @Override public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Inflated with no parent; `container.addView` below attaches it.
        View view = LayoutInflater.from(context).inflate(R.layout.home_banner_item3, null);
        ImageView picture = view.findViewById(R.id.picture);

        // Stays false while the list is empty, and the view is then added with no image and no
        // click handler.
        if (banners.size() > 0) {
            // For example, with 3 banners, pager position 7 shows banner 7 % 3 = 1.
            position = position % banners.size();
            ImageLoader.loadImage(picture.getContext(), picture, banners.get(position).getImage());

            picture.setOnClickListener(new BannerClickListener(context, banners.get(position), position));

        }
        container.addView(view);
        return view;
    }

    @Override public void destroyItem(@NonNull ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override public int getCount() {
        // Zero pages while the list is empty; otherwise a huge count so the user can keep paging
        // in either direction.
        return banners.size() == 0 ? 0 : Integer.MAX_VALUE;
    }

    @Override public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Identity match works because `instantiateItem` returns the inflated view itself as the
        // page key.
        return view == object;
    }

    private class BannerClickListener implements View.OnClickListener {

        private Context context;
        private Banner banner;
        private int position;

        BannerClickListener(Context context, Banner banner, int position) {
            this.context = context;
            this.banner = banner;
            this.position = position;
        }

        @Override public void onClick(View v) {
            DeepLinkRouter.navigate(context, banner.getAction(), banner.getUrl(), banner.getTitle());
        }
    }
}

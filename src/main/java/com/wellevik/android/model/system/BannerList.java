/*
 * Wrapper around the banner list. The getter returns the stored list itself, not a copy.
 */
package com.wellevik.android.model.system;

import java.util.List;

public class BannerList {

    private List<Banner> banners;

    public List<Banner> getBanners() {
        return banners;
    }
}

// Replacement for crosswall coverflow (no registry serves it), written for this app: a ViewPager page transformer.
package me.crosswall.lib.coverflow;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * 画廊效果：两侧页面按离中心的距离缩小，并按spaceSize拉开
 */
public class CoverFlow implements ViewPager.PageTransformer {
    private float scale;
    private float spaceSize;

    private CoverFlow(Builder builder) {
        this.scale = builder.scale;
        this.spaceSize = builder.spaceSize;
        builder.viewPager.setPageMargin((int) builder.pagerMargin);
        builder.viewPager.setPageTransformer(false, this);
    }

    @Override
    public void transformPage(View page, float position) {
        float pageScale = 1f - scale * Math.min(1f, Math.abs(position));
        page.setScaleX(pageScale);
        page.setScaleY(pageScale);
        page.setTranslationX(spaceSize * position);
    }

    public static class Builder {
        private ViewPager viewPager;
        private float scale;
        private float pagerMargin;
        private float spaceSize;

        public Builder with(ViewPager viewPager) {
            this.viewPager = viewPager;
            return this;
        }

        public Builder scale(float scale) {
            this.scale = scale;
            return this;
        }

        public Builder pagerMargin(float pagerMargin) {
            this.pagerMargin = pagerMargin;
            return this;
        }

        public Builder spaceSize(float spaceSize) {
            this.spaceSize = spaceSize;
            return this;
        }

        public CoverFlow build() {
            return new CoverFlow(this);
        }
    }
}

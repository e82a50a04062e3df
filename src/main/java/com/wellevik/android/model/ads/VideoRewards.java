/*
 * Carries a single double award with a getter and no setter.
 */
package com.wellevik.android.model.ads;

public class VideoRewards {

    private double award;

    public double getAward() {
        return award;
    }
}

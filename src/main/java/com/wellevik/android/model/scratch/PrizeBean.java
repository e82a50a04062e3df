/*
 * Pair of a reward type code and a reward amount. Unlike the other scratch records it has setters,
 * so code can change it after it is built. It is Serializable for Bundle transport.
 */
package com.wellevik.android.model.scratch;

import java.io.Serializable;

public class PrizeBean implements Serializable {

    private int rewardType;
    private double rewardAmount;

    public int getRewardType() {
        return rewardType;
    }

    public void setRewardType(int rewardType) {
        this.rewardType = rewardType;
    }

    public double getRewardAmount() {
        return rewardAmount;
    }

    public void setRewardAmount(double rewardAmount) {
        this.rewardAmount = rewardAmount;
    }
}

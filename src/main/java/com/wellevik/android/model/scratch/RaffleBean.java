/*
 * Read-only raffle record holding an id, a type, a reward amount and an end time stored as a long.
 * It has no setters and is Serializable.
 */
package com.wellevik.android.model.scratch;

import java.io.Serializable;

public class RaffleBean implements Serializable {

    private int id;
    private int type;
    private double rewardAmount;
    private long endTime;

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public double getRewardAmount() {
        return rewardAmount;
    }

    public long getEndTime() {
        return endTime;
    }
}

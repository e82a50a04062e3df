/*
 * Holds the same four counter and timestamp fields also found in DrawBean and LuckyList, without
 * the account, fee, list or draw flag, as plain accessor pairs.
 */
package com.wellevik.android.model.luckyturntable;

public class LuckyStatus {

    /**
     * Nothing ties playCount to maxPlayCount here: either can be set to any int, and both start at
     * 0.
     */
    private int playCount;
    private int maxPlayCount;
    private int isEnableDrawByAccount;
    private long updateTime;

    public int getPlayCount() {
        return playCount;
    }

    public void setPlayCount(int playCount) {
        this.playCount = playCount;
    }

    public int getMaxPlayCount() {
        return maxPlayCount;
    }

    public void setMaxPlayCount(int maxPlayCount) {
        this.maxPlayCount = maxPlayCount;
    }

    public int getIsEnableDrawByAccount() {
        return isEnableDrawByAccount;
    }

    public void setIsEnableDrawByAccount(int isEnableDrawByAccount) {
        this.isEnableDrawByAccount = isEnableDrawByAccount;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }
}

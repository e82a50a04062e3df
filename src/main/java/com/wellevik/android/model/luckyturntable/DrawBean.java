/*
 * Holds the state of a single draw as plain fields, each with a getter and setter, plus a prize id
 * and the account's details. Nothing is computed or validated, and each accessor reads or writes
 * its field directly.
 */
package com.wellevik.android.model.luckyturntable;

import com.wellevik.android.model.account.UserDetail;

public class DrawBean {

    private int playCount;
    private int maxPlayCount;
    /**
     * Stored as an int, unlike isEnableDraw below, and no mapping between the two is made here.
     */
    private int isEnableDrawByAccount;
    private long updateTime;
    private boolean isEnableDraw;
    private int prizeId;
    private UserDetail account;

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

    /**
     * This pair and isEnableDraw/setEnableDraw further down read and write the same field, so a
     * value set through either setter is seen by both getters.
     */
    public boolean isIsEnableDraw() {
        return isEnableDraw;
    }

    public void setIsEnableDraw(boolean isEnableDraw) {
        this.isEnableDraw = isEnableDraw;
    }

    public int getPrizeId() {
        return prizeId;
    }

    public void setPrizeId(int prizeId) {
        this.prizeId = prizeId;
    }

    public boolean isEnableDraw() {
        return isEnableDraw;
    }

    public void setEnableDraw(boolean enableDraw) {
        isEnableDraw = enableDraw;
    }

    public UserDetail getAccount() {
        return account;
    }

    public void setAccount(UserDetail account) {
        this.account = account;
    }

}

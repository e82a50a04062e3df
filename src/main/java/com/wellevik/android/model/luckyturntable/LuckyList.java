/*
 * Carries counters, a fee, an update time and account details together with a list of
 * LuckyListBean entries. Each is a plain field behind a getter and setter, with no checks.
 */
package com.wellevik.android.model.luckyturntable;

import com.wellevik.android.model.account.UserDetail;

import java.util.List;

public class LuckyList {

    private int playCount;
    private int maxPlayCount;
    private int isEnableDrawByAccount;
    /**
     * Held as a double, so fee values are subject to binary floating-point rounding, and comparing
     * or summing them should allow for that.
     */
    private double drawFee;
    private long updateTime;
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

    public double getDrawFee() {
        return drawFee;
    }

    public void setDrawFee(double drawFee) {
        this.drawFee = drawFee;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    private List<LuckyListBean> list;

    public List<LuckyListBean> getList() {
        return list;
    }

    /**
     * Stores the caller's list reference as is, and getList returns that same reference, so
     * changes made to it show through this object. It stays null until set.
     */
    public void setList(List<LuckyListBean> list) {
        this.list = list;
    }

    public UserDetail getAccount() {
        return account;
    }

    public void setAccount(UserDetail account) {
        this.account = account;
    }
}

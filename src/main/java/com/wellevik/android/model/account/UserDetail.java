/*
 * Serializable set of per-user figures: a userId plus three doubles. balance and dollarBalance
 * have setters, while userId and withdrawQuota are read-only.
 */
package com.wellevik.android.model.account;

import java.io.Serializable;

public class UserDetail implements Serializable {

    private String userId;
    /**
     * Amounts are held as double, so arithmetic on them can carry binary rounding error.
     */
    private double balance;
    private double dollarBalance;
    private double withdrawQuota;

    public String getUserId() {
        return userId;
    }

    public double getBalance() {
        return balance;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public double getDollarBalance() {
        return dollarBalance;
    }

    public void setDollarBalance(double dollarBalance) {
        this.dollarBalance = dollarBalance;
    }

    public double getWithdrawQuota() {
        return withdrawQuota;
    }
}

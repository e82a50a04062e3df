/*
 * Read-only model of a withdrawal list. Each entry carries an avatar, an amount and two long time
 * values, ctime and paymentCtime, exposed only through getters.
 */
package com.wellevik.android.model.withdraw;

import java.util.List;

public class WithdrawListBean {

    private List<WithdrawBean> withdraw;

    public List<WithdrawBean> getWithdraw() {
        return withdraw;
    }

    public static class WithdrawBean {

        private String headPic;
        private double amount;
        private long ctime;
        private long paymentCtime;

        public String getHeadPic() {
            return headPic;
        }

        public double getAmount() {
            return amount;
        }

        public long getCtime() {
            return ctime;
        }

        public long getPaymentCtime() {
            return paymentCtime;
        }
    }
}

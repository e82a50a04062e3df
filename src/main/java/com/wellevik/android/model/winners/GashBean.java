/*
 * List of withdrawal entries. Each entry has a user name, a head picture reference, an amount and
 * a ctime.
 */
package com.wellevik.android.model.winners;

import java.util.List;

public class GashBean {

    private List<WithdrawBean> withdraw;

    public List<WithdrawBean> getWithdraw() {
        return withdraw;
    }

    public static class WithdrawBean {

        private String userName;
        private String headPic;
        private double amount;
        /**
         * ctime is a boxed Long, so getCtime can return null; unboxing it without a check throws
         * NullPointerException.
         */
        private Long ctime;

        public String getUserName() {
            return userName;
        }

        public String getHeadPic() {
            return headPic;
        }

        public double getAmount() {
            return amount;
        }

        public Long getCtime() {
            return ctime;
        }
    }
}

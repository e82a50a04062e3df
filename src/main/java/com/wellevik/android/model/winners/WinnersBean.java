/*
 * List of exchange records. Each record has a user name, a head picture, a reward amount, a
 * description and a ctime.
 */
package com.wellevik.android.model.winners;

import java.util.List;

public class WinnersBean {

    private List<ExchangeBean> exchange;

    public List<ExchangeBean> getExchange() {
        return exchange;
    }

    public static class ExchangeBean {

        private String userName;
        private String headPic;
        private double rewardAmount;
        private String description;
        /**
         * ctime is a boxed Long and may be null; unboxing it without a check throws
         * NullPointerException.
         */
        private Long ctime;

        public String getUserName() {
            return userName;
        }

        public String getHeadPic() {
            return headPic;
        }

        public double getRewardAmount() {
            return rewardAmount;
        }

        public String getDescription() {
            return description;
        }

        /**
         * description is the only field with a setter, so code can rewrite the shown text after
         * the record is loaded.
         */
        public void setDescription(String description) {
            this.description = description;
        }

        public Long getCtime() {
            return ctime;
        }
    }
}

/*
 * Wraps a winner list of WinnerBean entries. Each entry holds userId, userName, headPic,
 * rewardAmount, winnerImage, thumbnail and a long ctime, all read-only.
 */
package com.wellevik.android.model.raffle;

import java.util.List;

public class WinnerRaffleBean {

    private List<WinnerBean> winner;

    public List<WinnerBean> getWinner() {
        return winner;
    }

    /**
     * Unlike the WinnerBean types nested in MyRaffleListBean and RaffleDetailMyBean, this one
     * carries rewardAmount, winnerImage, thumbnail and ctime.
     */
    public static class WinnerBean {

        private int userId;
        private String userName;
        private String headPic;
        private double rewardAmount;
        private String winnerImage;
        private String thumbnail;
        private long ctime;

        public int getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        public String getHeadPic() {
            return headPic;
        }

        public double getRewardAmount() {
            return rewardAmount;
        }

        public String getWinnerImage() {
            return winnerImage;
        }

        public String getThumbnail() {
            return thumbnail;
        }

        public long getCtime() {
            return ctime;
        }
    }
}

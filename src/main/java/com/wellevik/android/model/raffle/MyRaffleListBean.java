/*
 * Holds myTicket and raffleRecord, a list of RaffleRecordBean entries. Each record carries ids,
 * type, status, amounts, a long endTime, two people counts and a WinnerBean that may be null.
 * Every field in the three classes is read-only.
 */
package com.wellevik.android.model.raffle;

import java.util.List;

public class MyRaffleListBean {

    private int myTicket;
    private List<RaffleRecordBean> raffleRecord;

    public int getMyTicket() {
        return myTicket;
    }

    public List<RaffleRecordBean> getRaffleRecord() {
        return raffleRecord;
    }

    public static class RaffleRecordBean {

        private int id;
        private int raffleId;
        private int type;
        private int status;
        private double rewardAmount;
        /**
         * totalTicket and costTicket are doubles here, while RaffleDetailMyBean.RaffleBean keeps
         * totalTicket as an int. Code that handles both types must convert between them.
         */
        private double totalTicket;
        private long endTime;
        private int peopleCount;
        private int joinPeople;
        private double costTicket;
        /**
         * getWinner returns this field as it stands, so callers must handle null.
         */
        private WinnerBean winner;

        public int getId() {
            return id;
        }

        public int getRaffleId() {
            return raffleId;
        }

        public int getType() {
            return type;
        }

        public int getStatus() {
            return status;
        }

        public double getRewardAmount() {
            return rewardAmount;
        }

        public double getTotalTicket() {
            return totalTicket;
        }

        public long getEndTime() {
            return endTime;
        }

        public int getPeopleCount() {
            return peopleCount;
        }

        public int getJoinPeople() {
            return joinPeople;
        }

        public double getCostTicket() {
            return costTicket;
        }

        public WinnerBean getWinner() {
            return winner;
        }
    }

    /**
     * Carries only userId, userName and headPic. RaffleDetailMyBean.WinnerBean adds city, and the
     * two types cannot be used in place of each other.
     */
    public static class WinnerBean {

        private int userId;
        private String userName;
        private String headPic;

        public int getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        public String getHeadPic() {
            return headPic;
        }
    }
}

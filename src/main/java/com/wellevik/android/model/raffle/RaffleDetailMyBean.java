/*
 * Groups one RaffleBean, raffleVideoLimit and raffleVideoCount, ticketRate, ticketType, a userList
 * of UserListBean entries holding only headPic, and a WinnerBean. Every field, nested ones
 * included, has a getter and no setter. The fields therefore keep their defaults (null, 0 or 0.0)
 * until assigned by some means other than these methods.
 */
package com.wellevik.android.model.raffle;

import java.util.List;

public class RaffleDetailMyBean {

    private RaffleBean raffle;
    /**
     * The limit and the count are separate ints, and no method here compares them.
     */
    private int raffleVideoLimit;
    private int raffleVideoCount;
    private double ticketRate;
    private int ticketType;
    private List<UserListBean> userList;
    /**
     * May be null; getWinner returns the field unchanged.
     */
    private WinnerBean winner;

    public RaffleBean getRaffle() {
        return raffle;
    }

    public int getRaffleVideoLimit() {
        return raffleVideoLimit;
    }

    public int getRaffleVideoCount() {
        return raffleVideoCount;
    }

    public double getTicketRate() {
        return ticketRate;
    }

    public int getTicketType() {
        return ticketType;
    }

    public List<UserListBean> getUserList() {
        return userList;
    }

    public WinnerBean getWinner() {
        return winner;
    }

    public static class RaffleBean {

        private int currentStage;
        /**
         * An int here but a double in MyRaffleListBean.RaffleRecordBean, so shared display code
         * must convert between the two.
         */
        private int totalTicket;
        private long endTime;
        private int status;
        private int type;
        private int peopleCount;
        private int joinPeople;
        private double rewardAmount;

        public int getCurrentStage() {
            return currentStage;
        }

        public int getTotalTicket() {
            return totalTicket;
        }

        public long getEndTime() {
            return endTime;
        }

        public int getStatus() {
            return status;
        }

        public int getType() {
            return type;
        }

        public int getPeopleCount() {
            return peopleCount;
        }

        public int getJoinPeople() {
            return joinPeople;
        }

        public double getRewardAmount() {
            return rewardAmount;
        }
    }

    public static class UserListBean {

        private String headPic;

        public String getHeadPic() {
            return headPic;
        }
    }

    /**
     * Adds city to the userId, userName and headPic fields found in MyRaffleListBean.WinnerBean.
     */
    public static class WinnerBean {

        private int userId;
        private String userName;
        private String headPic;
        private String city;

        public int getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        public String getHeadPic() {
            return headPic;
        }

        public String getCity() {
            return city;
        }
    }
}

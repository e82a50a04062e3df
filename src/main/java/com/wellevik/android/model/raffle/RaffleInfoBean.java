/*
 * Describes one raffle in detail through three parts: top-level limits and ticket settings, a
 * nested RaffleBean with the raffle's own fields, and a list of UserListBean entries. Every member
 * is a field with a direct getter and setter, and nothing is derived or validated, so keeping the
 * fields consistent is up to whoever fills them. Both nested classes are static, so they can be
 * created without an outer instance and are referenced as RaffleInfoBean.RaffleBean and
 * RaffleInfoBean.UserListBean.
 */
package com.wellevik.android.model.raffle;

import java.util.List;

public class RaffleInfoBean {

    /**
     * No check keeps raffleVideoCount within raffleVideoLimit, and both are plain ints that start
     * at 0.
     */
    private int raffleVideoLimit;
    private int raffleVideoCount;
    private int ticketType;
    /**
     * Held as a double, so a value such as 0.1 is stored only approximately in binary and should
     * be rounded or formatted before it is shown.
     */
    private double ticketRate;
    private RaffleBean raffle;
    /**
     * Null until setUserList is called, and the list reference is stored and returned without
     * copying.
     */
    private List<UserListBean> userList;

    public int getRaffleVideoLimit() {
        return raffleVideoLimit;
    }

    public void setRaffleVideoLimit(int raffleVideoLimit) {
        this.raffleVideoLimit = raffleVideoLimit;
    }

    public int getRaffleVideoCount() {
        return raffleVideoCount;
    }

    public void setRaffleVideoCount(int raffleVideoCount) {
        this.raffleVideoCount = raffleVideoCount;
    }

    public int getTicketType() {
        return ticketType;
    }

    public void setTicketType(int ticketType) {
        this.ticketType = ticketType;
    }

    public double getTicketRate() {
        return ticketRate;
    }

    public void setTicketRate(double ticketRate) {
        this.ticketRate = ticketRate;
    }

    public RaffleBean getRaffle() {
        return raffle;
    }

    public void setRaffle(RaffleBean raffle) {
        this.raffle = raffle;
    }

    public List<UserListBean> getUserList() {
        return userList;
    }

    public void setUserList(List<UserListBean> userList) {
        this.userList = userList;
    }

    /**
     * Distinct from RaffleListBean.RaffleBean in the same package. This one has no id, name, cycle
     * or threshold fields and keeps rewardType as an int rather than a double, so an object of one
     * type cannot be used where the other is expected.
     */
    public static class RaffleBean {

        private int totalTicket;
        private String winnerImage;
        private int currentStage;
        private String thumbnail;
        private int costTicket;
        private int peopleCount;
        private int rewardType;
        /**
         * Both times are longs with no ordering check, so nothing here ensures startTime comes
         * before endTime.
         */
        private long startTime;
        private long endTime;
        private double rewardAmount;
        private int type;
        private int joinPeople;
        /**
         * status, type and rewardType are bare ints with no listed values, and any int is
         * accepted.
         */
        private int status;

        public int getTotalTicket() {
            return totalTicket;
        }

        public void setTotalTicket(int totalTicket) {
            this.totalTicket = totalTicket;
        }

        public String getWinnerImage() {
            return winnerImage;
        }

        public void setWinnerImage(String winnerImage) {
            this.winnerImage = winnerImage;
        }

        public int getCurrentStage() {
            return currentStage;
        }

        public void setCurrentStage(int currentStage) {
            this.currentStage = currentStage;
        }

        public String getThumbnail() {
            return thumbnail;
        }

        public void setThumbnail(String thumbnail) {
            this.thumbnail = thumbnail;
        }

        public int getCostTicket() {
            return costTicket;
        }

        public void setCostTicket(int costTicket) {
            this.costTicket = costTicket;
        }

        public int getPeopleCount() {
            return peopleCount;
        }

        public void setPeopleCount(int peopleCount) {
            this.peopleCount = peopleCount;
        }

        public int getRewardType() {
            return rewardType;
        }

        public void setRewardType(int rewardType) {
            this.rewardType = rewardType;
        }

        public long getStartTime() {
            return startTime;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }

        public long getEndTime() {
            return endTime;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        public double getRewardAmount() {
            return rewardAmount;
        }

        public void setRewardAmount(double rewardAmount) {
            this.rewardAmount = rewardAmount;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getJoinPeople() {
            return joinPeople;
        }

        public void setJoinPeople(int joinPeople) {
            this.joinPeople = joinPeople;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }

    public static class UserListBean {

        private String userName;
        private int userId;
        private String headPic;
        /**
         * Typed as Object, so a caller must test its runtime type before casting, and it stays
         * null until setCity is called.
         */
        private Object city;

        public Object getCity() {
            return city;
        }

        public void setCity(Object city) {
            this.city = city;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public String getHeadPic() {
            return headPic;
        }

        public void setHeadPic(String headPic) {
            this.headPic = headPic;
        }
    }
}

/*
 * Holds a myTicket count alongside a list of raffles, each a nested RaffleBean with timing,
 * reward, cost, participation and threshold fields. All members are plain fields behind getters
 * and setters that store and return values directly, with no validation or derived values.
 */
package com.wellevik.android.model.raffle;

import java.util.List;

public class RaffleListBean {

    /**
     * An int that starts at 0, and nothing here compares it with any raffle's costTicket.
     */
    private int myTicket;
    /**
     * The list is stored and returned by reference and is null until setRaffle is called, so code
     * that iterates it should check for null.
     */
    private List<RaffleBean> raffle;

    public List<RaffleBean> getRaffle() {
        return raffle;
    }

    public void setRaffle(List<RaffleBean> raffle) {
        this.raffle = raffle;
    }

    public int getMyTicket() {
        return myTicket;
    }

    public void setMyTicket(int myTicket) {
        this.myTicket = myTicket;
    }

    /**
     * A separate type from RaffleInfoBean.RaffleBean despite the shared simple name. This one adds
     * id, name, cycle and the two threshold fields, and holds rewardType as a double.
     */
    public static class RaffleBean {

        private String winnerImage;
        private int peopleCount;
        private int costTicket;
        /**
         * Declared double while the other RaffleBean keeps rewardType as an int, so comparing the
         * two needs a conversion, for example 2.0 here against 2 there.
         */
        private double rewardType;
        private String name;
        /**
         * startTime and endTime are longs with no ordering check between them.
         */
        private long startTime;
        private long endTime;
        private double rewardAmount;
        private int type;
        private int currentStage;
        private int status;
        /**
         * amountThreshold is a double and peopleThreshold an int, and nothing here checks
         * joinPeople or peopleCount against them.
         */
        private double amountThreshold;
        private int cycle;
        private int peopleThreshold;
        /**
         * The only identifier on this nested class, and it is 0 when never set.
         */
        private int id;
        private String thumbnail;
        /**
         * totalTicket and joinPeople are unchecked ints, so no relation to costTicket or
         * peopleCount is enforced.
         */
        private int totalTicket;
        private int joinPeople;

        public int getTotalTicket() {
            return totalTicket;
        }

        public void setTotalTicket(int totalTicket) {
            this.totalTicket = totalTicket;
        }

        public int getJoinPeople() {
            return joinPeople;
        }

        public void setJoinPeople(int joinPeople) {
            this.joinPeople = joinPeople;
        }

        public double getAmountThreshold() {
            return amountThreshold;
        }

        public void setAmountThreshold(double amountThreshold) {
            this.amountThreshold = amountThreshold;
        }

        public String getWinnerImage() {
            return winnerImage;
        }

        public void setWinnerImage(String winnerImage) {
            this.winnerImage = winnerImage;
        }

        public int getPeopleCount() {
            return peopleCount;
        }

        public void setPeopleCount(int peopleCount) {
            this.peopleCount = peopleCount;
        }

        public int getCostTicket() {
            return costTicket;
        }

        public void setCostTicket(int costTicket) {
            this.costTicket = costTicket;
        }

        public double getRewardType() {
            return rewardType;
        }

        public void setRewardType(double rewardType) {
            this.rewardType = rewardType;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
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

        public int getCurrentStage() {
            return currentStage;
        }

        public void setCurrentStage(int currentStage) {
            this.currentStage = currentStage;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getCycle() {
            return cycle;
        }

        public void setCycle(int cycle) {
            this.cycle = cycle;
        }

        public int getPeopleThreshold() {
            return peopleThreshold;
        }

        public void setPeopleThreshold(int peopleThreshold) {
            this.peopleThreshold = peopleThreshold;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getThumbnail() {
            return thumbnail;
        }

        public void setThumbnail(String thumbnail) {
            this.thumbnail = thumbnail;
        }
    }
}

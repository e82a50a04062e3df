/*
 * Pairs a coefficient record with a level record, each a static nested class of plain fields
 * exposed through getters and setters that store and return values as given. Nothing here derives
 * one amount from another, so the level, dollar and token figures agree only if the caller sets
 * them that way. Both outer references start null, so callers reading levelInfo or coefficientInfo
 * before they are set get null.
 */
package com.wellevik.android.model.dailyreward;

public class LevelBean {

    /**
     * Refers to LevelBean.CoefficientBean, not BoosterBean.CoefficientBean, which has a different
     * set of fields.
     */
    private CoefficientBean coefficientInfo;
    private LevelInfoBean levelInfo;

    public CoefficientBean getCoefficientInfo() {
        return coefficientInfo;
    }

    public void setCoefficientInfo(CoefficientBean coefficientInfo) {
        this.coefficientInfo = coefficientInfo;
    }

    public LevelInfoBean getLevelInfo() {
        return levelInfo;
    }

    public void setLevelInfo(LevelInfoBean levelInfo) {
        this.levelInfo = levelInfo;
    }

    /**
     * Holds only two doubles, both 0 until set; no check ties currentTimes to maxTime.
     */
    public static class CoefficientBean {

        private double currentTimes;
        private double maxTime;

        public double getCurrentTimes() {
            return currentTimes;
        }

        public void setCurrentTimes(double currentTimes) {
            this.currentTimes = currentTimes;
        }

        public double getMaxTime() {
            return maxTime;
        }

        public void setMaxTime(double maxTime) {
            this.maxTime = maxTime;
        }
    }

    /**
     * Seven doubles and one int; none is bounded, so negative or out-of-order values, such as a
     * nextLevelDollar below currentLevelDollar, are stored as given.
     */
    public static class LevelInfoBean {

        private double currentLevelDollar;
        private double currentLevelToken;
        private int level;
        private double maxDollar;
        private double nextLevelDollar;
        private double nextLevelToken;
        private double token;
        private double totalDollar;

        public double getNextLevelDollar() {
            return nextLevelDollar;
        }

        public void setNextLevelDollar(double nextLevelDollar) {
            this.nextLevelDollar = nextLevelDollar;
        }

        /**
         * Level is the only integer field in this class; the dollar and token amounts are doubles
         * and can carry fractional values.
         */
        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public double getCurrentLevelToken() {
            return currentLevelToken;
        }

        public void setCurrentLevelToken(double currentLevelToken) {
            this.currentLevelToken = currentLevelToken;
        }

        public double getTotalDollar() {
            return totalDollar;
        }

        public void setTotalDollar(double totalDollar) {
            this.totalDollar = totalDollar;
        }

        public double getNextLevelToken() {
            return nextLevelToken;
        }

        public void setNextLevelToken(double nextLevelToken) {
            this.nextLevelToken = nextLevelToken;
        }

        public double getMaxDollar() {
            return maxDollar;
        }

        public void setMaxDollar(double maxDollar) {
            this.maxDollar = maxDollar;
        }

        public double getCurrentLevelDollar() {
            return currentLevelDollar;
        }

        public void setCurrentLevelDollar(double currentLevelDollar) {
            this.currentLevelDollar = currentLevelDollar;
        }

        public double getToken() {
            return token;
        }

        public void setToken(double token) {
            this.token = token;
        }
    }
}

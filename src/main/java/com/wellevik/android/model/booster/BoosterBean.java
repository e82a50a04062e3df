/*
 * Groups one timing pair with a list of per-entry coefficient records. The outer object holds one
 * TimeInfoBean and a list of CoefficientBean. Every member is a plain field behind a getter and
 * setter that store and return values unchanged. No method computes, copies or checks anything, so
 * any relation between current and maximum values depends on whoever fills the object.
 */
package com.wellevik.android.model.booster;

import java.util.List;

public class BoosterBean {

    private TimeInfoBean timeInfo;
    /**
     * Stays null until setCoefficient is called; the getter returns the stored list itself, so
     * changes made through it are seen by this object.
     */
    private List<CoefficientBean> coefficient;

    public TimeInfoBean getTimeInfo() {
        return timeInfo;
    }

    public void setTimeInfo(TimeInfoBean timeInfo) {
        this.timeInfo = timeInfo;
    }

    public List<CoefficientBean> getCoefficient() {
        return coefficient;
    }

    public void setCoefficient(List<CoefficientBean> coefficient) {
        this.coefficient = coefficient;
    }

    /**
     * Static nested class, so it can be created without an outer BoosterBean instance; no check
     * keeps currentTime within maxTime.
     */
    public static class TimeInfoBean {

        private double currentTime;
        private double maxTime;

        public double getCurrentTime() {
            return currentTime;
        }

        public void setCurrentTime(double currentTime) {
            this.currentTime = currentTime;
        }

        public double getMaxTime() {
            return maxTime;
        }

        public void setMaxTime(double maxTime) {
            this.maxTime = maxTime;
        }
    }

    /**
     * Mixes double, int, boolean and String fields; the numeric ones default to 0, show to false
     * and url to null until set, and none is range-checked.
     */
    public static class CoefficientBean {

        private double currentTimes;
        private int finish;
        private double limit;
        private int max;
        private boolean show;
        private double threhold;
        private double times;
        private int type;
        private String url;

        public boolean isShow() {
            return show;
        }

        public void setShow(boolean show) {
            this.show = show;
        }

        public double getCurrentTimes() {
            return currentTimes;
        }

        public void setCurrentTimes(double currentTimes) {
            this.currentTimes = currentTimes;
        }

        public int getFinish() {
            return finish;
        }

        public void setFinish(int finish) {
            this.finish = finish;
        }

        public double getLimit() {
            return limit;
        }

        public void setLimit(double limit) {
            this.limit = limit;
        }

        public int getMax() {
            return max;
        }

        public void setMax(int max) {
            this.max = max;
        }

        public double getThrehold() {
            return threhold;
        }

        public void setThrehold(double threhold) {
            this.threhold = threhold;
        }

        public double getTimes() {
            return times;
        }

        public void setTimes(double times) {
            this.times = times;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}

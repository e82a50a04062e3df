/*
 * Holds one OfferWallBean, which carries id, title, icon, link, packageName, detail, rewardType,
 * rewardAmount and a stepInfo list of StepInfoBean entries. Each step holds type, title, value,
 * status, finish and max. All fields across the three classes are read-only.
 */
package com.wellevik.android.model.scratch;

import java.util.List;

public class GuidanceBean {

    private OfferWallBean offerWall;

    public OfferWallBean getOfferWall() {
        return offerWall;
    }

    public static class OfferWallBean {

        private int id;
        private String title;
        private String icon;
        private String link;
        private String packageName;
        private String detail;
        private int rewardType;
        private double rewardAmount;
        /**
         * Null if never assigned, so callers must check it before iterating the steps.
         */
        private List<StepInfoBean> stepInfo;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getIcon() {
            return icon;
        }

        public String getLink() {
            return link;
        }

        public String getPackageName() {
            return packageName;
        }

        public String getDetail() {
            return detail;
        }

        public int getRewardType() {
            return rewardType;
        }

        public double getRewardAmount() {
            return rewardAmount;
        }

        public List<StepInfoBean> getStepInfo() {
            return stepInfo;
        }
    }

    /**
     * Declared directly inside GuidanceBean rather than inside OfferWallBean, so it is referenced
     * as GuidanceBean.StepInfoBean.
     */
    public static class StepInfoBean {

        private int type;
        private String title;
        private double value;
        private int status;
        /**
         * finish and max are separate ints. A ratio such as finish 2 of max 5 must be computed by
         * the caller, who must also guard against max 0.
         */
        private int finish;
        private int max;

        public int getType() {
            return type;
        }

        public String getTitle() {
            return title;
        }

        public double getValue() {
            return value;
        }

        public int getStatus() {
            return status;
        }

        public int getFinish() {
            return finish;
        }

        public int getMax() {
            return max;
        }
    }
}

/*
 * Holds the runleInfo string and a list of RulesBean entries, each carrying tokenQuantity and
 * currencyQuantity doubles.
 */
package com.wellevik.android.model.dailyreward;

import java.util.List;

public class RuleBean {

    private String runleInfo;
    /**
     * No method here sets this field; it holds null until assigned some other way.
     */
    private List<RulesBean> rules;

    public String getRunleInfo() {
        return runleInfo;
    }

    public List<RulesBean> getRules() {
        return rules;
    }

    public static class RulesBean {

        private double tokenQuantity;
        private double currencyQuantity;

        public double getTokenQuantity() {
            return tokenQuantity;
        }

        public double getCurrencyQuantity() {
            return currencyQuantity;
        }
    }
}

/*
 * Wraps a list of GradesBean rows, each pairing an int level with currencyQuantity and
 * tokenQuantity doubles. Every field has only a getter.
 */
package com.wellevik.android.model.dailyreward;

import java.util.List;

public class GradeClassBean {

    /**
     * Null rather than empty when never assigned.
     */
    private List<GradesBean> grades;

    public List<GradesBean> getGrades() {
        return grades;
    }

    public static class GradesBean {

        private int level;
        private double currencyQuantity;
        private double tokenQuantity;

        public int getLevel() {
            return level;
        }

        public double getCurrencyQuantity() {
            return currencyQuantity;
        }

        public double getTokenQuantity() {
            return tokenQuantity;
        }
    }
}

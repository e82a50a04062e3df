/*
 * Bundles a card, its prize, a coefficient and three int flags for one scratch card, and is
 * Serializable so the whole bundle can be written out as a single object.
 */
package com.wellevik.android.model.scratch;

import java.io.Serializable;

/**
 * Without an explicit serialVersionUID, Java derives one from the class shape, so adding or
 * removing fields makes earlier serialized forms unreadable; writing also fails unless card and
 * prize are null or themselves serializable.
 */
public class CardDetail implements Serializable {

    private CardBean card;
    private PrizeBean prize;
    private double coefficient;

    /**
     * These flags are ints that default to 0, and no allowed values are enforced here.
     */
    private int isReward;
    private int isEnableAd;
    private int isDoubleReward;

    public int getIsDoubleReward() {
        return isDoubleReward;
    }

    public void setIsDoubleReward(int isDoubleReward) {
        this.isDoubleReward = isDoubleReward;
    }

    public int getIsReward() {
        return isReward;
    }

    public void setIsReward(int isReward) {
        this.isReward = isReward;
    }

    public int getIsEnableAd() {
        return isEnableAd;
    }

    public void setIsEnableAd(int isEnableAd) {
        this.isEnableAd = isEnableAd;
    }

    public double getCoefficient() {
        return coefficient;
    }

    public void setCoefficient(double coefficient) {
        this.coefficient = coefficient;
    }

    public PrizeBean getPrize() {
        return prize;
    }

    public void setPrize(PrizeBean prize) {
        this.prize = prize;
    }

    public CardBean getCard() {
        return card;
    }

    public void setCard(CardBean card) {
        this.card = card;
    }
}

/*
 * Holds headPic, userName, an int type, and currency and token quantities as doubles. Every field
 * is read-only.
 */
package com.wellevik.android.model.news;

public class CarouselBean {

    private String headPic;
    private String userName;
    private int type;
    private double currencyQuantity;
    private double tokenQuantity;

    public String getHeadPic() {
        return headPic;
    }

    public String getUserName() {
        return userName;
    }

    public int getType() {
        return type;
    }

    public double getCurrencyQuantity() {
        return currencyQuantity;
    }

    public double getTokenQuantity() {
        return tokenQuantity;
    }
}

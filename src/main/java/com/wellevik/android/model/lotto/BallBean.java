/*
 * Holds an int type, a String value and a selected flag. All three are set by the constructor, and
 * with no setters they never change afterwards.
 */
package com.wellevik.android.model.lotto;

public class BallBean {

    private int type;
    private String value;
    private boolean selected;

    public BallBean(int type, String value, boolean selected) {
        this.type = type;
        this.value = value;
        this.selected = selected;
    }

    public int getType() {
        return type;
    }

    public String getValue() {
        return value;
    }

    public boolean isSelected() {
        return selected;
    }
}

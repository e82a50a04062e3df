/*
 * Holds id, type, reward, status and position for one entry. position is the only field with a
 * setter, so it alone can change after the object is filled.
 */
package com.wellevik.android.model.luckyturntable;

public class LuckyListBean {

    private int id;
    private int type;
    private double reward;
    private int status;
    private int position;

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public double getReward() {
        return reward;
    }

    public int getStatus() {
        return status;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}

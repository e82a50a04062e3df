/*
 * Holds a userName with an int inviteCount and a double inviteAward, each read through a getter.
 */
package com.wellevik.android.model.invitation;

public class WheelBean {

    private String userName;
    private int inviteCount;
    private double inviteAward;

    public String getUserName() {
        return userName;
    }

    public int getInviteCount() {
        return inviteCount;
    }

    public double getInviteAward() {
        return inviteAward;
    }
}

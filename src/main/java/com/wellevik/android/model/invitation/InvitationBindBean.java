/*
 * Holds a bound flag and an invite code that are set independently, so nothing forces inviteCode
 * to be non-null when the flag is true.
 */
package com.wellevik.android.model.invitation;

public class InvitationBindBean {

    private boolean isBindInviteCode;
    private String inviteCode;

    public boolean isIsBindInviteCode() {
        return isBindInviteCode;
    }

    public void setIsBindInviteCode(boolean isBindInviteCode) {
        this.isBindInviteCode = isBindInviteCode;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }
}

/*
 * Holds per-user counters and reward amounts. Whole counts (cards left, videos watched, raffle
 * tickets) are ints, reward amounts are doubles, and isPopup is kept as an int flag. It has
 * setters and getters only, and no field is validated, so negative counts or amounts pass through
 * unchanged.
 */
package com.wellevik.android.model.scratch;

public class PopData {

    /**
     * Every field defaults to 0 until set, so a value that was never set reads the same as a real
     * zero.
     */
    private int leftCardCount;
    private int isPopup;
    private int watchVideoCount;
    /**
     * Reward amounts are binary doubles, so sums can drift: 0.1 + 0.2 gives 0.30000000000000004.
     * Round before showing or comparing them.
     */
    private double leaderBoardReward;
    private double referralReward;
    private double inviteScratchReward;
    private double userInviteLevelAward;
    private double raffleInviteReward;
    private int raffleInviteTicket;

    public int getRaffleInviteTicket() {
        return raffleInviteTicket;
    }

    public void setRaffleInviteTicket(int raffleInviteTicket) {
        this.raffleInviteTicket = raffleInviteTicket;
    }

    public double getRaffleInviteReward() {
        return raffleInviteReward;
    }

    public void setRaffleInviteReward(double raffleInviteReward) {
        this.raffleInviteReward = raffleInviteReward;
    }

    public double getUserInviteLevelAward() {
        return userInviteLevelAward;
    }

    public void setUserInviteLevelAward(double userInviteLevelAward) {
        this.userInviteLevelAward = userInviteLevelAward;
    }

    public double getInviteScratchReward() {
        return inviteScratchReward;
    }

    public void setInviteScratchReward(double inviteScratchReward) {
        this.inviteScratchReward = inviteScratchReward;
    }

    public double getReferralReward() {
        return referralReward;
    }

    public void setReferralReward(double referralReward) {
        this.referralReward = referralReward;
    }

    public double getLeaderBoardReward() {
        return leaderBoardReward;
    }

    public void setLeaderBoardReward(double leaderBoardReward) {
        this.leaderBoardReward = leaderBoardReward;
    }

    public int getLeftCardCount() {
        return leftCardCount;
    }

    public void setLeftCardCount(int leftCardCount) {
        this.leftCardCount = leftCardCount;
    }

    public int getIsPopup() {
        return isPopup;
    }

    public void setIsPopup(int isPopup) {
        this.isPopup = isPopup;
    }

    public int getWatchVideoCount() {
        return watchVideoCount;
    }

    public void setWatchVideoCount(int watchVideoCount) {
        this.watchVideoCount = watchVideoCount;
    }
}

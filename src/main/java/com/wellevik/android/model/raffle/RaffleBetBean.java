/*
 * Carries only a raffle record id, which is 0 until setRaffleRecordId is called.
 */
package com.wellevik.android.model.raffle;

public class RaffleBetBean {

    private int raffleRecordId;

    public int getRaffleRecordId() {
        return raffleRecordId;
    }

    public void setRaffleRecordId(int raffleRecordId) {
        this.raffleRecordId = raffleRecordId;
    }
}

/*
 * Holds a scratch time count and an int ad flag, both 0 until set, with plain getters and setters
 * and no checks.
 */
package com.wellevik.android.model.scratch;

public class ScratchBean {

    private int scratchTime;
    private int isEnableAd;

    public int getScratchTime() {
        return scratchTime;
    }

    public void setScratchTime(int scratchTime) {
        this.scratchTime = scratchTime;
    }

    public int getIsEnableAd() {
        return isEnableAd;
    }

    public void setIsEnableAd(int isEnableAd) {
        this.isEnableAd = isEnableAd;
    }
}

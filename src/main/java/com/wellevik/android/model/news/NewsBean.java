/*
 * One notice entry made of logo, ctime, title and content plus the jump settings isJump, jumpType
 * and jumpLink, all read-only.
 */
package com.wellevik.android.model.news;

public class NewsBean {

    private String logo;
    private String ctime;
    private String title;
    private String content;
    /**
     * Stored as an int rather than a boolean; getIsJump returns the raw number unchanged.
     */
    private int isJump;
    private int jumpType;
    private String jumpLink;

    public String getLogo() {
        return logo;
    }

    public String getCtime() {
        return ctime;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public int getIsJump() {
        return isJump;
    }

    public int getJumpType() {
        return jumpType;
    }

    public String getJumpLink() {
        return jumpLink;
    }
}

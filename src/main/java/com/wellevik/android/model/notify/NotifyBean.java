/*
 * Has the same title, content and jump fields as NewsBean, without logo and ctime. All fields are
 * read through getters only.
 */
package com.wellevik.android.model.notify;

public class NotifyBean {

    private String title;
    private String content;
    private int isJump;
    private int jumpType;
    private String jumpLink;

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

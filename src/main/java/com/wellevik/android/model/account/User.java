/*
 * Serializable account record holding userId, userName, headPic and email. Name, headPic and email
 * have setters, while the id can only be read.
 */
package com.wellevik.android.model.account;

import java.io.Serializable;

public class User implements Serializable {

    /**
     * Starts as an empty string, so getUserId returns "" rather than null when no id was ever
     * assigned.
     */
    private String userId = "";
    private String userName;
    private String headPic;
    private String email;

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getHeadPic() {
        return headPic;
    }

    public void setHeadPic(String headPic) {
        this.headPic = headPic;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}

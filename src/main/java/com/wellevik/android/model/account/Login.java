/*
 * Pairs a token string with a User. Both fields have getters only.
 */
package com.wellevik.android.model.account;

public class Login {

    private String token;
    private User user;

    public String getToken() {
        return token;
    }

    public User getUser() {
        return user;
    }
}

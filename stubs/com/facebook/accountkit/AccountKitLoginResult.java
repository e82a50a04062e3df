// Stand-in for Facebook Account Kit's login result (a sign-in service, not the real one): the phone number the user typed and a token made for it.
package com.facebook.accountkit;

import java.io.Serializable;

public class AccountKitLoginResult implements Serializable {
    public static final String RESULT_KEY = "account_kit_log_in_result";

    private final String phoneNumber;
    private final String accessToken;

    public AccountKitLoginResult(String phoneNumber, String accessToken) {
        this.phoneNumber = phoneNumber;
        this.accessToken = accessToken;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getAccessToken() {
        return accessToken;
    }
}

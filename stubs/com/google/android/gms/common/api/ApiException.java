// Stand-in for Google Sign-In (play-services-auth), not the real service: the result intent gives the account, or a cancel / error when a test asks for one.
package com.google.android.gms.common.api;

public class ApiException extends Exception {

    public ApiException(String message) {
        super(message);
    }
}

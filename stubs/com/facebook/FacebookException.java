// Stand-in for Facebook Login (com.facebook), not the real service: a login ends at once, by default in success with an identity built from its arguments.
package com.facebook;

public class FacebookException extends RuntimeException {

    public FacebookException(String message) {
        super(message);
    }
}

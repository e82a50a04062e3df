// Stand-in for Google Sign-In (play-services-auth), not the real service: the result intent gives the account, or a cancel / error when a test asks for one.
package com.google.android.gms.auth.api.signin;

public class GoogleSignInClient {
}

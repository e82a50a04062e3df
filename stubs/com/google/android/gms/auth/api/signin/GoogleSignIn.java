// Stand-in for Google Sign-In (play-services-auth), not the real service: the result intent gives the account, or a cancel / error when a test asks for one.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class GoogleSignIn {
    public static final int SUCCESS = 0;
    public static final int CANCEL = 1;
    public static final int ERROR = 2;

    // how the next sign-in ends; only tests change it
    public static int testOutcome = SUCCESS;

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient();
    }

    /**
     * 账号取自结果Intent：extra "id"、"displayName"，头像为Intent的data
     */
    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        if (testOutcome == CANCEL) {
            return Tasks.forException(new ApiException("sign-in cancelled"));
        }
        if (testOutcome == ERROR || data == null) {
            return Tasks.forException(new ApiException("sign-in failed"));
        }
        return Tasks.forResult(new GoogleSignInAccount(data.getStringExtra("id"), data.getStringExtra("displayName"), data.getData()));
    }
}

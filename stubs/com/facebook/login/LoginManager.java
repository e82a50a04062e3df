// Stand-in for Facebook Login (com.facebook), not the real service: a login ends at once, by default in success with an identity built from its arguments.
package com.facebook.login;

import android.app.Activity;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.Profile;

import java.util.Collection;

public class LoginManager {
    public static final int SUCCESS = 0;
    public static final int CANCEL = 1;
    public static final int ERROR = 2;

    // how the next login ends; only tests change it
    public static int testOutcome = SUCCESS;

    private static LoginManager instance;

    private FacebookCallback<LoginResult> callback;

    public static LoginManager getInstance() {
        if (instance == null) {
            instance = new LoginManager();
        }
        return instance;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }

    public void logOut() {
        Profile.setCurrentProfile(null);
    }

    /**
     * 登录：用户id由应用包名和权限生成，成功后更新当前Profile
     */
    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        switch (testOutcome) {
            case CANCEL:
                callback.onCancel();
                break;
            case ERROR:
                callback.onError(new FacebookException("login failed"));
                break;
            default:
                String userId = String.valueOf((activity.getPackageName() + permissions).hashCode() & 0x7fffffff);
                callback.onSuccess(new LoginResult(new AccessToken(userId)));
                Profile.setCurrentProfile(new Profile(userId, "Facebook " + userId));
                break;
        }
    }
}

/*
 * Signs the user in through Facebook or Google and exchanges the resulting profile for an app
 * token through the socialMediaLogin endpoint. One shared instance is rebound to whichever
 * activity calls getInstance and registers itself there to receive activity results. login starts
 * a ProfileTracker and a fresh Facebook login, and a non-null new profile then triggers
 * loginWithFacebook; Google accounts arrive through onResult. Both paths end in onLoginSuccess,
 * which stores token and user, posts ToggleEvent(true) and notifies the listener, or in
 * onLoginError, which shows a message dialog, posts ToggleEvent(false) and reports failure.
 */
package com.wellevik.android.account;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.Profile;
import com.facebook.ProfileTracker;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.wellevik.android.MyApplication;
import com.wellevik.android.R;
import com.wellevik.android.api.UserApi;
import com.wellevik.android.dialog.MessageDialog;
import com.wellevik.android.events.ToggleEvent;
import com.wellevik.android.model.account.Login;
import com.garmerel.baselib.http.ParamsBuilder;
import com.garmerel.baselib.http.RxTransformers;
import com.garmerel.baselib.http.ServiceFactory;
import com.garmerel.baselib.ui.BaseActivity;
import com.garmerel.baselib.util.LogUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.Arrays;

public class SocialLogin implements BaseActivity.ActivityResultListener {

    private static SocialLogin instance;

    /**
     * Current host activity; replaced on every getInstance call.
     */
    private BaseActivity activity;
    private LoginListener listener;

    private GoogleSignInClient mGoogleSignInClient;
    private CallbackManager facebookCallbackManager;
    private ProfileTracker profileTracker;

    /**
     * Kept so retry can dismiss the dialog shown by onLoginError.
     */
    MessageDialog errorDialog;
    /**
     * Set by login; Facebook cancel or error and the server login result are reported through it.
     */
    public interface LoginListener {
        void onLoginSucceeded();
        void onLoginFailed();
    }

    public static SocialLogin getInstance(BaseActivity activity) {
        if (instance == null) {
            instance = new SocialLogin(activity);
        }
        // The instance outlives activities, so each call points it at the calling activity and
        // re-registers it for results, while the constructor's setup runs only once.
        instance.activity = activity;
        activity.setActivityResultListener(instance);
        return instance;
    }

    private SocialLogin(BaseActivity activity) {
        this.activity = activity;
        this.activity.setActivityResultListener(this);

        // Asks Google for the email in addition to the default sign-in data.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build();
        mGoogleSignInClient = GoogleSignIn.getClient(activity, gso);

        facebookCallbackManager = CallbackManager.Factory.create();
        // Registered once for the singleton's lifetime; it receives results only because onResult
        // forwards them to facebookCallbackManager.
        LoginManager.getInstance().registerCallback(facebookCallbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                // A successful Facebook login is only logged here; the server login starts when
                // the ProfileTracker sees the new profile.
                LogUtils.debug("facebook id = " + loginResult.getAccessToken().getUserId());
            }

            @Override
            public void onCancel() {
                // Cancel and error report failure to the listener stored by login.
                listener.onLoginFailed();

            }

            @Override
            public void onError(FacebookException error) {
                listener.onLoginFailed();

            }
        });
        profileTracker = new ProfileTracker() {
            @Override
            protected void onCurrentProfileChanged(Profile oldProfile, Profile currentProfile) {
                // Null profiles, such as after the logOut in login, are ignored; any non-null new
                // profile starts the server login.
                if (currentProfile != null) {
                    loginWithFacebook(currentProfile);
                }
            }
        };
    }

    public void login(LoginListener listener) {
        this.listener = listener;
        // Tracking starts before the login so that the profile change it causes is observed.
        profileTracker.startTracking();

        // Logging out first clears the existing Facebook profile, so the login that follows
        // produces a profile change even for the same account.
        LoginManager.getInstance().logOut();
        // Only the public_profile permission is requested.
        LoginManager.getInstance().logInWithReadPermissions(activity, Arrays.asList("public_profile"));
    }

    @SuppressLint("CheckResult")
    private void loginWithFacebook(Profile profile) {
        if (profile == null) {
            return;
        }
        // Asks for a 300 by 300 picture URI, which is sent to the server without its query string.
        Uri pictureUri = profile.getProfilePictureUri(300, 300);
        String headPic = pictureUri != null ? pictureUri.toString() : null;
        // 截取掉问号以后的部分
        if (!TextUtils.isEmpty(headPic) && headPic.contains("?")) {
            // Everything from the first '?' is removed, e.g. "p/pic.jpg?h=300" becomes
            // "p/pic.jpg". A null or query-free URI is left as it is.
            headPic = headPic.replace(headPic.substring(headPic.indexOf("?")), "");
        }
        LogUtils.debug("fb id = " + profile.getId());
        LogUtils.debug("fb name = " + profile.getName());
        LogUtils.debug("fb headPic = " + headPic);

        ParamsBuilder params = new ParamsBuilder();
        params.put("openId", profile.getId());
        // Facebook logins send source "1" and Google logins send "2"; both send platform "1" and a
        // null resume.
        params.put("source", "1");
        params.put("platform", "1");
        params.put("userName", profile.getName());
        params.put("headPic", headPic);
        params.put("resume", null);

        ServiceFactory.create(UserApi.class)
                .socialMediaLogin(params.build())
                .compose(RxTransformers.transformer())
                .subscribe(
                        login -> onLoginSuccess(login),
                        e -> onLoginError(e));

    }

    @SuppressLint("CheckResult")
    private void loginWithGoogle(GoogleSignInAccount account) {
        if (account == null) {
            return;
        }
        // Google's photo URL is sent unchanged, query included.
        Uri pictureUri = account.getPhotoUrl();
        String headPic = pictureUri != null ? pictureUri.toString() : null;
        LogUtils.debug("g id = " + account.getId());
        LogUtils.debug("g name = " + account.getDisplayName());
        LogUtils.debug("g headPic = " + headPic);

        ParamsBuilder params = new ParamsBuilder();
        params.put("openId", account.getId());
        params.put("source", "2");
        params.put("platform", "1");
        params.put("userName", account.getDisplayName());
        params.put("headPic", headPic);
        params.put("resume", null);

        ServiceFactory.create(UserApi.class)
                .socialMediaLogin(params.build())
                .compose(RxTransformers.transformer())
                .subscribe(
                        login -> onLoginSuccess(login),
                        e -> onLoginError(e));
    }

    private void onLoginSuccess(Login login) {
        // Stopping the tracker keeps later profile changes from sending another server login.
        profileTracker.stopTracking();
        // Token and user are stored before the event and the listener fire, so their handlers see
        // the logged-in state.
        MyApplication.setToken(login.getToken());
        MyApplication.setUser(login.getUser());
        if (activity != null) {
            activity.dismissLoading();
        }
        // ToggleEvent(true) announces the sign-in to EventBus subscribers.
        EventBus.getDefault().post(new ToggleEvent(true));

        if (listener != null) {
            listener.onLoginSucceeded();
        }
    }

    private void onLoginError(Throwable throwable) {
        throwable.printStackTrace();
        profileTracker.stopTracking();
        // The dialog is attached to the current top activity rather than the stored one, and its
        // button is handled by retry.
        errorDialog = new MessageDialog(MyApplication.getTopActivity(), 0,"", MyApplication.getAppContext().getString(R.string.Network_Content), MyApplication.getAppContext().getString(R.string.retry),this::retry);
          errorDialog.show();
        EventBus.getDefault().post(new ToggleEvent(false));

        if (listener != null) {
            listener.onLoginFailed();
        }
    }

    private void retry(View v){
        // Dismisses only the last dialog created by onLoginError.
        if(errorDialog!=null){
            errorDialog.dismiss();
        }
    }

    @Override
    public void onResult(int requestCode, int resultCode, Intent data) {
        // Results with request code 1001 are treated as Google sign-in results.
        if (requestCode == 1001) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            try {
                // getResult throws ApiException when sign-in failed; that case is only printed and
                // the listener is not called.
                GoogleSignInAccount account = task.getResult(ApiException.class);
                loginWithGoogle(account);
            } catch (ApiException e) {
                e.printStackTrace();
            }
        }
        // Every result, 1001 included, is then passed to the Facebook callback manager, which
        // drives the FacebookCallback registered in the constructor.
        facebookCallbackManager.onActivityResult(requestCode, resultCode, data);
    }
}

/*
 * Static helpers around user data. One fetches the logged-in user's detail and hands it to a
 * caller's consumer; the other broadcasts balance changes on the default EventBus.
 */
package com.wellevik.android.account;

import android.annotation.SuppressLint;

import com.wellevik.android.MyApplication;
import com.wellevik.android.events.BalanceEvent;
import com.wellevik.android.model.account.UserDetail;
import com.garmerel.baselib.http.ParamsBuilder;
import com.garmerel.baselib.http.RxTransformers;
import com.garmerel.baselib.http.ServiceFactory;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.functions.Consumer;

public class UserApi {

    @SuppressLint("CheckResult")
    public static void fetchUserDetail(Consumer<UserDetail> consumer) {
        // When logged out this returns at once and the consumer is never called.
        if (!MyApplication.isLoggedIn()) {
            return;
        }

        ParamsBuilder params = new ParamsBuilder();
        params.put("userId", MyApplication.getUserInfo().getUserId());
        // Fully qualified because this class shares the simple name UserApi with the service
        // interface. Errors are only printed, so the consumer sees only successes.
        ServiceFactory.create(com.wellevik.android.api.UserApi.class)
                .getUserDetail(params.build())
                .compose(RxTransformers.transformer())
                .subscribe(consumer, Throwable::printStackTrace);
    }

    public static void postBalanceChange(double dollar, double token) {
        EventBus.getDefault().post(new BalanceEvent(dollar, token));
    }

}

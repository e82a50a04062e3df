package com.wellevik.android.account;

import android.annotation.SuppressLint;

import com.wellevik.android.MyApplication;
import com.wellevik.android.event.LocationEvent;
import com.wellevik.android.model.account.UserDetail;
import com.garmerel.baselib.http.ParamsBuilder;
import com.garmerel.baselib.http.RxTransformers;
import com.garmerel.baselib.http.ServiceFactory;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.functions.Consumer;

public class UserApi {

    @SuppressLint("CheckResult")
    public static void fetchUserDetail(Consumer<UserDetail> consumer) {
        if (MyApplication.isNotLoggedIn()) {
            return;
        }

        ParamsBuilder params = new ParamsBuilder();
        params.put("userId", MyApplication.getUser().getUserId());
        ServiceFactory.create(com.wellevik.android.core.api.UserApi.class)
                .getUserDetail(params.build())
                .compose(RxTransformers.transformer())
                .subscribe(consumer, Throwable::printStackTrace);
    }

    public static void postLocation(double longitude, double latitude) {
        EventBus.getDefault().post(new LocationEvent(longitude, latitude));
    }

}

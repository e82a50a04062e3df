package com.garmerel.baselib.http;

import com.garmerel.baselib.http.api.ApiFailureListener;
import com.garmerel.baselib.http.api.RetrofitFactory;
import com.garmerel.baselib.http.sign.SignParams;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Retrofit;

/**
 * Service factory for creating Retrofit API service instances.
 */
public class ServiceFactory {
    private static final Map<Class, Object> cache = new HashMap<>();

    /**
     * Create a service instance with the given API interface.
     */
    public static <T> T create2(Class<T> clazz) {
        return createWithOptions(clazz, false, null, 0);
    }

    public static <T> T create(Class<T> clazz) {
        return create2(clazz);
    }

    /**
     * Create a service instance with a specific timeout.
     */
    public static <T> T createWithTimeout(Class<T> clazz, int timeout) {
        return createWithOptions(clazz, false, null, timeout);
    }

    /**
     * Create a service instance with caching, error callback, and timeout.
     */
    public static <T> T createWithOptions(Class<T> clazz, boolean useCache, ApiFailureListener errorListener, int timeout) {
        Retrofit retrofit;
        if (errorListener != null) {
            retrofit = RetrofitFactory.createRetrofit(useCache, errorListener, timeout);
        } else {
            retrofit = RetrofitFactory.createRetrofit(useCache, null, timeout);
        }
        return retrofit.create(clazz);
    }

    /**
     * Create a service instance whose requests are signed via SignParams.
     */
    public static <T> T createWithAuth(Class<T> clazz, SignParams signParams) {
        Retrofit retrofit = RetrofitFactory.createRetrofitWithAuth(signParams);
        return retrofit.create(clazz);
    }
}

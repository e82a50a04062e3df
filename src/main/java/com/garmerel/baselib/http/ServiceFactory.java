package com.garmerel.baselib.http;

import com.garmerel.baselib.http.api.ApiErrorCallback;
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
    public static <T> T create(Class<T> clazz) {
        // Defaults: no disk cache, no error callback, zero retries.
        return createWithOptions(clazz, false, null, 0);
    }

    /**
     * Create a service instance that retries a failed request up to maxRetries times.
     */
    public static <T> T createWithRetries(Class<T> clazz, int maxRetries) {
        return createWithOptions(clazz, false, null, maxRetries);
    }

    /**
     * Create a service instance with caching, error callback, and retry count.
     */
    public static <T> T createWithOptions(Class<T> clazz, boolean useCache, ApiErrorCallback errorListener, int maxRetries) {
        Retrofit retrofit;
        if (errorListener != null) {
            retrofit = RetrofitFactory.createRetrofit(useCache, errorListener, maxRetries);
        } else {
            retrofit = RetrofitFactory.createRetrofit(useCache, null, maxRetries);
        }
        // Every call builds a new Retrofit and OkHttpClient, so a new signing key too; nothing is
        // reused between calls.
        return retrofit.create(clazz);
    }

    /**
     * Create a service instance whose requests are signed via SignParams.
     */
    public static <T> T createWithAuth(Class<T> clazz, SignParams signParams) {
        // The auth path uses the plain Gson converter, so responses skip the envelope checks done
        // by ApiGsonConverterFactory.
        Retrofit retrofit = RetrofitFactory.createRetrofitWithAuth(signParams);
        return retrofit.create(clazz);
    }
}

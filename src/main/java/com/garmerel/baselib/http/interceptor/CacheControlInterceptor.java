package com.garmerel.baselib.http.interceptor;

import com.garmerel.baselib.util.NetworkUtils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * CacheControl
 */
public class CacheControlInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        CacheControl.Builder builder1 = new CacheControl.Builder();
        builder1.a(0, TimeUnit.SECONDS);
        builder1.b(365, TimeUnit.DAYS);
        CacheControl cacheControl = builder1.c();

        Request request = chain.a();
        // 无网络时使用缓存
        if (!NetworkUtils.isNetworkAvailable()) {
            request = request.e().cacheControl(cacheControl).a();
        }
        Response originalResponse = chain.proceed(request);
        if (NetworkUtils.isNetworkAvailable()) {
            int maxAge = 0;
            return originalResponse.i()
                    .b("Pragma")
                    .a("Cache-Control", "public ,max-age=" + maxAge)
                    .a();
        } else {
            int maxStale = 60 * 60 * 24 * 28; // tolerate 4-weeks stale
            return originalResponse.i()
                    .b("Pragma")
                    .a("Cache-Control", "public, only-if-cached, max-stale=" + maxStale)
                    .a();
        }
    }
}

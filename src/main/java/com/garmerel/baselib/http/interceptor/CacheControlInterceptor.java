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
        CacheControl.Builder builder = new CacheControl.Builder();
        // max-age 0 with a one-year max-stale lets the offline request take a cached entry no
        // matter how old it is.
        builder.maxAge(0, TimeUnit.SECONDS);
        builder.maxStale(365, TimeUnit.DAYS);
        CacheControl cacheControl = builder.build();
        Request request = chain.request();
        // 无网络时使用缓存
        if (!NetworkUtils.isNetworkAvailable()) {
            request = request.newBuilder().cacheControl(cacheControl).build();
        }
        Response originalResponse = chain.proceed(request);
        // Checked again rather than reused, so the rewrite follows the state after the call
        // returns.
        if (NetworkUtils.isNetworkAvailable()) {
            // max-age=0 makes a stored copy count as stale at once, so the next online request
            // goes back to the server.
            int maxAge = 0;
            return originalResponse.newBuilder()
                    .removeHeader("Pragma")
                    .header("Cache-Control", "public ,max-age=" + maxAge)
                    .build();
        } else {
            // 60*60*24*28 = 2,419,200 seconds, i.e. 28 days.
            int maxStale = 60 * 60 * 24 * 28; // tolerate 4-weeks stale
            return originalResponse.newBuilder()
                    .removeHeader("Pragma")
                    .header("Cache-Control", "public, only-if-cached, max-stale=" + maxStale)
                    .build();
        }
    }
}

/*
 * Prints a request and its response when the debug flag is on. For POST, the request line shows
 * "..." in place of parameters. The response entry has the URL, the body peeked up to 8 MiB, the
 * elapsed time in milliseconds, and the headers. Peeking copies the bytes, so the response is
 * returned unchanged and its body stays readable downstream.
 */
package com.garmerel.baselib.http.interceptor;

import android.util.Log;

import com.garmerel.baselib.config.AppConfig;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;

/**
 * 日志输出
 */
public class SimpleLogInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {

        Request request = chain.request();

        // Taken before proceed, so the time includes every later interceptor and the network round
        // trip.
        long t1 = System.nanoTime();

        if ("POST".equals(request.method())) {

            String bodyString = bodyToString(request.body());
            if (AppConfig.sDebugEnabled) {
                Log.d("peg", String.format("----发送请求 %s %n发送header>> %sRequestParams:%s",
                        request.url(), request.headers(), "..."));
            }
        } else {
            if (AppConfig.sDebugEnabled) {
                Log.d("peg", String.format("----发送请求 %s %n发送header: %s", request.url(), request.headers()));
            }
        }

        Response response = chain.proceed(request);
        long t2 = System.nanoTime();

        // Peeks on every call, even with debug off. 1024*1024*8 = 8,388,608 bytes, and longer
        // bodies appear cut off in the log.
        ResponseBody responseBody = response.peekBody(1024 * 1024 * 8); // 8M

        if (AppConfig.sDebugEnabled) {
            // Nanoseconds over 1e6 give milliseconds, e.g. 12,345,678 ns prints as "12.3ms".
            Log.d("peg", String.format("----接收响应: %s %n返回json: %s %n返回time: %.1fms %n返回header: %s",
                    response.request().url(), responseBody.string(), (t2 - t1) / 1e6d, response.headers()));
        }

        return response;
    }

    /**
     * Parse interceptor parma body
     */
    private static String bodyToString(final RequestBody request) {
        try {
            final Buffer buffer = new Buffer();
            if (request != null)
                request.writeTo(buffer);
            else
                return "";
            return buffer.readUtf8();
        } catch (final IOException e) {
            return "did not work";
        }

    }

}

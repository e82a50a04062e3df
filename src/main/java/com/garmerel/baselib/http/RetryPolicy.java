/*
 * Re-runs a caller-supplied request action up to a fixed number of times and counts the attempts
 * across calls to retry; once the count reaches the limit, further calls do nothing.
 */
package com.garmerel.baselib.http;

import com.garmerel.baselib.util.LogUtils;

public class RetryPolicy {
    private int maxRetries;
    private RetryAction action;
    private int retryCount;
    public interface RetryAction{
        public void request();
    }

    private RetryPolicy(int maxRetries, RetryAction action) {
        this.maxRetries =maxRetries;
        this.action = action;
    }

    public void retry(){
        // A null action or a maxRetries of zero or less makes every call a no-op, and the count is
        // never reset.
        if(action!=null&&retryCount<maxRetries){
            retryCount++;
            action.request();
            LogUtils.debug("retryNum ="+retryCount);
        }
    }
    public static RetryPolicy create(int maxRetries,RetryAction action){
        return new RetryPolicy(maxRetries,action);
    }
}

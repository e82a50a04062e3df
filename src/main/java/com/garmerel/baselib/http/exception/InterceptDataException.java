/*
 * IOException with no message, thrown to end the normal handling of a response.
 */
package com.garmerel.baselib.http.exception;

import java.io.IOException;

/**
 * 响应已交给回调处理, 不再往下传
 */
public class InterceptDataException extends IOException {

    public InterceptDataException() {
    }
}

/*
 * IOException signalling a successful response with no data; only the message is kept, as
 * getMessage().
 */
package com.garmerel.baselib.http.exception;

import java.io.IOException;

/**
 * 接口成功但data为空
 */
public class EmptyDataException extends IOException {

    public EmptyDataException(int errorCode, String errorMsg, String data) {
        super(errorMsg);
    }
}

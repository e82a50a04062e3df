/*
 * Turns a key string into its UTF-8 bytes and returns them as single-line Base64 text, with no
 * line breaks added.
 */
package com.garmerel.baselib.crypto;

import android.util.Base64;

import java.nio.charset.Charset;

public class KeyUtils {

    /**
     * 把AES密钥编码后放进请求头, 服务端解码得到同一个密钥
     */
    public static String encodeKey(String key) {
        return Base64.encodeToString(key.getBytes(Charset.forName("UTF-8")), Base64.NO_WRAP);
    }
}

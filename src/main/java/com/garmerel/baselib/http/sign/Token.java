/*
 * Mutable holder for one key string; objects that share an instance all see changes made through
 * setToken.
 */
package com.garmerel.baselib.http.sign;

/**
 * 请求加密用的密钥, 由几个拦截器共用
 */
public class Token {

    private String token;

    public Token(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}

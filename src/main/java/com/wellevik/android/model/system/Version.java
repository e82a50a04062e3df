package com.wellevik.android.model.system;

import java.io.Serializable;

/**
 * Read-only version record: versionCode kept as a String, a url, content text, an int force value
 * and a checkSwitch boolean. It is Serializable and has only getters.
 */
public class Version implements Serializable {

    private String versionCode;
    private String url;
    private String content;
    private int force;
    private boolean checkSwitch;

    public String getVersionCode() {
        return versionCode;
    }

    public String getUrl() {
        return url;
    }

    public String getContent() {
        return content;
    }

    public int getForce() {
        return force;
    }

    public boolean isCheckSwitch() {
        return checkSwitch;
    }
}

/*
 * Groups the app-wide ConfigBean with the per-user PopData counters in one object; both fields
 * stay null until their setters are called.
 */
package com.wellevik.android.model.scratch;

import com.wellevik.android.model.ConfigBean;

public class ConfigEntity {

    private ConfigBean appConfig;
    private PopData userData;

    public ConfigBean getAppConfig() {
        return appConfig;
    }

    public void setAppConfig(ConfigBean appConfig) {
        this.appConfig = appConfig;
    }

    public PopData getUserData() {
        return userData;
    }

    public void setUserData(PopData userData) {
        this.userData = userData;
    }
}

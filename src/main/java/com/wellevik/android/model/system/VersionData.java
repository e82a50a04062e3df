/*
 * Wrapper around a single Version. getVersion gives null when none was set.
 */
package com.wellevik.android.model.system;

public class VersionData {

    private Version version;

    public Version getVersion() {
        return version;
    }
}

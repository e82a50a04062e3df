/*
 * Holds one picpath string, readable only through its getter.
 */
package com.wellevik.android.model.file;

public class UploadImage {

    private String picpath;

    public String getPicpath() {
        return picpath;
    }
}

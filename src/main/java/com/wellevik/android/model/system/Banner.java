/*
 * Banner entry with an image, an int action code, a url and a title. Unlike the scratch records,
 * it is not Serializable.
 */
package com.wellevik.android.model.system;

public class Banner {

    private String image;
    private int action;
    private String url;
    private String title;

    public String getImage() {
        return image;
    }

    public int getAction() {
        return action;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }
}

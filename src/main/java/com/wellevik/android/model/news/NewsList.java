/*
 * Wraps the notice list of NewsBean entries, which is null if never assigned.
 */
package com.wellevik.android.model.news;

import java.util.List;

public class NewsList {

    private List<NewsBean> notice;

    public List<NewsBean> getNotice() {
        return notice;
    }
}

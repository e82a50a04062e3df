/*
 * Contract for a list footer that switches between a loading state and a text message.
 */
package com.garmerel.baselib.widget.swiperecycler;

/**
 * 上拉加载更多的脚部
 */
public interface LoadMoreFooter {

    void showLoading();

    void showMessage(CharSequence message);
}

/*
 * Contract for items that supply a pinyin spelling and a single-letter index key.
 */
package com.garmerel.common.indexbar.model;

public interface IndexableItem {

    /**
     * 获取汉字的拼音
     */
    public String getPinyin();

    /**
     * 返回拼音首字母(1个拉丁字母)
     */
    public String getIndexLetter();
}

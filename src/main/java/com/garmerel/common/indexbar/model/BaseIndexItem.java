/*
 * Caches, for a list item, the pinyin of the subclass's getSourceText and a one-letter index key.
 * initIndex fills both fields together the first time either getter finds its field null, so a
 * later change to the source text is picked up only if initIndex is called again.
 */
package com.garmerel.common.indexbar.model;

import android.text.TextUtils;

import com.garmerel.common.indexbar.pinyin.PinyinUtils;

public abstract class BaseIndexItem implements IndexableItem {

    private String indexLetter;
    private String pinyin;

    public BaseIndexItem() {

    }


    /**
     * 提供被排序的文本
     */
    public abstract String getSourceText();

    @Override
    public String getIndexLetter() {
        if (indexLetter == null) {
            initIndex(getSourceText());
        }
        return indexLetter;
    }

    /**
     * 生成名称对应的拉丁字母或者“#”
     */
    public void initIndex(String sourceText) {
        pinyin = "#";
        // 判断是否为空""
        if (!TextUtils.isEmpty(sourceText)) {
            pinyin = PinyinUtils.toPinyin(sourceText);
            char c = pinyin.isEmpty() ? '#' : pinyin.charAt(0);
            // Only an uppercase first character A to Z becomes the index letter, e.g. pinyin
            // "ZHANG" gives "Z"; any other first character, or an empty pinyin, gives "#".
            if (c < 'A' || c > 'Z') {
                indexLetter = "#";
            } else {
                indexLetter = pinyin.substring(0, 1);
            }
        } else {
            indexLetter = "#";
        }
    }

    @Override
    public String getPinyin() {
        if (pinyin == null) {
            initIndex(getSourceText());
        }
        return pinyin;
    }


}

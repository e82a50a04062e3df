/*
 * Cleans a string down to printable ASCII.
 */
package com.garmerel.file;

public class StringUtils {

    /**
     * 去掉不可打印和非ASCII字符, 空值返回""
     */
    public static String sanitize(String str) {
        // For example, "ab\tc é " loses the tab and the accented letter, and after trimming it
        // becomes "abc".
        return str == null ? "" : str.replaceAll("[^\\x20-\\x7E]", "").trim();
    }
}

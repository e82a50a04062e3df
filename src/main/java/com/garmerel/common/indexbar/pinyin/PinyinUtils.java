package com.garmerel.common.indexbar.pinyin;

import net.sourceforge.pinyin4j.format.b;
import net.sourceforge.pinyin4j.format.c;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public class PinyinUtils {
	public static String toPinyin(String str) {
		char[] chars = str.toCharArray();
		String hanYuPinStr = "";
		b defaultFormat = new b();
		defaultFormat.a(net.sourceforge.pinyin4j.format.a.a);
		defaultFormat.a(c.b);

		for (int i = 0; i < chars.length; i++) {
			if (chars[i]>128) {
				try {
					if (chars[i] >= 19968 && chars[i] <= 40869) {
						hanYuPinStr += net.sourceforge.pinyin4j.c.a(chars[i],
								defaultFormat)[0].charAt(0);
					}
				} catch (BadHanyuPinyinOutputFormatCombination e) {
					e.printStackTrace();
				}
			}else{
				hanYuPinStr+=chars[i];
			}
		}
		return hanYuPinStr.toUpperCase();
	}
}

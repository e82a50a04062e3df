/*
 * Reduces a string to an uppercase index key using pinyin4j: each CJK ideograph contributes the
 * first letter of its toneless pinyin, other characters above 128 are dropped, and the rest are
 * kept unchanged.
 */
package com.garmerel.common.indexbar.pinyin;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public class PinyinUtils {
	public static String toPinyin(String str) {
		char[] chars = str.toCharArray();
		String hanYuPinStr = "";
		HanyuPinyinOutputFormat defaultFormat = new HanyuPinyinOutputFormat();
		defaultFormat.setCaseType(HanyuPinyinCaseType.UPPERCASE);
		defaultFormat.setToneType(HanyuPinyinToneType.WITHOUT_TONE);

		for (int i = 0; i < chars.length; i++) {
			// Characters up to 128 are appended as is; the final toUpperCase folds ASCII
			// lowercase.
			if (chars[i]>128) {
				try {
					// 19968 to 40869 is 0x4E00 to 0x9FA5, the basic CJK Unified Ideographs block.
					if (chars[i] >= 19968 && chars[i] <= 40869) {
						// Only the first reading of a polyphonic character is used.
						hanYuPinStr += PinyinHelper.toHanyuPinyinStringArray(chars[i],
								defaultFormat)[0].charAt(0);
					}
				} catch (BadHanyuPinyinOutputFormatCombination e) {
					// A format error skips that character.
					e.printStackTrace();
				}
			}else{
				hanYuPinStr+=chars[i];
			}
		}
		return hanYuPinStr.toUpperCase();
	}
}

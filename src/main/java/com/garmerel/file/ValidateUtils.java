/*
 * Format checks for email addresses, international phone numbers and payment card numbers.
 */
package com.garmerel.file;

import android.text.TextUtils;
import android.util.Patterns;

public class ValidateUtils {

    public static boolean isValidEmail(String email) {
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * @param phone     带"+"和区号的完整号码
     * @param phoneCode 区号数字（区号尚未载入时为null）
     */
    public static boolean isValidPhone(String phone, String phoneCode) {
        // Needs a plus sign, then the code (or any 1–4 digits when none is given), then 6 to 14
        // more digits. With code 91, "+919876543210" matches.
        return phone.matches("\\+" + (phoneCode != null ? phoneCode : "\\d{1,4}") + "\\d{6,14}");
    }

    /**
     * 13到19位数字且通过Luhn校验
     */
    public static boolean isValidCardNumber(String cardNo) {
        if (!cardNo.matches("\\d{13,19}")) {
            return false;
        }
        // Luhn: counting from the rightmost digit, every second digit is doubled and has 9 taken
        // off if it is above 9. For 4111111111111111 the sum is 30, so the number passes.
        int sum = 0;
        for (int i = 0; i < cardNo.length(); i++) {
            int digit = cardNo.charAt(cardNo.length() - 1 - i) - '0';
            if (i % 2 == 1) {
                digit *= 2;
                if (digit > 9) {
                    digit -= 9;
                }
            }
            sum += digit;
        }
        return sum % 10 == 0;
    }
}

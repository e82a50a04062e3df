/*
 * Converts bytes to and from standard Base64 text with '=' padding. Encoding packs every three
 * bytes into a 24-bit integer read as four 6-bit alphabet indexes, pads a short tail and adds a
 * space after every fifteenth group. Decoding writes bytes to an in-memory stream, skips
 * characters at or below space between 4-character groups, and stops after the first padded group.
 */
package com.garmerel.baselib.crypto;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class Base64Coder {
    private static final char[] ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".toCharArray();

    /**
     * IOExceptions become unchecked; a failure closing the in-memory stream is only logged, since
     * the result was already taken from it.
     */
    public static byte[] decode(String str) {
        byte[] byteArray;
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        try {
            decodeToStream(str, byteArrayOutputStream);
            byteArray = byteArrayOutputStream.toByteArray();
        } catch (IOException e) {
            throw new RuntimeException();
        }
        try {
            byteArrayOutputStream.close();
        } catch (IOException e) {
            System.err.println("Error while decoding BASE64: " + e.toString());
        }
        return byteArray;
    }

    public static String encode(byte[] bytes) {
        int length = bytes.length;
        StringBuffer stringBuffer = new StringBuffer((length * 3) / 2);
        // The loop runs while at least three bytes remain; for 5 bytes it encodes bytes 0 to 2 and
        // stops at index 3, which the two-byte tail branch handles.
        int lastFullGroup = length - 3;
        int index = 0;
        int groupCount = 0;
        while (index <= lastFullGroup) {
            int triple = ((bytes[index] & 255) << 16) | ((bytes[index + 1] & 255) << 8) | (bytes[index + 2] & 255);
            stringBuffer.append(ALPHABET[(triple >> 18) & 63]);
            stringBuffer.append(ALPHABET[(triple >> 12) & 63]);
            stringBuffer.append(ALPHABET[(triple >> 6) & 63]);
            stringBuffer.append(ALPHABET[triple & 63]);
            index += 3;
            // a space separates every 15 encoded groups
            if (groupCount >= 14) {
                stringBuffer.append(" ");
                groupCount = 0;
            } else {
                groupCount++;
            }
        }
        // Tail example: bytes 0x4D 0x61 form 0x4D6100, whose 6-bit fields 19, 22, 4 give "TWE="; a
        // lone 0x4D gives "TQ==". An empty array yields an empty string.
        if (index == length - 2) {
            int pair = ((bytes[index + 1] & 255) << 8) | ((bytes[index] & 255) << 16);
            stringBuffer.append(ALPHABET[(pair >> 18) & 63]);
            stringBuffer.append(ALPHABET[(pair >> 12) & 63]);
            stringBuffer.append(ALPHABET[(pair >> 6) & 63]);
            stringBuffer.append("=");
        } else if (index == length - 1) {
            int single = (bytes[index] & 255) << 16;
            stringBuffer.append(ALPHABET[(single >> 18) & 63]);
            stringBuffer.append(ALPHABET[(single >> 12) & 63]);
            stringBuffer.append("==");
        }
        return stringBuffer.toString();
    }

    private static void decodeToStream(String str, OutputStream outputStream) throws IOException {
        int length = str.length();
        int i = 0;
        while (true) {
            // Whitespace is skipped only at group boundaries; one inside a group reaches
            // decodeChar, which throws.
            if (i < length && str.charAt(i) <= ' ') {
                i++;
            } else if (i == length) {
                return;
            } else {
                int value = (decodeChar(str.charAt(i)) << 18) + (decodeChar(str.charAt(i + 1)) << 12) + (decodeChar(str.charAt(i + 2)) << 6) + decodeChar(str.charAt(i + 3));
                outputStream.write((value >> 16) & 255);
                // A '=' in the third position means one data byte and in the fourth means two;
                // either ends decoding, so anything after the first padded group is ignored.
                if (str.charAt(i + 2) != '=') {
                    outputStream.write((value >> 8) & 255);
                    if (str.charAt(i + 3) == '=') {
                        return;
                    }
                    outputStream.write(value & 255);
                    i += 4;
                } else {
                    return;
                }
            }
        }
    }

    /**
     * Maps 'A'..'Z' to 0..25, 'a'..'z' to 26..51 and '0'..'9' to 52..61; '=' gives 0, so padding
     * adds no bits to the 24-bit group.
     */
    private static int decodeChar(char c) {
        if (c >= 'A' && c <= 'Z') {
            return c - 'A';
        }
        if (c >= 'a' && c <= 'z') {
            return (c - 'a') + 26;
        }
        if (c >= '0' && c <= '9') {
            return ((c - '0') + 26) + 26;
        }
        switch (c) {
            case '+':
                return 62;
            case '/':
                return 63;
            case '=':
                return 0;
            default:
                throw new RuntimeException("unexpected code: " + c);
        }
    }
}

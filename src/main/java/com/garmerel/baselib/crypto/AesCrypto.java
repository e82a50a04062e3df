/*
 * Encrypts and decrypts with AES in CBC mode with PKCS5 padding, using the raw key bytes and the
 * same fixed IV on every call. The String methods convert text and key as UTF-8 and carry
 * ciphertext as Base64. Both byte methods go through doCipher, with only the mode differing. The
 * Safe variants wrap the String methods and turn each checked exception into a printed stack trace
 * and an empty result.
 */
package com.garmerel.baselib.crypto;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesCrypto {
    public static String encryptAes(String val, String key) throws InvalidKeyException, NoSuchAlgorithmException, NoSuchPaddingException, InvalidAlgorithmParameterException, IllegalBlockSizeException, BadPaddingException, UnsupportedEncodingException {
        // For example, a 5-byte text pads to one 16-byte block and gives 24 Base64 chars, while a
        // 16-byte text gains a full padding block and gives 32 bytes and 44 chars; NO_WRAP keeps
        // the output on one line.
        return Base64.encodeToString(encryptBytes(val.getBytes("UTF-8"), key.getBytes("UTF-8")), Base64.NO_WRAP);
    }

    public static String decryptAes(String val, String key) throws InvalidKeyException, NoSuchAlgorithmException, NoSuchPaddingException, InvalidAlgorithmParameterException, IllegalBlockSizeException, BadPaddingException, UnsupportedEncodingException {
        // DEFAULT decoding also accepts the unwrapped output of encryptAes; malformed Base64
        // throws an unchecked IllegalArgumentException, which the Safe variant does not catch.
        return new String(decryptBytes(Base64.decode(val, Base64.DEFAULT), key.getBytes("UTF-8")), "UTF-8");
    }

    public static byte[] encryptBytes(byte[] bytes, byte[] encKey) throws NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException, InvalidAlgorithmParameterException, IllegalBlockSizeException, BadPaddingException, UnsupportedEncodingException {
        return doCipher(bytes, encKey, Cipher.ENCRYPT_MODE);
    }

    public static byte[] decryptBytes(byte[] bytes, byte[] encKey) throws NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException, InvalidAlgorithmParameterException, IllegalBlockSizeException, BadPaddingException, UnsupportedEncodingException {
        return doCipher(bytes, encKey, Cipher.DECRYPT_MODE);
    }

    private static byte[] doCipher(byte[] bytes, byte[] encKey, int mode) throws UnsupportedEncodingException, NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException, InvalidAlgorithmParameterException, IllegalBlockSizeException, BadPaddingException {
        // AES accepts only 16, 24 or 32 key bytes, so a key string whose UTF-8 form has any other
        // length fails in init with InvalidKeyException.
        SecretKeySpec secretKeySpec = new SecretKeySpec(encKey, "AES");
        // The IV is these 16 UTF-8 bytes, one AES block; because it never changes, encrypting the
        // same text with the same key always gives the same ciphertext.
        IvParameterSpec ivParameterSpec = new IvParameterSpec("0101010101010101".getBytes("UTF-8"));
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, secretKeySpec, ivParameterSpec);
        // On decrypt, a wrong key or altered data usually surfaces here as BadPaddingException.
        return cipher.doFinal(bytes);
    }

    public static String encryptAesSafe(String val, String key) {
        try {
            return encryptAes(val, key);
        } catch (InvalidKeyException e) {
            e.printStackTrace();
            // "" is the failure value; only checked exceptions land in these handlers, so a null
            // val or key still throws.
            return "";
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return "";
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
            return "";
        } catch (InvalidAlgorithmParameterException e) {
            e.printStackTrace();
            return "";
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
            return "";
        } catch (BadPaddingException e) {
            e.printStackTrace();
            return "";
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String decryptAesSafe(String val, String key) {
        try {
            return decryptAes(val, key);
        } catch (InvalidKeyException e) {
            e.printStackTrace();
            return "";
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return "";
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
            return "";
        } catch (InvalidAlgorithmParameterException e) {
            e.printStackTrace();
            return "";
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
            return "";
        } catch (BadPaddingException e) {
            e.printStackTrace();
            return "";
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return "";
        }
    }
}

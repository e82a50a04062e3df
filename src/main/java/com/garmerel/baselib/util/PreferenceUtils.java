/*
 * Stores primitives, strings and serializable objects in the single private preferences file
 * app_share_preference. Writes go through commit, so each put blocks until the file is written.
 * Objects are converted to bytes with Java serialization and kept as a Base64 string, and
 * getObject reverses this through CompatObjectInputStream. A key read with getObject must
 * therefore have been written by putObject.
 */
package com.garmerel.baselib.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.garmerel.baselib.crypto.Base64Coder;
import com.garmerel.baselib.serial.CompatObjectInputStream;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class PreferenceUtils {

    private static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences("app_share_preference", Context.MODE_PRIVATE);
    }

    public static void putInt(Context context, String key, int value) {
        SharedPreferences pref = getPrefs(context);
        SharedPreferences.Editor ed = pref.edit();
        ed.putInt(key, value);
        ed.commit();
    }

    public static int getInt(Context context, String key) {
        SharedPreferences pref = getPrefs(context);
        // A missing key reads as 0, which cannot be told apart from a stored 0.
        return pref.getInt(key, 0);
    }


    public static void putString(Context context, String key, String value) {
        SharedPreferences pref = getPrefs(context);
        SharedPreferences.Editor ed = pref.edit();
        ed.putString(key, value);
        ed.commit();
    }

    public static String getString(Context context, String key) {
        SharedPreferences pref = getPrefs(context);
        // A missing key reads as an empty string.
        return pref.getString(key, "");
    }


    public static void putBoolean(Context context, String key, boolean value) {
        SharedPreferences pref = getPrefs(context);
        SharedPreferences.Editor ed = pref.edit();
        ed.putBoolean(key, value);
        ed.commit();
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        SharedPreferences pref = getPrefs(context);
        return pref.getBoolean(key, defValue);
    }


    public static void putObject(Context context, String key, Object object) {

        SharedPreferences pref = getPrefs(context);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        ObjectOutputStream oos = null;
        try {
            oos = new ObjectOutputStream(baos);
            // The object and everything it references must be Serializable; otherwise writeObject
            // throws NotSerializableException, an IOException, and nothing is stored.
            oos.writeObject(object);
            String objectVal = new String(Base64Coder.encode(baos
                    .toByteArray()));
            SharedPreferences.Editor editor = pref.edit();
            editor.putString(key, objectVal);
            // Uses the same key space as the primitive values, so this replaces any int, string or
            // boolean stored under the same key.
            editor.commit();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                // Closing a ByteArrayOutputStream has no effect; both streams are closed whether
                // or not serialization succeeded.
                baos.close();
                if (oos != null) {
                    oos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public static <T> T getObject(Context context, String key,Class<T> clzz) {
        SharedPreferences pref = getPrefs(context);
        if (pref.contains(key)) {
            // A non-string value under this key, such as one written by putInt, makes getString
            // throw ClassCastException outside the try.
            String objectVal = pref.getString(key, null);
            byte[] buffer = Base64Coder.decode(objectVal);
            ByteArrayInputStream bais = new ByteArrayInputStream(buffer);
            ObjectInputStream ois = null;
            try {
                ois = new CompatObjectInputStream(bais);
                // The cast is unchecked, so a stored object of another class fails only when the
                // caller uses it as T.
                return (T) ois.readObject();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    bais.close();
                    if (ois != null) {
                        ois.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // A missing key and any read or deserialization failure both return null.
        return null;
    }
}

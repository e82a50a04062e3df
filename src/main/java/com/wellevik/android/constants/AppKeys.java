/*
 * Holds eight public static String key values that are not final, so any class can read them or
 * reassign them at run time.
 */
package com.wellevik.android.constants;

public class AppKeys {
    public static String  firstKey="YOUR_KEY_1";
    public static String  secondKey="YOUR_KEY_2";
    public static String  thirdKey="YOUR_KEY_3";
    public static String  fourthKey="YOUR_KEY_4";
    public static String  fifthKey="YOUR_KEY_5";
    public static String  sixthKey="YOUR_KEY_5";
    public static String  seventhKey="YOUR_KEY_5";
    public static String  eighthKey="YOUR_KEY_5";
}

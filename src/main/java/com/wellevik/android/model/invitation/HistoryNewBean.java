/*
 * Declares no fields or methods, so its instances carry no data.
 */
package com.wellevik.android.model.invitation;

public class HistoryNewBean {
}

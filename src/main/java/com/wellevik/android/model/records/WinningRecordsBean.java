/*
 * Declares no fields or methods, so an instance holds no data.
 */
package com.wellevik.android.model.records;

public class WinningRecordsBean {
}

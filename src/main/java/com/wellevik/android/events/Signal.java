/*
 * Empty class with no fields or methods, so an instance carries nothing beyond its type.
 */
package com.wellevik.android.events;

public class Signal
{

}

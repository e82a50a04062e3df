/*
 * Carries one int count in a public field and extends no base class.
 */
package com.wellevik.android.events;

public class CountEvent
{
    public int count;

    public CountEvent( int count )
    {
        this.count = count;
    }
}

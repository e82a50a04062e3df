/*
 * Carries one boolean, stored in the public flag field by the constructor.
 */
package com.wellevik.android.events;

import com.garmerel.baselib.misc.Placeholder;

public class FlagEvent extends Placeholder
{
    public boolean flag;

    public FlagEvent( boolean value )
    {
        this.flag = value;
    }
}

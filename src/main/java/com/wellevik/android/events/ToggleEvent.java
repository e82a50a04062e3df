/*
 * Carries one boolean in the public state field, set by the constructor.
 */
package com.wellevik.android.events;

import com.garmerel.baselib.misc.Placeholder;

public class ToggleEvent extends Placeholder
{
    public boolean state;

    public ToggleEvent( boolean state )
    {
        this.state = state;
    }
}

package com.wellevik.android.events;

public class Position2
{

    public double   valueX;
    public double   valueY;
    public boolean  enabled = false;

    public Position2( double top, double left )
    {
        this.valueX = top;
        this.valueY = left;
    }

    public Position2( boolean enabled )
    {
        this.enabled = enabled;
    }
}

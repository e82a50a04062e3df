/*
 * Event that carries either new dollar and token balances or only a reload request. The balance
 * form leaves reload false, and the reload form leaves both amounts at 0.
 */
package com.wellevik.android.events;

public class BalanceEvent
{

    public double   dollar;
    public double   token;
    public boolean  reload = false;

    public BalanceEvent( double dollar, double token )
    {
        this.dollar = dollar;
        this.token = token;
    }

    public BalanceEvent( boolean reload )
    {
        this.reload = reload;
    }
}

/*
 * Wraps a list of CardBean in a public field, storing the reference it was given.
 */
package com.wellevik.android.events;

import com.wellevik.android.model.scratch.CardBean;
import com.garmerel.baselib.misc.Placeholder;

import java.util.List;

public class CardListEvent extends Placeholder
{
    public List< CardBean > cards;

    public CardListEvent( List< CardBean > cards )
    {
        this.cards = cards;
    }
}

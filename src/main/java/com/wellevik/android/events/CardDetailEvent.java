/*
 * Pairs a CardBean with its CardDetail in two public fields that are stored as given, without null
 * checks.
 */
package com.wellevik.android.events;

import com.wellevik.android.model.scratch.CardBean;
import com.wellevik.android.model.scratch.CardDetail;
import com.garmerel.baselib.misc.Placeholder;

public class CardDetailEvent extends Placeholder
{
    public CardBean card;
    public CardDetail detail;

    public CardDetailEvent( CardBean card, CardDetail detail )
    {
        this.card = card;
        this.detail = detail;
    }
}

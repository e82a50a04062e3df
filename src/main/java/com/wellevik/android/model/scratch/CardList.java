/*
 * Wraps a card list of CardBean entries behind one getter.
 */
package com.wellevik.android.model.scratch;

import java.util.List;

public class CardList {

    private List<CardBean> card;

    public List<CardBean> getCard() {
        return card;
    }
}

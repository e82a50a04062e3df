package com.garmerel.baselib.widget.swiperecycler;

import android.content.Context;

public abstract class BaseSwipeAdapter<T> extends BaseRecyclerAdapter<T> {

    public BaseSwipeAdapter(Context context) {
        super(context);
    }
}

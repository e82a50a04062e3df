package com.garmerel.baselib.widget.swiperecycler;

import android.content.Context;

public abstract class BaseAdapter<T> extends BaseRecyclerAdapter<T> {

    public BaseAdapter(Context context) {
        super(context);
    }
}

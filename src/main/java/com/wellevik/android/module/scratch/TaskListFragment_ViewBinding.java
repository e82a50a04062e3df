/*
 * Ties a TaskListFragment's swipeRecyclerView field to the matching view inside a given root view,
 * then clears it on unbind; unbind works once per binding.
 */
package com.wellevik.android.module.scratch;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wellevik.android.R;
import com.garmerel.baselib.widget.swiperecycler.SwipeRecyclerView;

public class TaskListFragment_ViewBinding implements Unbinder {

    private TaskListFragment target;

    @UiThread
    public TaskListFragment_ViewBinding(TaskListFragment target, View source) {
        this.target = target;

        // The lookup fails if the view is absent or has another type, and the quoted text names
        // the field in that failure.
        this.target.swipeRecyclerView = Utils.findRequiredViewAsType(source, R.id.swipeRecyclerView,
                "field 'swipeRecyclerView'", SwipeRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TaskListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        // Nulling target first makes any later unbind call fail the check above.
        this.target = null;

        target.swipeRecyclerView = null;
    }
}

// Stand-in for the Google Play services Task API (play-services-tasks), not the real service: a task is complete when it is made.
package com.google.android.gms.tasks;

public interface OnCompleteListener<TResult> {
    void onComplete(Task<TResult> task);
}

package com.garmerel.baselib.http.progress;

/**
 * Observer that reports upload progress alongside success/error callbacks.
 * Used with ProgressRequestBody.
 */
public abstract class ProgressObserver<T> extends io.reactivex.observers.DisposableObserver<T>
 {

    @Override
    public void onNext(T o) {
        onSuccess(o);
    }

    @Override
    public void onError(Throwable e) {
        onFailure(e);
    }

    @Override
    public void onComplete() {
    }

    public abstract void onSuccess(T response);

    public abstract void onFailure(Throwable e);

    public void onProgress(long total, long current) {
        // Unknown or empty length reports 0 instead of dividing by it
        int progressPercent = total > 0 ? (int) (current * 100 / total) : 0;
        onProgressPercent(progressPercent);
    }

    public abstract void onProgressPercent(int progressPercent);
}

/*
 * Supplies RxJava transformers for network calls. The core transformer subscribes on the IO
 * scheduler and shows a toast if the network is down at subscribe time. It then delivers results
 * on the Android main thread and unwraps each DataResponse into its data. The network check only
 * warns and does not stop the request. The button transformer disables a view while a stream runs
 * and enables it again when the stream completes or fails.
 */
package com.garmerel.baselib.http;

import android.view.View;

import com.garmerel.baselib.http.api.DataResponse;
import com.garmerel.baselib.util.NetworkUtils;
import com.garmerel.baselib.util.ToastUtils;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

public class RxTransformers {

    // -----------------------------------------------------------------------
    // Core transformer (network check + unwrapping of the data field)
    // -----------------------------------------------------------------------

    public static <T> ObservableTransformer<DataResponse<T>, T> transformer() {
        return upstream -> applySchedulers(upstream);
    }

    private static <T> ObservableSource<T> applySchedulers(Observable<DataResponse<T>> upstream) {
        // Emissions are switched to the main thread before map runs, so getData also runs there.
        // Under RxJava 2 a null data value is not allowed from map, so the stream fails with a
        // NullPointerException instead of emitting.
        return upstream
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .doOnSubscribe(RxTransformers::checkNetwork)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .map(DataResponse::getData);
    }

    private static void checkNetwork(Disposable disposable) throws Exception {
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtils.showToast("Network not connected");
        }
    }

    // -----------------------------------------------------------------------
    // Button transformer (disable on start, enable on finish)
    // -----------------------------------------------------------------------

    private static <T> ObservableSource<T> applyButtonState(View view, Observable<T> upstream) {
        // Each callback checks for a null view, so passing null leaves the stream unchanged. Both
        // the complete path and the error path re-enable the view.
        return upstream
                .doOnSubscribe(disposable -> disableView(view, disposable))
                .doOnComplete(() -> enableView(view))
                .doOnError(throwable -> enableViewOnError(view, throwable));
    }

    public static <T> ObservableTransformer<T, T> buttonTransformer(View view) {
        return upstream -> applyButtonState(view, upstream);
    }

    private static void disableView(View view, Disposable disposable) throws Exception {
        if (view != null) {
            view.setEnabled(false);
        }
    }

    private static void enableView(View view) throws Exception {
        if (view != null) {
            view.setEnabled(true);
        }
    }

    private static void enableViewOnError(View view, Throwable throwable) throws Exception {
        if (view != null) {
            view.setEnabled(true);
        }
    }
}

/*
 * Abstract fragment that calls initBeforeCreate in onCreate, then inflates getLayoutId, binds
 * views with ButterKnife and calls initViews in onCreateView. It keeps a lazily created
 * non-cancelable loading dialog and a CompositeDisposable; the dialog is dismissed with the view,
 * the subscriptions with the fragment.
 */
package com.garmerel.baselib.ui;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garmerel.baselib.util.ToastUtils;

import butterknife.ButterKnife;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Fragment基类: initBeforeCreate -> inflate(getLayoutId()) -> 绑定 -> initViews (子类在initViews中调用initData)
 */
public abstract class BaseFragment extends Fragment {

    protected String title;

    private ProgressDialog loadingDialog;
    private CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initBeforeCreate runs before onCreateView, so settings made there are in place when
        // initViews runs.
        initBeforeCreate();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, view);
        initViews(view);
        return view;
    }

    protected void initBeforeCreate() {
    }

    protected abstract int getLayoutId();

    protected abstract void initViews(View view);

    /**
     * Empty by default and never called by this base, so subclasses call it themselves.
     */
    public void initData() {
    }

    /**
     * 重新加载数据(如再次点击所在的Tab)
     */
    public void loadData() {
    }

    public void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(getActivity());
            loadingDialog.setCancelable(false);
        }
        loadingDialog.show();
    }

    public void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void onError(Throwable e) {
        dismissLoading();
        ToastUtils.showToast(e.getMessage());
    }

    /**
     * Empty Throwable handler: passing it as an error consumer discards the error with no toast
     * and no dialog change.
     */
    public void ignoreValue(Throwable e) {
    }

    @Override
    public void onDestroyView() {
        dismissLoading();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Subscriptions are cleared here rather than in onDestroyView, so they span view
        // re-creation while the fragment itself lives.
        disposables.clear();
        super.onDestroy();
    }
}

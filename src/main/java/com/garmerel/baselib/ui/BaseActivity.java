/*
 * Abstract activity that runs a fixed setup in onCreate: register with BaseApplication, subclass
 * pre-setup, optional fullscreen, layout, view binding, toolbar wiring, then initViews. Toolbar
 * views are looked up by fixed ids and configured from protected fields that the subclass sets
 * beforehand. It also keeps one reusable non-cancelable loading dialog, a CompositeDisposable for
 * Rx subscriptions and a single activity-result listener; the dialog and subscriptions are torn
 * down in onDestroy, which also unregisters the activity.
 */
package com.garmerel.baselib.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.garmerel.baselib.BaseApplication;
import com.garmerel.baselib.R;
import com.garmerel.baselib.util.ToastUtils;

import butterknife.ButterKnife;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Activity基类: initBeforeCreate -> setContentView(getLayoutId()) -> 绑定 -> 标题栏 -> initViews（子类在initViews中调用initData）
 */
public abstract class BaseActivity extends AppCompatActivity {

    // 标题栏
    protected String title;
    /**
     * These toolbar settings are read once, in initToolbarViews, so subclasses set them in field
     * initialisers or initBeforeCreate; later changes have no effect, except title through
     * setTitleText.
     */
    protected boolean showBackButton = true;
    protected boolean showRightIcon = false;
    protected int rightIconRes;
    protected int rightIconTextRes;
    // 全屏
    protected boolean immersive = false;

    private TextView titleView;
    private ProgressDialog loadingDialog;
    private CompositeDisposable disposables = new CompositeDisposable();
    private ActivityResultListener activityResultListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with removeActivity in onDestroy, so the activity is registered for its whole
        // lifetime.
        BaseApplication.pushActivity(this);
        initBeforeCreate();
        // immersive is checked after initBeforeCreate and before setContentView, so it must be set
        // there or earlier to take effect.
        if (immersive) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        setContentView(getLayoutId());
        // Binding runs after setContentView so ButterKnife finds the layout's views, and before
        // initViews so bound fields are ready there.
        ButterKnife.bind(this);
        initToolbarViews();
        initViews();
    }

    /**
     * Every toolbar view is optional and null-checked, so layouts without a toolbar work. The back
     * button and back text share showBackButton, the right icon and its text share showRightIcon,
     * while toolbar_right_text keeps its layout visibility and only gets a click listener.
     */
    private void initToolbarViews() {
        titleView = findViewById(R.id.toolbar_title);
        if (titleView != null && title != null) {
            titleView.setText(title);
        }
        View back = findViewById(R.id.toolbar_back);
        if (back != null) {
            back.setVisibility(showBackButton ? View.VISIBLE : View.GONE);
            back.setOnClickListener(this::onBackClick);
        }
        View backText = findViewById(R.id.toolbar_back_text);
        if (backText != null) {
            backText.setVisibility(showBackButton ? View.VISIBLE : View.GONE);
        }
        ImageView rightIcon = findViewById(R.id.toolbar_right_icon);
        if (rightIcon != null) {
            rightIcon.setVisibility(showRightIcon ? View.VISIBLE : View.GONE);
            // A resource id of 0 means none was set, so the layout's own image or text is kept.
            if (rightIconRes != 0) {
                rightIcon.setImageResource(rightIconRes);
            }
            rightIcon.setOnClickListener(this::onRightIconClick);
        }
        TextView rightIconText = findViewById(R.id.toolbar_right_icon_text);
        if (rightIconText != null) {
            rightIconText.setVisibility(showRightIcon ? View.VISIBLE : View.GONE);
            if (rightIconTextRes != 0) {
                rightIconText.setText(rightIconTextRes);
            }
        }
        View rightText = findViewById(R.id.toolbar_right_text);
        if (rightText != null) {
            rightText.setOnClickListener(this::onRightTextClick);
        }
    }

    protected void initBeforeCreate() {
    }

    protected abstract int getLayoutId();

    protected abstract void initViews();

    protected abstract void initData();

    protected void onBackClick(View v) {
        finish();
    }

    protected void onRightIconClick(View v) {
    }

    protected void onRightTextClick(View v) {
    }

    /**
     * The text is also stored, so a call made before initToolbarViews is still applied when the
     * toolbar is wired.
     */
    public void setTitleText(String text) {
        title = text;
        if (titleView != null) {
            titleView.setText(text);
        }
    }

    /**
     * Every subscription added here is disposed together in onDestroy.
     */
    public void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    /**
     * One dialog is created lazily and reused; it cannot be dismissed by back or an outside touch,
     * so each showLoading needs a later dismissLoading or onError.
     */
    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
            loadingDialog.setCancelable(false);
        }
        loadingDialog.show();
    }

    public void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Hides any loading dialog first, then toasts the throwable's message.
     */
    public void onError(Throwable e) {
        dismissLoading();
        ToastUtils.showToast(e.getMessage());
    }

    /**
     * Hook for request failures that defaults to onError; subclasses override it for
     * request-specific handling.
     */
    public void onRequestError(Throwable e) {
        onError(e);
    }

    /**
     * Only one listener is held: a new call replaces the old one and null removes it. It receives
     * every result, whatever the request code, after the super call.
     */
    public void setActivityResultListener(ActivityResultListener listener) {
        this.activityResultListener = listener;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (activityResultListener != null) {
            activityResultListener.onResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        // clear() disposes every added subscription while leaving the container usable; the dialog
        // and subscriptions are released before super.onDestroy runs.
        dismissLoading();
        disposables.clear();
        BaseApplication.removeActivity(this);
        super.onDestroy();
    }

    public interface ActivityResultListener {
        void onResult(int requestCode, int resultCode, Intent data);
    }
}

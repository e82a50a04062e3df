/*
 * FrameLayout holding a SwipeRefreshLayout around a RecyclerView whose adapter is an inner wrapper
 * around the caller's adapter. The wrapper lays out rows as headers, then either a single empty or
 * error view, or the caller's items followed by an optional footer. A data observer on the
 * caller's adapter forwards changes with positions shifted by the header count. Pull-to-refresh
 * and scrolling to the last row call OnLoadListener, and the caller ends each load with
 * complete(), showNoMore, showEmpty or showError. The flags loadingMore, noMore and showFooter
 * decide when another load may start.
 */
package com.garmerel.baselib.widget.swiperecycler;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.garmerel.baselib.widget.swiperecycler.footerView.BaseFooterView;
import com.garmerel.baselib.widget.swiperecycler.footerView.SimpleFooterView;

import java.util.ArrayList;
import java.util.List;

/**
 * 下拉刷新 + 上拉加载更多的 RecyclerView, 支持头部、空布局和错误布局
 */
public class SwipeRecyclerView extends FrameLayout {

    /**
     * Headers take TYPE_HEADER + index, so up to 1000 headers fit below TYPE_FOOTER. The empty
     * view uses TYPE_STATE and the error view TYPE_STATE + 1, so the wrapped adapter's own types
     * must stay outside Integer.MIN_VALUE to Integer.MIN_VALUE + 1002.
     */
    private static final int TYPE_HEADER = Integer.MIN_VALUE;
    private static final int TYPE_FOOTER = Integer.MIN_VALUE + 1000;
    private static final int TYPE_STATE = TYPE_FOOTER + 1;

    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;
    private BaseFooterView footerView;
    private List<View> headerViews = new ArrayList<>();
    private View emptyView;
    private View errorView;
    // 当前显示的空布局或错误布局
    private View stateView;
    /**
     * True only while a state view is shown over the headers; getHeaderSize then reports 0.
     */
    private boolean hideHeader;

    private RecyclerView.Adapter adapter;
    private WrapAdapter wrapAdapter;
    private OnLoadListener onLoadListener;

    private boolean refreshEnable = true;
    private boolean loadMoreEnable = true;
    private boolean emptyOverHeader;
    private boolean canHalfScreenLoadMore;
    /**
     * loadingMore blocks repeat loads until complete(). noMore blocks them until a refresh or
     * reset. showFooter decides whether the wrapper adds a last row.
     */
    private boolean loadingMore;
    private boolean showFooter;
    private boolean noMore;

    public SwipeRecyclerView(Context context) {
        this(context, null);
    }

    public SwipeRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        swipeRefreshLayout = new SwipeRefreshLayout(context);
        recyclerView = new RecyclerView(context);
        // Vertical LinearLayoutManager by default; a GridLayoutManager must be installed before
        // setAdapter for the full-width span lookup to be set.
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        swipeRefreshLayout.addView(recyclerView, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(swipeRefreshLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // One footer instance serves both the loading indicator and the no-more message.
        footerView = new SimpleFooterView(context);
        swipeRefreshLayout.setOnRefreshListener(this::onRefresh);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                // RecyclerView also reports onScrolled with dy 0 after a layout, so with
                // canHalfScreenLoadMore a list that does not fill the screen can load more without
                // a drag.
                if ((dy > 0 || canHalfScreenLoadMore) && isLastItemVisible()) {
                    loadMore();
                }
            }
        });
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public SwipeRefreshLayout getSwipeRefreshLayout() {
        return swipeRefreshLayout;
    }

    /**
     * Must come before headers, state views or footers are shown, because wrapAdapter is null
     * until then and position checks rely on it. Each call registers a new DataObserver on the
     * given adapter.
     */
    public void setAdapter(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
        wrapAdapter = new WrapAdapter();
        adapter.registerAdapterDataObserver(new DataObserver());
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Headers and the footer span the whole row. While a state view is shown every
                    // row does, so it fills the width.
                    return isHeaderOrFooter(position) || stateView != null ? gridLayoutManager.getSpanCount() : 1;
                }
            });
        }
        recyclerView.setAdapter(wrapAdapter);
    }

    public void addHeaderView(View view) {
        headerViews.add(view);
        // Before setAdapter the header is only queued; the wrapper picks it up when created.
        if (wrapAdapter != null) {
            wrapAdapter.notifyDataSetChanged();
        }
    }

    public int getHeaderSize() {
        return hideHeader ? 0 : headerViews.size();
    }

    public boolean isHeaderPosition(int position) {
        return position >= 0 && position < getHeaderSize();
    }

    public boolean isFooterPosition(int position) {
        // The footer is always the wrapper's last row and never exists alongside a state view.
        return showFooter && stateView == null && position == wrapAdapter.getItemCount() - 1;
    }

    public boolean isHeaderOrFooter(int position) {
        return isHeaderPosition(position) || isFooterPosition(position);
    }

    public void setEmptyView(View view) {
        this.emptyView = view;
    }

    public void setErrorView(View view) {
        this.errorView = view;
    }

    public void setRefreshEnable(boolean enable) {
        this.refreshEnable = enable;
        swipeRefreshLayout.setEnabled(enable);
    }

    public void setLoadMoreEnable(boolean enable) {
        this.loadMoreEnable = enable;
    }

    public void setEmptyOverHeader(boolean emptyOverHeader) {
        this.emptyOverHeader = emptyOverHeader;
    }

    public void setCanHalfScreenLoadMore(boolean canHalfScreenLoadMore) {
        this.canHalfScreenLoadMore = canHalfScreenLoadMore;
    }

    public void setOnLoadListener(OnLoadListener listener) {
        this.onLoadListener = listener;
    }

    /**
     * 显示刷新动画并刷新
     */
    public void startRefresh() {
        // setRefreshing does not call the refresh listener, so the same path as a pull is run by
        // hand after showing the spinner.
        swipeRefreshLayout.setRefreshing(true);
        onRefresh();
    }

    private void onRefresh() {
        // A refresh clears the no-more state and hides the footer before asking the listener for
        // the first page.
        noMore = false;
        setFooterVisible(false);
        if (onLoadListener != null) {
            onLoadListener.onRefresh();
        }
    }

    private void loadMore() {
        // Loads more only when load-more is enabled, nothing is loading, more data may exist, no
        // state view is shown, no refresh is running, the wrapped list has items and a listener is
        // set; an empty list never triggers it.
        if (loadMoreEnable && !loadingMore && !noMore && stateView == null && !swipeRefreshLayout.isRefreshing()
                && adapter.getItemCount() > 0 && onLoadListener != null) {
            // loadingMore stays true until complete(), so scroll events in the meantime are
            // ignored.
            loadingMore = true;
            setFooterVisible(true);
            footerView.showLoading();
            onLoadListener.onLoadMore();
        }
    }

    private boolean isLastItemVisible() {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // GridLayoutManager extends LinearLayoutManager and passes this check; other layout
        // managers never trigger load more. The last wrapper position may be the footer.
        return layoutManager instanceof LinearLayoutManager
                && ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition() == wrapAdapter.getItemCount() - 1;
    }

    /**
     * 结束刷新或加载更多
     */
    public void complete() {
        // Ends both kinds of load. The footer is hidden only if a load-more was running, so a
        // no-more footer from showNoMore stays.
        swipeRefreshLayout.setRefreshing(false);
        if (loadingMore) {
            loadingMore = false;
            setFooterVisible(false);
        }
    }

    /**
     * 恢复初始状态: 去掉空/错误布局和没有更多的提示
     */
    public void reset() {
        noMore = false;
        setFooterVisible(false);
        setStateView(null, false);
    }

    /**
     * noMore blocks loadMore until onRefresh or reset clears it.
     */
    public void showNoMore(String message) {
        noMore = true;
        setFooterVisible(true);
        footerView.showMessage(message);
    }

    public void showEmpty(boolean overHeader) {
        setStateView(emptyView, overHeader);
    }

    /**
     * The flag is flipped here: showError takes whether the headers stay, while showEmpty takes
     * whether the view covers them. showError(true) keeps the headers.
     */
    public void showError(boolean showHeader) {
        setStateView(errorView, !showHeader);
    }

    private void setStateView(View view, boolean hideHeader) {
        this.stateView = view;
        // Headers are hidden only while a view is set; clearing with null always brings them back.
        this.hideHeader = view != null && hideHeader;
        if (view != null) {
            // Match-parent params make the state view fill the RecyclerView below any visible
            // headers.
            view.setLayoutParams(new RecyclerView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        if (wrapAdapter != null) {
            wrapAdapter.notifyDataSetChanged();
        }
    }

    private void setFooterVisible(boolean visible) {
        // Notifies only on a real change, avoiding a full redraw when the footer is already in the
        // wanted state.
        if (showFooter != visible) {
            showFooter = visible;
            if (wrapAdapter != null) {
                wrapAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 在数据前后加上头部、脚部或空/错误布局
     */
    private class WrapAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemCount() {
            // With a state view there are the headers plus one row, so 2 headers give 3. Otherwise
            // 2 headers, 10 items and a footer give 13 rows, with the footer at 12.
            if (stateView != null) {
                return getHeaderSize() + 1;
            }
            return getHeaderSize() + adapter.getItemCount() + (showFooter ? 1 : 0);
        }

        @Override
        public int getItemViewType(int position) {
            // Headers are checked first, then the state view, then the footer, so every non-header
            // row is the state view while one is set.
            if (isHeaderPosition(position)) {
                return TYPE_HEADER + position;
            }
            if (stateView != null) {
                return stateView == emptyView ? TYPE_STATE : TYPE_STATE + 1;
            }
            if (isFooterPosition(position)) {
                return TYPE_FOOTER;
            }
            // Subtracting the header count gives the wrapped adapter's own position.
            return adapter.getItemViewType(position - getHeaderSize());
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Reverses TYPE_HEADER + index back to the header's index in headerViews.
            if (viewType >= TYPE_HEADER && viewType < TYPE_HEADER + headerViews.size()) {
                return new FixedHolder(headerViews.get(viewType - TYPE_HEADER));
            }
            if (viewType == TYPE_FOOTER) {
                return new FixedHolder(footerView);
            }
            // Both state types build a holder around whatever stateView is at that moment.
            if (viewType >= TYPE_STATE && viewType <= TYPE_STATE + 1) {
                return new FixedHolder(stateView);
            }
            return adapter.onCreateViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Headers, the footer and state views are fixed views and need no binding.
            if (!(holder instanceof FixedHolder)) {
                adapter.onBindViewHolder(holder, position - getHeaderSize());
            }
        }
    }

    private static class FixedHolder extends RecyclerView.ViewHolder {
        FixedHolder(View itemView) {
            super(itemView);
            // A View can have only one parent, so a view still held by an earlier parent is
            // detached first; otherwise RecyclerView would throw when adding it.
            if (itemView.getParent() != null) {
                ((ViewGroup) itemView.getParent()).removeView(itemView);
            }
            // Layout params set by the caller or by setStateView are kept; only views without any
            // get full width and wrapped height.
            if (itemView.getLayoutParams() == null) {
                itemView.setLayoutParams(new RecyclerView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
        }
    }

    /**
     * 数据变化时去掉空/错误布局并通知外层
     */
    private class DataObserver extends RecyclerView.AdapterDataObserver {
        @Override
        public void onChanged() {
            // Data arriving removes the empty or error view and restores the headers; an empty
            // result leaves a shown state view in place.
            if (adapter.getItemCount() > 0) {
                stateView = null;
                hideHeader = false;
            }
            wrapAdapter.notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            // Changed ranges map directly once offset by the headers, so item 0 with 2 headers is
            // row 2.
            wrapAdapter.notifyItemRangeChanged(positionStart + getHeaderSize(), itemCount);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            // Inserts, removals and moves fall back to a full refresh so the footer and state view
            // are recomputed.
            onChanged();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            onChanged();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            onChanged();
        }
    }

    public interface OnLoadListener {
        void onRefresh();

        void onLoadMore();
    }
}

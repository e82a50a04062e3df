/*
 * Fragment form of a paged, pull-to-refresh list on SwipeRecyclerView. Subclasses configure the
 * protected fields before initViews, provide the adapter and a page fetch in loadData(int), and
 * report back through showData or onLoadError. pageIndex is the next page to ask for: a refresh
 * sets it to 1 and every page with items moves it on, while the private loading flag stops a
 * second refresh from starting mid-load. The no-argument loadData lets callers force a reload from
 * the top.
 */
package com.garmerel.common.list;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;

import com.cashgo.android.R;
import com.garmerel.baselib.http.exception.EmptyDataException;
import com.garmerel.baselib.http.exception.InterceptDataException;
import com.garmerel.baselib.ui.BaseFragment;
import com.garmerel.baselib.widget.swiperecycler.SwipeAdapter;
import com.garmerel.baselib.widget.swiperecycler.SwipeRecyclerView;
import com.garmerel.baselib.widget.swiperecycler.decoration.SwipeDividerDecoration;
import com.garmerel.ui.RecyclerViewUtils;

import java.util.List;

public abstract class ListFragment<T> extends BaseFragment implements SwipeRecyclerView.OnLoadListener, SwipeAdapter.OnItemClickListener<T> {

    protected SwipeRecyclerView swipeRecyclerView;
    protected SwipeAdapter<T> adapter;
    /**
     * 是否允许刷新
     */
    protected boolean refreshEnable = true;
    /**
     * 是否允许加载更多
     */
    protected boolean loadMoreEnable = true;
    /**
     * 是否自动刷新数据
     */
    protected boolean autoRefresh = true;
    /**
     * 是否允许上拉刷新半屏幕
     */
    protected boolean halfScreenLoadMore = false;
    /**
     * 列数
     */
    protected int spanCount = 1;
    /**
     * 默认横分割线Drawable
     */
    protected int dividerHorizontal = R.drawable.common_divider_line_h;
    /**
     * 默认竖分割线Drawable
     */
    protected int dividerVertical = R.drawable.common_divider_line_v;
    /**
     * 空布局
     */
    protected int emptyLayoutRes = R.layout.common_empty;
    /**
     * 错误布局
     */
    protected int errorLayoutRes = R.layout.common_error;
    /**
     * 空布局是否与头部重叠
     */
    protected boolean emptyOverHeader = false;
    /**
     * 错误布局是否与头部重叠
     */
    protected boolean errorShowHeader = false;
    // 默认每页的数据大小
    protected int pageSize = 20;
    // 初始页数
    protected int pageIndex = 1;
    // 是否正在加载
    private boolean loading = false;

    @Override
    public void loadData() {
        // Does nothing before initViews has set swipeRecyclerView; otherwise it clears the list
        // state, scrolls to the top and starts a refresh.
        if (swipeRecyclerView != null) {
            swipeRecyclerView.reset();
            swipeRecyclerView.getRecyclerView().scrollToPosition(0);
            swipeRecyclerView.startRefresh();
        }
    }

    @Override
    public void onRefresh() {
        // Skipped while a load is in flight; every result path sets loading back to false.
        if (!loading) {
            pageIndex = 1;
            loadData(pageIndex);
            loading = true;
        }
    }

    @Override
    public void onLoadMore() {
        // Requests the current pageIndex without checking loading, relying on showData having
        // advanced it past the last page shown.
        loadData(pageIndex);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.common_list;
    }

    @Override
    protected void initViews(View view) {
        swipeRecyclerView = view.findViewById(R.id.swipeRecyclerView);
        if (spanCount > 1) {
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), spanCount);
            swipeRecyclerView.getRecyclerView().setLayoutManager(gridLayoutManager);
            // The divider needs a non-null Activity, so a detached fragment gets a grid without
            // dividers.
            if (getActivity() != null) {
                SwipeDividerDecoration divider = new SwipeDividerDecoration(getActivity(), dividerHorizontal, dividerVertical, swipeRecyclerView);
                swipeRecyclerView.getRecyclerView().addItemDecoration(divider);
            }
        } else {
            swipeRecyclerView.getRecyclerView().setLayoutManager(new LinearLayoutManager(getActivity()));
        }
        RecyclerViewUtils.disableItemAnimations(swipeRecyclerView.getRecyclerView());
        // Setting either layout field to 0 turns off that view.
        if (emptyLayoutRes > 0)
            swipeRecyclerView.setEmptyView(LayoutInflater.from(getActivity()).inflate(emptyLayoutRes, null));
        if (errorLayoutRes > 0)
            swipeRecyclerView.setErrorView(LayoutInflater.from(getActivity()).inflate(errorLayoutRes, null));
        adapter = createAdapter();
        adapter.setOnItemClickListener(this);
        swipeRecyclerView.setAdapter(adapter);
        swipeRecyclerView.setRefreshEnable(refreshEnable);
        swipeRecyclerView.setLoadMoreEnable(loadMoreEnable);
        swipeRecyclerView.setEmptyOverHeader(emptyOverHeader);
        swipeRecyclerView.setCanHalfScreenLoadMore(halfScreenLoadMore);
        swipeRecyclerView.setOnLoadListener(this);
        // Starting the refresh comes last, so the adapter, the options and the load listener are
        // all set first.
        if (autoRefresh)
            swipeRecyclerView.startRefresh();
    }

    protected abstract SwipeAdapter<T> createAdapter();

    protected abstract void loadData(int page);

    protected void showData(List<T> list) {
        if (loadMoreEnable) {
            swipeRecyclerView.complete();
            // Example: a first page of 20 items is set and pageIndex goes from 1 to 2; a next page
            // of 20 is appended, going to 3; an empty next page shows no-more and stays at 3. An
            // empty first page shows the empty view yet still moves to 2.
            if (pageIndex > 1) {
                if (list != null && list.size() > 0) {
                    adapter.addData(list);
                    pageIndex++;
                } else {
                    swipeRecyclerView.showNoMore("");
                }
            } else {
                if (list != null && list.size() > 0) {
                    adapter.setItems(list);
                } else {
                    swipeRecyclerView.reset();
                    swipeRecyclerView.showEmpty(emptyOverHeader);
                }
                pageIndex++;
            }
        } else {
            // With load-more disabled, each result replaces the list.
            showRefreshData(list);
        }
        loading = false;
    }

    /**
     * Null or empty input resets the view and shows the empty layout, leaving the adapter's items
     * untouched.
     */
    protected void showRefreshData(List<T> list) {
        swipeRecyclerView.complete();
        if (list != null && list.size() > 0) {
            adapter.setItems(list);
        } else {
            swipeRecyclerView.reset();
            swipeRecyclerView.showEmpty(emptyOverHeader);
        }
        loading = false;
    }

    public void onLoadError(Throwable e) {
        // Errors leave pageIndex alone, so a retry loads the same page.
        swipeRecyclerView.complete();
        if (e instanceof InterceptDataException) {
            // 已被拦截处理，不显示空或错误布局
        } else if (e instanceof EmptyDataException) {
            swipeRecyclerView.showEmpty(emptyOverHeader);
        } else {
            swipeRecyclerView.showError(errorShowHeader);
        }
        loading = false;
    }

    @Override
    public void onItemClick(View view, int position, T data) {

    }
}

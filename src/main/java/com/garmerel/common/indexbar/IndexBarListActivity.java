/*
 * Base for list screens that pair a RecyclerView with an IndexBar; refresh and load-more are
 * turned off. Touching a letter asks the adapter for that section's first position and scrolls
 * there. While the list scrolls, the first fully visible item is recorded. When scrolling stops
 * away from the bottom, the letter near that item is selected in the bar. Subclasses supply the
 * IndexBarAdapter through createIndexBarAdapter, which createAdapter returns, so the casts to
 * IndexBarAdapter hold.
 */
package com.garmerel.common.indexbar;

import android.support.v4.view.ViewCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

import com.cashgo.android.R;
import com.garmerel.baselib.widget.swiperecycler.BaseRecyclerAdapter;
import com.garmerel.common.indexbar.model.IndexableItem;
import com.garmerel.common.indexbar.widget.IndexBar;
import com.garmerel.common.list.ListActivity;

/**
 * 带索引的列表页基类
 */
public abstract class IndexBarListActivity<T extends IndexableItem> extends ListActivity<T> implements IndexBar.OnTouchingLetterChangedListener {

    /**
     * Read once in initViews; set it to false before then to attach no floating text view.
     */
    protected boolean showFloatingText = true;

    private IndexBar indexBar;
    /**
     * Cached on the first onScrolled call and then never recomputed.
     */
    private LAYOUT_MANAGER_TYPE layoutManagerType;

    private boolean reachedBottom;
    /**
     * Written by onScrolled and read, then overwritten, by onScrollStateChanged.
     */
    private int firstVisiblePosition;

    @Override
    protected int getLayoutId() {
        return R.layout.common_index_bar_list;
    }

    @Override
    protected BaseRecyclerAdapter createAdapter() {
        return createIndexBarAdapter();
    }

    protected abstract IndexBarAdapter<T> createIndexBarAdapter();

    @Override
    protected void initBeforeCreate() {
        super.initBeforeCreate();
        refreshEnable = false;
        loadMoreEnable = false;
    }

    @Override
    protected void initViews() {
        super.initViews();

        indexBar = findViewById(R.id.index_bar);
        if (showFloatingText) {
            indexBar.setFloatingText(findViewById(R.id.index_bar_floating));
        }
        indexBar.setOnTouchingLetterChangedListener(this);

        swipeRecyclerView.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                // 第一次调用时判断加载的recyclerView是那种LayoutManager，从而对recyclerView进行不同方式的加载
                if (layoutManagerType == null) {
                    // GridLayoutManager is tested before LinearLayoutManager because it is a
                    // subclass of it. Any other manager throws on the first scroll.
                    if (layoutManager instanceof GridLayoutManager) {
                        layoutManagerType = LAYOUT_MANAGER_TYPE.GRID;
                    } else if (layoutManager instanceof LinearLayoutManager) {
                        layoutManagerType = LAYOUT_MANAGER_TYPE.LINEAR;
                    } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                        layoutManagerType = LAYOUT_MANAGER_TYPE.STAGGERED_GRID;
                    } else {
                        throw new RuntimeException(
                                "Unsupported LayoutManager used. Valid ones are LinearLayoutManager, GridLayoutManager and StaggeredGridLayoutManager");
                    }
                }

                // 获取第一个完全显示的ItemPosition
                switch (layoutManagerType) {
                    case LINEAR:
                        firstVisiblePosition = ((LinearLayoutManager) layoutManager).findFirstCompletelyVisibleItemPosition();
                        break;
                    case GRID:
                        firstVisiblePosition = ((GridLayoutManager) layoutManager).findFirstCompletelyVisibleItemPosition();
                        break;
                    // For a staggered grid, firstVisiblePosition is not updated and keeps its
                    // previous value.
                    default:
                        break;
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // canScrollVertically(recyclerView, 1) is false when no content remains below.
                reachedBottom = !ViewCompat.canScrollVertically(recyclerView, 1);
                // 如果滚动到最底部则不联动更改IndexBar
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !reachedBottom) {
                    // 滑动停止，且没有滑动到底部时
                    firstVisiblePosition = firstVisiblePosition > 0 ? firstVisiblePosition - 2 : 0;
                    // The recorded position steps back by two, or becomes 0 when it is 0 or below.
                    // A first fully visible item at 10 selects item 8's letter, while 1 becomes
                    // -1, whose lookup gives null.
                    indexBar.setSelected(((IndexBarAdapter) adapter).getLetterForPosition(firstVisiblePosition));
                }
            }
        });
    }

    @Override
    public void onTouchingLetterChanged(String letter) {
        // 根据选中的字母滚动到对应的位置
        int position = ((IndexBarAdapter) adapter).getPositionForLetter(letter);
        // Does nothing for a letter without a section, where the lookup returns -1.
        if (swipeRecyclerView.getRecyclerView() != null && position != -1) {
            RecyclerView.LayoutManager recyclerViewLayoutManager = swipeRecyclerView.getRecyclerView().getLayoutManager();
            // Grid managers pass this check too; staggered grids are not scrolled.
            if (recyclerViewLayoutManager instanceof LinearLayoutManager) {
                // 非首位字母时滚动到后一个item
                if (position != 0) {
                    // A section starting at 5 scrolls item 6 to the top with offset 0; the first
                    // section at 0 is not shifted.
                    ++position;
                }
                ((LinearLayoutManager) recyclerViewLayoutManager).scrollToPositionWithOffset(position, 0);
            }
        }
    }

    /**
     * Distinguishes the supported managers; only LINEAR and GRID update the recorded position.
     */
    private enum LAYOUT_MANAGER_TYPE {
        LINEAR,
        GRID,
        STAGGERED_GRID
    }
}

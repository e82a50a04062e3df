/*
 * Draws divider drawables around the items of a SwipeRecyclerView list and reserves room for them.
 * onDraw paints a horizontal divider under each attached child and a vertical divider to its
 * right. getItemOffsets gives header and footer rows no space. For data rows it uses the span
 * count and the last-row and last-column checks to reserve room on the right, at the bottom, or
 * both. Both checks subtract the header count from adapter positions, so they index data items
 * from zero.
 */
package com.garmerel.baselib.widget.swiperecycler.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import com.garmerel.baselib.widget.swiperecycler.SwipeRecyclerView;

/**
 * Support GridLayoutManager and Linear
 * <p>
 * 用法: mRecyclerView.addItemDecoration(new SwipeDividerDecoration(getContext(), R.drawable.divider_horizontal,
 * R.drawable.divider_vertical, swipeRecyclerView));
 */
public class SwipeDividerDecoration extends RecyclerView.ItemDecoration {
    private static final int[] ATTRS = new int[]{android.R.attr.listDivider};
    /**
     * Drawn under each child; its intrinsic height is both the painted thickness and the bottom
     * offset set in getItemOffsets.
     */
    private Drawable horizontalDivider;
    /**
     * Drawn to the right of each child; its intrinsic width is both the painted thickness and the
     * right offset.
     */
    private Drawable verticalDivider;

    /**
     * Supplies the header count and the header/footer checks; positions passed around here are
     * adapter positions that include headers.
     */
    SwipeRecyclerView swipeRecyclerView;

    /**
     * Loads both divider drawables once by resource id; every item is drawn and measured with
     * these same two instances.
     */
    public SwipeDividerDecoration(Context context, int horizontalResId, int verticalResId, SwipeRecyclerView swipeRecyclerView) {
        horizontalDivider = context.getResources().getDrawable(horizontalResId);
        verticalDivider = context.getResources().getDrawable(verticalResId);
        this.swipeRecyclerView = swipeRecyclerView;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Horizontal dividers are painted first, so where the two kinds meet at a corner the
        // vertical one is drawn on top.
        drawHorizontalDividers(c, parent);
        drawVerticalDividers(c, parent);
    }

    /**
     * 获取列数
     */
    private int getSpanCount(RecyclerView parent) {
        // Stays -1 for any layout manager other than grid or staggered grid; the row and column
        // checks only act on those two managers, so they never read it in that case.
        int spanCount = -1;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            spanCount = ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
        }
        return spanCount;
    }


    private void drawHorizontalDividers(Canvas c, RecyclerView parent) {
        // Loops over attached children only, so only on-screen rows are painted, headers and
        // footers included even though they get no offset.
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The divider runs across the child's full width including side margins and starts
            // just below its bottom margin, inside the space getItemOffsets reserved.
            final int left = child.getLeft() - params.leftMargin;
            final int right = child.getRight() + params.rightMargin;
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + horizontalDivider.getIntrinsicHeight();
            horizontalDivider.setBounds(left, top, right, bottom);
            horizontalDivider.draw(c);
        }
    }

    private void drawVerticalDividers(Canvas c, RecyclerView parent) {
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Spans the child's height including vertical margins and starts just past its right
            // margin.
            final int top = child.getTop() - params.topMargin;
            final int bottom = child.getBottom() + params.bottomMargin;
            final int left = child.getRight() + params.rightMargin;
            final int right = left + verticalDivider.getIntrinsicWidth();
            verticalDivider.setBounds(left, top, right, bottom);
            verticalDivider.draw(c);
        }
    }

    /**
     * 判断是不是最后一列
     */
    private boolean isLastColumn(RecyclerView parent, int itemPosition, int spanCount, int childCount) {
        // Converts the adapter position to a data index, e.g. with 2 headers adapter position 5
        // becomes data item 3.
        itemPosition -= swipeRecyclerView.getHeaderSize();
        int columnPosition = itemPosition;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            // With 3 spans, data items 2, 5, 8 and so on satisfy (index + 1) % 3 == 0 and count as
            // last column.
            if ((columnPosition + 1) % spanCount == 0) {
                return true;
            }
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
            int orientation = staggeredGridLayoutManager.getOrientation();
            if (orientation == StaggeredGridLayoutManager.VERTICAL) {
                if ((columnPosition + 1) % spanCount == 0) {
                    return true;
                }
            } else {
                // Horizontal staggered grids treat the trailing items as the last column: with 10
                // items and 3 spans, indexes from 10 - 10 % 3 = 9 up qualify.
                if (columnPosition >= childCount - childCount % spanCount) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 判断是不是最后一行
     */
    private boolean isLastRow(RecyclerView parent, int itemPosition, int spanCount, int childCount) {
        itemPosition -= swipeRecyclerView.getHeaderSize();
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            // The threshold is the index of the first item in the final row: with 7 items and 3
            // spans it is 6 - 6 % 3 = 6, so only index 6; with 6 items it is 5 - 2 = 3, covering
            // indexes 3 to 5.
            if (itemPosition >= (childCount - 1) - (childCount - 1) % spanCount) {
                return true;
            }
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
            int orientation = staggeredGridLayoutManager.getOrientation();
            if (orientation == StaggeredGridLayoutManager.VERTICAL) {
                // Uses count minus remainder, e.g. 7 items and 3 spans give a threshold of 7 - 1 =
                // 6.
                if (itemPosition >= childCount - childCount % spanCount) {
                    return true;
                }
            } else {
                // For horizontal orientation, items whose (index + 1) is a multiple of the span
                // count fill the bottom row.
                if ((itemPosition + 1) % spanCount == 0) {
                    return true;
                }
            }
        }
        return false;
    }


    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int itemPosition = parent.getChildAdapterPosition(view);
        // The data count computed next drops headers and a trailing footer: with 2 headers, 10
        // items and a footer the adapter holds 13, and 13 - 2 - 1 = 10.
        int spanCount = getSpanCount(parent);
        // 只数数据条目, 不算header和footer
        int childCount = parent.getAdapter().getItemCount() - swipeRecyclerView.getHeaderSize()
                - (swipeRecyclerView.isFooterPosition(parent.getAdapter().getItemCount() - 1) ? 1 : 0);
        // Header and footer rows get zero offsets, so no divider space is reserved around them.
        if (swipeRecyclerView.isHeaderOrFooter(itemPosition)) {  //判断是不是header或者footer
            outRect.set(0, 0, 0, 0);
        } else if (isLastRow(parent, itemPosition, spanCount, childCount)) { //如果是最后一行，则不需要绘制底部
            outRect.set(0, 0, verticalDivider.getIntrinsicWidth(), 0);
        } else if (isLastColumn(parent, itemPosition, spanCount, childCount)) { //如果是最后一列，则不需要绘制右边
            outRect.set(0, 0, 0, horizontalDivider.getIntrinsicHeight());
        } else {
            // Inner cells, and every item under a linear layout manager where both checks return
            // false, reserve room on the right and at the bottom.
            outRect.set(0, 0, verticalDivider.getIntrinsicWidth(),
                    horizontalDivider.getIntrinsicHeight());
        }
    }
}

/*
 * Adapter for items grouped by an index letter. setItems stores the list, sorts it in place and
 * rebuilds two maps: letter to first position, and position to letter. It then pushes the ordered
 * letter list to the IndexBar and makes the bar visible. bindViewHolder shows a section header
 * only on the first item of each letter run, then hands off to the subclass's bindItem. The
 * lookups let the bar jump to a section and let scrolling select a letter.
 */
package com.garmerel.common.indexbar;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.garmerel.baselib.widget.swiperecycler.BaseViewHolder;
import com.garmerel.baselib.widget.swiperecycler.BaseRecyclerAdapter;
import com.garmerel.common.indexbar.model.IndexableItem;
import com.garmerel.common.indexbar.widget.IndexBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class IndexBarAdapter<T extends IndexableItem> extends BaseRecyclerAdapter<T> {

    private List<String> sectionLetters;
    private Map<String, Integer> letterToPosition;
    private Map<Integer, String> positionToLetter;

    private IndexBar indexBar;

    public IndexBarAdapter(Context context, IndexBar indexBar) {
        super(context);
        this.indexBar = indexBar;
        sectionLetters = new ArrayList<>();
        letterToPosition = new HashMap<>();
        positionToLetter = new HashMap<>();
    }

    @Override
    public void setItems(List<T> items) {
        super.setItems(items);
        rebuildIndex();
    }

    private void rebuildIndex() {
        // 重建索引前须首先对集合进行排序
        sortItems(items);
        buildIndexMap();
        indexBar.setLetters(sectionLetters);
        indexBar.setVisibility(View.VISIBLE);
    }

    private void sortItems(List<T> items) {
        Collections.sort(items, IndexBarAdapter::compareItems);
    }

    /**
     * Items with equal letters sort by pinyin. "^" always sorts first and "#" last, since "^" is
     * tested first; the rest use String order. Letters B, ^, #, A become ^, A, B, #.
     */
    private static int compareItems(IndexableItem o1, IndexableItem o2) {
        if (o1.getIndexLetter().equals(o2.getIndexLetter())) {
            return o1.getPinyin().compareTo(o2.getPinyin());
        } else {
            if ("^".equals(o1.getIndexLetter())) {
                return -1;
            } else if ("^".equals(o2.getIndexLetter())) {
                return 1;
            } else if ("#".equals(o1.getIndexLetter())) {
                return 1;
            } else if ("#".equals(o2.getIndexLetter())) {
                return -1;
            }
            return o1.getIndexLetter().compareTo(o2.getIndexLetter());
        }
    }

    private void buildIndexMap() {
        int itemCount = getItemCount();
        if (itemCount < 0) {
            return;
        }

        sectionLetters.clear();
        letterToPosition.clear();
        positionToLetter.clear();
        for (int i = 0; i < itemCount; i++) {
            IndexableItem item = items.get(i);
            String letter = item.getIndexLetter();
            // Only the first occurrence of a letter is added. For letters A, A, B: sectionLetters
            // is [A, B], letterToPosition is {A:0, B:2} and positionToLetter is {0:A, 1:A, 2:B}.
            // An empty list leaves all three empty.
            if (letterToPosition.get(letter) == null) {
                sectionLetters.add(letter);
                letterToPosition.put(letter, i);
            }
            positionToLetter.put(i, letter);
        }
    }

    public int getPositionForLetter(String letter) {
        // Returns -1 when the letter has no section, which callers check before scrolling.
        return letterToPosition.get(letter) == null ? -1 : letterToPosition.get(letter);
    }

    public String getLetterForPosition(int position) {
        // Returns null for a position with no entry, such as a negative one.
        return positionToLetter.get(position);
    }

    @Override
    protected void bindViewHolder(BaseViewHolder holder, int position) {
        // Every holder must extend IndexTitleHolder, or this cast throws ClassCastException.
        IndexTitleHolder idxHolder = (IndexTitleHolder) holder;
        TextView tv = idxHolder.getTitleView();
        String name = items.get(position).getIndexLetter();
        // The header is visible on the first item and wherever the letter differs from the
        // previous item's; it is hidden inside a run.
        if (position == 0) {
            tv.setVisibility(View.VISIBLE);
            tv.setText(name);
        } else {
            if (name.equals(items.get(position - 1).getIndexLetter())) {
                tv.setVisibility(View.GONE);
            } else {
                tv.setVisibility(View.VISIBLE);
                tv.setText(name);
            }
        }

        // 调用子类定义的bindItem方法
        bindItem(idxHolder, position);
    }

    protected abstract void bindItem(IndexTitleHolder holder, int position);

    /**
     * Subclass holders supply the TextView used as the section header.
     */
    public static abstract class IndexTitleHolder extends BaseViewHolder {

        public IndexTitleHolder(View itemView) {
            super(itemView);
        }

        /**
         * 返回用于索引分组的视图控件对象
         *
         * @return 用于索引分组的TextView
         */
        public abstract TextView getTitleView();
    }
}

/*
 * Binds Region items into account_regions_item rows for the index-bar list, with each row's text
 * set to the region's full name. createViewHolder always builds the nested ViewHolder, and that
 * holder gives letterView to the base class as its title view.
 */
package com.garmerel.regions;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.cashgo.android.R;
import com.garmerel.baselib.widget.swiperecycler.BaseViewHolder;
import com.garmerel.common.indexbar.IndexBarAdapter;
import com.garmerel.common.indexbar.widget.IndexBar;

public class RegionsAdapter extends IndexBarAdapter<Region> {

  RegionsAdapter(Context context, IndexBar indexBar) {
    super(context, indexBar);
  }

  @Override protected BaseViewHolder createViewHolder(View view, int viewType, ViewGroup parent) {
    return new ViewHolder(view);
  }

  @Override protected void bindItem(IndexTitleHolder baseViewHolder, int position) {
    // The cast holds because createViewHolder only ever returns this ViewHolder type; items is the
    // base adapter's list.
    ViewHolder holder = (ViewHolder) baseViewHolder;
    Region region = items.get(position);

    // This shows the name with its abbreviation, for example "Name(AB)".
    holder.regionCode.setText(region.getFullName());
  }

  @Override protected int getItemLayoutId(int viewType) {
    return R.layout.account_regions_item;
  }

  static class ViewHolder extends IndexTitleHolder {
    @BindView(R.id.letterView) TextView letterView;
    @BindView(R.id.region_code) TextView regionCode;

    public ViewHolder(View itemView) {
      super(itemView);
    }

    @Override public TextView getTitleView() {
      return letterView;
    }
  }
}

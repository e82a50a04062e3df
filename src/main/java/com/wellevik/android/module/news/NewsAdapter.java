/*
 * Shows a list of news items, one row per item, using the news_item layout. The base adapter asks
 * getItemLayoutId for the layout, wraps each inflated row in createViewHolder, then calls
 * bindViewHolder for each position. bindViewHolder copies the logo, relative time, title and
 * content of the item at that position into the holder's views.
 */
package com.wellevik.android.module.news;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.wellevik.android.R;
import com.wellevik.android.model.news.NewsBean;
import com.garmerel.baselib.widget.swiperecycler.BaseRecyclerAdapter;
import com.garmerel.baselib.widget.swiperecycler.BaseViewHolder;
import com.garmerel.file.FormatUtils;
import com.garmerel.image.ImageLoader;

public class NewsAdapter extends BaseRecyclerAdapter<NewsBean>{
    NewsAdapter(Context context) {
        super(context);
    }

    @Override
    protected BaseViewHolder createViewHolder(View view, int viewType, ViewGroup parent) {
        return new ViewHolder(view);
    }

    @Override
    protected void bindViewHolder(BaseViewHolder viewHolder, int position) {
        Context context = viewHolder.itemView.getContext();
        ViewHolder holder = (ViewHolder) viewHolder;
        NewsBean newsBean = items.get(position);
        // Visibility is set in both branches because holders are reused. A null or empty logo
        // hides the image instead of leaving an earlier item's picture showing.
        if (!TextUtils.isEmpty(newsBean.getLogo())){
            holder.picture.setVisibility(View.VISIBLE);
            ImageLoader.loadBorderedImage(context,holder.picture,newsBean.getLogo(),4);
        }else {
            holder.picture.setVisibility(View.GONE);
        }
        // The raw creation time string is shown as an age relative to now, formatted by
        // FormatUtils.
        holder.time.setText(FormatUtils.timeAgoFromString(newsBean.getCtime()));
        holder.title.setText(newsBean.getTitle());
        holder.content.setText(newsBean.getContent());

    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.news_item;
    }

    /**
     * ButterKnife fills these fields from the row's view ids, so they must stay non-private.
     */
    static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.picture)
        ImageView picture;
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.content)
        TextView content;

        public ViewHolder(View view) {
            super(view);
        }
    }
}

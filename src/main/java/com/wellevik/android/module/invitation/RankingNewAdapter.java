/*
 * Renders one row per ranked invitee in the invitation ranking list. The base adapter asks for the
 * row layout and a holder, then bindViewHolder copies the entry at a position into the holder's
 * four views.
 */
package com.wellevik.android.module.invitation;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.wellevik.android.R;
import com.wellevik.android.model.invitation.InviteRankBean;
import com.garmerel.baselib.widget.swiperecycler.BaseRecyclerAdapter;
import com.garmerel.baselib.widget.swiperecycler.BaseViewHolder;
import com.garmerel.file.FormatUtils;
import com.garmerel.image.ImageLoader;
import com.garmerel.widget.CustomFontTextView;

public class RankingNewAdapter extends BaseRecyclerAdapter<InviteRankBean.InviteListBean> {

    public RankingNewAdapter(Context context){
        super(context);
    }

    @Override
    protected BaseViewHolder createViewHolder(View itemView, int viewType, ViewGroup parent) {
        return new ViewHolder(itemView);
    }

    @Override
    protected void bindViewHolder(BaseViewHolder holder, int position) {
        Context context = holder.itemView.getContext();
        ViewHolder viewHolder= (ViewHolder) holder;
        // The position indexes items directly, so each row shows the entry at that same index.
        InviteRankBean.InviteListBean bean=items.get(position);
        viewHolder.tv_my_name.setText(bean.getUserName());
        ImageLoader.loadDefaultHead(context, viewHolder.head,bean.getHeadPic());
        // The award is digit-grouped by FormatUtils and inserted into the rewards string resource
        // as its format argument.
        viewHolder.tv_my_item_money.setText(String.format(context.getString(R.string.rewards),FormatUtils.formatGrouped(bean.getAward())));
        // The rank comes from the entry itself, not from the row position, so a list that leaves
        // out the top three still shows the ranks the server sent.
        viewHolder.tv_numb.setText(String.valueOf(bean.getRank()));
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.ranking_new_item;
    }

    class ViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_numb)
        CustomFontTextView tv_numb;
        @BindView(R.id.head)
        ImageView head;
        @BindView(R.id.tv_my_name)
        CustomFontTextView tv_my_name;
        @BindView(R.id.tv_my_item_money)
        CustomFontTextView tv_my_item_money;
        public ViewHolder(View convertView) {
            super(convertView);
        }
    }
}

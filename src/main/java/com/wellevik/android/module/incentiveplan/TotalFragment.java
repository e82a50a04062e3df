/*
 * Paged list of the total-earnings ranking. loadData requests pages of 20 from totalBalanceRank
 * for the current user. Each response first fills a header with the user's own rank, avatar, name,
 * token and dollar totals, then passes the rank list to showData for the adapter from
 * createAdapter. The header views are inflated once in initViews and reused for every page.
 */
package com.wellevik.android.module.incentiveplan;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.wellevik.android.MyApplication;
import com.wellevik.android.R;
import com.wellevik.android.api.RankingApi;
import com.wellevik.android.model.ranking.RankingDailyBean;
import com.garmerel.baselib.http.ParamsBuilder;
import com.garmerel.baselib.http.RxTransformers;
import com.garmerel.baselib.http.ServiceFactory;
import com.garmerel.baselib.widget.swiperecycler.BaseRecyclerAdapter;
import com.garmerel.common.list.ListFragment;
import com.garmerel.file.FormatUtils;
import com.garmerel.image.ImageLoader;
import com.garmerel.widget.CustomFontTextView;

/**
 * 总收益排行榜
 */
public class TotalFragment extends ListFragment<RankingDailyBean.AccountRankBean> {

    /**
     * Header views found in initViews. They are null until initViews runs, so bindMyRank must not
     * run before it.
     */
    CustomFontTextView rankingText;
    ImageView headImage;
    CustomFontTextView nameText;
    CustomFontTextView rewardsText;
    CustomFontTextView dollarText;

    @Override
    protected int getLayoutId() {
        return R.layout.daily_reward_fragment;
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        // Inflated with a null parent, so the root layout params from the XML are ignored.
        View titleView = LayoutInflater.from(getActivity()).inflate(R.layout.daily_reward_title, null);
        swipeRecyclerView.addHeaderView(titleView);
        rankingText = titleView.findViewById(R.id.ranking);
        headImage = titleView.findViewById(R.id.head);
        nameText = titleView.findViewById(R.id.name);
        rewardsText = titleView.findViewById(R.id.rewards);
        dollarText = titleView.findViewById(R.id.tv_dollar);
    }

    @Override
    protected void loadData(int page) {
        ParamsBuilder paramsBuilder = new ParamsBuilder();
        paramsBuilder.put("userId", MyApplication.getUserInfo().getUserId());
        paramsBuilder.put("pageNum", page);
        // The page size is sent as the string "20", while pageNum is sent as an int.
        paramsBuilder.put("pageSize", "20");
        addDisposable(ServiceFactory.create(RankingApi.class)
                .totalBalanceRank(paramsBuilder.build())
                .compose(RxTransformers.transformer())
                .subscribe(this::bindMyRank, this::onLoadError));
    }

    private void bindMyRank(RankingDailyBean bean) {
        // Ranks 1 to 3 show a medal drawable with no text, 0 shows "-", and any other value shows
        // the number. For example, rank 15 shows "15" with no background.
        if (bean.getMyRank() == 1) {
            rankingText.setText("");
            rankingText.setBackgroundResource(R.drawable.no_1);
        } else if (bean.getMyRank() == 2) {
            rankingText.setText("");
            rankingText.setBackgroundResource(R.drawable.no_2);
        } else if (bean.getMyRank() == 3) {
            rankingText.setText("");
            rankingText.setBackgroundResource(R.drawable.no_3);
        } else if (bean.getMyRank() == 0) {
            rankingText.setText("-");
            // Clearing the background matters because the header is reused across loads, so a
            // medal from an earlier response would otherwise remain.
            rankingText.setBackground(null);
        } else {
            rankingText.setText(String.valueOf(bean.getMyRank()));
            rankingText.setBackground(null);
        }
        ImageLoader.loadDefaultHead(getActivity(), headImage, bean.getMyHeadPic());
        nameText.setText(bean.getMyName());
        // Tokens are shown with digit grouping, while the dollar amount is shown raw through
        // String.valueOf, so 1.5 appears as "1.5".
        rewardsText.setText(FormatUtils.formatGrouped(bean.getToken()));
        dollarText.setText(String.valueOf(bean.getDollar()));
        // The header is rebound on every page load, not just the first one.
        showData(bean.getAccountRank());
    }

    @Override
    public void initData() {

    }

    @Override
    protected BaseRecyclerAdapter<RankingDailyBean.AccountRankBean> createAdapter() {
        return new DailyRewardAdapter(getActivity());
    }

    public static TotalFragment newInstance() {
        Bundle args = new Bundle();
        TotalFragment fragment = new TotalFragment();
        // An empty arguments bundle is attached so that setArguments has been called.
        fragment.setArguments(args);
        return fragment;
    }
}

/*
 * Runs the paged daily ranking list. A header row shows the current user's own rank, and the rows
 * below show other accounts through DailyRewardAdapter. initViews inflates the header, caches its
 * views and may add a banner ad. loadData(page) then asks RankingApi.dailyBalanceRank for a page
 * of 20. A response goes to bindMyRank, which fills the header and passes the account list to
 * showData, and a failure goes to onLoadError. The header fields must be set in initViews before
 * any response arrives, because bindMyRank writes to them directly.
 */
package com.wellevik.android.module.incentiveplan;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;

import com.wellevik.android.MyApplication;
import com.wellevik.android.R;
import com.wellevik.android.ad.AdManager;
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
import com.umeng.analytics.MobclickAgent;

public class DailyRewardFragment extends ListFragment<RankingDailyBean.AccountRankBean> {

    /**
     * Header views, found in initViews from the inflated daily_reward_title layout. They stay null
     * until then.
     */
    CustomFontTextView rankingText;
    ImageView headImage;
    CustomFontTextView nameText;
    CustomFontTextView rewardsText;
    CustomFontTextView dollarText;

    @BindView(R.id.bannerLayout)
    FrameLayout bannerLayout;

    @Override
    protected void initBeforeCreate() {
        super.initBeforeCreate();
        title = getString(R.string.daily_reward);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.daily_reward_fragment;
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        View titleView = LayoutInflater.from(getActivity()).inflate(R.layout.daily_reward_title, null);
        // The header is added to the list as a header view, so it scrolls with the rows rather
        // than staying fixed.
        swipeRecyclerView.addHeaderView(titleView);
        rankingText = titleView.findViewById(R.id.ranking);
        headImage = titleView.findViewById(R.id.head);
        nameText = titleView.findViewById(R.id.name);
        rewardsText = titleView.findViewById(R.id.rewards);
        dollarText = titleView.findViewById(R.id.tv_dollar);

        // 日榜的广告位：banner
        View banner = AdManager.getInstance(getActivity()).getBannerView(6);
        // getBannerView can return null. Only when a view comes back is it added full width,
        // marked shown and the analytics event sent, so the event counts only banners actually
        // placed. Both calls use the same slot id.
        if (banner != null) {
            bannerLayout.addView(banner, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
            AdManager.getInstance(getActivity()).markShown(6);
            MobclickAgent.onEvent(getActivity(), "event_leaderboard_page_occur");
        }
    }

    @Override
    protected void loadData(int page) {
        ParamsBuilder paramsBuilder = new ParamsBuilder();
        // The user id comes from the application's user info, and pageNum is the page number that
        // ListFragment passes in. The page size is sent as the fixed string "20".
        paramsBuilder.put("userId", MyApplication.getUserInfo().getUserId());
        paramsBuilder.put("pageNum", page);
        paramsBuilder.put("pageSize", "20");
        // The subscription is handed to addDisposable. On success the whole bean goes to
        // bindMyRank, and an error goes to onLoadError.
        addDisposable(ServiceFactory.create(RankingApi.class)
                .dailyBalanceRank(paramsBuilder.build())
                .compose(RxTransformers.transformer())
                .subscribe(this::bindMyRank, this::onLoadError));
    }

    private void bindMyRank(RankingDailyBean bean) {

        // Ranks 1 to 3 show a medal drawable with empty text, and 0 shows "-" with no background.
        // Any other value shows its number, so myRank 7 gives "7". Each branch resets both text
        // and background because the same header views are rewritten on every load.
        if(bean.getMyRank() == 1) {
            rankingText.setText(String.format("%s", ""));
            rankingText.setBackgroundResource(R.drawable.no_1);
        }else if(bean.getMyRank() == 2) {
            rankingText.setText(String.format("%s", ""));
            rankingText.setBackgroundResource(R.drawable.no_2);
        }else if(bean.getMyRank() == 3) {
            rankingText.setText(String.format("%s", ""));
            rankingText.setBackgroundResource(R.drawable.no_3);
        }else if(bean.getMyRank() == 0){
            rankingText.setText(String.format("%s", "-"));
            rankingText.setBackground(null);
        }else {
            rankingText.setText(String.valueOf(bean.getMyRank()));
            rankingText.setBackground(null);
        }
        ImageLoader.loadDefaultHead(getActivity(), headImage, bean.getMyHeadPic());
        nameText.setText(bean.getMyName());
        rewardsText.setText(FormatUtils.formatGrouped(bean.getToken()));
        // Unlike the rows, the header's dollar value is written with String.valueOf, without the
        // dollar format string.
        dollarText.setText(String.valueOf(bean.getDollar()));
        // The header is refreshed on every page response, and then the page's account list is
        // handed to the ListFragment base to display.
        showData(bean.getAccountRank());
    }

    @Override
    public void initData() {

    }

    @Override
    protected BaseRecyclerAdapter<RankingDailyBean.AccountRankBean> createAdapter() {
        return new DailyRewardAdapter(getActivity());
    }

    /**
     * Creates the fragment with an empty arguments bundle. It needs no parameters, since loadData
     * reads the user id from the application.
     */
    public static DailyRewardFragment newInstance() {
        Bundle args = new Bundle();
        DailyRewardFragment fragment = new DailyRewardFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}

/*
 * Shows the daily task screen: a header with the user's level, two progress arcs and the token
 * balance, above a task list drawn by ScheduleAdapter. A banner ad is added when one is available.
 * initViews inflates the header, captures its views and wires clicks that open GradeListActivity
 * on the grades or rules tab. Each successful taskList response fills the header and then shows
 * the tasks, so the header fields must already be assigned by then.
 */
package com.wellevik.android.module.incentiveplan;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.wellevik.android.R;
import com.wellevik.android.ad.AdManager;
import com.wellevik.android.api.DailyTaskApi;
import com.wellevik.android.model.dailyreward.DailyRewardTaskBean;
import com.garmerel.baselib.http.ParamsBuilder;
import com.garmerel.baselib.http.RxTransformers;
import com.garmerel.baselib.http.ServiceFactory;
import com.garmerel.baselib.widget.swiperecycler.BaseRecyclerAdapter;
import com.garmerel.common.list.ListFragment;
import com.garmerel.file.FormatUtils;
import com.garmerel.widget.ArcView;
import com.garmerel.widget.CustomFontTextView;
import com.umeng.analytics.MobclickAgent;

public class ScheduleFragment extends ListFragment<DailyRewardTaskBean.TasksBean> {

    /**
     * These header views are assigned from the inflated schedule_header in initViews and stay null
     * until then.
     */
    RelativeLayout headerLayout;
    ArcView arcView;
    CustomFontTextView classText;
    CustomFontTextView moneyText;
    ArcView rewardArcView;
    CustomFontTextView tokenText;
    LinearLayout rewardLayout;
    RelativeLayout arcLayout;
    @BindView(R.id.bannerLayout)
    FrameLayout bannerLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.schedule_fragment;
    }

    @Override
    protected void initBeforeCreate() {
        super.initBeforeCreate();
        loadMoreEnable = false;
    }

    @Override
    public void initData() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initViews(View rootView) {
        super.initViews(rootView);
        View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.schedule_header, null);
        swipeRecyclerView.addHeaderView(headerView);

        headerLayout = headerView.findViewById(R.id.rl_header);
        arcView = headerView.findViewById(R.id.arc_view);
        classText = headerView.findViewById(R.id.tv_class);
        rewardArcView = headerView.findViewById(R.id.arc_reward);
        moneyText = headerView.findViewById(R.id.tv_money);
        tokenText = headerView.findViewById(R.id.tv_token);
        rewardLayout = headerView.findViewById(R.id.ll_view);
        arcLayout = headerView.findViewById(R.id.rl_arc);

        headerLayout.setOnClickListener(this::onHeaderClick);
        rewardLayout.setOnClickListener(this::onRewardLayoutClick);
        arcLayout.setOnClickListener(this::onArcLayoutClick);

        initData();

        // show the banner ad if one is available
        View bannerView = AdManager.getInstance(getActivity())
                .getBannerView(9);

        // getBannerView may return null. Only when a view comes back is it added at full width,
        // marked shown for the same ad id and recorded as an analytics event.
        if (bannerView != null) {
            bannerLayout.addView(bannerView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            AdManager.getInstance(getActivity())
                    .markShown(9);
            MobclickAgent.onEvent(getActivity(), "event_leaderboard_page_occur");
        }
    }

    private void onArcLayoutClick(View view) {
        MobclickAgent.onEvent(getActivity(), "event_dailyreward_model_click");
        // Index 0 opens GradeListActivity on its grades page, and the reward layout passes 1 for
        // the rules page.
        GradeListActivity.start(getActivity(), 0);
    }

    private void onRewardLayoutClick(View view) {
        GradeListActivity.start(getActivity(), 1);
    }

    private void onHeaderClick(View view) {
    }

    @Override
    @SuppressLint("CheckResult")
    protected void loadData(int page) {
        ParamsBuilder builder = new ParamsBuilder();
        addDisposable(ServiceFactory.create(DailyTaskApi.class)
                .taskList(builder.build())
                .compose(RxTransformers.transformer())
                .subscribe(this::showTasks, this::onError));
    }

    @Override
    protected BaseRecyclerAdapter<DailyRewardTaskBean.TasksBean> createAdapter() {
        return new ScheduleAdapter(getActivity());
    }

    private void showTasks(DailyRewardTaskBean bean) {
        // Both the header and the list rows are filled from the same response, with the header
        // filled first.
        updateLevelInfo(bean);
        showData(bean.getTasks());
    }

    private void updateLevelInfo(DailyRewardTaskBean bean) {
        classText.setText(String.valueOf((int) bean.getLevelInfo().getLevel()));
        // Both arcs run from 0 to 100 with an empty label, and the progress is cast to int, which
        // drops any fraction. The last two arguments are the current and next level dollar amounts
        // for this arc, and the total and maximum dollar amounts for the reward arc.
        arcView.setValues(0, 100, (int) calculateTokenProgress(bean), "",
                bean.getLevelInfo().getCurrentLevelDollar(), bean.getLevelInfo().getNextLevelDollar());
        moneyText.setText(String.valueOf(bean.getLevelInfo().getCurrentLevelDollar()));
        rewardArcView.setValues(0, 100, (int) calculateDollarProgress(bean), "",
                bean.getLevelInfo().getTotalDollar(), bean.getLevelInfo().getMaxDollar());
        tokenText.setText(FormatUtils.formatGrouped(bean.getLevelInfo().getToken()));
    }

    private double calculateTokenProgress(DailyRewardTaskBean bean) {
        // This is the share of the way from the current level's token threshold to the next one,
        // times 100. For example, token 200 with thresholds 100 and 200 gives 100/100*100 = 100,
        // and a token count equal to the current threshold gives 0.
        return (bean.getLevelInfo().getToken() - bean.getLevelInfo().getCurrentLevelToken()) / (bean.getLevelInfo().getNextLevelToken() - bean.getLevelInfo().getCurrentLevelToken()) * 100.0;
    }

    private double calculateDollarProgress(DailyRewardTaskBean bean) {
        // This gives total dollars as a percentage of the maximum. For example, a total of 30 with
        // a maximum of 30 gives 100, and a total of 0 gives 0.
        return bean.getLevelInfo().getTotalDollar() / bean.getLevelInfo().getMaxDollar() * 100.0;
    }

    public static ScheduleFragment newInstance() {
        Bundle args = new Bundle();
        ScheduleFragment fragment = new ScheduleFragment();
        fragment.setArguments(args);
        return fragment;
    }
}

/*
 * Shows the reward rules as a header with the rule description text above a list of rule rows
 * drawn by RulesAdapter. initViews must add the header and capture its text view before any
 * response arrives, because showRules writes to that view. Each successful taskRule response sets
 * the header text and hands its rules list to showData. Failures go to onError.
 */
package com.wellevik.android.module.incentiveplan;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.wellevik.android.R;
import com.wellevik.android.api.DailyTaskApi;
import com.wellevik.android.model.dailyreward.RuleBean;
import com.garmerel.baselib.http.ParamsBuilder;
import com.garmerel.baselib.http.RxTransformers;
import com.garmerel.baselib.http.ServiceFactory;
import com.garmerel.baselib.widget.swiperecycler.BaseRecyclerAdapter;
import com.garmerel.common.list.ListFragment;
import com.garmerel.widget.CustomFontTextView;

public class RulesFragment extends ListFragment<RuleBean.RulesBean> {

    CustomFontTextView ruleInfoView;

    @Override
    protected int getLayoutId() {
        return R.layout.rules_fragment;
    }

    @Override
    protected void initBeforeCreate() {
        loadMoreEnable = false;
    }

    @Override
    public void initData() {
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        // The header is inflated without a parent and then given to the recycler as a header view
        // above the rule rows.
        View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.rules_fragment_title, null);
        swipeRecyclerView.addHeaderView(headerView);
        ruleInfoView = headerView.findViewById(R.id.tv_text);
    }

    @Override
    protected void loadData(int page) {
        ParamsBuilder builder = new ParamsBuilder();
        // The page number is sent as pageNum, together with a fixed page size of 20 that is passed
        // as a string.
        builder.put("pageNum", page);
        builder.put("pageSize", "20");
        addDisposable(ServiceFactory.create(DailyTaskApi.class)
                .taskRule(builder.build())
                .compose(RxTransformers.transformer())
                .subscribe(this::showRules, this::onError));
    }

    private void showRules(RuleBean ruleBean) {
        ruleInfoView.setText(ruleBean.getRunleInfo());
        showData(ruleBean.getRules());
    }

    @Override
    protected BaseRecyclerAdapter<RuleBean.RulesBean> createAdapter() {
        return new RulesAdapter(getActivity());
    }

    public static RulesFragment newInstance() {
        Bundle args = new Bundle();
        RulesFragment fragment = new RulesFragment();
        fragment.setArguments(args);
        return fragment;
    }
}

/*
 * Fetches the grade list from the daily task API and shows it through GradeAdapter in the list
 * fragment base. Load-more is turned off before creation. loadData ignores its page argument and
 * sends an empty parameter set. A successful response hands its grades to showData, and a failure
 * goes to the base class's onError.
 */
package com.wellevik.android.module.incentiveplan;

import android.annotation.SuppressLint;
import android.os.Bundle;

import com.wellevik.android.R;
import com.wellevik.android.api.DailyTaskApi;
import com.wellevik.android.model.dailyreward.GradeClassBean;
import com.garmerel.baselib.http.ParamsBuilder;
import com.garmerel.baselib.http.RxTransformers;
import com.garmerel.baselib.http.ServiceFactory;
import com.garmerel.baselib.widget.swiperecycler.BaseRecyclerAdapter;
import com.garmerel.common.list.ListFragment;

public class GradeFragment extends ListFragment<GradeClassBean.GradesBean> {

    @Override
    protected int getLayoutId() {
        return R.layout.grade_fragment;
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
    @SuppressLint("CheckResult")
    protected void loadData(int page) {
        ParamsBuilder builder = new ParamsBuilder();
        addDisposable(ServiceFactory.create(DailyTaskApi.class)
                .taskGrade(builder.build())
                .compose(RxTransformers.transformer())
                .subscribe(this::onGradesLoaded, this::onError));
    }

    private void onGradesLoaded(GradeClassBean gradeClassBean) {
        // Only the grades list of the response is shown, and no other field of GradeClassBean is
        // read here.
        showData(gradeClassBean.getGrades());
    }

    @Override
    protected BaseRecyclerAdapter<GradeClassBean.GradesBean> createAdapter() {
        // The adapter gets the hosting activity as its context.
        return new GradeAdapter(getActivity());
    }

    public static GradeFragment newInstance() {
        Bundle args = new Bundle();
        GradeFragment fragment = new GradeFragment();
        fragment.setArguments(args);
        return fragment;
    }
}

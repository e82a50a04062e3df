/*
 * Paged list of invitation history rows under a header that shows the invited-friend count and the
 * invitation reward. loadData fetches each page through InvitationApi and passes it to showData.
 * The header info and the header views may arrive in either order, so both initViews and
 * showInvitationInfo check for the other before binding.
 */
package com.wellevik.android.module.invitation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.wellevik.android.MyApplication;
import com.wellevik.android.R;
import com.wellevik.android.api.InvitationApi;
import com.wellevik.android.model.invitation.HistoryBean;
import com.wellevik.android.model.invitation.InvitationInfoBean;
import com.garmerel.baselib.http.ParamsBuilder;
import com.garmerel.baselib.http.RxTransformers;
import com.garmerel.baselib.http.ServiceFactory;
import com.garmerel.baselib.widget.swiperecycler.BaseRecyclerAdapter;
import com.garmerel.common.list.ListFragment;
import com.garmerel.file.FormatUtils;
import com.garmerel.widget.CustomFontTextView;

/**
 * 我的邀请：邀请信息 + 邀请记录
 */
public class MyInvitationFragment extends ListFragment<HistoryBean.InviteListBean> {

    CustomFontTextView friendsText;
    CustomFontTextView rewardText;

    /**
     * The last info passed to showInvitationInfo; it stays null until then.
     */
    InvitationInfoBean invitationInfo;

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        // Inflated with a null parent, so the layout params on the header's XML root are dropped.
        View titleView = LayoutInflater.from(getActivity()).inflate(R.layout.my_invitation_fragment_title, null);
        swipeRecyclerView.addHeaderView(titleView);
        friendsText = titleView.findViewById(R.id.tv_friends_cont);
        rewardText = titleView.findViewById(R.id.tv_list_dollar);
        if (invitationInfo != null) {
            bindInvitationInfo();
        }
    }

    /**
     * 邀请信息由 RewardTokensFragment 请求后传入
     */
    public void showInvitationInfo(InvitationInfoBean bean) {
        invitationInfo = bean;
        // rewardText becomes non-null only in initViews, so this check tells whether the header
        // exists yet; if it does not, initViews binds the info later.
        if (rewardText != null) {
            bindInvitationInfo();
        }
    }

    private void bindInvitationInfo() {
        // Requires getUserInvitation() to be non-null. The frequency is shown as plain digits and
        // the award is formatted by FormatUtils.formatPlain.
        friendsText.setText(String.valueOf(invitationInfo.getUserInvitation().getFrequency()));
        rewardText.setText(FormatUtils.formatPlain(invitationInfo.getUserInvitation().getInviteAward()));
    }

    @Override
    protected void loadData(int page) {
        ParamsBuilder params = new ParamsBuilder();
        params.put("userId", MyApplication.getUserInfo().getUserId());
        params.put("pageNum", page);
        // order and pageSize are sent as strings while pageNum is sent as an int; the page size is
        // fixed at 20.
        params.put("order", "0");
        params.put("pageSize", "20");
        // The subscription is handed to addDisposable, and request errors go to onLoadError
        // instead of the list.
        addDisposable(ServiceFactory.create(InvitationApi.class).invitationHistory(params.build())
                .compose(RxTransformers.transformer())
                .subscribe(this::showHistory, this::onLoadError));
    }

    private void showHistory(HistoryBean historyBean) {
        showData(historyBean.getInvite_list());
    }

    @Override
    protected BaseRecyclerAdapter<HistoryBean.InviteListBean> createAdapter() {
        return new TokensFragmentAdapter(getActivity());
    }


    public static MyInvitationFragment newInstance() {
        Bundle args = new Bundle();
        MyInvitationFragment fragment = new MyInvitationFragment();
        fragment.setArguments(args);
        return fragment;
    }
}

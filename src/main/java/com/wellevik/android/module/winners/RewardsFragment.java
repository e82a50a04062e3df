/*
 * Shows a paged, two-column list of reward exchange records under the same free-token header
 * layout that CashFragment uses. initViews inflates rewards_fragment_header, fills its text from
 * AppConfig and shows or hides it from GlobalData.showFreeToken. loadData requests one page of
 * exchanges of type 1 from RedeemApi and passes the result's exchange list to the inherited
 * showData, which feeds WinnersAdapter. Tapping the header shows a toast and asks OfferWallHelper
 * for offers.
 */
package com.wellevik.android.module.winners;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.wellevik.android.MyApplication;
import com.wellevik.android.R;
import com.wellevik.android.config.AppConfig;
import com.wellevik.android.data.GlobalData;
import com.wellevik.android.api.RedeemApi;
import com.wellevik.android.model.winners.WinnersBean;
import com.garmerel.baselib.http.ParamsBuilder;
import com.garmerel.baselib.http.RxTransformers;
import com.garmerel.baselib.http.ServiceFactory;
import com.garmerel.baselib.util.ToastUtils;
import com.garmerel.baselib.widget.swiperecycler.BaseRecyclerAdapter;
import com.garmerel.common.list.ListFragment;
import com.garmerel.widget.CustomFontTextView;

public class RewardsFragment extends ListFragment<WinnersBean.ExchangeBean> {
    RelativeLayout freeTokenIncludeLayout;
    CustomFontTextView freeTokenText;

    LinearLayout freeTokenLayout;

    @Override
    protected void initBeforeCreate() {
        super.initBeforeCreate();
        // These values are set after super.initBeforeCreate(), so they replace its defaults for
        // the list's span count and dividers.
        spanCount = 2;
        dividerHorizontal = R.drawable.common_winners_line_h;
        dividerVertical = R.drawable.common_winners_line_v;
    }

    @Override
    public void initData() {
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        // The header has no parent view and becomes a list header, so its child views are looked
        // up on it.
        View header = LayoutInflater.from(getActivity()).inflate(R.layout.rewards_fragment_header, null);


        swipeRecyclerView.addHeaderView(header);

        freeTokenLayout = header.findViewById(R.id.ll_free_token);
        freeTokenText = header.findViewById(R.id.tv_free_text);
        freeTokenIncludeLayout = header.findViewById(R.id.ll_free_token_include);
        freeTokenLayout.setOnClickListener(this::onFreeTokenClick);

        swipeRecyclerView.setBackgroundResource(R.color.color_winners_item_bg);

        // The every_million string takes both config values, each converted to text with
        // String.valueOf.
        freeTokenText.setText(String.format(getString(R.string.every_million),
                String.valueOf(AppConfig.getConfig().getFreetokenMillion()),
                String.valueOf(AppConfig.getConfig().getFreetokenAdditionDollar())));

        // The flag is read once here, and the header keeps this visibility until initViews runs
        // again.
        if (GlobalData.showFreeToken) {
            freeTokenIncludeLayout.setVisibility(View.VISIBLE);
        } else {
            freeTokenIncludeLayout.setVisibility(View.GONE);
        }
    }

    private void onFreeTokenClick(View v) {
        ToastUtils.showToast(getString(R.string.offer_by_fyber));
        com.garmerel.file.OfferWallHelper.requestOffers(getActivity());
    }

    @Override
    protected void loadData(int page) {
        ParamsBuilder builder = new ParamsBuilder();
        builder.put("userId", MyApplication.getUserInfo().getUserId());
        // type is the string "1" on every page. Apart from it and the endpoint, the parameters
        // match CashFragment.
        builder.put("type", "1");
        builder.put("pageNum", page);
        builder.put("pageSize", "20");
        // showExchanges handles a result and the inherited onLoadError handles a failure. The
        // subscription is registered with addDisposable.
        addDisposable(ServiceFactory.create(RedeemApi.class)
                .exchangeList(builder.build())
                .compose(RxTransformers.transformer())
                .subscribe(this::showExchanges, this::onLoadError));
    }

    private void showExchanges(WinnersBean bean) {
        showData(bean.getExchange());


    }

    @Override
    protected BaseRecyclerAdapter<WinnersBean.ExchangeBean> createAdapter() {
        return new WinnersAdapter(getActivity());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    /**
     * The fragment gets an empty argument bundle and needs no input.
     */
    public static RewardsFragment newInstance() {
        Bundle args = new Bundle();
        RewardsFragment fragment = new RewardsFragment();
        fragment.setArguments(args);
        return fragment;
    }
}

/*
 * Gift-card redemption screen. initViews binds the container and starts the product request, and
 * the response is rendered as one titled horizontal list per category. Tapping a product opens a
 * RewardDialog. Confirming either sends the user to the offer wall when the stored token balance
 * is below the price, or opens EditTextActivity with the product's value, price and ids.
 */
package com.wellevik.android.module.reward;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellevik.android.MyApplication;
import com.wellevik.android.R;
import com.wellevik.android.api.RedeemApi;
import com.wellevik.android.dialog.RewardDialog;
import com.wellevik.android.model.winners.ProductBean;
import com.wellevik.android.module.withdraw.EditTextActivity;
import com.garmerel.baselib.http.ParamsBuilder;
import com.garmerel.baselib.http.RxTransformers;
import com.garmerel.baselib.http.ServiceFactory;
import com.garmerel.baselib.ui.BaseActivity;
import com.garmerel.file.OfferWallHelper;

import java.util.Locale;

/**
 * desc：代币兑换礼品卡页
 */
public class RedeemRewardActivity extends BaseActivity {

    LinearLayout categoryLayout;

    /**
     * Kept in a field so the confirm click can dismiss it. Each product tap replaces it with a new
     * dialog.
     */
    RewardDialog rewardDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.redeem_reward_activity;
    }

    @Override
    protected void initBeforeCreate() {
        super.initBeforeCreate();
        title = getString(R.string.redeem_reward);
    }

    @Override
    protected void initViews() {
        categoryLayout = findViewById(R.id.ll_category);
        // initData runs from here, so the request starts only after categoryLayout is bound.
        initData();
    }

    @Override
    protected void initData() {
        ParamsBuilder builder = new ParamsBuilder();
        builder.put("userId", MyApplication.getUserInfo().getUserId());
        addDisposable(ServiceFactory.create(RedeemApi.class)
                .redeemProductList(builder.build())
                .compose(RxTransformers.transformer())
                .subscribe(this::showProducts, this::onRequestError));
    }

    /**
     * 每个分类一行横向商品列表
     */
    private void showProducts(ProductBean bean) {
        // Clearing first keeps a repeated load from duplicating category rows.
        categoryLayout.removeAllViews();
        for (ProductBean.CategoryBean category : bean.getCategory()) {
            // Inflated with attachToRoot false so the parent's layout params apply, and the row is
            // then added explicitly at the end of the loop.
            View item = LayoutInflater.from(this).inflate(R.layout.redeem_reward_category_item, categoryLayout, false);
            ((TextView) item.findViewById(R.id.tv_title)).setText(category.getName());
            RecyclerView recyclerView = item.findViewById(R.id.recyclerView);
            recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            RedeemRewardAdapterH adapter = new RedeemRewardAdapterH(this, category.getProducts());
            // The lambda captures the category so that its id reaches EditTextActivity on redeem.
            adapter.setOnItemClickListener((view, position, product) -> showRewardDialog(category, product));
            recyclerView.setAdapter(adapter);
            categoryLayout.addView(item);
        }
    }

    private void showRewardDialog(ProductBean.CategoryBean category, ProductBean.CategoryBean.ProductsBean product) {
        rewardDialog = new RewardDialog(this, R.color.white, v -> onRedeemClick(category, product), product);
        rewardDialog.show();
    }

    private void onRedeemClick(ProductBean.CategoryBean category, ProductBean.CategoryBean.ProductsBean product) {
        // The dialog is dismissed before branching, so both paths leave it closed.
        rewardDialog.dismiss();
        // 代币不足：去赚代币
        if (!TextUtils.isEmpty(MyApplication.getTokenBalance()) && Double.parseDouble(String.format(Locale.ENGLISH, "%s", MyApplication.getTokenBalance())) < product.getPrice()) {
            OfferWallHelper.requestOffers(this);
            return;
        }
        // The category and product ids are passed as strings.
        EditTextActivity.start(this, 0, product.getValue(), product.getPrice(), 0, String.valueOf(category.getId()), String.valueOf(product.getId()));
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, RedeemRewardActivity.class);
        // Starting an activity from a context that is not an activity needs
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}

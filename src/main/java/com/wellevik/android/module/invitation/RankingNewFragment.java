/*
 * Shows a paged invitation ranking. A header inflated in initViews carries the current user's
 * rank, avatar, amount and name, plus a podium for the first three entries, and the list below it
 * holds the remaining entries. loadData requests pages of 20 from InvitationApi, and each response
 * goes to bindRankingData. That method refreshes the user's header fields every time and, on the
 * first page only, moves entries 0 to 2 into the podium before handing the rest to showData.
 * Header views are looked up once in initViews, so it must run before any response is bound.
 */
package com.wellevik.android.module.invitation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellevik.android.R;
import com.wellevik.android.api.InvitationApi;
import com.wellevik.android.model.invitation.InviteRankBean;
import com.garmerel.baselib.http.ParamsBuilder;
import com.garmerel.baselib.http.RxTransformers;
import com.garmerel.baselib.http.ServiceFactory;
import com.garmerel.baselib.widget.swiperecycler.BaseRecyclerAdapter;
import com.garmerel.common.list.ListFragment;
import com.garmerel.file.FormatUtils;
import com.garmerel.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class RankingNewFragment extends ListFragment<InviteRankBean.InviteListBean> {

    /**
     * Header views are assigned in initViews and written by bindRankingData, and they stay null
     * until the header is inflated.
     */
    TextView rankNumber;
    ImageView headImage;
    TextView myMoneyText;
    TextView myNameText;

    ImageView silverHeadImage;

    ImageView  goldHeadImage;

    ImageView copperHeadImage;

    TextView  silverNameText;

    TextView goldNameText;

    TextView copperNameText;

    TextView silverCcuText;

    TextView goldCcuText;

    TextView copperCcuText;

    @Override protected void initViews(View view) {
        super.initViews(view);

        // The header is inflated without a parent and added to the recycler as a header view, so
        // it scrolls with the list and sits above the adapter's rows.
        View itemheader = LayoutInflater.from(getActivity()).inflate(R.layout.ranking_new_frament_title,null);
        swipeRecyclerView.addHeaderView(itemheader);

        rankNumber = itemheader.findViewById(R.id.tv_numb);
        headImage = itemheader.findViewById(R.id.head);
        myNameText = itemheader.findViewById(R.id.tv_my_name);
        myMoneyText = itemheader.findViewById(R.id.tv_my_item_money);

        silverHeadImage = itemheader.findViewById(R.id.img_head_silver);
        goldHeadImage = itemheader.findViewById(R.id.img_gold);
        copperHeadImage = itemheader.findViewById(R.id.img_copper);

        silverNameText = itemheader.findViewById(R.id.tv_name_silver);
        goldNameText = itemheader.findViewById(R.id.tv_name_gold);
        copperNameText = itemheader.findViewById(R.id.tv_name_copper);

        silverCcuText = itemheader.findViewById(R.id.tv_silver_ccu);
        goldCcuText = itemheader.findViewById(R.id.tv_gold_ccu);
        copperCcuText = itemheader.findViewById(R.id.tv_copper_ccu);


    }

    @Override
    public void initData() {

    }

    /**
     * The page is sent as pageNum, and pageSize is fixed at 20 and passed as a string. Success
     * goes to bindRankingData and failure to onLoadError, and the subscription is registered
     * through addDisposable.
     */
    @Override protected void loadData(int page) {

        ParamsBuilder builder = new ParamsBuilder();
        builder.put("pageNum", page);
        builder.put("pageSize", "20");

        addDisposable(ServiceFactory.create(InvitationApi.class)
                .totalInviteRank(builder.build())
                .compose(RxTransformers.transformer())
                .subscribe(this::bindRankingData, this::onLoadError));
    }

    private void bindRankingData(InviteRankBean inviteRankBean) {


            // The user's own rank, avatar, amount and name are rewritten on every page's response,
            // not just the first.
            rankNumber.setText(String.valueOf(inviteRankBean.getMyRank()));
            ImageLoader.loadDefaultHead(getActivity(),headImage,inviteRankBean.getMyHeadPic());
            myMoneyText.setText(FormatUtils.formatUpToTwoDecimals(inviteRankBean.getMyAccount()));
            myNameText.setText(inviteRankBean.getMyName());
        // On the first page the top three go into the header, the rest into the list
        if (pageIndex == 1){
            List<InviteRankBean.InviteListBean>list=new ArrayList<>();
            // Each podium slot is filled only when the list is long enough and its entry is
            // non-null. Otherwise the slot keeps whatever it showed before.
            if (inviteRankBean.getInvite_list().size() > 0 && inviteRankBean.getInvite_list().get(0) != null){
                goldNameText.setText(inviteRankBean.getInvite_list().get(0).getUserName());
                ImageLoader.loadDefaultHead(getActivity(),goldHeadImage,inviteRankBean.getInvite_list().get(0).getHeadPic());
                goldCcuText.setText(String.format(getString(R.string.rewards),FormatUtils.formatGrouped(inviteRankBean.getInvite_list().get(0).getAward())));
            }

            if (inviteRankBean.getInvite_list().size() > 1 && inviteRankBean.getInvite_list().get(1) != null) {
                ImageLoader.loadDefaultHead(getActivity(), silverHeadImage, inviteRankBean.getInvite_list().get(1).getHeadPic());
                silverNameText.setText(inviteRankBean.getInvite_list().get(1).getUserName());
                silverCcuText.setText(String.format(getString(R.string.rewards), FormatUtils.formatGrouped(inviteRankBean.getInvite_list().get(1).getAward())));
            }
            if (inviteRankBean.getInvite_list().size() > 2 && inviteRankBean.getInvite_list().get(2) != null) {
                ImageLoader.loadDefaultHead(getActivity(), copperHeadImage, inviteRankBean.getInvite_list().get(2).getHeadPic());
                copperNameText.setText(inviteRankBean.getInvite_list().get(2).getUserName());
                copperCcuText.setText(String.format(getString(R.string.rewards), FormatUtils.formatGrouped(inviteRankBean.getInvite_list().get(2).getAward())));

            }

            List<InviteRankBean.InviteListBean>inviteList=inviteRankBean.getInvite_list();
            list.clear();
            // The loop runs i from 4 up to the list size and copies index i-1, so it keeps indices
            // 3 and up. With 5 entries, indices 3 and 4 reach the list. With fewer than three
            // entries an empty list is shown.
            if (inviteList.size()>=3){
                for(int i =4 ;i<=inviteRankBean.getInvite_list().size();i++){
                    list.add(inviteList.get(i-1));
                }
                showData(list);
            }else showData(list);

        }else {

            // Later pages are shown whole, with no podium split.
            showData(inviteRankBean.getInvite_list());

        }
    }

    /**
     * Rows use RankingNewAdapter, which takes each row's rank from the entry rather than from its
     * position.
     */
    @Override protected BaseRecyclerAdapter<InviteRankBean.InviteListBean> createAdapter() {
        return new RankingNewAdapter(getActivity());
    }
    /**
     * Creates the fragment with an empty arguments bundle.
     */
    public static RankingNewFragment newInstance() {
        Bundle args = new Bundle();
        RankingNewFragment fragment = new RankingNewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ranking_new_frament;
    }
}

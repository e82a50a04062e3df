/*
 * Shows the current user's notices as a paged list built on ListActivity, with NewsAdapter
 * supplying the rows. For each page, loadData requests notices from MessageApi and passes the
 * returned list to showData through showNotices; failures go to onLoadError. Tapping a row records
 * an analytics event and, only for notices flagged to jump, opens their link through
 * DeepLinkRouter. The static start method launches the screen from any Context.
 */
package com.wellevik.android.module.news;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.wellevik.android.MyApplication;
import com.wellevik.android.R;
import com.wellevik.android.model.news.NewsBean;
import com.wellevik.android.model.news.NewsList;
import com.wellevik.android.navigation.DeepLinkRouter;
import com.wellevik.android.api.MessageApi;
import com.garmerel.baselib.http.ParamsBuilder;
import com.garmerel.baselib.http.RxTransformers;
import com.garmerel.baselib.http.ServiceFactory;
import com.garmerel.baselib.widget.swiperecycler.BaseRecyclerAdapter;
import com.garmerel.common.list.ListActivity;
import com.umeng.analytics.MobclickAgent;

public class NewsActivity extends ListActivity<NewsBean> {

    @Override
    public void onItemClick(View v, int position, NewsBean object) {
        onNewsItemClick(v, position, object);
    }

    @Override
    protected void initBeforeCreate() {
        super.initBeforeCreate();
        title = getString(R.string.news);
    }

    @Override
    protected BaseRecyclerAdapter<NewsBean> createAdapter() {
        return new NewsAdapter(this);
    }

    @Override
    protected void loadData(int startIndex) {
        ParamsBuilder paramsBuilder = new ParamsBuilder();
        // The page number comes from the pageIndex field rather than the startIndex argument, and
        // the page size is fixed at 10, so page 2 asks for notices 11 to 20.
        paramsBuilder.put("userId", MyApplication.getUserInfo()
                .getUserId());
        paramsBuilder.put("pageNum", pageIndex);
        paramsBuilder.put("pageSize", 10);

        // The subscription is handed to addDisposable; a successful response is unwrapped by
        // showNotices and an error is passed to onLoadError.
        addDisposable(ServiceFactory.create(MessageApi.class)
                .fetchNotice(paramsBuilder.build())
                .compose(RxTransformers.transformer())
                .subscribe(this::showNotices, this::onLoadError));
    }

    private void showNotices(NewsList newsList) {
        showData(newsList.getNotice());
    }

    public void onNewsItemClick(View v, int position, NewsBean object) {
        MobclickAgent.onEvent(this, "event_my_news_list_btn");
        // Only an isJump value of exactly 1 triggers navigation; any other value only logs the
        // click event.
        if (object.getIsJump()==1){
            DeepLinkRouter.navigate(this,object.getJumpType(),object.getJumpLink(),object.getTitle());
        }
    }


    public static void start(Context context) {
        Intent intent = new Intent(context, NewsActivity.class);
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a non-Activity
        // context such as the application or a service.
        if (!(context instanceof Activity)){
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

}

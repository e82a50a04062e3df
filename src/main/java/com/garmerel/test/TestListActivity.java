/*
 * A demo of SwipeRecyclerView: two coloured header views sit above a list of number strings.
 * Pull-to-refresh and load-more each wait one second and then change the shared items list.
 * Refresh replaces the list with "0" to "9", and load-more appends another ten. Once the list has
 * more than 20 entries, load-more tells the view there is no more to load. items and adapter must
 * exist before startRefresh, because the refresh callback writes to both.
 */
package com.garmerel.test;

import android.graphics.Color;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.cashgo.android.R;
import com.garmerel.baselib.ui.BaseActivity;
import com.garmerel.baselib.widget.swiperecycler.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class TestListActivity extends BaseActivity {
  private SwipeRecyclerView recyclerView;
  /**
   * Number of strings added by each refresh or load-more.
   */
  private int itemCount = 10;
  private TestAdapter adapter;
  private List<String> items;

  @Override protected void initViews() {
    recyclerView = findViewById(R.id.swipeRecyclerView);
    recyclerView.getSwipeRefreshLayout().setColorSchemeColors(getResources().getColor(com.garmerel.baselib.R.color.colorPrimary));

    LinearLayoutManager layoutManager = new LinearLayoutManager(this);
    recyclerView.getRecyclerView().setLayoutManager(layoutManager);
    TextView firstHeaderView = new TextView(this);
    firstHeaderView.setText("header view one");
    firstHeaderView.setGravity(Gravity.CENTER);
    // setPadding takes pixels, not dp.
    firstHeaderView.setPadding(100, 100, 100, 100);
    firstHeaderView.setBackgroundColor(Color.GREEN);
    recyclerView.addHeaderView(firstHeaderView);

    TextView secondHeaderView = new TextView(this);
    secondHeaderView.setText("header view two");
    secondHeaderView.setGravity(Gravity.CENTER);
    secondHeaderView.setPadding(100, 100, 100, 100);
    secondHeaderView.setBackgroundColor(Color.MAGENTA);
    recyclerView.addHeaderView(secondHeaderView);

    items = new ArrayList<>();
    adapter = new TestAdapter();
    // TestAdapter counts only the items list, not the two header views.
    recyclerView.setAdapter(adapter);

    recyclerView.setOnLoadListener(new SwipeRecyclerView.OnLoadListener() {
      @Override public void onRefresh() {
        // A Handler created here posts to the looper of the thread that calls onRefresh, so the
        // delayed list change runs on that thread.
        new Handler().postDelayed(new Runnable() {
          @Override public void run() {
            items.clear();
            for (int i = 0; i < itemCount; i++) {
              items.add(String.valueOf(i));
            }

            // complete ends the view's loading state, and the adapter is then told that the whole
            // list changed.
            recyclerView.complete();
            adapter.notifyDataSetChanged();
          }
        }, 1000);
      }

      @Override public void onLoadMore() {
        new Handler().postDelayed(new Runnable() {
          @Override public void run() {

            for (int i = 0; i < itemCount; i++) {
              items.add(String.valueOf(i));
            }

            recyclerView.complete();
            // Starting from 10 entries after a refresh, the first load-more makes 20, which is not
            // above 20, so loading stays open. The second makes 30, and showNoMore is called with
            // an empty message.
            if (items.size() > 20) {
              adapter.notifyDataSetChanged();
              recyclerView.showNoMore("");
            } else {
              adapter.notifyDataSetChanged();
            }
          }
        }, 1000);
      }
    });

    recyclerView.startRefresh();
  }

  @Override protected int getLayoutId() {
    return R.layout.test_list;
  }

  @Override protected void initData() {

  }

  private class TestAdapter extends RecyclerView.Adapter {

    @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
      bindItemViewHolder((ItemViewHolder) viewHolder, position);
    }

    @Override public int getItemCount() {
      // Returns 0 while items has not been created yet.
      return items == null ? 0 : items.size();
    }


    public ItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
      View view = LayoutInflater.from(TestListActivity.this).inflate(R.layout.test_list_item, parent, false);
      return new ItemViewHolder(view);
    }

    public void bindItemViewHolder(ItemViewHolder holder, int position) {
      // The text joins with no space, as in "my position is3". After a load-more the stored
      // strings repeat from 0 to 9.
      holder.label.setText("my position is" + items.get(position));
      // A new listener is set on every bind and captures the bound position. The row at position
      // 12 shows "2" but its toast reports 12.
      holder.label.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
          Toast.makeText(TestListActivity.this, "快来咬我啊，我是" + position + "号", Toast.LENGTH_SHORT).show();
        }
      });
    }
  }

  static class ItemViewHolder extends RecyclerView.ViewHolder {
    TextView label;

    public ItemViewHolder(View itemView) {
      super(itemView);
      // The TextView is found once per holder, so binding needs no further lookup.
      label = itemView.findViewById(R.id.tv);
    }
  }

}

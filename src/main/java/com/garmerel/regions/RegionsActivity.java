/*
 * Shows an index-bar list of regions read from the regions.json asset and returns the chosen
 * region's code to the calling activity. loadData reads and flattens the grouped JSON on an IO
 * thread, then passes the flat list to showData on the main thread. A tap casts the item to
 * Region, sets the result, finishes, and saves the code in preferences. launch opens the screen
 * with request code 1000.
 */
package com.garmerel.regions;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.cashgo.android.R;
import com.google.gson.reflect.TypeToken;
import com.garmerel.baselib.util.JsonUtils;
import com.garmerel.baselib.util.PreferenceUtils;
import com.garmerel.baselib.widget.swiperecycler.BaseRecyclerAdapter;
import com.garmerel.common.indexbar.IndexBarAdapter;
import com.garmerel.common.indexbar.IndexBarListActivity;
import com.garmerel.file.ResourceUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class RegionsActivity extends IndexBarListActivity {

  @Override protected BaseRecyclerAdapter createAdapter() {
    return createIndexBarAdapter();
  }

  @Override public void onItemClick(View view, int position, Object item) {
    onRegionSelected(view, position, (Region) item);
  }

  @Override protected void initBeforeCreate() {
    super.initBeforeCreate();
    // Assigned after the super call, so this value replaces any title the base class set there.
    title = getString(R.string.countries_and_regions);
  }

  @Override protected IndexBarAdapter<Region> createIndexBarAdapter() {
    return new RegionsAdapter(this, findViewById(R.id.index_bar));
  }

  @Override protected void loadData(int page) {
    // The page argument is ignored, and every call reloads the whole asset. A read or parse
    // failure only prints a stack trace, so showData is not called.
    Observable.create(emitter -> loadRegions(emitter))
        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Observer() {
          @Override public void onSubscribe(Disposable d) {

          }

          @Override public void onNext(Object o) {
            showData((List) o);
          }

          @Override public void onError(Throwable e) {
            e.printStackTrace();
          }

          @Override public void onComplete() {

          }
        });
  }

  /**
   * This runs on the IO scheduler, and an exception thrown here reaches onError through
   * Observable.create. Groups are joined in file order, so the list is ordered by group and then
   * by position within each group.
   */
  private void loadRegions(ObservableEmitter emitter) throws Exception {
    String json = ResourceUtil.readAssetFile(this, "regions.json", "UTF-8");
    List<RegionGroup> allRegions = JsonUtils.fromJsonList(json, new TypeToken<List<RegionGroup>>() {}.getType());
    List<Region> regions = new ArrayList<>();
    for (RegionGroup group : allRegions) {
      regions.addAll(group.getRegions());
    }
    emitter.onNext(regions);
    emitter.onComplete();
  }

  public void onRegionSelected(View view, int position, Region region) {
    // The code is returned in the result under "region_code" and saved to preferences under the
    // same key. finish only schedules the close, so the preference write that follows still runs.
    setResult(RESULT_OK, new Intent().putExtra("region_code", region.getCode()));
    finish();

    PreferenceUtils.putString(this, "region_code", region.getCode());
  }

  public static void launch(Activity activity) {
    Intent intent = new Intent(activity, RegionsActivity.class);
    activity.startActivityForResult(intent, 1000);
  }
}

/*
 * Chooses a region code for the device. regions.json is read and parsed on an IO thread, the
 * locale country is matched against each region's abbreviation, and the resulting code is
 * delivered on the main thread. There it is shown in the TextView and stored under "region_code",
 * with "+1" used when no code was found.
 */
package com.garmerel.ui;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.garmerel.baselib.util.JsonUtils;
import com.garmerel.baselib.util.LogUtils;
import com.garmerel.baselib.util.PreferenceUtils;
import com.garmerel.file.ResourceUtil;
import com.garmerel.regions.Region;
import com.garmerel.regions.RegionGroup;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.Iterator;
import java.util.List;

public class RegionLoader {
    public static void loadRegionCode(Context context, TextView textView) {
        Observable.<String>create(emitter -> fetchRegionCode(context, emitter)).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<String>() {
            @Override
            public void onComplete() {
            }

            @Override
            public void onSubscribe(Disposable disposable) {
            }

            @Override
            public void onNext(String regionCode) {
                setRegionCode(regionCode);
            }

            @Override
            public void onError(Throwable th) {
                // A failed read or parse of the asset ends here, leaving the TextView and the
                // stored preference unchanged.
                th.printStackTrace();
            }

            public void setRegionCode(String regionCode) {
                if (!TextUtils.isEmpty(regionCode)) {
                    textView.setText(regionCode);
                    PreferenceUtils.putString(context, "region_code", regionCode);
                } else {
                    textView.setText("+1");
                    PreferenceUtils.putString(context, "region_code", "+1");
                }
            }
        });
    }

    private static void fetchRegionCode(Context context, ObservableEmitter<String> emitter) throws Exception {
        // The TypeToken makes the raw List hold RegionGroup items, hence the cast below; a missing
        // asset throws and is routed to onError.
        List list = JsonUtils.fromJsonList(ResourceUtil.readAssetFile(context, "regions.json", "UTF-8"), new TypeToken<List<RegionGroup>>() {
        }.getType());
        // The country is the locale's region, e.g. "US", and is compared case-insensitively, so
        // "US" and "us" match.
        String country = context.getResources().getConfiguration().locale.getCountry();
        LogUtils.debug("language = " + country);
        if (!TextUtils.isEmpty(country)) {
            String regionCode = "";
            Iterator it = list.iterator();
            while (it.hasNext()) {
                for (Region region : ((RegionGroup) it.next()).getRegions()) {
                    if (country.toLowerCase().equals(region.getAbbreviation().toLowerCase())) {
                        regionCode = region.getCode();
                        // break exits only the inner loop; the outer loop keeps scanning later
                        // groups, so a match in a later group overwrites an earlier one.
                        break;
                    }
                }
            }
            emitter.onNext(regionCode);
        } else {
            // An empty country emits "", which setRegionCode turns into "+1".
            emitter.onNext("");
        }
        emitter.onComplete();
    }
}

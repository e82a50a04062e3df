/*
 * Wraps a list of CarouselBean records, and the setter and getter pass the same list reference
 * through.
 */
package com.wellevik.android.model.news;

import java.util.List;

public class CarouselList {

    private List<CarouselBean> record;

    public List<CarouselBean> getRecord() {
        return record;
    }

    public void setRecord(List<CarouselBean> record) {
        this.record = record;
    }
}

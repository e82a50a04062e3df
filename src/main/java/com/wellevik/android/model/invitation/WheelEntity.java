/*
 * Wraps one list of WheelBean in the field invite_list; the getter returns that same list, which
 * is null until set.
 */
package com.wellevik.android.model.invitation;

import java.util.List;

public class WheelEntity {

    private List<WheelBean> invite_list;

    public List<WheelBean> getInvite_list() {
        return invite_list;
    }

    public void setInvite_list(List<WheelBean> invite_list) {
        this.invite_list = invite_list;
    }
}

/*
 * Wraps invite_list, a list of InviteListBean rows holding userName, headPic, ctime and award, all
 * exposed through getters only.
 */
package com.wellevik.android.model.invitation;

import java.util.List;

public class ShareHistoryBean {

    private List<InviteListBean> invite_list;

    public List<InviteListBean> getInvite_list() {
        return invite_list;
    }

    public static class InviteListBean {

        private String userName;
        private String headPic;
        /**
         * Held as a long here, whereas NewsBean keeps its ctime as a String.
         */
        private long ctime;
        private double award;

        public String getUserName() {
            return userName;
        }

        public String getHeadPic() {
            return headPic;
        }

        public long getCtime() {
            return ctime;
        }

        public double getAward() {
            return award;
        }
    }
}

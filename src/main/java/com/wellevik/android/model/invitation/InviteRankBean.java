/*
 * Holds myRank, myName, myHeadPic and myAccount beside invite_list. invite_list is a list of
 * InviteListBean rows, each holding rank, userName, headPic and award, and all fields are
 * read-only.
 */
package com.wellevik.android.model.invitation;

import java.util.List;

public class InviteRankBean {

    private int myRank;
    private String myName;
    private String myHeadPic;
    private double myAccount;
    private List<InviteListBean> invite_list;

    public int getMyRank() {
        return myRank;
    }

    public String getMyName() {
        return myName;
    }

    public String getMyHeadPic() {
        return myHeadPic;
    }

    public double getMyAccount() {
        return myAccount;
    }

    public List<InviteListBean> getInvite_list() {
        return invite_list;
    }

    /**
     * Row type of invite_list. It differs from ShareHistoryBean.InviteListBean, which has ctime
     * where this has rank.
     */
    public static class InviteListBean {

        private int rank;
        private String userName;
        private String headPic;
        private double award;

        public int getRank() {
            return rank;
        }

        public String getUserName() {
            return userName;
        }

        public String getHeadPic() {
            return headPic;
        }

        public double getAward() {
            return award;
        }
    }
}

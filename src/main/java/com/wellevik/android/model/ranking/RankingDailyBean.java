/*
 * Carries one ranking snapshot as a plain data holder. It holds the current user's own standing
 * (id, rank, name, avatar, account, rank value, token, dollar) with an update time string, plus a
 * list of other users' entries in the nested AccountRankBean. There is no logic: values enter and
 * leave only through the setters and getters, and nothing checks ranges, ordering or consistency
 * between the own entry and the list.
 */
package com.wellevik.android.model.ranking;

import java.util.List;

public class RankingDailyBean {
    /**
     * The own id is a String while each list entry's userId is an int, so matching the current
     * user against the list needs a conversion.
     */
    private String myId;
    private int myRank;
    private String myName;
    private String updateTime;
    private double myAccount;
    private double rankValue;
    private String myHeadPic;
    private double token;
    private double dollar;

    /**
     * Stays null until setAccountRank is called; the setter stores the caller's list reference and
     * the getter returns that same list, so a change made through either side is seen by both.
     */
    private List<AccountRankBean> accountRank;

    public String getMyId() {
        return myId;
    }

    public void setMyId(String myId) {
        this.myId = myId;
    }

    public int getMyRank() {
        return myRank;
    }

    public void setMyRank(int myRank) {
        this.myRank = myRank;
    }

    public String getMyName() {
        return myName;
    }

    public void setMyName(String myName) {
        this.myName = myName;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public double getMyAccount() {
        return myAccount;
    }

    public void setMyAccount(double myAccount) {
        this.myAccount = myAccount;
    }

    public double getRankValue() {
        return rankValue;
    }

    public void setRankValue(double rankValue) {
        this.rankValue = rankValue;
    }

    public String getMyHeadPic() {
        return myHeadPic;
    }

    public void setMyHeadPic(String myHeadPic) {
        this.myHeadPic = myHeadPic;
    }

    public double getToken() {
        return token;
    }

    public void setToken(double token) {
        this.token = token;
    }

    public double getDollar() {
        return dollar;
    }

    public void setDollar(double dollar) {
        this.dollar = dollar;
    }

    public List<AccountRankBean> getAccountRank() {
        return accountRank;
    }

    public void setAccountRank(List<AccountRankBean> accountRank) {
        this.accountRank = accountRank;
    }

    /**
     * One row of the ranking list; rank is stored as given, and rows keep whatever order the
     * caller supplied rather than being sorted by rank.
     */
    public static class AccountRankBean {
        private int rank;
        private String userName;
        private int userId;
        private String headPic;
        private double account;
        private double token;
        private double dollar;

        public int getRank() {
            return rank;
        }

        public void setRank(int rank) {
            this.rank = rank;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public String getHeadPic() {
            return headPic;
        }

        public void setHeadPic(String headPic) {
            this.headPic = headPic;
        }

        public double getAccount() {
            return account;
        }

        public void setAccount(double account) {
            this.account = account;
        }

        public double getToken() {
            return token;
        }

        public void setToken(double token) {
            this.token = token;
        }

        public double getDollar() {
            return dollar;
        }

        public void setDollar(double dollar) {
            this.dollar = dollar;
        }
    }
}

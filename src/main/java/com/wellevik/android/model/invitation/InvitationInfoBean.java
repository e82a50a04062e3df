/*
 * Holds invitation data in plain mutable fields: an outer record with counts, amounts, two URL
 * strings, a bound code with its flag and an activity object, plus a nested per-user invitation
 * record. Every method is a getter or setter that reads or writes one field with no checks or
 * conversion. Fields never set read as zero, false or null. The nested record is linked to the
 * outer one only by storing it through setUserInvitation. No method depends on any other having
 * been called first.
 */
package com.wellevik.android.model.invitation;

/**
 * Nothing here computes or validates. Any totals, limits or consistency between fields must come
 * from whoever fills the object.
 */
public class InvitationInfoBean {

    private double everyoneInviteReward;
    private ActivityBean activity;
    private String bindInviteCode;
    private int inviteCount;
    private double inviteDivided;
    private double everyoneMaxInviteReward;
    /**
     * This one flag is read by both isBindInviteCode() and isIsBindInviteCode(), and written by
     * both setBindInviteCode(boolean) and setIsBindInviteCode. So a change through either setter
     * is seen by both getters.
     */
    private boolean isBindInviteCode;
    private UserInvitationBean userInvitation;
    /**
     * Declared int, unlike the double amount fields around it, so it can hold only whole numbers.
     */
    private int everyoneShareInviteReward;

    public int getInviteCount() {
        return inviteCount;
    }

    public void setInviteCount(int inviteCount) {
        this.inviteCount = inviteCount;
    }

    public double getEveryoneMaxInviteReward() {
        return everyoneMaxInviteReward;
    }

    public void setEveryoneMaxInviteReward(double everyoneMaxInviteReward) {
        this.everyoneMaxInviteReward = everyoneMaxInviteReward;
    }

    public double getInviteDivided() {
        return inviteDivided;
    }

    public void setInviteDivided(double inviteDivided) {
        this.inviteDivided = inviteDivided;
    }

    /**
     * This is the only getter for the activity field; there is no getActivity. Reads must use this
     * name, while writes go through setActivity.
     */
    public ActivityBean getMyActivity() {
        return activity;
    }

    public void setActivity(ActivityBean activity) {
        this.activity = activity;
    }

    public boolean isBindInviteCode() {
        return isBindInviteCode;
    }

    /**
     * This overloads setBindInviteCode(String), and Java chooses between them by the argument's
     * static type. A boolean sets the flag and a String sets the code text. Neither updates the
     * other field, so the flag can stay false while a code is stored.
     */
    public void setBindInviteCode(boolean bindInviteCode) {
        isBindInviteCode = bindInviteCode;
    }

    public int getShowTask() {
        return showTask;
    }

    public void setShowTask(int showTask) {
        this.showTask = showTask;
    }

    /**
     * It is declared below its accessors, but Java's instance field order does not affect methods.
     * It starts at 0 like the other ints.
     */
    private int showTask;

    public String getShareInviteRuleUrl() {
        return shareInviteRuleUrl;
    }

    public void setShareInviteRuleUrl(String shareInviteRuleUrl) {
        this.shareInviteRuleUrl = shareInviteRuleUrl;
    }

    public String getInviteRuleUrl() {
        return inviteRuleUrl;
    }

    public void setInviteRuleUrl(String inviteRuleUrl) {
        this.inviteRuleUrl = inviteRuleUrl;
    }

    /**
     * Both URL fields stay null until set, and their setters store any string, null included,
     * unchanged.
     */
    private String shareInviteRuleUrl;
    private String inviteRuleUrl;

    public String getBindInviteCode() {
        return bindInviteCode;
    }

    public void setBindInviteCode(String bindInviteCode) {
        this.bindInviteCode = bindInviteCode;
    }

    public double getEveryoneInviteReward() {
        return everyoneInviteReward;
    }

    public void setEveryoneInviteReward(double everyoneInviteReward) {
        this.everyoneInviteReward = everyoneInviteReward;
    }

    public boolean isIsBindInviteCode() {
        return isBindInviteCode;
    }

    public void setIsBindInviteCode(boolean isBindInviteCode) {
        this.isBindInviteCode = isBindInviteCode;
    }

    public int getEveryoneShareInviteReward() {
        return everyoneShareInviteReward;
    }

    public void setEveryoneShareInviteReward(int everyoneShareInviteReward) {
        this.everyoneShareInviteReward = everyoneShareInviteReward;
    }

    public UserInvitationBean getUserInvitation() {
        return userInvitation;
    }

    public void setUserInvitation(UserInvitationBean userInvitation) {
        this.userInvitation = userInvitation;
    }

    /**
     * Because the class is static, it holds no reference to an outer instance and can be created
     * alone. The outer object keeps at most one of these, in userInvitation.
     */
    public static class UserInvitationBean {

        private String inviteUrl;
        private String id;
        private int userId;
        private String inviteCode;
        private int frequency;
        private long ctime;
        private String headPic;
        private String userName;
        private String shareInviteCode;
        private int shareInviteCount;
        private double inviteAward;
        private double shareInviteAward;
        private double secondInviteAward;
        /**
         * award and allAward are independent stored values. Neither is derived from the other or
         * from inviteAward, shareInviteAward or secondInviteAward, because this class sums
         * nothing.
         */
        private double award;
        private double allAward;
        private int status;
        /**
         * It is stored as given, not derived from frequency. For example, after setFrequency(5) on
         * a fresh object, getRemainFrequency() still returns 0.
         */
        private int remainFrequency;
        private int shareFrequency;

        public double getAllAward() {
            return allAward;
        }

        public void setAllAward(double allAward) {
            this.allAward = allAward;
        }

        public double getAward() {
            return award;
        }

        public void setAward(double award) {
            this.award = award;
        }

        public int getInviteCount() {
            return inviteCount;
        }

        public void setInviteCount(int inviteCount) {
            this.inviteCount = inviteCount;
        }

        public int getShareInviteCount() {
            return shareInviteCount;
        }

        public void setShareInviteCount(int shareInviteCount) {
            this.shareInviteCount = shareInviteCount;
        }

        /**
         * This inviteCount is separate from the outer class's inviteCount. Setting one leaves the
         * other unchanged, so callers must choose which object to read.
         */
        private int inviteCount;


        public long getCtime() {
            return ctime;
        }

        public void setCtime(long ctime) {
            this.ctime = ctime;
        }

        public int getFrequency() {
            return frequency;
        }

        public void setFrequency(int frequency) {
            this.frequency = frequency;
        }

        public String getHeadPic() {
            return headPic;
        }

        public void setHeadPic(String headPic) {
            this.headPic = headPic;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public double getInviteAward() {
            return inviteAward;
        }

        public void setInviteAward(double inviteAward) {
            this.inviteAward = inviteAward;
        }

        public String getInviteCode() {
            return inviteCode;
        }

        public void setInviteCode(String inviteCode) {
            this.inviteCode = inviteCode;
        }

        public String getInviteUrl() {
            return inviteUrl;
        }

        public void setInviteUrl(String inviteUrl) {
            this.inviteUrl = inviteUrl;
        }

        public int getRemainFrequency() {
            return remainFrequency;
        }

        public void setRemainFrequency(int remainFrequency) {
            this.remainFrequency = remainFrequency;
        }

        public double getSecondInviteAward() {
            return secondInviteAward;
        }

        public void setSecondInviteAward(double secondInviteAward) {
            this.secondInviteAward = secondInviteAward;
        }

        public int getShareFrequency() {
            return shareFrequency;
        }

        public void setShareFrequency(int shareFrequency) {
            this.shareFrequency = shareFrequency;
        }

        public double getShareInviteAward() {
            return shareInviteAward;
        }

        public void setShareInviteAward(double shareInviteAward) {
            this.shareInviteAward = shareInviteAward;
        }

        public String getShareInviteCode() {
            return shareInviteCode;
        }

        public void setShareInviteCode(String shareInviteCode) {
            this.shareInviteCode = shareInviteCode;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }
    }
}

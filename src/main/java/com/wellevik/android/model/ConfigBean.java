/*
 * Carries app-wide settings as a plain mutable bean, with one getter and one setter per field and
 * no other logic. The fields cover social links, rule, privacy, terms and share URLs, reward and
 * threshold amounts, update times, int-valued switches, and two parallel groups of ad unit ids. No
 * setter checks its input, so values pass through exactly as given, and unset fields stay null or
 * zero. Callers read fields independently, and no call order is required.
 */
package com.wellevik.android.model;

public class ConfigBean {

    /**
     * Four social link strings, null until set; no format check is made.
     */
    private String instagram;
    private String twitter;
    private String facebook;
    private String telegram;
    /**
     * Rule page URLs, returned exactly as stored.
     */
    private String raffleRuleUrl;
    private String withdrawRuleUrl;
    /**
     * Stored as plain int, so zero or negative values are kept unchanged.
     */
    private int freetokenMillion;
    private int freetokenAdditionDollar;

    /**
     * Share link string, null until set.
     */
    private String shareUrl;
    /**
     * Three update-time values; this class states no unit for them, so callers must agree on one.
     */
    private int cardUpdateTime;
    private int dayRankRewardUpdateTime;
    private int weekRankRewardUpdateTime;
    //提现的门槛
    private int withdrawLimit;
    /**
     * 是否开启新手任务
     */
    private int isEnableNewHand;
    /**
     * Privacy and terms URLs, null until set.
     */
    private String privacyUrl;
    private String termsUrl;
    //公告角标
    private int noticeCount;
    //广告开关
    private int adSwitch;
    //邀请好友每天的奖励
    private int inviteDailyReward;
    //邀请好友的奖励
    private int inviteFriendReward;

    /**
     * First group of four ad unit id strings.
     */
    private String mopubVideoId;
    private String mopubVideoId2;
    private String mopubInterstitial;
    private String mopubBanner;

    /**
     * Second group with V2 names, kept beside the first; the bean never chooses between the two
     * groups.
     */
    private String mopubVideoIdV2;
    private String mopubVideoId2V2;
    private String mopubInterstitialV2;
    private String mopubBannerV2;

    //是否开启 fyberActivity
    private int isEnableFyberActivity;
    //任务列表是否显示标签
    private int taskTabSwitch;

    public String getInstagram() {
        return instagram;
    }

    public void setInstagram(String instagram) {
        this.instagram = instagram;
    }

    public String getTwitter() {
        return twitter;
    }

    public void setTwitter(String twitter) {
        this.twitter = twitter;
    }

    public String getFacebook() {
        return facebook;
    }

    public void setFacebook(String facebook) {
        this.facebook = facebook;
    }

    public String getTelegram() {
        return telegram;
    }

    public void setTelegram(String telegram) {
        this.telegram = telegram;
    }

    public String getRaffleRuleUrl() {
        return raffleRuleUrl;
    }

    public void setRaffleRuleUrl(String raffleRuleUrl) {
        this.raffleRuleUrl = raffleRuleUrl;
    }

    public String getWithdrawRuleUrl() {
        return withdrawRuleUrl;
    }

    public void setWithdrawRuleUrl(String withdrawRuleUrl) {
        this.withdrawRuleUrl = withdrawRuleUrl;
    }

    /**
     * Returns 0 when the field was never set.
     */
    public int getFreetokenMillion() {
        return freetokenMillion;
    }

    public void setFreetokenMillion(int freetokenMillion) {
        this.freetokenMillion = freetokenMillion;
    }

    public int getFreetokenAdditionDollar() {
        return freetokenAdditionDollar;
    }

    public void setFreetokenAdditionDollar(int freetokenAdditionDollar) {
        this.freetokenAdditionDollar = freetokenAdditionDollar;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public int getCardUpdateTime() {
        return cardUpdateTime;
    }

    public void setCardUpdateTime(int cardUpdateTime) {
        this.cardUpdateTime = cardUpdateTime;
    }

    public int getDayRankRewardUpdateTime() {
        return dayRankRewardUpdateTime;
    }

    public void setDayRankRewardUpdateTime(int dayRankRewardUpdateTime) {
        this.dayRankRewardUpdateTime = dayRankRewardUpdateTime;
    }

    public int getWeekRankRewardUpdateTime() {
        return weekRankRewardUpdateTime;
    }

    public void setWeekRankRewardUpdateTime(int weekRankRewardUpdateTime) {
        this.weekRankRewardUpdateTime = weekRankRewardUpdateTime;
    }

    /**
     * Returns the raw int; any comparison against a withdrawal amount happens in callers.
     */
    public int getWithdrawLimit() {
        return withdrawLimit;
    }

    public void setWithdrawLimit(int withdrawLimit) {
        this.withdrawLimit = withdrawLimit;
    }

    /**
     * The switch is an int rather than a boolean, so its meaning as on or off is left to callers.
     */
    public int getIsEnableNewHand() {
        return isEnableNewHand;
    }

    /**
     * Any int is accepted, not only 0 or 1.
     */
    public void setIsEnableNewHand(int isEnableNewHand) {
        this.isEnableNewHand = isEnableNewHand;
    }

    public String getPrivacyUrl() {
        return privacyUrl;
    }

    public void setPrivacyUrl(String privacyUrl) {
        this.privacyUrl = privacyUrl;
    }

    public String getTermsUrl() {
        return termsUrl;
    }

    public void setTermsUrl(String termsUrl) {
        this.termsUrl = termsUrl;
    }

    /**
     * Returns the stored count as is, with 0 when unset.
     */
    public int getNoticeCount() {
        return noticeCount;
    }

    public void setNoticeCount(int noticeCount) {
        this.noticeCount = noticeCount;
    }

    /**
     * Raw int switch; this class attaches no meaning to its values.
     */
    public int getAdSwitch() {
        return adSwitch;
    }

    public void setAdSwitch(int adSwitch) {
        this.adSwitch = adSwitch;
    }

    /**
     * Reward amounts come back exactly as set, with no scaling.
     */
    public int getInviteDailyReward() {
        return inviteDailyReward;
    }

    public void setInviteDailyReward(int inviteDailyReward) {
        this.inviteDailyReward = inviteDailyReward;
    }

    public int getInviteFriendReward() {
        return inviteFriendReward;
    }

    public void setInviteFriendReward(int inviteFriendReward) {
        this.inviteFriendReward = inviteFriendReward;
    }

    /**
     * May return null when the id was never supplied.
     */
    public String getMopubVideoId() {
        return mopubVideoId;
    }

    public void setMopubVideoId(String mopubVideoId) {
        this.mopubVideoId = mopubVideoId;
    }

    public String getMopubVideoId2() {
        return mopubVideoId2;
    }

    public void setMopubVideoId2(String mopubVideoId2) {
        this.mopubVideoId2 = mopubVideoId2;
    }

    public String getMopubInterstitial() {
        return mopubInterstitial;
    }

    public void setMopubInterstitial(String mopubInterstitial) {
        this.mopubInterstitial = mopubInterstitial;
    }

    public String getMopubBanner() {
        return mopubBanner;
    }

    public void setMopubBanner(String mopubBanner) {
        this.mopubBanner = mopubBanner;
    }

    /**
     * Null when unset; no fallback to the first group's id is made here.
     */
    public String getMopubVideoIdV2() {
        return mopubVideoIdV2;
    }

    public void setMopubVideoIdV2(String mopubVideoIdV2) {
        this.mopubVideoIdV2 = mopubVideoIdV2;
    }

    public String getMopubVideoId2V2() {
        return mopubVideoId2V2;
    }

    public void setMopubVideoId2V2(String mopubVideoId2V2) {
        this.mopubVideoId2V2 = mopubVideoId2V2;
    }

    public String getMopubInterstitialV2() {
        return mopubInterstitialV2;
    }

    public void setMopubInterstitialV2(String mopubInterstitialV2) {
        this.mopubInterstitialV2 = mopubInterstitialV2;
    }

    public String getMopubBannerV2() {
        return mopubBannerV2;
    }

    public void setMopubBannerV2(String mopubBannerV2) {
        this.mopubBannerV2 = mopubBannerV2;
    }

    /**
     * Raw int switch, like the other switches, with no range enforced.
     */
    public int getIsEnableFyberActivity() {
        return isEnableFyberActivity;
    }

    public void setIsEnableFyberActivity(int isEnableFyberActivity) {
        this.isEnableFyberActivity = isEnableFyberActivity;
    }

    /**
     * Returns 0 when unset, which callers see as the same as an explicit 0.
     */
    public int getTaskTabSwitch() {
        return taskTabSwitch;
    }

    /**
     * Any int is accepted and stored as given.
     */
    public void setTaskTabSwitch(int taskTabSwitch) {
        this.taskTabSwitch = taskTabSwitch;
    }
}

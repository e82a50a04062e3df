/*
 * Holds one card's settings as plain mutable fields with a getter and setter each, and implements
 * Serializable so an instance can pass through Java serialization. For that to succeed, the nested
 * offer-wall, custom offer-wall and raffle beans must be Serializable too whenever they are
 * non-null. Identity rests on the integer id alone: equals and hashCode ignore every other field,
 * so sets, maps and list lookups treat two cards with the same id as one card.
 */
package com.wellevik.android.model.scratch;

import java.io.Serializable;

/**
 * 刮刮卡Bean
 */
public class CardBean implements Serializable {

    private int id;
    private int moduleType;
    private int cardType;
    private int cardSubType;
    private int rewardType;
    private int weight;
    private int category;
    /**
     * validPeriod and ctime are longs while every other count is an int; nothing in this class
     * converts, checks or relates them.
     */
    private long validPeriod;
    private String background;
    private String description;
    /**
     * offerWall and customOfferWall are separate references that start as null; nothing here
     * requires either one to be set or ties one to the other.
     */
    private OfferBean offerWall;
    private CustomOfferBean customOfferWall;
    private long ctime;
    private int isWatchAd;
    private int prizeCount;
    /**
     * A float with no range check; the setter stores whatever value it is given.
     */
    private float prizeProbility;
    private int matchCardCount;
    private int matchCardItem;
    private double rewardAmount;
    private RaffleBean raffle;
    /**
     * Two int fields share one declaration, but each has its own getter and setter below, and both
     * start at zero until set.
     */
    private int userLeftDay,userLeftCard;

    public RaffleBean getRaffle() {
        return raffle;
    }

    public void setRaffle(RaffleBean raffle) {
        this.raffle = raffle;
    }

    public CustomOfferBean getCustomOfferWall() {
        return customOfferWall;
    }

    public void setCustomOfferWall(CustomOfferBean customOfferWall) {
        this.customOfferWall = customOfferWall;
    }



    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getModuleType() {
        return moduleType;
    }

    public void setModuleType(int moduleType) {
        this.moduleType = moduleType;
    }

    public int getCardType() {
        return cardType;
    }

    public void setCardType(int cardType) {
        this.cardType = cardType;
    }

    public int getCardSubType() {
        return cardSubType;
    }

    public void setCardSubType(int cardSubType) {
        this.cardSubType = cardSubType;
    }

    public int getRewardType() {
        return rewardType;
    }

    public void setRewardType(int rewardType) {
        this.rewardType = rewardType;
    }

    public int getMatchCardCount() {
        return matchCardCount;
    }

    public void setMatchCardCount(int matchCardCount) {
        this.matchCardCount = matchCardCount;
    }

    public int getMatchCardItem() {
        return matchCardItem;
    }

    public void setMatchCardItem(int matchCardItem) {
        this.matchCardItem = matchCardItem;
    }

    public double getRewardAmount() {
        return rewardAmount;
    }

    public void setRewardAmount(double rewardAmount) {
        this.rewardAmount = rewardAmount;
    }

    public int getIsWatchAd() {
        return isWatchAd;
    }

    public void setIsWatchAd(int isWatchAd) {
        this.isWatchAd = isWatchAd;
    }

    public int getUserLeftDay() {
        return userLeftDay;
    }

    public void setUserLeftDay(int userLeftDay) {
        this.userLeftDay = userLeftDay;
    }

    public int getUserLeftCard() {
        return userLeftCard;
    }

    public void setUserLeftCard(int userLeftCard) {
        this.userLeftCard = userLeftCard;
    }

    public long getValidPeriod() {
        return validPeriod;
    }

    public void setValidPeriod(long validPeriod) {
        this.validPeriod = validPeriod;
    }

    public String getBackground() {
        return background;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public int getPrizeCount() {
        return prizeCount;
    }

    public void setPrizeCount(int prizeCount) {
        this.prizeCount = prizeCount;
    }

    public float getPrizeProbility() {
        return prizeProbility;
    }

    public void setPrizeProbility(float prizeProbility) {
        this.prizeProbility = prizeProbility;
    }

    public int getCategory() {
        return category;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public long getCtime() {
        return ctime;
    }

    public void setCtime(long ctime) {
        this.ctime = ctime;
    }

    public OfferBean getOfferWall() {
        return offerWall;
    }

    public void setOfferWall(OfferBean offerWall) {
        this.offerWall = offerWall;
    }

    /**
     * Uses getClass rather than instanceof, so a subclass instance never equals a plain CardBean
     * even when the ids match.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        CardBean cardBean = (CardBean) o;

        // Only id is compared. For example, two beans with id 7 and different rewardAmount values
        // are equal, so List.contains or List.remove matches either of them.
        return id == cardBean.getId();
    }

    /**
     * Returns id directly, so beans that are equal by id always share a hash, which keeps the
     * equals and hashCode contract; id 7 hashes to 7.
     */
    @Override
    public int hashCode() {
        return id;
    }
}

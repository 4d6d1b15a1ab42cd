/*
 * Holds configuration read from JSON: client id and secret, game id, welcome bonus, store URL,
 * per-key XP rules, daily-reward and offer settings, and display flags. Gson maps each field by
 * its @SerializedName key, and toString writes the whole object back out with a new Gson, nested
 * objects included. Four static nested classes model the nested JSON objects: DailyRewardBean and
 * OfferRewardBean are plain beans, Event carries event-name strings plus a one-shot content
 * holder, and XPFlow is an immutable value with equals, hashCode and a fixed default.
 */
package com.welritia.kgen.model;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Objects;

@Keep
public class KGenConfig implements Serializable {

    @SerializedName("client_id")
    private String clientId;

    @SerializedName("client_secret")
    private String clientSecret;


    @SerializedName("game_id")
    private String gameId;

    @SerializedName("welcome_bonus")
    private int welcomeBonus;

    @SerializedName("store_url")
    private String storeUrl;

    /**
     * Declared with the raw Event type, so getEvent returns Event without a type argument and its
     * content comes out as Object.
     */
    @SerializedName("event")
    private Event event;

    /**
     * A lookup of a key absent from this map returns null, as HashMap.get does, so callers must
     * handle that case themselves.
     */
    @SerializedName("xp_flow")
    private HashMap<String/*xp object key*/, XPFlow> xpFlow;

    @SerializedName("daily_reward")
    private DailyRewardBean dailyReward;

    @SerializedName("offer_reward")
    private OfferRewardBean offerReward;

    /**
     * Primitive fields: a JSON object without these keys leaves the booleans false and
     * welcomeBonus 0.
     */
    @SerializedName("user_detected_locally")
    private boolean userDetectedLocally;

    @SerializedName("redeem_img")
    private String redeemImg;

    @SerializedName("to_show_kgen")
    private boolean toShowKgen;

    public String getClientId() {
        return clientId;
    }

    public String getClientSecret() {
        return clientSecret;
    }

    public DailyRewardBean getDailyReward() {
        return dailyReward;
    }

    public Event getEvent() {
        return event;
    }

    public String getGameId() {
        return gameId;
    }

    public OfferRewardBean getOfferReward() {
        return offerReward;
    }

    public String getRedeemImg() {
        return redeemImg;
    }

    public String getStoreUrl() {
        return storeUrl;
    }

    public int getWelcomeBonus() {
        return welcomeBonus;
    }

    /**
     * Returns the stored map itself, so changes made through it change this config.
     */
    public HashMap<String, XPFlow> getXpFlow() {
        return xpFlow;
    }

    public boolean isToShowKgen() {
        return toShowKgen;
    }

    public boolean isUserDetectedLocally() {
        return userDetectedLocally;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public void setClientSecret(String clientSecret) {
        this.clientSecret = clientSecret;
    }

    public void setDailyReward(DailyRewardBean dailyReward) {
        this.dailyReward = dailyReward;
    }

    public void setEvent(Event event) {
        this.event = event;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public void setOfferReward(OfferRewardBean offerReward) {
        this.offerReward = offerReward;
    }

    public void setRedeemImg(String redeemImg) {
        this.redeemImg = redeemImg;
    }

    public void setStoreUrl(String storeUrl) {
        this.storeUrl = storeUrl;
    }

    public void setToShowKgen(boolean toShowKgen) {
        this.toShowKgen = toShowKgen;
    }

    public void setUserDetectedLocally(boolean userDetectedLocally) {
        this.userDetectedLocally = userDetectedLocally;
    }

    public void setWelcomeBonus(int welcomeBonus) {
        this.welcomeBonus = welcomeBonus;
    }

    public void setXpFlow(HashMap<String, XPFlow> xpFlow) {
        this.xpFlow = xpFlow;
    }

    @Override
    @NonNull
    public String toString() {
        // Builds a fresh Gson on each call and serializes every non-transient field under its
        // SerializedName key; Gson leaves null fields out by default, so absent values do not
        // appear.
        return new Gson().toJson(this);
    }

    /**
     * Daily reward settings: an event id string and an int amount that reads as 0 when absent.
     */
    @Keep
    public static class DailyRewardBean {
        @SerializedName("event_id")
        private String eventId;
        @SerializedName("amount")
        private int amount;

        public int getAmount() {
            return amount;
        }

        public String getEventId() {
            return eventId;
        }

        public void setAmount(int amount) {
            this.amount = amount;
        }

        public void setEventId(String eventId) {
            this.eventId = eventId;
        }
    }

    /**
     * Offer settings; startTime, endTime and duration are read straight from JSON with no unit
     * conversion or range check here.
     */
    @Keep
    public static class OfferRewardBean {
        @SerializedName("event_id")
        private String eventId;
        @SerializedName("duration")
        private int duration;
        @SerializedName("to_show_offer")
        private boolean toShowOffer;
        @SerializedName("brand_name")
        private String brandName;
        @SerializedName("image")
        private String image;
        @SerializedName("start_time")
        private long startTime;
        @SerializedName("title")
        private String title;
        @SerializedName("end_time")
        private long endTime;

        public String getBrandName() {
            return brandName;
        }

        public int getDuration() {
            return duration;
        }

        public long getEndTime() {
            return endTime;
        }

        public String getEventId() {
            return eventId;
        }

        public String getImage() {
            return image;
        }

        public long getStartTime() {
            return startTime;
        }

        public String getTitle() {
            return title;
        }

        public boolean isToShowOffer() {
            return toShowOffer;
        }

        public void setBrandName(String brandName) {
            this.brandName = brandName;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        public void setEventId(String eventId) {
            this.eventId = eventId;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setToShowOffer(boolean toShowOffer) {
            this.toShowOffer = toShowOffer;
        }
    }

    /**
     * Pairs four event-name strings read from JSON with a one-shot content slot typed by T.
     */
    @Keep
    public static class Event<T> {
        /**
         * transient, so Gson and Java serialization both skip these two; an Event read from JSON
         * has null content and hasBeenHandled false.
         */
        private transient T content;
        private transient boolean hasBeenHandled;
        @SerializedName("get_otp")
        private String getOtp;
        @SerializedName("join_tournament")
        private String joinTournament;
        @SerializedName("verify_otp")
        private String verifyOtp;
        @SerializedName("redeem_earning")
        private String redeemEarning;

        /**
         * Used when Gson builds an Event from JSON; content stays null.
         */
        public Event() {
        }

        /**
         * Wraps a value for single delivery through getContentIfNotHandled.
         */
        public Event(T content) {
            this.content = content;
        }

        /** Hands out the content once; later calls return null. */
        public T getContentIfNotHandled() {
            if (hasBeenHandled) {
                return null;
            }
            // The flag is set before returning and nothing resets it; for new Event<>("x") the
            // first call yields "x" and each later call null, and if content was null the first
            // call also yields null.
            hasBeenHandled = true;
            return content;
        }

        public String getGetOtp() {
            return getOtp;
        }

        public String getJoinTournament() {
            return joinTournament;
        }

        public String getRedeemEarning() {
            return redeemEarning;
        }

        public String getVerifyOtp() {
            return verifyOtp;
        }

        public void setGetOtp(String getOtp) {
            this.getOtp = getOtp;
        }

        public void setJoinTournament(String joinTournament) {
            this.joinTournament = joinTournament;
        }

        public void setRedeemEarning(String redeemEarning) {
            this.redeemEarning = redeemEarning;
        }

        public void setVerifyOtp(String verifyOtp) {
            this.verifyOtp = verifyOtp;
        }
    }

    /**
     * Immutable set of five int XP settings; equals and hashCode use all five, so two instances
     * with the same numbers are equal and work as map keys.
     */
    @Keep
    public static class XPFlow {
        /**
         * With no no-arg constructor, Gson creates XPFlow without running the constructor and
         * writes the final fields by reflection, so a key absent from JSON leaves its field 0, not
         * the getDefault value.
         */
        @SerializedName("time_interval")
        private final int timeInterval;
        @SerializedName("inactive_time")
        private final int inactiveTime;
        @SerializedName("lose_xp")
        private final int loseXp;
        @SerializedName("win_xp")
        private final int winXp;
        @SerializedName("xp_per_interval")
        private final int xpPerInterval;

        /**
         * Parameter order (winXp, loseXp, timeInterval, xpPerInterval, inactiveTime) differs from
         * the field declaration order, so positional calls must follow this list.
         */
        public XPFlow(int winXp, int loseXp, int timeInterval, int xpPerInterval, int inactiveTime) {
            this.winXp = winXp;
            this.loseXp = loseXp;
            this.timeInterval = timeInterval;
            this.xpPerInterval = xpPerInterval;
            this.inactiveTime = inactiveTime;
        }

        public static XPFlow getDefault() {
            // Returns a new instance on each call, mapping by parameter order to winXp 500, loseXp
            // 0, timeInterval 1000, xpPerInterval 1 and inactiveTime 0.
            return new XPFlow(500, 0, 1000, 1, 0);
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            // Compares with getClass rather than instanceof, so an instance of a subclass never
            // equals a plain XPFlow.
            if (o == null || getClass() != o.getClass()) {
                return false;
            }
            XPFlow xpFlow = (XPFlow) o;
            return winXp == xpFlow.winXp &&
                    loseXp == xpFlow.loseXp &&
                    timeInterval == xpFlow.timeInterval &&
                    xpPerInterval == xpFlow.xpPerInterval &&
                    inactiveTime == xpFlow.inactiveTime;
        }

        public int getInactiveTime() {
            return inactiveTime;
        }

        public int getLoseXp() {
            return loseXp;
        }

        public int getTimeInterval() {
            return timeInterval;
        }

        public int getWinXp() {
            return winXp;
        }

        public int getXpPerInterval() {
            return xpPerInterval;
        }

        @Override
        public int hashCode() {
            // Hashes the same five fields that equals compares, so equal instances always share a
            // hash.
            return Objects.hash(winXp, loseXp, timeInterval, xpPerInterval, inactiveTime);
        }

        @Override
        @NonNull
        public String toString() {
            return new Gson().toJson(this);
        }
    }
}

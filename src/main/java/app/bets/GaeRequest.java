/*
 * Holds the parameters of one request to the gae endpoint and turns them into a JSON object or a
 * URL query string. Platform, market, app version and app key are set from fixed values or the
 * shared C instance when the object is built. The caller fills timing, retry, game, user, device,
 * channel and sign through setters before serializing. toJson and buildFullQuery carry every
 * field, while toBaseJson and buildQuery leave out startTime and appId.
 */
package app.bets;

import org.json.JSONException;
import org.json.JSONObject;

import utils.C;

public class GaeRequest {
    /**
     * Constant empty value sent under the suffix key; getSuffix returns it and nothing assigns it.
     */
    private final static String extra = "";
    private final static String endpoint = "/gae?";

    C config = C.getInstance();
    /**
     * Computed once per instance from config, which is declared above so it is already set; for a
     * config baseUrl X the prefix is X + "/gae?".
     */
    private final String baseUrl = config.baseUrl + endpoint;

    /**
     * Platform and market have no setters, so each request sends "android" and whatever market C
     * held when this object was built.
     */
    private String platform = "android";
    private String appVersion = config.appVersion;
    private String market = config.market;


    public long getDuration() {
        return duration;
    }

    public long getRetryCount() {
        return retryCount;
    }

    public String getGameId() {
        return gameId;
    }

    public long getLatency() {
        return latency;
    }

    public String getPlatform() {
        return platform;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getSuffix() {
        return extra;
    }

    public String getChannel() {
        return channel;
    }

    public String getAppVersion() {
        return appVersion;
    }

    /**
     * Returns appKey, which starts as config.keys.appKey and is replaced by setAppId.
     */
    public String getAppId() {
        return appKey;
    }

    public String getMarket() {
        return market;
    }

    public long getStartTime() {
        return startTime;
    }

    public String getSign() {
        return sign;
    }

    public String getUserId() {
        return userId;
    }


    /**
     * Until a setter runs, numbers serialize as 0 and strings as empty text, so an untouched
     * request yields pairs such as key=0 and key= in the query.
     */
    private long startTime = 0;
    private String appKey = config.keys.appKey;
    private long duration = 0;
    private long retryCount = 0;
    private long latency = 0;
    private String gameId = "";
    private String userId = "";
    private String deviceId = "";
    private String channel = "";
    private String sign = "";


    public void setDuration(long duration) {
        this.duration = duration;
    }


    public void setGameId(String gameId) {
        this.gameId = gameId;
    }


    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }


    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }


    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }


    public void setSign(String sign) {
        this.sign = sign;
    }


    public void setUserId(String userId) {
        this.userId = userId;
    }


    public void setLatency(long latency) {
        this.latency = latency;
    }


    public void setAppId(String appId) {
        this.appKey = appId;
    }

    public void setRetryCount(long retryCount) {
        this.retryCount = retryCount;
    }

    /**
     * Puts all fourteen fields in a fixed order; a string set to null makes org.json drop that key
     * instead of storing it.
     */
    public JSONObject toJson() {
        JSONObject json = new JSONObject();

        try {
            json.put(config.keys.appVersion, getAppVersion());
            json.put(config.keys.platform, getPlatform());
            json.put(config.keys.suffix, getSuffix());
            json.put(config.keys.market, getMarket());
            json.put(config.keys.duration, getDuration());
            json.put(config.keys.retryCount, getRetryCount());
            json.put(config.keys.latency, getLatency());
            json.put(config.keys.gameId, getGameId());
            json.put(config.keys.userId, getUserId());
            json.put(config.keys.deviceId, getDeviceId());
            json.put(config.keys.channel, getChannel());
            json.put(config.keys.sign, getSign());
            json.put(config.keys.startTime, getStartTime());
            json.put(config.keys.appId, getAppId());
        } catch (JSONException e) {
            // A failed put is printed and logged, and the object is returned holding only the keys
            // added before the failure.
            e.printStackTrace();
            config.logException(e);
        }

        return json;
    }

    /**
     * Same as toJson minus startTime and appId, giving twelve keys.
     */
    public JSONObject toBaseJson() {
        JSONObject json = new JSONObject();

        try {
            json.put(config.keys.appVersion, getAppVersion());
            json.put(config.keys.platform, getPlatform());
            json.put(config.keys.suffix, getSuffix());
            json.put(config.keys.market, getMarket());
            json.put(config.keys.duration, getDuration());
            json.put(config.keys.retryCount, getRetryCount());
            json.put(config.keys.latency, getLatency());
            json.put(config.keys.gameId, getGameId());
            json.put(config.keys.userId, getUserId());
            json.put(config.keys.deviceId, getDeviceId());
            json.put(config.keys.channel, getChannel());
            json.put(config.keys.sign, getSign());
        } catch (JSONException e) {
            e.printStackTrace();
            config.logException(e);
        }

        return json;
    }


    /**
     * Joins key=value pairs with "&" after the "?" that already ends baseUrl, with no trailing
     * separator. Values are appended as Java string concatenation renders them, so a null string
     * shows as the text null and an unset number as 0.
     */
    public String buildQuery() {
        return baseUrl + "" +
                config.keys.appVersion + "=" + getAppVersion() + "&" +
                config.keys.platform + "=" + getPlatform() + "&" +
                config.keys.suffix + "=" + getSuffix() + "&" +
                config.keys.market + "=" + getMarket() + "&" +
                config.keys.duration + "=" + getDuration() + "&" +
                config.keys.retryCount + "=" + getRetryCount() + "&" +
                config.keys.latency + "=" + getLatency() + "&" +
                config.keys.gameId + "=" + getGameId() + "&" +
                config.keys.userId + "=" + getUserId() + "&" +
                config.keys.deviceId + "=" + getDeviceId() + "&" +
                config.keys.channel + "=" + getChannel() + "&" +
                config.keys.sign + "=" + getSign() + "";
    }

    /**
     * Gives the buildQuery string followed by "&" and the startTime and appId pairs, so an
     * untouched request ends in <startTime key>=0&<appId key>= followed by the initial app key.
     */
    public String buildFullQuery() {
        return baseUrl + "" +
                config.keys.appVersion + "=" + getAppVersion() + "&" +
                config.keys.platform + "=" + getPlatform() + "&" +
                config.keys.suffix + "=" + getSuffix() + "&" +
                config.keys.market + "=" + getMarket() + "&" +
                config.keys.duration + "=" + getDuration() + "&" +
                config.keys.retryCount + "=" + getRetryCount() + "&" +
                config.keys.latency + "=" + getLatency() + "&" +
                config.keys.gameId + "=" + getGameId() + "&" +
                config.keys.userId + "=" + getUserId() + "&" +
                config.keys.deviceId + "=" + getDeviceId() + "&" +
                config.keys.channel + "=" + getChannel() + "&" +
                config.keys.sign + "=" + getSign() + "&" +
                config.keys.startTime + "=" + getStartTime() + "&" +
                config.keys.appId + "=" + getAppId() + "";
    }

}

/*
 * Immutable ad placement settings: network name, placement, ad unit id, request token and
 * priority, read through getters. The two-argument constructor leaves the id, token and priority
 * null. The adapters pass the token and id on as they are.
 */
package app.model;

public class AdConfig {
    private String requestToken;
    private String adUnitId;
    private String networkName;
    private String placement;
    private Integer priority;

    public AdConfig(String adNetwork, String placement) {
        this(adNetwork, placement, null, null, null);
    }

    public AdConfig(String adNetwork, String placement, String adUnitId, String requestToken,
                    Integer priority) {
        this.networkName = adNetwork;
        this.placement = placement;
        this.adUnitId = adUnitId;
        this.requestToken = requestToken;
        this.priority = priority;
    }

    public String getRequestToken() {
        return requestToken;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public String getNetworkName() {
        return networkName;
    }

    public String getPlacement() {
        return placement;
    }

    public Integer getPriority() {
        return priority;
    }
}

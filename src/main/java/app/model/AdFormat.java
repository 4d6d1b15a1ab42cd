/*
 * Names the three ad formats: interstitial, rewarded and banner.
 */
package app.model;

public enum AdFormat {
    INTERSTITIAL,
    REWARDED,
    BANNER
}

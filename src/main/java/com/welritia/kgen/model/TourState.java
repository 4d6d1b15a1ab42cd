/*
 * Maps tournament status names to display labels, falling back to UNAVAILABLE.
 */
package com.welritia.kgen.model;

public enum TourState {
    SCHEDULED("Scheduled"),
    IN_LOBBY("In Lobby"),
    STARTED("Live"),
    VALIDATING("Finished"),
    COMPLETED("Finished"),
    UNAVAILABLE("Unavailable");


    private final String state;

    TourState(String state) {
        this.state = state;
    }

    /**
     * Matches the exact, case-sensitive constant name, not the label: "STARTED" gives STARTED,
     * while "Live", "started" or null give UNAVAILABLE. VALIDATING and COMPLETED both show
     * "Finished".
     */
    public static TourState getTourState(String stateName) {
        for (TourState state : TourState.values()) {
            if (state.name().equals(stateName)) {
                return state;
            }
        }
        // Default to UNAVAILABLE if no match is found
        return UNAVAILABLE;
    }

    public String getState() {
        return state;
    }
}

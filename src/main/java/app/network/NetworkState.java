/*
 * Immutable value holding four connectivity flags: connected, validated, metered and not roaming.
 * The constructor sets all four once, and the getters only read them back. The equals, hashCode
 * and toString methods each cover all four flags, so two instances with matching flags compare
 * equal and work interchangeably as map keys or set elements.
 */
package app.network;

public final class NetworkState {
    private final boolean isConnected;
    private final boolean isValidated;
    private final boolean isMetered;
    /**
     * Stored as a positive flag, so true means the network is not roaming; the constructor's
     * fourth argument must follow that sense.
     */
    private final boolean isNotRoaming;

    public NetworkState(boolean isConnected, boolean isValidated, boolean isMetered,
                        boolean isNotRoaming) {
        this.isConnected = isConnected;
        this.isValidated = isValidated;
        this.isMetered = isMetered;
        this.isNotRoaming = isNotRoaming;
    }

    public final boolean isConnected() {
        return isConnected;
    }

    public final boolean isMetered() {
        return isMetered;
    }

    public final boolean isNotRoaming() {
        return isNotRoaming;
    }

    public final boolean isValidated() {
        return isValidated;
    }

    @Override
    public boolean equals(Object other) {
        if( this == other ) {
            return true;
        } else if( !( other instanceof NetworkState ) ) {
            return false;
        } else {
            NetworkState that = (NetworkState)other;
            if( isConnected != that.isConnected ) {
                return false;
            } else if( isValidated != that.isValidated ) {
                return false;
            } else if( isMetered != that.isMetered ) {
                return false;
            } else {
                return isNotRoaming == that.isNotRoaming;
            }
        }
    }

    @Override
    public int hashCode() {
        // Folds the four flags in declaration order with multiplier 31; Boolean.hashCode gives
        // 1231 for true and 1237 for false.
        return ( ( ( (Boolean.hashCode( isConnected ) * 31 + Boolean.hashCode( isValidated ) ) * 31 + Boolean
                .hashCode( isMetered ) ) * 31 + Boolean.hashCode( isNotRoaming ) ) );
    }

    @Override
    public String toString() {
        return "NetworkState(" +
                "isConnected=" + isConnected +
                ", isValidated=" + isValidated +
                ", isMetered=" + isMetered +
                ", isNotRoaming=" + isNotRoaming +
                ")";
    }
}

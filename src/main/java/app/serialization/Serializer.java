package app.serialization;

import app.base.BaseActivity;
import app.leaderboard.BetHistoryFragment;



/** Writes a value to a serial output. */
public interface Serializer {
    void serialize(BetHistoryFragment output, Object value);

    /**
     * Describes the values this serializer writes; Codec shares it.
     */
    BaseActivity getDescriptor();
}

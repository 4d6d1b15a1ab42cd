/*
 * Mutable, serializable bet holder whose toJson writes its four fields under fixed keys.
 */
package app.bets;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A placed bet that can be written out as JSON.
 */
public class BetRecord implements Serializable {

    String betType;
    double betX;
    int betPlacedCounter;
    double[] betValues;


    public void setBetX(double betX) {
        this.betX = betX;
    }

    public int getBetPlacedCounter() {
        return betPlacedCounter;
    }

    public String getBetType() {
        return betType;
    }

    public double[] getBetValues() {
        // Returns the stored array itself, so a caller's changes show up in later toJson output;
        // setBetValues likewise keeps the caller's array rather than a copy.
        return betValues;
    }

    public double getBetX() {
        return betX;
    }

    public void setBetPlacedCounter(int betPlacedCounter) {
        this.betPlacedCounter = betPlacedCounter;
    }

    /**
     * Builds a new object on each call; a JSONException, such as from a NaN or infinite value, is
     * caught and whatever was written before it is still returned.
     */
    public JSONObject toJson() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("betX", betX);
            // The values are copied into a JSON array, so they are written out as numbers.
            JSONArray values = null;
            if (betValues != null) {
                values = new JSONArray();
                for (double v : betValues) {
                    values.put(v);
                }
            }
            // When betValues is null, put with a null value removes the key, so the output has no
            // betValues entry at all rather than a JSON null.
            obj.put("betValues", values);
            obj.put("betType", betType);
            obj.put("betPlacedCounter", betPlacedCounter);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj;
    }

    public void setBetType(String betType) {
        this.betType = betType;
    }

    public void setBetValues(double[] betValues) {
        this.betValues = betValues;
    }

}

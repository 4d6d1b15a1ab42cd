/*
 * Callback that receives one plan as a JSONObject when it is selected.
 */
package listeners;

import org.json.JSONObject;

public interface AudioStoreListener {
    void onPlanSelected(JSONObject plan);
}

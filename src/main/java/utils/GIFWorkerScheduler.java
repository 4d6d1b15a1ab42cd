/*
 * Background job that parses the gift-host JSON held in the shared config and appends the hosts it
 * finds to three lists on that config. The JSON text is copied from the config when the worker is
 * constructed, so a job already created does not see later changes to that field. doWork runs the
 * parse and turns any JSON error into a failed result.
 */
package utils;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.miraria.model.VIPGiftHostModel;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GIFWorkerScheduler extends Worker {

    private final static C appConfig = C.getInstance();
    private final String jsonPayload;

    public GIFWorkerScheduler(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
        this.jsonPayload = appConfig.vipGiftHostsJson;

    }

    private Result parseGiftHosts() throws JSONException {
        JSONObject root = new JSONObject(jsonPayload);
        // getJSONObject throws when this key is missing, which doWork reports as failure. An
        // explicit false under the enabled key also fails, while a missing enabled key counts as
        // enabled.
        JSONObject giftHostObjects = root.getJSONObject(appConfig.keys.giftHostsKey);
        if (giftHostObjects.has(appConfig.keys.enabledKey) && !giftHostObjects.getBoolean(appConfig.keys.enabledKey))
            return Result.failure();

        // optJSONArray yields null for a missing or non-array entry, and each loop's null check
        // then skips that tier.
        JSONArray vipArray = giftHostObjects.optJSONArray(appConfig.keys.vipKey);
        JSONArray svipArray = giftHostObjects.optJSONArray(appConfig.keys.svipKey);
        JSONArray mvipArray = giftHostObjects.optJSONArray(appConfig.keys.mvipKey);

        if (!appConfig.vipGiftHostsJson.isEmpty()) {

            // Hosts are appended without clearing the lists first, so running the job twice adds
            // every host again.
            for (int i = 0; vipArray != null && i < vipArray.length(); ++i) {
                VIPGiftHostModel vipGiftHostModel = new VIPGiftHostModel(vipArray.getJSONObject(i));
                appConfig.vipGiftHosts.add(vipGiftHostModel);
            }

            for (int j = 0; svipArray != null && j < svipArray.length(); ++j) {
                VIPGiftHostModel vipGiftHostModel = new VIPGiftHostModel(svipArray.getJSONObject(j));
                appConfig.svipGiftHosts.add(vipGiftHostModel);
            }

            for (int k = 0; mvipArray != null && k < mvipArray.length(); ++k) {
                VIPGiftHostModel vipGiftHostModel = new VIPGiftHostModel(mvipArray.getJSONObject(k));
                appConfig.mvipGiftHosts.add(vipGiftHostModel);
            }


        }

        return Result.success();
    }

    @NonNull
    @Override
    public Result doWork() {
        try {
            return parseGiftHosts();
        } catch (JSONException e) {
            e.printStackTrace();
            return Result.failure();
        }
    }
}

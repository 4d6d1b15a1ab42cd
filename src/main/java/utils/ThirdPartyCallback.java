/*
 * Network callback that stores a third-party JSON reply on the shared config. A reply that fails
 * to parse is handled like a network error: the raw data is emptied and the config's failure hook
 * runs.
 */
package utils;

import com.androidnetworking.interfaces.StringRequestListener;
import com.androidnetworking.error.ANError;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.miraria.model.ThirdPartyResponse;


class ThirdPartyCallback implements StringRequestListener {
    final C appConfig;

    ThirdPartyCallback(C appConfigInstance) {
        appConfig = appConfigInstance;
    }

    @Override
    public void onError(ANError t) {
        String r = t.getMessage();
        // An error leaves thirdPartyData empty rather than holding text from an earlier reply.
        appConfig.thirdPartyData = "";
        appConfig.onThirdPartyRequestFailed();
    }

    @Override
    public void onResponse(String r) {
        ThirdPartyResponse response;
        try {
            response = new Gson().fromJson(r, ThirdPartyResponse.class);
        } catch (JsonParseException e) {
            appConfig.thirdPartyData = "";
            appConfig.onThirdPartyRequestFailed();
            return;
        }
        // The parsed object is stored through C.getInstance(), while the raw text goes to the
        // config passed to the constructor.
        C.setThirdPartyResponse(C.getInstance(), response);
        new StringBuilder().append("C.getInstance().thirdPartyResponse ....").append(C.getThirdPartyResponse(C.getInstance()));
        try {
            appConfig.thirdPartyData = r;
            // the lobby's game button and icon read the same JSON under this name
            appConfig.thirdPartyJson = r;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

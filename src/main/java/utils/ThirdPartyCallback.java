package utils;

import com.androidnetworking.error.ANError;
import com.google.gson.Gson;
import com.miraria.model.ThirdPartyResponse;

import listeners.StringResponseListener;

class ThirdPartyCallback implements StringResponseListener {
    final AppConfig appConfig;

    ThirdPartyCallback(AppConfig appConfigInstance) {
        appConfig = appConfigInstance;
    }

    @Override
    public void onError(ANError t) {
        String r = t.getMessage();
        new StringBuilder().append("onError: ").append(r);
        // The stored JSON is reset to empty before the failure handler runs, so the handler never
        // sees an earlier payload.
        appConfig.thirdPartyResponseJson = "";
        appConfig.onThirdPartyRequestFailed();
    }

    @Override
    public void onResponse(String r) {
        new StringBuilder().append("onError:r ").append(r);
        ThirdPartyResponse response = new Gson().fromJson(r, ThirdPartyResponse.class);
        // The parsed response goes to the singleton; it reaches the same object as appConfig only
        // if the constructor was given the singleton.
        AppConfig.setThirdPartyResponse(AppConfig.getInstance(), response);
        new StringBuilder().append("C.getInstance().thirdPartyResponse ....").append(AppConfig.getThirdPartyResponse(AppConfig.getInstance()));
        try {
            // The raw string is kept alongside the parsed response.
            appConfig.thirdPartyResponseJson = r;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

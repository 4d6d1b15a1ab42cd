package utils;

import android.app.Activity;
import android.os.AsyncTask;

/** Background device-info read started by C. The advertising id needs Play services, which this build lacks, so nothing is read. */
public class DeviceInfoTask extends AsyncTask<Void, Void, Void> {
    private final Activity activity;

    public DeviceInfoTask(Activity activity) {
        this.activity = activity;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        return null;
    }
}

/*
 * Callback pair: a String body on success, or ANError on failure.
 */
package listeners;

import com.androidnetworking.error.ANError;

public interface StringResponseListener {
    void onResponse(String response);

    void onError(ANError error);
}

/*
 * Callback that receives a Volley Request together with the app's Resource it belongs to.
 */
package app.network;

import app.request.Resource;
import com.android.volley.Request;

public interface RequestListener {
    void onRequest( Request request, Resource resource );
}

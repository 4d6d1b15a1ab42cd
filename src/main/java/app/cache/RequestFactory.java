package app.cache;

import okhttp3.Response;
import okhttp3.Request;

/**
 * Produces a response for a request.
 */
public interface RequestFactory {

    /**
     * Produces the Response for req, with no threading rule fixed here.
     */
    Response load(Request req);
}

package app.cache;

import http.Response;
import http.Request;

/**
 * Produces a response for a request.
 */
public interface RequestFactory {

    /**
     * Produces the Response for req, with no threading rule fixed here.
     */
    Response load(Request req);
}

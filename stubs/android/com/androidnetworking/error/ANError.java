// Stand-in for Fast Android Networking (not served here): requests really go out through OkHttp; callbacks run on the main looper.
package com.androidnetworking.error;

import okhttp3.Response;

/**
 * A failed request. errorDetail is "connectionError" when the server could not be reached,
 * "responseFromServerError" for an HTTP error status (errorCode and errorBody are then set) and
 * "parseError" when the body could not be parsed.
 */
public class ANError extends Exception {
    private String errorBody;
    private int errorCode = 0;
    private String errorDetail;
    private Response response;

    public ANError() {
    }

    public ANError(Response response) {
        this.response = response;
    }

    public ANError(String message) {
        super(message);
    }

    public ANError(String message, Response response) {
        super(message);
        this.response = response;
    }

    public ANError(Throwable throwable) {
        super(throwable);
    }

    public Response getResponse() {
        return response;
    }

    public void setErrorDetail(String errorDetail) {
        this.errorDetail = errorDetail;
    }

    public String getErrorDetail() {
        return errorDetail;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorBody(String errorBody) {
        this.errorBody = errorBody;
    }

    public String getErrorBody() {
        return errorBody;
    }
}

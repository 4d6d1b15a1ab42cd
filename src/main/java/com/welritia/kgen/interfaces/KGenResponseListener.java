/*
 * Success and failure callbacks that carry no data, only the outcome.
 */
package com.welritia.kgen.interfaces;

public interface KGenResponseListener {
    void onFailed();

    void onSucceed();
}

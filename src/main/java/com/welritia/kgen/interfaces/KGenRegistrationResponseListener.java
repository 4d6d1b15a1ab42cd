/*
 * Success and failure callback pair, each carrying a single String.
 */
package com.welritia.kgen.interfaces;

public interface KGenRegistrationResponseListener {
    void onSuccess(String message);

    void onFailure(String error);
}

/*
 * Single-method callback that hands one String message to its implementer.
 */
package com.welritia.kgen.interfaces;

public interface KGenSingleMessageListener {
    void message(String msg);
}

/*
 * Two-value outcome flag, SUCCESS or FAILED, with no attached data.
 */
package com.welritia.kgen.model;

public enum ApiResult {
    SUCCESS,
    FAILED
}

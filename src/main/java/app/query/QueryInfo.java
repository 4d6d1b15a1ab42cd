/*
 * Holds a signal made by prefixing the given value with PREFIX, and builds a Bundle that carries
 * only the requester type under the info type key.
 */
package app.query;

import android.os.Bundle;

public class QueryInfo {
    public static String INFO_TYPE_KEY = "query_info_type";
    public static String REQUESTER_TYPE = "requester_type_5";
    public static String PREFIX = "UnityScar";
    private String signal;

    public QueryInfo(String s) {
        // For example, "abc" gives "UnityScarabc", and a null argument gives "UnityScarnull".
        this.signal = new StringBuilder(PREFIX).append(s).toString();
    }

    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putString(INFO_TYPE_KEY, REQUESTER_TYPE);
        return bundle;
    }

    public String getSignal() {
        return this.signal;
    }
}

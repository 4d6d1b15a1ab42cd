// Stand-in for Fast Android Networking (not served here): requests really go out through OkHttp; callbacks run on the main looper.
package com.androidnetworking.common;

public enum Priority {
    LOW,
    MEDIUM,
    HIGH,
    IMMEDIATE
}

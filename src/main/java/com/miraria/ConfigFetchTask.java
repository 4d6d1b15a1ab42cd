/*
 * Declares an empty public class in com.miraria with no members.
 */
package com.miraria;

public class ConfigFetchTask {
}

/*
 * Two-valued mode switch with constants STRICT and BROWSER_COMPATIBLE.
 */
package net.jalvovia.cookie;

public enum CompatibilityMode {
    STRICT,
    BROWSER_COMPATIBLE
}

/*
 * Shared US-ASCII Charset constant, looked up once at class load.
 */
package net.jalvovia.cookie;

import java.nio.charset.Charset;

public abstract class Charsets {
    public static final Charset US_ASCII = Charset.forName("US-ASCII");
}

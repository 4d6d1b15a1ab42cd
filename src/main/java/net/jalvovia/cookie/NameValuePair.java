/*
 * Immutable name and value pair; the package-private constructor limits creation to this package.
 */
package net.jalvovia.cookie;

public class NameValuePair {
    private final String name;
    private final String value;

    NameValuePair(String str, String str2) {
        this.name = str;
        this.value = str2;
    }

    public String getValue() {
        return this.value;
    }

    public String getName() {
        return this.name;
    }

    @Override
    public String toString() {
        // For example, name "id" and value "7" print as "id: 7", and null fields print as "null".
        return this.name + ": " + this.value;
    }
}

/*
 * Supplies the device's language and time zone identifier as strings.
 */
package app.locale;

public interface DeviceLocale {
    String getLanguage();
    String getTimeZoneId();
}

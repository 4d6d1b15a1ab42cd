/*
 * Answers DeviceLocale queries from the JVM default Locale and TimeZone, read on each call.
 */
package app.locale

import java.util.Locale
import java.util.TimeZone

class DeviceLocale2 : DeviceLocale {

    override fun getLanguage(): String = Locale.getDefault().language

    override fun getTimeZoneId(): String = TimeZone.getDefault().id

}

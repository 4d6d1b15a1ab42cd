package app.locale

import java.util.Locale
import java.util.TimeZone

/**
 * Both values are read from the JVM defaults on every access, so later default changes show up.
 */
class DeviceLocale2 : DeviceLocale {

    override val language: String
        get() = Locale.getDefault().language

    override val timeZoneId: String
        get() = TimeZone.getDefault().id

}

/*
 * Initializes the WebRTC PeerConnectionFactory from an Application. Native WebRTC log output at
 * the chosen severity is routed to NativeLogger, with WebRTC severities mapped onto Android log
 * levels. Optional field trials, native library name and loader are applied only when they are
 * non-null.
 */
package app.webrtc

import android.app.Application
import android.util.Log
import app.logging.NativeLogger
import org.webrtc.Loggable
import org.webrtc.Logging
import org.webrtc.NativeLibraryLoader
import org.webrtc.PeerConnectionFactory

/**
 * LS_NONE and any other unlisted severity map to null, which callers treat as no logging.
 */
private fun severityToLevel(severity: Logging.Severity): Int? {
    return when (severity) {
        Logging.Severity.LS_VERBOSE -> {
            Log.VERBOSE
        }

        Logging.Severity.LS_INFO -> {
            Log.INFO
        }

        Logging.Severity.LS_WARNING -> {
            Log.WARN
        }

        Logging.Severity.LS_ERROR -> {
            Log.ERROR
        }

        else -> {
            null
        }
    }
}

private fun logMessage(
    message: String,
    severity: Logging.Severity,
    tag: String
) {
    // Messages whose severity has no Log level are dropped instead of reaching NativeLogger.
    severityToLevel(severity)?.let { level ->
        NativeLogger.log(level, tag, message)
    }
}

private fun createLoggable(severity: Logging.Severity): Loggable? {
    // Returns null when the threshold severity has no Log level, as with the default LS_NONE.
    // Otherwise each message goes to logMessage, which maps that message's own severity.
    return severityToLevel(severity)?.let { level ->
        Loggable(::logMessage)
    }
}

fun Application.initialize(
    enableInternalTracer: Boolean = false,
    fieldTrials: String? = null,
    loggableSeverity: Logging.Severity = Logging.Severity.LS_NONE,
    nativeLibraryName: String? = null,
    loader: NativeLibraryLoader? = null
) {
    val builder = PeerConnectionFactory.InitializationOptions.builder(this)
        .setEnableInternalTracer(enableInternalTracer)
        .setInjectableLogger(
            createLoggable(loggableSeverity),
            loggableSeverity
        )
    fieldTrials?.let {
        builder.setFieldTrials(it)
    }
    nativeLibraryName?.let {
        builder.setNativeLibraryName(it)
    }
    loader?.let {
        builder.setNativeLibraryLoader(it)
    }

    val options = builder.createInitializationOptions()
    PeerConnectionFactory.initialize(options)
}

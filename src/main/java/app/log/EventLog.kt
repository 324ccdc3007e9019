package app.log

import en.LogLevel

/**
 * Logs a named app event (to the log and the analytics events) without parameters.
 */
fun event(name: String) {
    Logger2.logEvent(name, null, LogLevel.INFO, 2)
}

package logconfig;

import en.LogLevel;

/**
 * The log level of the libraries the application starts: set to CLOSE while the application
 * initializes Firebase, and put back afterwards.
 */
public final class LogConfig {
    public static volatile LogLevel level = LogLevel.INFO;

    private LogConfig() {
    }
}

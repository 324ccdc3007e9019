package logconfig;

/**
 * The log level of the libraries the application starts: set to NO_LOG while the application
 * initializes Firebase, and put back afterwards.
 */
public final class LogConfig {
    public static volatile LogLevel level = LogLevel.INFO;

    private LogConfig() {
    }
}

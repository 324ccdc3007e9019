package logging;

/**
 * Where formatted log lines go.
 */
public interface LogSink {
}

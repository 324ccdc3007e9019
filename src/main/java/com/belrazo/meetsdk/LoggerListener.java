package com.belrazo.meetsdk;

/**
 * Receives the session SDK's log lines; MxSession.setLoggerListener installs one.
 */
public interface LoggerListener {
    void d(String tag, String msg);

    void e(String tag, String msg);

    void i(String tag, String msg);

    void w(String tag, String msg);
}

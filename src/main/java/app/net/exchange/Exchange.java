package app.net.exchange;

import java.io.IOException;

import http.Connection;

import call.HttpCall;

public interface Exchange {

    void cancel();

    void release();

    Connection getConnection();

    void reportFailure(HttpCall call, IOException ioException);
}

/*
 * Declares an exchange that can be cancelled, released, report a failed call and expose its
 * Connection.
 */
package app.net.exchange;

import java.io.IOException;

import okhttp3.Connection;

import okhttp3.Call;

public interface Exchange {

    void cancel();

    void release();

    Connection getConnection();

    void reportFailure(Call call, IOException ioException);
}

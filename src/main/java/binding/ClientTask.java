package binding;

import com.sc.next.android.audio.PlaybackServiceConnection;

/** Posted when the connection's service disconnects (kind 1): the client drops the binder it kept. */
public final class ClientTask implements Runnable {
    public final PlaybackServiceConnection connection;
    public final int kind;

    public ClientTask(PlaybackServiceConnection connection, int kind) {
        this.connection = connection;
        this.kind = kind;
    }

    @Override
    public void run() {
        ((BoundServiceClient) connection.target).service = null;
    }
}

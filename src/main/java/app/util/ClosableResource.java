/*
 * Puts a stream, a cursor and an HTTP connection behind one Closeable, with close choosing the
 * release call by kind. For connections, fetchErrorMessage turns a non-2xx response into text with
 * the URL, the status and the error body, which getStreamError reads. ofStream is the only factory
 * for kind 0; other kinds come through the constructor.
 */
package app.util;

import android.database.Cursor;

import app.log.AppLog;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.util.Objects;
import java.util.stream.Stream;

/**
 * Wraps a handle to close: kind 0 is a Stream, kind 1 a Cursor, any other kind an HttpURLConnection.
 */
public final class ClosableResource implements Closeable {
    public final int kind;

    public final Object handle;

    public ClosableResource(Object handle, int kind) {
        this.kind = kind;
        this.handle = handle;
    }

    public static ClosableResource ofStream(Stream stream) {

        // A null stream becomes an empty one, so close never casts or closes null for kind 0.
        return stream != null ? new ClosableResource(stream, 0) : ClosableResource.ofStream(Stream.empty());
    }

    /**
     * Each line is followed by '\n', so a two-line body comes back as "a\nb\n". A read IOException
     * still propagates; only failures while closing are ignored.
     */
    public static String getStreamError(HttpURLConnection connection) throws java.io.IOException {
        var reader = new BufferedReader(new InputStreamReader(connection.getErrorStream()));
        var buffer = new StringBuilder();
        String line;
        String output = "";
        try {
            while (Objects.nonNull(line = reader.readLine())) {
                buffer.append(line);
                buffer.append('\n');
            }
            output = buffer.toString();
        } finally {
            try {
                reader.close();
            } catch(Exception ignored) {
                ;;
            }
        }
        return output;
    }

    public String fetchErrorMessage() {
        var connection = (HttpURLConnection) this.handle;
        var isOK = false;
        try {
            // Integer division maps 200–299 to 2: 204 gives success and null, 404 gives 4 and the
            // message path. An IOException leaves isOK false, so the second try runs. A null
            // handle ends here with the logged exception's message.
            isOK = connection.getResponseCode() / 100 == 2;
        } catch (IOException ignored) {
            ;;
        } catch (NullPointerException err) {
            AppLog.error("get error failed ", err);
            return err.getMessage();
        }

        if (isOK)
            return null;

        try {
            // Calls getResponseCode again; an IOException there is caught below, and its message,
            // which may be null, is returned.
            return "Unable to fetch " + connection.getURL() + ". Failed with " + connection.getResponseCode() + "\n" + ClosableResource.getStreamError(connection);
        } catch (IOException | NullPointerException err) {
            AppLog.error("get error failed ", err);
            return err.getMessage();
        }
    }

    @Override
    public void close() {
        switch (this.kind) {
            case 0 -> ((Stream) this.handle).close();
            case 1 -> ((Cursor) this.handle).close();
            default -> ((HttpURLConnection) this.handle).disconnect();
        }
    }
}

package rtsp;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.List;

/** The RTSP connection's sending side: a message's lines are written joined by CRLF. */
public final class RtspMessageChannel {
    private final OutputStream output;

    public RtspMessageChannel(OutputStream output) {
        this.output = output;
    }

    public void send(List<String> lines) {
        try {
            output.write(String.join("\r\n", lines).getBytes(StandardCharsets.UTF_8));
            output.flush();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}

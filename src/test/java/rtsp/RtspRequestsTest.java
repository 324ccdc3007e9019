package rtsp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.net.Uri;

import androidx.media3.session.ResourceHolder;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** An RTSP session's requests as its request sender (ResourceHolder's kind 20) writes them to a server on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RtspRequestsTest {
    private ServerSocket server;
    private Socket toServer;
    private BufferedReader atServer;
    private Uri stream;

    @Before
    public void connect() throws IOException {
        server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        toServer = new Socket(InetAddress.getLoopbackAddress(), server.getLocalPort());
        Socket accepted = server.accept();
        accepted.setSoTimeout(5000);
        atServer = new BufferedReader(new InputStreamReader(accepted.getInputStream(), StandardCharsets.UTF_8));
        stream = Uri.parse("rtsp://127.0.0.1:" + server.getLocalPort() + "/live");
    }

    @After
    public void close() throws IOException {
        toServer.close();
        server.close();
    }

    /** The request's lines up to the empty line that ends its headers. */
    private List<String> received() throws IOException {
        List<String> lines = new ArrayList<>();
        for (String line = atServer.readLine(); !line.isEmpty(); line = atServer.readLine()) {
            lines.add(line);
        }
        return lines;
    }

    private ResourceHolder sender(RtspClient client) {
        return new ResourceHolder(client);
    }

    @Test
    public void requestsGoOutNumberedAndARetryResendsTheLastOneUnderTheNextNumber() throws IOException {
        RtspClient client = new RtspClient("ExoPlayer", new RtspMessageChannel(toServer.getOutputStream()));
        ResourceHolder requests = sender(client);

        requests.recordRequest(requests.createRequest(2, null, Map.of("Accept", "application/sdp"), stream));
        assertEquals(List.of("DESCRIBE " + stream + " RTSP/1.0", "User-Agent: ExoPlayer", "CSeq: 0",
                "Accept: application/sdp"), received());

        client.sessionId = "s-1";
        requests.onSwapToApplicationAttempt();
        assertEquals(List.of("DESCRIBE " + stream + " RTSP/1.0", "User-Agent: ExoPlayer", "CSeq: 1", "Session: s-1",
                "Accept: application/sdp"), received());
        assertTrue(client.pendingRequests.get(0) != null && client.pendingRequests.get(1) != null);
    }

    @Test
    public void aServerAskingForDigestGetsTheAnswerForEachRequest() throws IOException {
        RtspClient client = new RtspClient("ExoPlayer", new RtspMessageChannel(toServer.getOutputStream()));
        client.authInfo = new RtspAuthInfo(RtspAuthInfo.DIGEST, "cams", "n0nce", null);
        client.userInfo = new RtspUserInfo("ann", "secret");
        ResourceHolder requests = sender(client);

        requests.recordRequest(requests.createRequest(4, null, Collections.emptyMap(), Uri.parse("rtsp://cams.test/live")));
        // response = MD5(MD5(ann:cams:secret):n0nce:MD5(OPTIONS:rtsp://cams.test/live))
        assertEquals("Authorization: Digest username=\"ann\", realm=\"cams\", nonce=\"n0nce\", uri=\"rtsp://cams.test/live\", "
                + "response=\"a1c37921c1970e5019e59a0249bcdd70\"", received().get(3));
    }

    @Test
    public void aNumberStillAwaitingItsResponseIsNotSentAgain() throws IOException {
        RtspClient client = new RtspClient("ExoPlayer", new RtspMessageChannel(toServer.getOutputStream()));
        ResourceHolder requests = sender(client);
        RtspRequest options = requests.createRequest(4, null, Collections.emptyMap(), stream);
        requests.recordRequest(options);
        received();

        assertThrows(IllegalStateException.class, () -> requests.recordRequest(options));
    }
}

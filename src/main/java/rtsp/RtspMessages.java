package rtsp;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableListMultimap;

import java.util.List;

/** Writes RTSP requests as the lines sent on the connection. */
public final class RtspMessages {
    private RtspMessages() {
    }

    /** The method's name: 1 ANNOUNCE, 2 DESCRIBE, 3 GET_PARAMETER, 4 OPTIONS, 5 PAUSE, 6 PLAY, 7 PLAY_NOTIFY, 8 RECORD, 9 REDIRECT, 10 SETUP, 11 SET_PARAMETER, 12 TEARDOWN. */
    public static String methodName(int method) {
        switch (method) {
            case 1: return "ANNOUNCE";
            case 2: return "DESCRIBE";
            case 3: return "GET_PARAMETER";
            case 4: return "OPTIONS";
            case 5: return "PAUSE";
            case 6: return "PLAY";
            case 7: return "PLAY_NOTIFY";
            case 8: return "RECORD";
            case 9: return "REDIRECT";
            case 10: return "SETUP";
            case 11: return "SET_PARAMETER";
            case 12: return "TEARDOWN";
            default: throw new IllegalStateException();
        }
    }

    /** The request line, one "Name: value" line per header value, an empty line, then the body. */
    public static List<String> serializeRequest(RtspRequest request) {
        ImmutableList.Builder<String> lines = new ImmutableList.Builder<>();
        lines.add(methodName(request.method) + " " + request.uri + " RTSP/1.0");
        ImmutableListMultimap<String, String> headers = request.headers.values;
        for (String name : headers.keySet()) {
            for (String value : headers.get(name)) {
                lines.add(name + ": " + value);
            }
        }
        lines.add("");
        lines.add(request.messageBody);
        return lines.build();
    }
}

package app.parsing;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Notes each push payload the push service hands to its parser (the data map turned into JSON,
 * before it is read back as a NotificationPayload): how many were parsed.
 */
public final class PayloadHooks {
    public static final AtomicInteger payloadsParsed = new AtomicInteger();

    private PayloadHooks() {
    }

    public static void onBeforeParse() {
        payloadsParsed.incrementAndGet();
    }
}

package telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils;

/**
 * Sending the error logs by e-mail.
 */
public final class EmailSender {

    /**
     * Request code of the e-mail activity that sends the logs; its result lets the logs be
     * removed.
     */
    public static final int CODE_SEND = 4101;

    private EmailSender() {
    }
}

package app.tnc.ui;

/**
 * The single outcome a terms dialog records: accepted, or closed without accepting.
 */
public enum TncResult {
    ACCEPTED,
    CLOSED
}

package app.meet;

/**
 * Where the cards come from.
 */
public interface MeetSource {
}

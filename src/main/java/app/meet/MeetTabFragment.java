package app.meet;

/**
 * The tab a list of cards is shown in.
 */
public class MeetTabFragment {
}

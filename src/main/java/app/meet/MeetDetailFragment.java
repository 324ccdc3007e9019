package app.meet;

/**
 * A detail page whose host keeps the state record its events are posted to.
 */
public class MeetDetailFragment {
    public final ProgressController host;

    public MeetDetailFragment(ProgressController host) {
        this.host = host;
    }
}

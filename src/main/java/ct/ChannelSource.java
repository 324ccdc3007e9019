package ct;

/** A source that reads from a channel; it has no producer behind it. */
public final class ChannelSource implements DataSource {
}

package ct;

/** A source of data: a channel, or a wrapper of another source (et.WrapperSource). */
public interface DataSource {
}

package functional;

/** Produces the values behind a data source. */
public interface Producer {
}

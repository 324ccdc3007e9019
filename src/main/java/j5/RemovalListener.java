package j5;

/** Told of each value a spanned-data holder (ResourceHolder's kind 15) drops. */
public interface RemovalListener {
}

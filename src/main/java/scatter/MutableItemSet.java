package scatter;

import java.util.LinkedHashSet;

/** A mutable set of the objects read or written during a snapshot. */
public final class MutableItemSet extends LinkedHashSet<Object> {
}

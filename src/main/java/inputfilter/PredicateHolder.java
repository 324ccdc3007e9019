package inputfilter;

/** Holds the predicate an input filter applies; none lets everything through. */
public class PredicateHolder {
    public EventPredicate predicate;

    public PredicateHolder(EventPredicate predicate) {
        this.predicate = predicate;
    }
}

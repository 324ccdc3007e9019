package ri;

/**
 * Stand-in for Firebase Sessions (firebase-sessions is not served): a session subscriber (an SDK told of sessions) and whether it collects data.
 */
public final class j_2 {
    public final Collector a;

    public j_2(Collector collector) {
        this.a = collector;
    }

    public interface Collector {
        boolean v();
    }
}

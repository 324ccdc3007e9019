package snapshotobserve;

/** Observes state reads: those of the scope being observed go to the current scope map, under lock. */
public final class StateObserver {
    public final Object lock = new Object();
    public ScopeMap currentMap;
}

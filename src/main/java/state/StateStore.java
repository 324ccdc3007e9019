package state;

/** The app state store the Koin module registers as a single (lazy-layout v0_2 kind 16); it names no member. */
public final class StateStore {
}

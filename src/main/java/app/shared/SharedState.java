package app.shared;

/**
 * State shared through AbstractRecordCodec.sharedState; nothing reads or writes any of it yet.
 */
public final class SharedState {
}

package results;

/** The state of an async.PendingResult once it has resolved (app.dispatch.SwitchThunk kind 26). */
public interface ResolvedValue {
}

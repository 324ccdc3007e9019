package binding;

/**
 * An entry whose state is saved through its saver, if it has one (app.dispatch.SwitchThunk kind 28
 * saves it into a new bundle and keeps the bundle only when the saver wrote something).
 */
public interface SavingEntry {
    StateSaver getSaver();
}

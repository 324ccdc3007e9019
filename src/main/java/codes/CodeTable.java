package codes;

/** A table of entries looked up by their numeric code (app.dispatch.SwitchThunk kind 25 reads entry 125). */
public interface CodeTable {
    Object entryFor(int code);
}

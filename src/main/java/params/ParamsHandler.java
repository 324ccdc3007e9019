package params;

import java.util.Map;

/** Holds parameters by name (app.locals.LocalProvider kind 14 starts it with an empty map). */
public final class ParamsHandler {
    public final Map params;

    public ParamsHandler(Map params) {
        this.params = params;
    }
}

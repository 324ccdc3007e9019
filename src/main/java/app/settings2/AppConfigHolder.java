/*
 * Forces the AppGraph companion to initialise, then caches the lazily created graph from
 * AppGraphHolder in a static field.
 */
package app.settings2;

import app.graph.AppGraph;
import app.graph.AppGraphHolder;

public abstract class AppConfigHolder {
    public static final AppGraph config;

    static {
        AppGraph.Companion.getClass();
        config = (AppGraph) AppGraphHolder.instance.getValue();
    }
}

/*
 * Keeps one process-wide callback list shared by every user of the class.
 */
package app.registry;

import java.util.ArrayList;

public abstract class CallbackRegistry {


    public static final ArrayList callbacks = new ArrayList<>();
}

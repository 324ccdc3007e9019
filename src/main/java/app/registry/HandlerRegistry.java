package app.registry;

import java.util.ArrayList;

public abstract class HandlerRegistry {
    /**
     * This static list is shared process-wide by all subclasses. ArrayList does no locking of its
     * own.
     */
    public final static ArrayList handlers = new ArrayList<>();

}

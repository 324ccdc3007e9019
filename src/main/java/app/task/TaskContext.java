package app.task;

import java.util.List;

/**
 * A context that can list the slots of the composition it carries (app.provider.ComposeContextElement
 * reads them from its composer).
 */
public interface TaskContext {
    List getSlots(Integer number);
}

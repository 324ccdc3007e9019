/*
 * Wraps a list of ComposeStackTraceFrame values, with a validate pass over them.
 */
package app.provider;

import java.util.List;

public final class GroupList {

    public final List items;

    /**
     * Constructor
     *
     * @param items The frames.
     */
    public GroupList(List items) {
        this.items = items;
    }

    public final boolean validate() {
        List<ComposeStackTraceFrame> list = this.items;
        int size = list.size();

        for (int i = 0; i < size; ++i) {
            ComposeStackTraceFrame element = list.get(i);
            // The getClass call throws NullPointerException for a null element; otherwise validate
            // always ends by returning false.
            element.getClass();
        }

        return false;
    }
}

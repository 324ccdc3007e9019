/*
 * Node capability that is handed each RequestAction value.
 */
package app.focus;

import app.node.NodeCapability;

public interface ValueObserver extends NodeCapability {
    void onValue(RequestAction value);
}

/*
 * Node capability that receives a focus event listener to attach.
 */
package app.focus;

import app.node.NodeCapability;

public interface FocusNodeProvider extends NodeCapability {
    void attachFocusNode(FocusEventListener node);
}

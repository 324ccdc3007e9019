package app.node;

import app.modifier.BrowserFragment;

/**
 * A modifier node that hands its work to other nodes.
 */
public abstract class DelegatingNode extends BrowserFragment {
    /** The first of the nodes this node delegates to; the rest follow through child. */
    public BrowserFragment delegate;
}

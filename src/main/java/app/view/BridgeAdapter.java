package app.view;

import bridge.JsBridgeContext;

/**
 * Adapts a bridge context (its scope, action and job) for the one caller that makes it
 * (app.dispatch.SwitchThunk kind 11).
 */
public final class BridgeAdapter {
    public final JsBridgeContext context;

    public BridgeAdapter(JsBridgeContext context) {
        this.context = context;
    }
}

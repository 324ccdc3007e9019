package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.XeAgent;

/**
 * The one computer import in progress: the computer (agent) the transfer browser reads from, and
 * the action id under which its file requests are posted (145 for a binder, 160 for a live meet),
 * set by the screen that opens the computer list.
 */
public final class AgentTransferManager {
    private static final AgentTransferManager INSTANCE = new AgentTransferManager();

    public static int unsetIndex;
    public XeAgent agent;

    private AgentTransferManager() {
    }

    public static AgentTransferManager getInstance() {
        return INSTANCE;
    }
}

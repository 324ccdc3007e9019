/*
 * Stand-in for the device-profiling SDK (com.tortazo.threatmetrix), which cannot be had here.
 */
package com.tortazo.threatmetrix;

import java.util.UUID;

/**
 * The SDK's entry point. profile() collects nothing and sends nothing: it hands back the session
 * id (the one asked for, or a new one) to the notifier with TMX_OK, on its own thread.
 */
public final class TMXProfiling {
    private static final TMXProfiling INSTANCE = new TMXProfiling();

    private final TMXJetpackComposeSupport jetpackComposeSupport = new TMXJetpackComposeSupport();
    private TMXConfig config;

    private TMXProfiling() {}

    public static TMXProfiling getInstance() {
        return INSTANCE;
    }

    public void init(TMXConfig config) {
        this.config = config;
    }

    public TMXProfilingHandle profile(TMXProfilingOptions options, TMXEndNotifier notifier) {
        if (config == null) {
            throw new IllegalStateException("TMXProfiling.init was not called");
        }
        String sessionId = options.getSessionID() != null ? options.getSessionID() : UUID.randomUUID().toString();
        TMXProfilingHandle handle = new TMXProfilingHandle(sessionId);
        new Thread(() -> notifier.complete(new TMXProfilingHandle.Result(sessionId, TMXStatusCode.TMX_OK)), "tmx-profile").start();
        return handle;
    }

    public TMXJetpackComposeSupport getJetpackComposeSupport() {
        return jetpackComposeSupport;
    }
}

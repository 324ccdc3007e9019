/*
 * Keeps passwords for password-protected agents in memory for a short time after use. The list is
 * static, so every instance shares it, and entries are matched by agent id.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.XeAgent;
import com.belrazo.binder.model.interactor.XeAgentInteractorImpl;
import app.text.StringChecks;
import com.belrazo.util.Log;

import java.util.ArrayList;

public final class PasswordCache {
    /**
     * Created by the first store. Each InfoHolder keeps the agent id in label, the password in
     * identifier and the last-use time in milliseconds in count.
     */
    public static ArrayList<InfoHolder> passwordCache;
    public final XeAgent agent;
    public final XeAgentInteractorImpl interactor;

    public PasswordCache(XeAgent xeAgent, XeAgentInteractorImpl xeAgentInteractorImpl) {
        this.agent = xeAgent;
        this.interactor = xeAgentInteractorImpl;
    }

    public final String getCachedPassword() {
        if (passwordCache != null) {
            if (this.agent == null || !this.agent.isPasswordProtected()) {
                return null;
            }
            InfoHolder entry = this.findCacheEntry();
            if (entry == null) {
                return null;
            }
            // Example: a password stored at 1,000 and read at 300,500 has 299,500 elapsed, so it
            // is still returned.
            long elapsed = System.currentTimeMillis() - entry.count;
            Log.d("hc", elapsed + " millsencond past since last operation");
            // cached password expires after 5 minutes without use
            if (elapsed > 300000) {
                return null;
            }
            return entry.identifier;
        }
        return null;
    }

    public final InfoHolder findCacheEntry() {
        // Needs a non-null agent and cache, and each caller checks both first. Returns the first
        // entry whose label equals the agent id.
        String agentId = this.agent.getAgentId();
        for (InfoHolder entry : passwordCache) {
            if (entry.label.equals(agentId)) {
                return entry;
            }
        }
        return null;
    }

    public final void refreshCacheTimestamp() {
        if (passwordCache != null && this.agent != null && this.agent.isPasswordProtected()) {
            InfoHolder entry = this.findCacheEntry();
            if (entry != null) {
                // Restarts the five-minute window from now without changing the password.
                entry.count = System.currentTimeMillis();
            }
        }
    }

    public final void cachePassword(String password) {
        if (this.agent != null && this.agent.isPasswordProtected()) {
            if (passwordCache == null) {
                passwordCache = new ArrayList<>();
            }
            String agentId = this.agent.getAgentId();
            InfoHolder entry = this.findCacheEntry();
            // A password that StringChecks reports as empty removes this agent's entry instead of
            // caching it.
            if (StringChecks.isEmpty(password)) {
                if (entry != null) {
                    passwordCache.remove(entry);
                }
                return;
            }
            if (entry == null) {
                entry = new InfoHolder();
            }
            entry.label = agentId;
            entry.identifier = password;
            entry.count = System.currentTimeMillis();
            // An existing entry is already in the list and is updated in place; only a new entry
            // is added.
            if (!passwordCache.contains(entry)) {
                passwordCache.add(entry);
            }
        }
    }
}

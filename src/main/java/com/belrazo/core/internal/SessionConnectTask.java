/*
 * Holds a session manager plus the credentials and region for a connection; when executed, it
 * starts a login by unique id through the manager's login module.
 */
package com.belrazo.core.internal;

import com.belrazo.meetsdk.internal.MxSessionManager;
import com.belrazo.meetsdk.internal.SessionStartCallback;

public final class SessionConnectTask implements Executable
{
    public final MxSessionManager manager;

    public final String uniqueId;
    public final String clientId;
    public final String displayName;
    public final String secret;
    public final String region;

    public final SessionTimeoutTask callback;

    public SessionConnectTask(
        MxSessionManager manager,
        String uniqueId, String clientId, String displayName,
        String secret, String region,
        SessionTimeoutTask callback
    )
    {
        this.manager = manager;
        this.uniqueId = uniqueId;
        this.clientId = clientId;
        this.displayName = displayName;
        this.secret = secret;
        this.region = region;
        this.callback = callback;
    }

    @Override
    public void execute()
    {
        // Only uniqueId, clientId, displayName and secret reach the login call; region and
        // callback stay on this object, where the SessionStartCallback built from it can read
        // them.
        manager.loginModule.connectWithUniqueId(
            uniqueId, clientId, displayName, secret,
            new SessionStartCallback(this)
        );
    }
}

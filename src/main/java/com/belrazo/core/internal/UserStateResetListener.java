/*
 * Clears the factory's embedded-app and sorted subscription-app managers, leaving them null, when
 * the user state becomes NONE or ONLINE; other states and the contact count are ignored.
 */
package com.belrazo.core.internal;

import com.belrazo.core.webapp.WebAppManagerFactory;
import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.util.Log;

public final class UserStateResetListener implements MxBinderSdk.OnUserStateListener
{
    public final WebAppManagerFactory factory;

    public UserStateResetListener(final WebAppManagerFactory factory)
    {
        this.factory = factory;
    }

    @Override
    public void onUserStateChanged(MxBinderSdk.UserState userState, int contactCount)
    {
        if (userState == MxBinderSdk.UserState.NONE || userState == MxBinderSdk.UserState.ONLINE) {
            Log.d("WebAppManagerFactory", "User state changed to {}, reset local instances...", userState);
            factory.embeddedAppManager = null;
            factory.sortedSubscriptionAppManager = null;
        }
    }
}

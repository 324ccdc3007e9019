/*
 * Process-wide singleton that supplies transfer behaviour backed by the current XeAgent. Each
 * file-browser fragment gets an XeAgentTransferAPI for that agent. The display name comes from the
 * agent or a default string, and sign-out only pops the current fragment. The agent field is
 * public and mutable, so getAPI and getName use whatever it holds when they run.
 */
package com.belrazo.binder.internal;

import android.app.Activity;
import android.content.Context;

import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.XeAgent;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.transfer.TransferAPI;
import com.belrazo.binder.ui.transfer.TransferManager$TransferManagerInterface;
import com.belrazo.binder.ui.util.UIDevice;

public final class SessionInfo implements TransferManager$TransferManagerInterface {
    /**
     * volatile pairs with the double-checked locking in getInstance, so other threads never see a
     * partly built instance.
     */
    public static volatile SessionInfo sInstance = null;

    public XeAgent agent = null;

    public static int unsetIndex = -1;

    public static SessionInfo getInstance() {
        if (sInstance == null) {
            synchronized (SessionInfo.class) {
                // The second check inside the lock stops two threads that both passed the first
                // check from creating two instances.
                if (sInstance == null)
                    sInstance = new SessionInfo();
            }
        }
        return sInstance;
    }

    @Override
    public TransferAPI getAPI(FileBrowserFragment2 fragment) {
        // A new API object is created on each call, capturing the agent at that moment; a null
        // agent is passed through as is.
        return new XeAgentTransferAPI(agent, fragment);
    }

    @Override
    public String getName() {
        String ret;
        if(agent != null){
            ret = agent.getName();
        } else{
            // With no agent, the name falls back to the Desktops string resource.
            ret = com.belrazo.binder.ui.app.ApplicationDelegate.getString(R.string.Desktops);
        }
        return ret;
    }

    @Override
    public int getSignOutNameRes() {
        return R.string.Back;
    }

    @Override
    public void logout(Activity activity) {
        UIDevice.popFragment(activity);
    }

    @Override
    public void reLogin(androidx.fragment.app.FragmentManager fragment, Context context, String alert, String deviceUUID) {
    }

}

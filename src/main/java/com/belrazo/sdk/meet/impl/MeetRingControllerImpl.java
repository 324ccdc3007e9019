/*
 * Turns meet ringing on and off by owning a meet repo whose change listener is a MeetRingListener
 * tied to this controller. It also holds an accept listener that a getter exposes. The controller
 * registers itself with ActionListenerManager under the key MeetRingController at construction,
 * and cleanup removes that entry after clearing the listener and the repo.
 */
package com.belrazo.sdk.meet.impl;

import com.belrazo.binder.internal.MeetRingListener;
import com.belrazo.sdk.ChatClient;
import com.belrazo.sdk.common.ActionListener;
import com.belrazo.sdk.common.impl.ActionListenerManager;
import com.belrazo.sdk.meet.controller.MeetRingController;
import com.belrazo.sdk.meet.model.Meet;
import com.belrazo.sdk.meet.repo.MeetRepo;

import java.util.ArrayList;

/**
 * Enable or disable meet-ring.
 */
public class MeetRingControllerImpl implements MeetRingController {
    public ActionListener acceptActionListener;
    public MeetRepo meetRepo;
    public final ArrayList meets = new ArrayList<Meet>();

    public MeetRingControllerImpl() {
        ActionListenerManager.getInstance().putObject(null, "MeetRingController", this);
    }

    @Override
    public void cleanup() {
        setAcceptActionListener(null);
        if (meetRepo != null) {
            meetRepo.cleanup();
            meetRepo = null;
        }
        ActionListenerManager.getInstance().removeObject(null, "MeetRingController");
    }

    public ActionListener<Meet> getAcceptActionListener() {
        return acceptActionListener;
    }

    @Override
    public void setAcceptActionListener(ActionListener<Meet> acceptActionListener) {
        this.acceptActionListener = acceptActionListener;
    }

    @Override
    public void setMeetRingEnabled(boolean enabled) {
        // Enabling creates the repo only once, through the client delegate, and attaches the ring
        // listener; enabling again keeps the existing repo. Disabling cleans up and drops the
        // repo, so a later enable builds a new one.
        if (enabled) {
            if (meetRepo == null) {
                meetRepo = ChatClient.getClientDelegate().createMeetRepo();
                meetRepo.setOnChangedListener(new MeetRingListener(this));
            }
        } else {
            if (meetRepo != null) {
                meetRepo.cleanup();
                meetRepo = null;
            }
        }
    }
}

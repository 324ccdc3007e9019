/*
 * Handles the camera choice menu of a meeting fragment. Item 101 starts video on the front camera,
 * 102 starts it on the back camera, and 103 turns the camera off through the meeting presenter.
 */
package com.belrazo.binder.internal;

import android.view.MenuItem;
import android.widget.PopupMenu;

import com.belrazo.binder.ui.meet.LiveMeetPresenterImpl;
import com.belrazo.binder.ui.meet.common.AbsMeetFragment;
import com.belrazo.mxvideo.util.MXCamerasUtil;

public final class CameraMenuItemListener implements PopupMenu.OnMenuItemClickListener {
    public final AbsMeetFragment fragment;

    public CameraMenuItemListener(AbsMeetFragment absMeetFragment) {
        this.fragment = absMeetFragment;
    }

    @Override // android.widget.PopupMenu.OnMenuItemClickListener
    public final boolean onMenuItemClick(MenuItem menuItem) {
        AbsMeetFragment absMeetFragment = this.fragment;
        int itemId = menuItem.getItemId();
        // With no video fragment, every item is ignored. Ids other than 101, 102 and 103 also do
        // nothing.
        if (absMeetFragment.videoFragment != null) {
            if (itemId != 101) {
                if (itemId != 102) {
                    if (itemId == 103) {
                        LiveMeetPresenterImpl liveMeetPresenterImpl = absMeetFragment.meetSession;
                        // The presenter may be null, and then turning the camera off is skipped.
                        if (liveMeetPresenterImpl != null) {
                            liveMeetPresenterImpl.turnoffCamera();
                        }
                    }
                } else {
                    absMeetFragment.startVideoWithCamera(MXCamerasUtil.getBackCameraId());
                }
            } else {
                int frontCameraId = MXCamerasUtil.getFrontCameraId();
                // A front camera id of -1 means none was found, so the back camera id is used
                // instead and a device without a front camera still starts video.
                if (frontCameraId == -1) {
                    frontCameraId = MXCamerasUtil.getBackCameraId();
                }
                absMeetFragment.startVideoWithCamera(frontCameraId);
            }
        }
        // Returns false for every item, so the click is never reported as handled.
        return false;
    }
}

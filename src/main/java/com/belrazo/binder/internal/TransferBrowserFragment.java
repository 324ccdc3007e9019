/*
 * File browser whose transfer API is an XeAgentTransferAPI built from the current session's agent.
 * It attaches that API to the activity, shows a Back chevron as the left button, and closes its
 * adaptive UI with result -1 when a download completes.
 */
package com.belrazo.binder.internal;

import android.app.Activity;

import com.belrazo.binder.R;
import com.belrazo.binder.ui.common.FileBrowserFragment;
import com.belrazo.binder.ui.transfer.TransferAPI;
import com.belrazo.binder.ui.util.AndroidUtils;
import com.belrazo.binder.ui.util.UIDevice;
import com.belrazo.binder.ui.widget.ActionBarView;

import java.util.List;

public class TransferBrowserFragment extends FileBrowserFragment2 {

    @Override
    public final void onDownloadFileComplete(List list) {
        // Screen rotation is unlocked before the screen is closed. The adapter is redrawn only
        // when the callback delivers a null list.
        AndroidUtils.lockScreenRotation(false, getActivity());
        if (list == null) {
            this.adapter.notifyDataSetChanged();
        }
        hideProgress();
        UIDevice.destroyAdaptiveUIForResult(getActivity(), -1, null);
    }

    @Override
    public final void attachTransfer(Activity activity) {
        // With no SessionInfo instance, any transfer API that is already set is kept and is still
        // attached below.
        if (SessionInfo.sInstance != null) {
            SessionInfo sessionInfo = SessionInfo.sInstance;
            this.transferApi = new XeAgentTransferAPI(sessionInfo.agent, this);
        }
        TransferAPI transferAPI = this.transferApi;
        if (transferAPI != null) {
            transferAPI.attach(activity);
        }
    }

    @Override
    public final void checkLeftButton() {
        ActionBarView actionBarView = this.mActionBarView;
        if (actionBarView != null) {
            actionBarView.setLeftChevronButton(R.string.Back, FileBrowserFragment.LeftButtonState.BACK);
        }
    }
}

/*
 * Drives a file picker for importing into a binder folder. The action bar's right button shows
 * Cancel while nothing is selected and Import once files are chosen. Tapping it either closes the
 * adaptive UI or posts an import event that lists the chosen file ids. Back presses walk up the
 * browsed folder tree before the activity handles them. The fragment lifecycle calls onViewCreated
 * before onActivityCreated, so the bar view already exists when the button is first set.
 */
package com.belrazo.binder.internal;

import android.os.Bundle;
import android.os.Environment;
import android.view.View;

import com.belrazo.binder.R;
import com.belrazo.binder.ui.base.MXActivity;
import com.belrazo.binder.ui.base.SimpleBarConfiguration;
import com.belrazo.binder.ui.base.SimpleBarConfigurationFactory;
import com.belrazo.binder.ui.common.MXStackActivity;
import com.belrazo.binder.ui.eventbus.ActionEvent;
import com.belrazo.binder.ui.eventbus.BusProvider;
import com.belrazo.binder.ui.util.UIDevice;
import com.belrazo.binder.ui.vo.BinderFolderVO;
import com.belrazo.binder.ui.widget.ActionBarView;

import java.io.File;
import java.util.ArrayList;

import org.parceler.Parcels;

public class ImportFolderFragment extends FileExplorerFragment implements SimpleBarConfigurationFactory, View.OnClickListener, MXActivity.IBackPressedListener {
    public ActionBarView actionBarView;

    /**
     * Null and empty selections both show Cancel with CANCEL, and any selection shows Import with
     * UPLOAD. Does nothing until the bar view is found.
     */
    public final void updateImportButton(ArrayList list) {
        if (this.actionBarView == null) {
            return;
        }
        if (list == null || list.isEmpty()) {
            this.actionBarView.setRightButtonText(R.string.Cancel, UploadChoice.CANCEL);
        } else {
            this.actionBarView.setRightButtonText(R.string.Import, UploadChoice.UPLOAD);
        }
    }

    @Override // com.belrazo.binder.ui.base.SimpleBarConfigurationFactory
    public final SimpleBarConfiguration getBarConfiguration(boolean isLandscape) {
        return new LocalBarConfiguration();
    }

    @Override
    public final void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        FileFlowController browserState = this.browser;
        // Links this fragment into the shared browser state, then sets the button from whatever is
        // already selected.
        browserState.importFolderFragment = this;
        updateImportButton(browserState.selectedFiles);
    }

    @Override // com.belrazo.binder.ui.base.MXActivity.IBackPressedListener
    public final boolean onBack() {
        // Returns false and leaves back to the activity when a data URI is set, external storage
        // is not mounted or there is no browser state.
        if (!hasDataUri) {
            if (Environment.getExternalStorageState().equals("mounted")) {
                FileFlowController browserState = this.browser;
                if (browserState != null) {
                    // An open overlay is closed first, and the folder stays the same.
                    if (browserState.overlayView.getVisibility() == View.VISIBLE) {
                        browserState.overlayView.setVisibility(View.GONE);
                    } else {
                        browserState.showProgress(false);
                        // Already at the root folder: let the activity handle back
                        if (browserState.rootDirectory.equals(browserState.currentDirectory)) {
                            return false;
                        }
                        // Steps up one level: for /sdcard/Docs/A, the next folder shown is
                        // /sdcard/Docs.
                        browserState.currentDirectory = new File(browserState.currentDirectory).getParent();
                        browserState.refresh();
                    }
                    return true;
                }
            }
        }
        return false;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        if (view.getId() == R.id.btn_right_text) {
            // The view's tag picks the action; clicks on other views are ignored.
            UploadChoice uploadChoice = (UploadChoice) view.getTag();
            if (uploadChoice == UploadChoice.CANCEL) {
                UIDevice.destroyAdaptiveUI(getActivity());
                return;
            }
            if (uploadChoice == UploadChoice.UPLOAD) {
                if (this.browser != null) {
                    BinderFolderVO folderVO = (BinderFolderVO) Parcels.unwrap(getArguments().getParcelable("BinderFolderVO"));
                    // Event code 123 carries the target folder, or null when no folder argument
                    // was supplied.
                    ActionEvent actionEvent = new ActionEvent(folderVO != null ? folderVO.toBinderFolder() : null, 123);
                    Bundle bundle = new Bundle();
                    // REQUEST_FROM is copied only when it is present; otherwise it is stored as
                    // null.
                    bundle.putString("REQUEST_FROM", (getArguments() != null && getArguments().containsKey("REQUEST_FROM")) ? getArguments().getString("REQUEST_FROM") : null);
                    actionEvent.setArguments(bundle);
                    ArrayList selected = this.browser.selectedFiles;
                    ArrayList ids = new ArrayList();
                    if (selected != null) {
                        for (Object entry : selected) {
                            // Each selected entry must be a FileEntry, and only its id is sent.
                            ids.add(((FileEntry) entry).id);
                        }
                    }
                    actionEvent.setTag(ids);
                    BusProvider.getInstance().post(actionEvent);
                }
                // Closes the UI after posting, even when there was no browser state and nothing
                // was posted.
                UIDevice.destroyAdaptiveUI(getActivity());
            }
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Requires the host to be an MXStackActivity, or the cast fails.
        this.actionBarView = ((MXStackActivity) getActivity()).getActionBarView();
    }
}

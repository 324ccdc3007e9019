/*
 * Handles a tap on one import entry, and the entry type decides what happens. Before branching, it
 * writes a copy of the fragment's current folder into the fragment's own argument bundle. The
 * gallery and camera menu listeners read that bundle later, so they see the same folder. Types 2
 * and 3 open a popup menu and stop, type 21 adds an entry list string, and every other type posts
 * an add-button event on the bus.
 */
package com.belrazo.binder.ui.importer;

import android.os.Bundle;
import android.view.View;
import android.widget.PopupMenu;

import com.belrazo.binder.R;
import com.belrazo.binder.internal.ExtEntry;
import com.belrazo.binder.ui.eventbus.ActionEvent;
import com.belrazo.binder.ui.eventbus.BusProvider;
import com.belrazo.binder.ui.vo.BinderFolderVO;

import java.util.List;

import org.parceler.Parcels;

/**
 * Listener for file click
 *
 */
public final class AddFileClickListener implements View.OnClickListener {
    public final FileImportFragment fragment;
    public final int entryType;

    public AddFileClickListener(FileImportFragment fragment, int entryType) {
        this.fragment = fragment;
        this.entryType = entryType;
    }

    @Override
    public void onClick(View v) {
        // This is the fragment's argument bundle itself, not a copy, so the edits below stay on
        // the fragment and later readers of its arguments see them.
        Bundle data = fragment.getArguments();
        // A folder left from an earlier tap is removed first, so a null folder now leaves no stale
        // value behind.
        if (data.containsKey("BinderFolderVO")) {
            data.remove("BinderFolderVO");
        }
        if (fragment.binderFolder != null) {
            BinderFolderVO folderVO = new BinderFolderVO();
            folderVO.copyFrom(fragment.binderFolder);
            data.putParcelable("BinderFolderVO", Parcels.wrap(folderVO));
        }
        // The popup branches return early, so this tap neither posts an event nor calls the entry
        // listener; the chosen menu item's listener does both later.
        if (entryType == 2) {
            PopupMenu photoMenuPopups = new PopupMenu(fragment.getActivity(), v);
            photoMenuPopups.setOnMenuItemClickListener(new GalleryMenuItemListener(this, v));
            photoMenuPopups.inflate(R.menu.menu_addview_gallery);
            photoMenuPopups.show();
            return;
        } else if (entryType == 3) {
            PopupMenu popupMenu = new PopupMenu(fragment.getActivity(), v);
            popupMenu.setOnMenuItemClickListener(new CameraMenuItemListener(this, v));
            popupMenu.inflate(R.menu.menu_addview_camera);
            popupMenu.show();
            return;
        } else if (entryType == 21) {
            // For more files, no event is posted. The entries go out as "id=checked" joined by ";",
            // the form the repositories screen reads back. For example, ids 2 and 3, the second
            // unchecked, give "2=true;3=false". An empty list gives "".
            List<ExtEntry> availableEntries = fragment.presenter.availableEntries;
            int availableEntriesSize = availableEntries.size();
            // Eight characters per entry only sets the starting capacity; the builder grows if the
            // text is longer.
            StringBuilder sb = new StringBuilder(availableEntriesSize * 8);
            int i = 0;
            for (ExtEntry e : availableEntries) {
                sb.append(String.valueOf(e.id));
                sb.append("=");
                sb.append(String.valueOf(e.checked));
                i++;
                if (i != availableEntriesSize) {
                    sb.append(";");
                }
            }
            data.putString("available-entries", sb.toString());
        } else {
            ActionEvent event = new ActionEvent(ActionEvent.ACTION_ADD_BUTTON_CLICKED);
            event.setArguments(data);
            BusProvider.getInstance().post(event);
        }

        // This is reached for type 21 and the default case, and the tapped entry id is passed on
        // unchanged as the entry type.
        if (fragment.entryListener != null) {
            fragment.entryListener.onFileEntryClick(entryType, v, data);
        }
    }
}

/*
 * Item-click handler for the multi-image picker grid. Each tap toggles the tapped position in the
 * adapter's selectedPositions map, which maps grid positions to file paths read from the adapter's
 * cursor. It then rewrites the original-size label with the combined size of all selected files
 * and redraws the grid.
 */
package com.belrazo.binder.internal;

import android.database.Cursor;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.belrazo.binder.R;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.imagepicker.MultiImagePickerActivity;
import com.belrazo.binder.ui.util.MXFileUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

public final class ImagePickerItemClickListener implements AdapterView.OnItemClickListener {
    public final MultiImagePickerActivity activity;

    public ImagePickerItemClickListener(MultiImagePickerActivity multiImagePickerActivity) {
        this.activity = multiImagePickerActivity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        SelectPhotosAdapter imageAdapter = this.activity.imageAdapter;
        // Taps are ignored until the activity has its image adapter.
        if (imageAdapter == null) {
            return;
        }
        boolean selected = imageAdapter.selectedPositions.containsKey(position);
        SelectPhotosAdapter adapter = this.activity.imageAdapter;
        if (selected) {
            adapter.selectedPositions.remove(Integer.valueOf(position));
        } else {
            // Selecting moves the adapter's cursor to the tapped row and stores that row's data
            // column. For example, tapping position 4 stores row 4's path under key 4, and tapping
            // it again removes key 4.
            HashMap selectedPaths = adapter.selectedPositions;
            Integer key = position;
            SelectPhotosAdapter cursorAdapter = this.activity.imageAdapter;
            Cursor cursor = cursorAdapter.getCursor();
            cursor.moveToPosition(position);
            selectedPaths.put(key, cursor.getString(cursorAdapter.dataColumn));
        }
        ArrayList<String> path = new ArrayList<>();
        for (String s : (Collection<String>) this.activity.imageAdapter.selectedPositions.values()) {
            path.add(s);
        }
        TextView originalSize = this.activity.originalSizeCheckBox;
        // With at least one selection, the label becomes the ORIGINAL_SIZE string followed by " [
        // ", the value returned by getFileSizes for all selected paths, and "M ]". With none it
        // reverts to the plain string.
        if (path.size() > 0) {
            StringBuilder append = new StringBuilder().append(ApplicationDelegate.getString(R.string.ORIGINAL_SIZE)).append(" [ ");
            ArrayList<String> selectedImagePath = new ArrayList<>();
            for (String s : (Collection<String>) this.activity.imageAdapter.selectedPositions.values()) {
                selectedImagePath.add(s);
            }
            originalSize.setText(append.append(MXFileUtil.getFileSizes(selectedImagePath)).append("M ]").toString());
        } else {
            originalSize.setText(ApplicationDelegate.getString(R.string.ORIGINAL_SIZE));
        }
        // Redraws the grid so the toggled selection shows.
        this.activity.imageAdapter.notifyDataSetChanged();
    }
}

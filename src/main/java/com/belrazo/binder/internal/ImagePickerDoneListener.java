/*
 * Handles the done button of the multi-image picker. It returns the selected file paths, and
 * optionally the original-size choice, to the calling activity, then closes the picker.
 */
package com.belrazo.binder.internal;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.belrazo.binder.ui.imagepicker.MultiImagePickerActivity;

import java.util.ArrayList;
import java.util.Collection;

public final class ImagePickerDoneListener implements View.OnClickListener {
    public final MultiImagePickerActivity activity;

    public ImagePickerDoneListener(MultiImagePickerActivity multiImagePickerActivity) {
        this.activity = multiImagePickerActivity;
    }

    @Override
    public final void onClick(View view) {
        // With no adapter or no selection, the click does nothing and the picker stays open.
        if (this.activity.imageAdapter != null && this.activity.imageAdapter.selectedPositions.size() > 0) {
            Intent intent = new Intent();
            ArrayList<String> paths = new ArrayList<>();
            // Paths are taken from the values of selectedPositions, in that map's iteration order.
            for (String path : (Collection<String>) this.activity.imageAdapter.selectedPositions.values()) {
                paths.add(path);
            }
            intent.putStringArrayListExtra("key_path_list", paths);
            // The original-size flag is added only when the check box exists, so code reading the
            // result needs a default for it.
            if (this.activity.originalSizeCheckBox != null) {
                intent.putExtra("key_original_size", this.activity.originalSizeCheckBox.isChecked());
            }
            // The result must be set before finish for the caller to receive it.
            this.activity.setResult(Activity.RESULT_OK, intent);
            this.activity.finish();
        }
    }
}

/*
 * Loader callbacks for the multi-image picker. When the cursor arrives, they build a grid adapter
 * over it and install the adapter and its item-click and scroll handlers on the activity's grid.
 */
package com.belrazo.binder.internal;

import android.database.Cursor;
import android.os.Bundle;

import androidx.loader.content.Loader;

import com.belrazo.binder.ui.imagepicker.MultiImagePickerActivity;

public final class ImagePickerLoaderCallbacks {
    public final MultiImagePickerActivity activity;

    public ImagePickerLoaderCallbacks(MultiImagePickerActivity activity) {
        this.activity = activity;
    }

    public final Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // The loader receives the application context rather than the activity.
        return new ImageCursorLoader(this.activity.getApplicationContext());
    }

    public final void onLoadFinished(Loader<Cursor> loader, Object result) {
        Cursor data = (Cursor) result;
        // A null cursor leaves the grid's current adapter and listeners unchanged.
        if (data == null) {
            return;
        }
        this.activity.imageAdapter = new SelectPhotosAdapter(this.activity, data);
        this.activity.gridView.setAdapter(this.activity.imageAdapter);
        this.activity.gridView.setOnItemClickListener(new ImagePickerItemClickListener(this.activity));
        // The same adapter object serves as the scroll listener for the grid it fills.
        this.activity.gridView.setOnScrollListener(this.activity.imageAdapter);
    }

    public final void onLoaderReset(Loader<Cursor> loader) {
    }
}

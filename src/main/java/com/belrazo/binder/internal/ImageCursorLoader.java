/*
 * Loads a cursor over device images in the background and manages its lifetime across the loader's
 * start, stop and reset states. It keeps one cached cursor that is redelivered on restart and
 * closed when replaced or reset.
 */
package com.belrazo.binder.internal;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import androidx.loader.content.AsyncTaskLoader;

public final class ImageCursorLoader extends AsyncTaskLoader<Cursor> {
    public Cursor result;

    /**
     * Closes a cursor that arrives after reset; otherwise it caches the cursor and delivers it
     * while started. The previous cursor is closed only if it differs, so a redelivered cursor is
     * not closed under its consumer.
     */
    public final void setResult(Cursor data) {
        if (isReset()) {
            if (data != null && !data.isClosed()) {
                data.close();
            }
            return;
        }
        Cursor old = this.result;
        this.result = data;
        if (isStarted()) {
            super.deliverResult(data);
        }
        if (old != null && old != data && !old.isClosed()) {
            old.close();
        }
    }

    public ImageCursorLoader(Context context) {
        super(context);
    }

    @Override
    public final void onStartLoading() {
        if (this.result != null) {
            setResult(this.result);
        }
        // A new query runs when content changed since the last load or when nothing is cached yet.
        if (takeContentChanged() || this.result == null) {
            forceLoad();
        }
    }

    @Override
    public final void onStopLoading() {
        cancelLoad();
    }

    @Override
    public final void onReset() {
        cancelLoad();
        if (this.result != null) {
            if (!this.result.isClosed()) {
                this.result.close();
            }
            this.result = null;
        }
    }

    @Override
    public final void deliverResult(Cursor data) {
        setResult(data);
    }

    @Override
    public final Cursor loadInBackground() {
        // Selects the id and file path of external images, newest by date taken first.
        return getContext().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{"_id", "_data"}, null, null, "datetaken DESC");
    }
}

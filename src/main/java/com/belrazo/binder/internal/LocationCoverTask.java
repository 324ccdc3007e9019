package com.belrazo.binder.internal;

import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.belrazo.binder.R;
import com.belrazo.binder.ui.util.ImageUtil;

import java.io.File;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

/**
 * Resolves a cover image path for a location off the UI thread, then hands the filled Place2
 * to the host callback.
 */
public final class LocationCoverTask extends AsyncTask<String, Void, String> {
    public final Place2 result;
    public final LocationConnectionCallback host;

    public LocationCoverTask(LocationConnectionCallback host, Place2 result) {
        super();
        this.host = host;
        this.result = result;
    }

    @Override
    public final String doInBackground(String... params) {
        String path = null;
        // Blocks this worker thread until the file is ready; params[0] is the image source passed
        // to execute().
        Future<File> future = com.bumptech.glide.Glide.with(this.host.owner.context).download(params[0]).submit();
        try {
            path = future.get().getPath();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (Throwable e) {
            // Any other failure falls back to the bundled cover image below
        }
        // Any failure or empty path falls back to the bundled pin image. It is written into the
        // cache dir only when missing and reused after that, so the result is never empty.
        if (TextUtils.isEmpty(path)) {
            String cacheDir = this.host.owner.context.getCacheDir().getPath();
            File file = new File(cacheDir, "Location_Cover.png");
            if (!file.exists()) {
                ImageUtil.saveAsPNG(BitmapFactory.decodeResource(this.host.owner.context.getResources(), R.drawable.location_pin_2), file, 100);
            }
            path = file.getPath();
        }
        return path;
    }

    @Override
    public final void onPostExecute(String result) {
        // Runs on the UI thread; the cover path is set before the callback so the receiver sees it.
        this.result.originalPath = result;
        this.host.callback.onCompleted(this.result);
    }
}

/*
 * Saves a list of binder pages to the device gallery and shows a horizontal progress dialog. On
 * the UI thread, onPreExecute counts the pages to save, shows the dialog and starts background and
 * vector downloads through listener objects. doInBackground then renders image pages, or saves
 * video files, whose paths are ready. It puts the other pages in pendingPages and blocks until
 * download callbacks have emptied that list. savedCount and pendingPages are guarded by the
 * pendingPages monitor, and onPostExecute dismisses the dialog and shows a success toast.
 */
package com.belrazo.binder.internal;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.BinderPage;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.eventbus.BusProvider;
import com.belrazo.binder.ui.files.PageElementsDataProvider;
import com.belrazo.binder.ui.util.BinderPageUtil;
import com.belrazo.binder.ui.util.GalleryUtil;
import com.belrazo.binder.ui.util.ImageRecycler;
import com.belrazo.binder.ui.util.UIDevice;
import com.belrazo.util.Log;

import java.util.List;
import java.util.Vector;

/**
 * An {@code AsyncTask} used to process and save selected pages to library.
 *
 */
public final class SavePagesTask extends AsyncTask<Boolean, Integer, Void> {
    private static final String TAG = "lp0";

    public final Context context;
    public final PageElementsDataProvider dataProvider;
    public final List<BinderPage> pages;
    /**
     * Pages still waiting for a download; the same object is also the lock and wait monitor that
     * doInBackground and the download callbacks share.
     */
    public final Vector<BinderPage> pendingPages = new Vector<>();

    public ProgressDialog progressDialog;
    public int totalCount;
    /**
     * Progress value shown in the dialog; it changes only while the pendingPages lock is held.
     */
    public int savedCount = 0;

    public SavePagesTask(FragmentActivity activity, PageElementsDataProvider dataProvider, List<BinderPage> pages) {
        this.context = activity;
        this.dataProvider = dataProvider;
        this.pages = pages;
    }

    @Override
    public final void onPreExecute() {
        Log.i(TAG, "onPreExecute()");
        // Paired with the f call on the same bus instance in onPostExecute.
        BusProvider.getInstance().d(this);

        totalCount = 0;
        if (pages != null) {
            for (BinderPage page : pages) {
                int type = page.getType();
                // Only these types count toward the dialog maximum; for pages of types 10, 20 and
                // 0 the total is 2.
                if (type == 10
                        || type == 70
                        || type == 30
                        || type == 50
                        || type == 0) {
                    totalCount++;
                }
            }
        }
        Log.d(TAG, "onPreExecute(), total processing: " + totalCount);

        // When the count is zero, no dialog is shown and no downloads start, but doInBackground
        // still runs.
        if (totalCount > 0) {
            progressDialog = new ProgressDialog(context);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialog.setTitle(ApplicationDelegate.getString(R.string.Saving));
            progressDialog.setMax(totalCount);
            progressDialog.setProgress(0);
            progressDialog.setIndeterminate(false);
            progressDialog.show();

            for (BinderPage page : pages) {
                if (page == null) {
                    continue;
                }

                int type = page.getType();
                // 1. Download Page base image Path
                if (type == 0
                        || type == 10) {
                    page.downloadBackgroundPath(new PageDownloadListener(this, page));
                }

                // 2. Download Page vector pps
                if (type == 0
                        || type == 10
                        || type == 20
                        || type == 30
                        || type == 50
                        || type == 70) {
                    page.downloadVectorPath(new PageDownloadListener2(this, page));
                }
            }
        }
    }

    @Override
    public final Void doInBackground(Boolean... args) {
        // Without a markup flag the task returns at once, and onPostExecute still runs and shows
        // the toast.
        if (args == null || args.length == 0)
            return null;

        boolean showMarkup = args[0];
        if (pages != null && !pages.isEmpty()) {
            for (BinderPage page : pages) {
                int type = page.getType();
                switch (type) {
                    case 10:
                    case 50:
                        String backgroundPath = page.getBackgroundPath();
                        if (!TextUtils.isEmpty(backgroundPath)) {
                            // Pages whose background path is already set are rendered now; the
                            // rest wait for their download callback.
                            savePage(page, showMarkup);
                            publishProgress(incrementSavedCount());
                        } else {
                            Log.i(TAG, "process(), type = " + type + ", downloading...");
                            pendingPages.add(page);
                        }

                        break;
                    case 30:
                    case 70:
                        backgroundPath = page.getVectorPath();
                        if (!TextUtils.isEmpty(backgroundPath)) {
                            // Types 30 and 70 save their vector file to the album as a video
                            // instead of rendering a bitmap.
                            GalleryUtil.saveVideoToAlbum(ApplicationDelegate.getContext(), backgroundPath);
                            publishProgress(incrementSavedCount());
                        } else {
                            Log.i(TAG, "process(), type = " + type + ", downloading...");
                            pendingPages.add(page);
                        }
                        break;
                    // Type 0 is rendered right away, without checking for a background path.
                    case 0:
                        savePage(page, showMarkup);
                        publishProgress(incrementSavedCount());
                    default:
                }
            }
        } else {
            Log.e(TAG, "process(), no pages");
        }

        try {
            synchronized (pendingPages) {
                // The loop checks again after each wake-up, so a spurious wake-up, or a notify for
                // another page, does not end the wait early.
                while (!pendingPages.isEmpty()) {
                    pendingPages.wait();
                }
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        Log.d(TAG, "doInBackground(), exit");
        // Fills the bar to its maximum once nothing is pending.
        publishProgress(totalCount);

        return null;
    }

    @Override
    public final void onProgressUpdate(Integer... values) {
        if (values != null && values.length > 0) {
            int value = values[0];
            if (progressDialog != null) {
                progressDialog.setProgress(value);
            }
        }
    }

    /**
     * The callback when the total progress of downloading current picture has changed.
     * @param page the {@code BinderPage} used to download
     * @param bytesRead the download bytes that have been processed in current progress
     * @param totalBytes the total value for {@code bytesRead}
     */
    public final void onDownloadProgress(BinderPage page, long bytesRead, long totalBytes) {
        // A zero total is ignored. A full read, or -1 for either value, counts as done, so 500 of
        // 500 completes while 200 of 500 does not.
        if (totalBytes != 0) {
            if (bytesRead == totalBytes) {
                onDownloadCompleted(page);
            }

            else if (bytesRead == -1 || totalBytes == -1) {
                onDownloadCompleted(page);
            }
        }
    }

    /**
     * Do actual actions when the download of the current picture was completed.
     * @param page the {@code BinderPage} used to download
     */
    private void onDownloadCompleted(BinderPage page) {
        synchronized (pendingPages) {
            // The count goes up for every completed download, whether or not the page was in
            // pendingPages.
            publishProgress(++savedCount);
            for (BinderPage it : pendingPages) {
                if (it != null && it.equals(page)) {
                    pendingPages.remove(it);
                    // Breaks right after the removal, since advancing this iterator after the
                    // Vector has changed throws ConcurrentModificationException.
                    break;
                }
            }
            // Wakes doInBackground so it checks again whether any page is still pending.
            pendingPages.notifyAll();
        }
    }

    private int incrementSavedCount() {
        synchronized (pendingPages) {
            // Takes the same lock as onDownloadCompleted, so increments from the background thread
            // and from callback threads are not lost.
            return ++savedCount;
        }
    }

    @Override
    public final void onPostExecute(Void result) {
        Log.i(TAG, "onPostExecute()");
        BusProvider.getInstance().f(this);

        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        UIDevice.showLongToast(context, R.string.Saved_successfully);
    }

    public final void savePage(BinderPage page, boolean showMarkup) {
        String fileName = "IMG_" + page.getBinderId() + "_FIXME" + "_" + page.getUpdatedTime();
        Bitmap bitmap = BinderPageUtil.renderPage(dataProvider, page, showMarkup);
        // A null or already recycled render is skipped without notice, while doInBackground still
        // counts the page as saved.
        if (bitmap != null && !bitmap.isRecycled()) {
            if (!TextUtils.isEmpty(fileName)) {
                GalleryUtil.saveImageToGallery(ApplicationDelegate.getContext(), bitmap, fileName);
                ImageRecycler.recycle(bitmap);
            }
        }
    }
}

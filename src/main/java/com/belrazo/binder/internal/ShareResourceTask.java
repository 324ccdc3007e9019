/*
 * Shares a binder resource through an ACTION_SEND chooser. onPreExecute, on the UI thread, starts
 * a download with a progress dialog when the resource has no local path yet and records it in
 * pendingDownloads. doInBackground copies the file into the temp folder; if that fails, it waits
 * until pendingDownloads is empty and tries again. onPostExecute opens the chooser with the copy's
 * URI and the chosen MIME type, or shows a toast. onDownloadProgress and onDownloadComplete feed
 * the dialog, and the latter releases the wait.
 */
package com.belrazo.binder.internal;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.BinderPage;
import com.belrazo.binder.model.entity.BinderResource;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.util.FileUriParser;
import com.belrazo.binder.ui.util.UIDevice;
import com.belrazo.util.Log;

import java.io.File;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.file.StandardCopyOption;
import java.util.Vector;

public final class ShareResourceTask extends AsyncTask<Void, Integer, File> {

    public final Context context;
    public final BinderResource resource;
    /**
     * When set, the annotated form is shared, typed and named as a PDF.
     */
    public final boolean withAnnotation;
    public ProgressDialog progressDialog;
    /**
     * Source path used for the annotated form; prepareLocalFile reads this field rather than the
     * resource's path.
     */
    public String localPath;
    /**
     * Set by prepareLocalFile and read by onPostExecute as the share type; stays null if
     * preparation stops before the type is picked.
     */
    public String mimeType;
    /**
     * Resources still downloading. It is a Vector, whose methods are synchronized, because
     * onPreExecute adds to it on the UI thread while doInBackground polls it on a background
     * thread.
     */
    public final Vector<BinderResource> pendingDownloads = new Vector<>();

    public ShareResourceTask(final FragmentActivity context, final BinderResource resource, final boolean withAnnotation) {
        this.context = context;
        this.resource = resource;
        this.withAnnotation = withAnnotation;
    }

    /**
     * Returns a copy of the source in the temp folder under the resource's name. It returns null
     * when the resource, source path, name or temp folder is missing, when the name leads outside
     * the folder, or when copying fails.
     */
    public File prepareLocalFile() {
        if (resource == null) {
            Log.w("mf0", "process(), no this file");
            return null;
        }

        String path = withAnnotation ? this.localPath : resource.getPath();
        if (TextUtils.isEmpty(path)) {
            return null;
        }

        String contentType;
        if (resource.getContentType() != null && resource.getContentType().equals("application/pdf")) {
            contentType = resource.getContentType();
        } else if (withAnnotation) {
            contentType = "application/pdf";
        } else {
            BinderPage page = resource.getFile().getFirstPage();
            if (page != null) {
                switch (page.getType()) {
                    case 0:
                    case 10:
                        contentType = "image/*";
                        break;
                    case 20:
                        contentType = "text/html";
                        break;
                    case 30:
                    case 70:
                        contentType = "video/*";
                        break;
                    case 40:
                        contentType = "audio/*";
                        break;
                    case 50:
                        contentType = "application/pdf";
                        break;
                    case 80:
                        contentType = "image/*";
                        break;
                    default:
                        contentType = "text/plain";
                        break;
                }
            } else {
                contentType = "text/plain";
            }
        }
        this.mimeType = contentType;

        File fileTest = null;
        String targetFileName = resource.getName();
        if (TextUtils.isEmpty(targetFileName)) {
            fileTest = null;
        } else {
            if (withAnnotation) {
                // Annotated copies get '.pdf' joined to the name through StringHelper.combine.
                targetFileName = StringHelper.combine(targetFileName, ".pdf");
            }

            String tempFolder = ApplicationDelegate.getTempFolder();
            if (TextUtils.isEmpty(tempFolder)) return null;

            File targetFile = new File(tempFolder, targetFileName);

            try {
                // Canonical paths resolve '..' and links before comparing; e.g. with folder
                // /data/tmp, the name '../x' resolves to /data/x and is refused.
                if (!isInFolder(new File(tempFolder), targetFile)) {
                    Log.w("mf0", "prepareLocalFile(), invalid file name: " + targetFileName);
                    return null;
                }
                // An existing file with the same name is replaced, so repeated shares reuse one
                // temp copy.
                app.io.FileCopyUtil.copyFile(new File(path), targetFile, false, StandardCopyOption.REPLACE_EXISTING);
                fileTest = targetFile;
            } catch (IOException e) {
                e.printStackTrace();
                fileTest = null;
            }
        }
        return fileTest;
    }

    private static boolean isInFolder(File folder, File file) throws IOException {
        String base = folder.getCanonicalPath();
        String target = file.getCanonicalPath();
        // The separator suffix stops a sibling such as /data/tmp2/x from passing as inside
        // /data/tmp.
        String prefix = base.endsWith(File.separator) ? base : base + File.separator;
        return target.startsWith(prefix);
    }


    @Override
    public File doInBackground(Void... params) {
        // A file already available locally is shared at once, with no waiting.
        File file = prepareLocalFile();
        if (file != null) {
            Log.d("mf0", "doInBackground(), local path: " + file);
            return file;
        }

        Log.d("mf0", "doInBackground(), downloading...");

        try {
            // Polls every 500 ms until onDownloadComplete has removed the resource; an interrupt
            // ends the wait early, and the second attempt below may then return null.
            while (!pendingDownloads.isEmpty()) {
                Thread.sleep(500);
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        Log.d("mf0", "doInBackground(), downloaded");
        return prepareLocalFile();
    }

    @Override
    public void onPostExecute(File file) {
        Log.d("mf0", "onPostExecute(), local path: " + file);
        // The dialog exists only when onPreExecute started a download, and it is dismissed
        // whatever the outcome.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }

        String shareType = mimeType;
        if (context == null) {
            return;
        } else if (file != null && file.exists()) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            // The file is exposed through a URI from FileUriParser, and the chooser is started
            // from the task's context.
            intent.putExtra(Intent.EXTRA_STREAM, FileUriParser.fileToUri(ApplicationDelegate.getContext(), file));
            intent.setType(shareType);
            context.startActivity(Intent.createChooser(intent, ApplicationDelegate.getString(R.string.Open_in)));

        } else {
            UIDevice.showLongToast(ApplicationDelegate.getContext(), ApplicationDelegate.getString(R.string.Resource_are_not_ready_for_sharing_Please_try_again));
        }
    }

    @Override
    public void onPreExecute() {
        Log.d("mf0", "onPreExecute()");

        // A resource that already has a path for the requested form needs no download and no
        // dialog; a null resource starts nothing, so doInBackground returns null at once.
        String path = resource != null ? (withAnnotation ? resource.getWithAnnotationPath() : resource.getPath()) : null;
        if (resource != null && TextUtils.isEmpty(path)) {
            // Holds doInBackground in its wait until onDownloadComplete removes this resource.
            pendingDownloads.add(resource);
            progressDialog = new ProgressDialog(context);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialog.setTitle(ApplicationDelegate.getString(R.string.Downloading));
            progressDialog.setMax(100);
            progressDialog.setProgress(0);
            progressDialog.setIndeterminate(false);
            progressDialog.show();
            ResourceDownloadListener resourceDownloadListener = new ResourceDownloadListener(this);
            if (withAnnotation) {
                resource.downloadWithAnnotation(resourceDownloadListener);
            } else {
                resource.download(resourceDownloadListener);
            }
        }
    }

    @Override
    public void onProgressUpdate(Integer... values) {
        if (values != null && values.length > 0) {
            int newProgress = values[0];
            if (progressDialog != null) {
                progressDialog.setProgress(newProgress);
            }
        }
    }

    public void onDownloadProgress(long current, long total) {
        if (total == 0) {
            return;
        }
        // Example: 256 of 1024 bytes gives 0.25, so 25; 999 of 1000 truncates to 99. A total of 0
        // is skipped because the ratio would not be finite.
        double percent = current * 1.0D / total;
        int newProgress = (int) (percent * 100);
        publishProgress(newProgress);
    }

    public void onDownloadComplete(BinderResource resource) {
        // Progress is pushed to 100 before the removal, and the removal is what lets
        // doInBackground proceed.
        publishProgress(100);
        pendingDownloads.remove(resource);
    }
}

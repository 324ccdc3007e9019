/*
 * Gets a local copy of a binder page in the background and opens it in another app. onPreExecute
 * checks whether the file the page needs is still missing; if so, it shows a progress dialog,
 * queues the page in pendingDownloads and starts the downloads. doInBackground tries to build the
 * file at once, or otherwise polls until pendingDownloads is empty and tries again. onPostExecute
 * then opens a map, a URL or a share chooser.
 */
package com.belrazo.binder.internal;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import app.io.DisplayNameUtils;

import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.BinderPage;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.files.PageElementsDataProvider;
import com.belrazo.binder.ui.flaggr.Flaggr;
import com.belrazo.binder.ui.util.BinderPageUtil;
import com.belrazo.binder.ui.util.FileUriParser;
import com.belrazo.binder.ui.util.JSONUtil;
import com.belrazo.binder.ui.util.UIDevice;
import com.belrazo.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import org.json.JSONException;
import org.json.JSONObject;

public final class PageShareTask extends AsyncTask<Boolean, Integer, File> {
    public final Context context;
    public final PageElementsDataProvider dataProvider;
    public final BinderPage page;
    /**
     * Holds pages whose downloads are still awaited, and a page can appear twice when both its
     * background and its vector are fetched. It is filled on the UI thread in onPreExecute and
     * polled from the worker thread in doInBackground.
     */
    public final Vector<BinderPage> pendingDownloads = new Vector<>();
    public ProgressDialog progressDialog;

    public PageShareTask(FragmentActivity activity, PageElementsDataProvider provider, BinderPage binderPage) {
        this.context = activity;
        this.dataProvider = provider;
        this.page = binderPage;
    }

    /**
     * Returns a file for the page, or null. Types 0 and 10 are rendered to a bitmap, with or
     * without annotations, and written as a PNG to a new temp file. Types 20, 30, 50 and 70 reuse
     * the local vector file path. Any other type, a failed render or a write error gives null.
     */
    public final File prepareLocalFile(boolean includeAnnotation) {
        if (this.page == null) {
            Log.w("kf0", "process(), no this page");
            return null;
        }
        int pageType = this.page.getType();
        if (pageType == 0 || pageType == 10) {
            Bitmap image = BinderPageUtil.renderPage(this.dataProvider, this.page, includeAnnotation);
            if (image == null) {
                return null;
            }
            File file = null;
            FileOutputStream out = null;
            try {
                file = createTempPageFile(ApplicationDelegate.getContext(), this.page);
                if (file == null) {
                    return null;
                }
                out = new FileOutputStream(file);
                image.compress(Bitmap.CompressFormat.PNG, 100, out);
            } catch (IOException e) {
                Log.e("kf0", "Error when save bitmap.", e);
                return null;
            } finally {
                // The stream is closed on every path, and a close failure is only printed, so the
                // file is still returned.
                if (out != null) {
                    try {
                        out.close();
                    } catch (IOException e2) {
                        e2.printStackTrace();
                    }
                }
            }
            return file;
        } else if (pageType == 20 || pageType == 30 || pageType == 50 || pageType == 70) {
            String vectorPath = this.page.getVectorPath();
            if (!TextUtils.isEmpty(vectorPath)) {
                return new File(vectorPath);
            }
            return null;
        } else {
            return null;
        }

    }

    @Override
    public final File doInBackground(Boolean... args) {
        File file = null;
        // With no argument there is no annotation choice, so the task ends with null.
        if (args == null || args.length == 0) {
            return file;
        }
        boolean includeAnnotation = args[0].booleanValue();
        file = prepareLocalFile(includeAnnotation);

        if (file != null) {
            Log.d("kf0", "doInBackground(), local path: " + file);
            return file;
        }

        Log.d("kf0", "doInBackground(), downloading...");
        // wait until all pending downloads have finished
        try {
            // Polls every 500 ms. The loop ends once updateProgress has removed every queued page,
            // or early if the thread is interrupted.
            while (!this.pendingDownloads.isEmpty()) {
                Thread.sleep(500);
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        Log.d("kf0", "doInBackground(), downloaded");
        // A second attempt after the wait. It can still give null, which onPostExecute reports to
        // the user.
        return prepareLocalFile(includeAnnotation);
    }

    @Override
    public final void onPostExecute(File file) {
        String type;
        File file2 = file;
        Log.d("kf0", "onPostExecute(), local path: " + file);
        if (this.progressDialog != null) {
            this.progressDialog.dismiss();
        }
        if (this.page != null) {
            int pageType = this.page.getType();
            type = "image/*";
            if (!(pageType == 0 || pageType == 10)) {
                if (pageType == 20) {
                    type = "text/html";
                } else if (pageType == 30) {
                    type = "video/*";
                } else if (pageType == 40) {
                    type = "audio/*";
                } else if (pageType == 50) {
                    type = "application/pdf";
                } else if (pageType == 60) {
                    type = "text/plain";
                } else if (pageType == 70) {
                    type = "video/*";
                } else if (pageType != 80) {
                    type = null;
                }
            }
        } else {
            type = null;
        }
        if (this.context == null) {
            return;
        }
        // A location page (type 90) ignores the file: its geo_location tag is parsed as JSON and
        // opened as a geo URI, with the title as the query.
        if (this.page != null && this.page.getType() == 90) {
            String json = this.page.getPageTags().get("geo_location");
            if (TextUtils.isEmpty(json)) {
                Log.e("kf0", "getLocation() geoLocation null ");
                return;
            }
            Map<String, Object> parseObj = JSONUtil.parse(json);
            if (parseObj == null) {
                Log.e("kf0", "getLocation() map null ");
                return;
            }
            String title = (String) parseObj.get("title");
            if (TextUtils.isEmpty(title)) {
                title = "";
            }
            JSONObject jsonObject = null;
            Object obj = parseObj.get("location");
            if (obj instanceof JSONObject) {
                jsonObject = (JSONObject) obj;

                // Coordinates not yet read when an exception is thrown stay 0.0, and the map still
                // opens. For example, a missing lng gives geo:<lat>,0.0.
                double lat = 0.0d;
                double lng = 0.0d;
                try {
                    if (jsonObject != null) {
                        lat = jsonObject.getDouble("lat");
                        lng = jsonObject.getDouble("lng");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                Uri geoUri = Uri.parse("geo:" + lat + "," + lng + "?q=" + title);
                Intent geoIntent = new Intent(Intent.ACTION_VIEW,
                        geoUri);
                this.context.startActivity(geoIntent);
            } else {
                Log.e("kf0", "getLocation() ! location instanceof JSONObject ");
            }
        } else if (file2 == null || !file.exists()) {
            // With no file, a type 60 page opens its URL in a viewer; any other type shows a
            // not-ready toast.
            if (this.page != null && this.page.getType() == 60) {
                String urlStr = this.page.getUrl();
                Uri uri = Uri.parse(urlStr);
                if (TextUtils.isEmpty(uri.getScheme())) {
                    //Invalid Uri, maybe no protocol header
                    urlStr = "http://" + urlStr;
                    uri = Uri.parse(urlStr);
                }
                Intent intent = new Intent(Intent.ACTION_VIEW,
                        uri);
                this.context.startActivity(intent);
            } else {
                UIDevice.showLongToast(ApplicationDelegate.getContext(), ApplicationDelegate.getString(R.string.Resource_are_not_ready_for_sharing_Please_try_again));
            }
        } else {
            Intent share = new Intent();
            share.setAction(Intent.ACTION_SEND);
            Uri uri2 = FileUriParser.fileToUri(this.context, file2);
            share.putExtra(Intent.EXTRA_STREAM, uri2);
            share.setType(type);
            this.context.startActivity(Intent.createChooser(share, ApplicationDelegate.getString(R.string.Open_in)));
        }
    }

    @Override
    public final void onPreExecute() {
        Log.d("kf0", "onPreExecute()");
        // flag is true when the file this page type needs has no local path yet, so a null page or
        // a page of another type never starts a download here.
        boolean flag = false;
        if (this.page != null) {
            int pageType = this.page.getType();
            if (pageType == 0 || pageType == 10) {
                flag = TextUtils.isEmpty(this.page.getBackgroundPath());
            } else if (pageType == 20 || pageType == 30 || pageType == 50 || pageType == 70) {
                flag = TextUtils.isEmpty(this.page.getVectorPath());
            }
        }
        if (flag) {
            // This first entry stands for the background download (or the vector download for
            // vector types).
            this.pendingDownloads.add(this.page);
            ProgressDialog progressDialog = new ProgressDialog(this.context);
            this.progressDialog = progressDialog;
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            this.progressDialog.setTitle(ApplicationDelegate.getString(R.string.Downloading));
            this.progressDialog.setMax(100);
            this.progressDialog.setProgress(0);
            this.progressDialog.setIndeterminate(false);
            this.progressDialog.show();
            if (this.page != null) {
                int pageType = this.page.getType();
                if (pageType == 0 || pageType == 10) {
                    // These types need both the background and the vector file before they can be
                    // rendered.
                    // A vector that is already local, or absent, reports no progress, so it is
                    // only waited for when it is actually downloaded.
                    if (this.page.hasVector() && TextUtils.isEmpty(this.page.getVectorPath())) {
                        this.pendingDownloads.add(this.page);
                    }
                    this.page.downloadBackgroundPath(new PageDownloadProgressListener(PageShareTask.this));
                    this.page.downloadVectorPath(new PageDownloadProgressListener2(PageShareTask.this));
                } else if (pageType == 20 || pageType == 30 || pageType == 50 || pageType == 70) {
                    this.page.downloadVectorPath(new PageDownloadProgressListener2(PageShareTask.this));
                }
            }
        }
    }

    @Override
    public final void onProgressUpdate(Integer... numArr) {
        // Only the first value is used, and it reaches the dialog only when one was created, which
        // happens only when a download was needed.
        if (numArr != null && numArr.length > 0) {
            int value = numArr[0].intValue();
            if (this.progressDialog != null) {
                this.progressDialog.setProgress(value);
            }
        }
    }

    /**
     * Turns download progress into a percentage and removes one queued copy of the page when done
     * equals total or either value is -1.
     */
    public final void updateProgress(final BinderPage page, final long done, final long total) {
        // A zero total would divide by zero, so such reports are dropped.
        if (total == 0) {
            return;
        }
        if (done == total) {
            publishProgress(new Integer[]{100});
            Iterator<BinderPage> it = pendingDownloads.iterator();
            while (it.hasNext()) {
                BinderPage item = it.next();
                // Only one matching entry is removed per report, so a page queued twice needs two
                // such reports.
                if (item != null && item.equals(page)) {
                    it.remove();
                    break;
                }
            }
        }
        // A -1 in either value also releases one queued entry, so doInBackground does not wait on
        // that download forever.
        if (done == -1 || total == -1) {
            Iterator<BinderPage> it = pendingDownloads.iterator();
            while (it.hasNext()) {
                BinderPage page2 = it.next();
                if (page2 != null && page2.equals(page)) {
                    it.remove();
                    break;
                }
            }
        }
        // Example: done 250 of total 1000 publishes 25. With done -1 and total 1000 the product is
        // -0.1, and the int cast truncates it to 0.
        publishProgress(new Integer[]{(int) ((((double) done) / ((double) total)) * 100.0d)});
    }

    /**
     * Creates an empty temp PNG named from the page's base name, or from its id when that is
     * empty. The file goes in the external cache when the storage flag is enabled and in the app
     * cache otherwise, and null is returned on an IO failure.
     */
    public static File createTempPageFile(Context context, BinderPage page) {
        try {
            String suffix = ".png";
            String prefix = DisplayNameUtils.getBaseName(BinderPageUtil.getPageName(page));
            if (TextUtils.isEmpty(prefix)) {
                prefix = page.getId();
            }
            if (TextUtils.isEmpty(".png")) {
                suffix = getFileExtension(page);
            }
            if (Flaggr.getInstance().isEnabled(R.bool.enable_write_external_storage)) {
                // The tmp_ prefix keeps the name at or above the three characters
                // File.createTempFile requires, even for an empty page name.
                return File.createTempFile("tmp_" + prefix, suffix, context.getExternalCacheDir());
            }
            return File.createTempFile("tmp_" + prefix, suffix, context.getCacheDir());
        } catch (IOException e) {
            Log.e("kf0", "Error when create temp file.", e);
            return null;
        }
    }

    /**
     * Returns .html for type 20 and .pdf for type 50. Otherwise it uses the extension of the
     * original document name, or else of the page name; for example, report.docx gives .docx. The
     * result is empty when neither name is set.
     */
    public static String getFileExtension(BinderPage page) {
        int pageType = page.getType();
        if (pageType == 20) {
            return ".html";
        }
        if (pageType == 50) {
            return ".pdf";
        }
        String originalDocumentName = page.getOriginalDocumentName();
        if (!TextUtils.isEmpty(originalDocumentName)) {
            return "." + DisplayNameUtils.getExtension(originalDocumentName);
        }
        String name = page.getName();
        if (!TextUtils.isEmpty(name)) {
            return "." + DisplayNameUtils.getExtension(name);
        }
        return "";
    }
}

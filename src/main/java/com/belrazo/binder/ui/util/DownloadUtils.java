/*
 * Turns binder feeds, files, pages and resources into download requests. The downloadBy entry
 * points work out a page list and a fallback resource and pass them to downloadPagesOrResource,
 * which picks a single resource, one page, or a multi-page PDF, or first shows an annotation
 * choice dialog when the pages carry annotations. Each path builds a relative request string and
 * hands it, with the items, to the caller's OnDownloadCallback; nothing is fetched in those paths.
 * The two download overloads instead enqueue a URI with the system DownloadManager into the public
 * Downloads folder.
 */
package com.belrazo.binder.ui.util;

import android.annotation.SuppressLint;
import android.app.DownloadManager;
import android.app.DownloadManager.Request;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.Settings;
import android.util.SparseIntArray;
import android.widget.ArrayAdapter;

import androidx.appcompat.app.AlertDialog;

import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.BinderFeed;
import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.entity.BinderPage;
import com.belrazo.binder.model.entity.BinderResource;
import com.belrazo.binder.model.entity.SignatureFile;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.files.PageElementsDataProvider;
import com.belrazo.util.Log;

import java.util.Arrays;
import java.util.List;

/**
 * Helper function to download the pages or resource
 */
public class DownloadUtils {
    private static final String TAG = DownloadUtils.class.getSimpleName();

    /**
     * Receives the built request strings; downloadPagesAsPdf passes false for
     * isOriginalResolution, while downloadPage passes true.
     */
    public interface OnDownloadCallback {
        void onDownloadPages(String authorization, List<BinderPage> pages,
                             boolean isOriginalResolution);

        void onDownloadResource(String authorization, BinderResource resource);
    }

    /**
     * Download the pages based on their format and other parameters
     */
    public static void downloadPagesOrResource(Context context, List<BinderPage> pages,
                                               BinderResource resource,
                                               PageElementsDataProvider dataProvider,
                                               final OnDownloadCallback callback,
                                               boolean isResource) {
        // A resource-only request ignores pages entirely; if the resource is null,
        // downloadResource returns and the call does nothing.
        if (isResource) {
            downloadResource(resource, callback);
            return;
        }

        // With no pages to offer, the resource is the only fallback, so a null resource here also
        // means nothing is downloaded.
        if (pages == null || pages.size() <= 0) {
            downloadResource(resource, callback);
            return;
        }

        // Only the first page's type is checked, so a list starting with a type 0 page always goes
        // out as a PDF, even for one page or when a resource exists.
        if (pages.get(0).getType() == 0) {
            downloadPagesAsPdf(pages, callback);
            return;
        }

        final List<BinderPage> finalPages = pages;
        final BinderResource finalResource = resource;
        // The chosen option is handled by DownloadOptionsClickListener, which gets the same pages,
        // callback and resource as the non-dialog branch.
        if (BinderPageUtil.hasAnnotations(dataProvider, pages)) {
            // contains annotations, need to show the options
            final AlertDialog.Builder mActionSheetBuilder = new AlertDialog.Builder(context, R.style.MXAlertDialog);

            // The keys 101 and 102 pair each option with its label string when the adapter is
            // built.
            SparseIntArray options = new SparseIntArray();
            options.put(101, R.string.Image_with_Annotation);
            options.put(102, R.string.Image_without_Annotation);
            final ArrayAdapter<String> mOptionsAdapter = AndroidUtils.createArrayAdapter(context, options);

            mActionSheetBuilder.setAdapter(mOptionsAdapter, new DownloadOptionsClickListener(mOptionsAdapter, finalPages, callback, finalResource));
            mActionSheetBuilder.setNegativeButton(R.string.Cancel, new DismissDialogClickListener());
            mActionSheetBuilder.show();
        } else {
            // Without annotations a resource takes priority over the pages; otherwise one page is
            // fetched at original resolution and several are merged into a PDF.
            if (finalResource != null) {
                downloadResource(resource, callback);
            } else {
                if(pages.size() == 1){
                    downloadPage(pages.get(0), callback);
                } else {
                    downloadPagesAsPdf(pages, callback);
                }
            }
        }

    }

    public static void download(Context context, Uri uri, String fileName) {
        // A null URI shows the failure toast using fileName, so fileName is read before it is
        // cleaned.
        if(uri == null) {
            Log.e(TAG, "download(), invalid path");
            UIDevice.showToastMessage(context, context.getString(R.string.Download_failed_please_try_again, fileName));
            return;
        }

        // This exit logs only; the user gets no toast.
        if(!UIDevice.isDownloadManagerEnabled(context)) {
            Log.e(TAG, "download(), sd card is not exist");
            return;
        }

        // Strips backslash, slash, colon, asterisk, question mark, double quote, angle brackets
        // and pipe, so "a/b:c.pdf" becomes "abc.pdf"; the cleaned name is then used for the file
        // path, the title and the MIME lookup.
        fileName = fileName.replaceAll("[\\\\\\\\/:*?\\\"<>|]", "");

        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request request = new DownloadManager.Request(uri);
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);

        request.setTitle(fileName);
        request.setDescription(ApplicationDelegate.getString(R.string.belrazo_app_name));
        request.allowScanningByMediaScanner();
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        // Either Wi-Fi or mobile data may carry the download.
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
        // The lookup uses the lowercased name, so "Report.PDF" is looked up as "report.pdf".
        request.setMimeType(MimeUtil.getMimeType(fileName.toLowerCase()));

        manager.enqueue(request);
        UIDevice.showLongToast(context, R.string.Downloading);
    }

    /**
     * Download the whole feed
     */
    public static void downloadByFeed(Context context,
                                      PageElementsDataProvider dataProvider,
                                      BinderFeed feed,
                                      final OnDownloadCallback callback) {

        if (feed == null) {
            return;
        }

        List<BinderPage> pages = feed.getPages();

        // Resource priority is the feed's original resource, then its resource, then its file's
        // original resource; it only matters when the pages are missing or unannotated.
        BinderResource originalResource = feed.getOriginalResource();
        if (originalResource == null) {
            originalResource = feed.getResource();
        }

        if (originalResource == null) {
            BinderFile file = feed.getFile();
            if (file != null) {
                originalResource = file.getOriginalResource();
            }
        }

        boolean isResource = false;
        // False lets the page list decide first, with the resource as fallback.
        downloadPagesOrResource(context, pages, originalResource, dataProvider, callback, isResource);
    }

    /**
     * Download the file
     */
    public static void downloadByFile(Context context,
                                      PageElementsDataProvider dataProvider,
                                      BinderFile file,
                                      final OnDownloadCallback callback) {
        if (file == null) {
            return;
        }

        List<BinderPage> pages = file.getPages();
        BinderResource originalResource = file.getOriginalResource();
        boolean isResource = false;
        // A signature file is always served as its converted PDF and its pages are skipped; if
        // that PDF is null, nothing is downloaded.
        if (file instanceof SignatureFile) {
            originalResource = ((SignatureFile) file).getConvertedPdf();
            isResource = true;
        }

        downloadPagesOrResource(context, pages, originalResource, dataProvider, callback, isResource);
    }

    /**
     * Download the page
     */
    public static void downloadByPage(Context context,
                                      PageElementsDataProvider dataProvider,
                                      BinderPage page,
                                      final OnDownloadCallback callback) {
        if (page == null) {
            return;
        }

        // A page download fetches its whole file; a page with no file returns through
        // downloadByFile's null check.
        BinderFile file = page.getFile();
        downloadByFile(context, dataProvider, file, callback);
    }

    /**
     * Unlike the Uri overload, this one does not clean the name or limit network types, and
     * reports failure by returning false after opening the app's system settings screen.
     */
    @SuppressLint("NewApi")
    public static boolean download(Context mContext, String path, String name) {
        boolean bSucc = true;
        Request req = new Request(Uri.parse(path));
        req.allowScanningByMediaScanner();
        req.setNotificationVisibility(Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        req.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, name);
        DownloadManager dMgr = (DownloadManager) mContext.getSystemService(Context.DOWNLOAD_SERVICE);
        try {
            // A SecurityException from the first enqueue is retried once with a plain visible
            // notification. An IllegalArgumentException from either attempt, or a SecurityException
            // from the retry, lands in the outer catch.
            try {
                dMgr.enqueue(req);
            } catch (SecurityException e) {
                // retry with a plain visible notification
                req.setNotificationVisibility(Request.VISIBILITY_VISIBLE);
                // The same request object is enqueued again with only the notification visibility
                // changed.
                dMgr.enqueue(req);
            }
        } catch (IllegalArgumentException | SecurityException e) {
            bSucc = false;
            String packageName = ApplicationDelegate.getPackageName();
            try {
                Intent it = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                it.setData(Uri.parse("package:" + packageName));
                // NEW_TASK lets startActivity work when mContext is not an Activity.
                it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Any failure to open settings is swallowed; the method still returns false.
                mContext.startActivity(it);
            } catch (Exception ex) {
                // ignore exception here.
            }
        }
        return bSucc;
    }

    public static void downloadPagesAsPdf(List<BinderPage> pages, final OnDownloadCallback callback) {
        if (pages == null) {
            return;
        }

        // Joins the page sequences with commas, then drops the trailing comma: sequences 3, 5 and
        // 9 give "3,5,9".
        String sequences = "";
        for (int i = 0; i < pages.size(); i++) {
            BinderPage page = pages.get(i);
            sequences = new StringBuilder(sequences).append(page.getSequence()).append(",").toString();
        }
        sequences = sequences.substring(0, sequences.length() - 1);

        // download as PDF
        String authorize = "/download?d=&type=pdf&pages=" + sequences;
        // The PDF request is passed with isOriginalResolution false and the full page list.
        if (callback != null) {
            callback.onDownloadPages(authorize, pages, false);
        }
    }

    public static void downloadResource(BinderResource resource, final OnDownloadCallback callback) {
        if (resource == null) {
            return;
        }

        // A resource with sequence 42 gives "/42?d=".
        final String authorize = "/" + resource.getSequence() + "?d=";
        if (callback != null) {
            callback.onDownloadResource(authorize, resource);
        }
    }

    public static void downloadPage(BinderPage page, final OnDownloadCallback callback){
        if (page == null) {
            return;
        }

        final String authorize;
        int type = page.getType();
        // these page types are downloaded by their vector sequence
        if (type == 30 || type == 70 || type == 20) {
            // Page 7 with vector sequence 12 gives "/7/12?d=".
            authorize = "/" + page.getSequence() + "/" + page.getVectorSequence() + "?d=";
        } else {
            // Other types use the background sequence, so page 7 with background 4 gives
            // "/7/4?d=".
            authorize = "/" + page.getSequence() + "/" + page.getBackgroundSequence() + "?d=";
        }
        if (callback != null) {
            // The single page is wrapped in a one-element list to fit the callback's list
            // parameter.
            callback.onDownloadPages(authorize, Arrays.asList(page), true);
        }
    }
}

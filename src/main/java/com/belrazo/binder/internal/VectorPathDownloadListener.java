/*
 * Follows a page's vector-path download for the pager presenter. Progress is ignored, and both
 * outcomes hide the pager view's progress. On completion the downloaded file is read in full and
 * opened in the web editor for that page. All view work is skipped while the presenter has no
 * pager view.
 */
package com.belrazo.binder.internal;

import android.text.TextUtils;

import com.belrazo.binder.model.entity.BinderPage;
import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.util.Log;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

public final class VectorPathDownloadListener implements EntityBase.OnDownloadListener {

    public final BinderPagerPresenter owner;
    public final BinderPage page;

    public VectorPathDownloadListener(BinderPagerPresenter owner, BinderPage pageImpl) {
        this.owner = owner;
        this.page = pageImpl;
    }

    @Override
    public void onProgressUpdate(String localPath, long current, long total) {

    }

    @Override
    public void onComplete(String localPath, String vectorPath) {
        Log.i("il0", "downloadVectorPath(), result={}", vectorPath);
        // With no pager view attached, the file is not even read.
        if (owner.pagerView != null) {
            owner.pagerView.hideProgress();
            // The editor receives the whole file as one string. With no content the page is not
            // locked, as no editor opens.
            String content = readWebContent(vectorPath);
            //read file and get all content
            if (!TextUtils.isEmpty(content)) {
                owner.pagerView.openWebEditor(page, content);
            }
        }
    }

    @Override
    public void onError(String localPath, int errorCode, String message) {
        Log.e("il0", "downloadVectorPath(), errorCode={}, errorMessage={}", errorCode, message);
        if (owner.pagerView != null) {
            owner.pagerView.hideProgress();
        }
    }

    /**
     * Reads the whole file as UTF-8 text, line breaks kept. A read error gives "".
     */
    private String readWebContent(String filePath) {
        // An empty path yields null rather than ""; the caller treats both as no content.
        if (app.text.StringChecks.isEmpty(filePath)) {
            Log.w("il0", "readWebContent(), <vectorPath> is empty!");
            return null;
        }
        StringBuilder content = new StringBuilder();
        // Reads in 4096-char chunks; only the n chars actually read are appended, as the last
        // chunk may be partial.
        char[] buf = new char[4096];
        int n;
        BufferedReader br = null;
        try {
            // UTF-8 is named explicitly so the result does not depend on the platform's default
            // charset.
            br = new BufferedReader(new InputStreamReader(new FileInputStream(filePath),
                                                          "UTF-8"));
            while ((n = br.read(buf)) != -1) {
                content.append(buf, 0, n);
            }
            // Closing here and again in finally is harmless, as closing an already closed reader
            // has no effect; finally alone covers the error path.
            br.close();
        } catch (IOException e) {
            // Text read before the error is dropped, so the editor never gets a truncated file.
            content.setLength(0);
            Log.e("il0", "readWebContent()", e);
        } finally {
            if (br != null) {
                try {
                    br.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return content.toString();
    }
}

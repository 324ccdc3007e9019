/*
 * Handles the download of a binder page's vector file. On completion it reads the whole file as
 * UTF-8 text, and if the text is non-empty it locks the page's web editor in the live meeting and
 * opens WEditorFragment for a result. That fragment gets the text, the page name and a page entity
 * in its arguments. Progress updates are ignored, and errors are only logged.
 */
package com.belrazo.binder.internal;

import app.text.StringChecks;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.belrazo.binder.model.entity.BinderPage;
import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.binder.ui.common.Navigator;
import com.belrazo.binder.ui.meet.AbsLiveSharingFragment;
import com.belrazo.binder.ui.meet.LiveMeetManager;
import com.belrazo.binder.ui.util.BinderPageUtil;
import com.belrazo.binder.ui.util.UIDevice;
import com.belrazo.binder.ui.vo.BinderPageVO;
import com.belrazo.binder.ui.vo.EntityVO;
import com.belrazo.binder.ui.webnote.WEditorFragment;
import com.belrazo.util.Log;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

import org.parceler.Parcels;

public final class WebNoteDownloadCallback implements EntityBase.OnDownloadListener {

    public final AbsLiveSharingFragment fragment;
    public final BinderPage              page;

    public WebNoteDownloadCallback(AbsLiveSharingFragment fragment, BinderPage page) {
        this.fragment = fragment;
        this.page = page;
    }

    @Override
    public void onProgressUpdate(String token, long progress, long max) { }

    @Override
    public void onComplete(String token, String vectorPath) {
        Log.i("AbsLiveSharingFragment", "downloadVectorPath(), result={}", vectorPath);

        String content = null;
        // A null or empty path leaves content null, so no editor opens and the page is not locked.
        if (StringChecks.isEmpty(vectorPath)) {
            Log.w("AbsLiveSharingFragment", "readWebContent(), <vectorPath> is empty!");
        } else {
            StringBuilder sb = new StringBuilder();
            BufferedReader br = null;
            try {
                br = new BufferedReader(new InputStreamReader(new FileInputStream(vectorPath), "UTF-8"));
                // The file is read in chunks of up to 4096 characters until read returns -1 at end
                // of file.
                char[] buf = new char[4096];
                // Raw characters are read so line terminators are kept exactly as in the file.
                int n = br.read(buf);
                while (n != -1) {
                    sb.append(buf, 0, n);
                    n = br.read(buf);
                }
                // The reader is closed again in the finally block; closing an already closed
                // reader has no effect.
                br.close();
            } catch (IOException e) {
                // On a read error the partial content is discarded, so no editor opens.
                sb.setLength(0);
                Log.e("AbsLiveSharingFragment", "readWebContent()", e);
            } finally {
                if (br != null) {
                    try {
                        br.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            // After an IOException the builder is empty, so content is "" and the isEmpty check
            // below skips the editor.
            content = sb.toString();
        }

        // The entity carries only the page's item and object ids, and it is built even when no
        // editor will open.
        EntityVO vo = new BinderPageVO();
        vo.setItemId(page.getId());
        vo.setObjectId(page.getObjectId());
        // The parent fragment, when there is one, is used as the target for the editor's result.
        Fragment parentFragment = fragment.getParentFragment() == null ? fragment : fragment.getParentFragment();
        FragmentActivity activity = fragment.getActivity();
        String pageName = BinderPageUtil.getPageName(page);
        if (!TextUtils.isEmpty(content)) {
            // The page is locked before the editor opens, so the lock is already in place while
            // the editor shows the content.
            LiveMeetManager.getInst().lockWebEditor(page, true);
            Bundle bundle = new Bundle();
            bundle.putString("action_type", "com.belrazo.action.UPDATE_WEB_NOTE");
            bundle.putString("title", pageName);
            bundle.putString("action_content", content);
            bundle.putParcelable("entity", Parcels.wrap(vo));
            // The editor result arrives under request code 302 at the fragment chosen above.
            UIDevice.showAdaptiveUIForResult(activity, parentFragment, 302, Navigator.getActivity(10),
                    WEditorFragment.class.getName(), bundle, "WEditorFragment");
        }
    }

    @Override
    public void onError(String token, int errorCode, String errorMessage) {
        // A failed download only logs the error; no editor opens and the page is not locked.
        Log.e("AbsLiveSharingFragment", "downloadVectorPath(), errorCode={}, errorMessage={}",
                errorCode, errorMessage);
    }
}

package com.belrazo.meetsdk.fileshare;

import android.graphics.RectF;
import android.graphics.Typeface;

import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.entity.BinderPage;
import com.belrazo.binder.model.entity.Entry;
import com.belrazo.binder.model.entity.XeAgent;
import com.belrazo.binder.ui.annotation.model.ShapeDrawStyle;
import com.belrazo.meetsdk.ApiCallback;
import com.belrazo.meetsdk.FilePresentingProvider;
import com.belrazo.meetsdk.share.SharingPageFragment;

import java.util.List;
import java.util.Map;

/**
 * The file presenting component as the meeting screens drive it: what is shared (files, binder
 * files, whiteboards, web notes, URLs, videos, locations), the shared page, the laser pointer and
 * the sharing fragment's events.
 */
public interface MxFilePresentingProvider extends FilePresentingProvider {

    interface OnLifecycleEventListener {
        void onFilePresentingStopped();
    }

    /**
     * Events of the sharing page the meeting screen acts on.
     */
    interface OnInternalFilePresentingEventListener {
        void onSharingPageSwitched();

        void onPickImage(FilePresentingProvider provider);

        void onEditSignature(FilePresentingProvider provider);

        void onEditAudioBubble(FilePresentingProvider provider, Object audioObject);

        void onCreateAudioBubble(FilePresentingProvider provider, Object audioObject);

        void onShowBubblePlayIndicator(FilePresentingProvider provider, boolean show, RectF rectF);

        void onShowTextStyleSelectView(FilePresentingProvider provider);

        void onHideTextStyleSelectView(FilePresentingProvider provider);

        void onShowSelectContextMenu(FilePresentingProvider provider, RectF rectF, ShapeDrawStyle shapeDrawStyle, boolean canLock);

        void onHideSelectContextMenu(FilePresentingProvider provider);

        void onShowBubbleText(FilePresentingProvider provider, String text, float degree, float initScale, Integer textColor,
                              float fontSize, Integer alignMode, float left, Typeface textTypeface);
    }

    void init();

    boolean isSharingStarted();

    BinderPage getSharingPage();

    void endShare(ApiCallback<Void> callback);

    void deleteCurrentPage(ApiCallback<Boolean> callback);

    void startShareWithPage(BinderPage page, ApiCallback<Void> callback);

    void notifyLaserPointerMoved(String pageId, long px, long py);

    void notifyLaserPointerCleared(String pageId);

    void shareWhiteBoard(long width, long height, String fileName, ApiCallback<Void> callback);

    void shareWebNote(String fileUri, String fileName, ApiCallback<Void> callback);

    void shareGeoLocation(String fileUri, String fileName, long latitude, long longitude, String address,
                          Map<String, String> extInfo, ApiCallback<Void> callback);

    void shareUrlFile(String fileUri, String fileName, ApiCallback<Void> callback);

    void shareVideoFile(String fileUri, String fileName, long length, long duration, String previewFilePath,
                        String previewMineType, long previewFileSize, ApiCallback<Void> callback);

    void shareAgentFiles(XeAgent xeAgent, Entry entry, ApiCallback<Void> callback);

    void shareBinderFiles(String binderId, List<BinderFile> files, ApiCallback<Void> callback);

    void shareExistedFile(ApiCallback<Void> callback);

    void setLifecycleListener(OnLifecycleEventListener listener);

    void setOnIFilePresentingEventListener(OnInternalFilePresentingEventListener listener);

    void onSharingFragmentCreated(SharingPageFragment sharingPageFragment);

    void onSharingFragmentDestroyed(SharingPageFragment sharingPageFragment);
}

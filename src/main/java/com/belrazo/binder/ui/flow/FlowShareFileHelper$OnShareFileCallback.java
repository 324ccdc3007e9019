/*
 * Callbacks, one per kind of shared content: images, whiteboard, web note, URL file, copied binder
 * files, uploads into a folder, geolocation, remote desktop entry and video.
 */
package com.belrazo.binder.ui.flow;

import com.belrazo.binder.internal.MediaInfo;
import com.belrazo.binder.internal.SharedFileInfo;
import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.entity.BinderFolder;
import com.belrazo.binder.model.entity.Entry;
import com.belrazo.binder.model.entity.XeAgent;

import java.util.List;

public interface FlowShareFileHelper$OnShareFileCallback {
    void createImageFiles(List<SharedFileInfo> files);

    void createWhiteboardFile();

    void createWebNote(String url, String uri);

    void createUrlFile(String url, String uri);

    void onCopyBinderFiles(String selectedBinderId, List<BinderFile> selectedFiles);

    /**
     * Uploads take local file paths together with the target folder.
     */
    void uploadFile(BinderFolder selectedFolder, List<String> filePaths);

    void createGeoLocation(SharedFileInfo info, String timeZoneId);

    void createRemoteDesktopFile(XeAgent remoteDesktop, Entry entryInfo);

    void createVideoFile(MediaInfo info);
}

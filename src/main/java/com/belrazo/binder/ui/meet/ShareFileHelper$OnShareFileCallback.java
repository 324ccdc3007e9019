/*
 * Callbacks for each kind of content a user can pick to share: local files, videos, whiteboards,
 * web URLs, binder files, geo locations, remote desktop files and web notes. Each method's
 * arguments carry the chosen item.
 */
package com.belrazo.binder.ui.meet;

import com.belrazo.binder.internal.MediaInfo;
import com.belrazo.binder.internal.SharedFileInfo;
import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.entity.Entry;
import com.belrazo.binder.model.entity.XeAgent;

import java.util.List;

public interface ShareFileHelper$OnShareFileCallback {
    void onShareFile(String filePath);

    void onShareVideoFile(MediaInfo file);

    void onShareWhiteboard();

    void onShareWebUrl(String url, String title);

    void onShareBinderFiles(String binderId, List<BinderFile> files);

    void onShareGeoLocation(SharedFileInfo shareFileInfo, String place);

    void onShareRemoteDesktopFile(XeAgent remoteAgent, Entry node);

    void onShareWebNote(String url, String title);

}

package com.sc.securewebview;

import androidx.activity.result.ActivityResultCallback;

import app.webview.core.FileSystemManager;

import java.util.Map;

/**
 * The answer to the permissions the file chooser asked for (camera or storage, FileSystemManager's
 * permission launcher): when all are granted the pending chooser request is observed again, so it
 * now opens the camera or picker; a denial cancels the page's chooser with no file.
 */
public final class FilePermissionsCallback implements ActivityResultCallback<Map<String, Boolean>> {
    private final FileSystemManager manager;

    public FilePermissionsCallback(FileSystemManager manager) {
        this.manager = manager;
    }

    @Override
    public void onActivityResult(Map<String, Boolean> result) {
        for (Boolean granted : result.values()) {
            if (!Boolean.TRUE.equals(granted)) {
                manager.resultCallback.invoke(null);
                return;
            }
        }
        manager.resultState.setValue(manager.resultState.getValue());
    }
}

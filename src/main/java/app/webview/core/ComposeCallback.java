package app.webview.core;

/**
 * What a file request from the page asks for, in the order the config observer switches on:
 * the camera, the gallery, or the file system (with the config's MIME type).
 */
public enum ComposeCallback {
    CAMERA,
    GALLERY,
    FILE_SYSTEM
}

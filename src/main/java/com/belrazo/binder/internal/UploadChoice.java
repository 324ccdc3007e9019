/*
 * Two-value choice between cancelling an upload and going ahead.
 */
package com.belrazo.binder.internal;

public enum UploadChoice {
    CANCEL,
    UPLOAD
}

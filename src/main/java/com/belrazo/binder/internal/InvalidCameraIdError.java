/*
 * Fixed session error reported for an invalid camera id, always with code 2 and the same message.
 */
package com.belrazo.binder.internal;

import com.belrazo.meetsdk.SessionError;

public final class InvalidCameraIdError implements SessionError {

    @Override
    public final int getErrorCode() {
        return 2;
    }

    @Override
    public final String getErrorMessage() {
        return "<cameraId> invalid!";
    }
}

package com.sc.next.android.jshandler;

import com.sc.securewebview.jsbridge.CallBackFunction;

/** The page's file pick: the picked file's URI goes back to the page's callback. */
public final class FilePickerHandler {
    public final CallBackFunction callbackContext;

    public FilePickerHandler(CallBackFunction callbackContext) {
        this.callbackContext = callbackContext;
    }
}

/*
 * Reports only failures to set a bookmark, by logging the error code and message; a completed call
 * does nothing.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.util.Log;

final public class BookmarkSetCallback implements Interactor.Callback {

    @Override
    public final void onCompleted(Object result) {
    }

    @Override
    public final void onError(int errorCode, String message) {
        Log.e("y1", "setBookmark errorCode = {}, message = {}", Integer.valueOf(errorCode), message);
    }
}

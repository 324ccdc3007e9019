package com.belrazo.binder.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.ui.vo.BinderPageVO$$Parcelable;
import com.belrazo.util.Log;

import org.parceler.IdentityCollection;

/**
 * Parcelable creator for BinderPageVO$$Parcelable. Each read starts a fresh IdentityCollection, so
 * shared references are tracked only within one parcel. As an interactor callback, completion and
 * failure of `setLocalMode` are only logged; nothing else reacts.
 */
public final class SetLocalModeCallback implements Parcelable.Creator, Interactor.Callback {
    public SetLocalModeCallback() {
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        return new BinderPageVO$$Parcelable(BinderPageVO$$Parcelable.read(parcel, new IdentityCollection()));
    }

    @Override
    public Object[] newArray(int i) {
        return new BinderPageVO$$Parcelable[i];
    }

    @Override
    public void onCompleted(Object arg) {
        Void v = (Void) arg;
        Log.i("il0", "setLocalMode(), completed!");
    }

    @Override
    public void onError(int code, String message) {
        Log.i("il0", "setLocalMode(), errorCode={}, message={}", code, message);
    }
}

package com.belrazo.binder.internal;

/**
 * Meet UI event posted on EventBus; its type tells what happened (517/518 file sharing started or
 * stopped, 519/520 screen sharing started or stopped).
 */
public final class UiEvent extends TypedItem {

    public UiEvent(int type) {
        super(type);
    }
}

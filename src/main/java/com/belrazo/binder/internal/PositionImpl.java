package com.belrazo.binder.internal;

/**
 * Audio choice posted on the meet EventBus by the participant screens; LiveMeetPresenterImpl
 * handles it by id: 4097 switches to VoIP, 4098 to telephone audio.
 */
public final class PositionImpl {
    public final int id;

    public PositionImpl(int id) {
        this.id = id;
    }
}

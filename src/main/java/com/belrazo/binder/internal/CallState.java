package com.belrazo.binder.internal;

/**
 * Call states
 */
public enum CallState {
    /**
     * The call state is invalid
     */
    INVALID(0),

    INITIALIZED(100),

    /**
     * The user is being called (ringing) and waits to answer the call
     */
    RINGING(110),

    /**
     * Connecting to the call peers.
     */
    CONNECTING(120),

    /**
     * Connected to the call peers.
     */
    CONNECTED(130),

    /**
     * Cancelled the call
     */
    CANCELED(200),

    /**
     * The user does not answer the call.
     */
    NO_ANSWER(210),

    /**
     * The user declined the call
     */
    DECLINED(220),

    /**
     * The call finished properly.
     */
    ENDED(230),

    /**
     * The call is failed.
     */
    FAILED(240),

    ;

    /**
     * Codes below 200 mark a call still in progress and codes from 200 up mark how it finished;
     * the codes step by ten.
     */
    public final int code;

    CallState(int code) {

        this.code = code;
    }

}

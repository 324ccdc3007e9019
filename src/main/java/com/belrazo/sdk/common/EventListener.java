package com.belrazo.sdk.common;

/**
 * Told of an event the SDK raises, with the event's data.
 */
public interface EventListener<T> {
    void onEvent(T event);
}

/*
 * Three meet host states: waiting, host not available, host joined.
 */
package com.belrazo.binder.internal;

public enum MeetHostState {
    WAITING,
    HOST_NOT_AVAILABLE,
    HOST_JOINED
}

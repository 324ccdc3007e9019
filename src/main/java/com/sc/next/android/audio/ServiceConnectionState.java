/*
 * Holds the mutable state of one service connection: the binder, the bound and starting flags, the
 * owning context and two callbacks. The fields are typed Object and cast by the code that uses
 * them. The audio constructor also creates the PlaybackServiceConnection; the ComponentOwner
 * constructor leaves connection null and stores a StateStore in binder.
 */
package com.sc.next.android.audio;

import android.content.Context;

import callback.ComponentCallback;

import owner.ComponentOwner;

import store.StateStore;

public final class ServiceConnectionState {

    public Object binder;
    public boolean bound;

    public final Object context;

    public final Object onConnected;

    public final Object onDisconnected;
    public boolean starting;

    public Object connection;

    public ServiceConnectionState(Context context, AudioEventFunction audioEventFunction, AudioTaskFunction audioTaskFunction) {
        this.context = context;
        this.onConnected = audioEventFunction;
        this.onDisconnected = audioTaskFunction;
        this.connection = new PlaybackServiceConnection(this, 0);
    }

    public ServiceConnectionState(ComponentOwner componentOwner, ComponentCallback componentCallback) {
        this.bound = false;
        this.starting = false;
        this.onDisconnected = new Object();
        this.binder = new StateStore(0);
        this.context = componentOwner;
        this.onConnected = componentCallback;
    }
}

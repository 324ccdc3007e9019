package com.google.android.play.core.review;

import android.os.IBinder;

import binding.BoundServiceClient;

import com.sc.next.android.audio.PlaybackServiceConnection;

/** Posted when the connection's service connects: the client keeps the service's binder. */
public final class ServiceConnectedTask implements Runnable {
    public final PlaybackServiceConnection connection;
    public final IBinder binder;

    public ServiceConnectedTask(PlaybackServiceConnection connection, IBinder binder) {
        this.connection = connection;
        this.binder = binder;
    }

    @Override
    public void run() {
        ((BoundServiceClient) connection.target).service = binder;
    }
}

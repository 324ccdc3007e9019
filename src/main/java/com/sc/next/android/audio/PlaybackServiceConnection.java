/*
 * Implements Android's ServiceConnection for two kinds of owner, selected by kind. Kind 0 writes
 * the connection result into a ServiceConnectionState and calls its connect or disconnect callback
 * directly. Every other kind treats target as a BoundServiceClient: it logs the component name and
 * posts the follow-up work to that client's handler.
 */
package com.sc.next.android.audio;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import androidx.media3.session.TaggedLogger;

import binding.BoundServiceClient;
import binding.ClientTask;

import com.google.android.play.core.review.ServiceConnectedTask;

import app.secure.StringLookup;

public final class PlaybackServiceConnection implements ServiceConnection {
    // Selects which owner this connection reports to.
    public final int kind;
    /**
     * Cast to ServiceConnectionState or BoundServiceClient according to kind, so the two must
     * match, or a ClassCastException follows.
     */
    public final Object target;

    public PlaybackServiceConnection(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        switch (this.kind) {
            case 0:
                ServiceConnectionState serviceConnectionState = (ServiceConnectionState) this.target;
                // A binder of any other type is stored as null, yet bound is still set to true.
                // starting is cleared in both cases, so dispatchEvent stops parking events and
                // sends them to the bound path instead.
                serviceConnectionState.binder = iBinder instanceof AudioServiceBinder ? (AudioServiceBinder) iBinder : null;
                serviceConnectionState.bound = true;
                serviceConnectionState.starting = false;
                AudioServiceBinder audioServiceBinder = (AudioServiceBinder) serviceConnectionState.binder;
                // onConnected runs only when the binder is usable, and it runs inline on the
                // thread where Android delivers the connection.
                if (audioServiceBinder != null) {
                    ((AudioEventFunction) serviceConnectionState.onConnected).invoke(audioServiceBinder);
                    break;
                }
                break;
            default:
                BoundServiceClient client = (BoundServiceClient) this.target;
                TaggedLogger logger = client.logger;
                logger.a(StringLookup.lookup(71), new Object[]{componentName});
                // The binder goes to a ServiceConnectedTask on the client's handler instead of
                // being handled inline.
                client.handler().post(new ServiceConnectedTask(this, iBinder));
                break;
        }
    }

    @Override
    public final void onServiceDisconnected(ComponentName componentName) {
        switch (this.kind) {
            case 0:
                ServiceConnectionState serviceConnectionState = (ServiceConnectionState) this.target;
                // All three fields are cleared, so the next dispatchEvent starts and binds the
                // service again. onDisconnected runs in every case.
                serviceConnectionState.binder = null;
                serviceConnectionState.bound = false;
                serviceConnectionState.starting = false;
                ((AudioTaskFunction) serviceConnectionState.onDisconnected).invoke();
                break;
            default:
                BoundServiceClient client = (BoundServiceClient) this.target;
                TaggedLogger logger = client.logger;
                logger.a(StringLookup.lookup(72), new Object[]{componentName});
                client.handler().post(new ClientTask(this, 1));
                break;
        }
    }
}

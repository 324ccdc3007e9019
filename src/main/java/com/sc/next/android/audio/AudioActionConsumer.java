/*
 * Turns a list-argument callback into one action on an AudioPlaybackManager, chosen by type. Types
 * 0 to 2 stop playback. Type 3 cancels the job held in the manager's stateFlow context and
 * launches a fresh CoroutineTask in that context's scope. Any other type only cancels that job.
 * The list is checked for null, but its contents are never read.
 */
package com.sc.next.android.audio;

import bridge.JsBridgeContext;

import coroutines.CoroutineLauncher;

import java.util.List;
import java.util.function.Consumer;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;

import app.secure.StringLookup;

import app.coroutine.CoroutineTask;

public final class AudioActionConsumer implements Consumer {
    /**
     * Set at construction and used as the switch key in accept, so one class serves several
     * different callbacks.
     */
    public final /* synthetic */ int type;
    public final /* synthetic */ AudioPlaybackManager value;

    public /* synthetic */ AudioActionConsumer(AudioPlaybackManager audioPlaybackManager, int i) {
        this.type = i;
        this.value = audioPlaybackManager;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object input) {
        // An input that is not a List fails this cast with ClassCastException before any branch
        // runs.
        List list = (List) input;
        switch (this.type) {
            case 0:
                Intrinsics.checkNotNullParameter(list, StringLookup.get(36));
                this.value.stopPlayback();
                return;
            case 1:
                Intrinsics.checkNotNullParameter(list, StringLookup.get(35));
                this.value.stopPlayback();
                return;
            case 2:
                Intrinsics.checkNotNullParameter(list, StringLookup.get(34));
                this.value.stopPlayback();
                return;
            case 3: {
                Intrinsics.checkNotNullParameter(list, StringLookup.get(33));
                AudioPlaybackManager audioPlaybackManager = this.value;
                JsBridgeContext jsBridgeContext = audioPlaybackManager.stateFlow;
                // The previous job is cancelled and its reference dropped before the new launch,
                // so repeated calls do not pile up uncancelled jobs.
                Job job = (Job) jsBridgeContext.job;
                if (job != null) {
                    job.cancel(null);
                }
                jsBridgeContext.job = null;
                // The new job is stored back in the shared context so that the next type-3 or
                // default call can cancel it.
                jsBridgeContext.job = CoroutineLauncher.launch((CoroutineScope) jsBridgeContext.scope, null, null, new CoroutineTask(jsBridgeContext, null, 4), 3);
                return;
            }
            default: {
                Intrinsics.checkNotNullParameter(list, StringLookup.get(32));
                AudioPlaybackManager audioPlaybackManager2 = this.value;
                JsBridgeContext jsBridgeContext2 = audioPlaybackManager2.stateFlow;
                Job job2 = (Job) jsBridgeContext2.job;
                if (job2 != null) {
                    job2.cancel(null);
                }
                jsBridgeContext2.job = null;
                return;
            }
        }
    }
}

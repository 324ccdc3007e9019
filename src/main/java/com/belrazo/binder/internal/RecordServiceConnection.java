/*
 * Links the pager fragment to the record service. On connect it stores the service obtained from
 * the RecordBinder in the fragment, and on disconnect it sets that field back to null.
 */
package com.belrazo.binder.internal;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.belrazo.binder.ui.clip2.RecordService;
import com.belrazo.binder.ui.pageview.PagerFragmentImpl;
import com.belrazo.util.Log;

public final class RecordServiceConnection implements ServiceConnection {
    public final PagerFragmentImpl fragment;

    public RecordServiceConnection(PagerFragmentImpl fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder binder) {
        Log.i("PageView", "onServiceConnected");
        // A connection that arrives after the fragment has lost its activity is only logged, and
        // recordService stays unchanged.
        if (fragment.getActivity() == null) {
            Log.w("PageView", "onServiceConnected: activity is destroyed!");
        } else {
            // The binder must be a RecordService.RecordBinder, or this cast throws.
            fragment.recordService = ((RecordService.RecordBinder) binder).getRecordService();
        }
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        Log.i("PageView", "onServiceDisconnected");
        fragment.recordService = null;
    }
}

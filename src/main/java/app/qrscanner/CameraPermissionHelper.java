package app.qrscanner;

import app.lifecycle.ActivityHolder;

/**
 * The value behind eventBusLazy is created once, on first use, in SYNCHRONIZED mode. It is
 * resolved through the Koin instance returned by getKoin.
 */
public final class CameraPermissionHelper implements ew.a_2 {
    public final Object eventBusLazy = w.g_2.A(qr.i_2.SYNCHRONIZED, new bq.m_2(this, 18));

    public final void subscribeToEvents() {
        ((ActivityHolder) ((qr.h_2) this.eventBusLazy).getValue()).runWithActivity(new UiThreadDismissLambda());
    }

    @Override
    public final dw.a_2 getKoin() {
        return ui.t1_2.O();
    }
}

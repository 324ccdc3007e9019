package device

import android.content.Context

/** Reads the device's Android id through its host's context (app.supplier.DispatchingSupplier kind 19). */
class DeviceIdProvider(@JvmField val host: Host) {
    /** What the provider reads the id through. */
    class Host(@JvmField val context: Context)
}

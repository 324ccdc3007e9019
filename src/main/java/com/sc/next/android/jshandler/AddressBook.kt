package com.sc.next.android.jshandler

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.core.context.GlobalContext

/**
 * The page's address book (NativeApiHandler): addresses kept on the device, each with the JSON
 * the page stored for it ("{}" until it stores some).
 */
object AddressBook {
    private const val STORE = "address_book"

    private fun store() =
        GlobalContext.get().get<Context>().getSharedPreferences(STORE, Context.MODE_PRIVATE)

    /** Adds the address if it is not there yet; what is stored for a known address stays. */
    suspend fun insert(address: String) = withContext(Dispatchers.IO) {
        val prefs = store()
        if (!prefs.contains(address)) {
            prefs.edit().putString(address, "{}").commit()
        }
    }

    /** Stores the JSON for the address, replacing what was stored for it. */
    suspend fun insert(address: String, json: String) = withContext(Dispatchers.IO) {
        store().edit().putString(address, json).commit()
    }

    /** What is stored for the address, or null for an address not in the book. */
    suspend fun find(address: String): String? = withContext(Dispatchers.IO) {
        store().getString(address, null)
    }
}

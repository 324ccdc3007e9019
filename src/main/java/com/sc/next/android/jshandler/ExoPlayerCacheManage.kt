package com.sc.next.android.jshandler

import android.content.Context
import androidx.media3.database.StandaloneDatabaseProvider
import androidx.media3.datasource.cache.LeastRecentlyUsedCacheEvictor
import androidx.media3.datasource.cache.SimpleCache
import java.io.File
import org.koin.core.context.GlobalContext

/**
 * The players' media cache in the app's cache folder, as the page sees it (LocationJsHandler):
 * its size and clearing it.
 */
@androidx.annotation.OptIn(markerClass = [androidx.media3.common.util.UnstableApi::class])
object ExoPlayerCacheManage {
    private const val MAX_BYTES = 100L * 1024 * 1024

    val cache: SimpleCache by lazy {
        val context = GlobalContext.get().get<Context>()
        SimpleCache(
            File(context.cacheDir, "media"),
            LeastRecentlyUsedCacheEvictor(MAX_BYTES),
            StandaloneDatabaseProvider(context),
        )
    }

    /** Bytes the cached media take. */
    fun getSize(): Long = cache.cacheSpace

    /** Drops every cached item. */
    fun clear() {
        for (key in cache.keys.toList()) {
            cache.removeResource(key)
        }
    }
}

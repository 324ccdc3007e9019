package com.belrazo.binder.internal;

import com.belrazo.binder.ui.util.DiskLruCache;

import java.io.IOException;
import java.util.concurrent.Callable;

/**
 * The cache trimming task.
 *
 */
public final class DiskLruCacheTrimTask implements Callable<Void> {

   /**
    * The cache object to be trimmed.
     */
   public final DiskLruCache cache;

   /**
    * Constructor.
    * @param cache The DiskLruCache object;
    */
   public DiskLruCacheTrimTask(DiskLruCache cache) {
      this.cache = cache;
   }

   @Override
   public Void call() throws IOException {
         // All trimming runs while holding the cache's monitor.
         synchronized (this.cache) {
            // With no journal writer, nothing is trimmed.
            if (this.cache.journalWriter == null) {
               return null;
            }

            // Trim cache size.
            while (this.cache.size > this.cache.maxSize) {
               // Removes the first entry in lruEntries iteration order until size is within
               // maxSize.
               this.cache.remove(this.cache.lruEntries.entrySet().iterator().next().getKey());
            }
            // Check the journal build condition.
            if (this.cache.redundantOpCount >= 2000) {
               // Rebuilding needs both conditions. For example, 2500 redundant ops with 1000
               // entries rebuilds, but with 3000 entries it does not.
               if (this.cache.redundantOpCount >= this.cache.lruEntries.size()) {
                  this.cache.rebuildJournal();
                  this.cache.redundantOpCount = 0;
               }
            }
         }
      return null;
   }
}

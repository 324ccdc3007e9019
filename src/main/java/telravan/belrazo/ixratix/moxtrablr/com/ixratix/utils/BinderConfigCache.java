/*
 * Holds binder configuration responses in one process-wide LRU cache keyed by org id and shared
 * through static methods. The capacity is 50 and each entry counts as one, so putting a 51st key
 * evicts the least recently used entry.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils;

import android.util.LruCache;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.BinderConfigResponse;

public class BinderConfigCache {
    private static final int CACHE_SIZE = 50;
    private static final LruCache<String, BinderConfigResponse> sCache = new LruCache(50);

    public static void put(String orgId,BinderConfigResponse response){
        // Null ids and null responses are ignored, since LruCache throws NullPointerException on
        // null keys or values.
        if (orgId == null || response == null) {
            return;
        }
        sCache.put(orgId, response);
    }

    public static BinderConfigResponse get(String orgId) {
        if (orgId == null){
            return null;
        }
        return sCache.get(orgId);
    }

    public static void remove(String orgId){
        if (orgId == null){
            return;
        }
        sCache.remove(orgId);
    }

    public static void clear(){
        sCache.evictAll();
    }
}

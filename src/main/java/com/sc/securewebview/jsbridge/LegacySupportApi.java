/*
 * Supplies the JavaScript text for the older bridge API.
 */
package com.sc.securewebview.jsbridge;

public interface LegacySupportApi {
    /**
     * 老的js桥接API 用于向下兼容
     */
    String javascriptForLegacyApi();
}

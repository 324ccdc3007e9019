/*
 * Builds a JsonRequest of the given type, stamped with the given request id.
 */
package com.belrazo.core.internal;

import com.belrazo.isdk.protocol.JsonRequest;

public abstract class JsonRequestFactory {
   public static JsonRequest createRequest(String type, String requestId) {
      JsonRequest request = new JsonRequest(type);
      request.setRequestId(requestId);
      return request;
   }
}

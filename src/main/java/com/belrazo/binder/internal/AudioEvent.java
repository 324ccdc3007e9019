/*
 * A TypedItem that carries its type code plus a SessionError field for audio session events.
 */
package com.belrazo.binder.internal;

import com.belrazo.meetsdk.SessionError;

public final class AudioEvent extends TypedItem {
   public SessionError sessionError;

   public AudioEvent(int type) {
      super(type);
   }
}

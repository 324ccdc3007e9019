/*
 * Holds one video provider reference, fixed at construction.
 */
package com.belrazo.core.internal;

import com.belrazo.meetsdk.video.MxVideoProviderImp;

public final class VideoProviderHolder {
   public final MxVideoProviderImp provider;

   public VideoProviderHolder(MxVideoProviderImp provider) {
      this.provider = provider;
   }
}

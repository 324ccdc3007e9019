/*
 * A static lookup for the four video quality levels, filled once when the class loads.
 */
package com.belrazo.core.internal;

import com.belrazo.meetsdk.VideoTrack;

// Maps VideoQuality ordinals to switch case indices.
public abstract class VideoQualitySwitchMap {
   /**
    * Indexed by ordinal. Low, Standard, High and HD get 1 to 4, and any slot not set stays 0.
    */
   public static final int[] $SwitchMap$com$belrazo$meetsdk$VideoTrack$VideoQuality = new int[VideoTrack.VideoQuality.values().length];

   static {
      // Each entry sits in its own try, so a constant missing at runtime only leaves its own slot
      // at 0 and the rest are still filled.
      try {
         $SwitchMap$com$belrazo$meetsdk$VideoTrack$VideoQuality[VideoTrack.VideoQuality.Low.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
      }
      try {
         $SwitchMap$com$belrazo$meetsdk$VideoTrack$VideoQuality[VideoTrack.VideoQuality.Standard.ordinal()] = 2;
      } catch (NoSuchFieldError e) {
      }
      try {
         $SwitchMap$com$belrazo$meetsdk$VideoTrack$VideoQuality[VideoTrack.VideoQuality.High.ordinal()] = 3;
      } catch (NoSuchFieldError e) {
      }
      try {
         $SwitchMap$com$belrazo$meetsdk$VideoTrack$VideoQuality[VideoTrack.VideoQuality.HD.ordinal()] = 4;
      } catch (NoSuchFieldError e) {
      }
   }
}

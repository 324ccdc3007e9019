/*
 * Passes confirmed single taps on the meet container to its motion-event listener as a click-up.
 * It returns false, so the tap is reported as not consumed.
 */
package com.belrazo.binder.ui.meet;

import android.view.GestureDetector;
import android.view.MotionEvent;

public final class ContainerGestureListener extends GestureDetector.SimpleOnGestureListener {
    public final LiveMeetFragmentContainer container;

    public ContainerGestureListener(LiveMeetFragmentContainer container) {
        this.container = container;
    }

   @Override
   public boolean onSingleTapConfirmed(MotionEvent event) {
       if (container.motionEventListener != null) {
           container.motionEventListener.onClickUp();
       }
      return false;
   }
}

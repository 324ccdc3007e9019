/*
 * Gives TouchableSpans a pressed state during a touch in a TextView. activeSpan carries the span
 * between events of one gesture: down picks and selects it, a move off it cancels the press, and
 * any other action releases it, handing the event to LinkMovementMethod only while a press is
 * still active. onTouchEvent returns true for every event, so the TextView consumes the whole
 * gesture.
 */
package com.belrazo.binder.internal;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.view.MotionEvent;
import android.widget.TextView;

public final class SpanLinkMovementMethod extends LinkMovementMethod {
   public TouchableSpan activeSpan;

   public static TouchableSpan findSpanAt(TextView view, Spannable spannable, MotionEvent event) {
      // Touch coordinates become layout coordinates by removing the total padding and adding the
      // scroll; y picks the line and x the character offset on it. The view must already have a
      // layout.
      int offset = (int)event.getX() - view.getTotalPaddingLeft() + view.getScrollX();
      Layout layout = view.getLayout();
      offset = layout.getOffsetForHorizontal(layout.getLineForVertical((int)event.getY() - view.getTotalPaddingTop() + view.getScrollY()), offset);
      TouchableSpan[] spans = spannable.getSpans(offset, offset, TouchableSpan.class);
      return spans.length > 0 ? spans[0] : null;
   }

   @Override
   public final boolean onTouchEvent(TextView view, Spannable spannable, MotionEvent event) {
      touch: {
         // On ACTION_DOWN, remember the span under the finger, mark it pressed and select
         // its range so it shows as pressed.
         if (event.getAction() == MotionEvent.ACTION_DOWN) {
            TouchableSpan span = findSpanAt(view, spannable, event);
            this.activeSpan = span;
            if (span != null) {
               this.activeSpan.pressed = true;
               Selection.setSelection(spannable, spannable.getSpanStart(this.activeSpan), spannable.getSpanEnd(this.activeSpan));
            }
         } else {
            TouchableSpan span;
            // On ACTION_MOVE, leaving the pressed span cancels the press and clears the
            // selection. Staying on it, or having no span, changes nothing.
            if (event.getAction() == MotionEvent.ACTION_MOVE) {
               span = findSpanAt(view, spannable, event);
               if (this.activeSpan == null || span == this.activeSpan) {
                  break touch;
               }

               this.activeSpan.pressed = false;
               this.activeSpan = null;
               Selection.removeSelection(spannable);
            } else {
               // Up, cancel and other actions clear the press before the parent class sees the
               // event, and then always drop the span and the selection.
               span = this.activeSpan;
               if (span != null) {
                  this.activeSpan.pressed = false;
                  super.onTouchEvent(view, spannable, event);
               }

               this.activeSpan = null;
               Selection.removeSelection(spannable);
            }
         }
      }

      return true;
   }
}

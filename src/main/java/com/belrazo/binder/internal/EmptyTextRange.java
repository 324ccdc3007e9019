/*
 * Zero-length span at a start offset, holding empty text.
 */
package com.belrazo.binder.internal;

public final class EmptyTextRange extends TextSpan {
    public EmptyTextRange(int start) {
      super(start, 0, "");
   }
}

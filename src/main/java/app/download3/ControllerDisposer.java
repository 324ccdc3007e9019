/*
 * Closes a PdfDocumentState when a Compose disposable effect leaves composition, but only if the
 * flag says this effect owns it. A controller built with shouldDispose false stays open after
 * dispose.
 */
package app.download3;

import androidx.compose.runtime.DisposableEffectResult;

import pdf.PdfDocumentState;

public final class ControllerDisposer implements DisposableEffectResult {
   public final boolean shouldDispose;
   public final PdfDocumentState controller;

   public ControllerDisposer(PdfDocumentState controller, boolean shouldDispose) {
      this.shouldDispose = shouldDispose;
      this.controller = controller;
   }

   @Override
   public final void dispose() {
      if (this.shouldDispose) {
         this.controller.close();
      }

   }
}

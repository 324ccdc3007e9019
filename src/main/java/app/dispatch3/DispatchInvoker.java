package app.dispatch3;

import com.afollestad.materialdialogs.MaterialDialog;

import kotlin.jvm.functions.Function1;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.chatui.RemoveBinderUserCallback;

public final class DispatchInvoker implements Function1 {
  public final int mode;

  public final RemoveBinderUserCallback target;

  public DispatchInvoker(RemoveBinderUserCallback target, int mode) {
    this.mode = mode;
    this.target = target;
  }

  @Override
  public final Object invoke(Object dialogArg) {
    int mode = this.mode;
    RemoveBinderUserCallback target = this.target;
    // The argument must be a MaterialDialog, or the cast throws ClassCastException.
    MaterialDialog builder = (MaterialDialog) dialogArg;
    // Mode 0 goes to onRemoveConfirmed. Every other value, not just 1, goes to onSessionExpiredConfirmed.
    switch (mode) {
      case 0 -> {
        return target.onRemoveConfirmed(builder);
      }
      default -> {
        return target.onSessionExpiredConfirmed(builder);
      }
    }
  }
}

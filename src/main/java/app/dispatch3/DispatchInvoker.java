package app.dispatch3;

import ha.AlertDialogBuilder;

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
  public final Object invoke(Object o) {
    int mode = this.mode;
    RemoveBinderUserCallback target = this.target;
    // The argument must be an AlertDialogBuilder, or the cast throws ClassCastException.
    AlertDialogBuilder builder = (AlertDialogBuilder) o;
    // Mode 0 goes to onConfirmLogout. Every other value, not just 1, goes to onSessionExpired.
    switch (mode) {
      case 0 -> {
        return target.onConfirmLogout(builder);
      }
      default -> {
        return target.onSessionExpired(builder);
      }
    }
  }
}

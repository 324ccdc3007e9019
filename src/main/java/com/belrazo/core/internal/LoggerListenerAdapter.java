/*
 * Forwards the SDK Logger's debug, info, warn and error messages to a LoggerListener. The
 * overloads that take a Throwable and both verbose methods have empty bodies, so those messages
 * are discarded.
 */
package com.belrazo.core.internal;

import com.belrazo.meetsdk.LoggerListener;
import com.belrazo.sdk.Logger;

public final class LoggerListenerAdapter implements Logger {
   /**
    * Must be non-null for d, e, i and w, which call it without a check.
    */
   public final LoggerListener listener;

   public LoggerListenerAdapter(LoggerListener listener) {
      super();
      this.listener = listener;
   }

   public final void d(String tag, String msg) {
      this.listener.d(tag, msg);
   }

   public final void d(String tag, String msg, Throwable tr) {
   }

   public final void e(String tag, String msg) {
      this.listener.e(tag, msg);
   }

   public final void e(String tag, String msg, Throwable tr) {
   }

   public final void i(String tag, String msg) {
      this.listener.i(tag, msg);
   }

   public final void i(String tag, String msg, Throwable tr) {
   }

   public final void v(String tag, String msg) {
   }

   public final void v(String tag, String msg, Throwable tr) {
   }

   public final void w(String tag, String msg) {
      this.listener.w(tag, msg);
   }

   public final void w(String tag, String msg, Throwable tr) {
   }
}

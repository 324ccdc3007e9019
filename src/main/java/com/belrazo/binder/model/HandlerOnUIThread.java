/*
 * Posts runnables to the Android main thread through a Handler bound to the main Looper, so
 * callers on any thread can hand work to the UI thread.
 */
package com.belrazo.binder.model;

import android.os.Handler;
import android.os.Looper;

public class HandlerOnUIThread {

  public Handler handler = null;
  public static HandlerOnUIThread instance;

  public HandlerOnUIThread() {
    handler = new Handler(Looper.getMainLooper());
  }

  public synchronized static HandlerOnUIThread getInstance() {

    if (instance == null) {
      instance = new HandlerOnUIThread();
    }
    return instance;

  }

  public void post(Runnable runnable) {
    handler.post(runnable);
  }

  public void postImmediately(Runnable runnable) {
    // postAtFrontOfQueue runs this runnable before work already queued with post.
    handler.postAtFrontOfQueue(runnable);
  }
}

/*
 * Wraps a window's existing callback so every window event is forwarded to it unchanged, while
 * touch input also counts as user activity for the session idle timer. Each method passes its
 * arguments to the delegate and returns the delegate's answer. With a null delegate, boolean
 * methods return false, view and action-mode methods return null, and void methods do nothing.
 * Only dispatchTouchEvent adds work: it updates the shared SessionIdleManager taken from the app
 * graph before forwarding.
 */
package app.webview;

import android.view.ActionMode;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.SearchEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;

import androidx.annotation.Nullable;

import org.jetbrains.annotations.NotNull;

import app.graph.AppGraph;
import app.graph.AppGraphHolder;
import app.session.SessionIdleManager;

public final class WindowCallbackWrapper implements Window.Callback {
  /**
   * The callback the window had before wrapping; it may be null, and every method checks for that
   * before calling it.
   */
  public final Window.Callback delegate;

  public WindowCallbackWrapper(@Nullable Window.Callback delegate) {
    this.delegate = delegate;
  }

  @Override
  public boolean dispatchGenericMotionEvent(@Nullable MotionEvent event) {
    // With a null delegate the && short-circuits to false, which reports the event as not handled.
    return delegate != null && delegate.dispatchGenericMotionEvent(event);
  }

  @Override
  public boolean dispatchKeyEvent(@Nullable KeyEvent event) {
    return delegate != null && delegate.dispatchKeyEvent(event);
  }

  @Override
  public boolean dispatchKeyShortcutEvent(@Nullable KeyEvent event) {
    return delegate != null && delegate.dispatchKeyShortcutEvent(event);
  }

  @Override
  public boolean dispatchPopulateAccessibilityEvent(@Nullable AccessibilityEvent event) {
    return delegate != null && delegate.dispatchPopulateAccessibilityEvent(event);
  }

  @Override
  public boolean dispatchTouchEvent(@Nullable MotionEvent event) {
    // A null event yields a null action, so the idle timer is left alone and the event is still
    // forwarded.
    Integer action = event != null ? event.getAction() : null;
    // Only down, move and up refresh the timer; ACTION_CANCEL, or the pointer-down of a second
    // finger, falls through because getAction is compared here without masking out the pointer
    // index.
    if ((action != null && action == MotionEvent.ACTION_UP)
        || (action != null && action == MotionEvent.ACTION_MOVE)
        || (action != null && action == MotionEvent.ACTION_DOWN)) {
      SessionIdleManager sessionIdleManager =
          (SessionIdleManager) (AppGraph) AppGraphHolder.instance.getValue();
      // The refresh happens only while the manager is active and its dialog field is null, so
      // touches made while that dialog exists leave lastActiveMillis unchanged.
      if (sessionIdleManager.active && sessionIdleManager.dialog == null) {
        // reset idle time on user activity
        sessionIdleManager.lastActiveMillis =
            ((Number) sessionIdleManager.currentTime.invoke()).longValue();
      }
    }
    // The idle check runs before forwarding, so activity is recorded whether or not the delegate
    // handles the event.
    return delegate != null && delegate.dispatchTouchEvent(event);
  }

  @Override
  public boolean dispatchTrackballEvent(@Nullable MotionEvent event) {
    return delegate != null && delegate.dispatchTrackballEvent(event);
  }

  @Override
  public void onActionModeFinished(@Nullable ActionMode mode) {
    if (delegate != null) {
      delegate.onActionModeFinished(mode);
    }
  }

  @Override
  public void onActionModeStarted(@Nullable ActionMode mode) {
    if (delegate != null) {
      delegate.onActionModeStarted(mode);
    }
  }

  @Override
  public void onAttachedToWindow() {
    if (delegate != null) {
      delegate.onAttachedToWindow();
    }
  }

  @Override
  public void onContentChanged() {
    if (delegate != null) {
      delegate.onContentChanged();
    }
  }

  @Override
  public boolean onCreatePanelMenu(int featureId, @NotNull Menu menu) {
    return delegate != null && delegate.onCreatePanelMenu(featureId, menu);
  }

  @Override
  public View onCreatePanelView(int featureId) {
    // Returns null when there is no delegate, so the panel gets no custom view from this wrapper.
    return delegate != null ? delegate.onCreatePanelView(featureId) : null;
  }

  @Override
  public void onDetachedFromWindow() {
    if (delegate != null) {
      delegate.onDetachedFromWindow();
    }
  }

  @Override
  public boolean onMenuItemSelected(int featureId, @NotNull MenuItem item) {
    return delegate != null && delegate.onMenuItemSelected(featureId, item);
  }

  @Override
  public boolean onMenuOpened(int featureId, @NotNull Menu menu) {
    return delegate != null && delegate.onMenuOpened(featureId, menu);
  }

  @Override
  public void onPanelClosed(int featureId, @NotNull Menu menu) {
    if (delegate != null) {
      delegate.onPanelClosed(featureId, menu);
    }
  }

  @Override
  public boolean onPreparePanel(int featureId, View view, @NotNull Menu menu) {
    return delegate != null && delegate.onPreparePanel(featureId, view, menu);
  }

  @Override
  public boolean onSearchRequested() {
    return delegate != null && delegate.onSearchRequested();
  }

  @Override
  public boolean onSearchRequested(SearchEvent searchEvent) {
    return delegate != null && delegate.onSearchRequested(searchEvent);
  }

  @Override
  public void onWindowAttributesChanged(@Nullable WindowManager.LayoutParams attrs) {
    if (delegate != null) {
      delegate.onWindowAttributesChanged(attrs);
    }
  }

  @Override
  public void onWindowFocusChanged(boolean hasFocus) {
    if (delegate != null) {
      delegate.onWindowFocusChanged(hasFocus);
    }
  }

  /**
   * Both action-mode overloads return null without a delegate; under the Window.Callback contract,
   * null leaves the action mode to the system.
   */
  @Nullable
  @Override
  public ActionMode onWindowStartingActionMode(@Nullable ActionMode.Callback callback) {
    return delegate != null ? delegate.onWindowStartingActionMode(callback) : null;
  }

  @Nullable
  @Override
  public ActionMode onWindowStartingActionMode(@Nullable ActionMode.Callback callback, int type) {
    return delegate != null ? delegate.onWindowStartingActionMode(callback, type) : null;
  }
}

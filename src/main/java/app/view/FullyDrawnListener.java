/*
 * Defers runnables until the activity's next frame: execute stores the runnable and requests a
 * redraw, and onDraw runs it. onDraw is registered on the decor view's ViewTreeObserver through
 * addDrawListener. drawScheduled records that the listener is attached; while it is set, execute
 * only invalidates the decor view, and otherwise it posts an IndexedTask on the animation
 * timeline. The listener detaches itself through run() once the FullyDrawnReporter has reported
 * after a runnable ran, or once a draw with nothing pending happens past the deadline.
 */
package app.view;

import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.activity.ComponentActivity;
import androidx.activity.FullyDrawnReporter;

import java.util.concurrent.Executor;

import app.core.IndexedTask;

public final class FullyDrawnListener implements Executor, ViewTreeObserver.OnDrawListener, Runnable {
    /**
     * Holds at most one runnable: execute overwrites any unrun one, and onDraw runs and clears it.
     */
    public Runnable pendingRunnable;
    public boolean drawScheduled;
    public final ComponentActivity activity;
    /**
     * Ten seconds of uptime after construction; after that, a draw with nothing pending detaches
     * the listener.
     */
    public final long deadlineMillis;

    public FullyDrawnListener(ComponentActivity componentActivity) {
        this.activity = componentActivity;
        this.deadlineMillis = SystemClock.uptimeMillis() + 10000;
    }

    public final void addDrawListener(View view) {
        // The flag keeps the listener from being added to the observer twice.
        if (!this.drawScheduled) {
            this.drawScheduled = true;
            view.getViewTreeObserver().addOnDrawListener(this);
        }
    }

    @Override
    public final void execute(Runnable runnable) {
        fs.k.f(runnable, "runnable");
        this.pendingRunnable = runnable;
        View decorView = this.activity.getWindow().getDecorView();
        fs.k.e(decorView, "getDecorView(...)");
        if (this.drawScheduled) {
            // invalidate() may only be called on the main thread; other threads use
            // postInvalidate() to request the draw.
            if (fs.k.a(Looper.myLooper(), Looper.getMainLooper())) {
                decorView.invalidate();
                return;
            } else {
                decorView.postInvalidate();
                return;
            }
        }
        decorView.postOnAnimation(new IndexedTask(this, 29));
    }

    @Override // android.view.ViewTreeObserver.OnDrawListener
    public final void onDraw() {
        Runnable runnable = this.pendingRunnable;
        if (runnable != null) {
            runnable.run();
            this.pendingRunnable = null;
            FullyDrawnReporter fullyDrawnReporter = this.activity.getFullyDrawnReporter();
            // Read under the reporter's lock.
            boolean reported = fullyDrawnReporter.isFullyDrawnReported();
            if (reported) {
                this.drawScheduled = false;
                // Removal is posted rather than done here because ViewTreeObserver rejects
                // removing an OnDrawListener while onDraw is being dispatched.
                this.activity.getWindow().getDecorView().post(this);
                return;
            }
            return;
        }
        // Stop listening once the deadline has passed without a pending report.
        if (SystemClock.uptimeMillis() > this.deadlineMillis) {
            this.drawScheduled = false;
            this.activity.getWindow().getDecorView().post(this);
        }
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.activity.getWindow().getDecorView().getViewTreeObserver().removeOnDrawListener(this);
    }
}

package com.belrazo.binder.internal;

/**
 * Told when the waiting room screen comes back to the front: the minimized waiting room window,
 * if one is shown, is taken down, since the full screen shows the same state.
 */
public final class ResumeNotifier {
    private static final ResumeNotifier INSTANCE = new ResumeNotifier();

    private ResumeNotifier() {
    }

    public static ResumeNotifier getInstance() {
        return INSTANCE;
    }

    public void notifyResumed() {
        WaitingRoomMinimizer minimizer = WaitingRoomMinimizer.getInstance();
        try {
            if (minimizer.windowManager != null && minimizer.view != null) {
                minimizer.windowManager.removeView(minimizer.view);
                minimizer.view = null;
            }
        } catch (Exception e) {
            // the window may already be gone
        }
    }
}

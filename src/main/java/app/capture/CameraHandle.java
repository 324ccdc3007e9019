package app.capture;

/**
 * A camera device in one of its numbered states (4: to be reset, 9: to be tried again): posted
 * tasks (app.view.DeferredTask kinds 15, 16) check the state at run time before acting.
 */
public abstract class CameraHandle {
    public int state;

    public abstract void reset(boolean notify);

    public abstract void retry();
}

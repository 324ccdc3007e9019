package activitylifecycle;

/** Told when the main activity starts and stops (the listeners of the log's listener group). */
public interface LifecycleListener {
    void onStart();

    void onStop();
}

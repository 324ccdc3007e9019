package j5;

/**
 * Under the app's short name: core's DifferentialMotionFlingTarget (a starts a fling at a
 * velocity, b is the scaled scroll factor, c stops the fling), as NestedScrollView's target.
 */
public interface MotionFlingTarget {
    boolean a(float velocity);

    float b();

    void c();
}

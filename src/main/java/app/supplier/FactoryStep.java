package app.supplier;

/**
 * A step of a factory that suspends (on a Play services task, com.bumptech.glide.f_2.h): resume
 * is the suspending call itself, taking the step's argument and the FactoryContinuation it
 * resumes with when the task completes.
 */
public interface FactoryStep {
    Object resume(Object argument, FactoryContinuation continuation);
}

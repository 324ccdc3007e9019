package app.anim;

/** An input event a motion handler is asked to accept (app.ui2.ViewFactory kind 12 accepts all). */
public interface MotionInput {
}

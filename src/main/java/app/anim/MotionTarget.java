package app.anim;

/** A target a motion may start on (app.ui2.ViewFactory kind 15 allows every one). */
public interface MotionTarget {
}

package ig;

import android.animation.Animator;

/**
 * What an animation's owner is told as the animator it started runs: started, ended or cancelled
 * (pdf.preview.AnimatorCallbackAdapter kind 5 hands each callback on).
 */
public interface AnimationHolder {
    void onStart(Animator animator);

    void onEnd();

    void onCancel();
}

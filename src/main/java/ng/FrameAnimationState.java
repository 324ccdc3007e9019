package ng;

/**
 * A repeating frame animation's state: how many times it has repeated, and whom to tell of each
 * repeat (pdf.preview.AnimatorCallbackAdapter kind 7 counts up and tells it).
 */
public final class FrameAnimationState {
    public final RepeatListener listener;
    public int repeatCount;

    public FrameAnimationState(RepeatListener listener) {
        this.listener = listener;
    }

    public interface RepeatListener {
        void onRepeat(int repeatCount);
    }
}

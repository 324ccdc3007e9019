package sg;

/**
 * An indeterminate progress indicator's colour state: the index of the spec's colour it draws with,
 * moved on at each repeat of its animation (pdf.preview.AnimatorCallbackAdapter kind 11), and
 * whether the colours changed since it last drew.
 */
public final class ProgressIndicatorState {
    public final Spec spec;
    public int colorIndex;
    public boolean colorChanged;

    public ProgressIndicatorState(Spec spec) {
        this.spec = spec;
    }

    public static final class Spec {
        public final int[] colors;

        public Spec(int[] colors) {
            this.colors = colors;
        }
    }
}

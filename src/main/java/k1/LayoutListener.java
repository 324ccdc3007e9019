package k1;

/** Told when the layout it listens to changes. */
public interface LayoutListener {
    void onLayout();
}

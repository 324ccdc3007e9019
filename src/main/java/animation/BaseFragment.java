package animation;

/**
 * A vector of floats, one per dimension.
 */
public final class BaseFragment {
    private final float[] values;

    public BaseFragment(float... values) {
        this.values = values;
    }

    public int size() {
        return values.length;
    }

    public float get(int index) {
        return values[index];
    }
}

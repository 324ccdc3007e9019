package display;

/**
 * The screen density (pixels per dp).
 */
public class DisplayDensity {
    private final float density;

    public DisplayDensity(float density) {
        this.density = density;
    }

    public float getDensity() {
        return density;
    }
}

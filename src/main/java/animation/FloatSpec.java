package animation;

/**
 * A float animation spec (spring, tween, ...).
 */
public interface FloatSpec extends CoverDownloadListener {
}

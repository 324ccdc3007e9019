package z3;

/** A font family a typeface request (TypefaceRequest) names; null there means the platform default. */
public abstract class FontFamily {
}

package z3;

/** A font family a typeface request (z_2) names; null there means the platform default. */
public abstract class i_2 {
}

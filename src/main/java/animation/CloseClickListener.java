package animation;

/**
 * One animation per dimension of a vector.
 */
public interface CloseClickListener {
    CoverDownloadListener get(int index);
}

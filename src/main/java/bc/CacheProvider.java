package bc;

/** Gives the disk cache the decode jobs of ResourceHolder's job-pool kind (7) write to. */
public interface CacheProvider {
}

package tasks;

/** A per-thread option of one value (DefaultValues cases 22 and 23 give 1 and 0). */
public final class TaskOption {
    public final int value;

    public TaskOption(int value) {
        this.value = value;
    }
}

package qs;

/** A cancellable piece of work; cause tells why it was cancelled. */
public interface Job {
    void cancel(Object cause);
}

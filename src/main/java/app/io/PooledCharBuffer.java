package app.io;

import java.util.Arrays;

/**
 * A char buffer for one read loop. The shared instance hands out the calling thread's own 8192-char
 * buffer and marks it in use (threadState[0]) until closed; a nested reader on the same thread gets
 * a fresh buffer of its own instead.
 */
public final class PooledCharBuffer implements AutoCloseable {
    public static final ThreadLocal<Object[]> threadState =
            ThreadLocal.withInitial(() -> new Object[]{Boolean.FALSE, new char[8192]});
    public static final PooledCharBuffer shared = new PooledCharBuffer(null);

    /** The buffer this instance owns; null for the shared one, which uses the thread's buffer. */
    public final char[] chars;

    public PooledCharBuffer(char[] chars) {
        this.chars = chars;
    }

    @Override
    public void close() {
        if (chars == null) {
            Object[] state = threadState.get();
            state[0] = Boolean.FALSE;
            Arrays.fill((char[]) state[1], (char) 0);
        }
    }
}

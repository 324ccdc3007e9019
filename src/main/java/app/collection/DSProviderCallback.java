package app.collection;

import java.util.Arrays;

/**
 * A growable array: content holds size elements.
 */
public final class DSProviderCallback {
    public Object[] content;
    public int size;

    public DSProviderCallback(Object[] content) {
        this.content = content;
    }

    public void add(Object element) {
        if (size == content.length) {
            content = Arrays.copyOf(content, Math.max(16, size * 2));
        }
        content[size++] = element;
    }

    public Object removeLast() {
        Object last = content[--size];
        content[size] = null;
        return last;
    }

    public boolean isEmpty() {
        return size == 0;
    }
}

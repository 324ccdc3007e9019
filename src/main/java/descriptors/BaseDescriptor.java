/*
 * Root of the descriptor types: a tag, an instance size, and a required toString.
 */
package descriptors;

public abstract class BaseDescriptor {

    public int tag;
    public int sizeOfInstance;

    @Override
    public abstract String toString();
}

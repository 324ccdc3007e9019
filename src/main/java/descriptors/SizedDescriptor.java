/*
 * Abstract SizedDescriptor type with no members beyond BaseDescriptor's own.
 */
package descriptors;

public abstract class SizedDescriptor extends BaseDescriptor {
}

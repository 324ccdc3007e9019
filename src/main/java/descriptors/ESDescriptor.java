/*
 * Abstract ESDescriptor type that adds nothing to BaseDescriptor's members.
 */
package descriptors;

public abstract class ESDescriptor extends BaseDescriptor {
}

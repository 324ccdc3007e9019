/*
 * Abstract SLConfigDescriptor type that adds nothing to BaseDescriptor's members.
 */
package descriptors;

public abstract class SLConfigDescriptor extends BaseDescriptor {
}

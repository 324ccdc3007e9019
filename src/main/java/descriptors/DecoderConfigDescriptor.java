/*
 * Abstract DecoderConfigDescriptor type adding nothing to BaseDescriptor's members.
 */
package descriptors;

public abstract class DecoderConfigDescriptor extends BaseDescriptor {
}

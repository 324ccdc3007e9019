/*
 * Abstract DecoderSpecificInfo type with no members beyond BaseDescriptor's.
 */
package descriptors;

public abstract class DecoderSpecificInfo extends BaseDescriptor {
}

/*
 * Holds four bytes in final public fields, which the constructor sets once in the order they are
 * given.
 */
package com.belrazo.binder.internal;

public final class ByteQuad {
	public final byte first;
	public final byte second;
	public final byte third;
	public final byte fourth;

	public ByteQuad(byte first, byte second, byte third, byte fourth) {
		this.first = first;
		this.second = second;
		this.third = third;
		this.fourth = fourth;
	}
}

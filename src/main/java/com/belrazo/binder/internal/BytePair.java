/*
 * Immutable holder for two byte values, both set once at construction.
 */
package com.belrazo.binder.internal;

public final class BytePair
{
	public final byte first;
	public final byte second;

	public BytePair(byte first, byte second)
	{
		this.first = first;
		this.second = second;
	}
}

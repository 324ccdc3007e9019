/*
 * A Koin logger created at Level.NONE whose display prints nothing for any kind. Kind 0 only reads
 * the level's ordinal.
 */
package app.media;

import org.koin.core.logger.Logger;

import org.koin.core.logger.Level;

public final class MediaMessageHandler extends Logger {
	public final int kind;

	public MediaMessageHandler(int kind) {
		super(Level.NONE);
		this.kind = kind;
	}

	@Override
	public final void display(Level state, String message) {
		switch (kind) {
			case 0 -> state.ordinal();
			default -> {
			}
		}
	}
}

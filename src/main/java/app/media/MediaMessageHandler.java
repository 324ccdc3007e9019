package app.media;

import androidx.media3.session.legacy.n_2;

import app.messages.MessageState;

public final class MediaMessageHandler extends n_2 {
	public final int kind;

	public MediaMessageHandler(int kind) {
		super(4);
		this.kind = kind;
	}

	@Override
	public final void Z0(MessageState state, String message) {
		switch (kind) {
			// Kind 0 still dereferences state, so a null state throws there. Other kinds ignore
			// both arguments.
			case 0 -> state.ordinal();
			default -> {
			}
		}
	}
}

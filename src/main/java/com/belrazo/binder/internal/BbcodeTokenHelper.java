/*
 * Builds a token from the source through Tokenizer.createToken, appends it to the queue and
 * returns text_index plus regex_start; for example, 10 and 4 give 14.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.ui.bbcode.Tokenizer;

import java.util.ArrayList;

public abstract class BbcodeTokenHelper {
	public static int appendToken(String source, ArrayList queue, int text_index, int regex_start) {
		queue.add(Tokenizer.createToken(source));
		return text_index + regex_start;
	}
}

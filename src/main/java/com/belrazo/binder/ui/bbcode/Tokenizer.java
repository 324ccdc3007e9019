package com.belrazo.binder.ui.bbcode;

/**
 * BBCode text as tokens: a piece of the source between tags is kept as one text token
 * (BbcodeTokenHelper queues them).
 */
public final class Tokenizer {

    /** One piece of BBCode text. */
    public static final class Token {
        public final String text;

        public Token(String text) {
            this.text = text;
        }
    }

    public static Token createToken(String source) {
        return new Token(source);
    }
}

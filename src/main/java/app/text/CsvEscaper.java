/*
 * Escapes one CSV field in a single call. It scans the whole input for a comma, double quote,
 * carriage return or line feed. If one is found, it writes the field inside double quotes with
 * each inner quote doubled through TextMatcher.CASE_SENSITIVE.replace; otherwise it writes the
 * text as is. translate accepts only index 0, consumes the entire input and returns its code point
 * count.
 */
package app.text;

import java.io.IOException;
import java.io.StringWriter;

import translate.TextTranslator;

public final class CsvEscaper extends TextTranslator {
    public static final char[] SPECIAL_CHARS = new char[] {',', '"', '\r', '\n'};
    public static final String QUOTE = String.valueOf('\"');

    @Override
    public int translate(CharSequence charSequence, int index, StringWriter stringWriter) throws IOException {
        // Only index 0 is handled because the whole sequence is consumed at once; any other index
        // throws IllegalStateException.
        if (index == 0) {
            boolean b;
            int cpLen;
            // Reading the field initializes StringChecks.
            int zero = StringChecks.ZERO;
            if (charSequence.toString() != null && SPECIAL_CHARS != null) {
                String s = charSequence.toString();
                char[] specChars = SPECIAL_CHARS;
                int len = s.length();
                int lenMinOne = len - 1;
                int specCharsLen = specChars.length;
                int specCharsLenMinOne = specCharsLen - 1;
                int pos = 0;

                while (true) {
                    if (pos >= len) {
                        b = false;
                        break;
                    }

                    loop_4:
                    {
                        char ch = s.charAt(pos);
                        int idx = 0;

                        while (true) {
                            if (idx >= specCharsLen) {
                                break loop_4;
                            }

                            // Every special char is ASCII, so a matching ch is never a high
                            // surrogate and the surrogate clause never rejects a match.
                            if (specChars[idx] == ch && (!Character.isHighSurrogate(ch) || idx == specCharsLenMinOne || pos < lenMinOne && specChars[idx + 1] == s.charAt(pos + 1))) {
                                break;
                            }

                            ++idx;
                        }

                        // Reached only when the inner loop breaks on a match, so scanning stops at
                        // the first special char found.
                        b = true;
                        break;
                    }

                    ++pos;
                }

                if (b) {
                    stringWriter.write(34);
                    // For example a"b is written as "a""b", and x,y is written as "x,y".
                    stringWriter.write(TextMatcher.CASE_SENSITIVE.replace(charSequence.toString(), QUOTE, QUOTE + QUOTE));
                    stringWriter.write(34);
                    // The count is of code points, not chars, so a surrogate pair counts as one.
                    cpLen = Character.codePointCount(charSequence, 0, charSequence.length());
                } else {
                    stringWriter.write(charSequence.toString());
                    cpLen = Character.codePointCount(charSequence, 0, charSequence.length());
                }
            } else {
                stringWriter.write(charSequence.toString());
                cpLen = Character.codePointCount(charSequence, 0, charSequence.length());
            }

            return cpLen;
        } else {
            throw new IllegalStateException("CsvEscaper should never reach the [1] index");
        }
    }
}

/*
 * Undoes CSV quoting for one field at index 0. When the input is at least two chars long and
 * starts and ends with a double quote, the outer quotes are stripped. If the inner text holds a
 * comma, quote, CR or LF, each occurrence of a search string built from two quotes is replaced by
 * one quote, and only that inner text is written. Any other input, including quoted text with no
 * special char, is written unchanged with its quotes. The return value is always the code point
 * count of the whole input.
 */
package app.text;

import builders.BuilderUtils;

import java.io.IOException;
import java.io.StringWriter;

import translate.TextTranslator;

public final class CsvUnescaper extends TextTranslator {
    public static final char[] SPECIAL_CHARS = new char[] {',', '"', '\r', '\n'};
    public static final String QUOTE = String.valueOf('"');

    @Override
    public int translate(CharSequence charSequence, int index, StringWriter stringWriter) throws IOException {
        if (index == 0) {
            // charAt(0) is read first, so the input must hold at least one char; a lone quote
            // fails the length test and is copied as is.
            if (charSequence.charAt(0) == '"' && charSequence.length() > 1 && charSequence.charAt(charSequence.length() - 1) == '"') {
                String contents = charSequence.subSequence(1, charSequence.length() - 1).toString();
                // An empty inner text, as in a field of just two quotes, skips unescaping, and the
                // two-char input is written whole.
                if (!StringChecks.isEmpty(contents) && SPECIAL_CHARS != null && Strings.length(SPECIAL_CHARS) != 0) {
                    String text = contents;
                    char[] specChars = SPECIAL_CHARS;
                    int len = text.length();
                    int specCharsLen = specChars.length;
                    int lenMinOne = len - 1;
                    int specCharsLenMinOne = specCharsLen - 1;

                    boolean containsSpecialChar;
                    search:
                    {
                        int index1 = 0;

                        while (true) {
                            if (index1 >= len) {
                                containsSpecialChar = false;
                                break search;
                            }

                            noMatchHere:
                            {
                                char ch = text.charAt(index1);
                                int index2 = 0;

                                while (true) {
                                    if (index2 >= specCharsLen) {
                                        break noMatchHere;
                                    }

                                    if (specChars[index2] == ch && (!Character.isHighSurrogate(ch) || index2 == specCharsLenMinOne || index1 < lenMinOne && specChars[index2 + 1] == text.charAt(index1 + 1))) {
                                        break;
                                    }

                                    ++index2;
                                }
                                break;
                            }
                            ++index1;
                        }

                        // Reached only when the inner loop breaks on a match, which ends the
                        // search early.
                        containsSpecialChar = true;
                    }

                    if (containsSpecialChar) {
                        StringBuilder builder = new StringBuilder();
                        // appendPair receives two QUOTE values, and each occurrence of the string
                        // it returns in the inner text becomes a single QUOTE.
                        String oldString = BuilderUtils.appendPair(builder, QUOTE, QUOTE);
                        stringWriter.write(TextMatcher.CASE_SENSITIVE.replace(contents, oldString, QUOTE));
                        return Character.codePointCount(charSequence, 0, charSequence.length());
                    }
                }

                // Quoted input with no special char inside keeps its outer quotes: "abc" is
                // written as "abc".
                stringWriter.write(charSequence.toString());
                return Character.codePointCount(charSequence, 0, charSequence.length());
            } else {
                stringWriter.write(charSequence.toString());
                return Character.codePointCount(charSequence, 0, charSequence.length());
            }
        } else {
            throw new IllegalStateException("CsvUnescaper should never reach the [1] index");
        }
    }
}

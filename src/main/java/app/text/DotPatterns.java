/*
 * Holds a precompiled regex that matches one literal period character.
 */
package app.text;

import java.util.regex.Pattern;

public abstract class DotPatterns {
    public static final Pattern DOT = Pattern.compile("\\.");
}

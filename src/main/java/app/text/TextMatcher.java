/*
 * Matches and replaces text under a fixed case mode, through two shared instances built in the
 * static block. replace scans with Strings.indexOf2 and copies from the original string.
 * startsWith and endsWith delegate to Strings.regionMatches2 using ignoreCase, while contentEquals
 * is steered by n instead. CsvEscaper uses CASE_SENSITIVE.replace to double quotes.
 */
package app.text;

public final class TextMatcher {
    public static final TextMatcher IGNORE_CASE;
    public static final TextMatcher CASE_SENSITIVE;
    /**
     * Used only by contentEquals: 0 compares case-insensitively, and any other value compares
     * exactly.
     */
    public final int n;
    public final boolean ignoreCase;

    public TextMatcher(final boolean ignoreCase, int mode) {
        n = mode;
        this.ignoreCase = ignoreCase;
    }

    public String replace(final String str, final String searchString, final String replacement) {
        // A max of -1 never reaches 0 when decremented, so every occurrence is replaced.
        return this.replace(str, searchString, replacement, -1);
    }

    private String replace(final String str, String searchString, final String replacement, int max) {
        // Null or empty text, a null or empty search string, a null replacement, or a max of 0
        // returns str itself.
        if (StringChecks.isEmpty(str) || StringChecks.isEmpty(searchString) || replacement == null || max == 0) {
            return str;
        }

        String searchText = str;
        if (this.ignoreCase) {
            // Only the search uses the lowered text; the appended pieces come from the original
            // str.
            searchText = str.toLowerCase();
            searchString = searchString.toLowerCase();
        }

        final int len_searchString = searchString.length();
        int start = 0;
        for (int end = Strings.indexOf2(searchText, searchString, start);
             end != -1;
             end = Strings.indexOf2(searchText, searchString, start)) {

            final int greater = Math.max(replacement.length() - len_searchString, 0);
            final StringBuilder buf = new StringBuilder(str.length() + 16 * greater);
            while (end != -1) {
                // Replacing " with "" in a"b appends a and the replacement, moves start past the
                // quote, then appends b, giving a""b.
                buf.append(str, start, end).append(replacement);
                start = end + len_searchString;
                if (--max == 0) {
                    break;
                }
                end = Strings.indexOf2(searchText, searchString, start);
            }

            buf.append(str, start, str.length());
            return buf.toString();
        }

        // Reached only when the first search finds nothing, because the loop body always returns.
        return str;
    }

    public boolean contentEquals(CharSequence str1, CharSequence str2) {
        boolean casesFlag;
        // Mode 0 ignores case whatever the ignoreCase field holds.
        if (n == 0) {
            if (str1 != str2) {
                casesFlag = false;
                if (str1 != null && str2 != null && str1.length() == str2.length()) {
                    casesFlag = Strings.regionMatches2(str1, true, 0, str2, str1.length());
                }
            } else {
                casesFlag = true;
            }
            return casesFlag;
        } else {
            // The same reference, including both null, counts as equal; a single null or different
            // lengths does not.
            if (str1 == str2) {
                return true;
            }
            if (str1 != null && str2 != null && str1.length() == str2.length()) {
                int i = 0;
                if (str1 instanceof String && str2 instanceof String) {
                    casesFlag = str1.equals(str2);
                } else {
                    for (int length = str1.length(); i < length; i++) {
                        if (str1.charAt(i) != str2.charAt(i)) {
                            return false;
                        }
                    }
                    casesFlag = true;
                }
                return casesFlag;
            } else {
                return false;
            }
        }
    }

    public boolean startsWith(final String str, final String prefix) {
        boolean flag = false;
        if (str != null) {
            // prefix is read without a null check, so it must be non-null whenever str is
            // non-null.
            int len = prefix.length();
            if (len <= str.length()) {
                flag = Strings.regionMatches2(str, this.ignoreCase, 0, prefix, len);
            }
        } else if (str == prefix) {
            flag = true;
        }
        return flag;
    }

    public boolean endsWith(final CharSequence str, final CharSequence suffix) {
        boolean flag = false;
        if (str != null && suffix != null) {
            int len = suffix.length();
            if (len <= str.length()) {
                // The comparison starts at str.length() minus the suffix length, so
                // IGNORE_CASE.endsWith("report.CSV", ".csv") compares from index 6 and returns
                // true.
                flag = Strings.regionMatches2(str, this.ignoreCase, str.length() - len, suffix, len);
            }
        } else if (str == suffix) {
            flag = true;
        }
        return flag;
    }

    static {
        // IGNORE_CASE uses mode 0 and CASE_SENSITIVE uses mode 1, so each instance's contentEquals
        // follows the same case rule as its ignoreCase flag.
        IGNORE_CASE = new TextMatcher(true, 0);
        CASE_SENSITIVE = new TextMatcher(false, 1);
    }
}

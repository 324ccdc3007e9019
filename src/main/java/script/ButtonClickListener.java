package script;

/**
 * Script text helper of the secure web view's base script: minify drops the indentation, the
 * trailing blanks and the empty lines of a script. Line breaks stay, so statements that rely on
 * them (and line comments) keep their meaning.
 */
public final class ButtonClickListener {
    private ButtonClickListener() {
    }

    public static String minify(String script) {
        StringBuilder sb = new StringBuilder(script.length());
        for (String line : script.split("\r?\n|\r")) {
            String trimmed = line.trim();
            if (trimmed.isEmpty()) {
                continue;
            }
            if (sb.length() > 0) {
                sb.append('\n');
            }
            sb.append(trimmed);
        }
        return sb.toString();
    }
}

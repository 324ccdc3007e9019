package translate;

import java.io.IOException;
import java.io.StringWriter;
import java.io.Writer;

import org.apache.commons.text.translate.CharSequenceTranslator;

/**
 * A commons-text translator whose subclasses write into a StringWriter.
 */
public abstract class TextTranslator extends CharSequenceTranslator {
    public abstract int translate(CharSequence input, int index, StringWriter out) throws IOException;

    @Override
    public int translate(CharSequence input, int index, Writer out) throws IOException {
        if (out instanceof StringWriter) {
            return translate(input, index, (StringWriter) out);
        }
        StringWriter buffer = new StringWriter();
        int consumed = translate(input, index, buffer);
        out.write(buffer.toString());
        return consumed;
    }
}

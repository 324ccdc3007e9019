/*
 * File filter that accepts a file whose lower-cased name ends with any of the given extensions.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.callbacks;

import java.io.File;
import java.io.FileFilter;

public final class ExtensionFileFilter implements FileFilter {
    String[] extensions;
    public ExtensionFileFilter(String[] extensions) {
        this.extensions = extensions;
    }

    @Override
    public final boolean accept(File file) {

        boolean b = false;
        String[] extensions = this.extensions;
        // Each extension is checked in turn; an empty array accepts nothing.
        for (String s2 : extensions) {

        // Only the name is lower-cased, so ".PDF" never matches. No dot is added, so "pdf" also
        // matches a name like "mypdf".
        if (file.getName().toLowerCase().endsWith(s2)) {
            b = true;
        }
        }

        return b;
    }
}

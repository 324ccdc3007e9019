package telravan.belrazo.ixratix.moxtrablr.com.ixratix.callbacks2;

import java.io.File;
import java.io.FileFilter;

public final class SuffixFileFilter implements FileFilter {

    public final String[] suffixes;

    public SuffixFileFilter(final String[] fileExtension) {
        this.suffixes = fileExtension;
    }

    @Override
    public final boolean accept(File pathname) {
        String name = pathname.getName().toLowerCase();
        for (String suffix : suffixes) {
            if (name.endsWith(suffix)) {
                return true;
            }
        }
        return false;
    }
}

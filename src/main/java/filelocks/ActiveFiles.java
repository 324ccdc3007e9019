package filelocks;

import java.util.LinkedHashSet;
import java.util.Set;

/** The files a data store holds open in this process, by absolute path, guarded by lock. */
public final class ActiveFiles {
    private ActiveFiles() {
    }

    public static final Object lock = new Object();
    public static final Set<String> activePaths = new LinkedHashSet<>();
}

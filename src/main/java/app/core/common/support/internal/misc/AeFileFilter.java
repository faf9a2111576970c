/*
 * Accepts a file by its name alone, ignoring the directory; the match is a case-sensitive prefix
 * test on ".ae".
 */
package app.core.common.support.internal.misc;

import java.io.File;
import java.io.FilenameFilter;

/**
 * Accepts files whose names start with ".ae".
 */
public final class AeFileFilter implements FilenameFilter {

    public static final AeFileFilter INSTANCE = new AeFileFilter();

    @Override
    public boolean accept(File dir, String name) {
        FilenameFilter filter = FileFilterHolder.filenameFilter;
        // For example ".aecache" is accepted, while "x.ae" and ".AE" are rejected.
        return name.startsWith(".ae");
    }
}

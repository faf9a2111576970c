/*
 * Filename filter, shared through one instance, that accepts names starting with "event" whatever
 * the directory.
 */
package app.core.common.support.internal.misc;

import java.io.File;
import java.io.FilenameFilter;
import java.nio.charset.Charset;

public final class CacheEventFileFilter implements FilenameFilter {
    public static final CacheEventFileFilter INSTANCE = new CacheEventFileFilter();

    public boolean accept(File dir, String name) {
        Charset charset = ReportFileStore.CHARSET;
        return name.startsWith("event");
    }
}

/*
 * Accepts only files whose names begin with "buffer", for use with File.list or File.listFiles.
 */
package app.core.common.support.internal.misc;

import java.io.File;
import java.io.FilenameFilter;

public final class BufferFileFilter implements FilenameFilter {
    /**
     * The filter holds no state, so this one shared instance serves every caller.
     */
    public static final BufferFileFilter instance = new BufferFileFilter();

    @Override // java.io.FilenameFilter
    public final boolean accept(File dir, String name) {
        AppConfig.AppConfigHolder appConfigHolder = AppConfig.AppConfigHolder.INSTANCE;
        return StringSearch.startsWith(name, "buffer", false, 2);
    }
}

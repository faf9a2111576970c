/*
 * Accepts only file names for which StringSearch.contains reports no match for "buffer".
 */
package app.core.common.support.internal.misc;

import java.io.File;
import java.io.FilenameFilter;

public final class NonBufferFilenameFilter
implements FilenameFilter {
    public static final NonBufferFilenameFilter instance = new NonBufferFilenameFilter();

    @Override
    public final boolean accept(File file, String string) {
        AppConfig.AppConfigHolder appConfigHolder = AppConfig.AppConfigHolder.INSTANCE;
        return !StringSearch.contains(string, "buffer", false, 2);
    }
}

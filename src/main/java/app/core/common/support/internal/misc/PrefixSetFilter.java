/*
 * Accepts a file name only when its first 35 characters appear in the given set; shorter names are
 * rejected, and the directory and context arguments are ignored.
 */
package app.core.common.support.internal.misc;

import java.io.File;
import java.io.FilenameFilter;
import java.util.Set;

public class PrefixSetFilter implements FilenameFilter {

    public final Set names;


    public PrefixSetFilter(CacheContext context, Set names) {
        this.names = names;
    }

    @Override
    public boolean accept(File directory, String path) {
        if (path.length() < 35) {
            return false;
        } else {
            String prefix = path.substring(0, 35);
            return names.contains(prefix);
        }
    }
}

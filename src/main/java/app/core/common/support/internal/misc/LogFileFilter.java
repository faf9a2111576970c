package app.core.common.support.internal.misc;

import java.io.File;
import java.io.FilenameFilter;
import java.nio.charset.Charset;

/** Filters file names to only include event files that are not marked with a trailing underscore. */
public final class LogFileFilter implements FilenameFilter {
    public static final LogFileFilter INSTANCE = new LogFileFilter();

    @Override
    public boolean accept(File dir, String name) {
        // Only reads the static field; the value is not used.
        Charset charset = ReportPersistence.CHARSET;
        // Names must start with "event"; a trailing underscore excludes them, so "event1_" is
        // skipped and "event1" kept.
        return name.startsWith("event")
                && !name.endsWith("_");
    }
}

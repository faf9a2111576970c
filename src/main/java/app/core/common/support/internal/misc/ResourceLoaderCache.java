/*
 * Holds load chains keyed by ClassTripleKey, plus the most recent key in an AtomicReference. It
 * also has a shared EMPTY_LOADER built from Object classes.
 */
package app.core.common.support.internal.misc;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public class ResourceLoaderCache {
    public static final LoadChain<?, ?, ?> EMPTY_LOADER;
    public final CompactMap<ClassTripleKey, LoadChain<?, ?, ?>> loaders = new CompactMap<>();
    public final AtomicReference<ClassTripleKey> lastKey = new AtomicReference<>();

    static {
        List emptyList = Collections.emptyList();
        DecodeStep decodeStep = new DecodeStep<>(Object.class, Object.class, Object.class, emptyList, new DefaultTranscoder<>(), null);
        List steps = Collections.singletonList(decodeStep);
        EMPTY_LOADER = new LoadChain<>(Object.class, Object.class, Object.class, steps, null);
    }
}

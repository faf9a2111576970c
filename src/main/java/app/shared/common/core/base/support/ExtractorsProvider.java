/*
 * Extractor factory that passes each request to one DefaultExtractorsFactory, created together
 * with this instance.
 */
package app.shared.common.core.base.support;

import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;

/**
 * The served ExoPlayer's extractors for every container format it reads.
 */
public class ExtractorsProvider implements ExtractorsFactory {
    public final DefaultExtractorsFactory factory = new DefaultExtractorsFactory();

    @Override
    public Extractor[] createExtractors() {
        // The default factory makes new extractors on each call, so no extractor is shared between
        // two sources.
        return factory.createExtractors();
    }
}

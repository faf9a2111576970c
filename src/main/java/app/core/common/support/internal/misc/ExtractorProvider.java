package app.core.common.support.internal.misc;

/**
 * Provides instances of {@link Extractor}.
 */
public interface ExtractorProvider {

    /**
     * Returns an array of new {@link Extractor} instances.
     *
     * @return A new array of {@link Extractor} instances.
     */
    Extractor[] getExtractors();

}

/*
 * Wraps one SourceProvider in a final field that is set at construction.
 */
package app.core.common.support.internal.misc;

public final class ProviderHolder {
    public final SourceProvider provider;

    public ProviderHolder(SourceProvider sourceProvider) {
        this.provider = sourceProvider;
    }
}

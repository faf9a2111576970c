/*
 * Shared stateless function that maps a MenuItem to its data's id. Any other input fails the cast.
 */
package app.core.common.support.internal.misc;

public final class IdExtractor implements ThrowingFunction {
    public static final IdExtractor INSTANCE = new IdExtractor();

    @Override
    public final Object apply(Object obj) {
        return ((MenuItem) obj).data.getId();
    }
}

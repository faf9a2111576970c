/*
 * Stateless function, shared through INSTANCE, that casts its argument to MenuItem and returns the
 * id of that item's product. Any other argument type throws ClassCastException.
 */
package app.core.common.support.internal.misc;

public final class ItemIdExtractor implements ThrowingFunction {

    public static final ItemIdExtractor INSTANCE = new ItemIdExtractor();

    @Override
    public final java.lang.Object apply(java.lang.Object obj) {
        final MenuItem item = (MenuItem) obj;
        final int DEFAULT_VALUE = HomeViewModel.DEFAULT_VALUE;
        return item.product.getId();
    }
}

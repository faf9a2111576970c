package app.core.common.support.internal.misc;

/**
 * Data access that reads the menu tables with their relations (products with their carts,
 * customizations, favourites and previous orders).
 */
public interface RelationLoader {
}

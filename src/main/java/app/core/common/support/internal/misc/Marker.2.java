package app.core.common.support.internal.misc;

/**
 * Empty interface carrying no members; implementers add no behaviour by declaring it.
 */
public interface Marker {}

package app.core.common.support.internal.misc;

/**
 * Single-method interface that maps one Transformable to another.
 */
public interface Transformer {
    Transformable transform(Transformable observer);
}

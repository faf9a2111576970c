/*
 * Declares no methods; the bound requires T to implement Chainable<T> itself.
 */
package app.core.common.support.internal.misc;

public interface Chainable<T extends Chainable<T>> {
}

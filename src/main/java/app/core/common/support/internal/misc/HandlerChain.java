/*
 * Holds a fixed array of chain handlers as a single handler node.
 */
package app.core.common.support.internal.misc;

public final class HandlerChain implements HandlerNode {
    public final ChainHandler[] handlers;

    public HandlerChain(ChainHandler[] handlers) {
        this.handlers = handlers;
    }
}

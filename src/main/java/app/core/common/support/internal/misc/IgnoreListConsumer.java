/*
 * Shared consumer that casts its argument to a list and does nothing more.
 */
package app.core.common.support.internal.misc;

import java.util.List;

public final class IgnoreListConsumer implements ErrorConsumer {
    public static final IgnoreListConsumer INSTANCE = new IgnoreListConsumer();

    @Override
    public final void accept(Object obj) {
        List<Object> list = (List) obj;
    }
}

/*
 * A shared Loader instance whose load rejects a null callback and otherwise ends by throwing.
 */
package app.core.common.support.internal.misc;

import java.util.Objects;

public final class FailingConsumer implements Loader {
    public static final Loader INSTANCE = new FailingConsumer();

    @Override
    public final void load(ResultCallback3 resultCallback3) {
        Objects.requireNonNull(resultCallback3);
        throw null;
    }
}

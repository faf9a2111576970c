/*
 * A cancellable parser that produces a T, plus a factory that builds parsers for one input type.
 */
package app.core.common.support.internal.misc;

import java.io.IOException;

public interface ResultParser<T> {
    interface ParserFactory<T> {
        Class<T> getType();

        ResultParser<T> createParser(T input);
    }

    void cancel();

    T parse() throws IOException;
}

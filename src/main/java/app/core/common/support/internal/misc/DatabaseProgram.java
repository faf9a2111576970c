/*
 * A Closeable whose close declares no IOException, so releasing a statement needs no catch.
 */
package app.core.common.support.internal.misc;

import java.io.Closeable;

/**
 * A compiled database statement that is released by closing it.
 */
public interface DatabaseProgram extends Closeable {
    @Override
    void close();
}

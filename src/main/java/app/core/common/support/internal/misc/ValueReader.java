/*
 * Reads one value as a double, int, long, String or boolean.
 */
package app.core.common.support.internal.misc;

public interface ValueReader {
    /**
     * Only the double, long and boolean readers declare IllegalArgumentException.
     */
    double getDouble() throws IllegalArgumentException;

    int getInt();

    long getLong() throws IllegalArgumentException;

    String getString();

    boolean getBoolean() throws IllegalArgumentException;
}

/*
 * Mutable holder of two strings whose public fields callers may reassign.
 */
package app.core.common.support.internal.misc;

public class StringPair {
    public String first;
    public String second;

    public StringPair(String first, String second) {
        this.first = "";
        this.first = first;
        this.second = second;
    }
}

/*
 * Lets callers branch on an object's option kind by a plain integer.
 */
package app.common.core.shared.base.util;

/**
 * Tells which kind of product option an object is (a configurable variant reports 1).
 */
public interface OptionTypeProvider {
    int getOptionType();
}

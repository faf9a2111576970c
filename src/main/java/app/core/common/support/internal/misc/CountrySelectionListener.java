/*
 * Single-method callback that hands one String to its implementer through deliver.
 */
package app.core.common.support.internal.misc;

public interface CountrySelectionListener {
    void deliver(String value);
}

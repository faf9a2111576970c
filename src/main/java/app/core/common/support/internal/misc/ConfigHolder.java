/*
 * Mutable holder pairing a menu sync config with its category entries; both start null.
 */
package app.core.common.support.internal.misc;

import java.util.List;

public class ConfigHolder {
    public MenuSyncInfo config = null;
    public List<CategoryData> entries = null;
}

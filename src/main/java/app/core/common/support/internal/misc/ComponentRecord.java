/*
 * Immutable record that bundles a tabs service, its callback and a component name; all three are
 * set once in the constructor and read through public final fields.
 */
package app.core.common.support.internal.misc;

import android.content.ComponentName;

public final class ComponentRecord {
    public final ComponentName componentName;
    public final TabsCallback metadata;
    public final TabsService strategy;

    public ComponentRecord(TabsService tabsService, TabsCallback tabsCallback, ComponentName componentName) {
        this.strategy = tabsService;
        this.metadata = tabsCallback;
        this.componentName = componentName;
    }
}

/*
 * Provides a lazily created, process-wide registry. The first caller of getGlobalInstance tries to
 * obtain one by reflection from a configured class, and otherwise falls back to a shared empty
 * registry.
 */
package app.core.common.support.internal.misc;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class ExtensionRegistry {
    public static final ExtensionRegistry EMPTY_REGISTRY = new ExtensionRegistry(true);
    /**
     * Volatile so the unlocked first read in getGlobalInstance sees a fully published instance
     * once initialization is done.
     */
    public static volatile ExtensionRegistry instance;
    public final Map<Object, Object> values;

    public ExtensionRegistry() {
        this.values = new HashMap();
    }

    public ExtensionRegistry(boolean z) {
        this.values = Collections.emptyMap();
    }

    public static ExtensionRegistry getGlobalInstance() {
        ExtensionRegistry extensionRegistry = instance;
        if (extensionRegistry == null) {
            synchronized (ExtensionRegistry.class) {
                extensionRegistry = instance;
                if (extensionRegistry == null) {
                    extensionRegistry = null;
                    Class cls = RegistryClassHolder.registryClass;
                    if (cls != null) {
                        try {
                            // Calls a static no-argument getEmptyRegistry on that class; any
                            // reflection failure leaves the local null, so the empty registry is
                            // used.
                            extensionRegistry = (ExtensionRegistry) cls.getDeclaredMethod("getEmptyRegistry", new Class[0]).invoke(null, new Object[0]);
                        } catch (Exception ignored) {
                            // Falls back to the empty registry below.
                        }
                    }
                    if (extensionRegistry == null) {
                        extensionRegistry = EMPTY_REGISTRY;
                    }
                    // The value assigned is never null, so later calls return the cached instance
                    // and the lookup runs at most once.
                    instance = extensionRegistry;
                }
            }
        }
        return extensionRegistry;
    }
}

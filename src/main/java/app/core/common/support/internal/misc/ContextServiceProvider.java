/*
 * Provider that builds a new ContextService on each get call from the current values of a context
 * provider and a preferences provider.
 */
package app.core.common.support.internal.misc;

import android.content.Context;

public final class ContextServiceProvider implements InstanceProvider {
    public final InstanceProvider<Context> contextProvider;
    public final InstanceProvider<ServicePreferences> preferencesProvider;

    public ContextServiceProvider(InstanceProvider<Context> contextProvider, InstanceProvider<ServicePreferences> preferencesProvider) {
        this.contextProvider = contextProvider;
        this.preferencesProvider = preferencesProvider;
    }

    /**
     * Nothing is cached, so each call asks both providers again.
     */
    @Override
    public Object get() {
        return new ContextService(this.contextProvider.get(), this.preferencesProvider.get());
    }
}

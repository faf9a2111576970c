/*
 * Deferred task that deletes the given customizations through the cart repository's local database
 * customization DAO.
 */
package app.core.common.support.internal.misc;

import java.util.List;
import java.util.Objects;

public final class CustomizationDeleteTask implements ThrowingRunnable {
    public final CartRepository service;
    public final List customizations;

    public CustomizationDeleteTask(CartRepository service, List customizations) {
        this.service = service;
        this.customizations = customizations;
    }

    public final void run() {
        CartRepository service = this.service;
        List customizations = this.customizations;
        Objects.requireNonNull(service);
        // An empty list skips the DAO call entirely; a null list throws NullPointerException here
        // because size is called directly.
        if (customizations.size() > 0) {
            service.localStore.database.customizationDao().deleteCustomizations(customizations);
        }
    }
}

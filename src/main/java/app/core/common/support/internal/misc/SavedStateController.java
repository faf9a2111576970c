/*
 * Restores and saves an owner's saved-state registry (a zg). performRestore must run once, while
 * the owner's lifecycle is still INITIALIZED. It attaches a Recreator and the registry's lifecycle
 * observer, and takes the registry's bundle from the saved state under a fixed key. performSave
 * writes back under the same key: the restored state that is still held, plus a new bundle from
 * each registered provider.
 */
package app.core.common.support.internal.misc;

import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.savedstate.Recreator;
import androidx.savedstate.SavedStateRegistry$1;

import java.util.Map;
import java.util.Objects;

public final class SavedStateController {
    public final bh owner;
    public final zg registry;

    public SavedStateController(bh owner) {
        this.owner = owner;
        this.registry = new zg();
    }

    public void performRestore(Bundle savedState) {
        Lifecycle lifecycle = owner.getLifecycle();
        // A second call, or a call after the lifecycle has moved on, throws instead of adding the
        // observers twice.
        if (((ie) lifecycle).b != Lifecycle.State.INITIALIZED) {
            throw new IllegalStateException("Restarter must be created only during owner's initialization stage");
        }
        lifecycle.a(new Recreator(owner));
        zg savedStateRegistry = registry;
        if (savedStateRegistry.c) {
            throw new IllegalStateException("SavedStateRegistry was already restored.");
        }
        if (savedState != null) {
            savedStateRegistry.b = savedState.getBundle("androidx.lifecycle.BundlableSavedStateRegistry.key");
        }
        lifecycle.a(new SavedStateRegistry$1(savedStateRegistry));
        // Setting this flag makes any later restore throw.
        savedStateRegistry.c = true;
    }

    public void performSave(Bundle outBundle) {
        zg savedStateRegistry = registry;
        Objects.requireNonNull(savedStateRegistry);
        Bundle bundle = new Bundle();
        Bundle restoredState = savedStateRegistry.b;
        if (restoredState != null) {
            // The restored entries go in first, so a provider registered under the same key
            // replaces them. Example: restored keys "a" and "b" with a provider on "a" give the
            // provider's "a" and the restored "b".
            bundle.putAll(restoredState);
        }
        d3.d iterator = savedStateRegistry.a.b();
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            bundle.putBundle((String) entry.getKey(), ((zg.b) entry.getValue()).a());
        }
        outBundle.putBundle("androidx.lifecycle.BundlableSavedStateRegistry.key", bundle);
    }
}

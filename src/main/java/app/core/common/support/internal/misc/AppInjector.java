/*
 * Lazily makes one AppInjector and builds a new view-model factory on every getViewModelFactory
 * call, each over a fresh PickupLocationViewModel on the shared AppComponent.
 */
package app.core.common.support.internal.misc;

/**
 * Hands out the factory of the order-mode view models, over a repository of the running app's
 * component.
 */
public class AppInjector {
    public static AppInjector instance;

    /**
     * Synchronized so two threads making the first call still get one instance.
     */
    public static synchronized AppInjector getInstance() {
        if (instance == null) {
            instance = new AppInjector();
        }
        return instance;
    }

    public ConfigViewModelFactory getViewModelFactory() {
        return new ConfigViewModelFactory(new PickupLocationViewModel(AppComponent.getInstance()));
    }
}

/*
 * Three static getters that all return the single object from AppComponent.getInstance(), so
 * callers using any of these names share one object graph.
 */
package app.core.common.support.internal.misc;

/**
 * The object graph under the name some screens reach it by.
 */
public final class AppComponentHolder {

    private AppComponentHolder() {
    }

    public static AppComponent getInstance() {
        return AppComponent.getInstance();
    }

    public static AppComponent get() {
        return AppComponent.getInstance();
    }

    public static AppComponent getComponent() {
        return AppComponent.getInstance();
    }
}

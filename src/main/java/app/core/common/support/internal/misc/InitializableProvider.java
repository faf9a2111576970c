/*
 * Supplies a ProtoMessage initializer alongside a boolean isInitialized check.
 */
package app.core.common.support.internal.misc;

public interface InitializableProvider {

    public ProtoMessage getInitializer();

    public boolean isInitialized();
}

/*
 * A PrivilegedAction that returns the system class loader, so it can be passed to
 * AccessController.doPrivileged.
 */
package app.core.common.support.internal.misc;

import java.security.PrivilegedAction;

public final class SystemClassLoaderAction implements PrivilegedAction {
    @Override // java.security.PrivilegedAction
    public Object run() {
        return ClassLoader.getSystemClassLoader();
    }
}

/*
 * Holds one static, mutable instance field with no creation logic.
 */
package app.core.common.support.internal.misc;

public final class SingletonHolder {
    public static SingletonHolder instance;
}

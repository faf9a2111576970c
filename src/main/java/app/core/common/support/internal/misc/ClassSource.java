/*
 * Extends the declaration container contract with a getter for an associated Java class.
 */
package app.core.common.support.internal.misc;

public interface ClassSource extends DeclarationContainer
{
    Class<?> getType();
}

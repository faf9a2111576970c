/*
 * Module that adds no members of its own.
 */
package app.core.common.support.internal.misc;

public class EmptyModule implements Module {
}

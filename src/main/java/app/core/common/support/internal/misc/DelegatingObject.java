/*
 * Base class whose string form is that of its delegate.
 */
package app.core.common.support.internal.misc;

public abstract class DelegatingObject {
	public abstract Object delegate();

	@Override
	public String toString() {
		return this.delegate().toString();
	}
}

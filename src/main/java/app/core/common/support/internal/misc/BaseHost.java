/*
 * Callback contract for receiving a result string or a retry request.
 */
package app.core.common.support.internal.misc;

public interface BaseHost {
	public void onResultReceived(String result);
	public void onRetryRequested();
}

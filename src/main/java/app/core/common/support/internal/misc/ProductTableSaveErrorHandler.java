/*
 * Shared error consumer that logs a failed product table save as a debug error; the received
 * object must be a Throwable.
 */
package app.core.common.support.internal.misc;

public final class ProductTableSaveErrorHandler implements ErrorConsumer {
	public static final ProductTableSaveErrorHandler INSTANCE = new ProductTableSaveErrorHandler();

	@Override
	public final void accept(Object obj) {
		ViewUtils.logDebugError("saveProductTableData: ", (Throwable) obj, ProductLogTags.TAG);
	}
}

/*
 * Casts the accepted object to Throwable and logs it with a "saveProductTableData: " prefix under
 * the tag that ProductPresenter defines.
 */
package app.core.common.support.internal.misc;

/**
 * Logs errors from saveProductTableData.
 */
public final class SaveProductTableErrorConsumer implements ErrorConsumer {

    public static final SaveProductTableErrorConsumer INSTANCE = new SaveProductTableErrorConsumer();

    @Override
    public final void accept(Object o) {
        ViewUtils.logDebugError("saveProductTableData: ",
                (Throwable) o, ProductPresenter.TAG);
    }
}

package app.core.common.support.internal.misc;

import android.view.View;

import com.sydevan.me.data.db.entity.ProductDbDto;

/**
 * Cancels the sheet before notifying. Reads the static pending and selected selections in
 * DialogFactory.
 */
public final class FreeItemsClickListener implements View.OnClickListener {
    public final AppBottomSheet dialog;
    public final boolean freeItemsRequired;
    public final DialogFactory.FreeItemListener listener;
    @Override
    public final void onClick(View view) {
        AppBottomSheet dialog = this.dialog;
        boolean freeItemsRequired = this.freeItemsRequired;
        DialogFactory.FreeItemListener listener = this.listener;
        dialog.cancel();
        // When free items are required and both lists are non-empty, the listener is notified only
        // if the first item's id changed. In every other case it is always notified, and
        // selectedFreeItem may be null.
        if (freeItemsRequired && DialogFactory.pendingFreeItems != null && DialogFactory.selectedFreeItem != null && DialogFactory.pendingFreeItems.getFreeItemDbDtoList().size() > 0 && DialogFactory.selectedFreeItem.getFreeItemDbDtoList().size() > 0) {
            if (((ProductDbDto) DialogFactory.pendingFreeItems.getFreeItemDbDtoList().get(0)).getId() != ((ProductDbDto) DialogFactory.selectedFreeItem.getFreeItemDbDtoList().get(0)).getId()) {
                listener.onSelect(DialogFactory.selectedFreeItem);
            }
        } else {
            listener.onSelect(DialogFactory.selectedFreeItem);
        }

    }

    public FreeItemsClickListener(AppBottomSheet dialog, boolean freeItemsRequired, DialogFactory.FreeItemListener listener) {
        this.dialog = dialog;
        this.freeItemsRequired = freeItemsRequired;
        this.listener = listener;
    }
}

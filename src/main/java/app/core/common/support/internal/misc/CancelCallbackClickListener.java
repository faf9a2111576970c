/*
 * Click listener that cancels a bottom sheet and then tells an optional callback about the cancel.
 */
package app.core.common.support.internal.misc;

import android.view.View;

public final class CancelCallbackClickListener implements View.OnClickListener {
  public final AppBottomSheet dialog;
  public final DialogFactory.RemoveItemListener callback;

  public CancelCallbackClickListener(
      final AppBottomSheet dialog,
      final DialogFactory.RemoveItemListener callback
  ) {
    this.dialog = dialog;
    this.callback = callback;
  }

  @Override
  public final void onClick(final View v) {
    dialog.cancel();
    // A null callback is allowed; the sheet is still cancelled because cancel runs first.
    if (callback != null) callback.onCancel();
  }
}

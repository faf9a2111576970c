/*
 * Click listener for a bottom sheet whose action callback is required, since it is called with no
 * null check.
 */
package app.core.common.support.internal.misc;

import android.view.View;

/**
 * Calls the callback then dismisses the dialog.
 */
public final class DismissAfterCallbackListener implements View.OnClickListener {
  public final DialogFactory.CustomizeListener callback;
  public final AppBottomSheet dialog;

  public DismissAfterCallbackListener(
          final DialogFactory.CustomizeListener callback,
          final AppBottomSheet dialog
  ) {
    this.callback = callback;
    this.dialog = dialog;
  }

  @Override
  public final void onClick(final View v) {
    callback.onAction();
    // If onAction throws, the sheet stays open because dismiss is never reached.
    dialog.dismiss();
  }
}

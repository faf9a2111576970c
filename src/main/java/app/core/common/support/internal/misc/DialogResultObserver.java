/*
 * Reacts to each request event for a dialog. It always turns off the host's loading state, even
 * for an event already handled.
 */
package app.core.common.support.internal.misc;

import androidx.lifecycle.Observer;
import com.sydevan.me.data.model.Event;

/**
 * Closes the dialog when the request returns status 200.
 */
public final class DialogResultObserver implements Observer {

  public final ResultDialog dialog;

  public DialogResultObserver(ResultDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public final void onChanged(Object o) {
    ResultDialog dialog = this.dialog;
    Event result = (Event) o;
    DialogHost host = dialog.host;
    if (host != null) {
      host.setLoading(false);
    }
    // Only an unhandled event carrying 200 dismisses the dialog. The host field is read again
    // after dismiss(), so whatever host the dialog holds then is the one notified.
    if (!result.isAlreadyHandled()) {
      Integer data = (Integer) result.getData();
      if (data != null && data.intValue() == 200) {
        dialog.dismiss();
        DialogHost currentHost = dialog.host;
        if (currentHost != null) {
          currentHost.onRequestSucceeded();
        }
      }
    }
  }
}

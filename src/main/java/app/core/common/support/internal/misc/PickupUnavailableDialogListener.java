/*
 * Dialog action listener for the delivery/pickup screen. The positive action calls goBack on the
 * fragment's host, and the negative action has no effect, so that choice leaves the screen
 * unchanged.
 */
package app.core.common.support.internal.misc;

import com.sydevan.me.ui.home.location.addlocation.DeliveryPickupFragment;

public class PickupUnavailableDialogListener implements DialogFactory.DialogActionListener {
   public final DeliveryPickupFragment fragment;

   public PickupUnavailableDialogListener(DeliveryPickupFragment fragment) {
      this.fragment = fragment;
   }

   /**
    * Confirming asks the host to retry the location lookup; cancelling does nothing.
    */
   public void onPositive() {
      this.fragment.host.goBack();
   }

   public void onNegative() {
   }
}

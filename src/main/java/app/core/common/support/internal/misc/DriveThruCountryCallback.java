/*
 * Reacts to a drive-thru country change by showing progress, asking the store view model to switch
 * to the upper-cased country, and observing the result with a DriveThruStoresObserver.
 */
package app.core.common.support.internal.misc;

import com.sydevan.me.data.model.CountrySpecificValidation;
import com.sydevan.me.ui.home.location.drivethru.DriveThruFragment;

public final class DriveThruCountryCallback implements DialogFactory.CountryChangeListener {
   public final DriveThruFragment fragment;

   public DriveThruCountryCallback(DriveThruFragment fragment) {
      this.fragment = fragment;
   }

   public final void onCountryChanged(CountrySpecificValidation validation) {
      DriveThruFragment fragment = this.fragment;
      fragment.showProgress();
      // Observing with the view lifecycle owner stops delivery once the fragment's view is
      // destroyed; getViewLifecycleOwner throws if there is no view.
      fragment.storeViewModel.changeCountry(validation.getCountry().toUpperCase()).observe(fragment.getViewLifecycleOwner(), new DriveThruStoresObserver(fragment, validation));
   }
}

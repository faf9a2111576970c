/*
 * An RxJava Action that, when run, stamps the held address with a pending count of one, the
 * current time and the country path from app preferences, then inserts it through the order DAO.
 */
package app.core.common.support.internal.misc;

import com.sydevan.me.data.db.DbHelper;
import com.sydevan.me.data.db.entity.Address;

import io.reactivex.functions.Action;

public final class AddressSaveTask implements Action {
   public final PickupLocationViewModel session;

   public final Address address;

   public AddressSaveTask(PickupLocationViewModel session, Address address) {
      this.session = session;
      this.address = address;
   }

   public final void run() {
      Address address = this.address;
      PickupLocationViewModel session = this.session;
      address.pendingCount = 1;
      address.savedAt = System.currentTimeMillis();
      // toUpperCase uses the default locale, and a null country path would throw a
      // NullPointerException before the insert.
      address.extraInfo = AppPreferences.getInstance().getCountryPath().toUpperCase();
      // The fields above are set first so that the inserted row carries them.
      DbHelper.getInstance2().getOrderDao().insert(address);
   }
}

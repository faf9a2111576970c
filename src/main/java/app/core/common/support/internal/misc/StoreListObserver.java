/*
 * Observer that stores each emitted value, cast to String, as the drive-thru fragment's
 * lastQrCode, replacing the earlier value; a non-String value throws ClassCastException.
 */
package app.core.common.support.internal.misc;

import androidx.lifecycle.Observer;
import com.sydevan.me.ui.home.location.drivethru.DriveThruFragment;

public final class StoreListObserver implements Observer {

    public final DriveThruFragment fragment;


    public StoreListObserver(DriveThruFragment fragment) {
        this.fragment = fragment;
    }

    public final void onChanged(Object storeId) {
        this.fragment.lastQrCode = (String) storeId;
    }
}

/*
 * Filters stores by whether they offer a given service type, which is chosen by a string when the
 * filter is built.
 */
package app.core.common.support.internal.misc;

import com.sydevan.me.data.model.Store;

public final class StoreServiceFilter implements ResultPredicate {
    public final String serviceType;

    @Override
    public final boolean test(Object obj) {
        String str = this.serviceType;
        Store store = (Store) obj;
        int state = AddressViewModel.STATE;
        int i2;
        // A switch on a String throws NullPointerException when serviceType is null.
        switch (str) {
            case "STORE":
                i2 = 3;
                break;
            case "DRIVETHRU":
                i2 = 1;
                break;
            case "CARHOP":
                i2 = 0;
                break;
            case "DINEIN":
                i2 = 2;
                break;
            default:
                i2 = -1;
                break;
        }
        // CARHOP (0), DRIVETHRU (1) and DINEIN (2) each pass only when the matching service flag
        // equals 1. STORE (3) and any unknown type pass every store. Example: "DINEIN" maps to 2
        // and keeps a store only when getDin() returns 1.
        if (i2 != 0) {
            if (i2 != 1) {
                if (i2 != 2) {
                    return true;
                }
                return store.getServices().getDin() == 1;
            }
            if (store.getServices().getDriveThru() == 1) {
                return true;
            }
            return false;
        } else if (store.getServices().getCarHop() == 1) {
            return true;
        } else {
            return false;
        }
    }

    public StoreServiceFilter(String str) {
        this.serviceType = str;
    }
}

/*
 * Reads the device's battery charge and charging state and sorts them into a tier from 1 to 3.
 * fromContext builds a snapshot from the sticky battery-changed broadcast, and getBatteryTier
 * ranks that snapshot.
 */
package app.core.common.support.internal.misc;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public class BatteryState {
    /**
     * Charge as a fraction of full, or null when the broadcast gave no level or scale.
     */
    public final Float batteryLevel;

    public final boolean powerConnected;

    public BatteryState(Float f, boolean z) {
        this.powerConnected = z;
        this.batteryLevel = f;
    }

    /**
     * Returns 1 when not on power or the level is unknown, 2 when on power below 0.99, and 3 from
     * 0.99 up. For example, charging at 0.5 gives 2, and unplugged at 1.0 gives 1.
     */
    public int getBatteryTier() {
        if (this.powerConnected) {
            Float f = this.batteryLevel;
            if (f != null) {
                if (f.floatValue() < 0.99) {
                    return 2;
                }
                return 3;
            }
        }
        return 1;
    }

    public static BatteryState fromContext(Context context) {
        Float f;
        // Registering a null receiver only returns the last sticky battery intent, so nothing has
        // to be unregistered; when it is null the result is unknown level and not connected.
        Intent registerReceiver = context.registerReceiver(null, new IntentFilter("android.intent.action.BATTERY_CHANGED"));
        boolean z = false;
        if (registerReceiver != null) {
            f = null;
            int intExtra = registerReceiver.getIntExtra("status", -1);
            // 2 = charging, 5 = full
            if (intExtra != -1 && (intExtra == 2 || intExtra == 5)) {
                z = true;
            }
            int intExtra2 = registerReceiver.getIntExtra("level", -1);
            int intExtra3 = registerReceiver.getIntExtra("scale", -1);
            if (!(intExtra2 == -1 || intExtra3 == -1)) {
                // The level is divided by the scale, so level 45 and scale 100 give 0.45.
                f = Float.valueOf(((float) intExtra2) / ((float) intExtra3));
            }
        } else {
            f = null;
        }
        return new BatteryState(f, z);
    }
}

/*
 * Reacts to the billing service binding by turning the received binder into a service interface
 * through reflection, then stores it in a static field of PurchaseSync for other code to read.
 */
package app.core.common.support.internal.misc;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;

public final class BillingServiceConnection implements ServiceConnection {

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        NullChecks.checkParameter(name, "name");
        NullChecks.checkParameter(service, "service");
        PurchaseSync purchaseSync = PurchaseSync.INSTANCE;
        BillingRepository billingRepository = BillingRepository.INSTANCE;
        AppContextHolder appContextHolder = AppContextHolder.INSTANCE;
        Context context = AppContextHolder.getApplicationContext();
        NullChecks.checkParameter(context, "context");
        // The stub class's static asInterface is invoked with the binder as its only argument, and
        // the application context is handed to the reflective helper.
        PurchaseSync.billingService =
                billingRepository.invokeMethod(context, "com.android.vending.billing.IInAppBillingService$Stub", "asInterface", null, new Object[]{service});
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        NullChecks.checkParameter(name, "name");
    }
}

/*
 * Queries the billing repository for in-app purchases and then for subscriptions, using the
 * application context and PurchaseSync's syncKey, converts each result to a list of strings and
 * passes it to PurchaseSync.sync. The last argument to sync is false for the in-app pass and true
 * for the subscription pass. The class holds no state, so the one INSTANCE can be reused.
 */
package app.core.common.support.internal.misc;

import android.content.Context;

import java.util.ArrayList;

public final class PurchaseQueryRunner implements Runnable {
    public static final PurchaseQueryRunner INSTANCE = new PurchaseQueryRunner();

    public PurchaseQueryRunner() {
    }

    // Syncs in-app purchases first, then subscriptions.
    @Override
    public final void run() {
        AppContextHolder appContextHolder = AppContextHolder.INSTANCE;
        Context context = AppContextHolder.getAppContext();
        BillingRepository billingRepository = BillingRepository.INSTANCE;
        Object syncKey = PurchaseSync.syncKey;
        ParameterChecks.checkNotNull(context, "context");
        ArrayList<String> purchaseList = billingRepository.toPurchaseList(billingRepository.queryPurchases(context, syncKey, "inapp"));
        PurchaseSync purchaseSync = PurchaseSync.INSTANCE;
        PurchaseSync.sync(purchaseSync, context, purchaseList, false);
        // syncKey is read again after the first sync, so any value that sync assigned is used for
        // the subscription query.
        Object subscriptionSyncKey = PurchaseSync.syncKey;
        ParameterChecks.checkNotNull(context, "context");
        PurchaseSync.sync(purchaseSync, context, billingRepository.toPurchaseList(billingRepository.queryPurchases(context, subscriptionSyncKey, "subs")), true);
    }
}

/*
 * Network callback that logs purchase, checkout and order-placed analytics for a successful order
 * result that carries payment info. Orders paid by cash on delivery, or by the method id stored
 * under GOOGLE_PAY_ID, are skipped.
 */
package app.core.common.support.internal.misc;

import android.text.TextUtils;

import com.sydevan.me.data.model.NetworkCallback;
import com.sydevan.me.data.model.Result;
import com.sydevan.me.data.model.checkoutApi.OrderInfo;

public class PaymentCallback extends NetworkCallback<OrderInfo> {
    public final ApiRepositoryHolder owner;

    public PaymentCallback(ApiRepositoryHolder owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(Result<OrderInfo> result) {
        // A null or failed result, or one without data, logs nothing.
        if (result != null && result.isSuccessful() && result.getData() != null) {
            OrderInfo orderInfo = result.getData();
            // The GOOGLE_PAY_ID preference falls back to 5 when unset. getPaymentMethodId must be
            // non-null, or intValue throws.
            if (orderInfo.getPayment() != null && orderInfo.getPayment().getPaymentMethodId().intValue() != owner.appComponent.preferences.getCashOnDelivery() && orderInfo.getPayment().getPaymentMethodId().intValue() != owner.appComponent.preferences.prefs.getInt("GOOGLE_PAY_ID", 5)) {
                PurchaseLogger.logPurchase(orderInfo, owner.appComponent.trackingData.get());
                // Passes the coupon code when promotion data has a non-empty one, otherwise an
                // empty string.
                CheckoutLogger.logCheckout(orderInfo, owner.appComponent.trackingData.get(),
                        orderInfo.getPromotionData() != null && !TextUtils.isEmpty(orderInfo.getPromotionData().getCouponCode())
                        ? orderInfo.getPromotionData().getCouponCode() : "");
                StringUtils.logOrderPlaced(orderInfo, owner.appComponent.trackingData.get());
            }
        }
    }
}

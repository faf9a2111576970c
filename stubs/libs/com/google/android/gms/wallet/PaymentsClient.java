// Stand-in for the payments library (play-services-wallet), which no registry serves here: a billing stand-in that answers unpaid unless a test sets a payment.
package com.google.android.gms.wallet;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * There is no payment service here, so a payment request fails as it does on a device without
 * one, and nothing is paid. Only a test may set a payment, with {@link #setNextPaymentForTest}.
 */
public class PaymentsClient {
    private static String nextPayment;

    PaymentsClient() {
    }

    /** For tests only: the payment data (JSON) that answers the next payment request, once. */
    public static void setNextPaymentForTest(String paymentDataJson) {
        nextPayment = paymentDataJson;
    }

    public Task<PaymentData> loadPaymentData(PaymentDataRequest request) {
        String paid = nextPayment;
        nextPayment = null;
        if (paid == null) {
            // Without a test payment this stub always fails, while the library asks the payment
            // service, which can show its payment sheet.
            return Tasks.forException(new ApiException(new Status(CommonStatusCodes.API_NOT_CONNECTED, "No payment service")));
        }
        return Tasks.forResult(new PaymentData(paid));
    }
}

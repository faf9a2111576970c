/*
 * Handles a checkout result for the given fragment. Loading is hidden first; a failure is then
 * forwarded as a one-shot event on the view model, while a success builds a Google Pay payment
 * request and launches it through AutoResolveHelper. The request is only built when the cart view
 * model has amount distributions and the selected method has a non-empty type and a merchant id.
 * In every other case a success is dropped silently.
 */
package app.core.common.support.internal.misc;

import androidx.lifecycle.Observer;
import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.MethodsData;
import com.sydevan.me.data.model.Result;
import com.sydevan.me.ui.home.menu.checkout.CheckOutFragment;
import com.google.android.gms.wallet.AutoResolveHelper;
import com.google.android.gms.wallet.PaymentDataRequest;

import java.util.Optional;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class CheckoutResultObserver implements Observer {
   public final CheckOutFragment fragment;
   
   public CheckoutResultObserver(CheckOutFragment fragment) {
      this.fragment = fragment;
   }
   
   @Override
   public final void onChanged(Object value) {
      CheckOutFragment checkOutFragment = this.fragment;
      Result result = (Result) value;
      checkOutFragment.hideLoading();
      if (result.isSuccessful()) {
         if (checkOutFragment.cartViewModel.checkoutViewsModel == null || checkOutFragment.cartViewModel.checkoutViewsModel.getAmountDistributions() == null) {
            return;
         }
         
         if (checkOutFragment.selectedMethod != null && checkOutFragment.selectedMethod.getType() != null && checkOutFragment.selectedMethod.getMerchantId() != null) {
            if (checkOutFragment.selectedMethod.getType().length() <= 0) {
               return;
            }
         } else {
            return;
         }
         
         // Step 4 is recorded before the request is built, so it stays set even when nothing is
         // launched.
         checkOutFragment.checkoutStep = 4;
         // The total is sent in its string form, for example 12.5f becomes "12.5".
         float total = AppHelper.getTotalAmount(checkOutFragment.cartViewModel.checkoutViewsModel.getAmountDistributions());
         MethodsData method = checkOutFragment.selectedMethod;
         Optional requestJson;
         
         try {
            JSONObject request = (new JSONObject()).put("apiVersion", 2).put("apiVersionMinor", 0);
            JSONArray allowedMethods = new JSONArray();
            allowedMethods.put(EventBus.buildGooglePayConfig(method));
            request.put("allowedPaymentMethods", allowedMethods);
            request.put("transactionInfo", EventBus.buildCheckoutJson(total + ""));
            request.put("merchantInfo", (new JSONObject()).put("merchantName", method.getMerchantName()).put("merchantId", method.getMerchantId()).put("merchantOrigin", method.getMerchantOrigin()));
            requestJson = Optional.of(request);
         } catch (JSONException e) {
            // A JSON error leaves an empty Optional, and nothing is launched.
            requestJson = Optional.empty();
         }
         
         if (requestJson.isPresent()) {
            PaymentDataRequest paymentDataRequest = PaymentDataRequest.fromJson(((JSONObject) requestJson.get()).toString());
            if (paymentDataRequest != null && checkOutFragment.getActivity() != null) {
               // The payment result returns to the activity with request code 1.
               AutoResolveHelper.resolveTask(checkOutFragment.paymentsClient.loadPaymentData(paymentDataRequest), checkOutFragment.getActivity(), 1);
            }
         }
      } else {
         checkOutFragment.viewModel.failureEvent.setValue(new Event<>(result.getFailureResponse()));
      }
   }
}

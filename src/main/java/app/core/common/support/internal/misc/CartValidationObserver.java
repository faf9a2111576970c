/*
 * Reacts to a cart validation event for CartFragment. Events are dropped when the fragment is
 * detached or the event is null or already handled; otherwise timing is recorded, one pending
 * coupon request is removed and the error is cleared. A view_cart analytics event, with one bundle
 * per cart item, is sent when the fragment is not refreshing. If coupon requests are still queued
 * the cart is reloaded; otherwise the fragment's checkout, dialog, validation and order-mode state
 * is updated from the result.
 */
package app.core.common.support.internal.misc;

import android.os.Bundle;

import androidx.lifecycle.Observer;
import com.sydevan.me.App;
import com.sydevan.me.data.cartModel.CartValidationResModel;
import com.sydevan.me.data.db.pizzahut.pizzahutEntity.CartTable;
import com.sydevan.me.data.model.Amount;
import com.sydevan.me.data.model.Event;
import com.sydevan.me.ui.home.menu.cart.CartFragment;

import java.util.List;

public final class CartValidationObserver implements Observer {

    public final CartFragment cartFragment;

    public CartValidationObserver(CartFragment cartFragment) {
        this.cartFragment = cartFragment;
    }

    @Override
    public final void onChanged(Object o) {
        CartFragment fragmentInstance = cartFragment;
        Event eventObj = (Event) o;
        if (!fragmentInstance.isAdded() || eventObj == null || eventObj.isAlreadyHandled()) {
            return;
        }
        // Elapsed milliseconds since requestStartTime, not a clock time.
        fragmentInstance.lastEventTime = System.currentTimeMillis() - fragmentInstance.requestStartTime;
        CartValidationResModel model = (CartValidationResModel) eventObj.getData();
        // Takes one request off the queue before the size check further down.
        fragmentInstance.couponRequests.poll();
        fragmentInstance.showError("", false);
        // isRefreshing is set here and never cleared in this class, so view_cart is logged at most
        // once until other code resets it.
        if (!fragmentInstance.isRefreshing && fragmentInstance.cartItems != null && model != null && model.getAmounts() != null) {
            fragmentInstance.isRefreshing = true;
            CartPageViewModel cartViewModel = fragmentInstance.cartViewModel;
            List<CartTable> items = fragmentInstance.cartItems;
            List<Amount> amounts = model.getAmounts();

            String currencyCode = cartViewModel.repository.appComponent.config.getCurrencyCode();
            Bundle[] bundleArr = new Bundle[items.size()];
            Double cartTotal = 0.0;
            for (int i = 0; i < items.size(); i++) {
                Bundle bundle = new Bundle();
                bundle.putString("item_id", String.valueOf(items.get(i).getProductId()));
                bundle.putString("item_name", items.get(i).getName());

                AnalyticsTracker.putItemCategory(items.get(i).getCatId(), bundle, true);

                AnalyticsTracker.putCustomizationSubtitle(bundle, items.get(i));

                bundle.putDouble("price", items.get(i).getSellingPrice());
                bundle.putString("item_category2", items.get(i).getProductTypeId());

                bundle.putInt("quantity", items.get(i).getQuantity());
                bundle.putString("currency", AppPreferences.getInstance().getCurrency());
                // The index is 1-based: the first item gets 1.
                bundle.putLong("index", i + 1);
                bundleArr[i] = bundle;
                // Computed total, e.g. 2 × 50.0 plus 1 × 30.0 gives 130.0.
                cartTotal = cartTotal + (items.get(i).getSellingPrice() * items.get(i).getQuantity());
            }
            Bundle bundle2 = new Bundle();
            bundle2.putParcelableArray("items", bundleArr);
            bundle2.putString("user_type", AnalyticsTracker.userType());
            String cartValue;
            if (amounts != null) {
                String amountText = AppHelper.getAmountText(amounts, "SUB_TOTAL");
                // The SUB_TOTAL amount text is used unless it is exactly "0.0f", ignoring case, in
                // which case the computed total, such as "130.0", is sent.
                cartValue = amountText.equalsIgnoreCase("0.0f") ? cartTotal + "" : amountText;
            } else {
                cartValue = cartTotal + "";
            }
            bundle2.putString("value", cartValue);
            bundle2.putString("currency", currencyCode);
            bundle2.putString("current_menu_id", AppPreferences.getInstance().getMenuIdentifier());
            App.firebaseAnalytics.logEvent("view_cart", bundle2);
        }
        // Queued requests mean this result is out of date: the queue is emptied, the cart reloads,
        // and none of the UI updates below run.
        if (fragmentInstance.couponRequests.size() > 0) {
            fragmentInstance.couponRequests.clear();
            fragmentInstance.loadCart(true);
        } else {
            if (fragmentInstance.shouldShowDialog) {
                fragmentInstance.showCheckoutButton();
                fragmentInstance.showOrderDialog();
            }
            fragmentInstance.onCartValidated(false, model);
            fragmentInstance.updateMovLabel();
            if (!StringUtils.isNullOrEmpty(fragmentInstance.couponCode) && model != null) {
                // Only when a coupon code is set and the event carries a model.
                fragmentInstance.cartViewModel.trackCartValidation(fragmentInstance.couponCode, model.getCouponApplied() == 1 ? "valid" : "invalid", "", "List");
            }
            // orderModeChanged is consumed once: it is reset before the view-cart click is
            // simulated.
            if (fragmentInstance.orderModeChanged) {
                fragmentInstance.orderModeChanged = false;
                fragmentInstance.clViewCart.performClick();
            }
            CartViewModel cartViewModel2 = fragmentInstance.orderModeViewModel;
            if (cartViewModel2 != null) {
                cartViewModel2.orderModeChanged = true;
            }
            CartValidationResModel cartValidationResModel = fragmentInstance.cartValidation;
            // The host gets the fragment's cartValidation field, not the event's model, and only
            // when that field is non-null.
            if (cartValidationResModel != null) {
                fragmentInstance.host.setCartValidation(cartValidationResModel);
            }
        }
    }

}

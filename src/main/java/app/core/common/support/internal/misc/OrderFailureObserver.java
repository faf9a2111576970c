/*
 * Turns an unhandled order-status failure with code 4000 into the failed-order view of
 * OrderStatusFragment. It reads the latest amount from the fragment's order info, switches the
 * screen's sections to the failure layout, fills in customer care and support contact details, and
 * writes a refund notice in which the amount is highlighted. The numeric setVisibility arguments
 * are Android View constants: 0 is VISIBLE and 8 is GONE.
 */
package app.core.common.support.internal.misc;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.Observer;

import com.sydevan.me.App;
import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.FailureResponse;
import com.sydevan.me.data.model.checkoutApi.Amount;
import com.sydevan.me.ui.orderstatus.OrderStatusFragment;
import com.ph.egypt.R;

public final class OrderFailureObserver implements Observer {
    public final OrderStatusFragment fragment;

    @Override
    public final void onChanged(final Object o) {
        final Event event = (Event)o;
        final OrderStatusFragment fragment = this.fragment;
        // Only failure code 4000 is handled; any other code, a null failure or an already handled
        // event leaves the screen unchanged.
        if (event != null && !event.isAlreadyHandled() && event.peekContent() != null && ((FailureResponse) event.peekContent()).getCode() == 4000) {
            float amount = 0.0f;
            // The last amount entry is used; an empty list leaves the refund amount at 0.
            if (fragment.orderInfo.getAmount().size() > 0) {
                amount = ((Amount) fragment.orderInfo.getAmount().get(fragment.orderInfo.getAmount().size() - 1)).getAmount();
            }
            // The refund section shows only when the order's payment method id differs from the
            // cash on delivery id stored in preferences.
            if (AppPreferences.getInstance().getCashOnDelivery() == fragment.orderInfo.getPayment().getPaymentMethodId()) {
                fragment.clPaymentRefund.setVisibility(8);
            }
            else {
                fragment.clPaymentRefund.setVisibility(0);
            }
            fragment.setSummaryVisibility(true);
            fragment.tvOrderId.setVisibility(8);
            ViewUtils.setLocalizedText(ThemeColors.provider, App.appContext, R.string.unable_to_Confirm, fragment.tvStatus);
            ViewUtils.setLocalizedText(ThemeColors.provider, App.appContext, R.string.unable_to_Confirm_title, fragment.tvOrderErrorTitle);
            final AppCompatTextView tvOrderErrorDesc = fragment.tvOrderErrorDesc;
            final String errorDescription = ThemeColors.provider.get(App.appContext).getString(R.string.please_try_again_after_15_minutes_or_call_us_on_600522252);
            // The string's placeholder receives the customer care phone number from preferences.
            tvOrderErrorDesc.setText(String.format(errorDescription, AppPreferences.getInstance().getCustomerCarePhone()));
            final String formattedAmount = StringUtils.formatAmount(amount);
            final StringBuilder sb = new StringBuilder();
            sb.append(formattedAmount);
            sb.append(" ");
            // sb holds the formatted amount and a trailing space, which appendAndBuild combines
            // with the app currency into refundAmount.
            final String refundAmount = ViewUtils.appendAndBuild(AppComponent.get().currency, sb);
            fragment.tvSupportEmail.setText(AppPreferences.getInstance().getSupportEmail());
            fragment.ncStoreContainer.setVisibility(8);
            fragment.ncFeedbackViewFailed.setVisibility(0);
            fragment.ncFeedbackView.setVisibility(8);
            fragment.setOrderTypesVisibility(8);
            fragment.hideRatingContainer();
            // The loader animation is cleared only while the fragment is attached and the view
            // exists.
            if (fragment.getActivity() != null && fragment.ivLoader != null) {
                fragment.ivLoader.clearAnimation();
                fragment.ivLoader.setVisibility(8);
            }
            fragment.tvErrorStatusTitle.setVisibility(8);
            fragment.tvErrorStatusDesc.setVisibility(0);
            // refundAmount fills the message placeholder and is then highlighted in black with the
            // bold font, so the highlight matches exactly the text that was inserted.
            fragment.tvErrorStatusDesc.setText(String.format(ThemeColors.provider.get(App.appContext).getString(R.string.in_case_your_order_is_not_confirmed_we_will_initiate_a_refund_of_39_33_aed_back_to_your_payment_instrument), refundAmount));
            final AppCompatTextView tvErrorStatusDesc = fragment.tvErrorStatusDesc;
            AppHelper.highlightText(tvErrorStatusDesc, tvErrorStatusDesc.getText().toString(), refundAmount, fragment.tvErrorStatusDesc.getContext().getColor(R.color.black), R.font.nunito_bold);
            fragment.ivLoader.setVisibility(8);
            fragment.tvDes.setVisibility(8);
        }
    }

    public OrderFailureObserver(final OrderStatusFragment fragment) {
        this.fragment = fragment;
    }
}

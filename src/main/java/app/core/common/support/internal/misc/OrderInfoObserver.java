/*
 * Observes an event carrying an order and fills the order-details screen from it. When an
 * unhandled event arrives, it stores the order on the fragment and refreshes the item adapter. It
 * then rebuilds one price row per amount in the price container, and fills the order id or pending
 * text, the date, the item count, the delivery address or store line, the scheduled-order panel
 * and the sub-type image. Every later step reads the order back through the fragment's orderInfo
 * field, so the assignment at the start must come first.
 */
package app.core.common.support.internal.misc;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.Observer;

import com.sydevan.me.App;
import com.sydevan.me.data.model.CountryConstants;
import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.checkoutApi.Amount;
import com.sydevan.me.data.model.checkoutApi.OrderInfo;
import com.sydevan.me.ui.adapter.OrderDetailAdapter;
import com.sydevan.me.ui.home.profile.orders.orderdetails.OrderDetailsFragment;
import com.google.gson.JsonObject;
import com.ph.egypt.R;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import app.base.core.shared.common.util.DateUtils;
import app.core.lib.shared.common.support.TaxInfoClickListener;

public final class OrderInfoObserver implements Observer {
  public final OrderDetailsFragment fragment;

  public OrderInfoObserver(OrderDetailsFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onChanged(Object arg1) {
    OrderDetailsFragment fragment = this.fragment;
    Event event = (Event) arg1;
    // The progress indicator is hidden before the checks, so it stops even when the event is null,
    // empty or already handled.
    fragment.hideProgress();
    // Nothing on screen changes for a null event, a null payload or an event already handled.
    if (event != null && event.peekContent() != null && !event.isAlreadyHandled()) {
      OrderInfo info = fragment.orderInfo = (OrderInfo) event.getData();
      ResourceProvider.Companion resources = ResourceProvider.Companion;
      OrderDetailAdapter adapter = fragment.adapter;
      List<JsonObject> items = info.getItems();
      // Items replace whatever the adapter already holds.
      adapter.items.clear();
      adapter.items.addAll(items);
      adapter.notifyDataSetChanged();
      List<Amount> amounts = fragment.orderInfo.getAmount();
      Amount vat = fragment.orderInfo.getVat();
      // The price container is emptied before rows are added, so a repeated event does not
      // duplicate them.
      fragment.llOrderPriceContainer.removeAllViews();
      CountryConstants constants = CommonUtils.getCountryConstants();
      // emptyLabel is the fallback sub-type label for the scheduled-order text further down.
      String emptyLabel = "";
      // Price rows are built only when country constants and their amount-label map exist;
      // otherwise the container stays empty.
      if (constants != null && CommonUtils.getCountryConstants().getCartAmountHashmap() != null) {
        HashMap<String, String> cartAmountHashmap = CommonUtils.getCountryConstants().getCartAmountHashmap();
        for (Amount amount : amounts) {
          View view;
          // A TOTAL amount uses the total layout with its VAT line and black semibold label. Every
          // other type uses the plain billing layout with colorHome text.
          if (amount.getType().equalsIgnoreCase("TOTAL")) {
            view = LayoutInflater.from(fragment.getContext())
                .inflate(R.layout.layout_single_item_cart_billing_total, fragment.llOrderPriceContainer, false);
            TextView vatInfo = (AppCompatTextView) view.findViewById(R.id.tv_vat_info);
            TextView itemInfo = (TextView) view.findViewById(R.id.tv_item_info);
            TextView itemAmount = (TextView) view.findViewById(R.id.tv_item_amount);
            androidx.fragment.app.FragmentActivity activity = fragment.getActivity();
            itemInfo.setTextColor(ColorCompat.Api23Impl.getColor(activity, R.color.black));
            itemInfo.setTypeface(resources.getInstance(App.appContext).getFont(R.font.nunito_semibold));
            itemAmount.setTypeface(resources.getInstance(App.appContext).getFont(R.font.nunito_bold));
            // unit 0 is raw pixels
            itemInfo.setTextSize(0, fragment.getResources().getDimension(R.dimen.sp_14));
            itemAmount.setTextSize(0, fragment.getResources().getDimension(R.dimen.sp_14));
            // The VAT line shows only for a positive VAT amount, so getVat must return an order
            // VAT whenever a TOTAL row appears.
            if (vat.getAmount() > 0.0F) {
              vatInfo.setVisibility(View.VISIBLE);
              vatInfo.setTypeface(resources.getInstance(App.appContext).getFont(R.font.nunito_italic));
              vatInfo.setTextColor(ColorCompat.Api23Impl.getColor(fragment.getActivity(), R.color.cart_dotted_yellow));
              // The arguments are the label looked up for the VAT type, the formatted VAT amount
              // and the current currency value.
              vatInfo.setText(String.format(resources.getInstance(App.appContext).getString(R.string.vat_format),
                  fragment.lookupOrDefault(cartAmountHashmap, vat.getType()), StringUtils.formatAmount(vat.getAmount()),
                  AppComponent.getInstance().currency.getValue()));
            } else {
              vatInfo.setVisibility(View.GONE);
            }
          } else {
            view = LayoutInflater.from(fragment.getContext())
                .inflate(R.layout.layout_single_item_cart_billing, fragment.llOrderPriceContainer, false);
            ((AppCompatTextView) view.findViewById(R.id.tv_item_info))
                .setTextColor(resources.getInstance(App.appContext).getColor(R.color.colorHome));
            ((AppCompatTextView) view.findViewById(R.id.tv_item_amount))
                .setTextColor(resources.getInstance(App.appContext).getColor(R.color.colorHome));
          }
          // Both layouts share these view ids, so the label and amount are looked up again here
          // for the common steps.
          TextView itemInfo = (TextView) view.findViewById(R.id.tv_item_info);
          TextView itemAmount = (TextView) view.findViewById(R.id.tv_item_amount);
          itemInfo.setText(fragment.lookupOrDefault(cartAmountHashmap, amount.getType()));
          Locale locale = Locale.ENGLISH;
          // Positive rows get an empty prefix. A "subtract" action, matched ignoring case,
          // rewrites the text with a "- " prefix and the coupon color, so 5 with action subtract
          // shows as minus 5.
          itemAmount.setText(String.format(locale, itemAmount.getContext().getString(R.string.format_product_price), "",
              StringUtils.formatAmount(amount.getAmount()), AppComponent.getInstance().currency.getValue()));
          if (amount.getAction() != null && amount.getAction().equalsIgnoreCase("subtract")) {
            itemAmount.setText(String.format(locale, itemAmount.getContext().getString(R.string.format_product_price),
                "- ", StringUtils.formatAmount(amount.getAmount()), AppComponent.getInstance().currency.getValue()));
            itemAmount.setTextColor(resources.getInstance(App.appContext).getColor(R.color.cart_coupon_apply));
          }
          // The tax info icon appears only for EXCLUSIVE_TAX rows that have at least one sub-tax;
          // its click listener gets the row label, the amount and the label map.
          if (amount.getType().equalsIgnoreCase("EXCLUSIVE_TAX") && amount.getSubTaxList() != null
              && amount.getSubTaxList().size() > 0) {
            ImageView taxInfo = (AppCompatImageView) view.findViewById(R.id.ic_tax_info);
            taxInfo.setVisibility(View.VISIBLE);
            taxInfo.setOnClickListener(new TaxInfoClickListener(fragment, itemInfo, amount, cartAmountHashmap));
          }
          // Rows are added in the order of the amounts list.
          fragment.llOrderPriceContainer.addView(view);
        }
      }
      fragment.btnHome.setOnClickListener(new HomeButtonClickListener(fragment));
      // With a null status the order id text is left untouched. PENDING shows the
      // pending-confirmation text; any other status shows the order id label followed by the
      // upper-cased country, a dash and the reference, so country ab with reference 123 ends in
      // AB-123.
      if (fragment.orderInfo.getStatus() != null) {
        if (fragment.orderInfo.getStatus() == OrderInfo.OrderStatus.PENDING) {
          fragment.tvOrderId.setText(resources.getInstance(App.appContext).getString(R.string.pending_confirmation));
          AppCompatTextView tvOrderId = fragment.tvOrderId;
          StringUtils.setTypefaceText(tvOrderId, tvOrderId.getText().toString(), R.font.nunito_extra_bold);
        } else {
          fragment.tvOrderId.setText(String.format(Locale.ENGLISH, "%s %s-%d", fragment.getString(R.string.order_id),
              fragment.orderInfo.getCountry().toUpperCase(), Long.valueOf(fragment.orderInfo.getSdmOrderRef())));
          StringUtils.setSplitTypeface(fragment.tvOrderId, fragment.tvOrderDate.getContext().getString(R.string.order_no_),
              fragment.tvOrderId.getText().toString(), R.font.nunito_semibold, R.font.nunito_extra_bold);
        }
      }
      fragment.tvOrderDate.setText(DateUtils.formatDate(fragment.orderInfo.getCreatedAt(), "dd MMM yyyy"));
      TextView tvTotalItems = fragment.tvTotalItems;
      Locale locale = Locale.ENGLISH;
      // A size above 1 picks the plural item string: 3 shows the plural, 1 shows the singular.
      tvTotalItems.setText(String.format(locale, "%d %s", Integer.valueOf(fragment.orderInfo.getItems().size()),
          fragment.getString(fragment.orderInfo.getItems().size() > 1 ? R.string.items : R.string.item)));
      fragment.ivMore.setVisibility(View.GONE);
      // The delivery layout needs both a DELIVERY order type, matched ignoring case, and an
      // address; otherwise the store branch is used only when a store exists.
      if (fragment.orderInfo.getOrderType().equalsIgnoreCase("DELIVERY") && fragment.orderInfo.getAddress() != null) {
        TextView tvTagName = fragment.tvTagName;
        Object[] tagArgs = new Object[2];
        tagArgs[0] = fragment.getString(R.string.deliver_to);
        String tag = fragment.orderInfo.getAddress().tag;
        // The label defaults to the "other" string when the tag matches none of the known values;
        // each check compares an escaped literal and an English word, ignoring case.
        String tagLabel = resources.getInstance(App.appContext).getString(R.string.other);
        // tags may be stored in Arabic or English
        if (!tag.equalsIgnoreCase("\u0627\u0644\u0645\u0646\u0632\u0644") && !tag.equalsIgnoreCase("home")) {
          if (!tag.equalsIgnoreCase("\u0627\u0644\u0645\u0643\u062a\u0628") && !tag.equalsIgnoreCase("Office")) {
            if (!tag.equalsIgnoreCase("\u0622\u062e\u0631") && !tag.equalsIgnoreCase("Other")) {
              if (tag.equalsIgnoreCase("\u0627\u0644\u0641\u0646\u062f\u0642")
                  || tag.equalsIgnoreCase("Hotel")) {
                tagLabel = resources.getInstance(App.appContext).getString(R.string.hotel);
              }
            } else {
              tagLabel = resources.getInstance(App.appContext).getString(R.string.other);
            }
          } else {
            tagLabel = resources.getInstance(App.appContext).getString(R.string.office);
          }
        } else {
          tagLabel = resources.getInstance(App.appContext).getString(R.string.home);
        }
        tagArgs[1] = tagLabel;
        tvTagName.setText(String.format(locale, "%s %s", tagArgs));
        String tagName = fragment.orderInfo.getAddress().tag;
        // Unlike the label match, this switch needs the exact upper-case tag. Any other spelling
        // leaves ivTagImage with whatever image it already had.
        switch (tagName) {
          case "OFFICE":
            fragment.ivTagImage.setImageResource(R.drawable.ic_office);
            break;
          case "HOME":
            fragment.ivTagImage.setImageResource(R.drawable.ic_home);
            break;
          case "HOTEL":
            fragment.ivTagImage.setImageResource(R.drawable.ic_hotel);
            break;
          case "OTHER":
            fragment.ivTagImage.setImageResource(R.drawable.ic_location);
            break;
          default:
            break;
        }
        // Flat number, building name and the trimmed description are joined with single spaces.
        fragment.tvCompleteAddress.setText(String.format("%s %s %s", fragment.orderInfo.getAddress().flatNum,
            fragment.orderInfo.getAddress().bldgName, fragment.orderInfo.getAddress().description.trim()));
        // The how-to-reach heading and text show together only when that text is not empty.
        if (fragment.orderInfo.getAddress() != null && !StringUtils.isEmpty(fragment.orderInfo.getAddress().howToReach)) {
          fragment.tvBlockNoHeading.setVisibility(View.VISIBLE);
          fragment.tvBlockNoDes.setVisibility(View.VISIBLE);
          fragment.tvBlockNoDes.setText(fragment.orderInfo.getAddress().howToReach);
        } else {
          fragment.tvBlockNoHeading.setVisibility(View.GONE);
          fragment.tvBlockNoDes.setVisibility(View.GONE);
        }
      } else if (fragment.orderInfo.getStore() != null) {
        // These order-type checks are case-sensitive. DRIVETHRU gets the drive-through label,
        // PICKUP the pickup label, and any other type the dine-in label, each followed by the
        // store name.
        if (fragment.orderInfo.getOrderType().equals("DRIVETHRU")) {
          fragment.tvTagName.setText(String.format(locale, "%s %s", fragment.getString(R.string.drive_through_dash),
              fragment.orderInfo.getStore().getName()));
        } else {
          fragment.tvTagName.setText(String.format(locale, "%s %s",
              fragment.getString(fragment.orderInfo.getOrderType().equals("PICKUP") ? R.string.pickup_from
                  : R.string.dine_in_dash), fragment.orderInfo.getStore().getName()));
        }
        fragment.ivTagImage.setImageResource(R.drawable.ic_location);
        // The store address line is hidden when the address is empty, but its text is set either
        // way.
        fragment.tvCompleteAddress.setVisibility(
            StringUtils.isEmpty(fragment.orderInfo.getStore().getStoreAddress()) ? View.GONE : View.VISIBLE);
        fragment.tvCompleteAddress.setText(fragment.orderInfo.getStore().getStoreAddress());
      }
      // The scheduled-order panel replaces the order id container only for a PENDING order with a
      // positive advance time; every other case restores the id container.
      if (fragment.orderInfo.getStatus() != null && fragment.orderInfo.getAdvanceTime() > 0L
          && fragment.orderInfo.getStatus() == OrderInfo.OrderStatus.PENDING) {
        fragment.ncFutureOrder.setVisibility(View.VISIBLE);
        fragment.llOrderIdContainer.setVisibility(View.GONE);
        // Without an address sub-type the label is empty, so the status text starts with a space
        // before the scheduled-order string.
        String typeLabel = fragment.orderInfo.getAddress() != null
            && !StringUtils.isEmpty(fragment.orderInfo.getAddress().addressSubType)
            ? AppHelper.getOrderTypeLabel(fragment.orderInfo.getAddress().addressSubType) : emptyLabel;
        fragment.tvStatusFuture.setText(String.format("%s %s", typeLabel,
            resources.getInstance(App.appContext).getString(R.string.delivery_order_scheduled)));
        if (!StringUtils.isEmpty(fragment.orderInfo.getuOrderRef())) {
          fragment.tvDesFuture.setVisibility(View.VISIBLE);
          // String.format fills placeholders in order: any in the order_no_future_order text take
          // the country first, then the appended -%s takes the next remaining argument.
          fragment.tvDesFuture.setText(String.format(locale, fragment.getString(R.string.order_no_future_order) + "-%s",
              fragment.orderInfo.getCountry(), fragment.orderInfo.getuOrderRef()));
        } else {
          fragment.tvDesFuture.setVisibility(View.GONE);
        }
        fragment.tvDateFuture.setVisibility(View.VISIBLE);
        // The scheduled time is formatted with the language stored in app preferences.
        String scheduledTime = AppHelper.formatDate(fragment.orderInfo.getAdvanceTime(), "dd MMM, yyyy | hh:mma",
            AppPreferences.getInstance().getLanguage());
        fragment.tvDateFuture.setText(scheduledTime);
      } else {
        fragment.ncFutureOrder.setVisibility(View.GONE);
        fragment.llOrderIdContainer.setVisibility(View.VISIBLE);
      }
      // This image is chosen whenever a sub-type exists, pending or not. Sub-types are matched
      // ignoring case, and unknown ones fall back to the delivery icon.
      if (fragment.orderInfo.getAddress() != null && !StringUtils.isEmpty(fragment.orderInfo.getAddress().addressSubType)) {
        String addressType = fragment.orderInfo.getAddress().addressSubType;
        if (addressType.equalsIgnoreCase("DINEIN")) {
          fragment.ivOrderImageFuture.setImageResource(R.drawable.ic_dinein);
        } else if (addressType.equalsIgnoreCase("DRIVETHRU")) {
          fragment.ivOrderImageFuture.setImageResource(R.drawable.ic_car);
        } else if (addressType.equalsIgnoreCase("STORE")) {
          fragment.ivOrderImageFuture.setImageResource(R.drawable.ic_pickup);
        } else if (addressType.equalsIgnoreCase("CARHOP")) {
          fragment.ivOrderImageFuture.setImageResource(R.drawable.ic_carhop);
        } else if (addressType.equalsIgnoreCase("DELIVERY")) {
          fragment.ivOrderImageFuture.setImageResource(R.drawable.ic_delivery);
        } else {
          fragment.ivOrderImageFuture.setImageResource(R.drawable.ic_delivery);
        }
      }
    }
  }
}

/*
 * Static helpers that style AppCompatTextView text with colors, fonts and sizes, build analytics
 * maps for login, cart, checkout and purchase and push them through the shared CleverTap instance
 * App.cleverTapAPI, turn deep links into an Intent whose extras carry an int linkType, probe image
 * headers through Glide parsers, and check network, logging, locale and price formatting. No
 * method here reads or writes the public videoCache field. The helpers read settings from
 * AppPreferences and strings through ThemeColors.builder and App.appContext, so that context must
 * be set before they run. The span setters wrap their work in try/catch, so bad input leaves the
 * view's old text in place. The one-line methods at the end forward to the helpers above them.
 */
package app.core.common.support.internal.misc;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Handler;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;

import androidx.appcompat.widget.AppCompatTextView;

import com.sydevan.me.App;
import com.sydevan.me.data.cartModel.CartValidationResModel;
import com.sydevan.me.data.db.pizzahut.pizzahutEntity.CartTable;
import com.sydevan.me.data.model.JSONObjectDecryptHelper;
import com.sydevan.me.data.model.SavedAddress;
import com.sydevan.me.data.model.UserModel;
import com.sydevan.me.data.model.checkoutApi.Amount;
import com.sydevan.me.data.model.checkoutApi.OrderInfo;
import com.sydevan.me.util.CustomTypefaceSpan;
import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;
import com.clevertap.android.sdk.CleverTapInstanceConfig;
import com.google.gson.JsonObject;
import com.ph.egypt.R;

import java.io.IOException;
import java.io.InputStream;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * Holds only static members, so no method here depends on an instance.
 */
public class StringUtils {

    /** The player's download cache for videos, made once by the first video screen. */
    public static com.google.android.exoplayer2.upstream.cache.SimpleCache videoCache;

    /**
     * Picks a localized order-mode word by deliveryType and joins it to prefix with one space: 2
     * gives the delivery string, 4 dine-in and 5 drive-through. Any value other than 1, 2, 4 or 5
     * returns an empty string, without the prefix. For example, prefix "Order" with type 4 yields
     * "Order " followed by the dine_in text. Strings come from ThemeColors.builder for
     * App.appContext, not from a caller's context.
     */
    public static String buildOrderModeLabel(String prefix, int deliveryType, SavedAddress savedAddress) {
        ThemeColors.ColorBuilder builder = ThemeColors.builder;
        if (deliveryType != 1) {
            if (deliveryType != 2) {
                if (deliveryType != 4) {
                    return deliveryType != 5 ? "" : String.format("%s %s", new Object[]{prefix, builder.forContext(App.appContext).getString(R.string.drive_through)});
                }
                return String.format("%s %s", new Object[]{prefix, builder.forContext(App.appContext).getString(R.string.dine_in)});
            }
            return String.format("%s %s", new Object[]{prefix, builder.forContext(App.appContext).getString(R.string.delivery)});
        } else if (savedAddress == null || savedAddress.getStore() == null || isNullOrEmpty(savedAddress.getStore().getAddressSubType()) || !savedAddress.getStore().getAddressSubType().equalsIgnoreCase("CARHOP")) {
            return String.format("%s %s", new Object[]{prefix, builder.forContext(App.appContext).getString(R.string.self_pickup)});
        } else {
            return String.format("%s %s", new Object[]{prefix, builder.forContext(App.appContext).getString(R.string.carhop)});
        }
    }

    /**
     * Recolors a single character, the last one when atEnd is true or the first otherwise.
     * Positive uses green and negative uses the minus-price color; the view's text is then
     * replaced with the spanned copy. A null view or empty text returns with no change, which also
     * keeps the start and end indices from going below zero.
     */
    public static void colorSignPrefix(boolean atEnd, AppCompatTextView textView, boolean positive) {
        int end;
        int start;
        if (textView != null && textView.getText().toString().length() > 0) {
            String text = textView.getText().toString();
            if (atEnd) {
                start = text.length() - 1;
                end = text.length();
            } else {
                start = 0;
                end = 1;
            }
            SpannableString spannableString = new SpannableString(text);
            if (positive) {
                // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted later at either
                // edge does not pick up the color.
                spannableString.setSpan(new ForegroundColorSpan(ColorCompat.Resolver.getColor(textView.getContext(), R.color.cart_dotted_green)), start, end, 33);
            } else {
                spannableString.setSpan(new ForegroundColorSpan(ColorCompat.Resolver.getColor(textView.getContext(), R.color.minus_price)), start, end, 33);
            }
            textView.setText(spannableString);
        }
    }

    /**
     * State 1 selects the yellow cart color; every other value, including 0 or negatives, selects
     * the dark customize color. Context.getColor resolves it against the view context's current
     * theme.
     */
    public static void setCartTextColor(AppCompatTextView textView, int state) {
        textView.setTextColor(textView.getContext().getColor(state == 1 ? R.color.cart_dotted_yellow : R.color.c_customize_black));
    }

    /**
     * Colors the first occurrence of target inside text and sets the whole text on the view. When
     * target is absent, indexOf gives -1 and setSpan throws; the exception is swallowed and the
     * view keeps its old text. A null text or target ends the same way.
     */
    public static void setColorSpan(AppCompatTextView textView, String text, String target, int color) {
        try {
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(text);
            // Flag 18 is Spanned.SPAN_INCLUSIVE_INCLUSIVE, so the span grows when characters are
            // inserted at its edges.
            spannableStringBuilder.setSpan(new ForegroundColorSpan(color), text.indexOf(target), text.indexOf(target) + target.length(), 18);
            textView.setText(spannableStringBuilder);
        } catch (Exception ignored) {
        }
    }

    /**
     * Joins first and second with one space. The first first.length() characters get firstColor,
     * and everything from the first occurrence of second to the end gets secondColor. Example:
     * "Total" and "50" give "Total 50", with indices 0 to 5 in firstColor and 6 to 8 in
     * secondColor. A null part throws inside the try, leaving the view unchanged.
     */
    public static void setFormattedColors(AppCompatTextView textView, String first, String second, int firstColor, int secondColor) {
        try {
            String format = String.format("%1$s %2$s", new Object[]{first, second});
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(format);
            spannableStringBuilder.setSpan(new ForegroundColorSpan(firstColor), 0, first.length(), 18);
            spannableStringBuilder.setSpan(new ForegroundColorSpan(secondColor), format.indexOf(second), format.length(), 18);
            textView.setText(spannableStringBuilder);
        } catch (Exception ignored) {
        }
    }

    /**
     * Sets the text with every character from the first occurrence of target to the end drawn at
     * size, which AbsoluteSizeSpan(int) reads as pixels. Example: text "Price 20 each" with target
     * "20" resizes "20 each". A missing target gives a start of -1, so setSpan throws and the view
     * keeps its previous text.
     */
    public static void setSizeSpanFrom(AppCompatTextView textView, String text, String target, int size) {
        try {
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(text);
            spannableStringBuilder.setSpan(new AbsoluteSizeSpan(size), text.indexOf(target), text.length(), 33);
            textView.setText(spannableStringBuilder);
        } catch (Exception ignored) {
        }
    }

    /**
     * Splits text at its first newline. Characters before it use the font resource firstFontRes,
     * and the newline plus everything after it use secondFontRes; each font is resolved through
     * FontUtils from the app's resources. Text without a newline gives an index of -1, so the
     * first setSpan throws and nothing is set on the view.
     */
    public static void setTwoPartTypeface(AppCompatTextView textView, String text, int firstFontRes, int secondFontRes) {
        try {
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(text);
            int indexOf = text.indexOf("\n");
            ThemeColors.ColorBuilder builder = ThemeColors.builder;
            // Flag 34 is Spanned.SPAN_EXCLUSIVE_INCLUSIVE: text inserted at a span's end takes
            // that span's font, while text inserted at its start does not.
            spannableStringBuilder.setSpan(new CustomTypefaceSpan("", FontUtils.resolveTypeface(builder.forContext(App.appContext).resources, firstFontRes)), 0, indexOf, 34);
            spannableStringBuilder.setSpan(new CustomTypefaceSpan("", FontUtils.resolveTypeface(builder.forContext(App.appContext).resources, secondFontRes)), indexOf, text.length(), 34);
            textView.setText(spannableStringBuilder);
        } catch (Exception ignored) {
        }
    }

    /**
     * Uses prefix only for its length: the first prefix.length() characters of text get
     * firstFontRes and the rest get secondFontRes, so the split falls in the right place only when
     * text begins with prefix. Example: prefix "Total" with text "Total 40" gives the first five
     * characters one font and " 40" the other. A prefix longer than text makes setSpan throw, and
     * the view is left as it was.
     */
    public static void setSplitTypeface(AppCompatTextView textView, String prefix, String text, int firstFontRes, int secondFontRes) {
        try {
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(text);
            ThemeColors.ColorBuilder builder = ThemeColors.builder;
            spannableStringBuilder.setSpan(new CustomTypefaceSpan("", FontUtils.resolveTypeface(builder.forContext(App.appContext).resources, firstFontRes)), 0, prefix.length(), 34);
            spannableStringBuilder.setSpan(new CustomTypefaceSpan("", FontUtils.resolveTypeface(builder.forContext(App.appContext).resources, secondFontRes)), prefix.length(), text.length(), 34);
            textView.setText(spannableStringBuilder);
        } catch (Exception ignored) {
        }
    }

    /**
     * Joins the three parts with single spaces. first gets firstColor, and the range from the
     * first occurrence of second to the end gets secondColor, so third is drawn in secondColor as
     * well. Example: "A", "B" and "C" give "A B C", with index 0 in firstColor and indices 2 to 5
     * in secondColor.
     */
    public static void setThreePartColor(AppCompatTextView textView, String first, String second, String third, int firstColor, int secondColor) {
        try {
            String format = String.format("%1$s %2$s %3$s", new Object[]{first, second, third});
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(format);
            spannableStringBuilder.setSpan(new ForegroundColorSpan(firstColor), 0, first.length(), 18);
            spannableStringBuilder.setSpan(new ForegroundColorSpan(secondColor), format.indexOf(second), format.length(), 18);
            textView.setText(spannableStringBuilder);
        } catch (Exception ignored) {
        }
    }

    /**
     * Draws the whole text in the font from fontRes. A null text throws inside the try and leaves
     * the view's old text.
     */
    public static void setTypefaceText(AppCompatTextView textView, String text, int fontRes) {
        try {
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(text);
            spannableStringBuilder.setSpan(new CustomTypefaceSpan("", FontUtils.resolveTypeface(ThemeColors.builder.forContext(App.appContext).resources, fontRes)), 0, text.length(), 34);
            textView.setText(spannableStringBuilder);
        } catch (Exception ignored) {
        }
    }

    /**
     * Puts the localized added_ label and a space before items, then hands the full string, the
     * label as the part to highlight, and the c_added color to AppHelper.
     */
    public static void showAddedItem(AppCompatTextView textView, String items) {
        if (!isNullOrEmpty(items)) {
            textView.setVisibility(0);
            // A non-empty list makes the view visible and sets the text.
            // Null or empty hides the view (8 is View.GONE).
            AppHelper.setColorHighlightedText(textView, textView.getContext().getString(R.string.added_) + " " + items, textView.getContext().getString(R.string.added_), textView.getContext().getColor(R.color.c_added));
            return;
        }
        textView.setVisibility(8);
    }

    /**
     * Same visibility rule and layout as showAddedItem, using the removed_ label and the c_removed
     * color.
     */
    public static void showRemovedItem(AppCompatTextView textView, String items) {
        if (!isNullOrEmpty(items)) {
            textView.setVisibility(0);
            AppHelper.setColorHighlightedText(textView, textView.getContext().getString(R.string.removed_) + " " + items, textView.getContext().getString(R.string.removed_), textView.getContext().getColor(R.color.c_removed));
            return;
        }
        textView.setVisibility(8);
    }

    /**
     * Only a positive amount shows the view. The price is the formatted amount with the stored
     * currency appended directly, with no space between. That price string is passed to AppHelper
     * as the part to highlight, in c_added with the bold font.
     */
    public static void showExtraToPay(AppCompatTextView textView, float amount) {
        if (amount > 0.0f) {
            textView.setVisibility(0);
            String price = formatPrice(amount) + AppPreferences.getInstance().getCurrency();
            AppHelper.setHighlightedText(textView, textView.getContext().getString(R.string.you_need_to_pay_extra) + " " + price, price, textView.getContext().getColor(R.color.c_added), R.font.nunito_bold);
            return;
        }
        textView.setVisibility(8);
    }

    /**
     * A null user does nothing. Otherwise the method builds the profile map and either logs the
     * user in or updates the profile. It then always pushes a separate Login event that also
     * carries the email, which is an empty string when the user has none.
     */
    public static void trackLogin(UserModel userModel, boolean isNewLogin) {
        if (userModel != null) {
            HashMap hashMap = new HashMap();
            hashMap.put("Name", userModel.getName());
            hashMap.put("Country", AppPreferences.getInstance().getCountryPath().toUpperCase());
            hashMap.put("Language", AppPreferences.getInstance().getLanguage());
            // Identity is the country code with every '+' removed, followed by the phone number:
            // "+12" and "345" give "12345". Phone keeps the plus and gives "+12345".
            hashMap.put("Identity", userModel.getCountryCode().replace("+", "") + userModel.getPhnNo());
            hashMap.put("Phone", userModel.getCountryCode() + userModel.getPhnNo());
            hashMap.put("MongerUserID", userModel.getId());
            // An empty medium maps to "Phone", GOOGLE in any case maps to "GOOGLE", and every
            // other medium maps to "FB".
            hashMap.put("Login", userModel.getMedium().isEmpty() ? "Phone" : userModel.getMedium().equalsIgnoreCase("GOOGLE") ? "GOOGLE" : "FB");
            if (isNewLogin) {
                // Switch the analytics profile to the one matching the user's identity keys,
                // or push onto the current profile when no identifier resolves.
                App.cleverTapAPI.onUserLogin(hashMap);
                // new Handler() binds to the calling thread's Looper, so this path must run on a
                // thread that has one, such as the main thread. The LoginRunnable runs 100 ms
                // after onUserLogin.
                new Handler().postDelayed(new LoginRunnable(userModel), 100);
            } else {
                // An existing login only updates the current analytics profile with the same
                // fields.
                App.cleverTapAPI.pushProfile(hashMap);
            }
            HashMap loginEvent = new HashMap();
            loginEvent.put("Name", userModel.getName());
            loginEvent.put("Country", AppPreferences.getInstance().getCountryPath().toUpperCase());
            loginEvent.put("Language", AppPreferences.getInstance().getLanguage());
            loginEvent.put("Identity", userModel.getCountryCode().replace("+", "") + userModel.getPhnNo());
            loginEvent.put("Phone", userModel.getCountryCode() + userModel.getPhnNo());
            loginEvent.put("Email", !isNullOrEmpty(userModel.getEmail()) ? userModel.getEmail() : "");
            loginEvent.put("Login", userModel.getMedium().isEmpty() ? "Phone" : userModel.getMedium().equalsIgnoreCase("GOOGLE") ? "GOOGLE" : "FB");
            App.cleverTapAPI.pushEvent("Login", loginEvent);
        }
    }

    /**
     * Starts the event map from CommonUtils.singletonMap with the product name, then adds id,
     * category, price, currency and quantity and pushes it as "Add To Cart".
     */
    public static void trackAddToCart(String productName, int productId, int categoryId, float price, String currency, int quantity) {
        HashMap<String, Object> eventData = CommonUtils.singletonMap("ProductName", productName);
        eventData.put("PRODUCTID", Integer.valueOf(productId));
        eventData.put("ProductCategoryId", Integer.valueOf(categoryId));
        eventData.put("ProductPrice", Float.valueOf(price));
        eventData.put("ProductPriceCurrency", currency);
        eventData.put("Quantity", Integer.valueOf(quantity));
        App.cleverTapAPI.pushEvent("Add To Cart", eventData);
    }

    /**
     * Uses the same keys as the cart events but without Quantity, pushed as "Favorite".
     */
    public static void trackFavorite(String productName, int productId, int categoryId, float price, String currency) {
        HashMap<String, Object> eventData = CommonUtils.singletonMap("ProductName", productName);
        eventData.put("PRODUCTID", Integer.valueOf(productId));
        eventData.put("ProductCategoryId", Integer.valueOf(categoryId));
        eventData.put("ProductPrice", Float.valueOf(price));
        eventData.put("ProductPriceCurrency", currency);
        App.cleverTapAPI.pushEvent("Favorite", eventData);
    }

    /**
     * Without a saved address or store, the caller's orderMode string is sent as Order Mode. With
     * a store, Store ID and Store Name are sent and Order Mode comes from the address's delivery
     * type: 1 is PICKUP, 2 DELIVERY, 4 DINEIN and 5 DRIVETHRU. Any other type sends no Order Mode
     * key, and the orderMode argument is ignored in that case.
     */
    public static void trackNotifyMe(SavedAddress savedAddress, String country, String orderMode, String language) {
        HashMap hashMap = new HashMap();
        hashMap.put("Type", " Friday Prayer");
        hashMap.put("Country", country);
        hashMap.put("Language", language);
        if (savedAddress == null || savedAddress.getStore() == null) {
            hashMap.put("Order Mode", orderMode);
        } else {
            hashMap.put("Store ID", savedAddress.getStore().getStoreId());
            hashMap.put("Store Name", savedAddress.getStore().getLocalizedName());
            int deliveryType = savedAddress.getDeliveryType();
            if (deliveryType != 1) {
                if (deliveryType != 2) {
                    if (deliveryType != 4) {
                        if (deliveryType == 5) {
                            hashMap.put("Order Mode", "DRIVETHRU");
                        }
                    } else {
                        hashMap.put("Order Mode", "DINEIN");
                    }
                } else {
                    hashMap.put("Order Mode", "DELIVERY");
                }
            } else {
                hashMap.put("Order Mode", "PICKUP");
            }
        }
        App.cleverTapAPI.pushEvent("Notify Me", hashMap);
    }

    /**
     * Sends nothing when the order id is null. Any exception, such as a null item list, a null
     * amount type or an item that is not a JsonObject, is swallowed and the event is dropped.
     */
    public static void trackPurchase(OrderInfo orderInfo, String currency) {
        try {
            if (orderInfo.getOrderId() != null) {
                HashMap<String, Object> hashMap = new HashMap<>();
                float tax = 0.0f;
                float total = 0.0f;
                float subtotal = 0.0f;
                float discount = 0.0f;
                float deliveryFee = 0.0f;
                if (orderInfo.getAmount() != null && orderInfo.getAmount().size() > 0) {
                    // Checks run in order for each entry: TOTAL first, then any entry whose action
                    // is subtract counts as the discount, then SUB_TOTAL and SHIPPING. Repeated
                    // matches overwrite, so the last subtract entry wins. Types not listed keep
                    // their zero default.
                    for (Amount amount : orderInfo.getAmount()) {
                        if (amount.getType().equalsIgnoreCase("TOTAL")) {
                            total = amount.getAmount();
                        } else if (amount.getAction().equalsIgnoreCase("subtract")) {
                            discount = amount.getAmount();
                        } else if (amount.getType().equalsIgnoreCase("SUB_TOTAL")) {
                            subtotal = amount.getAmount();
                        } else if (amount.getType().equalsIgnoreCase("SHIPPING")) {
                            deliveryFee = amount.getAmount();
                        }
                    }
                }
                // Tax stays 0 unless a VAT object exists with type TAX.
                if (orderInfo.getVat() != null && orderInfo.getVat().getType().equalsIgnoreCase("TAX")) {
                    tax = orderInfo.getVat().getAmount();
                }
                StringBuilder productIds = new StringBuilder();
                StringBuilder productNames = new StringBuilder();
                StringBuilder quantities = new StringBuilder();
                StringBuilder categoryIds = new StringBuilder();
                int index = 0;
                // Builds four parallel lists, one value per item in item order: the first item
                // seeds each builder, and each later item appends ", " and then its value.
                // Example: items with ids 3 and 7 give PRODUCTID "3, 7". An empty item list leaves
                // all four as empty strings.
                while (index < orderInfo.getItems().size()) {
                    if (index == 0) {
                        productIds = new StringBuilder("" + JSONObjectDecryptHelper.getInstance().getProductId((JsonObject) orderInfo.getItems().get(index)));
                        productNames = new StringBuilder(JSONObjectDecryptHelper.getInstance().getName((JsonObject) orderInfo.getItems().get(index)));
                        quantities = new StringBuilder("" + JSONObjectDecryptHelper.getInstance().getQuantity((JsonObject) orderInfo.getItems().get(index)));
                        categoryIds = new StringBuilder("" + JSONObjectDecryptHelper.getInstance().getCatId((JsonObject) orderInfo.getItems().get(index)));
                    } else {
                        productIds.append(", ");
                        productIds.append(JSONObjectDecryptHelper.getInstance().getProductId((JsonObject) orderInfo.getItems().get(index)));
                        productNames.append(", ");
                        productNames.append(JSONObjectDecryptHelper.getInstance().getName((JsonObject) orderInfo.getItems().get(index)));
                        quantities.append(", ");
                        quantities.append(JSONObjectDecryptHelper.getInstance().getQuantity((JsonObject) orderInfo.getItems().get(index)));
                        categoryIds.append(", ");
                        categoryIds.append(JSONObjectDecryptHelper.getInstance().getCatId((JsonObject) orderInfo.getItems().get(index)));
                    }
                    index++;
                }
                hashMap.put("ProductName", productNames.toString());
                hashMap.put("PRODUCTID", productIds.toString());
                hashMap.put("Quantity", quantities.toString());
                hashMap.put("ProductCategoryId", categoryIds.toString());
                // AddressType carries the address description only for DELIVERY orders that have
                // an address; every other case sends an empty string.
                hashMap.put("AddressType", orderInfo.getOrderType().equalsIgnoreCase("DELIVERY") && orderInfo.getAddress() != null ? orderInfo.getAddress().description : "");
                hashMap.put("Tax", Float.valueOf(tax));
                hashMap.put("Coupon", orderInfo.getPromotionData() != null && !isNullOrEmpty(orderInfo.getPromotionData().getCouponCode()) ? orderInfo.getPromotionData().getCouponCode() : "");
                hashMap.put("TotalAmount", Float.valueOf(total));
                hashMap.put("Subtotal", Float.valueOf(subtotal));
                hashMap.put("DiscountAmount", Float.valueOf(discount));
                hashMap.put("PaymentMethod", orderInfo.getPayment() != null ? orderInfo.getPayment().getName() : "");
                hashMap.put("OrderId", orderInfo.getOrderId());
                hashMap.put("OrderType", orderInfo.getOrderType());
                hashMap.put("DeliveryFee", Float.valueOf(deliveryFee));
                hashMap.put("ProductPriceCurrency", currency);
                App.cleverTapAPI.pushEvent("Purchase", hashMap);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Uses the same keys as trackAddToCart, pushed as "Remove From Cart".
     */
    public static void trackRemoveFromCart(String productName, int productId, int categoryId, float price, String currency, int quantity) {
        HashMap<String, Object> eventData = CommonUtils.singletonMap("ProductName", productName);
        eventData.put("PRODUCTID", Integer.valueOf(productId));
        eventData.put("ProductCategoryId", Integer.valueOf(categoryId));
        eventData.put("ProductPrice", Float.valueOf(price));
        eventData.put("ProductPriceCurrency", currency);
        eventData.put("Quantity", Integer.valueOf(quantity));
        App.cleverTapAPI.pushEvent("Remove From Cart", eventData);
    }

    /**
     * Joins the cart rows into comma-and-space lists the same way trackPurchase joins order items.
     * It then adds amounts looked up by type from the validation response, plus the stored coupon,
     * phone and name. Any exception, such as a null cart list or a null validation model, is
     * swallowed and no event is sent.
     */
    public static void trackCheckout(List<CartTable> cartItems, String currency, CartValidationResModel cartValidationResModel, String orderType, String addressType) {
        float tax;
        try {
            StringBuilder productIds = new StringBuilder();
            StringBuilder productNames = new StringBuilder();
            StringBuilder quantities = new StringBuilder();
            StringBuilder categoryIds = new StringBuilder();
            for (int index = 0; index < cartItems.size(); index++) {
                if (index == 0) {
                    productIds = new StringBuilder("" + cartItems.get(index).getProductId());
                    productNames = new StringBuilder(cartItems.get(index).getName());
                    quantities = new StringBuilder("" + cartItems.get(index).getQuantity());
                    categoryIds = new StringBuilder("" + cartItems.get(index).getCatId());
                } else {
                    productIds.append(", ");
                    productIds.append(cartItems.get(index).getProductId());
                    productNames.append(", ");
                    productNames.append(cartItems.get(index).getName());
                    quantities.append(", ");
                    quantities.append(cartItems.get(index).getQuantity());
                    categoryIds.append(", ");
                    categoryIds.append(cartItems.get(index).getCatId());
                }
            }
            // Tax is taken only from a VAT entry of type TAX; otherwise it is 0.
            if (cartValidationResModel.getVat() != null && cartValidationResModel.getVat().getType().equalsIgnoreCase("TAX")) {
                tax = cartValidationResModel.getVat().getAmount();
            } else {
                tax = 0.0f;
            }
            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put("ProductName", productNames.toString());
            hashMap.put("PRODUCTID", productIds.toString());
            hashMap.put("Quantity", quantities.toString());
            hashMap.put("ProductCategoryId", categoryIds.toString());
            // Subtotal, total, delivery fee and discount are sent as whatever
            // AppHelper.getAmountText returns for the SUB_TOTAL, TOTAL, SHIPPING and DISCOUNT
            // types, not as floats.
            hashMap.put("Subtotal", AppHelper.getAmountText(cartValidationResModel.getAmounts(), "SUB_TOTAL"));
            hashMap.put("TotalAmount", AppHelper.getAmountText(cartValidationResModel.getAmounts(), "TOTAL"));
            hashMap.put("DeliveryFee", AppHelper.getAmountText(cartValidationResModel.getAmounts(), "SHIPPING"));
            hashMap.put("AddressType", addressType);
            hashMap.put("ProductPriceCurrency", currency);
            String coupon = "";
            if (!isNullOrEmpty(AppPreferences.getInstance().getCouponCode())) {
                coupon = AppPreferences.getInstance().getCouponCode();
            }
            hashMap.put("Coupon", coupon);
            // A null or empty orderType is reported as DELIVERY.
            hashMap.put("OrderType", isNullOrEmpty(orderType) ? "DELIVERY" : orderType);
            hashMap.put("Phone", AppPreferences.getInstance().getPhone());
            hashMap.put("Name", AppPreferences.getInstance().getName());
            hashMap.put("Tax", Float.valueOf(tax));
            hashMap.put("DiscountAmount", AppHelper.getAmountText(cartValidationResModel.getAmounts(), "DISCOUNT"));
            App.cleverTapAPI.pushEvent("Checkout", hashMap);
        } catch (Exception ignored) {
        }
    }

    /**
     * For DELIVERY in any case, the event carries AddressType and CityId; every other order type
     * carries CityName instead. StoreId is sent either way. A null orderType throws
     * NullPointerException at the comparison.
     */
    public static void trackDeliveryType(String orderType, int cityId, String cityName, int storeId, String addressType) {
        HashMap<String, Object> eventData = CommonUtils.singletonMap("OrderType", orderType);
        if (orderType.equalsIgnoreCase("DELIVERY")) {
            eventData.put("AddressType", addressType);
            eventData.put("CityId", Integer.valueOf(cityId));
        } else {
            eventData.put("CityName", cityName);
        }
        eventData.put("StoreId", Integer.valueOf(storeId));
        App.cleverTapAPI.pushEvent("Delivery Type", eventData);
    }

    /**
     * Returns quietly when condition holds; otherwise throws IllegalArgumentException carrying
     * message.
     */
    public static void checkArgument(boolean condition, String message) {
        if (!condition) {
            throw new IllegalArgumentException(message);
        }
    }

    /**
     * Turns a link in the app's custom scheme into an Intent whose extras carry the query values
     * and an int linkType, chosen by the first matching path in the order below. Links that match
     * none get 14. The whole link is lower-cased before parsing, so query keys match in lower case
     * and every value read from the parsed link is lower-cased too. A null link throws
     * NullPointerException.
     */
    public static Intent parseDeepLink(String link) {
        Uri uri = Uri.parse(link.toLowerCase());
        Intent intent = new Intent();
        String type = uri.getQueryParameter("type");
        String storeId = uri.getQueryParameter("storeid");
        String autoApplyCoupon = uri.getQueryParameter("autoapplycoupon");
        String extraDetails = uri.getQueryParameter("extradetails");
        String sdmStoreNo = uri.getQueryParameter("sdmstoreno");
        String sdmStoreNoDuplicate = uri.getQueryParameter("sdmstoreno");
        String subMenuId = uri.getQueryParameter("submenuid");
        String productId = uri.getQueryParameter("productid");
        String countryId = uri.getQueryParameter("countryid");
        // submenuid is added only when present; the other query values are put even when null.
        if (!isNullOrEmpty(subMenuId)) {
            intent.putExtra("submenuid", subMenuId);
        }
        intent.putExtra("countryid", countryId);
        intent.putExtra("type", type);
        intent.putExtra("storeid", storeId);
        intent.putExtra("autoapplycoupon", autoApplyCoupon);
        intent.putExtra("extradetails", extraDetails);
        intent.putExtra("sdmstoreno", sdmStoreNo);
        intent.putExtra("sdmstoreno", sdmStoreNoDuplicate);
        // Matching uses contains on the lower-cased string, so the order of the checks decides the
        // type. For home links, a present autoapplycoupon selects 9 instead of 1.
        if (uri.toString().contains("pizzahutegypt://cart")) {
            intent.putExtra("linkType", 4);
        } else if (uri.toString().contains("pizzahutegypt://home")) {
            if (!isNullOrEmpty(autoApplyCoupon)) {
                intent.putExtra("linkType", 9);
            } else {
                intent.putExtra("linkType", 1);
            }
        } else if (uri.toString().contains("pizzahutegypt://orderhistory")) {
            intent.putExtra("linkType", 6);
        } else if (uri.toString().contains("pizzahutegypt://trackorder")) {
            intent.putExtra("linkType", 7);
        } else if (uri.toString().contains("pizzahutegypt://offers")) {
            intent.putExtra("linkType", 8);
        } else if (uri.toString().contains("pizzahutegypt://checkout")) {
            intent.putExtra("linkType", 10);
        } else if (uri.toString().contains("pizzahutegypt://addtocart")) {
            // Product ids are read again from the original link in case lower-casing lost them
            if (isNullOrEmpty(productId)) {
                productId = Uri.parse(link).getQueryParameter("productid");
            }
            intent.putExtra("category_id", 0);
            // Ids go through Integer.parseInt, so a non-numeric value throws NumberFormatException
            // out of this method; a missing id becomes 0.
            intent.putExtra("product_id", !isNullOrEmpty(productId) ? Integer.parseInt(productId) : 0);
            intent.putExtra("linkType", 11);
        } else if (uri.toString().contains("pizzahutegypt://submenu?submenuid")) {
            intent.putExtra("category_id", !isNullOrEmpty(subMenuId) ? Integer.parseInt(subMenuId) : 0);
            intent.putExtra("product_id", 1);
            intent.putExtra("linkType", 2);
        } else if (uri.toString().contains("pizzahutegypt://product?submenuid")) {
            if (isNullOrEmpty(productId)) {
                productId = Uri.parse(link).getQueryParameter("productid");
            }
            intent.putExtra("category_id", !isNullOrEmpty(subMenuId) ? Integer.parseInt(subMenuId) : 0);
            intent.putExtra("product_id", !isNullOrEmpty(productId) ? Integer.parseInt(productId) : 0);
            intent.putExtra("linkType", 3);
        } else if (uri.toString().contains("pizzahutegypt://customize")) {
            if (isNullOrEmpty(productId)) {
                productId = Uri.parse(link).getQueryParameter("productid");
            }
            intent.putExtra("category_id", !isNullOrEmpty(subMenuId) ? Integer.parseInt(subMenuId) : 0);
            intent.putExtra("product_id", !isNullOrEmpty(productId) ? Integer.parseInt(productId) : 0);
            intent.putExtra("linkType", 5);
        } else if (uri.toString().contains("pizzahutegypt://highlight")) {
            if (isNullOrEmpty(productId)) {
                productId = Uri.parse(link).getQueryParameter("productid");
            }
            intent.putExtra("category_id", !isNullOrEmpty(subMenuId) ? Integer.parseInt(subMenuId) : 0);
            intent.putExtra("product_id", !isNullOrEmpty(productId) ? Integer.parseInt(productId) : 0);
            intent.putExtra("linkType", 12);
        } else {
            intent.putExtra("linkType", 14);
        }
        return intent;
    }

    /**
     * Null and zero length both count as empty; whitespace-only text does not.
     */
    public static boolean isNullOrEmpty(CharSequence charSequence) {
        return charSequence == null || charSequence.length() == 0;
    }

    /**
     * True only for a non-null content URI whose authority is exactly "media", the MediaStore
     * authority. Other providers and file URIs give false.
     */
    public static boolean isMediaStoreUri(Uri uri) {
        return uri != null && "content".equals(uri.getScheme()) && "media".equals(uri.getAuthority());
    }

    /**
     * "connectivity" is Context.CONNECTIVITY_SERVICE. Returns true when any reported network of
     * type WIFI or MOBILE is connected; other types are ignored, and an empty list gives false.
     * App.appContext must be set first.
     */
    public static boolean isConnectedToNetwork() {
        boolean wifiConnected = false;
        boolean mobileConnected = false;
        for (NetworkInfo networkInfo : ((ConnectivityManager) App.appContext.getSystemService("connectivity")).getAllNetworkInfo()) {
            if (networkInfo.getTypeName().equalsIgnoreCase("WIFI") && networkInfo.isConnected()) {
                wifiConnected = true;
            }
            if (networkInfo.getTypeName().equalsIgnoreCase("MOBILE") && networkInfo.isConnected()) {
                mobileConnected = true;
            }
        }
        return wifiConnected || mobileConnected;
    }

    /**
     * Level 2 is Log.VERBOSE; the message is written only when that level is enabled for tag.
     */
    public static void logVerbose(String tag, String message) {
        if (Log.isLoggable(tag, 2)) {
            Log.v(tag, message);
        }
    }

    /**
     * Level 5 is Log.WARN, checked the same way before writing.
     */
    public static void logWarning(String tag, String message) {
        if (Log.isLoggable(tag, 5)) {
            Log.w(tag, message);
        }
    }

    /**
     * Returns "" for null or empty input. Text of 100 or more characters is cut to its first 99,
     * so a 100-character string and a 150-character string both come back 99 long. Shorter text is
     * returned as is.
     */
    public static String limitLength(String text) {
        if (isNullOrEmpty(text)) {
            return "";
        }
        return text.length() >= 100 ? text.substring(0, 99) : text;
    }

    /**
     * Asks each parser, in list order, for the image orientation and returns the first value other
     * than -1. It returns -1 when the stream is null or no parser knows the orientation. Each
     * parser reads from the same start because the stream is reset after every attempt.
     */
    public static int getImageOrientation(List<ImageHeaderParser> parsers, InputStream inputStream, ResultStore resultStore) throws IOException {
        int orientation;
        if (inputStream == null) {
            return -1;
        }
        // Rewinding needs mark/reset, so a stream without it is wrapped in Glide's
        // RecyclableBufferedInputStream, with resultStore passed on as the buffer source.
        if (!inputStream.markSupported()) {
            inputStream = new RecyclableBufferedInputStream(inputStream, resultStore);
        }
        InputStream markedStream = inputStream;
        // 5242880 bytes is 5 MiB; a parser that reads past that limit can make reset fail.
        markedStream.mark(5242880);
        int size = parsers.size();
        int index = 0;
        while (true) {
            if (index >= size) {
                orientation = -1;
                break;
            }
            ImageHeaderParser imageHeaderParser = parsers.get(index);
            try {
                orientation = imageHeaderParser.getOrientation(markedStream, resultStore);
            } catch (Throwable th) {
                // Resets before rethrowing, so a caller that catches the error gets the stream
                // back at the marked position.
                markedStream.reset();
                throw th;
            }
            markedStream.reset();
            if (orientation != -1) {
                break;
            }
            index++;
        }
        return orientation;
    }

    /**
     * Runs the same probing loop as getImageOrientation but returns the first type that is not
     * UNKNOWN. It returns UNKNOWN for a null stream or when no parser recognizes the data. getType
     * here receives only the stream, not resultStore.
     */
    public static ImageHeaderParser.ImageType getImageType(List<ImageHeaderParser> parsers, InputStream inputStream, ResultStore resultStore) throws IOException {
        ImageHeaderParser.ImageType imageType;
        if (inputStream == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }
        if (!inputStream.markSupported()) {
            inputStream = new RecyclableBufferedInputStream(inputStream, resultStore);
        }
        InputStream markedStream = inputStream;
        markedStream.mark(5242880);
        int size = parsers.size();
        int index = 0;
        while (true) {
            if (index >= size) {
                imageType = ImageHeaderParser.ImageType.UNKNOWN;
                break;
            }
            ImageHeaderParser imageHeaderParser = parsers.get(index);
            ImageHeaderParser.ImageType type;
            try {
                type = imageHeaderParser.getType(markedStream);
            } catch (Throwable th) {
                markedStream.reset();
                throw th;
            }
            markedStream.reset();
            if (type != ImageHeaderParser.ImageType.UNKNOWN) {
                imageType = type;
                break;
            }
            index++;
        }
        return imageType;
    }

    /**
     * True only when neither dimension is Integer.MIN_VALUE and the size fits within 512 by 384,
     * inclusive. For example, 512x384 passes and 513x10 fails. Zero or negative sizes other than
     * MIN_VALUE pass.
     */
    public static boolean isWithinMaxSize(int width, int height) {
        return width != Integer.MIN_VALUE && height != Integer.MIN_VALUE && width <= 512 && height <= 384;
    }

    /**
     * Reads the first locale of the application context's configuration, not of any activity.
     */
    public static Locale getLocale() {
        return App.appContext.getResources().getConfiguration().getLocales().get(0);
    }

    /**
     * Uses the template stored under SERVICE_TYPE_TITLE in preferences, falling back to the
     * localized service_type_not_avaible string, and replaces every {service_type} with
     * serviceType. Example: "{service_type} unavailable" with "Delivery" gives "Delivery
     * unavailable".
     */
    public static String getServiceTypeTitle(String serviceType) {
        return AppPreferences.getInstance().prefs.getString("SERVICE_TYPE_TITLE", ThemeColors.builder.forContext(App.appContext).getString(R.string.service_type_not_avaible)).replace("{service_type}", serviceType);
    }

    /**
     * Does the same lookup and replacement for the description template stored under
     * SERVICE_TYPE_DESCRIPTION.
     */
    public static String getServiceTypeDescription(String serviceType) {
        return AppPreferences.getInstance().prefs.getString("SERVICE_TYPE_DESCRIPTION", ThemeColors.builder.forContext(App.appContext).getString(R.string.service_type_description)).replace("{service_type}", serviceType);
    }

    /**
     * Builds a DecimalFormat pattern of "0." followed by whatever AppSettingsNavigator returns for
     * the stored decimal-digit count, so at least one integer digit always prints. English symbols
     * fix the decimal point as '.' and the digits as Western, whatever the device locale. The
     * formatted number is then passed through String.format as the format string.
     */
    public static String formatPrice(float price) {
        String pattern = CommonUtils.concat("0.", AppSettingsNavigator.getDecimalPattern(AppPreferences.getInstance().getDecimalDigits()));
        Locale locale = Locale.ENGLISH;
        return String.format(locale, new DecimalFormat(pattern, new DecimalFormatSymbols(locale)).format(price));
    }

    /**
     * Builds the minimum-cart message from a preference template, with a resource fallback.
     * Without a coupon, the shortfall is minimumAmount minus currentAmount, so 100 and 70 give 30.
     * With a coupon applied, it is minimumAmount plus feeAmount plus discountAmount, and the
     * applied template is used. The amount, formatted and followed by the currency symbol,
     * replaces ${minCartValue} and is colored with colorRes.
     */
    public static SpannableString buildMinCartMessage(boolean couponNotApplied, float currentAmount, float discountAmount, float minimumAmount, float feeAmount, int colorRes) {
        String message = AppPreferences.getInstance().prefs.getString("MIN_CART_MSG_C_NOT_APPLIED", ThemeColors.builder.forContext(App.appContext).getString(R.string.min_cart_c_not_applied));
        float remaining = minimumAmount - currentAmount;
        if (!couponNotApplied) {
            remaining = minimumAmount + feeAmount + discountAmount;
            message = AppPreferences.getInstance().prefs.getString("MIN_CART_MSG_C_APPLIED", ThemeColors.builder.forContext(App.appContext).getString(R.string.min_cart_c_applied));
        }
        String messageText = message.replace("${minCartValue}", String.format("%s %s", new Object[]{formatPrice(remaining), AppComponent.get().appSettings.getCurrencySymbol()}));
        String amountText = String.format("%s %s", new Object[]{formatPrice(remaining), AppComponent.get().appSettings.getCurrencySymbol()});
        SpannableString spannableString = new SpannableString(messageText);
        // If the template has no ${minCartValue} and does not otherwise contain the amount text,
        // the message is returned uncolored. The span uses flag 18, SPAN_INCLUSIVE_INCLUSIVE.
        if (!isNullOrEmpty(amountText) && messageText.contains(amountText)) {
            spannableString.setSpan(new ForegroundColorSpan(ColorCompat.Resolver.getColor(App.appContext, colorRes)), messageText.indexOf(amountText), messageText.indexOf(amountText) + amountText.length(), 18);
        }
        return spannableString;
    }

    // The forms other files call; each hands on to the helper above that does the work.

    public static boolean isEmpty(CharSequence charSequence) {
        // Follows isNullOrEmpty's rule, so whitespace counts as content.
        return isNullOrEmpty(charSequence);
    }

    /**
     * Unlike isEmpty, whitespace-only text counts as blank here. trim strips characters up to
     * U+0020, so "  " gives true here and false from isEmpty.
     */
    public static boolean isBlank(String text) {
        return text == null || text.trim().isEmpty();
    }

    /**
     * Applies only limitLength's 99-character cap and its "" for null; nothing else in the text
     * changes.
     */
    public static String cleanText(String text) {
        return limitLength(text);
    }

    /**
     * isNetworkAvailable, isInternetAvailable, isNetworkConnected and isOnline all return
     * isConnectedToNetwork's WIFI-or-MOBILE check; none of them tests whether a remote host is
     * reachable.
     */
    public static boolean isNetworkAvailable() {
        return isConnectedToNetwork();
    }

    public static boolean isInternetAvailable() {
        return isConnectedToNetwork();
    }

    public static boolean isNetworkConnected() {
        return isConnectedToNetwork();
    }

    public static boolean isOnline() {
        return isConnectedToNetwork();
    }

    /**
     * Returns the same first configured locale as getLocale.
     */
    public static Locale getCurrentLocale() {
        return getLocale();
    }

    /**
     * Gives formatPrice's English-symbol output, without any currency.
     */
    public static String formatAmount(float amount) {
        return formatPrice(amount);
    }

    /**
     * Follows buildOrderModeLabel's rules, including "" for delivery types other than 1, 2, 4 and
     * 5.
     */
    public static String formatLabel(String prefix, int deliveryType, SavedAddress savedAddress) {
        return buildOrderModeLabel(prefix, deliveryType, savedAddress);
    }

    /**
     * Calls trackLogin, so a null user does nothing and isNewLogin chooses between login and a
     * profile update.
     */
    public static void saveUserSession(UserModel userModel, boolean isNewLogin) {
        trackLogin(userModel, isNewLogin);
    }

    /**
     * This method and logRemoveFromCart both push the Remove From Cart event with identical keys.
     */
    public static void logItemRemoved(String productName, int productId, int categoryId, float price, String currency, int quantity) {
        trackRemoveFromCart(productName, productId, categoryId, price, currency, quantity);
    }

    public static void logRemoveFromCart(String productName, int productId, int categoryId, float price, String currency, int quantity) {
        trackRemoveFromCart(productName, productId, categoryId, price, currency, quantity);
    }

    /**
     * This method and applyPriceStyle both recolor one end character, as colorSignPrefix does.
     */
    public static void setPriceDirection(boolean atEnd, AppCompatTextView textView, boolean positive) {
        colorSignPrefix(atEnd, textView, positive);
    }

    public static void applyPriceStyle(boolean atEnd, AppCompatTextView textView, boolean positive) {
        colorSignPrefix(atEnd, textView, positive);
    }

    /**
     * This method and the next three call setColorSpan, so a target missing from text leaves the
     * view unchanged.
     */
    public static void highlightText(AppCompatTextView textView, String text, String target, int color) {
        setColorSpan(textView, text, target, color);
    }

    public static void setPriceText(AppCompatTextView textView, String text, String target, int color) {
        setColorSpan(textView, text, target, color);
    }

    public static void setDottedText(AppCompatTextView textView, String text, String target, int color) {
        setColorSpan(textView, text, target, color);
    }

    public static void setColoredSuffix(AppCompatTextView textView, String text, String target, int color) {
        setColorSpan(textView, text, target, color);
    }

    /**
     * This method and setTitleAndPrice both call setFormattedColors, joining the two parts with
     * one space.
     */
    public static void setTwoToneText(AppCompatTextView textView, String first, String second, int firstColor, int secondColor) {
        setFormattedColors(textView, first, second, firstColor, secondColor);
    }

    public static void setTitleAndPrice(AppCompatTextView textView, String first, String second, int firstColor, int secondColor) {
        setFormattedColors(textView, first, second, firstColor, secondColor);
    }

    /**
     * The third part is drawn in secondColor, as setThreePartColor colors everything from second
     * to the end.
     */
    public static void setLabeledText(AppCompatTextView textView, String first, String second, String third, int firstColor, int secondColor) {
        setThreePartColor(textView, first, second, third, firstColor, secondColor);
    }
}

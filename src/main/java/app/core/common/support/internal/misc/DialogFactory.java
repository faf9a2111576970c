/*
 * Builds, fills and shows the app's dialogs, bottom sheets and one popup window for the ordering,
 * country, account and payment flows. Each show method follows the same path: it creates an
 * AppBottomSheet, a Dialog or a PopupWindow, inflates a layout or binding into it, sets texts from
 * its arguments, preferences or config, and wires buttons so that a tap reports to a
 * caller-supplied listener and closes the window. Nothing is returned to the caller except, in
 * some methods, the window itself, so that the caller can close it later. Some state is shared
 * through static fields: taxPopup is set by showTaxesPopup and read by dismissTaxesPopup, and
 * selectedFreeItem and pendingFreeItems are written by showFreeItemSheet and read by its click
 * handlers. Several methods also log events to App.firebaseAnalytics. All of them create or change
 * Android views, so they must be called on the main thread.
 */
package app.core.common.support.internal.misc;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sydevan.me.App;
import com.sydevan.me.data.cartModel.FreeItems;
import com.sydevan.me.data.db.entity.ProductDbDto;
import com.sydevan.me.data.db.pizzahut.CustomizationDetailData;
import com.sydevan.me.data.model.AddressSubType;
import com.sydevan.me.data.model.Amount;
import com.sydevan.me.data.model.Attributes;
import com.sydevan.me.data.model.CountrySpecificValidation;
import com.sydevan.me.data.model.FailureResponse;
import com.sydevan.me.data.model.MethodsData;
import com.sydevan.me.data.model.lightningpaypopup.LightningPopup;
import com.sydevan.me.data.model.menu.CategoryModel;
import com.sydevan.me.slidetoconfirm.SlideToConfirm;
import com.sydevan.me.ui.LightingPayAdapter;
import com.sydevan.me.ui.adapter.DealViewDetailPopUpAdapter;
import com.sydevan.me.ui.productdetail.deal.adapter.DealSizeChooseAdapter;
import com.sydevan.me.ui.productdetail.subcategory.adapter.SubCategorySizeChooseAdapter;
import com.sydevan.me.util.GlideWrapper;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.gson.Gson;
import com.ph.egypt.R;
import com.torlevex.countrymanager.model.CountriesData;

import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import soup.neumorphism.NeumorphButton;
import soup.neumorphism.NeumorphCardView;
import soup.neumorphism.NeumorphImageButton;

/**
 * Holds no instance state, and every show method is static. Callers pass a Context and a listener,
 * and then get answers only through that listener's callbacks or by keeping a returned window.
 */
public class DialogFactory {

    /**
     * Callback interface for dialog action handling.
     */
    public interface DialogActionListener {
        /** Called when the positive / primary button is tapped. */
        default void onPositive() {
            // Chains to onPositiveClick, which chains to onConfirm, so an implementer can override
            // any one of the three names and still receive positive taps. If onPositive itself is
            // overridden, the two later names are no longer reached.
            onPositiveClick();
        }
        /** Called when the negative / secondary button is tapped. */
        default void onNegative() {
            // Chains to onNegativeClick, which chains to onDismiss. In the methods shown,
            // DialogActionListener.onDismiss is reached only through this chain, so it fires for
            // the negative button and not when a sheet is closed by back or swipe.
            onNegativeClick();
        }

        // Screens name the two answers in other ways as well; each name hands on to the next.
        default void onPositiveClick() {
            onConfirm();
        }

        default void onNegativeClick() {
            onDismiss();
        }

        /**
         * Both ends of the chains are empty, so a listener that overrides nothing ignores both
         * answers without error.
         */
        default void onConfirm() {
        }

        default void onDismiss() {
        }
    }

    /**
     * Callback interface for free item dialog events.
     */
    public interface FreeItemListener {
        /**
         * showFreeItemSheet calls onSelect with the FreeItems chosen when confirm is tapped. It
         * calls onCancel only for the cancel button outside edit mode. It calls onDismiss on every
         * close, so onDismiss also follows onSelect and onCancel.
         */
        void onSelect(FreeItems items);
        void onCancel();
        void onDismiss();
    }

    /**
     * In showRemoveItemSheet, onRemove or onCancel runs before the sheet is dismissed, and that
     * dismissal then triggers onDismiss. A button tap therefore yields two calls in that order,
     * while back or swipe yields onDismiss alone.
     */
    public interface RemoveItemListener {
        void onRemove();
        void onCancel();
        void onDismiss();
    }

    /**
     * Marker interfaces.
     */
    public interface DismissMarker {}
    public interface ConfirmMarker {}
    public interface PickupMarker  {}
    public interface ChooserMarker {}

    public interface NoOpMarker {}

    // Interface for quantity change listener
    public interface QuantityListener {
        void onIncrease();
        void onDecrease();
        void onQuantityChanged(int quantity);
    }


    /**
     * Called from the deal detail popups and the configurable detail sheet before the sheet is
     * dismissed. Close and Done in those sheets only dismiss and do not call this.
     */
    public interface CustomizeListener {
        void onCustomize();
    }

    /**
     * showDealCustomizeSheet calls exactly one of these per button tap and then dismisses the
     * sheet.
     */
    public interface DealCustomizeListener {
        void onClose();
        void onAdd();
        void onSkip();
    }

    public interface TextPickListener {
        /**
         * showPickupModeSheet passes the type string of the tapped AddressSubType, not a product.
         */
        void onProductSelected(final String text);
    }

    /**
     * For each close of the lightning pay sheet, exactly one of these two callbacks runs, from its
     * dismiss listener.
     */
    public interface LightningPayListener {

        void onDismiss();

        void onAction(String action);

    }


    public interface CountryChangeListener {
        /**
         * handleCountrySelection passes null when no different country was picked. Implementations
         * must therefore accept null as "nothing to change".
         */
        void onCountryChanged(CountrySpecificValidation selectedCountrySpecificData);
    }

    public interface AttributeListener {
        /**
         * The failure sheet and dialog pass attribute index 0 to onPrimary and index 1 to
         * onSecondary.
         */
        void onPrimary(Attributes attribute);

        void onSecondary(Attributes attribute);
    }



    /**
     * Only method[0] is read, so an empty array throws ArrayIndexOutOfBoundsException. A null
     * entry gives the outlined look: red text, back-button colour and a 1.0 stroke. Any non-null
     * entry gives the filled look: white text on the cursor colour, with no stroke.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    public static void applyButtonStyle(MethodsData[] method, NeumorphButton btn) {
        ThemeColors.ColorBuilder colors = ThemeColors.builder;
        if(method[0] == null) {
            btn.setTextColor(colors.with(App.appContext).getColor(R.color.checkout_red_button));
            btn.setBackgroundColor(colors.with(App.appContext).getColor(R.color.c_back_button));
            btn.setShadowColorDark(colors.with(App.appContext).getColor(R.color.c_send_otp_button_shadow));
            btn.setStrokeWidth(1.0F);
        }
        else {
            btn.setTextColor(colors.with(App.appContext).getColor(R.color.white));
            btn.setBackgroundColor(colors.with(App.appContext).getColor(R.color.c_edit_cursor));
            btn.setShadowColorDark(colors.with(App.appContext).getColor(R.color.c_red_shadow));
            btn.setStrokeWidth(0.0F);
        }
    }



    /**
     * Maps fixed string keys to style or drawable resource ids for the change-country views. Only
     * the description style and the done-button style depend on the flag, and the other seven
     * entries are the same in both cases.
     */
    public static HashMap<String, Integer> buildChangeCountryStyles(boolean isNonServiceable) {
        HashMap<String, Integer> styleMap = new HashMap<>();
        styleMap.put("TITLE_STYLE", R.style.ChangeCountryTitleStyle);
        styleMap.put("DESCRIPTION_STYLE", isNonServiceable ? R.style.ChangeCountryDescStyle_Non_Serviceable : R.style.ChangeCountryDescStyle);
        styleMap.put("COUNTRY_TEXT_STYLE", R.style.ChangeCountryCountryTextStyle);
        styleMap.put("BUTTON_DONE_STYLE", isNonServiceable ? R.style.BottomsheetDialogConfirm : R.style.ChangeCountryDoneStyle);
        styleMap.put("BUTTON_DISMISS_STYLE", R.style.BottomsheetDialogDismiss);
        styleMap.put("CART_DROP_TEXT_STYLE", R.style.ChangeCountryCartDropTextStyle);
        styleMap.put("NEED_LOCAL_NUMBER_TEXT_STYLE", R.style.ChangeCountryNeedLocalTextStyle);
        styleMap.put("FLAT_ITEM_SELECTOR_BG", R.drawable.change_country_rounded_item);
        styleMap.put("FLAT_ITEM_RADIO_SELECTION", R.drawable.radio_btn_country_selector);
        return styleMap;
    }


    /**
     * Reports the selected country to the listener, or null when it did not change.
     */
    public static void handleCountrySelection(
            @Nullable List<CountrySpecificValidation> list, boolean isFromCountryIcon, boolean isFromCountryRadioButton,
            boolean isCountryChanged,
            @NonNull CountryChangeListener changeCountryListener, @Nullable CountriesData selectedCountrySpecificData) {

        // There are three cases. First, the picked country has the same code as the stored one
        // (ignoring case) and the pick did not come from a radio button: the listener is called
        // with null, and only if isCountryChanged is true. Second, a different country is picked,
        // or any country from a radio button: the event is logged, the time is stored, and the
        // matching entry is passed on. Third, nothing is picked: the listener gets null, again
        // only when isCountryChanged is true.
        if (selectedCountrySpecificData != null) {
            // For example, a stored code "ae" and a selection with country "AE" count as the same
            // country here, unless the pick came from a radio button.
            if (AppPreferences.getInstance().getCountryCode().equalsIgnoreCase(selectedCountrySpecificData.country) && !isFromCountryRadioButton) {
                if (isCountryChanged) changeCountryListener.onCountryChanged(null);
            } else {
                if (isFromCountryIcon) {
                    // The cart purge event is logged only when the change started from the country
                    // icon.
                    final Bundle params = ViewUtils.bundleOfPairs("EventCategory", "cartPurge", "EventLabel", "switchedCountry");
                    App.firebaseAnalytics.logEvent("cartPurge", params);
                }
                // The change time is stored before the listener runs, so code that the listener
                // triggers already sees the new timestamp.
                AppPreferences.getInstance().setCountryChangedAt(System.currentTimeMillis());
                // The CountriesData selection is mapped back to its CountrySpecificValidation
                // entry in list, and that entry is what the listener receives.
                changeCountryListener.onCountryChanged(AppHelper.findCountryByData(list, selectedCountrySpecificData));
            }
        } else if (isCountryChanged) {
            changeCountryListener.onCountryChanged(null);
        }
    }

    /**
     * The button is enabled and styled as active only when there is a selection holding at least
     * one product. A null selection, or one with an empty product list, disables it and applies
     * the grey select background and text colour.
     */
    public static void updateFreeItemButton(AppCompatButton btnAdd, FreeItems selectedFreeItem) {
        ThemeColors.ColorBuilder colors = ThemeColors.builder;
        if (selectedFreeItem != null && selectedFreeItem.getFreeItemDbDtoList().size() > 0) {
            btnAdd.setBackgroundDrawable(colors.with(App.appContext).getDrawable(R.drawable.customize_btn_cont_bg));
            btnAdd.setTextColor(colors.with(App.appContext).getColor(R.color.white));
            btnAdd.setEnabled(true);
        } else {
            btnAdd.setEnabled(false);
            btnAdd.setBackgroundDrawable(colors.with(App.appContext).getDrawable(R.drawable.select_background));
            btnAdd.setTextColor(colors.with(App.appContext).getColor(R.color.login_select_text_color));
        }
    }

    /**
     * Shows a product image with Cancel and Confirm. Each button reports to the listener and then
     * dismisses, and every close, including back or swipe, ends with listener.onDismiss.
     */
    public static void showRemoveItemSheet(Context context, String imageUrl, RemoveItemListener listener) {
        AppBottomSheet removeItemSheet = new AppBottomSheet(context);
        removeItemSheet.setContentView(R.layout.bottomsheet_remove_item);
        // loadProductImage uses the logo drawable as both placeholder and error image, so a null
        // or failing URL still shows the logo.
        loadProductImage((AppCompatImageView) removeItemSheet.findViewById(R.id.iv_product_image), imageUrl);
        Button btnCancel = removeItemSheet.findViewById(R.id.btn_cancel);
        Button btnConfirm = removeItemSheet.findViewById(R.id.btn_confirm);
        btnCancel.setOnClickListener(v -> {
            listener.onCancel();
            removeItemSheet.dismiss();
        });
        btnConfirm.setOnClickListener(v -> {
            listener.onRemove();
            removeItemSheet.dismiss();
        });
        removeItemSheet.setOnDismissListener(dialogInterface -> listener.onDismiss());
        removeItemSheet.show();
    }

    /**
     * Shows a centred payment prompt that can be answered in three ways: by sliding, by tapping
     * "later" or by checking "don't remind". Each of the three records which action was taken and
     * dismisses the sheet. The dismiss listener then reports either that action or a plain
     * dismissal, so the listener hears exactly once.
     */
    public static void showLightningPay(Context context
            , LightningPopup lightningPopup
            , LightningPayListener listener
            , String mode
            , Boolean isNoRemindMeEnable) {


        // A null context returns at once, and no listener callback is made.
        if (context == null) return;

        // Mutable holders shared with the listeners below
        final boolean[] isActionTaken = {false};
        final String[] selectedAction = { "" };

        final AppBottomSheet lightningPayDrawer = new AppBottomSheet(context);
        lightningPayDrawer.setContentView(R.layout.layout_dialog_lightning_pay);
        Window window = lightningPayDrawer.getWindow();
        // The sheet is centred, takes 90% of the screen width and fills the height. For example,
        // on a 1080 px wide screen it is (int) (1080 * 0.90) = 972 px wide.
        WindowManager.LayoutParams wlp = ViewUtils.prepareWindow(0, window);
        wlp.gravity = Gravity.CENTER;
        wlp.width = (int) (AppHelper.getScreenWidth() * 0.90);
        wlp.height = (ViewGroup.LayoutParams.MATCH_PARENT);
        window.setAttributes(wlp);

        AppCompatTextView tvDialogMsg = lightningPayDrawer.findViewById(R.id.tv_dialog_msg);
        SlideToConfirm slideToConfirm = lightningPayDrawer.findViewById(R.id.slideToConfirm);
        AppCompatTextView txtEnableLightningPay = lightningPayDrawer.findViewById(R.id.txt_enable);
        TextView btnAction = lightningPayDrawer.findViewById(R.id.text_active);
        AppCompatTextView btnLater = lightningPayDrawer.findViewById(R.id.btn_later);
        AppCompatCheckBox btnNoRemindMe = lightningPayDrawer.findViewById(R.id.btn_no_remind_me);
        TextView tvDialogHeader = lightningPayDrawer.findViewById(R.id.tv_dialog_header);
        ShimmerFrameLayout shimmerLayout = lightningPayDrawer.findViewById(R.id.shimmer_layout);
        AppCompatImageView ivError = lightningPayDrawer.findViewById(R.id.iv_error);
        RecyclerView recyclerView = lightningPayDrawer.findViewById(R.id.recyclerLightingpay);
        ConstraintLayout recyclerLightingpayLayout = lightningPayDrawer.findViewById(R.id.recyclerLightingpayLayout);

        // The list section is shown only when the popup carries a non-empty data list; a null or
        // empty list hides it completely.
        if (lightningPopup.getData() != null && lightningPopup.getData().size() > 0) {
            recyclerLightingpayLayout.setVisibility(View.VISIBLE);
            recyclerView.setLayoutManager(
                    new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
            LightingPayAdapter lightingPayAdapter = new LightingPayAdapter(lightningPopup.getData());
            recyclerView.setAdapter(lightingPayAdapter);
        } else {
            recyclerLightingpayLayout.setVisibility(View.GONE);
        }


        AppPreferences.getInstance().getImageBaseUrl();

        // A slide reports mode, the string passed in by the caller, as the action, and not any
        // button label. The no-argument onAction is left empty, so only the string callback has an
        // effect.
        slideToConfirm.setSlideListener(new SlideToConfirm.SlideListener() {
            @Override
            public void onAction(String action) {
                if (!isActionTaken[0]) {
                    isActionTaken[0] = true;
                    selectedAction[0] = mode;
                    txtEnableLightningPay.setVisibility(View.VISIBLE);
                    lightningPayDrawer.dismiss();
                }
            }

            @Override
            public void onAction() {

            }
        });

        ImageLoader.with(context.getApplicationContext())
                .load(lightningPopup.getImage())
                .placeholder(ColorCompat.DrawableLoader.getDrawable(context, R.drawable.placeholder_bg))
                .into(ivError);

        tvDialogHeader.setText(lightningPopup.getTitle());
        // The action list must have at least three entries, or get() throws
        // IndexOutOfBoundsException. Entry 0 supplies the enable text (its title) and the action
        // text (its description), entry 1 the "later" label, and entry 2 the "don't remind" label.
        txtEnableLightningPay.setText(lightningPopup.getAction().get(0).getTitle());
        btnAction.setText(lightningPopup.getAction().get(0).getDescription());
        btnLater.setText(lightningPopup.getAction().get(1).getTitle());
        // isNoRemindMeEnable is a Boolean that is unboxed here, so passing null throws
        // NullPointerException.
        btnNoRemindMe.setVisibility(isNoRemindMeEnable ? View.VISIBLE : View.GONE);
        btnNoRemindMe.setText(lightningPopup.getAction().get(2).getTitle());

        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();

        String description = lightningPopup.getDescription();
        // The threshold is read as a float from preferences under "LIGHTNING_PAY_MAX_AMOUNT", and
        // it is 0.0 when the key is absent.
        double lightningAmount = AppPreferences.getInstance().preferences.getFloat("LIGHTNING_PAY_MAX_AMOUNT", 0.0F);
        String priceFormat = AppSettingsNavigator.zeroPadding(AppPreferences.getInstance().getDecimalCount());
        // The pattern is "0." followed by priceFormat, and it uses English symbols so that the
        // decimal separator is always ".". For example, if priceFormat is "00", the pattern is
        // "0.00".
        DecimalFormat mDecimalFormat = new DecimalFormat("0." + priceFormat, new DecimalFormatSymbols(Locale.ENGLISH));

        // An all-zero fraction is stripped off. With priceFormat "00", a value of 150 formats as
        // "150.00" and becomes "150", while 150.5 formats as "150.50" and stays as it is.
        final String thresHoldAmount =  String.format(Locale.ENGLISH, mDecimalFormat.format(lightningAmount)).replaceAll("\\."+priceFormat, "");
        // Replaces the placeholders ${lightningAmount} and ${currency} in the server description
        // with the threshold text and the stored currency.
        stringBuilder.append(description.replace("${lightningAmount}",""+thresHoldAmount).replace("${currency}",AppPreferences.getInstance().getCurrency()));


        tvDialogMsg.setText(stringBuilder);

        // Acts only when the box becomes checked and nothing was chosen before. It records the
        // checkbox label and closes the sheet, so unchecking does nothing.
        btnNoRemindMe.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked && !isActionTaken[0]) {
                isActionTaken[0] = true;
                selectedAction[0] = btnNoRemindMe.getText().toString();
                lightningPayDrawer.dismiss();
            }
        });

        // Records the "later" label and closes the sheet when nothing has been chosen yet.
        btnLater.setOnClickListener(view -> {
            selectedAction[0] = btnLater.getText().toString();
            if (!isActionTaken[0]) {
                isActionTaken[0] = true;
                lightningPayDrawer.dismiss();
            }
        });

        // Runs on every close. A recorded action with a non-empty label goes to onAction. Back, a
        // tap outside, or an empty label (for example, an empty mode string after a slide) goes to
        // onDismiss instead. A null listener is skipped.
        lightningPayDrawer.setOnDismissListener(dialogInterface -> {
                    if (listener != null) {
                        if (isActionTaken[0] && !selectedAction[0].isEmpty()) {
                            listener.onAction(selectedAction[0]);
                        } else {
                            listener.onDismiss();
                        }
                    }
                }
        );

        lightningPayDrawer.show();

        // The view event is logged after show(), and its page_type is the mode string passed in.
        Bundle param = new Bundle();
        param.putString("page_type", mode);
        App.firebaseAnalytics.logEvent("lightning_pay_drawer_view", param);
        // 3 = expanded state
        lightningPayDrawer.getBehavior().setState(3);

    }

    /**
     * Shows a small popup under the anchor with one row per Amount: a label, then the price
     * followed by the currency symbol. The popup is stored in taxPopup so that dismissTaxesPopup
     * can close it later. A second call replaces that reference.
     */
    public static void showTaxesPopup(View anchorView, List<Amount> amounts, HashMap<String, String> widgetData, String productName, boolean fireCategoryViewEvent) {
        // inflate the layout of the popup window
        LayoutInflater inflater = (LayoutInflater) anchorView.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        @SuppressLint("InflateParams")
        View popupView = inflater.inflate(R.layout.layout_taxes_popup_window, null, false);

        // create the popup window
        taxPopup = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // A transparent background lets the layout's own shape show. Focusable plus outside touch
        // lets a tap outside the popup, or back, close it.
        taxPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        taxPopup.setFocusable(true);
        taxPopup.setOutsideTouchable(true);

        AppCompatTextView tvHeader = popupView.findViewById(R.id.tv_item_info);
        tvHeader.setText(productName);

        LinearLayout rlContainer = popupView.findViewById(R.id.ll_container);
        RelativeLayout rlContainerHeader = popupView.findViewById(R.id.rl_container);
        // Clears any children that the layout declares, so that only the rows built below appear.
        rlContainer.removeAllViews();


        for (Amount amount : amounts) {
            @SuppressLint("InflateParams")
            View subView = LayoutInflater.from(anchorView.getContext()).inflate(R.layout.layout_taxes_sub_view, rlContainer, false);
            AppCompatTextView tvTaxes = subView.findViewById(R.id.tv_taxes_info);

            String key = amount.getType();
            // A label from widgetData keyed by the amount's type replaces the raw type. With a
            // null map, or a missing key, the type itself is shown.
            if (widgetData != null) {
                String label = widgetData.get(key);
                if (label != null) key = label;
            }
            tvTaxes.setText(key);

            AppCompatTextView tvTaxesCharges = subView.findViewById(R.id.tv_taxes_info_charge);
            // The text is the formatted amount, a space, and then the currency symbol from
            // configStore.
            tvTaxesCharges.setText(String.format("%s %s", StringUtils.formatPrice(amount.getAmount()), AppComponent.get().configStore.getCurrencySymbol()));
            rlContainer.addView(subView);
        }

        // The taxation click event is logged only when the caller asks for it.
        if (fireCategoryViewEvent) {
            Bundle param = ViewUtils.bundleOf("EventCategory", "Taxation");
            App.firebaseAnalytics.logEvent("TaxationClick", param);
        }

        // In right-to-left layouts the header gets a right margin of 60. setMargins takes raw
        // pixels, so this value is not scaled by density.
        if (AppPreferences.getInstance().isRtl()) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rlContainerHeader.getLayoutParams();
            params.setMargins(0, 0, 60, 0);
            rlContainerHeader.setLayoutParams(params);
        }

        AppCompatImageView ivClose = popupView.findViewById(R.id.iv_cross);
        ivClose.setOnClickListener(v -> taxPopup.dismiss());
        // The upward offset is in dp and depends on the number of rows. For 1 row it is 90; for 2
        // it is 68 * 2 = 136; for 3 it is 55 * 3 = 165; for 4 it is 49 * 4 = 196. Zero rows, or
        // five or more, keep the default of 50.
        int height = 50;
        switch (amounts.size()) {
            case 1:
                height = 90;
                break;
            case 2:
                height = 68 * 2;
                break;
            case 3:
                height = 55 * 3;
                break;
            case 4:
                height = 49 * 4;
                break;
        }
        // The negative y offset moves the popup up over the anchor by the height above, converted
        // to pixels. For example, 3 rows at density 2.0 gives round(165 * 2.0) = 330 px. The
        // gravity is END in right-to-left layouts and START otherwise.
        taxPopup.showAsDropDown(anchorView, -8, -Math.round(height * anchorView.getContext().getResources().getDisplayMetrics().density), AppPreferences.getInstance().isRtl() ? Gravity.END : Gravity.START);
    }

    /**
     * forceUpdateType selects the variant. Type 1 is forced: it cannot be cancelled, only the
     * update button shows, and no tap closes it. Type 3 hides skip and shows the skip-update
     * message. Any other value keeps all three buttons and the layout's own message.
     */
    public static void showUpdateAvailableDialog(Context context, int forceUpdateType) {
        Dialog dialog = ViewUtils.createDialog(context, R.layout.dialog_update_available);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        // The dialog is 90% of the display width, for example 972 px on a 1080 px display.
        wlp.width = (int) (AppSettingsNavigator.getDisplayWidth() * 0.9);
        window.setAttributes(wlp);

        TextView tvUpdate = dialog.findViewById(R.id.tv_update);
        TextView tvNextTime = dialog.findViewById(R.id.tv_next_time);
        TextView tvMsg = dialog.findViewById(R.id.tv_dialog_msg);
        TextView tvSkip = dialog.findViewById(R.id.tv_skip);

        switch (forceUpdateType) {
            case 1://without next and skip
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
                tvNextTime.setVisibility(View.GONE);
                tvSkip.setVisibility(View.GONE);

                // The server message is used only when the global config is loaded; otherwise the
                // layout's default message stays.
                if (AppComponent.get().configStore.getGlobalConfig() != null) {
                    String forceUpdate = AppComponent.get().configStore.getGlobalConfig()
                            .result.getErrorMessages().getOtherErrorMsg().getForceUpdate();
                    tvMsg.setText(forceUpdate);
                }
                break;

            case 3:
                tvSkip.setVisibility(View.GONE);

                if (AppComponent.get().configStore.getGlobalConfig() != null) {
                    String skipUpdate = AppComponent.get().configStore.getGlobalConfig()
                            .result.getErrorMessages().getOtherErrorMsg().getSkipUpdate();
                    tvMsg.setText(skipUpdate);
                }

                break;
        }

        // All three buttons only dismiss the dialog, and they do nothing when the type is 1. So a
        // forced dialog stays on screen, because it is also not cancelable.
        tvUpdate.setOnClickListener(v -> {
            if (forceUpdateType != 1) {
                dialog.dismiss();
            }
        });
        tvSkip.setOnClickListener(v -> {
            if (forceUpdateType != 1) {
                dialog.dismiss();
            }
        });
        tvNextTime.setOnClickListener(v -> {
            if (forceUpdateType != 1) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Offers to switch to the account that already holds this number. Positive means proceed and
     * negative means change the number. Each button calls the listener first and then dismisses
     * the sheet.
     */
    public static void showNumberAlreadyExistSheet(Context context, String code, String mobNum, DialogActionListener listener) {

        ThemeColors.ColorBuilder colors = ThemeColors.builder;

        AppBottomSheet qrAlertDialog = new AppBottomSheet(context);
        qrAlertDialog.setContentView(R.layout.bottomsheet_number_already_exist);
        TextView tvHeader = qrAlertDialog.findViewById(R.id.tv_dialog_header);
        TextView tvMsg = qrAlertDialog.findViewById(R.id.tv_dialog_msg);
        TextView negativeBtn = qrAlertDialog.findViewById(R.id.btn_negative);
        Button positiveBtn = qrAlertDialog.findViewById(R.id.btn_positive);
        tvHeader.setText(context.getString(R.string.switch_account));
        negativeBtn.setText(context.getString(R.string.change_mobile_number));
        positiveBtn.setText(context.getString(R.string.proceed));

        final String result = AppPreferences
                .getInstance().getLanguage();
        // Creates the AppSession singleton if it is missing, before the rest of the method runs.
        if (AppSession.instance == null) {
            AppSession.instance = new AppSession();
        }

        // For language "En" (ignoring case), the dial code comes before the number. For any other
        // language, the number comes first. The same joined string is then made bold inside the
        // formatted message.
        if (result.equalsIgnoreCase("En")) {
            tvMsg.setText(AppHelper.makeBoldSpan(String.format(colors.with(App.appContext)
                    .getString(R.string.already_added_number), code + " " + mobNum), code + " " + mobNum));
        } else {
            tvMsg.setText(AppHelper.makeBoldSpan(String.format(colors.with(App.appContext)
                    .getString(R.string.already_added_number), mobNum + " " + code), mobNum + " " + code));
        }

        positiveBtn.setOnClickListener(v -> {
            listener.onPositive();
            qrAlertDialog.dismiss();
        });

        negativeBtn.setOnClickListener(v -> {
            listener.onNegative();
            qrAlertDialog.dismiss();
        });
        qrAlertDialog.show();

    }

    /** Asks the user to confirm the number a code is to be sent to; edit closes the sheet. */
    public static void showConfirmNumberDialog(Context context, String code, String mobNum, DialogActionListener listener) {
        AppBottomSheet sheet = new AppBottomSheet(context);
        sheet.setContentView(R.layout.bottomsheet_number_already_exist);
        TextView tvHeader = sheet.findViewById(R.id.tv_dialog_header);
        TextView tvMsg = sheet.findViewById(R.id.tv_dialog_msg);
        TextView negativeBtn = sheet.findViewById(R.id.btn_negative);
        Button positiveBtn = sheet.findViewById(R.id.btn_positive);
        tvHeader.setText(context.getString(R.string.confirm_number));
        // The whole message is the dial code, a space and the number, all in bold.
        tvMsg.setText(AppHelper.makeBoldSpan(code + " " + mobNum, code + " " + mobNum));
        negativeBtn.setText(context.getString(R.string.edit));
        positiveBtn.setText(context.getString(R.string.confirm));
        positiveBtn.setOnClickListener(v -> {
            listener.onPositive();
            sheet.dismiss();
        });
        negativeBtn.setOnClickListener(v -> {
            listener.onNegative();
            sheet.dismiss();
        });
        sheet.show();
    }

    /**
     * Shows a centred dialog, 90% of the display width, that cannot be closed by back or by a tap
     * outside. The only ways out are the two buttons, and each calls the listener and then
     * dismisses. A null context returns without showing anything.
     */
    public static void showQrAlertDialog(Context context, String header, String msg, String negativeBtnTxt
            , String buttonTxt, DialogActionListener listener) {
        if (context == null) return;
        Dialog qrAlertDialog = ViewUtils.createDialog(context, R.layout.dialog_qr_alert);
        Window window = qrAlertDialog.getWindow();
        WindowManager.LayoutParams wlp = ViewUtils.prepareWindow(0, window);
        wlp.gravity = Gravity.CENTER;
        wlp.width = (int) (AppSettingsNavigator.getDisplayWidth() * 0.9);
        wlp.height = (ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setAttributes(wlp);
        TextView tvHeader = qrAlertDialog.findViewById(R.id.tv_header);
        TextView tvMsg = qrAlertDialog.findViewById(R.id.tv_msg);
        Button btnSelectStore = qrAlertDialog.findViewById(R.id.btn_select_store);
        TextView btnCancel = qrAlertDialog.findViewById(R.id.btn_cacel);

        qrAlertDialog.setCancelable(false);
        qrAlertDialog.setCanceledOnTouchOutside(false);

        tvHeader.setText(header);
        tvMsg.setText(msg);
        btnCancel.setText(negativeBtnTxt);
        btnSelectStore.setText(buttonTxt);

        btnCancel.setOnClickListener(v -> {
            listener.onNegative();
            qrAlertDialog.dismiss();
        });
        btnSelectStore.setOnClickListener(v -> {
            listener.onPositive();
            qrAlertDialog.dismiss();
        });

        qrAlertDialog.show();

    }

    /**
     * Because the cancel button is hidden and the sheet cannot be cancelled, the confirm button is
     * the only way out, and it always results in onPositive.
     */
    public static void showCountryChangeNotice(Context context, String header, String message, String buttonText,
                                               DialogActionListener listener) {
        AppBottomSheet changeCountrySheet = new AppBottomSheet(context);
        changeCountrySheet.setContentView(R.layout.dialog_change_country_confirmation);
        TextView tvMsg = changeCountrySheet.findViewById(R.id.tv_msg);
        Button btnConfirm = changeCountrySheet.findViewById(R.id.btn_explore_menu);
        Button btnCancel = changeCountrySheet.findViewById(R.id.tv_dismiss);
        AppCompatTextView tvHeader = changeCountrySheet.findViewById(R.id.tv_header);
        tvHeader.setText(header);
        tvMsg.setText(message);
        btnCancel.setVisibility(View.GONE);
        btnConfirm.setText(buttonText);

        btnConfirm.setOnClickListener(v -> {
            listener.onPositive();
            changeCountrySheet.dismiss();
        });

        changeCountrySheet.setCancelable(false);
        changeCountrySheet.setCanceledOnTouchOutside(false);
        changeCountrySheet.show();
    }

    /**
     * The dismiss button shows only when isDismissEnable is true. Since the sheet cannot be
     * cancelled, turning it off leaves confirm (onPositive) as the only exit.
     */
    @SuppressLint("InflateParams")
    public static void showCountryChangeConfirmation(Context context
            , String header, String message, String buttonText, String dismissText,
                                                     boolean isDismissEnable, DialogActionListener listener) {
        //Show change country bottom sheet

        AppBottomSheet changeCountrySheet = new AppBottomSheet(context);
        changeCountrySheet.setContentView(R.layout.dialog_change_country_confirmation);
        TextView tvMsg = changeCountrySheet.findViewById(R.id.tv_msg);
        Button btnConfirm = changeCountrySheet.findViewById(R.id.btn_explore_menu);
        Button btnCancel = changeCountrySheet.findViewById(R.id.tv_dismiss);
        AppCompatTextView tvHeader = changeCountrySheet.findViewById(R.id.tv_header);
        tvHeader.setText(header);
        tvMsg.setText(message);
        btnCancel.setVisibility(isDismissEnable ? View.VISIBLE : View.GONE);
        btnConfirm.setText(buttonText);
        btnCancel.setText(dismissText);

        btnConfirm.setOnClickListener(v -> {
            listener.onPositive();
            changeCountrySheet.dismiss();

        });

        btnCancel.setOnClickListener(v -> {
            listener.onNegative();
            changeCountrySheet.dismiss();

        });

        changeCountrySheet.setCancelable(false);
        changeCountrySheet.setCanceledOnTouchOutside(false);
        changeCountrySheet.show();
    }

    /**
     * Shows a notice with no listener. The message is built from two string resources with the
     * category name placed between them, and "got it" only dismisses the dialog.
     */
    @SuppressLint("SetTextI18n")
    public static void showServiceUnavailableDialog(Context context, String brandName, String categoryName) {
        if (context == null) return;
        final Dialog dialog = ViewUtils.createDialog(context, R.layout.dialog_qr_alert);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wlp = ViewUtils.prepareWindow(0, window);
        wlp.gravity = Gravity.CENTER;
        wlp.width = (int) (AppSettingsNavigator.getDisplayWidth() * 0.9);
        wlp.height = (ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setAttributes(wlp);
        TextView tvHeader = dialog.findViewById(R.id.tv_header);
        TextView tvMsg = dialog.findViewById(R.id.tv_msg);
        Button btnSelectStore = dialog.findViewById(R.id.btn_select_store);
        TextView btnCancel = dialog.findViewById(R.id.btn_cacel);

        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        tvHeader.setText(brandName);
        ThemeColors.ColorBuilder colors = ThemeColors.builder;
        // The three parts are joined with single spaces in the order: operational text, category
        // name, services text.
        tvMsg.setText(String.format("%s %s %s", colors
                .with(App.appContext).getString(R.string.we_are_operational_for), categoryName, colors.with(App.appContext).getString(R.string.services_at_moment)));
        btnCancel.setVisibility(View.GONE);

        btnSelectStore.setText(colors
                .with(App.appContext).getString(R.string.got_it));
        btnSelectStore.setOnClickListener(v -> dialog.dismiss());

        dialog.show();

    }

    /**
     * A "no store" dialog with only the Change button. The negative button is made INVISIBLE
     * rather than GONE, so it keeps its space and the Change button does not move.
     */
    public static void showNoStoreDialogChange(Context context, String msg, DialogActionListener listener) {
        Dialog qrAlertDialog = ViewUtils.createDialog(context, R.layout.dialog_view_no_store);
        Window window = qrAlertDialog.getWindow();
        WindowManager.LayoutParams wlp = ViewUtils.prepareWindow(0, window);
        wlp.gravity = Gravity.CENTER;
        wlp.width = (int) (AppSettingsNavigator.getDisplayWidth() * 0.9);
        wlp.height = (WindowManager.LayoutParams.WRAP_CONTENT);
        window.setAttributes(wlp);
        TextView tvMsg = qrAlertDialog.findViewById(R.id.tv_dialog_msg);
        Button btnChange = qrAlertDialog.findViewById(R.id.btn_positive);
        TextView btnExplore = qrAlertDialog.findViewById(R.id.btn_negative);
        AppCompatTextView tvHeader = qrAlertDialog.findViewById(R.id.tv_dialog_header);
        tvHeader.setText(context.getString(R.string.oops));
        tvMsg.setText(msg);
        btnExplore.setVisibility(View.INVISIBLE);
        btnChange.setText(context.getString(R.string.change));
        btnChange.setOnClickListener(v -> {
            listener.onPositive();
            qrAlertDialog.dismiss();
        });

        qrAlertDialog.show();
    }

    /**
     * Like the Change variant, but an empty message falls back to the explore-menu string. Also,
     * the positive button keeps whatever label the layout gives it.
     */
    public static void showNoStoreDialogExplore(Context context, String msg, DialogActionListener listener) {
        Dialog qrAlertDialog = ViewUtils.createDialog(context, R.layout.dialog_view_no_store);
        Window window = qrAlertDialog.getWindow();
        WindowManager.LayoutParams wlp = ViewUtils.prepareWindow(0, window);
        wlp.gravity = Gravity.CENTER;
        wlp.width = (int) (AppSettingsNavigator.getDisplayWidth() * 0.9);
        wlp.height = (WindowManager.LayoutParams.WRAP_CONTENT);
        window.setAttributes(wlp);
        TextView tvMsg = qrAlertDialog.findViewById(R.id.tv_dialog_msg);
        Button btnChange = qrAlertDialog.findViewById(R.id.btn_positive);
        TextView btnExplore = qrAlertDialog.findViewById(R.id.btn_negative);
        AppCompatTextView tvHeader = qrAlertDialog.findViewById(R.id.tv_dialog_header);
        tvHeader.setText(context.getString(R.string.oops));
        // StringUtils.isEmpty decides whether the fallback text is used, so a null message also
        // gets the fallback.
        if (StringUtils.isEmpty(msg)) {
            tvMsg.setText(context.getString(R.string.feel_free_to_explore_menu));
        } else {
            tvMsg.setText(msg);
        }
        btnExplore.setVisibility(View.INVISIBLE);

        btnChange.setOnClickListener(v -> {
            listener.onPositive();
            qrAlertDialog.dismiss();
        });

        qrAlertDialog.show();
    }

    /**
     * Like the Change variant, and it reuses the same layout with only the Change button active.
     */
    public static void showNoStoreDialogRetry(Context context, String msg, DialogActionListener listener) {
        Dialog qrAlertDialog = ViewUtils.createDialog(context, R.layout.dialog_view_no_store);
        Window window = qrAlertDialog.getWindow();
        WindowManager.LayoutParams wlp = ViewUtils.prepareWindow(0, window);
        wlp.gravity = Gravity.CENTER;
        wlp.width = (int) (AppSettingsNavigator.getDisplayWidth() * 0.9);
        wlp.height = (WindowManager.LayoutParams.WRAP_CONTENT);
        window.setAttributes(wlp);
        TextView tvMsg = qrAlertDialog.findViewById(R.id.tv_dialog_msg);
        Button btnChange = qrAlertDialog.findViewById(R.id.btn_positive);
        TextView btnCancel = qrAlertDialog.findViewById(R.id.btn_negative);
        AppCompatTextView tvHeader = qrAlertDialog.findViewById(R.id.tv_dialog_header);
        tvHeader.setText(context.getString(R.string.oops));
        tvMsg.setText(msg);
        btnChange.setText(context.getString(R.string.change));
        btnCancel.setVisibility(View.INVISIBLE);
        btnChange.setText(context.getString(R.string.change));
        btnChange.setOnClickListener(v -> {
            listener.onPositive();
            qrAlertDialog.dismiss();
        });

        qrAlertDialog.show();
    }

    /**
     * The variant with both buttons: Change reports onPositive and Explore Menu reports
     * onNegative. A null context returns without showing anything.
     */
    public static void showNoStoreDialogMenu(Context context, String msg, DialogActionListener listener) {
        if (context == null) return;
        Dialog qrAlertDialog = ViewUtils.createDialog(context, R.layout.dialog_view_no_store);
        Window window = qrAlertDialog.getWindow();
        WindowManager.LayoutParams wlp = ViewUtils.prepareWindow(0, window);
        wlp.gravity = Gravity.CENTER;
        wlp.width = (int) (AppSettingsNavigator.getDisplayWidth() * 0.9);
        wlp.height = (WindowManager.LayoutParams.WRAP_CONTENT);
        window.setAttributes(wlp);
        TextView tvMsg = qrAlertDialog.findViewById(R.id.tv_dialog_msg);
        Button btnChange = qrAlertDialog.findViewById(R.id.btn_positive);
        TextView btnExplore = qrAlertDialog.findViewById(R.id.btn_negative);
        AppCompatTextView tvHeader = qrAlertDialog.findViewById(R.id.tv_dialog_header);
        tvHeader.setText(context.getString(R.string.oops));
        tvMsg.setText(msg);
        btnChange.setText(context.getString(R.string.change));
        btnExplore.setText(context.getString(R.string.explore_menu));

        btnExplore.setOnClickListener(v -> {
            listener.onNegative();
            qrAlertDialog.dismiss();
        });


        btnChange.setOnClickListener(v -> {
            listener.onPositive();
            qrAlertDialog.dismiss();
        });

        qrAlertDialog.show();
    }

    /**
     * A general two-button sheet that cannot be cancelled and is returned so that the caller can
     * close it. Here the sheet is dismissed before the listener runs, so the listener sees it
     * already closed.
     */
    public static Dialog showCommonSheet(Context context, String headerTxt, String msg, String mainBtnTxt
            , String dismissBtnTxt, DialogActionListener listener) {

        AppBottomSheet mBottomSheetDialog = new AppBottomSheet(context);
        mBottomSheetDialog.setContentView(R.layout.bottom_sheet_common_view);
        TextView tvTitle = mBottomSheetDialog.findViewById(R.id.tv_title);
        TextView tvMsg = mBottomSheetDialog.findViewById(R.id.tv_msg);
        TextView mainBtn = mBottomSheetDialog.findViewById(R.id.btn_positive);
        TextView dismissBtn = mBottomSheetDialog.findViewById(R.id.btn_negative);
        tvTitle.setText(headerTxt);
        tvMsg.setText(msg);
        // An empty or null dismiss text hides the second button. The main button is then given a
        // fixed width of dp_158 and the full height.
        if (!StringUtils.isEmpty(dismissBtnTxt)) {
            dismissBtn.setText(dismissBtnTxt);
        } else {
            // New LinearLayout.LayoutParams replace those from the layout, so any margins or
            // weight set in XML on the main button are dropped.
            mainBtn.setLayoutParams(new LinearLayout.LayoutParams((int) context.getResources().getDimension(R.dimen.dp_158), ViewGroup.LayoutParams.MATCH_PARENT));
            dismissBtn.setVisibility(View.GONE);
        }
        mainBtn.setText(mainBtnTxt);

        mainBtn.setOnClickListener(v -> {
            mBottomSheetDialog.dismiss();
            listener.onPositive();
        });


        dismissBtn.setOnClickListener(v -> {
            mBottomSheetDialog.dismiss();
            listener.onNegative();
        });

        mBottomSheetDialog.setCanceledOnTouchOutside(false);
        mBottomSheetDialog.setCancelable(false);


        if (!mBottomSheetDialog.isShowing()) {
            mBottomSheetDialog.show();
        }
        return mBottomSheetDialog;
    }

    /**
     * Lists sizes through SubCategorySizeChooseAdapter. The sheet cannot be cancelled, and the
     * close button only calls onClose without dismissing. Closing the sheet is therefore up to the
     * caller, through the returned sheet or the listener.
     */
    public static AppBottomSheet showSubCategorySizeChooser(Context context, CategoryModel categoryInfo, SubCategorySizeChooseAdapter.SizeSelectListener sizeSelectListener) {

        final AppBottomSheet mBottomSheetDialog = new AppBottomSheet(context);
        mBottomSheetDialog.setContentView(View.inflate(context, R.layout.layout_choose_size_bottom_sheet, null));
        RecyclerView recyclerView = mBottomSheetDialog.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        AppCompatTextView tvTitle = mBottomSheetDialog.findViewById(R.id.tv_title);

        NeumorphImageButton closeDrawer = mBottomSheetDialog.findViewById(R.id.nib_close);


        closeDrawer.setOnClickListener(v -> sizeSelectListener.onClose());

        recyclerView.setAdapter(new SubCategorySizeChooseAdapter(categoryInfo, sizeSelectListener));
        mBottomSheetDialog.setCancelable(false);
        mBottomSheetDialog.show();
        return mBottomSheetDialog;
    }

    /**
     * A null context returns null. Otherwise the dialog sits at the bottom at full width, dims
     * what is behind it to half, and is returned to the caller.
     */
    public static Dialog showOfferAppliedDialog(Context context) {
        if (context == null) return null;
        Dialog qrAlertDialog = ViewUtils.createDialog(context, R.layout.dialog_offer_applied);
        Window window = qrAlertDialog.getWindow();
        WindowManager.LayoutParams wlp = ViewUtils.prepareWindow(0, window);
        wlp.gravity = Gravity.BOTTOM;
        // Assigning flags replaces every flag already set on the window, leaving only
        // FLAG_DIM_BEHIND.
        wlp.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        wlp.dimAmount = 0.5f;
        wlp.width = (ViewGroup.LayoutParams.MATCH_PARENT);
        wlp.height = (WindowManager.LayoutParams.WRAP_CONTENT);
        window.setAttributes(wlp);

        AppCompatTextView btnGotIt = qrAlertDialog.findViewById(R.id.tv_got_it);
        btnGotIt.setOnClickListener(v -> qrAlertDialog.dismiss());

        qrAlertDialog.show();
        return qrAlertDialog;
    }

    /**
     * Reuses the common sheet layout with Yes and No texts. Each button dismisses first and then
     * reports, and a null context returns without showing anything.
     */
    public static void showRemoveCustomizationSheet(Context context, DialogActionListener listener) {
        if (context == null) return;
        AppBottomSheet removeCustomizeDialog = new AppBottomSheet(context);
        removeCustomizeDialog.setContentView(R.layout.bottom_sheet_common_view);
        TextView tvTitle = removeCustomizeDialog.findViewById(R.id.tv_title);
        TextView tvMsg = removeCustomizeDialog.findViewById(R.id.tv_msg);
        TextView yesBtn = removeCustomizeDialog.findViewById(R.id.btn_positive);
        TextView noBtn = removeCustomizeDialog.findViewById(R.id.btn_negative);
        tvTitle.setText(context.getString(R.string.remove_item));
        tvMsg.setText(context.getString(R.string.customization_present_in_cart_msg));
        noBtn.setText(context.getString(R.string.no));
        yesBtn.setText(context.getString(R.string.yes));

        yesBtn.setOnClickListener(v -> {
            removeCustomizeDialog.dismiss();
            listener.onPositive();
        });


        noBtn.setOnClickListener(v -> {
            removeCustomizeDialog.dismiss();
            listener.onNegative();
        });

        removeCustomizeDialog.show();
    }

    /**
     * Offers the pickup modes as a horizontal list, and tapping one passes its type to
     * textPickListener and closes the sheet. If addressSubTypeList is null, the returned sheet has
     * no content and is never shown.
     */
    public static AppBottomSheet showPickupModeSheet(Context context
            , CustomizationTracker cab, ProductDbDto product
            , List<AddressSubType> addressSubTypeList, TextPickListener textPickListener) {

        String orderType = AppHelper.getDefaultPickupType();
        // Throws NullPointerException when cab.presenter is null, before any event is logged or
        // any sheet is created.
        Objects.requireNonNull(cab.presenter);
        // Each analytics field is added only when present: an id above 0, a non-empty name, a
        // category id above 0, and a non-empty current mode. So the event may carry only some of
        // them.
        if (product != null) {
            Bundle params = new Bundle();
            if (product.getId() > 0) {
                ViewUtils.putProductId(product, params, "item_id");
            }
            if (!StringUtils.isEmpty(product.getName())) {
                params.putString("item_name", product.getName());
            }
            if (product.getCatId() > 0) {
                AnalyticsHelper.putCategoryId(product.getCatId(), params, true);
            }
            if (!StringUtils.isEmpty(orderType)) {
                params.putString("original_mode", orderType);
            }
            App.firebaseAnalytics.logEvent("SwitchOrderModeDrawer_View", params);
        }
        AppBottomSheet mBottomSheet = new AppBottomSheet(context);

        if (addressSubTypeList != null) {
            View view = android.view.View.inflate(context, R.layout.layout_deal_drawer_pickup, null);
            // "No thanks" only dismisses the sheet, and no callback runs. Because
            // setCancelable(false) is set, the only exits are this link and picking a mode.
            view.findViewById(R.id.tv_no_thanks).setOnClickListener(v -> mBottomSheet.dismiss());
            mBottomSheet.setContentView(view);
            RecyclerView recyclerView = mBottomSheet.findViewById(R.id.rv_pickup_modes);
            mBottomSheet.setCancelable(false);

            PickupModeAdapter.PickupModeClickListener listener = addressSubType -> {
                textPickListener.onProductSelected(addressSubType.getType());
                mBottomSheet.dismiss();
            };

            PickupModeAdapter pickupModeAdapter = new PickupModeAdapter(addressSubTypeList, listener);
            recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), RecyclerView.HORIZONTAL, false));
            recyclerView.setAdapter(pickupModeAdapter);
            mBottomSheet.show();
        }
        return mBottomSheet;
    }


    /**
     * Shows a free item's name and description in a sheet that cannot be cancelled. Its close
     * button only dismisses.
     */
    public static void showFreeItemDetails(Context context, String freeItemName, String freeItemDescription) {
        final FreeItemDetailsBinding binding = (FreeItemDetailsBinding) BindingUtils.inflate(LayoutInflater.from(context),
                R.layout.bottomsheet_free_item_view_details, null, false);
        final AppBottomSheet mBottomSheetDialog = new AppBottomSheet(context);
        mBottomSheetDialog.setContentView(binding.g);
        mBottomSheetDialog.setCancelable(false);
        binding.tvName.setText(freeItemName);
        binding.tvDescription.setText(freeItemDescription);

        binding.btnClose.setOnClickListener(v -> {
            mBottomSheetDialog.dismiss();
        });
        mBottomSheetDialog.show();
    }

    /**
     * Shows a radio list of the free items with a confirm button. The result is returned through
     * the listener. The method returns null, with nothing shown, when the context, freeItems, or
     * its en list is null.
     */
    public static AppBottomSheet showFreeItemSheet(Context context, FreeItems selectedItems, FreeItems freeItems,
                                                   boolean isEdit, FreeItemListener listener) {
        if (context != null && freeItems != null && freeItems.getEnFreeItemDbDtoList() != null) {
            FreeItems currentItems;
            // Without a prior selection, the first product of the en list starts as the choice.
            // The en list must therefore be non-empty, or get(0) throws IndexOutOfBoundsException.
            if (selectedItems == null) {
                currentItems = new FreeItems((ProductDbDto) freeItems.getEnFreeItemDbDtoList().get(0));
            } else {
                currentItems = selectedItems;
            }
            // Both statics are overwritten on each call, so opening a new free item sheet replaces
            // the choice that an earlier one held.
            selectedFreeItem = currentItems;
            pendingFreeItems = currentItems;
            AppBottomSheet freeItemSheet = new AppBottomSheet(context);
            freeItemSheet.setContentView(R.layout.bottomsheet_free_item);
            Button btnCancel = freeItemSheet.findViewById(R.id.btn_cancel);
            NeumorphButton btnConfirm = freeItemSheet.findViewById(R.id.btn_confirm);
            RelativeLayout rlNormalView = freeItemSheet.findViewById(R.id.rl_normal_view);
            LinearLayout llEdit = freeItemSheet.findViewById(R.id.ll_edit);
            btnConfirm.setText(context.getString(isEdit ? R.string.update : R.string.add_to_cart));
            btnCancel.setText(context.getString(isEdit ? R.string.cancel : R.string.no_thanks_));
            llEdit.setVisibility(isEdit ? View.VISIBLE : View.GONE);
            rlNormalView.setVisibility(isEdit ? View.GONE : View.VISIBLE);
            // Cancel always dismisses, but onCancel runs only outside edit mode. The dismiss
            // listener then calls onDismiss in both cases.
            btnCancel.setOnClickListener(v -> {
                freeItemSheet.dismiss();
                if (!isEdit) listener.onCancel();
            });
            // Confirm passes the static selectedFreeItem, which holds the most recent row tap, or
            // the starting choice if no row was tapped.
            btnConfirm.setOnClickListener(v -> {
                freeItemSheet.dismiss();
                listener.onSelect(selectedFreeItem);
            });
            freeItemSheet.setOnDismissListener(dialogInterface -> listener.onDismiss());
            LinearLayout llFreeItem = freeItemSheet.findViewById(R.id.ll_free_item);
            // Removes any children the layout declares, so that only the rows built below remain.
            if ((llFreeItem != null ? llFreeItem.getChildCount() : 0) > 0) {
                llFreeItem.removeAllViews();
            }
            List<View> itemViews = new ArrayList<>();
            for (int i = 0; i < freeItems.getFreeItemDbDtoList().size(); i++) {
                ProductDbDto product = (ProductDbDto) freeItems.getFreeItemDbDtoList().get(i);
                // Sets the quantity of each listed product object to 1. These are the list's own
                // objects, so the change is visible to anyone else holding them.
                product.setQty(1);
                View itemView = LayoutInflater.from(llFreeItem.getContext())
                        .inflate(R.layout.layout_free_item_new, llFreeItem, false);
                TextView tvName = itemView.findViewById(R.id.tv_name);
                TextView tvPrice = itemView.findViewById(R.id.tv_price);
                AppCompatImageView ivImage = itemView.findViewById(R.id.iv_image);
                ImageLoader.with(ivImage).load(product.getImage()).placeholder(R.drawable.placeholder_bg).into(ivImage);
                tvName.setText(product.getName());
                tvPrice.setVisibility(product.getSpecialOriginalPrice() > 0.0F ? View.VISIBLE : View.GONE);
                tvPrice.setText(String.format(ThemeColors.builder.with(App.appContext).getString(R.string.txt_product_price),
                        StringUtils.formatPrice(product.getSpecialOriginalPrice()), AppComponent.get().configStore.getCurrencySymbol()));
                // With only one free item, the radio button is hidden, because there is nothing to
                // choose between.
                if (freeItems.getFreeItemDbDtoList().size() == 1) {
                    itemView.findViewById(R.id.rb_free_item).setVisibility(View.GONE);
                } else {
                    itemView.findViewById(R.id.rb_free_item).setVisibility(View.VISIBLE);
                }
                itemView.setOnClickListener(v -> {
                    // itemViews is filled in list order, so the index of the tapped view equals
                    // the index of its product in getFreeItemDbDtoList.
                    int index = itemViews.indexOf(v);
                    for (View freeItemView : itemViews) {
                        ((RadioButton) freeItemView.findViewById(R.id.rb_free_item)).setChecked(freeItemView == v);
                    }
                    selectedFreeItem = new FreeItems((ProductDbDto) freeItems.getFreeItemDbDtoList().get(index));
                    updateFreeItemButton(btnConfirm, selectedFreeItem);
                });
                // The view's tag is the product id, boxed as an Integer.
                itemView.setTag(Integer.valueOf(product.getId()));
                itemViews.add(itemView);
                llFreeItem.addView(itemView);
            }
            // Sets the starting state of the confirm button before any tap, so a selection without
            // products leaves it disabled.
            updateFreeItemButton(btnConfirm, selectedFreeItem);
            FreeItems current = selectedFreeItem;
            if (current != null && current.getFreeItemDbDtoList().size() > 0) {
                // Checks the row whose product id equals the first product of the current
                // selection. For example, with rows of ids 7 and 9 and a selection starting with
                // id 9, the second radio is checked. If no id matches, no radio is checked.
                for (int i = 0; i < freeItems.getFreeItemDbDtoList().size(); i++) {
                    if (((ProductDbDto) selectedFreeItem.getFreeItemDbDtoList().get(0)).getId()
                            == ((ProductDbDto) freeItems.getFreeItemDbDtoList().get(i)).getId()) {
                        ((RadioButton) itemViews.get(i).findViewById(R.id.rb_free_item)).setChecked(true);
                        break;
                    }
                }
            }
            freeItemSheet.show();
            // 3 = expanded state
            freeItemSheet.getBehavior().setState(3);
            return freeItemSheet;
        }
        return null;
    }

    /**
     * The first element supplies the title and default price, and the rest become list rows. The
     * sheet cannot be cancelled: Done and Close only dismiss, while Customize calls onCustomize
     * and then dismisses. An empty or null list shows nothing.
     */
    @SuppressLint("SetTextI18n")
    public static void showDealDetailPopup(Context context, List<CustomizationDetailData> list, boolean isAdded, CustomizeListener listener) {
        if (list == null || list.size() <= 0) return;
        final CustomizationDetailData data = list.get(0);
        final CartDetailPopupBinding binding = (CartDetailPopupBinding) BindingUtils.inflate(LayoutInflater.from(context),
                R.layout.layout_cart_view_detail_popup, null, false);
        final AppBottomSheet mBottomSheetDialog = new AppBottomSheet(context);
        mBottomSheetDialog.setContentView(binding.g);
        mBottomSheetDialog.setCancelable(false);
        binding.tvPrice.setText(String.format(ThemeColors.builder.with(App.appContext).getString(R.string.txt_product_price), StringUtils.formatPrice(data.getDefaultPrice()), AppComponent.get().configStore.getCurrencySymbol()));
        binding.tvTitle.setText(data.getTitle());
        // The adapter gets every element except the first
        List<CustomizationDetailData> adapterList = new ArrayList<>(list);
        adapterList.remove(0);
        DealViewDetailPopUpAdapter mDealViewDetailAdapter = new DealViewDetailPopUpAdapter(false, adapterList);
        binding.rvItems.setLayoutManager(new LinearLayoutManager(binding.rvItems.getContext()));
        binding.rvItems.setAdapter(mDealViewDetailAdapter);
        // Once the deal is added, Done is hidden and the customized section is shown. Otherwise
        // Done shows and the section is hidden.
        binding.btnDone.setVisibility(isAdded ? View.GONE : View.VISIBLE);
        if (isAdded) {
            if (binding.layoutCustomized.getVisibility() == View.GONE) binding.layoutCustomized.setVisibility(View.VISIBLE);
        } else {
            if (binding.layoutCustomized.getVisibility() == View.VISIBLE) binding.layoutCustomized.setVisibility(View.GONE);
        }

        binding.btnDone.setOnClickListener(view -> mBottomSheetDialog.dismiss());

        binding.btnClose.setOnClickListener(view -> mBottomSheetDialog.dismiss());


        binding.btnCustomize.setOnClickListener(view -> {
            listener.onCustomize();
            mBottomSheetDialog.dismiss();

        });
        mBottomSheetDialog.show();
    }

    /**
     * Same flow as showDealDetailPopup. The only difference is that the adapter is created with
     * true, so it can render its rows in a different mode.
     */
    @SuppressLint("SetTextI18n")
    public static void showDealDetailPopupCompact(Context context, List<CustomizationDetailData> list, boolean isAdded, CustomizeListener listener) {
        if (list == null || list.size() <= 0) return;
        final CustomizationDetailData data = list.get(0);
        final CartDetailPopupBinding binding = (CartDetailPopupBinding) BindingUtils.inflate(LayoutInflater.from(context)
                , R.layout.layout_cart_view_detail_popup, null, false);
        final AppBottomSheet mBottomSheetDialog = new AppBottomSheet(context);
        mBottomSheetDialog.setContentView(binding.g);
        mBottomSheetDialog.setCancelable(false);
        binding.tvPrice.setText(String.format(ThemeColors.builder.with(App.appContext).getString(R.string.txt_product_price), StringUtils.formatPrice(data.getDefaultPrice()), AppComponent.get().configStore.getCurrencySymbol()));
        binding.tvTitle.setText(data.getTitle());
        // The adapter gets every element except the first
        List<CustomizationDetailData> adapterList = new ArrayList<>(list);
        adapterList.remove(0);

        DealViewDetailPopUpAdapter mDealViewDetailAdapter = new DealViewDetailPopUpAdapter(true, adapterList);
        binding.rvItems.setLayoutManager(new LinearLayoutManager(binding.rvItems.getContext()));
        binding.rvItems.setAdapter(mDealViewDetailAdapter);
        binding.btnDone.setVisibility(isAdded ? View.GONE : View.VISIBLE);
        if (isAdded) {
            if (binding.layoutCustomized.getVisibility() == View.GONE) binding.layoutCustomized.setVisibility(View.VISIBLE);
        } else {
            if (binding.layoutCustomized.getVisibility() == View.VISIBLE) binding.layoutCustomized.setVisibility(View.GONE);
        }

        binding.btnDone.setOnClickListener(view -> mBottomSheetDialog.dismiss());

        binding.btnClose.setOnClickListener(view -> mBottomSheetDialog.dismiss());


        binding.btnCustomize.setOnClickListener(view -> {
            listener.onCustomize();
            mBottomSheetDialog.dismiss();

        });
        mBottomSheetDialog.show();
    }

    /**
     * Builds a sheet from a failure response: a heading chosen by language, the message, and up to
     * two buttons labelled and acted on by the first two attributes. failureResponse must not be
     * null. A null context shows nothing.
     */
    public static void showFailureSheet(FailureResponse failureResponse, Context context, AttributeListener listener) {
        if (context != null) {
            AppBottomSheet dialog = new AppBottomSheet(context);
            dialog.setContentView(R.layout.bottom_sheet_common_view);
            AppCompatTextView tvHeader = dialog.findViewById(R.id.tv_title);
            AppCompatTextView tvMsg = dialog.findViewById(R.id.tv_msg);
            AppCompatTextView btnPrimary = dialog.findViewById(R.id.btn_positive);
            AppCompatTextView btnSecondary = dialog.findViewById(R.id.btn_negative);

            if (failureResponse.getHeading() != null) {
                final String result = AppComponent.get().preferences
                        .getLanguage();
                // Creates the AppSession singleton if it is missing. The same step is repeated
                // before each language read in this method.
                if (AppSession.instance == null) {
                    AppSession.instance = new AppSession();
                }
                // Language "En" (ignoring case) picks the English header; any other language picks
                // the Arabic one.
                tvHeader.setText(result.equalsIgnoreCase("En") ? failureResponse.getHeading().getEnglishHeader() : failureResponse.getHeading().getArabicHeader());
            }
            tvMsg.setText(failureResponse.getMessage());
            if (failureResponse.getAttributesList() != null
                    && failureResponse.getAttributesList().size() > 0) {
                final String result = AppComponent.get().preferences
                        .getLanguage();
                if (AppSession.instance == null) {
                    AppSession.instance = new AppSession();
                }
                // With an empty or null attribute list, the primary button keeps the layout's
                // label.
                btnPrimary.setText(result.equalsIgnoreCase("En") ? failureResponse.getAttributesList().get(0).getEn() : failureResponse.getAttributesList().get(0).getAr());
            }

            // The primary button always dismisses. It calls onPrimary only when there is at least
            // one attribute.
            btnPrimary.setOnClickListener(view -> {
                if (failureResponse.getAttributesList() != null && !failureResponse.getAttributesList().isEmpty())
                    listener.onPrimary(failureResponse.getAttributesList().get(0));
                dialog.dismiss();
            });
            // A secondary button is offered only when there are at least two attributes; otherwise
            // it is removed with GONE.
            if (failureResponse.getAttributesList() != null
                    && failureResponse.getAttributesList().size() > 1) {

                final String result = AppComponent.get().preferences
                        .getLanguage();
                if (AppSession.instance == null) {
                    AppSession.instance = new AppSession();
                }
                btnSecondary.setText(result.equalsIgnoreCase("En") ? failureResponse.getAttributesList().get(1).getEn() : failureResponse.getAttributesList().get(1).getAr());
                btnSecondary.setOnClickListener(view -> {
                    listener.onSecondary(failureResponse.getAttributesList().get(1));
                    dialog.dismiss();
                });
            } else {
                btnSecondary.setVisibility(View.GONE);
            }

            dialog.show();
        }
    }

    /**
     * Fills the caller's Dialog with the "no store" layout, centred at 90% width, and shows it.
     * The caller keeps the Dialog and can close it. The negative button maps to attribute 0 and
     * onPrimary, and the positive button to attribute 1 and onSecondary.
     */
    public static void showFailureDialog(Dialog dialog, FailureResponse failureResponse, Context context, AttributeListener listener) {
        if (context != null) {
            dialog.setContentView(R.layout.dialog_view_no_store);
            Window window = dialog.getWindow();
            WindowManager.LayoutParams wlp = ViewUtils.prepareWindow(0, window);
            wlp.gravity = Gravity.CENTER;
            wlp.width = (int) (AppSettingsNavigator.getDisplayWidth() * 0.9);
            wlp.height = (WindowManager.LayoutParams.WRAP_CONTENT);
            window.setAttributes(wlp);
            TextView tvMsg = dialog.findViewById(R.id.tv_dialog_msg);
            TextView tvHeader = dialog.findViewById(R.id.tv_dialog_header);
            TextView btnNegative = dialog.findViewById(R.id.btn_negative);
            Button btnPositive = dialog.findViewById(R.id.btn_positive);
            // Default labels are notify-me and pre-order. Attribute texts, when present, replace
            // them below.
            btnNegative.setText(btnNegative.getContext().getString(R.string.s_notify_me));
            btnPositive.setText(btnNegative.getContext().getString(R.string.s_pre_order));

            if (failureResponse.getHeading() != null) {
                final String result = AppComponent.get().preferences.getLanguage();
                if (AppSession.instance == null) {
                    AppSession.instance = new AppSession();
                }
                tvHeader.setText(result.equalsIgnoreCase("En") ? failureResponse.getHeading().getEnglishHeader() : failureResponse.getHeading().getArabicHeader());
            }
            tvMsg.setText(failureResponse.getMessage());
            if (failureResponse.getAttributesList() != null
                    && failureResponse.getAttributesList().size() > 0) {
                final String result = AppComponent.get().preferences.getLanguage();
                if (AppSession.instance == null) {
                    AppSession.instance = new AppSession();
                }
                btnNegative.setText(result.equalsIgnoreCase("En") ? failureResponse.getAttributesList().get(0).getEn() : failureResponse.getAttributesList().get(0).getAr());
            }

            // The negative button always dismisses. It calls onPrimary only when there is at least
            // one attribute.
            btnNegative.setOnClickListener(view -> {
                if (failureResponse.getAttributesList() != null && !failureResponse.getAttributesList().isEmpty())
                    listener.onPrimary(failureResponse.getAttributesList().get(0));
                dialog.dismiss();
            });
            // With fewer than two attributes, the positive button is made INVISIBLE, so it keeps
            // its space in the layout.
            if (failureResponse.getAttributesList() != null
                    && failureResponse.getAttributesList().size() > 1) {
                final String result = AppComponent.get().preferences.getLanguage();
                if (AppSession.instance == null) {
                    AppSession.instance = new AppSession();
                }
                btnPositive.setText(result.equalsIgnoreCase("En") ? failureResponse.getAttributesList().get(1).getEn() : failureResponse.getAttributesList().get(1).getAr());
                btnPositive.setOnClickListener(view -> {
                    listener.onSecondary(failureResponse.getAttributesList().get(1));
                    dialog.dismiss();
                });
            } else {
                btnPositive.setVisibility(View.INVISIBLE);
            }

            dialog.show();
        }
    }

    /**
     * Asks before a country change that empties the cart; either button closes the sheet and
     * hands the answer on.
     */
    public static void showCountryIconConfirmation(Context context, DialogActionListener listener) {
        if (context != null) {
            AppBottomSheet qrAlertDialog = new AppBottomSheet(context);
            qrAlertDialog.setContentView(R.layout.dialog_change_country_confirmation);
            Button btnChangeCountry = qrAlertDialog.findViewById(R.id.btn_explore_menu);
            ImageView ivIcon = qrAlertDialog.findViewById(R.id.iv_country_icon);
            Button btnDismiss = qrAlertDialog.findViewById(R.id.tv_dismiss);
            // Unlike the other users of this layout, this one shows the country icon. It keeps the
            // layout's own texts.
            ivIcon.setVisibility(View.VISIBLE);
            btnDismiss.setOnClickListener(v -> {
                qrAlertDialog.dismiss();
                listener.onNegative();
            });

            btnChangeCountry.setOnClickListener(v -> {
                qrAlertDialog.dismiss();
                listener.onPositive();
            });

            qrAlertDialog.show();
        }
    }

    /**
     * Binds a deal item into a sheet that cannot be cancelled. The quantity starts at 1 and the
     * price comes from the item's selling price. Close, Add and Skip each call their callback and
     * then dismiss the sheet.
     */
    public static void showDealCustomizeSheet(Context context, CustomizationDetailData detailData, DealCustomizeListener listener) {
        final DealConfigureBinding binding = (DealConfigureBinding) BindingUtils.inflate(LayoutInflater.from(context),
                R.layout.layout_deal_configure_customize_bottom_sheet, null, false);
        final AppBottomSheet mBottomSheetDialog = new AppBottomSheet(context);
        mBottomSheetDialog.setContentView(binding.g);
        mBottomSheetDialog.setCancelable(false);
        binding.setQuantity(1);
        binding.setData(detailData);
        binding.setPrice(detailData.getSellingPrice());
        // The info button sets the same data again, so the bound views are refreshed from
        // detailData.
        binding.btnInfo.setOnClickListener(v -> binding.setData(detailData));
        binding.btnClose.setOnClickListener(v -> {
            listener.onClose();
            mBottomSheetDialog.dismiss();
        });
        binding.btnAdd.setOnClickListener(v -> {
            listener.onAdd();
            mBottomSheetDialog.dismiss();
        });
        binding.btnSkip.setOnClickListener(v -> {
            listener.onSkip();
            mBottomSheetDialog.dismiss();
        });
        mBottomSheetDialog.show();
    }

    /**
     * Shows a full-height sheet listing the countries, sorted so that the stored selection comes
     * first by CountrySortComparator. The Done button hands the adapter's choice to
     * CountryListenerImpl, which reports to changeCountryListener. If the list is empty, the sheet
     * still opens but holds no country view.
     */
    public static void showChangeCountrySheet(Context context, String title, String description, String btnChangeTxt
            , @NonNull List<CountrySpecificValidation> countrySpecificDataList
            , boolean isFromCountryIcon, boolean isFromLang, boolean isFromLocal, boolean isNonServiceable
            , CountryChangeListener changeCountryListener) {
        HashMap<String, Integer> styleMap = buildChangeCountryStyles(false); /** Build style map */

        // The holder singleton is created if needed, and then the list is stored in it as JSON.
        if (CountryHolder.instance == null) {
            CountryHolder.instance = new CountryHolder(null);
        }
        CountryHolder.instance.setCountryListJson(new Gson().toJson(countrySpecificDataList));

        AppBottomSheet changeCountrySheet = new AppBottomSheet(context, R.style.BottomSheetDialog);
        changeCountrySheet.setContentView(R.layout.bottomsheet_change_country);
        // The cart-drop warning text is looked up through a resource key held in preferences, and
        // a null result becomes "" further down.
        String cartDropTxt = ResourceText.getText(AppSettingsNavigator.toResourceKey(AppPreferences.getInstance().getCartDropKey()), App.appContext);

        RelativeLayout mParentView = changeCountrySheet.findViewById(R.id.cl_container);
        if (CountryHolder.instance == null) {
            CountryHolder.instance = new CountryHolder(null);
        }
        CountryHolder countryHolder = CountryHolder.instance;
        String language = AppPreferences.getInstance().getLanguage();
        String imageBaseUrl = AppPreferences.getInstance().getImageBaseUrl();
        CountryListenerImpl countryListener = new CountryListenerImpl(changeCountrySheet, isFromLocal, isFromCountryIcon,
                context, countrySpecificDataList, isNonServiceable, changeCountryListener);

        String countryListJson = countryHolder.countryListJson;
        if (countryListJson != null) {
            Gson gson = new Gson();
            Type type = new CountryListType().getType();
            // Converting through JSON turns the CountrySpecificValidation list into CountriesData
            // objects. Gson matches fields by name, so only fields with the same names carry over.
            List<CountriesData> countries = (List<CountriesData>) gson.fromJson(countryListJson, type);
            if (countries != null && !countries.isEmpty()) {
                LayoutInflater inflater = LayoutInflater.from(mParentView.getContext());
                ChangeCountryBinding binding = (ChangeCountryBinding) androidx.databinding.DataBindingUtil.inflate(inflater,
                        R.layout.layout_change_country, null, false);
                Button btnDone = binding.btnDone;
                btnDone.setText(btnChangeTxt);
                Integer doneStyle = styleMap.get("BUTTON_DONE_STYLE");
                // Each style falls back to the default resource when its key is missing from
                // styleMap.
                btnDone.setTextAppearance(doneStyle == null ? R.style.ChangeCountryDoneStyle : doneStyle);
                TextView tvTitle = binding.tvTitle;
                tvTitle.setText(title);
                Integer titleStyle = styleMap.get("TITLE_STYLE");
                tvTitle.setTextAppearance(titleStyle == null ? R.style.ChangeCountryTitleStyle : titleStyle);
                TextView tvDescription = binding.tvDescription;
                tvDescription.setText(description);
                Integer descriptionStyle = styleMap.get("DESCRIPTION_STYLE");
                tvDescription.setTextAppearance(descriptionStyle == null ? R.style.ChangeCountryDescStyle : descriptionStyle);
                // The CountryPreferences singleton is created if needed before the stored selected
                // country is read.
                if (CountryPreferences.instance == null) {
                    CountryPreferences.instance = new CountryPreferences(null);
                }
                countryHolder.applyStyles(binding, language, CountryPreferences.instance.getSelectedCountry(), styleMap, false);
                if (CountryPreferences.instance == null) {
                    CountryPreferences.instance = new CountryPreferences(null);
                }
                String selectedCountry = CountryPreferences.instance.getSelectedCountry();
                // With no stored country, an empty string is passed to the comparator.
                Collections.sort(countries, new CountrySortComparator(selectedCountry == null ? "" : selectedCountry));
                String cartDrop = cartDropTxt == null ? "" : cartDropTxt;
                CountrySelectionCallback selectionCallback = new CountrySelectionCallback(binding, countryHolder, language,
                        styleMap, false, isFromLocal, isFromCountryIcon);
                CountryAdapter countryAdapter = new CountryAdapter(countries, isFromLang, isFromLocal, cartDrop, styleMap,
                        imageBaseUrl, language, false, false, true, selectionCallback);
                RecyclerView rvCountries = binding.rvCountries;
                rvCountries.setLayoutManager(new GridLayoutManager(rvCountries.getContext(), 1));
                binding.rvCountries.setAdapter(countryAdapter);
                binding.btnDone.setOnClickListener(new CountryDoneClickListener(countryListener, countryAdapter));
                // The bound view is added to the sheet's container only on this path, which means
                // a non-null JSON that decodes to at least one country.
                mParentView.addView(binding.g);
            }
        }

        // 3 = expanded state
        changeCountrySheet.getBehavior().setState(3);
        changeCountrySheet.show();
    }

    /**
     * "Not sure" reports onNegative and "OK" reports onPositive. Each calls the listener before
     * dismissing.
     */
    public static void showLocationSheet(Context context, DialogActionListener listener) {
        AppBottomSheet locationDialog = new AppBottomSheet(context);
        locationDialog.setContentView(R.layout.bottomsheet_location);
        locationDialog.findViewById(R.id.neu_btn_not_sure).setOnClickListener(v -> {
            //For Dismiss location Dialog
            listener.onNegative();
            locationDialog.dismiss();
        });

        locationDialog.findViewById(R.id.neu_btn_ok).setOnClickListener(v -> {
            //For Location Permission Dialog
            listener.onPositive();
            locationDialog.dismiss();
        });
        locationDialog.show();
    }

    /**
     * The texts are read through App.appContext rather than the passed context, so they follow the
     * application's configuration. Each button calls the listener before dismissing.
     */
    public static void showLocationPermissionDialog(Context context, DialogActionListener listener) {
        AlertDialogHolder locationPermission = new AlertDialogHolder(context);
        locationPermission.setContentView(R.layout.dialog_view);
        TextView tvHeader = locationPermission.findViewById(R.id.tv_dialog_header);
        TextView tvMsg = locationPermission.findViewById(R.id.tv_dialog_msg);
        Button positiveBtn = locationPermission.findViewById(R.id.btn_positive);
        TextView negativeBtn = locationPermission.findViewById(R.id.btn_negative);
        tvHeader.setText(App.appContext.getString(R.string.location_permission_header));
        tvMsg.setText(App.appContext.getString(R.string.loc_btmsheet_desc_text));
        negativeBtn.setText(App.appContext.getString(R.string.not_sure));
        positiveBtn.setText(App.appContext.getString(R.string.ok));

        positiveBtn.setOnClickListener(v -> {
            listener.onPositive();
            locationPermission.dismiss();
        });

        negativeBtn.setOnClickListener(v -> {
            listener.onNegative();
            locationPermission.dismiss();
        });
        locationPermission.show();
    }

    /**
     * Loads a product image with the logo as placeholder and error drawable.
     */
    public static void loadProductImage(AppCompatImageView iconImage, String imagePath) {
        // The path is used as both URL and transform key, and caching is enabled, so repeated
        // loads of the same path can come from the cache.
        GlideWrapper.ImageRequest request = new GlideWrapper.ImageRequest();
        request.url = imagePath;
        request.transformKey = imagePath;
        ThemeColors.ColorBuilder colors = ThemeColors.builder;
        request.placeholder = colors.with(App.appContext).getDrawable(R.drawable.ph_placeholder_logo);
        request.errorDrawable = colors.with(App.appContext).getDrawable(R.drawable.ph_placeholder_logo);
        request.useCache = true;
        request.load(iconImage);
    }


    /**
     * Popup reference kept so dismissTaxesPopup() can close it.
     */
    public static PopupWindow taxPopup;

    /**
     * Reads the field into a local, and closes the popup only when one exists and is still
     * showing. Otherwise the call does nothing.
     */
    public static void dismissTaxesPopup() {
        PopupWindow popup = taxPopup;
        if (popup != null && popup.isShowing()) {
            taxPopup.dismiss();
        }
    }

    /**
     * The sheet cannot be cancelled, so one of the two controls must close it. The card reports
     * onNegative and Later reports onPositive.
     */
    public static void showRateOnPlayStore(@NonNull Context context, DialogActionListener listener, boolean isRated) {
        AppBottomSheet rateOnPlayStoreDialog = new AppBottomSheet(context);
        rateOnPlayStoreDialog.setContentView(R.layout.bottomsheet_rate_on_playstore);
        TextView tvdesc = rateOnPlayStoreDialog.findViewById(R.id.tv_desc);
        Button btnLater = rateOnPlayStoreDialog.findViewById(R.id.btn_later);
        NeumorphCardView neuCardView = rateOnPlayStoreDialog.findViewById(R.id.neu_card_view_play_store);
        TextView btnRateOnPlayStore = rateOnPlayStoreDialog.findViewById(R.id.tv_play_store);
        AppCompatImageView playIcon = rateOnPlayStoreDialog.findViewById(R.id.iv_pay_store);
        ImageView ivThumbIcon = rateOnPlayStoreDialog.findViewById(R.id.iv_thumb_icon);
        TextView tvHeaderThanks = rateOnPlayStoreDialog.findViewById(R.id.tv_thanks_header);

        // When isRated is false, the layout switches to a thank-you state: the header and
        // description change, Later and the store icon are hidden, and the card reads "got it", is
        // filled with the cursor colour, and is 200 dp wide. For example, 200 dp is 600 px at
        // density 3.
        if (!isRated) {

            tvHeaderThanks.setText(context.getString(R.string.thanks_for_rating_us));

            ivThumbIcon.setBackground(ColorCompat.DrawableLoader.getDrawable(context, R.drawable.ic_thmbs_up));
            playIcon.setVisibility(View.GONE);
            btnLater.setVisibility(View.GONE);
            btnRateOnPlayStore.setText(R.string.got_it);
            tvdesc.setText(R.string.we_value_feedback);
            ThemeColors.ColorBuilder colors = ThemeColors.builder;
            neuCardView.setBackgroundColor(colors.with(App.appContext).getColor(R.color.c_edit_cursor));
            neuCardView.setShadowColorDark(colors.with(App.appContext).getColor(R.color.c_red_shadow));
            neuCardView.getLayoutParams().width = AppSettingsNavigator.dpToPx(200, App.appContext);
        }


        btnLater.setOnClickListener(v -> {
            listener.onPositive();
            rateOnPlayStoreDialog.dismiss();
        });

        neuCardView.setOnClickListener(v -> {
            listener.onNegative();
            rateOnPlayStoreDialog.dismiss();
        });

        rateOnPlayStoreDialog.setCancelable(false);
        rateOnPlayStoreDialog.setCanceledOnTouchOutside(false);
        rateOnPlayStoreDialog.show();
    }

    /**
     * String.valueOf is needed because TextView.setText(int) treats its argument as a string
     * resource id, not as a number to display.
     */
    public static void setIntText(int data, AppCompatTextView view) {
        view.setText(String.valueOf(data));
    }

    /**
     * Shows a configurable item's details in a sheet that cannot be cancelled. An empty subtitle,
     * description, added text or extra price hides its view. A null detailData shows nothing.
     */
    public static void showConfigurableDetailSheet(Context context, CustomizationDetailData detailData, boolean isConfigurableChanged, CustomizeListener listener) {
        if (detailData != null) {
            final BottomsheetConfigurableBinding binding = (BottomsheetConfigurableBinding)
                    BindingUtils.inflate(LayoutInflater.from(context), R.layout.bottomsheet_view_detail_configurable,
                            null, false);

            final AppBottomSheet mBottomSheetDialog = new AppBottomSheet(context);
            mBottomSheetDialog.setContentView(binding.g);
            mBottomSheetDialog.setCancelable(false);
            binding.tvTitle.setText(detailData.getTitle());
            ThemeColors.ColorBuilder colors = ThemeColors.builder;
            binding.tvPrice.setText(String.format(colors.with(App.appContext).getString(R.string.txt_product_price), StringUtils.formatPrice(detailData.getDefaultPrice()), AppComponent.get().configStore.getCurrencySymbol()));
            binding.tvDesc.setText(detailData.getDesc());
            // A changed configuration hides Done and shows the customized section; otherwise the
            // reverse.
            binding.btnDone.setVisibility(isConfigurableChanged ? View.GONE : View.VISIBLE);
            binding.layoutCustomized.setVisibility(isConfigurableChanged ? View.VISIBLE : View.GONE);

            if (!StringUtils.isEmpty(detailData.getSubTitle()))
                binding.tvSubTitle.setText(detailData.getSubTitle());
            else binding.tvSubTitle.setVisibility(View.GONE);

            if (!StringUtils.isEmpty(detailData.getDesc()))
                binding.tvDesc.setText(detailData.getDesc());
            else binding.tvDesc.setVisibility(View.GONE);

            if (!StringUtils.isEmpty(detailData.getAddedDescription())) {

                // The added text is formatted into its string and then the "added" word is
                // coloured within it. The removed text below is handled the same way with its own
                // colour.
                binding.tvAdded.setText(String.format(context.getString(R.string.added_format), detailData.getAddedDescription()));
                AppHelper.setColorHighlightedText(binding.tvAdded, binding.tvAdded.getText().toString(),
                        context.getString(R.string.added), context.getColor(R.color.c_added));
            } else binding.tvAdded.setVisibility(View.GONE);

            if (!StringUtils.isEmpty(detailData.getRemovedDescription())) {

                binding.tvRemoved.setText(String.format(context.getString(R.string.removed_format), detailData.getRemovedDescription()));

                AppHelper.setColorHighlightedText(binding.tvRemoved, binding.tvRemoved.getText().toString(),
                        context.getString(R.string.removed), context.getColor(R.color.c_removed));
            }

            // Extra price is shown only when it is above zero, formatted like the main price.
            if (detailData.getExtraPrice() > 0) {
                binding.tvExtraPrice.setText(String.format(colors
                        .with(App.appContext).getString(R.string.txt_product_price), StringUtils.formatPrice(detailData.getExtraPrice()), AppComponent.get().configStore.getCurrencySymbol()));

            } else binding.tvExtraPrice.setVisibility(View.GONE);

            binding.btnClose.setOnClickListener(v -> mBottomSheetDialog.dismiss());

            binding.btnCustomize.setOnClickListener(view -> {
                listener.onCustomize();
                mBottomSheetDialog.dismiss();

            });

            binding.btnDone.setOnClickListener(v -> mBottomSheetDialog.dismiss());
            mBottomSheetDialog.show();
        }
    }

    /**
     * Works like the subcategory size chooser, but lists the options of parentProduct. The title
     * comes from the first configurable option, so an empty option list throws
     * IndexOutOfBoundsException. Close only calls onClose, and the caller dismisses the returned
     * sheet.
     */
    public static AppBottomSheet showDealSizeChooser(Context context, ProductDbDto parentProduct
            , DealSizeChooseAdapter.SizeChooseListener sizeSelectListener) {
        AppBottomSheet mBottomSheetDialog = new AppBottomSheet(context);
        mBottomSheetDialog.setContentView(View.inflate(context
                , R.layout.layout_choose_size_bottom_sheet, null));
        RecyclerView recyclerView = mBottomSheetDialog.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        AppCompatTextView tvTitle = mBottomSheetDialog.findViewById(R.id.tv_title);
        tvTitle.setText(parentProduct.getConfigurableProductOptions().get(0).getTitle());

        NeumorphImageButton closeDrawer = mBottomSheetDialog.findViewById(R.id.nib_close);


        closeDrawer.setOnClickListener(v -> sizeSelectListener.onClose());

        recyclerView.setAdapter(new DealSizeChooseAdapter(parentProduct, sizeSelectListener));
        mBottomSheetDialog.setCancelable(false);
        mBottomSheetDialog.show();
        return mBottomSheetDialog;
    }

    /**
     * The choice currently marked in the free item sheet, replaced on each row tap and passed to
     * onSelect on confirm.
     */
    public static FreeItems selectedFreeItem;
    /**
     * Holds the selection that the latest free item sheet started with.
     */
    public static FreeItems pendingFreeItems;
    public static AppBottomSheet currentBottomSheet;
    public static boolean isDialogShowing;
    public static Dialog currentDialog;
    public static int selectedIndex;
    public static long lastClickTime;
    public static String currentMode;

}

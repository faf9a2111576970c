/*
 * Reacts to each new cart list for the checkout fragment. If the list is non-null and non-empty,
 * the fragment's arguments hold both reorder keys, no bottom sheet is showing and the reorder
 * conditions hold, it builds and shows a non-cancellable countdown sheet. The sheet summarizes the
 * address, the items and the price. Every non-null list, whether or not a sheet was shown, then
 * re-renders the cart summary and refreshes checkout. For a non-empty cart it also requests
 * go-green config for the cart's product ids, and the result flows through new live data that is
 * attached as a source to the view model's mediator.
 */
package app.core.common.support.internal.misc;

import android.app.Dialog;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import com.sydevan.me.App;
import com.sydevan.me.data.db.pizzahut.pizzahutEntity.CartTable;
import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.OptionalGoGreenConfig;
import com.sydevan.me.data.model.SavedAddress;
import com.sydevan.me.ui.home.menu.checkout.CheckOutFragment;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.ph.egypt.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import com.sydevan.me.data.api.ApiClient;
import common.LanguageConfig;

/**
 * Raw Observer, so the value arrives as Object and is cast to the cart list in onChanged.
 */
public class CartObserver implements Observer {

    /**
     * The checkout screen whose arguments, reorder flags and view models drive every step of
     * onChanged.
     */
    public final CheckOutFragment fragment;

    public CartObserver(final CheckOutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onChanged(final Object obj) {
        // Unchecked cast; a null emission skips all work, including the summary refresh.
        List<CartTable> cartTables = (List<CartTable>) obj;
        if (cartTables != null) {
            // The sheet needs at least one cart row and both REORDER_DATA and REORDER_PRICE in the
            // arguments; otherwise execution falls through to the summary refresh.
            if (cartTables.size() > 0 && fragment.getArguments() != null && fragment.getArguments().containsKey("REORDER_DATA")
                    && fragment.getArguments().containsKey("REORDER_PRICE")) {
                // The sheet is kept in a static slot on DialogFactory, so a sheet that is already
                // showing blocks a second countdown when the list emits again.
                Dialog currentSheet = DialogFactory.currentBottomSheet;
                if (currentSheet == null || !currentSheet.isShowing()) {
                    if (fragment.isReorderFlow && fragment.getArguments() != null) {
                        // Since && binds tighter than ||, the sheet opens when reorderType is 1
                        // and either the order is not placed with REORDER_DATA 1, or REORDER_DATA
                        // is 2 whether placed or not.
                        if (fragment.reorderType == 1 && (!fragment.isOrderPlaced && fragment.getArguments().getInt("REORDER_DATA") == 1
                                || fragment.getArguments().getInt("REORDER_DATA") == 2)) {

                            FragmentActivity activity = fragment.getActivity();
                            float reorderPrice = fragment.getArguments().getFloat("REORDER_PRICE");
                            ReorderTimerCallback reorderTimerCallback = new ReorderTimerCallback(fragment);

                            SavedAddress selectedSavedAddress = fragment.cartViewModel.getCurrentAddress();
                            ResourceProvider.Companion resources = ResourceProvider.Companion;
                            // The stored duration is in seconds and defaults to 10, giving 10000
                            // ms.
                            int durationMillis = AppPreferences.getInstance().prefs.getInt("REORDER_TIMER_DURATION", 10) * 1000;

                            // Replaces the static sheet reference, so later checks at the guard
                            // above see this new sheet.
                            DialogFactory.currentBottomSheet = new AppBottomSheet(activity, R.style.BottomSheetDialog);
                            DialogFactory.currentBottomSheet.setContentView(R.layout.bottomsheet_timer_dialog);
                            DialogFactory.currentBottomSheet.setCancelable(false);
                            Button cancelButton = (AppCompatButton) DialogFactory.currentBottomSheet.findViewById(R.id.btn_cancel_order);
                            CircularProgressBar progressBar = (CircularProgressBar) DialogFactory.currentBottomSheet.findViewById(R.id.progressBar);
                            AppCompatTextView timerView = (AppCompatTextView) DialogFactory.currentBottomSheet.findViewById(R.id.tv_timer);
                            TextView finalPriceView = (AppCompatTextView) DialogFactory.currentBottomSheet.findViewById(R.id.tv_final_price);
                            ImageView timerImage = (AppCompatImageView) DialogFactory.currentBottomSheet.findViewById(R.id.iv_timer_with_hand);
                            TextView addressLabelView = (AppCompatTextView) DialogFactory.currentBottomSheet.findViewById(R.id.tv_address_label);
                            TextView addressTypeView = (AppCompatTextView) DialogFactory.currentBottomSheet.findViewById(R.id.tv_address_type);
                            TextView completeAddressView = (AppCompatTextView) DialogFactory.currentBottomSheet.findViewById(R.id.tv_complete_address);
                            TextView itemCountView = (AppCompatTextView) DialogFactory.currentBottomSheet.findViewById(R.id.tv_num_items);
                            TextView itemDescView = (AppCompatTextView) DialogFactory.currentBottomSheet.findViewById(R.id.tv_item_desc);
                            TextView changeAddressView = (AppCompatTextView) DialogFactory.currentBottomSheet.findViewById(R.id.tv_change);
                            TextView editItemsView = (AppCompatTextView) DialogFactory.currentBottomSheet.findViewById(R.id.tv_edit_items);
                            TextView changePaymentView = (AppCompatTextView) DialogFactory.currentBottomSheet.findViewById(R.id.tv_change_payment);
                            TextView instructionLabelView = (AppCompatTextView) DialogFactory.currentBottomSheet.findViewById(R.id.tv_instruction_label);
                            TextView instructionsView = (AppCompatTextView) DialogFactory.currentBottomSheet.findViewById(R.id.tv_instructions);
                            TextView addressTypeLabelView = (AppCompatTextView) DialogFactory.currentBottomSheet.findViewById(R.id.tv_address_type_label);
                            TextView codLabelView = (AppCompatTextView) DialogFactory.currentBottomSheet.findViewById(R.id.tv_cod_label);
                            // Uses the same id as addressTypeView, so both variables refer to one
                            // view.
                            TextView deliveryAddressTypeView = (AppCompatTextView) DialogFactory.currentBottomSheet.findViewById(R.id.tv_address_type);

                            // With no current address, the address views keep whatever the layout
                            // sets.
                            if (selectedSavedAddress != null) {
                                // Type 2 fills the address tag and a line built from flat number,
                                // building name and description, e.g. "4, Tower A, near gate".
                                if (selectedSavedAddress.getDeliveryType() == 2) {
                                    addressLabelView.setText(resources.getInstance(App.context).getString(R.string.delivery_address));
                                    deliveryAddressTypeView.setVisibility(View.VISIBLE);
                                    addressTypeLabelView.setVisibility(View.GONE);
                                    addressTypeView.setText(selectedSavedAddress.getAddress().tag);
                                    completeAddressView.setText(String.format("%s, %s, %s", selectedSavedAddress.getAddress().flatNum,
                                            selectedSavedAddress.getAddress().bldgName, selectedSavedAddress.getAddress().description));
                                } else if (selectedSavedAddress.getDeliveryType() == 1) {
                                    addressTypeLabelView.setText(resources.getInstance(App.context).getString(R.string.store_address));
                                    // Any language other than "En", in any case, shows the Arabic
                                    // store name.
                                    addressTypeView.setText(AppPreferences.getInstance().getLanguage().equalsIgnoreCase("En")
                                            ? selectedSavedAddress.getStore().getNameEn()
                                            : selectedSavedAddress.getStore().getNameAr());
                                    completeAddressView.setText(selectedSavedAddress.getStore().getAddress());
                                    // Subtype "STORE" hides the instruction rows; any other
                                    // subtype shows the store's delivery instructions under the
                                    // car-hop heading.
                                    if (selectedSavedAddress.getStore().getAddressSubType().equalsIgnoreCase("STORE")) {
                                        instructionLabelView.setVisibility(View.GONE);
                                        instructionsView.setVisibility(View.GONE);
                                        addressLabelView.setText(resources.getInstance(App.context).getString(R.string.pickup_store_details));
                                    } else {
                                        instructionLabelView.setVisibility(View.VISIBLE);
                                        instructionsView.setVisibility(View.VISIBLE);
                                        instructionLabelView.setText(resources.getInstance(App.context).getString(R.string.serving_order_to_vehicle));
                                        instructionsView.setText(selectedSavedAddress.getStore().getDeliveryInstructions());
                                        addressLabelView.setText(resources.getInstance(App.context).getString(R.string.carhop_details));
                                    }
                                } else if (selectedSavedAddress.getDeliveryType() == 4) {
                                    addressTypeLabelView.setText(resources.getInstance(App.context).getString(R.string.store_address));
                                    addressTypeView.setText(AppPreferences.getInstance().getLanguage().equalsIgnoreCase("En")
                                            ? selectedSavedAddress.getStore().getNameEn()
                                            : selectedSavedAddress.getStore().getNameAr());
                                    completeAddressView.setText(selectedSavedAddress.getStore().getAddress());
                                    // Type 4 shows instructions only when the store has non-empty
                                    // delivery instructions.
                                    if (StringUtils.isNullOrEmpty(selectedSavedAddress.getStore().getDeliveryInstructions())) {
                                        instructionLabelView.setVisibility(View.GONE);
                                        instructionsView.setVisibility(View.GONE);
                                    } else {
                                        instructionLabelView.setVisibility(View.VISIBLE);
                                        instructionsView.setVisibility(View.VISIBLE);
                                        instructionLabelView.setText(resources.getInstance(App.context).getString(R.string.serving_order_to));
                                        instructionsView.setText(selectedSavedAddress.getStore().getDeliveryInstructions());
                                    }
                                }
                            }
                            // A stored REORDER_POPUP_TEXT overrides the bundled default wording.
                            codLabelView.setText(AppPreferences.getInstance().prefs.getString("REORDER_POPUP_TEXT",
                                    resources.getInstance(App.context).getString(R.string.your_cod_order_nwill_be_placed_in)));
                            if (cartTables.size() > 0) {
                                // One row gives the singular word and two or more give the plural,
                                // e.g. 3 rows show "3 items".
                                String itemWord = cartTables.size() > 1
                                        ? resources.getInstance(App.context).getString(R.string.items)
                                        : resources.getInstance(App.context).getString(R.string.item);
                                // Locale.ENGLISH keeps the count in Western digits whatever the
                                // device locale is.
                                itemCountView.setText(String.format(Locale.ENGLISH, "%d %s", cartTables.size(), itemWord));
                                StringBuilder names = new StringBuilder();
                                for (CartTable table : cartTables) {
                                    names.append(table.getName());
                                    // Appends a separator after every name except the last, so
                                    // names A, B, C become "A, B, C".
                                    if (cartTables.indexOf(table) != cartTables.size() - 1) {
                                        names.append(", ");
                                    }
                                }
                                itemDescView.setText(names);
                            }
                            String language = AppPreferences.getInstance().getLanguage();
                            LanguageConfig.getInstance();
                            // Mirror the timer image for right-to-left text.
                            if (language.equalsIgnoreCase("Ar") && timerImage != null) {
                                timerImage.setScaleX(-1.0F);
                            }
                            // The float prints with Java's default formatting, e.g. 12.5 followed
                            // by a space and the currency.
                            finalPriceView.setText(reorderPrice + " " + AppPreferences.getInstance().getCurrency());
                            // Shows the starting whole seconds, e.g. 10, before the first tick.
                            DialogFactory.setIntText(durationMillis / 1000, timerView);
                            // Ticks every 1000 ms over the full duration, and the total is passed
                            // again for the progress bar; start() returns the running timer that
                            // the listeners below hold.
                            CountDownTimer timer = new ReorderCountDownTimer(durationMillis, 1000L, timerView, durationMillis,
                                    progressBar, reorderTimerCallback).start();
                            // Each of the four actions gets the running timer and the shared
                            // reorder callback, so a tap can act on the countdown in progress.
                            cancelButton.setOnClickListener(new CancelOrderClickListener(timer, reorderTimerCallback));
                            editItemsView.setOnClickListener(new EditItemsClickListener(timer, reorderTimerCallback));
                            changeAddressView.setOnClickListener(new ChangeAddressClickListener(timer, reorderTimerCallback));
                            changePaymentView.setOnClickListener(new ChangePaymentClickListener(timer, reorderTimerCallback));
                            // Shown only after all views and listeners are set up.
                            DialogFactory.currentBottomSheet.show();
                        }
                    }
                }
            }
            // Runs for every non-null list, whether a sheet was shown or not.
            fragment.renderCartSummary(cartTables);
            fragment.refreshCheckout();
            CheckOutViewModel viewModel = fragment.viewModel;
            MediatorLiveData<Event<OptionalGoGreenConfig>> goGreenConfig = viewModel.goGreenConfig;
            CartManager cartManager = viewModel.cartManager;
            // Throws NullPointerException if the view model has no cart manager.
            Objects.requireNonNull(cartManager);
            // Fresh live data on each emission; only the request callback below is given it to
            // post into.
            MutableLiveData configData = new MutableLiveData<>();
            // An empty cart sends no request, yet configData is still attached below and receives
            // no value from this method.
            if (cartTables.size() > 0) {
                ApiClient apiClient = cartManager.component.apiService.apiClient;
                ArrayList<Integer> productIds = new ArrayList<>();
                for (CartTable table : cartTables) {
                    // Collects one id per cart row, in cart order and with repeats kept.
                    productIds.add(Integer.valueOf(table.getProductId()));
                }
                HashMap<String, Object> params = new HashMap<>();
                params.put("menuId", cartManager.component.prefs.getMenuId());
                params.put("productIds", productIds);
                // enqueue sends the request asynchronously, and the callback receives both the
                // cart manager and configData.
                apiClient.getOptionalGoGreenConfig(params).enqueue(new GoGreenConfigCallback(cartManager, configData));
            }
            // Forwards each value of configData to an observer built on the view model.
            goGreenConfig.addSource(configData, new GoGreenConfigObserver(viewModel));
        }
    }
}

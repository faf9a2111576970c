/*
 * Replaces the local cart with the server's cart from a validation response. This happens only
 * when the server copy is newer and holds at least one item. Each rebuilt row is reported as an
 * add_to_cart analytics event tagged as a reorder. The rows are then synced in one call. Otherwise
 * nothing happens.
 */
package app.core.common.support.internal.misc;

import android.os.Bundle;
import android.util.Log;

import com.sydevan.me.App;
import com.sydevan.me.data.cartModel.CartValidationResModel;
import com.sydevan.me.data.db.pizzahut.pizzahutEntity.CartTable;
import com.google.gson.JsonObject;

import java.util.ArrayList;

public final class PrepareReorderCartTask implements ThrowingRunnable {

        public final RepositoryBase viewModel;
        public final CartValidationResModel validationResponse;
        public final String pageType;

        public PrepareReorderCartTask(final RepositoryBase viewModel, final CartValidationResModel validationResponse, final String pageType) {
            this.viewModel = viewModel;
            this.validationResponse = validationResponse;
            this.pageType = pageType;
        }

        @Override
        public final void run() {
            // Replace the local cart with the newer server cart and log each item as added
            if (viewModel.dataManager.preferences.getCartUpdatedAt() < validationResponse.getCartUpdatedAt()
                    && validationResponse.getItems().size() != 0) {
                // The clear action runs on the current thread before rebuilding, so old rows
                // cannot mix with the server items.
                new ClearCartAction(viewModel).run();
                ArrayList<CartTable> cartItems = new ArrayList<>();
                for (int i = 0; i < validationResponse.getItems().size(); i++) {
                    CartTable table = new CartTable();
                    // Fills the row from the item's JSON, passing false and the response's cluster
                    // id through unchanged.
                    viewModel.fillCartTable(table, (JsonObject) validationResponse.getItems().get(i), false, validationResponse.getClusterId());
                    // The row is added to the list before the analytics block, so logging problems
                    // never drop an item.
                    cartItems.add(table);
                    String currency = AppPreferences.getInstance().getCurrency();
                    // Any exception while building or logging the event is swallowed. Analytics
                    // failures therefore never stop the cart rebuild.
                    try {
                        Bundle itemBundle = new Bundle();
                        itemBundle.putString("item_id", String.valueOf(table.getProductId()));
                        itemBundle.putString("item_name", table.getName());
                        // Sub-category items report their parent id as the category. All other
                        // items use their own category id. item_list_name follows the same rule,
                        // but item_list_id always uses the category id.
                        if (table.getProductTypeId().equalsIgnoreCase("SUB_CATEGORY")) {
                            AnalyticsHelper.putCategoryId(table.getParentId(), itemBundle, true);
                        } else {
                            AnalyticsHelper.putCategoryId(table.getCatId(), itemBundle, true);
                        }
                        itemBundle.putDouble("price", table.getSellingPrice());
                        itemBundle.putString("currency", currency);
                        itemBundle.putString("item_category2", table.getProductTypeId());
                        itemBundle.putInt("quantity", table.getQuantity());
                        AnalyticsTracker.putCustomizationSubtitle(itemBundle, table);
                        Bundle eventBundle = new Bundle();
                        eventBundle.putString("user_type", AnalyticsHelper.getUserType());
                        eventBundle.putString("page_type", pageType);
                        eventBundle.putString("currency", currency);
                        eventBundle.putBundle("items", itemBundle);
                        eventBundle.putLong("item_list_id", table.getCatId());
                        eventBundle.putString("item_list_name",
                                AnalyticsTracker.categoryNameFor(table.getProductTypeId().equalsIgnoreCase("SUB_CATEGORY") ? table.getParentId()
                                : table.getCatId(), false));
                        eventBundle.putString("current_menu_id", AppPreferences.getInstance().getCurrentMenuId());
                        // The line total is unit selling price times quantity. For example, 4.5 ×
                        // 2 gives 9.0.
                        eventBundle.putDouble("value", table.getSellingPrice() * table.getQuantity());
                        eventBundle.putString("Method", "Reorder");
                        App.firebaseAnalytics.logEvent("add_to_cart", eventBundle);
                    } catch (Exception e) {}
                    Log.d("TAG", "prepareCart: ");
                }
                // All rebuilt rows are handed over together after the loop.
                new SyncCartTablesAction(viewModel, cartItems).run();
            }
        }
    }

/*
 * Watches an Event that wraps a home widgets response, logs analytics for widgets of the
 * best-sellers and what's-new types, and then passes the same event on to the view model's
 * widgetsSource. The widget content is read through peekContent. For each matching widget, one
 * Firebase view_item_list event is built holding a bundle per product plus list id, title, user
 * type, page type and current menu id. Forwarding happens whenever the repository2 check passes,
 * even when logging is skipped or fails.
 */
package app.core.common.support.internal.misc;

import android.os.Bundle;

import androidx.lifecycle.Observer;
import com.sydevan.me.App;
import com.sydevan.me.data.db.entity.HomeWidgets;
import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.homeresponse.HomeJsonData;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class HomeWidgetsObserver implements Observer {
    public final HomeViewModel viewModel;

    public HomeWidgetsObserver(HomeViewModel homeViewModel) {
        this.viewModel = homeViewModel;
    }

    // Logs a view_item_list event for every product widget, then forwards the event.
    @Override
    public final void onChanged(Object obj) {
        HomeViewModel homeViewModel = this.viewModel;
        Event event = (Event) obj;
        // A null repository2 throws here, before any logging or forwarding.
        Objects.requireNonNull(homeViewModel.repository2);
        // Logging is skipped for a null or handled event or one without content or widgets;
        // execution then goes straight to the forwarding at the end.
        if (!(event == null || event.isAlreadyHandled() || event.peekContent() == null || ((HomeWidgetsResponse) event.peekContent()).getWidgets() == null)) {
            ArrayList<HomeJsonData> arrayList = new ArrayList<>();
            List<HomeWidgets> widgets = ((HomeWidgetsResponse) event.peekContent()).getWidgets();
            for (int i = 0; i < widgets.size(); i++) {
                // Widget types are matched case-insensitively against four names; null widgets and
                // widgets without jsonData are left out.
                if (!(widgets.get(i) == null || widgets.get(i).jsonData == null || !(widgets.get(i).jsonData.getWidgetType().equalsIgnoreCase("BEST_SELLERS") || widgets.get(i).jsonData.getWidgetType().equalsIgnoreCase("BEST_SELLERS_WITHOUT_PRICE") || widgets.get(i).jsonData.getWidgetType().equalsIgnoreCase("WHATS_NEW") || widgets.get(i).jsonData.getWidgetType().equalsIgnoreCase("WHATS_NEW_WITHOUT_PRICE")))) {
                    arrayList.add(widgets.get(i).jsonData);
                }
            }
            if (arrayList.size() > 0) {
                for (HomeJsonData homeJsonData : arrayList) {
                    // Locking on AnalyticsTracker.class serializes building and logging each
                    // widget's event with any other code that locks the same class.
                    synchronized (AnalyticsTracker.class) {
                        // Any exception while building or logging one widget's event is swallowed,
                        // so the remaining widgets are still logged and the event is still
                        // forwarded.
                        try {
                            Bundle bundle = new Bundle();
                            if (homeJsonData.getProducts() != null && homeJsonData.getProducts().size() > 0) {
                                // One item bundle per product; id and category are added only when
                                // the product has an action, while name and price are always
                                // added.
                                Bundle[] bundleArr = new Bundle[homeJsonData.getProducts().size()];
                                for (int productIndex = 0; productIndex < homeJsonData.getProducts().size(); productIndex++) {
                                    Bundle itemBundle = new Bundle();
                                    if (homeJsonData.getProducts().get(productIndex).getAction() != null) {
                                        itemBundle.putString(FirebaseAnalytics.Param.ITEM_ID, String.valueOf(homeJsonData.getProducts().get(productIndex).getAction().getId()));
                                        itemBundle.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, String.valueOf(homeJsonData.getProducts().get(productIndex).getAction().getCategoryId()));
                                    }
                                    itemBundle.putString(FirebaseAnalytics.Param.ITEM_NAME, String.valueOf(homeJsonData.getProducts().get(productIndex).getName_en()));
                                    itemBundle.putDouble(FirebaseAnalytics.Param.PRICE, homeJsonData.getProducts().get(productIndex).getOriginalPrice());
                                    bundleArr[productIndex] = itemBundle;
                                }
                                // The items array is attached only when the widget has at least
                                // one product.
                                bundle.putParcelableArray(FirebaseAnalytics.Param.ITEMS, bundleArr);
                            }
                            bundle.putString(FirebaseAnalytics.Param.ITEM_LIST_ID, String.valueOf(homeJsonData.getId()));
                            bundle.putString(FirebaseAnalytics.Param.ITEM_LIST_NAME, homeJsonData.getTitle());
                            bundle.putString("user_type", AnalyticsTracker.userType());
                            bundle.putString("page_type", "homePage");
                            bundle.putString("current_menu_id", AppPreferences.getInstance().getMenuIdentifier());
                            App.firebaseAnalytics.logEvent(FirebaseAnalytics.Event.VIEW_ITEM_LIST, bundle);
                        } catch (Exception unused) {
                        }
                    }
                }
            }
        }
        homeViewModel.widgetsSource.setValue(event);
    }
}

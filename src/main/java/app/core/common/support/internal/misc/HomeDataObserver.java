/*
 * Observes home-screen data events for HomeFragment. On each new event it filters the widgets to
 * the types the screen supports and stores them on the response. It sorts the media of the first
 * large banner and keeps that banner on the fragment. It then hands the widget list to the adapter
 * and the view model and schedules a delayed task. It writes several timing fields on the fragment
 * and records page load time on the first sync only; every emission, handled or not, ends by
 * hiding the loading state.
 */
package app.core.common.support.internal.misc;

import android.os.Handler;

import androidx.lifecycle.Observer;
import com.sydevan.me.data.db.entity.HomeWidgets;
import com.sydevan.me.data.model.Event;
import com.sydevan.me.ui.home.HomeFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class HomeDataObserver implements Observer {
    public final HomeFragment fragment;
    public final boolean isRestaurantOpen;

    public HomeDataObserver(HomeFragment homeFragment, boolean isRestaurantOpen) {
        this.fragment = homeFragment;
        this.isRestaurantOpen = isRestaurantOpen;
    }

    @Override
    public final void onChanged(Object obj) {
        HomeFragment homeFragment = this.fragment;
        Event event = (Event) obj;
        // 8 is View.GONE; the no-internet view is hidden on every emission, including a null
        // event.
        homeFragment.setNoInternetVisibility(8);
        if (event != null && !event.isAlreadyHandled()) {
            // This holds the time elapsed since lastRetryTime, not a clock timestamp.
            homeFragment.lastRefreshTime = System.currentTimeMillis() - homeFragment.lastRetryTime;
            HomeWidgetsResponse data = (HomeWidgetsResponse) event.getData();
            if (data != null && data.getWidgets() != null) {
                // Keep only the widget types the home screen can show
                ArrayList<HomeWidgets> arrayList = new ArrayList<>();
                for (int i = 0; i < data.getWidgets().size(); i++) {
                    // The type match ignores case; widgets of any other type are left out of the
                    // filtered list.
                    if (((HomeWidgets) data.getWidgets().get(i)).jsonData.getWidgetType().equalsIgnoreCase("EXPLORE_MENU")
                            || ((HomeWidgets) data.getWidgets().get(i)).jsonData.getWidgetType().equalsIgnoreCase("BEST_SELLERS")
                            || ((HomeWidgets) data.getWidgets().get(i)).jsonData.getWidgetType().equalsIgnoreCase("BANNER_MEDIUM")
                            || ((HomeWidgets) data.getWidgets().get(i)).jsonData.getWidgetType().equalsIgnoreCase("WHATS_NEW")
                            || ((HomeWidgets) data.getWidgets().get(i)).jsonData.getWidgetType().equalsIgnoreCase("BANNER_SMALL")
                            || ((HomeWidgets) data.getWidgets().get(i)).jsonData.getWidgetType().equalsIgnoreCase("HOME_TRACKORDER_BASIC")
                            || ((HomeWidgets) data.getWidgets().get(i)).jsonData.getWidgetType().equalsIgnoreCase("BANNER_LARGE")
                            || ((HomeWidgets) data.getWidgets().get(i)).jsonData.getWidgetType().equalsIgnoreCase("BANNER_VIDEO")
                            || ((HomeWidgets) data.getWidgets().get(i)).jsonData.getWidgetType().equalsIgnoreCase("CONTACTLESS_DELIVERY")
                            || ((HomeWidgets) data.getWidgets().get(i)).jsonData.getWidgetType().equalsIgnoreCase("REORDER_BASIC")
                            || ((HomeWidgets) data.getWidgets().get(i)).jsonData.getWidgetType().equalsIgnoreCase("WHATS_NEW_WITHOUT_PRICE")
                            || ((HomeWidgets) data.getWidgets().get(i)).jsonData.getWidgetType().equalsIgnoreCase("BEST_SELLERS_WITHOUT_PRICE")) {
                        arrayList.add((HomeWidgets) data.getWidgets().get(i));
                    }
                }
                // extraWidgets is cleared and the filtered subset is stored on the response
                // object.
                data.extraWidgets = null;
                data.filteredWidgets = arrayList;
                // Sort the media of the first large banner and remember that banner
                List<HomeWidgets> widgets = data.getWidgets();
                int index = 0;
                // The loop stops at the first BANNER_LARGE widget. Its media are sorted in place
                // by their natural order. If no such widget exists, homeWidget keeps whatever it
                // held before.
                while (index < widgets.size()) {
                    if (!widgets.get(index).jsonData.getWidgetType().equalsIgnoreCase("BANNER_LARGE")) {
                        index++;
                        continue;
                    }
                    if (widgets.get(index).jsonData.getMedia() != null) {
                        Collections.sort(widgets.get(index).jsonData.getMedia());
                    }
                    homeFragment.homeWidget = widgets.get(index);
                    break;
                }
                List<HomeWidgets> data2 = data.getWidgets();
                if (data2 != null) {
                    homeFragment.rvHome.setVisibility(0);
                    homeFragment.homeWidgetList = data2;
                    // The adapter gets a new ArrayList copy, so its list is a different instance
                    // from homeWidgetList.
                    homeFragment.widgetAdapter.attachOrderData(new ArrayList<>(homeFragment.homeWidgetList), homeFragment.orderHistoryCache, homeFragment.orderStatusHistory);
                }
                // If the widget list was null, these bind calls use the fragment's previous
                // homeWidgetList.
                homeFragment.homeMainViewModel.bindBestSellers(homeFragment.homeWidgetList);
                homeFragment.homeMainViewModel.bindWhatsNew(homeFragment.homeWidgetList);
                // HomeDelayedTask runs 500 ms later on the Handler of the current thread's looper.
                new Handler().postDelayed(new HomeDelayedTask(homeFragment), 500L);
                // A lastSyncTime of 0 means no sync has been recorded, so page load time is
                // tracked only the first time. Both durations are measured from lastRetryTime.
                if (homeFragment.lastSyncTime == 0L) {
                    homeFragment.lastSyncTime = System.currentTimeMillis() - homeFragment.lastRetryTime;
                    long syncDuration = homeFragment.lastSyncTime;
                    AnalyticsTracker.trackPageLoadTime(homeFragment.lastRefreshTime, syncDuration, "homePage");
                }
            }
            // onHomeLoaded is called for every unhandled event, even when it carries no widget
            // data.
            homeFragment.hostListener.onHomeLoaded();
        }
        homeFragment.hideLoading();
    }
}

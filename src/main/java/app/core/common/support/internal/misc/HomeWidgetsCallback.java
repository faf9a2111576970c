/*
 * Turns a home-widgets network result into a list of HomeWidgets and publishes it through
 * LiveData. A result counts as success only if it is successful and has a non-empty widget list;
 * anything else posts a FailureResponse with code 4444 to errorLiveData. Widgets outside the six
 * banner, what's-new and best-seller types go straight to repository.addWidget. Banners that have
 * media go through addHomeWidgets with a large-or-medium flag, and product widgets first lose
 * products that have no active day slot now. A non-empty final list is also stored on the home
 * view model before successLiveData gets the response wrapped in an Event.
 */
package app.core.common.support.internal.misc;

import android.text.TextUtils;

import com.sydevan.me.data.db.entity.HomeWidgets;
import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.FailureResponse;
import com.sydevan.me.data.model.NetworkCallback;
import com.sydevan.me.data.model.Result;
import com.sydevan.me.data.model.homeresponse.HomeJsonData;
import com.sydevan.me.data.model.homeresponse.HomeResponse;
import com.sydevan.me.data.model.homeresponse.Product;
import com.sydevan.me.data.model.promotions.Day;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class HomeWidgetsCallback extends NetworkCallback<HomeResponse> {
    public HomeWidgetsCallback(AppRepository presenter, MutableLiveData successLiveData, MutableLiveData errorLiveData) {
        super();
        this.presenter = presenter;
        this.successLiveData = successLiveData;
        this.errorLiveData = errorLiveData;
    }

    public final AppRepository presenter;
    public final MutableLiveData successLiveData;
    public final MutableLiveData errorLiveData;

    @Override
    public void onResponse(Result<HomeResponse> result) {
        // Each check guards a later dereference, and an empty widget list is handled like a
        // failure rather than as an empty success.
        if (result != null && result.isSuccessful() && result.getData() != null && result.getData().getHomeWidgets() != null && result.getData().getHomeWidgets().size() > 0) {
            MutableLiveData liveData = successLiveData;
            AppRepository repository = presenter;
            HomeResponse data = result.getData();
            // Throws NullPointerException here if the callback was built without a repository.
            Objects.requireNonNull(repository);
            HomeWidgetsResponse widgetsResponse = new HomeWidgetsResponse();
            ArrayList<HomeWidgets> widgets = new ArrayList<>();
            for (int i = 0; i < data.getHomeWidgets().size(); i++) {
                // The six special types are matched ignoring case; every other type is added
                // unchanged.
                if (!((HomeJsonData) data.getHomeWidgets().get(i)).getWidgetType().equalsIgnoreCase("BANNER_LARGE")
                        && !((HomeJsonData) data.getHomeWidgets().get(i)).getWidgetType().equalsIgnoreCase("BANNER_MEDIUM")
                        && !((HomeJsonData) data.getHomeWidgets().get(i)).getWidgetType().equalsIgnoreCase("WHATS_NEW")
                        && !((HomeJsonData) data.getHomeWidgets().get(i)).getWidgetType().equalsIgnoreCase("WHATS_NEW_WITHOUT_PRICE")
                        && !((HomeJsonData) data.getHomeWidgets().get(i)).getWidgetType().equalsIgnoreCase("BEST_SELLERS_WITHOUT_PRICE")
                        && !((HomeJsonData) data.getHomeWidgets().get(i)).getWidgetType().equalsIgnoreCase("BEST_SELLERS")) {
                    repository.addWidget(data, widgets, (HomeJsonData) data.getHomeWidgets().get(i));
                } else {
                    HomeJsonData widget = (HomeJsonData) data.getHomeWidgets().get(i);
                    if (widget != null) {
                        String widgetType = widget.getWidgetType();
                        switch (widgetType) {
                            case "WHATS_NEW":
                            case "WHATS_NEW_WITHOUT_PRICE":
                            case "BEST_SELLERS_WITHOUT_PRICE":
                            case "BEST_SELLERS":
                                if (widget.getProducts() != null && widget.getProducts().size() > 0) {
                                    try {
                                        // Drops products whose day slots are not active at the current time.
                                        String currentDay = TimeUtils.getCurrentDay(repository.dataManager.preferences.getTimeZone());
                                        // Products are walked from the end so that removing one
                                        // does not shift the ones still to be checked.
                                        for (int productIndex = widget.getProducts().size() - 1; productIndex >= 0; productIndex--) {
                                            // Only products with day slots that pass hasAnyDaySlot
                                            // are filtered; all others stay in the widget.
                                            if (((Product) widget.getProducts().get(productIndex)).getDaySlots() != null
                                                    && repository.hasAnyDaySlot(((Product) widget.getProducts().get(productIndex)).getDaySlots())) {
                                                List<Day> days = AppHelper.getDaySlotsForDay(currentDay,
                                                        ((Product) widget.getProducts().get(productIndex)).getDaySlots());
                                                if (days != null && days.size() > 0) {
                                                    for (int dayIndex = 0; dayIndex < days.size(); dayIndex++) {
                                                        Day day = days.get(dayIndex);
                                                        if (day != null && !TextUtils.isEmpty(day.getFrom())
                                                                && !TextUtils.isEmpty(day.getTo())) {
                                                            // One active range is enough to keep the product,
                                                            // and break stops checking further ranges.
                                                            if (TimeUtils.isWithinTimeRange(day.getFrom(), day.getTo(), repository.dataManager.preferences.getTimeZone())) {
                                                                break;
                                                            } else if (dayIndex == days.size() - 1) {
                                                                try {
                                                                    widget.getProducts().remove(productIndex);
                                                                } catch (Exception e) {
                                                                }
                                                            }
                                                        }
                                                    }
                                                } else {
                                                    // A product that has day slots but none for the
                                                    // current day is removed.
                                                    try {
                                                        widget.getProducts().remove(productIndex);
                                                    } catch (Exception e) {
                                                    }
                                                }
                                            }
                                        }
                                        // The filtered widget is added here, and break skips the
                                        // unfiltered add below so it is not added twice.
                                        repository.addWidget(data, widgets, widget);
                                        break;
                                    } catch (Exception e) {
                                        // Any exception during filtering ends this case without
                                        // adding the widget.
                                        break;
                                    }
                                }
                                // Reached when the widget has no products; it is added as is.
                                repository.addWidget(data, widgets, widget);
                                break;
                            case "BANNER_MEDIUM":
                                // Medium banners with media pass false to addHomeWidgets, while
                                // large ones pass true; banners without media fall back to
                                // addWidget.
                                if (widget.getMedia() != null && widget.getMedia().size() > 0) {
                                    repository.addHomeWidgets(data, widgets, widget, false);
                                    break;
                                }
                                repository.addWidget(data, widgets, widget);
                                break;
                            case "BANNER_LARGE":
                                if (widget.getMedia() != null && widget.getMedia().size() > 0) {
                                    repository.addHomeWidgets(data, widgets, widget, true);
                                    break;
                                }
                                repository.addWidget(data, widgets, widget);
                                break;
                            default:
                                break;
                        }
                    }
                }
            }

            // The error is cleared and the list attached even when every widget was filtered out.
            widgetsResponse.error = null;
            widgetsResponse.widgets = widgets;
            // The view model's cached widgets are replaced only by a non-empty list, so an empty
            // result keeps the earlier widgets.
            if (widgets.size() > 0) {
                repository.host12.homeViewModel.widgets = widgets;
            }

            liveData.setValue(new Event<>(widgetsResponse));
        } else {
            FailureResponse response = new FailureResponse();
            response.setCode(4444);
            errorLiveData.setValue(new Event<>(response));
        }

    }
}

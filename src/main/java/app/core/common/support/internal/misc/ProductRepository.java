/*
 * Supplies menu screens with product and category data and checks whether products are available
 * now. Each fetch method starts an asynchronous API request and returns a MediatorLiveData at
 * once. The request carries the current country, language, order mode and menu key, and the
 * LiveData is set with the Result when the callback runs. The day-slot checks take the current day
 * and time in the settings' time zone and compare them with a product's slots. The id helpers copy
 * the home view model's live lists, and the service-type helpers turn a product's per-mode flags
 * into selectable order modes.
 */
package app.core.common.support.internal.misc;

import android.text.TextUtils;

import androidx.lifecycle.MediatorLiveData;
import com.sydevan.me.data.db.entity.ProductDbDto;
import com.sydevan.me.data.db.entity.ProductServices;
import com.sydevan.me.data.model.AddressSubType;
import com.sydevan.me.data.model.NetworkCallback;
import com.sydevan.me.data.model.Result;
import com.sydevan.me.data.model.menu.CategoryModel;
import com.sydevan.me.data.model.promotions.Day;
import com.sydevan.me.data.model.promotions.DaySlots;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class ProductRepository extends RepositoryBase {
    public final AppComponent appComponent;

    public ProductRepository(AppComponent appComponent) {
        super(appComponent);
        this.appComponent = appComponent;
    }

    public String getLanguageCode() {
        return appComponent.appPreferences.getLanguage();
    }

    /** The order mode the menu calls are for, sent as "service". */
    public String getStoreCode() {
        return getCurrentAddressSubType();
    }

    /** The menu in force (language#menuId#menuTempId#COUNTRY), sent as "cluster". */
    public String getAreaCode() {
        return appComponent.appPreferences.getMenuKey();
    }

    /**
     * Returns true once any of today's slots with both ends set contains the current time. Slots
     * with a blank from or to are skipped. A null or empty slot list gives false. Unlike
     * isDaySlotAvailable, a null schedule is passed straight to AppHelper.
     */
    public final boolean hasOpenDaySlot(DaySlots dayslots) {

        boolean hasOpen = false;
        String day = TimeUtils.getCurrentDay(appComponent.settings.getTimeZone());
        List<Day> slots = AppHelper.getDaySlotsForDay(day, dayslots);

        if (slots != null && slots.size() > 0) {

            for (int index = 0; index < slots.size(); index++) {

                Day slot = slots.get(index);

                if (slot != null && !TextUtils.isEmpty(slot.getFrom()) && !TextUtils.isEmpty(slot.getTo())) {
                    if (TimeUtils.isWithinTimeRange(slot.getFrom(), slot.getTo(), appComponent.settings.getTimeZone())) {
                        hasOpen = true;
                        break;
                    }
                }
            }
        }

        return hasOpen;
    }

    public final boolean isDaySlotAvailable(DaySlots dayslots) {

        // With no schedule at all there is no time limit, so this counts as available rather than
        // closed.
        if (dayslots == null || dayslots.isDaySlotsNull())
            return true;


        boolean hasOpen = false;
        String day = TimeUtils.getCurrentDay(appComponent.settings.getTimeZone());
        List<Day> slots = AppHelper.getDaySlotsForDay(day, dayslots);

        // For example, if today has one slot with a blank end and one slot that covers the current
        // time, the first is skipped and the second returns true.
        if (slots != null && slots.size() > 0) {

            for (int index = 0; index < slots.size(); index++) {

                Day slot = slots.get(index);

                if (slot != null && !TextUtils.isEmpty(slot.getFrom()) && !TextUtils.isEmpty(slot.getTo())) {
                    if (TimeUtils.isWithinTimeRange(slot.getFrom(), slot.getTo(), appComponent.settings.getTimeZone())) {
                        hasOpen = true;
                        break;
                    }
                }
            }
        }

        return hasOpen;
    }

    /**
     * Returns a new set, so callers may change it without touching favMediator. The set is empty
     * while the LiveData has no value, and duplicate ids collapse into one.
     */
    public final HashSet<Integer> getTrackedIds() {

        HashSet<Integer> hashSet = new HashSet<>();

        List<Integer> ids = appComponent.homeViewModel.favMediator.getValue();
        if (ids != null && ids.size() > 0) {
            hashSet.addAll(ids);
        }

        return hashSet;
    }

    /**
     * Works like getTrackedIds but reads previousMediator.
     */
    public final HashSet<Integer> getSecondaryTrackedIds() {

        HashSet<Integer> hashSet = new HashSet<>();
        List<Integer> ids = appComponent.homeViewModel.previousMediator.getValue();
        if (ids != null && ids.size() > 0) {
            hashSet.addAll(ids);
        }

        return hashSet;
    }

    /**
     * The returned LiveData is empty until the request completes, so callers must observe it
     * rather than read it straight away.
     */
    public MediatorLiveData<Result<ProductDbDto>> fetchProductDetail(int menuitemId, int menuId) {

        MediatorLiveData<Result<ProductDbDto>> liveData = new MediatorLiveData<>();
        appComponent.apiService.apiClient.getProductDetail(menuitemId, menuId, "PHD",
                getCountryCode(),
                getLanguage2(),
                "app",
                getCurrentAddressSubType(),
                getMenuKey(),
                "v9").enqueue(new NetworkCallback<ProductDbDto>() {
            @Override
            public void onResponse(Result<ProductDbDto> result) {
                liveData.setValue(result);
            }
        });
        return liveData;
    }

    /**
     * Collects the ids of products that carry a non-null slot schedule, meaning products whose
     * availability depends on time. Slot times are not compared here. menuItems must not be null;
     * null items or null products are skipped.
     */
    public final HashSet<Integer> collectAvailableIds(List<MenuItem> menuItems) {

        HashSet<Integer> hashSet = new HashSet<>();

        TimeUtils.getCurrentDay(appComponent.settings.getTimeZone());

        for (int index = 0; index < menuItems.size(); index++) {

            if (menuItems.get(index) != null
                    && menuItems.get(index).product != null
                    && menuItems.get(index).product.getAvailableDaySlot() != null
                    && !menuItems.get(index).product.getAvailableDaySlot().isDaySlotsNull()) {

                hashSet.add(menuItems.get(index).product.getId());
            }
        }

        return hashSet;
    }

    public MediatorLiveData<Result<CategoryModel>> fetchCategoryDetail(int categoryId, int storeId, int customsUsable, int isSide) {

        MediatorLiveData<Result<CategoryModel>> liveData = new MediatorLiveData<>();

        // Only the value 1 sends isSide to the API. Any other value uses the call without that
        // argument.
        if (isSide == 1) {
            appComponent.apiService.apiClient.getCategoryDetail(categoryId, "PHD",
                    getCountryCode(),
                    getLanguage2(),
                    "app",
                    getCurrentAddressSubType(),
                    getMenuKey(),
                    "v9", isSide).enqueue(new NetworkCallback<CategoryModel>() {
                @Override
                public void onResponse(Result<CategoryModel> result) {
                    liveData.setValue(result);
                }
            });

        } else {
            appComponent.apiService.apiClient.getCategoryDetail(categoryId, "PHD",
                    getCountryCode(),
                    getLanguage2(),
                    "app",
                    getCurrentAddressSubType(),
                    getMenuKey(),
                    "v9").enqueue(new NetworkCallback<CategoryModel>() {
                @Override
                public void onResponse(Result<CategoryModel> result) {
                    liveData.setValue(result);
                }
            });
        }

        return liveData;
    }

    /**
     * Returns a list only when the product does not offer the current default pickup type, meaning
     * that flag is 0. The list then holds the modes the product does offer. For example, with
     * default "DINEIN", dineIn=0, store=1 and delivery=1, the result is [STORE, DELIVERY]. The
     * result is null when services is null, when the current mode is offered, or when the pickup
     * type is none of the four cases.
     */
    public final List<AddressSubType> getServiceTypes(ProductServices services) {

        if (services != null) {
            // When the current pickup type is not offered, return the types that are
            switch (AppHelper.getDefaultPickupType()) {
                case "DELIVERY":
                    if (services.delivery == 0) {
                        return buildServiceTypes(services);
                    }
                    break;
                case "DINEIN":
                    if (services.dineIn == 0) {
                        return buildServiceTypes(services);
                    }
                    break;
                case "STORE":
                    if (services.store == 0) {
                        return buildServiceTypes(services);
                    }
                    break;
                case "CARHOP":
                    if (services.carhop == 0) {
                        return buildServiceTypes(services);
                    }
                    break;
            }
        }

        return null;

    }

    /**
     * Adds modes in a fixed order: STORE, CARHOP, DINEIN, DELIVERY. Only a flag of exactly 1
     * counts. A mode missing from AppHelper's address sub-types is left out, so the list can be
     * empty. services must not be null.
     */
    public final List<AddressSubType> buildServiceTypes(ProductServices services) {

        List<AddressSubType> serviceTypes = new ArrayList<>();

        ArrayList<AddressSubType> addressSubTypes = AppHelper.getAddressSubTypes();

        if (services.store == 1) {
            AddressSubType store = AppHelper.findAddressSubTypeByType("STORE", addressSubTypes);
            if (store != null)
                serviceTypes.add(store);
        }
        if (services.carhop == 1) {
            AddressSubType carHop = AppHelper.findAddressSubTypeByType("CARHOP", addressSubTypes);
            if (carHop != null)
                serviceTypes.add(carHop);
        }
        if (services.dineIn == 1) {
            AddressSubType dinIn = AppHelper.findAddressSubTypeByType("DINEIN", addressSubTypes);
            if (dinIn != null)
                serviceTypes.add(dinIn);
        }

        if (services.delivery == 1) {
            AddressSubType delivery = AppHelper.findAddressSubTypeByType("DELIVERY", addressSubTypes);
            if (delivery != null)
                serviceTypes.add(delivery);
        }

        return serviceTypes;
    }
}

/*
 * Acts as a repository, shared through getInstance, that builds home-screen widget rows, queries
 * product menu rows through Room, and reads address, language, privacy-link and dine-in settings.
 * Most reads go through host12.appRepository, reached from the AppComponent given to the
 * constructor, so that component must be ready before these methods run. addHomeWidgets filters a
 * HomeJsonData's media by whether their day slots cover the current time in the configured zone,
 * and appends HomeWidgets rows through addWidget. getProductMenuLiveData returns a LiveData that
 * Room re-runs when related tables change.
 */
package app.core.common.support.internal.misc;

import android.text.TextUtils;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.StringUtil;

import androidx.lifecycle.LiveData;

import com.sydevan.me.App;
import com.sydevan.me.data.db.entity.HomeWidgets;
import com.sydevan.me.data.model.AddressSubType;
import com.sydevan.me.data.model.AddressTypeConfig;
import com.sydevan.me.data.model.SavedAddress;
import com.sydevan.me.data.model.homeresponse.HomeJsonData;
import com.sydevan.me.data.model.homeresponse.HomeResponse;
import com.sydevan.me.data.model.homeresponse.Medium;
import com.sydevan.me.data.model.promotions.Day;
import com.sydevan.me.data.model.promotions.DaySlots;
import com.ph.egypt.R;

import io.reactivex.disposables.Disposable;
import java.util.List;
import java.util.Objects;

public class AppRepository extends CartRepository {
    public JsonMapper jsonMapper = new JsonMapper();
    /**
     * Component passed to the constructor; nearly every read in this class goes through it.
     */
    public AppComponent host12;
    public Disposable configRepository;

    private static AppRepository instance;

    /**
     * Builds the shared instance on the first call from AppComponent.getInstance(); synchronized
     * so two threads making the first call at once cannot create two instances.
     */
    public static synchronized AppRepository getInstance() {
        if (instance == null) {
            instance = new AppRepository(AppComponent.getInstance());
        }
        return instance;
    }

    public AppRepository(AppComponent context) {
        super(context);
        host12 = context;
    }

    public static final int DEFAULT_FLAG;

    static {
        DEFAULT_FLAG = 0;
    }

    /**
     * Checks Monday through Sunday and returns true at the first non-null day; a null DaySlots, or
     * one with all seven days null, gives false.
     */
    public final boolean hasAnyDaySlot(DaySlots daySlots) {
        if (daySlots == null)
            return false;
        if (daySlots.getMon() != null)
            return true;
        if (daySlots.getTue() != null)
            return true;
        if (daySlots.getWed() != null)
            return true;
        if (daySlots.getThu() != null)
            return true;
        if (daySlots.getFri() != null)
            return true;
        if (daySlots.getSat() != null)
            return true;
        return daySlots.getSun() != null;
    }

    /**
     * Appends one row to the caller's list, carrying the whole homeJsonData plus the response's
     * menu id, language and country and the data's own sequence.
     */
    public final void addWidget(HomeResponse response, List<HomeWidgets> homeWidgets, HomeJsonData homeJsonData) {
        HomeWidgets onlineOrders = new HomeWidgets();
        onlineOrders.jsonData = homeJsonData;
        onlineOrders.menuId = response.getMenuId();
        onlineOrders.language = response.getLanguage();
        onlineOrders.country = response.getCountry();
        onlineOrders.sequence = homeJsonData.getSequence();
        homeWidgets.add(onlineOrders);
    }

    /**
     * With isRemove false, a widget is added for each medium without day slots and for each medium
     * with a slot covering now, so one call can add several rows for the same data. With isRemove
     * true, a medium is dropped when it has no slots for today, or when the loop reaches its last
     * slot without a match and that slot is out of range; one widget is then added after the loop.
     * Any exception ends the call silently, keeping whatever was already added or removed.
     */
    public final void addHomeWidgets(HomeResponse response, List<HomeWidgets> homeWidgets, HomeJsonData homeJsonData, boolean isRemove) {
        try {
            // Current time formatted in the configured zone, used to pick today's slots for each
            // medium.
            String onlineOrders = TimeUtils.formatTimeZone(host12.appRepository.getTimeZone());

            // Walks the media from the end so that removing index i never shifts the indices still
            // to be visited.
            for (int i = homeJsonData.getMedia().size(); --i >= 0; ) {
                if (((Medium) homeJsonData.getMedia().get(i)).getDaySlots() != null && hasAnyDaySlot(((Medium) homeJsonData.getMedia().get(i)).getDaySlots())) {
                    List<Day> slotsForDay = AppHelper.getDaySlotsForDay(onlineOrders, ((Medium) homeJsonData.getMedia().get(i)).getDaySlots());
                    if (slotsForDay != null && slotsForDay.size() > 0) {
                        for (int j = 0; j < slotsForDay.size(); j++) {
                            Day item = slotsForDay.get(j);
                            if (item != null && !TextUtils.isEmpty(item.getFrom()) && !TextUtils.isEmpty(item.getTo())) {
                                if (TimeUtils.isTimeInRange(item.getFrom(), item.getTo(), host12.appRepository.getTimeZone())) {
                                    if (!isRemove) {
                                        addWidget(response, homeWidgets, homeJsonData);
                                    }
                                    // Stops at the first slot that covers now, so one medium adds
                                    // at most one widget.
                                    break;
                                } else if (isRemove && j == slotsForDay.size() - 1) {
                                    try {
                                        homeJsonData.getMedia().remove(i);
                                    } catch (Exception ignored) {
                                    }
                                }
                            }
                        }
                    } else {
                        try {
                            homeJsonData.getMedia().remove(i);
                        } catch (Exception ignored) {
                        }
                    }
                } else if (!isRemove) {
                    addWidget(response, homeWidgets, homeJsonData);
                }
            }

            if (isRemove) {
                addWidget(response, homeWidgets, homeJsonData);
            }
        } catch (Exception e) {
        }
    }

    public long getAddressShownTime() {
        // Kept as an int preference with a default of 3, then widened to long.
        return host12.appRepository.appPrefs.getInt("address_shown_time", 3);
    }


    /**
     * Builds the Room query by hand, with one placeholder per product id and a final one for the
     * menu key. For ids [5, 9] the SQL ends "id IN ( ?,? ) AND langMenuId LIKE ?" and argCount is
     * 3, so the ids bind to 1 and 2 and the key to 3. A null id binds SQL NULL, which IN never
     * matches.
     */
    public LiveData<List<MenuItem>> getProductMenuLiveData(List<Integer> productIds) {
        ProductMenuDao menuDao = host12.database.productMenuDao();
        String menuKey = AppPreferences.getInstance().getMenuKey();
        ProductMenuDao menuDaoImpl = menuDao;
        Objects.requireNonNull(menuDaoImpl);
        StringBuilder builder = new StringBuilder();
        builder.append("SELECT ");
        builder.append("*");
        builder.append(" FROM t_product_menu WHERE id IN ( ");
        int size = productIds.size();
        StringUtil.appendPlaceholders(builder, size);
        String sql = builder.append(" ) AND langMenuId LIKE ").append("?").toString();
        int argCount = size + 1;
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(sql, argCount);
        int argIndex = 1;
        for (Integer productId : productIds) {
            if (productId == null) {
                query.bindNull(argIndex);
            } else {
                query.bindLong(argIndex, productId.intValue());
            }
            argIndex++;
        }
        // The menu key is bound to the last placeholder
        if (menuKey == null) {
            query.bindNull(argCount);
        } else {
            query.bindString(argCount, menuKey);
        }
        // The LiveData re-runs whenever any of these five tables is invalidated, not only
        // t_product_menu, so cart, favourite and customization changes also refresh it; the true
        // flag runs the query inside a transaction.
        return menuDaoImpl.database.getInvalidationTracker().createLiveData(new String[]{"t_customization", "t_cart", "t_fav_products", "t_prev_ordered_products",
                "t_product_menu"}, true, new ProductMenuQueryCallable(menuDaoImpl, query));
    }

    public SavedAddress getSavedAddress() {
        return host12.appRepository.getSavedAddress();
    }

    public boolean isDineInEnabled() {
        List<AddressTypeConfig> addressTypeConfigs = host12.appRepository.getAddressTypeConfigs();
        // Returns the enable flag of the first DINEIN config that has a DINEIN subtype; when no
        // such pair exists, dine-in counts as enabled.
        for (AddressTypeConfig addressTypeConfig : addressTypeConfigs) {
            if (addressTypeConfig.getType().equals("DINEIN")) {
                for (AddressSubType addressSubType : addressTypeConfig.getSubType()) {
                    if ("DINEIN".equals(addressSubType.getType())) {
                        return addressTypeConfig.isEnable();
                    }
                }
            }
        }
        return true;
    }

    @Override
    public String getDefaultLanguage() {
        return host12.appRepository.getDefaultLanguage();
    }

    @Override
    public AppComponent getAppComponents() {
        return host12;
    }

    @Override
    public String getPrivacyUrl() {
        // Read from the themed resource provider's strings, not from host12.
        return ThemeColors.instance.getResourceProvider(App.appContext).getString(R.string.privacy_policy_url);
    }
}

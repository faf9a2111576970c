/*
 * Process-wide cache of home and menu data built on database LiveData. Each source is attached to
 * a MediatorLiveData together with an observer, and every mediator is made active with
 * observeForever so its sources deliver even when no screen is watching. The constructor starts
 * product loading, then wires products, favourites, previous orders, menu, carts, last image and
 * config, in that order. Callers read cart counts, config and menu version from the cached state,
 * and call loadMenu, loadConfig or loadProducts again to rebind after session changes.
 */
package app.core.common.support.internal.misc;

import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import com.sydevan.me.data.cartModel.FreeItems;
import com.sydevan.me.data.db.DbHelper;
import com.sydevan.me.data.db.entity.HomeWidgets;
import com.sydevan.me.data.db.pizzahut.ProductTableDbDto;
import com.sydevan.me.data.db.pizzahut.pizzahutEntity.CartTable;
import com.sydevan.me.data.model.Amount;
import com.sydevan.me.data.model.AutoDetailOpenProduct;
import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.Result;
import com.sydevan.me.data.model.homeresponse.Medium;

import io.reactivex.internal.functions.Functions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public class HomeDataCache {
  /**
   * Set only by getInstance; calling the constructor directly does not register the object here.
   */
  public static HomeDataCache instance;

  public DbHelper dbHelper;

  /**
   * Emptied by clearProductCache.
   */
  public HashMap<Integer, List<CustomizedProduct>> cachedProducts;

  public LiveData<List<CartTable>> cartsLiveData;
  public LiveData<List<ProductTableDbDto>> productsLiveData;
  public LiveData<List<Integer>> favIdsLiveData;
  public LiveData<List<Integer>> previousIdsLiveData;
  public LiveData<String> lastImageLiveData;

  /**
   * Receives the menu through CategoriesObserver; loadMenu moves its source to the current menu
   * key.
   */
  public MediatorLiveData<List<CategoryData>> categoriesLiveData;
  public MediatorLiveData<List<CartTable>> cartsMediator;
  public MediatorLiveData<ConfigData> configMediator;
  public MediatorLiveData<String> lastImageMediator;
  public MediatorLiveData<List<ProductTableDbDto>> productsMediator;
  public MediatorLiveData<List<Integer>> favMediator;
  public MediatorLiveData<List<Integer>> previousMediator;
  public LiveData<ConfigHolder> menuLiveData;
  public LiveData<ConfigData> configLiveData;
  public ConfigData config;
  public MenuSyncInfo menuInfo;


  public MediatorLiveData<String> searchQuery = new MediatorLiveData<>();

  public MediatorLiveData<Event<Medium>> mediaEvents = new MediatorLiveData<>();
  public MediatorLiveData<Event<String>> titleEvents = new MediatorLiveData<>();

  public HashMap<Integer, String> titleMap;

  public AutoDetailOpenProduct autoDetailOpenProduct;

  public List<Amount> amounts;

  public Event<Medium> mediaEvent;
  public Event<String> titleEvent;

  // Home Widgets
  public List<HomeWidgets> widgets = new ArrayList<>();

  public long lastUpdate = 0;

  public HomeDataCache(DbHelper dbHelper) {
    Result.Status status = Result.Status.FAILURE;
    this.dbHelper = dbHelper;
    cachedProducts = new HashMap<>();
    categoriesLiveData = new MediatorLiveData<>();
    cartsMediator = new MediatorLiveData<>();
    new MediatorLiveData<>();
    configMediator = new MediatorLiveData<>();
    lastImageMediator = new MediatorLiveData<>();
    productsMediator = new MediatorLiveData<>();
    favMediator = new MediatorLiveData<>();
    previousMediator = new MediatorLiveData<>();

    pendingProductIds = new HashSet<>();
    pendingCartIds = new HashSet<>();

    // The cart source must exist before loadMenu runs, because loadMenu attaches it to
    // cartsMediator.
    cartsLiveData = this.dbHelper.getCartTableDao().getCartsLiveData();
    new HashMap<>();

    // Products load before the product, favourite and previous-order sources are attached, because
    // loadProducts clears the pending id sets those observers may fill.
    loadProducts();

    // Each block detaches the previous source before reassigning the field, so a mediator never
    // observes two sources at once; on first construction the detached source is still null.
    productsMediator.removeSource(productsLiveData);
    productsLiveData = this.dbHelper.getProductTableDao().getProductsLiveData();
    productsMediator.addSource(productsLiveData,new ProductsObserver(this));
    // observeForever makes the mediator active. MediatorLiveData listens to its sources only while
    // active, so this is what lets ProductsObserver receive updates.
    productsMediator.observeForever(EmptyHandler.INSTANCE);

    favMediator.removeSource(favIdsLiveData);
    favIdsLiveData = this.dbHelper.getProductTableDao().getFavProductsIds(true);
    favMediator.addSource(favIdsLiveData,new FavIdsObserver(this));
    favMediator.observeForever(EmptyHandler.INSTANCE);

    previousMediator.removeSource(previousIdsLiveData);
    previousIdsLiveData = this.dbHelper.getPreviousOrderDao().getPreviousProductIdLiveData();
    previousMediator.addSource(previousIdsLiveData,new PreviousIdsObserver(this));
    previousMediator.observeForever(EmptyHandler.INSTANCE);

    loadMenu();

    lastImageMediator.removeSource(lastImageLiveData);
    lastImageLiveData = this.dbHelper.getCartTableDao().getLastProductImageLiveData();
    lastImageMediator.addSource(lastImageLiveData,new LastImageObserver(this));
    lastImageMediator.observeForever(EmptyHandler.INSTANCE);

    loadConfig();
  }

  /**
   * Lazily created process-wide singleton; the dbHelper argument is used only on the first call
   * and ignored afterwards.
   */
  public static synchronized HomeDataCache getInstance(  DbHelper dbHelper) {
    // The method is synchronized on the class, so two threads cannot both construct an instance.
    if (instance == null) {
      instance = new HomeDataCache(dbHelper);
    }
    return instance;
  }

  /**
   * The number of items in the cart, all rows' quantities together; 0 before the cart is read.
   */
  public int getCartTotalCount() {
    int total = 0;
    List<CartTable> carts = cartsMediator.getValue();
    if (carts != null) {
      for (CartTable cart : carts) {
        // For example, rows with quantities 2 and 3 give 5, while getCartItemCount gives 2.
        total += cart.getQuantity();
      }
    }
    return total;
  }

  /**
   * The number of rows in the cart; 0 before the cart is read.
   */
  public int getCartItemCount() {
    List<CartTable> carts = cartsMediator.getValue();
    return carts == null ? 0 : carts.size();
  }

  public void clearProductCache() {
    // Only clears when entries exist; a null map is left untouched.
    if (cachedProducts != null && cachedProducts.size() > 0) {
      cachedProducts.clear();
    }
  }

  /**
   * Copies the image, home image, blob storage and home storage URLs from the session into the
   * shared UrlConfig. It holds this cache's lock throughout, and the blob step also takes the
   * UrlConfig lock.
   */
  public synchronized void applyPreferences() {

    // Each URL is applied only when a non-empty value is stored, so an empty preference keeps the
    // current configuration.
    if (!TextUtils.isEmpty(AppSession.getInstance().prefs.getString("imageBaseUrl", ""))) {
      AppComponent.getInstance().urlConfig.setImageBaseUrl(AppSession.getInstance().prefs.getString("imageBaseUrl", ""));
    }
    if (!TextUtils.isEmpty(AppSession.getInstance().getHomeImageUrl())) {
      AppComponent.getInstance().urlConfig.setHomeImageUrl(AppSession.getInstance().getHomeImageUrl());
    }
    if (!TextUtils.isEmpty(AppSession.getInstance().getBlobStorageApi())) {
      UrlConfig urlConfig = AppComponent.getInstance().urlConfig;
      String blobStorageApi = AppSession.getInstance().getBlobStorageApi();
      // The blob storage API is assigned under the urlConfig lock so readers synchronized on the
      // same object never see a half-updated value.
      synchronized (urlConfig) {
        // createBlobStorageApi builds the value from the stored string, and both that call and the
        // assignment happen inside the lock.
        urlConfig.blobStorageApi = urlConfig.createBlobStorageApi(blobStorageApi);
      }
    }
    if (!TextUtils.isEmpty(AppSession.getInstance().prefs.getString("home_storage_api", ""))) {
      AppComponent.getInstance().urlConfig.setHomeStorageApi(AppSession.getInstance().prefs.getString("home_storage_api", ""));
    }
  }

  /**
   * Reloading attaches a new config source; config is filled by the observer later, so this can
   * still return null right after the call.
   */
  public ConfigData getConfig() {
    // Only a null config triggers a reload. A config that is already set is returned as is, even
    // after a language change, until loadConfig is called.
    if (config == null) {
      loadConfig();
    }
    return config;
  }

  /**
   * The store id is the session's currency value.
   */
  public String getStoreId() {
    return AppSession.getInstance().getCurrency();
  }

  /**
   * Returns 1 when a free item is pending, else 0.
   */
  public int hasFreeItem() {
    // Only pendingFreeItem is checked; freeItem does not affect the result.
    return pendingFreeItem != null ? 1 : 0;
  }

  public FreeItems freeItem;
  public FreeItems pendingFreeItem;

  /**
   * Returns 0 when no menu info has been set.
   */
  public long getMenuVersion() {
    if (menuInfo != null) {
      // Returns the info's updatedAt, not its version string, which setMenuInfo stores as
      // MENU_VERSION.
      return menuInfo.updatedAt;
    } else {
      return 0;
    }
  }

  public void setMenuInfo(MenuSyncInfo menuInfo) {
    // The field is set before any checks, so even a null or currency-less info replaces the
    // previous one, and getMenuVersion follows it.
    this.menuInfo = menuInfo;
    // Nothing is written to the session unless a currency is present; menu ids and version are
    // stored only when the info is not yet synced.
    if (menuInfo != null && !TextUtils.isEmpty(menuInfo.currency)) {
      AppSession.getInstance().setCurrency(menuInfo.currency);
      if (!menuInfo.synced) {
        // The same menu id is saved both as the menu id and as the home menu id.
        AppSession.getInstance().setMenuId(menuInfo.menuId);
        AppSession.getInstance().setHomeMenuId(menuInfo.menuId);
        AppSession.getInstance().setMenuTempId(menuInfo.menuTempId);
        ViewUtils.putString(AppSession.getInstance().prefs, "MENU_VERSION", menuInfo.version);
      }
    }
  }

  public final void loadConfig() {
    configMediator.removeSource(configLiveData);
    // The config query uses the current session language, so calling this again after a language
    // change switches to that language's config.
    configLiveData = this.dbHelper.getMenuDao().getConfigLiveData(AppSession.getInstance().getLanguage());
    configMediator.addSource(configLiveData,new ConfigChangeObserver(this));
    // Observing forever again with the same EmptyHandler is a no-op for LiveData, so repeated
    // reloads do not stack observers.
    configMediator.observeForever(EmptyHandler.INSTANCE);
  }

  public void loadMenu() {
    categoriesLiveData.removeSource(menuLiveData);
    // Menu source is keyed by the language-specific menu id at call time.
    menuLiveData=this.dbHelper.getUserDao().getStoreMenuLiveData(AppSession.getInstance().getMenuKey());
    // CategoriesObserver receives the stored menu for this key; following a language or menu
    // change takes another loadMenu call.
    categoriesLiveData.addSource(menuLiveData,new CategoriesObserver(this));
    categoriesLiveData.observeForever(EmptyHandler.INSTANCE);

    // Carts source is fetched once in the constructor, so repeated calls detach and reattach the
    // same LiveData.
    cartsMediator.removeSource(cartsLiveData);
    cartsMediator.addSource(cartsLiveData,new CartsObserver(this));
    cartsMediator.observeForever(EmptyHandler.INSTANCE);
  }

  /**
   * Final sets, created in the constructor before the first loadProducts clears them.
   */
  public final HashSet<Integer> pendingProductIds;
  public final HashSet<Integer> pendingCartIds;

  public void loadProducts() {
    // Pending id sets are reset before each load so ids from a previous load are not carried over.
    pendingProductIds.clear();
    pendingCartIds.clear();

    // ProductsLoader is given this cache and runs on the io scheduler, off the main thread.
    ProductsLoader loader = new ProductsLoader(this);

    // Loading runs asynchronously; failures are only printed and not reported to callers.
    new CallableSingle<>(loader).subscribeOn(Schedulers.io)
        .subscribe(Functions.emptyConsumer(),
            Throwable::printStackTrace);
  }

}

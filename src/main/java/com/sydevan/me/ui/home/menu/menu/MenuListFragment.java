/*
 * Shows the products of one menu category, or the favourites list when the category id is 5000, in
 * a RecyclerView, and passes cart, customisation and navigation actions from the adapter on to
 * view models and the host activity. onCreate reads the arguments and builds the adapter, and
 * onViewCreated binds the views, gets the view models and may start loading at once. loadMenuItems
 * either sorts and groups items already cached in memory or asks the API; results come back
 * through observers that call showItems and applyProductDetails. The shown list lives in items and
 * the full list in allItems, so a filtered view can be reset to the full list.
 */
package com.sydevan.me.ui.home.menu.menu;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.sydevan.me.App;
import com.sydevan.me.data.db.entity.ProductDbDto;
import com.sydevan.me.data.db.pizzahut.ProductTableDbDto;
import com.sydevan.me.data.db.pizzahut.pizzahutEntity.CustomizationTable;
import com.sydevan.me.data.model.AddressSubType;
import com.sydevan.me.data.model.ConfigurableProductOption;
import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.Option;
import com.sydevan.me.data.model.QuantityChange;
import com.sydevan.me.data.model.search.TagDto;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.ph.egypt.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import soup.neumorphism.NeumorphButton;

import app.core.common.support.internal.misc.CartViewModel;
import app.core.common.shared.support.lib.FavouritesObserver;
import app.core.common.shared.support.lib.ImageCompleteAction;
import app.core.common.shared.support.lib.ExploreClickListener;
import app.core.common.support.internal.misc.CartEntity;
import app.core.common.shared.support.lib.ScrollRunnable;
import app.core.common.support.internal.misc.MenuScrollListener;
import app.core.common.support.internal.misc.CartRepository;
import app.core.common.shared.support.lib.TagFilterClickListener;
import app.core.common.support.internal.misc.AppPreferences;
import app.core.common.support.internal.misc.BaseHost;
import app.core.common.shared.support.lib.ProductSelectedCallback;
import app.core.common.support.internal.misc.ThemeColors;
import app.core.common.support.internal.misc.StringUtils;
import app.core.common.shared.support.lib.ViewStateObserver;
import app.core.common.support.internal.misc.ImageEtagSource;
import app.core.common.shared.support.lib.ImageLoadSuccess;
import app.core.common.support.internal.misc.CartItemDiffCallback;
import app.core.common.shared.support.lib.ItemsObserver;
import app.core.common.support.internal.misc.BaseFragment;
import app.core.common.support.internal.misc.AppComponent;
import app.core.common.support.internal.misc.ImageEtagEntity;
import app.core.common.support.internal.misc.CategoryResponseCallback;
import app.core.common.support.internal.misc.MenuItem;
import app.core.common.support.internal.misc.MutableLiveData;
import app.core.common.support.internal.misc.ProductRepository;
import app.core.common.support.internal.misc.DialogFactory;
import app.core.common.support.internal.misc.AnalyticsTracker;
import androidx.lifecycle.Observer;
import app.core.common.shared.support.lib.FavProductCallback;
import app.core.common.support.internal.misc.DealViewModel;
import app.core.common.support.internal.misc.DealViewModelFactory;
import app.core.common.support.internal.misc.CustomizationTrackerFactory;
import app.core.common.support.internal.misc.RepositoryBase;
import app.core.common.support.internal.misc.CartViewModelFactory;
import app.core.common.support.internal.misc.CustomizationTracker;
import androidx.lifecycle.ViewModelProvider;
import app.core.common.support.internal.misc.CartRepositoryHolder;
import app.core.common.shared.support.lib.ProductListObserver;
import app.core.common.support.internal.misc.MenuAdapter;
import app.core.common.shared.support.lib.MenuGrouper;

/**
 * The attaching context must implement MenuListHost, because onAttach throws otherwise; adapter
 * rows call back into this fragment through MenuAdapter.MenuItemListener.
 */
public class MenuListFragment extends BaseFragment implements MenuAdapter.MenuItemListener
        , View.OnClickListener {

    public static final String TAG = MenuListFragment.class.getSimpleName();
    /**
     * A value of -1 means there is no product to scroll to. scrollToProduct sets it back to -1
     * after a match, so a deep link scrolls only once.
     */
    public int productId = -1;
    /**
     * The index of the matching product in items, filled in by scrollToProduct and passed to the
     * layout manager.
     */
    public int productPosition = -1;
    /**
     * Set from the "isQuickLoadData" argument. When true, onViewCreated calls loadMenuItems
     * itself; when false, loading waits for another caller.
     */
    public boolean quickLoadData;
    @BindView(R.id.rv_items)
    public RecyclerView rvItems;
    @BindView(R.id.tv_cancel)
    public AppCompatTextView tvCancelView;
    @BindView(R.id.tv_retry)
    public AppCompatTextView tvRetryView;
    @BindView(R.id.cl_empty_error_container)
    public ConstraintLayout clErrorContainer;
    @BindView(R.id.ll_error_container)
    public LinearLayout llErrorContainer;
    @BindView(R.id.tv_heading)
    public AppCompatTextView tvHeading;
    @BindView(R.id.btn_retry)
    public AppCompatButton btnRetry;
    @BindView(R.id.btn_explore_menu)
    public NeumorphButton tvExplore;
    @BindView(R.id.no_internet)
    public LinearLayout noInternetView;
    @BindView(R.id.shimmerFrameLayout)
    public ShimmerFrameLayout shimmerFrameLayout;
    @BindView(R.id.ll_empty_tag_filter_view)
    public LinearLayout llEmptyTagFilterView;
    @BindView(R.id.tv_empty_tag_filter_view)
    public AppCompatTextView tvEmptyTagFilterView;
    /**
     * Read from the "categoryId" argument, so it is 0 when the argument is absent; the value 5000
     * sends loading and merging down the favourites path.
     */
    public int categoryId;
    public boolean highlightProduct;
    public LinearLayoutManager layoutManager;
    /**
     * Keyed by RepositoryBase.getItemKey; applyProductDetails replaces the whole map on each call,
     * and it goes to the adapter with every submit.
     */
    public HashMap<String, ProductTableDbDto> productMap = new HashMap<>();
    public MenuAdapter adapter;
    public MenuListHost host;
    public CartViewModel menuViewModel;
    public CustomizationTracker itemViewModel;
    /**
     * The list shown in the adapter; tag filtering can narrow it. onViewCreated gives it a new
     * empty instance.
     */
    public List<MenuItem> items = new ArrayList<>();
    /**
     * The full, unfiltered list, used by showFilteredItems and onDestroyView to bring back items.
     */
    public List<MenuItem> allItems = new ArrayList<>();
    /**
     * Set to true when the category network request is sent.
     */
    public boolean loading;
    public List<ProductTableDbDto> productTables;
    public String categoryName;
    public DealViewModel listViewModel;
    /**
     * Time the category request was sent; it stays 0 when the list came from the in-memory cache.
     */
    public long loadStartTime;
    public long menuStartTime;
    /**
     * Zero means the load time has not been reported yet; showItems sets it at most once per
     * fragment instance.
     */
    public long loadDuration;
    /**
     * Makes sure the view-item-list event is sent only once per fragment instance.
     */
    public boolean analyticsSent;
    public TagDto selectedTag;
    public Unbinder unbinder;

    @Override
    public void onCustomize(int position,
                            ProductDbDto productDbDto,
                            CustomizationTable customizationDto,
                            List<CartEntity> carts,
                            Option option,
                            Option option1) {
        // Opens product detail without going to the cart (last argument false), then records a
        // customise add with no customisation table.
        host.openProductDetail(productDbDto,
                option,
                option1,
                categoryName, false);
        menuViewModel.addCustomizedProductToCart(productDbDto,
                null,
                "customize",
                categoryId,
                categoryName,
                true,
                option,
                option1);
    }

    @Override
    public void onCrustChanged(String sourceName, String targetName, ProductDbDto productDbDto, ConfigurableProductOption targetProd) {
        // Variant tracking for crust changes goes through the fragment-scoped tracker, while size
        // changes use AnalyticsTracker directly.
        itemViewModel.trackVariantSwitch(sourceName, targetName, productDbDto, targetProd, "menuPage");
    }

    @Override
    public void onDismissSelectBox(ProductDbDto productDbDto) {
        itemViewModel.trackDismissSelectBox(productDbDto, TAG);
    }

    /**
     * Chooses between three sources: the grouped in-memory cache, a category-detail request, or
     * the favourites request. Results from the network reach showItems or applyProductDetails
     * later, through the observers.
     */
    public final void loadMenuItems() {
        // menuViewModel is set in onViewCreated, so calls made before then, or after the view is
        // gone, do nothing.
        if (getActivity() == null || getView() == null || menuViewModel == null) {
            return;
        }
        ProductRepository repository = listViewModel.repository;
        List<MenuItem> unavailableItems = new ArrayList<>();
        List<MenuItem> multiModeItems = new ArrayList<>();
        List<MenuItem> dayDependentItems = new ArrayList<>();
        // items of this category already cached in memory
        HashMap<Integer, List<MenuItem>> categoryItems = repository.appComponent.menuCache.categoryItems;
        List<MenuItem> menuItems;
        // A missing key, a null list and an empty list are all treated the same way: as no cached
        // data, which leads to the network path below.
        if (categoryItems == null || !categoryItems.containsKey(categoryId)
                || (menuItems = repository.appComponent.menuCache.categoryItems.get(categoryId)) == null
                || menuItems.size() <= 0) {
            menuItems = null;
        }
        // Sorts cached entries into buckets for the grouper. A SUB_CATEGORY with a day slot that
        // has slots set but none open is day-dependent. Otherwise its service types decide: none
        // means unavailable, one or more means multi-mode. A SUB_CATEGORY with no day slot is
        // unavailable. Non-SUB_CATEGORY products are kept in place and only get their service mode
        // list attached.
        if (menuItems != null && menuItems.size() > 0) {
            for (int index = 0; index < menuItems.size(); index++) {
                if (menuItems.get(index) == null || menuItems.get(index).product == null) {
                    // Null entries, and entries without a product, are skipped and go into no
                    // bucket.
                    continue;
                }
                if (menuItems.get(index).product.getTypeId().equalsIgnoreCase("SUB_CATEGORY")) {
                    if (menuItems.get(index).product.getAvailableDaySlot() != null) {
                        if (!menuItems.get(index).product.getAvailableDaySlot().isDaySlotsNull() && !repository.hasOpenDaySlot(menuItems.get(index).product.getAvailableDaySlot())) {
                            dayDependentItems.add(menuItems.get(index));
                        } else {
                            List<AddressSubType> serviceModeList = repository.getServiceTypes(menuItems.get(index).product.getServices());
                            if (serviceModeList == null || serviceModeList.size() == 0) {
                                unavailableItems.add(menuItems.get(index));
                            } else {
                                multiModeItems.add(menuItems.get(index));
                            }
                        }
                    } else {
                        unavailableItems.add(menuItems.get(index));
                    }
                } else {
                    List<AddressSubType> serviceModeList = repository.getServiceTypes(menuItems.get(index).product.getServices());
                    menuItems.get(index).product.setmServiceModeList(serviceModeList);
                }
            }
            // The grouper returns the reordered list built from the tracked ids, the available ids
            // and the three buckets, and this replaces menuItems.
            MenuGrouper grouper = new MenuGrouper();
            menuItems = grouper.group(menuItems,
                    repository.getTrackedIds(),
                    repository.getSecondaryTrackedIds(),
                    repository.collectAvailableIds(menuItems),
                    unavailableItems, multiModeItems, dayDependentItems);
        }
        // Cached items are shown straight away with no connectivity check. Favourites (5000) never
        // use this branch, even when a cache exists.
        if (categoryId != 5000 && menuItems != null) {
            showItems(menuItems);
        } else if (StringUtils.isOnline()) {
            setShimmerVisibility(true);
            if (shimmerFrameLayout != null) {
                shimmerFrameLayout.startShimmer();
            }
            showErrorState(false);
            if (categoryId != 5000) {
                loading = true;
                loadStartTime = System.currentTimeMillis();
                // Copies the current category list value into the view model so the callback gets
                // it as it was when the request was sent.
                LiveData categoriesLive = listViewModel.categoryListData;
                if (categoriesLive != null) {
                    listViewModel.categoryList = (List) categoriesLive.getValue();
                }
                // Each call gets a new LiveData, which CategoryResponseCallback fills.
                // ItemsObserver is tied to the activity lifecycle, not to the fragment's view.
                MutableLiveData result = new MutableLiveData<>();
                repository.appComponent.apiService.api.getCategoryDetail(categoryId, "PHD",
                        repository.getCountryCode(), repository.getLanguageCode(), "app",
                        repository.getStoreCode(), repository.getAreaCode(), "v9")
                        .enqueue(new CategoryResponseCallback(repository, result, categoryId,
                                listViewModel.categoryList, listViewModel.failureLiveData));
                result.observe(getActivity(), new ItemsObserver(this));
            } else {
                loadFavourites();
            }
        } else {
            getString(R.string.no_network_error_msg);
            // When offline and nothing is cached, the no-internet view is shown.
            showErrorState(true);
        }
    }

    /**
     * Does nothing if the view model or the activity is missing. Otherwise it gives
     * FavouritesObserver exactly one result source, either the API response or an empty post.
     */
    public final void loadFavourites() {
        if (listViewModel != null && getActivity() != null) {
            ProductRepository repository = listViewModel.repository;
            MutableLiveData result = new MutableLiveData<>();
            List<Integer> favouriteIds = repository.appComponent.menuCache.favouriteIds.getValue();
            if (favouriteIds != null && favouriteIds.size() > 0) {
                // Joins the favourite ids with commas and no spaces; for example [12, 7, 30]
                // becomes "12,7,30".
                StringBuilder builder = new StringBuilder(String.valueOf(favouriteIds.get(0)));
                for (int index = 1; index < favouriteIds.size(); index++) {
                    builder.append(",");
                    builder.append(String.valueOf(favouriteIds.get(index)));
                }
                String ids = String.valueOf(builder);
                String language = repository.getLanguageCode();
                String country = repository.getCountryCode();
                String cluster = repository.getAreaCode();
                repository.appComponent.apiService.api.getFavProductList(ids, "PHD", country, language, "app", cluster, "v9")
                        .enqueue(new FavProductCallback(repository, result, listViewModel.failureLiveData));
            } else {
                // When there are no favourites, null is posted so the observer still gets a value
                // and can show the empty state.
                result.postValue(null);
            }
            result.observe(getActivity(), new FavouritesObserver(this));
        }
    }

    public final void applyProductDetails(boolean fromNetwork, final List<ProductTableDbDto> productTables) {
        // The map from cart key to product details is rebuilt on every call. The favourites branch
        // below looks products up by the same key, RepositoryBase.getItemKey.
        MenuListFragment.this.productMap = itemViewModel.mapProductsByKey(productTables);
        // Merging needs both a non-empty list and product details; if either is missing, only the
        // submit at the end runs.
        if (items != null && items.size() > 0 && productMap != null && productMap.size() > 0) {
            if (categoryId == 5000) {
                List<MenuItem> favouriteItems = items;
                // keeps only the products still marked as favourite and attaches their cart details
                for (int index = 0; index < favouriteItems.size(); index++) {
                    String key = RepositoryBase.getItemKey(favouriteItems.get(index).product);
                    if (productMap.containsKey(key)) {
                        ProductTableDbDto tableDto = productMap.get(key);
                        if (tableDto != null && tableDto.getProductTable() != null
                                && tableDto.getProductTable().isFavorite()) {
                            favouriteItems.get(index).carts = tableDto.getCarts();
                            favouriteItems.get(index).customization = tableDto.getCustomization();
                            favouriteItems.get(index).productTable = tableDto.getProductTable();
                        } else {
                            // After a removal the next element moves into this index, so index is
                            // stepped back to look at it. For example, in [A, B, C] with B no
                            // longer a favourite, B is removed at index 1, index drops to 0, the
                            // loop moves it to 1, and C is checked. Entries with no key in
                            // productMap are kept unchanged.
                            favouriteItems.remove(index);
                            index--;
                        }
                    }
                }
                // favouriteItems is the same list object as items, so it is copied first; clearing
                // items without the copy would lose the data.
                ArrayList<MenuItem> favourites = new ArrayList<>(favouriteItems);
                items.clear();
                items.addAll(favourites);
                ArrayList<MenuItem> allFavourites = new ArrayList<>(items);
                allItems.clear();
                allItems.addAll(allFavourites);
                // When no favourites are left, the empty container replaces the RecyclerView.
                showEmptyState(items == null || items.size() == 0);
                if (fromNetwork) {
                    stopShimmer();
                    setShimmerVisibility(false);
                }
            } else {
                // Other categories are merged by the tracker from a copy of items. The result
                // arrives as an Event; already-handled events are ignored, so a repeated delivery
                // does not resubmit or scroll again.
                itemViewModel.loadItems(new ArrayList<>(items),
                        productMap).observe(this, new Observer<Event<List<MenuItem>>>() {
                    @Override
                    public void onChanged(Event<List<MenuItem>> listEvent) {
                        if (listEvent != null) {
                            if (!listEvent.isAlreadyHandled()) {
                                List<MenuItem> result = listEvent.getData();
                                setItems(result);
                                adapter.submit(items, productMap);
                                if (highlightProduct || (productId >= 0 && categoryId >= 0)) {
                                    scrollToProduct(items);
                                }
                                if (fromNetwork) {
                                    stopShimmer();
                                    setShimmerVisibility(false);
                                }
                            }
                        }
                    }
                });
            }
        }
        // Runs after both branches. For non-favourite categories, the observer above submits again
        // once loadItems delivers its result.
        if (items != null && items.size() > 0) {
            adapter.submit(items, productMap);
            if (highlightProduct || (productId >= 0 && categoryId >= 0)) {
                scrollToProduct(items);
            }
            if (fromNetwork) {
                stopShimmer();
                setShimmerVisibility(false);
            }
        }
    }

    /**
     * Resets the full list after a tag filter and queues a ScrollRunnable 100 ms later on a
     * Handler for the current thread's looper.
     */
    public final void showFilteredItems() {
        boolean success = true;
        if (allItems != null) {
            items.clear();
            items.addAll(allItems);
            adapter.submit(items, productMap);
            if (allItems != null && allItems.size() > 0) {
                new Handler().postDelayed(new ScrollRunnable(this), 100);
            }
            success = true;
        }
        // success starts as true and is only ever set to true, so every call hides the
        // empty-tag-filter views.
        setTagFilterVisibility(success);
    }

    /**
     * The loop has no break, so if the id appears more than once the last match wins. For example,
     * matches at 2 and 7 scroll to 7.
     */
    public final void scrollToProduct(List<MenuItem> items) {
        if (productId == -1) {
            return;
        }

        for (int index = 0; index < items.size(); index++) {
            if (items.get(index).product.getId() == productId) {
                productPosition = index;
            }
        }
        if (productPosition != -1) {
            // The highlight is given to the adapter and the whole list is redrawn so that the row
            // can show it.
            if (this.highlightProduct) {
                this.adapter.selectedProductId = productId;
                this.adapter.notifyDataSetChanged();
            }
            // Both flags are cleared only after a match, so a list loaded later can still find a
            // product that was not found yet.
            productId = -1;
            highlightProduct = false;
            layoutManager.scrollToPosition(productPosition);
        }
    }

    /**
     * Copies the given list into both items and allItems, so later filtering of items does not
     * touch allItems or the caller's list.
     */
    public final void showItems(List<MenuItem> items) {
        this.items.clear();
        if (items != null) {
            this.items.addAll(items);
        }
        this.allItems.clear();
        if (items != null) {
            this.allItems.addAll(items);
        }
        showErrorState(false);
        // Passes the productTables field, so the details already held are merged into the new
        // list.
        applyProductDetails(true, productTables);

        // Reported only while loadDuration is 0. For example, a request sent at 1000 and shown at
        // 1850 records 850. On the cache path loadStartTime is 0, so 0 is reported and stays
        // unlatched.
        if (loadDuration == 0) {
            if (loadStartTime != 0) {
                loadDuration = System.currentTimeMillis() - loadStartTime;
            }
            listViewModel.trackDuration(menuStartTime, loadDuration, "menuPage");
        }

        menuViewModel.logScreenView(getActivity(), MenuListFragment.class.getSimpleName());

        // An empty result replaces the list with the error state and stops the shimmer.
        if (this.items == null || this.items.size() == 0) {
            getString(R.string.txt_something_went_wrong);
            showErrorState(true);
            stopShimmer();
            setShimmerVisibility(false);
        }

        // Here items is the parameter, not the field. Only the first two entries are sent; five
        // items give a two-item event.
        if (!analyticsSent && items != null && items.size() > 0) {
            analyticsSent = true;
            ArrayList<MenuItem> menuItems = new ArrayList<>();
            for (int index = 0; index < items.size() && menuItems.size() < 2; index++) {
                menuItems.add(items.get(index));
            }
            menuViewModel.trackViewItemList(menuItems, categoryName);
        }
    }

    /**
     * Replaces the contents in place, keeping the same list object, and leaves allItems unchanged.
     */
    public final void setItems(List<MenuItem> items) {
        this.items.clear();
        if (items != null) {
            this.items.addAll(items);
        }
    }

    @Override
    public void onViewSelectBox(ProductDbDto productDbDto) {
        itemViewModel.trackViewSelectBox(productDbDto, TAG);
    }

    /**
     * Returns when the view is gone, because the bound views are released on unbind. The
     * LinearLayout error container is hidden on every call, and only the no-internet view is
     * toggled.
     */
    public final void showErrorState(boolean value) {
        if (getActivity() == null || getView() == null) {
            return;
        }
        llErrorContainer.setVisibility(View.GONE);
        noInternetView.setVisibility(value ? View.VISIBLE : View.GONE);
        tvHeading.setText(ThemeColors.Companion.getInstance(App.context).getString(R.string.txt_something_went_wrong_menu));
    }

    @Override
    public void onCustomizeAgain(ProductDbDto productDbDto) {
        itemViewModel.trackCustomizeAgain(productDbDto, TAG);
    }

    public final void setAllItems(List<MenuItem> items) {
        this.allItems.clear();
        if (items != null) {
            this.allItems.addAll(items);
        }
    }

    public final void setShimmerVisibility(boolean show) {
        if (shimmerFrameLayout != null) {
            shimmerFrameLayout.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Shows either the empty container or the RecyclerView, never both.
     */
    public final void showEmptyState(boolean value) {
        if (getActivity() == null || getView() == null) {
            return;
        }
        clErrorContainer.setVisibility(value ? View.VISIBLE : View.GONE);
        rvItems.setVisibility(value ? View.GONE : View.VISIBLE);
    }

    /**
     * true hides the empty-filter message and false shows it. A new click listener is attached on
     * each call.
     */
    public final void setTagFilterVisibility(boolean value) {
        llEmptyTagFilterView.setVisibility(value ? View.GONE : View.VISIBLE);
        tvEmptyTagFilterView.setVisibility(value ? View.GONE : View.VISIBLE);
        tvEmptyTagFilterView.setOnClickListener(new TagFilterClickListener(this));
    }

    public final void stopShimmer() {
        // Calls stopShimmer only when the shimmer is running.
        if (shimmerFrameLayout != null &&
                shimmerFrameLayout.isShimmerStarted()) {
            shimmerFrameLayout.stopShimmer();
        }
    }

    @Override
    public void onAddToCart(ProductDbDto productDbDto) {
        CartViewModel viewModel = menuViewModel;
        // Analytics are sent only for a non-null product, but the detail screen is opened either
        // way, with no options and openCart set to true.
        if (productDbDto != null) {
            CartRepositoryHolder repository = viewModel.coordinator;
            int catId = productDbDto.getCatId();
            repository.appComponent.menuCache.getCurrentState();
            AnalyticsTracker.trackSelectItem(productDbDto, null, "customize", catId, "");
            viewModel.trackProductView(productDbDto, "", null, false);
        }
        host.openProductDetail(productDbDto,
                null, null, categoryName, true);
    }

    @Override
    public void onAddToCartSelectBox(ProductDbDto productDbDto, boolean proceedToCart) {
        itemViewModel.trackAddToCartSelectBox(productDbDto, proceedToCart, TAG);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host is cast here and used by onCustomize, onAddToCart and onHostRequest.
        if (!(context instanceof MenuListHost)) {
            throw new IllegalStateException("Host must implemented");
        }

        host = (MenuListHost) context;
    }

    @Override
    public void onClick(View v) {
        // Both retry controls run the whole load again, including the choice between cache and
        // network.
        switch (v.getId()) {
            case R.id.btn_retry:
                loadMenuItems();
                break;
            case R.id.tv_retry:
                loadMenuItems();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every key apart from "categoryId" is optional. Missing ones keep their field defaults:
        // productId -1, highlightProduct false, categoryName null, quickLoadData false.
        if (getArguments() != null) {
            int position = getArguments().getInt("categoryPos");
            categoryId = getArguments().getInt("categoryId");

            if (getArguments().containsKey("productId")) {
                productId = getArguments().getInt("productId");
            }

            if (getArguments().containsKey("highlight_product")) {
                highlightProduct = getArguments().getBoolean("highlight_product");
            }

            if (getArguments().containsKey("CATEGORY_NAME")) {
                categoryName = getArguments().getString("CATEGORY_NAME");
            }

            if (getArguments().containsKey("isQuickLoadData")) {
                quickLoadData = getArguments().getBoolean("isQuickLoadData");
            }
        }
        CartItemDiffCallback factory = new CartItemDiffCallback();
        AppPreferences appPreferences = AppPreferences.getInstance();
        // The adapter is created once per fragment instance, so it outlives view recreation and is
        // attached again in onViewCreated.
        adapter = new MenuAdapter(this, factory, appPreferences.getTagAssets());
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_menu_list, container, false);
        // The Unbinder is kept so onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        // Puts the full list back before the view is destroyed, so a tag filter does not carry
        // over.
        if (allItems != null) {
            items.clear();
            items.addAll(allItems);
        }
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        items = new ArrayList<>();
        layoutManager = new LinearLayoutManager(getContext());
        rvItems.setLayoutManager(layoutManager);
        // Item prefetch is turned off for this list's layout manager.
        rvItems.getLayoutManager().setItemPrefetchEnabled(false);
        rvItems.setAdapter(adapter);
        new LinearInterpolator();
        new DecelerateInterpolator();
        getActivity().getResources().getDisplayMetrics();
        rvItems.addOnScrollListener(new MenuScrollListener(this));
        CartViewModelFactory factory = new CartViewModelFactory(new CartRepositoryHolder(AppComponent.get()));

        // CartViewModel and DealViewModel are scoped to the activity and shared with its other
        // fragments; CustomizationTracker is scoped to this fragment.
        menuViewModel = new ViewModelProvider(getActivity(), factory).get(CartViewModel.class);
        HashMap<String, Object> params = new HashMap<>();
        params.put("ProductCategoryId", categoryId);
        params.put("CategoryName", categoryName);
        // Pushes a "Category View" analytics event with the category id and name from the
        // arguments.
        App.cleverTapAPI.pushEvent("Category View", params);
        // Removes observers that were registered on these shared LiveData with this fragment as
        // owner.
        menuViewModel.cartListData.removeObservers(this);
        menuViewModel.quantityEvent.removeObservers(this);
        menuViewModel.totalPriceData.removeObservers(this);

        CustomizationTrackerFactory itemViewModelFactory = new CustomizationTrackerFactory(new CartRepository(AppComponent.get()));
        itemViewModel = new ViewModelProvider(this, itemViewModelFactory).get(CustomizationTracker.class);

        // Uses the view lifecycle owner, so the observer is removed when the view is destroyed and
        // added again with the next view.
        itemViewModel.presenter.appComponent.menuCache.productUpdates.observe(getViewLifecycleOwner(), new ViewStateObserver(this));

        tvCancelView.setVisibility(View.GONE);
        tvRetryView.setOnClickListener(this);
        btnRetry.setOnClickListener(this);
        DealViewModelFactory listFactory = new DealViewModelFactory(new ProductRepository(AppComponent.get()));
        // listViewModel must be set before loadMenuItems runs, because loadMenuItems reads
        // listViewModel.repository.
        listViewModel = new ViewModelProvider(getActivity(), listFactory).get(DealViewModel.class);
        if (quickLoadData) {
            loadMenuItems();
        }
        listViewModel.failureLiveData.observe(getViewLifecycleOwner(), new ProductListObserver(this));
        tvExplore.setOnClickListener(new ExploreClickListener(this));
    }

    @Override
    public void onHostRequest() {
        // Passes the adapter's request straight to the host activity.
        host.onHostRequest();
    }

    @Override
    public void onSizeChanged(String sourceName,
                                String targetName,
                                ProductDbDto sourceProd,
                                ConfigurableProductOption targetProd) {

        // Size switches are tracked through the static AnalyticsTracker, unlike crust switches.
        AnalyticsTracker.trackSwitchVariant(sourceName, targetName, sourceProd, targetProd, "menuPage");
    }

    @Override
    public void onAddCustomizedItem(MenuItem menuItem, boolean isSelected) {
        // The wishlist analytics event is sent only when the item is selected, not when it is
        // cleared.
        itemViewModel.addCustomizedItem(menuItem, isSelected);
        if (isSelected) {
            menuViewModel.trackAddToWishlist(menuItem, categoryId, categoryName);
        }
    }

    @Override
    public void onPickupModeRequested(ProductDbDto productDbDto, int position, List<AddressSubType> serviceModes) {
        // The callback holds the product and its service modes, so the choice made in the sheet
        // can act on that product.
        DialogFactory.showPickupModeSheet(getContext(), itemViewModel, productDbDto, serviceModes, new ProductSelectedCallback(this, productDbDto, serviceModes));
    }

    @Override
    public void onQuantityChanged(View list, int position,
                                  QuantityChange qChange,
                                  ProductDbDto productDbDto,
                                  CustomizationTable customizationDto,
                                  List<CartEntity> carts,
                                  Option option,
                                  Option option1) {
        // The product takes this fragment's category name before the quantity update, which runs
        // for both increases and decreases.
        productDbDto.setCategoryName(categoryName);
        itemViewModel.updateCartQuantity(productDbDto, qChange,
                customizationDto, option, option1, categoryName);

        if (qChange.isIncreased()) {
            // On an increase, the image-etag row is looked up on the io scheduler and the result
            // is handled on the main thread. The row view is passed along to the success and
            // completion handlers, and errors are only printed.
            ImageEtagSource dao = AppComponent.get().database.getStoreDao();
            dao.findByImageName(productDbDto.getImageThumbnail())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ImageLoadSuccess(this, list, productDbDto), Throwable::printStackTrace, new ImageCompleteAction(this, productDbDto, list));
            // Posts the product image as a one-time message event, then records an add_to_cart
            // with false for the flag that onCustomize sets to true.
            menuViewModel.messageEvent.postValue(new Event<>(productDbDto.getImage()));
            menuViewModel.addCustomizedProductToCart(productDbDto, customizationDto, "add_to_cart",
                    categoryId,
                    categoryName, false,
                    option, option1);
        } else {
            // On a decrease, only the removal is tracked; the quantity itself was already changed
            // by updateCartQuantity above.
            menuViewModel.trackRemoveFromCart(productDbDto, customizationDto, qChange.getQuantity(), "menuPage", option, option1);
        }
    }

    /**
     * Contract that the host activity must implement: navigation to categories and product detail,
     * the add-to-cart animation, and requests passed up from the adapter.
     */
    public interface MenuListHost extends BaseHost {
        void openCategory(String categoryName, boolean selectProduct, boolean highlightProduct);

        void openProductDetail(ProductDbDto productDbDto, Option option, Option set, String categoryName, boolean openCart);

        void showAddToCartAnimation(View view, String imageUrl, ImageEtagEntity etagEntity);

        void onHostRequest();
    }
}

package com.sydevan.me.ui.search;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sydevan.me.App;
import com.sydevan.me.data.db.entity.ProductDbDto;
import com.sydevan.me.data.db.pizzahut.ProductTableDbDto;
import com.sydevan.me.data.db.pizzahut.pizzahutEntity.CustomizationTable;
import com.sydevan.me.data.model.AddressSubType;
import com.sydevan.me.data.model.BaseResponse;
import com.sydevan.me.data.model.ConfigurableProductOption;
import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.FailureResponse;
import com.sydevan.me.data.model.Option;
import com.sydevan.me.data.model.QuantityChange;
import com.sydevan.me.data.model.search.PopularSearchDto;
import com.sydevan.me.data.model.search.SearchResponse;
import com.sydevan.me.data.model.search.TagDto;
import com.sydevan.me.util.GlideWrapper;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.ph.egypt.R;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import soup.neumorphism.NeumorphCardView;

import app.core.common.support.internal.misc.ApiService;
import app.core.common.support.internal.misc.AppComponent;
import app.core.common.support.internal.misc.AppComponentHolder;
import app.core.common.support.internal.misc.AppPreferences;
import app.core.common.support.internal.misc.AppSession;
import app.core.common.support.internal.misc.AppSettingsNavigator;
import app.core.common.support.internal.misc.BaseFragment;
import app.core.common.support.internal.misc.BaseHost;
import app.core.common.support.internal.misc.CacheKeys;
import app.core.common.support.internal.misc.CartAnimationListener;
import app.core.common.support.internal.misc.CartCountObserver;
import app.core.common.support.internal.misc.CartEntity;
import app.core.common.support.internal.misc.CartItemDiffCallback;
import app.core.common.support.internal.misc.CartRepositoryHolder;
import app.core.common.support.internal.misc.CartViewModel;
import app.core.common.support.internal.misc.CartViewModelFactory;
import app.core.common.support.internal.misc.CloseSearchRunnable;
import app.core.common.support.internal.misc.CustomizationTracker;
import app.core.common.support.internal.misc.CustomizationTrackerFactory;
import app.core.common.support.internal.misc.DealViewModel;
import app.core.common.support.internal.misc.DealViewModelFactory;
import app.core.common.support.internal.misc.DialogFactory;
import app.core.common.support.internal.misc.EditorActionListener;
import app.core.common.support.internal.misc.EmptyBase;
import app.core.common.support.internal.misc.FailureObserver;
import app.core.common.support.internal.misc.FlyAnimationListener;
import app.core.common.support.internal.misc.FocusChangeListener;
import app.core.common.support.internal.misc.ImageEtagDao;
import app.core.common.support.internal.misc.ImageEtagEntity;
import app.core.common.support.internal.misc.ImageLoadCompleteAction;
import app.core.common.support.internal.misc.MenuAdapter;
import app.core.common.support.internal.misc.MenuItem;
import app.core.common.support.internal.misc.PaginationScrollListener;
import app.core.common.support.internal.misc.PickupModeCallback;
import app.core.common.support.internal.misc.PopularSearchClickListener;
import app.core.common.support.internal.misc.PopularSearchViewModel;
import app.core.common.support.internal.misc.ProductRepository;
import app.core.common.support.internal.misc.RecentSearchCompleteAction;
import app.core.common.support.internal.misc.RecentSearchErrorConsumer;
import app.core.common.support.internal.misc.RecentSearchLoadTask;
import app.core.common.support.internal.misc.RequestFocusRunnable;
import app.core.common.support.internal.misc.ScrollListener;
import app.core.common.support.internal.misc.SearchChipsObserver;
import app.core.common.support.internal.misc.SearchCoordinator;
import app.core.common.support.internal.misc.SearchEditorActionListener;
import app.core.common.support.internal.misc.SearchImageConsumer;
import app.core.common.support.internal.misc.SearchResponseObserver;
import app.core.common.support.internal.misc.SearchResultsObserver;
import app.core.common.support.internal.misc.SearchSaveCompleteAction;
import app.core.common.support.internal.misc.SearchSaveErrorConsumer;
import app.core.common.support.internal.misc.SearchSuggestion;
import app.core.common.support.internal.misc.SearchTagsObserver;
import app.core.common.support.internal.misc.SearchTagsResponseObserver;
import app.core.common.support.internal.misc.SearchTermSaveTask;
import app.core.common.support.internal.misc.SearchTextWatcher;
import app.core.common.support.internal.misc.StringUtils;
import app.core.common.support.internal.misc.TagAdapter;
import app.core.common.support.internal.misc.ThemeColors;
import app.core.common.support.internal.misc.ViewModelFactory;
import app.core.common.support.internal.misc.ViewUtils;

import app.core.common.support.internal.misc.ac;
import app.core.common.support.internal.misc.e14;
import app.core.common.support.internal.misc.ea;
import app.core.common.support.internal.misc.f64;
import app.core.common.support.internal.misc.g6;
import app.core.common.support.internal.misc.ik1;
import app.core.common.support.internal.misc.j7;
import app.core.common.support.internal.misc.lk1;
import app.core.common.support.internal.misc.ne;
import app.core.common.support.internal.misc.oe;
import app.core.common.support.internal.misc.vd;
import app.core.common.support.internal.misc.we;
import app.core.common.support.internal.misc.xe;
import app.core.common.support.internal.misc.xr1;
import app.core.common.support.internal.misc.ye;
import app.core.common.support.internal.misc.yz3;

/**
 * Search screen: text and tag search over the menu, recent and popular search chips, and a cart
 * bar kept in step with the shared cart model.
 */
public class SearchItemFragment extends BaseFragment implements
        MenuAdapter.MenuItemListener,
        TagAdapter.OnTagSelectedListener {
    public static final String TAG = SearchItemFragment.class.getSimpleName();
    @BindView(R.id.tv_error_text)
    public AppCompatTextView tvErrorText;
    @BindView(R.id.iv_clear_search)
    public ImageView ivClearSearch;
    @BindView(R.id.rl_toolbar)
    public RelativeLayout rlData;
    @BindView(R.id.et_search)
    public AppCompatEditText etSearch;
    @BindView(R.id.rv_menu_item)
    public RecyclerView rvMenuItem;
    @BindView(R.id.shimmerFrameLayout)
    public ShimmerFrameLayout shimmerFrameLayout;
    @BindView(R.id.rv_tags)
    public RecyclerView rvTags;
    public MenuAdapter menuAdapter;
    public SearchItemListener listener;
    @BindView(R.id.container)
    public ConstraintLayout container;
    @BindView(R.id.iv_product_image)
    public AppCompatImageView ivProductImage;
    @BindView(R.id.tv_items)
    public AppCompatTextView tvItems;
    @BindView(R.id.tv_items_label)
    public AppCompatTextView tvItemsLabel;
    @BindView(R.id.tv_price)
    public AppCompatTextView tvTotalPrice;
    public CartViewModel cartViewModel;
    public CustomizationTracker productViewModel;
    public DealViewModel searchItemViewModel;
    public TagAdapter tagAdapter;
    public String searchQuery;
    public ScrollListener scrollListener;
    @BindView(R.id.cl_error_container)
    public ConstraintLayout clErrorContainer;
    @BindView(R.id.iv_item_not_found)
    public ImageView ivItemNotFound;
    @BindView(R.id.tv_error_description)
    public AppCompatTextView tvErrorDescription;
    @BindView(R.id.tv_saved)
    public AppCompatTextView tvSaved;

    @BindView(R.id.cart)
    public NeumorphCardView cvCart;
    @BindView(R.id.tv_recent_search)
    public AppCompatTextView tvRecentSearch;
    @BindView(R.id.tv_popular_search)
    public AppCompatTextView tvPopularSearch;
    @BindView(R.id.cg_popular_search)
    public ChipGroup cgPopularSearch;
    @BindView(R.id.cg_recent_search)
    public ChipGroup cgRecentSearch;

    public List<TagDto> tags;
    public List<MenuItem> menuItems;
    public HashMap<String, ProductTableDbDto> productMap;
    public List<ProductTableDbDto> productTables = new ArrayList<>();
    public List<SearchSuggestion> searchSuggestions;
    public List<PopularSearchDto> popularSearches;
    public long lastSearchTime;
    /**
     * Minimum gap in milliseconds between two text searches, checked in handleSearchInput.
     */
    public long debounceDelayMs = 300L;
    /**
     * Set to 20 by each search and sent as the page size.
     */
    public int pageSize = 0;
    public TagDto selectedTag;

    /**
     * When true, the next performSearch does not store its term as a recent search.
     * handleSearchInput resets it to false.
     */
    public boolean suppressSearchSave;
    public PopularSearchViewModel popularSearchViewModel;

    public String searchMethod;
    public boolean reverseLayout;

    public interface SearchItemListener extends BaseHost {
        void openProductOptions(ProductDbDto item, Option itemOption, Option meal, String productName, boolean isCustomize);

        void showProductPreview(View imageView, String imageUrl, ImageEtagEntity image);

        void openCart();

        void closeSearch();

        void openSearch(String state, boolean openHomeFragmentSearch, boolean comesFromHome);
    }

    @Override
    public void onCloseSearch() {
        listener.closeSearch();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement SearchItemListener. Any other host fails fast with
        // IllegalStateException.
        if (context instanceof SearchItemListener) {
            listener = (SearchItemListener) context;
        } else {
            throw new IllegalStateException("Host must imp");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_menu_item, container, false);
        ButterKnife.bind(this, view);

        etSearch.setOnEditorActionListener(new EditorActionListener(this));
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Arabic reverses the horizontal tag row so tags run right to left.
        reverseLayout = AppPreferences.getInstance().isArabic();
        tvSaved.setVisibility(View.VISIBLE);
        setRecentSearchVisible(true);
        setPopularSearchVisible(true);
        CartItemDiffCallback diffUtil = new CartItemDiffCallback();
        menuAdapter = new MenuAdapter(this, diffUtil, AppPreferences.getInstance().getTagAssets());
        rvMenuItem.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        rvMenuItem.setAdapter(menuAdapter);
        tagAdapter = new TagAdapter(this);
        rvTags.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, reverseLayout));
        rvTags.setAdapter(tagAdapter);
        // the stroke tint is computed but not applied
        ColorStateList.valueOf(j7.d.a(getActivity(), R.color.c_edit_stroke));
        etSearch.setOnFocusChangeListener(FocusChangeListener.INSTANCE);
        LinearLayoutManager layoutManager = (LinearLayoutManager) rvMenuItem.getLayoutManager();
        PaginationScrollListener paginationListener = new PaginationScrollListener(this, layoutManager);
        scrollListener = paginationListener;
        rvMenuItem.h(paginationListener);
        etSearch.setOnEditorActionListener(new SearchEditorActionListener(this));
        etSearch.addTextChangedListener(new SearchTextWatcher(this));
        AppComponent appComponent = AppComponent.getInstance();
        CartRepositoryHolder cartRepositoryHolder = new CartRepositoryHolder(appComponent);
        CartViewModelFactory cartViewModelProvider = new CartViewModelFactory(cartRepositoryHolder);
        Objects.requireNonNull(AppComponentHolder.getInstance());
        popularSearchViewModel = ac.I(this, new ViewModelFactory(new SearchCoordinator(AppComponent.getInstance(), new EmptyBase()))).a(PopularSearchViewModel.class);

        CustomizationTrackerFactory trackerFactory = new CustomizationTrackerFactory(new CacheKeys(AppComponent.getInstance()));
        ye trackerStore = getActivity().getViewModelStore();
        String trackerName = CustomizationTracker.class.getCanonicalName();
        if (trackerName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        // The key has the same form ViewModelProvider uses by default, so any lookup of this class
        // in the same activity store with that default key returns this instance.
        String trackerKey = ViewUtils.concat("androidx.lifecycle.ViewModelProvider.DefaultKey:", trackerName);
        // The model lives in the activity's store, not the fragment's, so it outlives this view
        // and is shared with other users of the same key in the activity. An existing instance is
        // reused. Otherwise a new one is made and stored, and any other value under that key gets
        // onCleared.
        we trackerModel = trackerStore.a.get(trackerKey);
        if (CustomizationTracker.class.isInstance(trackerModel)) {
            if ((Object) trackerFactory instanceof xe.e) {
                ((xe.e) (Object) trackerFactory).a(trackerModel);
            }
        } else {
            trackerModel = (Object) trackerFactory instanceof xe.c
                    ? ((xe.c) (Object) trackerFactory).b(trackerKey, CustomizationTracker.class)
                    : trackerFactory.create(CustomizationTracker.class);
            we previousTracker = trackerStore.a.put(trackerKey, trackerModel);
            if (previousTracker != null) {
                previousTracker.onCleared();
            }
        }
        productViewModel = (CustomizationTracker) trackerModel;

        ProductRepository productRepository = new ProductRepository(AppComponent.getInstance());
        DealViewModelFactory dealViewModelFactory = new DealViewModelFactory(productRepository);
        ye dealStore = getActivity().getViewModelStore();
        String dealName = DealViewModel.class.getCanonicalName();
        if (dealName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        String dealKey = ViewUtils.concat("androidx.lifecycle.ViewModelProvider.DefaultKey:", dealName);
        // Same activity-scoped lookup as for the tracker, keyed by the deal model's canonical
        // name.
        we dealModel = dealStore.a.get(dealKey);
        if (DealViewModel.class.isInstance(dealModel)) {
            if ((Object) dealViewModelFactory instanceof xe.e) {
                ((xe.e) (Object) dealViewModelFactory).a(dealModel);
            }
        } else {
            dealModel = (Object) dealViewModelFactory instanceof xe.c
                    ? ((xe.c) (Object) dealViewModelFactory).b(dealKey, DealViewModel.class)
                    : dealViewModelFactory.create(DealViewModel.class);
            we previousDeal = dealStore.a.put(dealKey, dealModel);
            if (previousDeal != null) {
                previousDeal.onCleared();
            }
        }
        searchItemViewModel = (DealViewModel) dealModel;

        // Same activity-scoped lookup for the cart model. Its factory was built at the top of this
        // method.
        ye cartStore = getActivity().getViewModelStore();
        String cartName = CartViewModel.class.getCanonicalName();
        if (cartName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        String cartKey = ViewUtils.concat("androidx.lifecycle.ViewModelProvider.DefaultKey:", cartName);
        we cartModel = cartStore.a.get(cartKey);
        if (CartViewModel.class.isInstance(cartModel)) {
            if ((Object) cartViewModelProvider instanceof xe.e) {
                ((xe.e) (Object) cartViewModelProvider).a(cartModel);
            }
        } else {
            cartModel = (Object) cartViewModelProvider instanceof xe.c
                    ? ((xe.c) (Object) cartViewModelProvider).b(cartKey, CartViewModel.class)
                    : cartViewModelProvider.create(CartViewModel.class);
            we previousCart = cartStore.a.put(cartKey, cartModel);
            if (previousCart != null) {
                previousCart.onCleared();
            }
        }
        cartViewModel = (CartViewModel) cartModel;

        // Observers tied to the view lifecycle stop with the view, which avoids double delivery
        // after a back-stack return.
        productViewModel.repository.dataSource.cartStore.cartCount.f(getViewLifecycleOwner(), new CartCountObserver(this));
        searchItemViewModel.failureResult.f(getViewLifecycleOwner(), new FailureObserver(this));
        // Cart state already held by the cart model is applied here, so the bar is correct as soon
        // as the view is recreated.
        if (cartViewModel.messageEvent.d() != null) {
            loadProductImage(cartViewModel.messageEvent.d().peekContent());
        }
        if (cartViewModel.totalPriceData.d() != null) {
            updateTotalPrice(cartViewModel.totalPriceData.d().peekContent());
        }
        if (cartViewModel.totalPriceEvent.d() != null) {
            updateSavedAmount(cartViewModel.totalPriceEvent.d().peekContent().floatValue());
        }
        if (cartViewModel.quantityEvent.d() != null) {
            updateCartCount(cartViewModel.quantityEvent.d().peekContent().intValue());
        }
        // Order matters: setErrorVisible always switches to the "no products found" texts, so
        // setErrorTexts(true) must come after it to show the welcome state.
        setErrorVisible(true);
        setErrorTexts(true);
        // Tags and popular searches are fetched only when either list is still empty in the view
        // model, which avoids a reload on every view recreation.
        if (popularSearchViewModel.isTagListEmpty() || popularSearchViewModel.isPopularListEmpty()) {
            SearchCoordinator searchCoordinator = popularSearchViewModel.repository;
            ne tagsResult = new ne<>();
            searchCoordinator.appComponent.apiService.api.getSearchTagAndPopular()
                    .O(new SearchTagsResponseObserver(searchCoordinator, tagsResult));
            tagsResult.f(this, new SearchTagsObserver(this));
        }
        // load the recent searches in the background
        SearchCoordinator recentCoordinator = popularSearchViewModel.repository;
        ne<List<SearchSuggestion>> recentSearches = popularSearchViewModel.recentSearches;
        RecentSearchLoadTask loadTask = new RecentSearchLoadTask(recentCoordinator, recentSearches);
        new yz3(loadTask).e(e14.b).b(RecentSearchCompleteAction.INSTANCE, RecentSearchErrorConsumer.INSTANCE);
        recentSearches.f(this, new SearchChipsObserver(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Focus is requested 200 ms after resume so it happens after the view settles.
        etSearch.postDelayed(new RequestFocusRunnable(this), 200);
    }

    @Override
    public void onProductClicked(ProductDbDto product) {
        listener.openProductOptions(product, null, null, "", true);
    }

    @Override
    public void onQuantityChanged(final View quantityContainer, int adapterPosition, QuantityChange quantity, final ProductDbDto item, CustomizationTable option, List<CartEntity> customizations, Option selectedPortion, Option mealOption) {
        productViewModel.updateCartQuantity(item, quantity, option, selectedPortion, mealOption, "");
        // An increase looks up the cached image by thumbnail URL for the fly animation, then adds
        // to the cart. A decrease only tracks the removal; the quantity itself was already updated
        // above.
        if (quantity.isIncreased()) {
            ImageEtagDao dao = AppComponent.getInstance().database.imageEtagDao();
            dao.getByUrl(item.getImageThumbnail())
                    .e(e14.b)
                    .a(AndroidSchedulers.mainThread())
                    .b(new SearchImageConsumer(this, quantityContainer, item),
                            Throwable::printStackTrace,
                            new ImageLoadCompleteAction(this, item, quantityContainer));
            cartViewModel.addCustomizedProductToCart(item, option, "add_to_cart", 0, null, false, selectedPortion, mealOption);
        } else {
            cartViewModel.trackRemoveFromCart(item, option, quantity.getQuantity(), "menuPage", selectedPortion, mealOption);
        }
    }

    @Override
    public void onCustomizeClicked(int adapterPosition, final ProductDbDto item, CustomizationTable vitem, List<CartEntity> variantsOptions, Option selectedPortion, Option mealOption) {
        // Customize is tracked as an add with the customize flag before the options screen opens.
        cartViewModel.addCustomizedProductToCart(item, null, "customize", 0, null, true, selectedPortion, mealOption);
        listener.openProductOptions(item, selectedPortion, mealOption, "", false);
    }

    @Override
    public void onProductExpanded(ProductDbDto productDbDto, boolean isOpened) {
        productViewModel.trackProductExpand(productDbDto, isOpened, TAG);
    }

    @Override
    public void onTagClicked(int tagPosition) {
        // Positions past the end of the list are ignored.
        if (tags != null && tags.size() > tagPosition) {
            // Tag search ignores typed text. The query and the field are cleared first, so
            // performSearch gets null and the term is neither saved nor logged as a text search.
            searchQuery = null;
            etSearch.setText(null);
            for (int i = 0; i < tags.size(); i++) {
                if (tagPosition == i) {
                    // selectedTag is taken before the flag flips. Tapping the selected tag clears
                    // it (null), and tapping another tag selects that one. All other tags are
                    // deselected.
                    selectedTag = tags.get(i).isSelected() ? null : tags.get(i);
                    tags.get(i).setSelected(!tags.get(i).isSelected());
                } else {
                    tags.get(i).setSelected(false);
                }
            }
            tagAdapter.notifyDataSetChanged();
            hideKeyboard();
            if (selectedTag == null) {
                showEmptyState();
            } else {
                performSearch(searchQuery);
            }
        }
    }

    public final void handleSearchInput(boolean isFromClearBtnClick) {
        if (isFromClearBtnClick) {
            hideKeyboard();
        }
        // Empty input shows the welcome state. Any text clears the selected tag, so text and tag
        // search never apply together.
        if (!TextUtils.isEmpty(etSearch.getText()) && etSearch.getText().toString().length() > 0) {
            selectedTag = null;
            setRecentSearchVisible(true);
            setPopularSearchVisible(true);

            // Queries shorter than 3 characters never reach the server. The user gets a message
            // instead, and the previous results stay as they are.
            if (etSearch.getText().toString().length() >= 3) {
                searchQuery = ViewUtils.getText(etSearch);
                // skip searches fired within the debounce delay of the previous one
                if (lastSearchTime + debounceDelayMs < System.currentTimeMillis()) {
                    lastSearchTime = System.currentTimeMillis();
                    if (searchQuery != null) {
                        performSearch(searchQuery);
                    } else {
                        ivClearSearch.setImageResource(R.drawable.ic_search);
                    }
                }
            } else {
                showErrorMessage(getString(R.string.please_enter_atleast_3_characters),
                        "SearchPage", AppPreferences.getInstance().getLanguage());
            }
            // A text search deselects every tag chip so the tag row matches selectedTag, which is
            // now null.
            if (tags != null && tags.size() > 0) {
                for (TagDto tag : tags) {
                    tag.setSelected(false);
                }
                tagAdapter.notifyDataSetChanged();
            }
        } else {
            showEmptyState();
        }
        // Reset on every call, so a suppression of saving covers at most the next search made
        // through here.
        suppressSearchSave = false;
    }

    @Override
    public void onMenuItemToggled(MenuItem menuItem, boolean isLongPressed) {
        productViewModel.toggleMenuItem(menuItem, isLongPressed);
        if (isLongPressed) {
            cartViewModel.trackMenuItemOpened(menuItem, menuItem.category.getCatId(), null);
        }
    }

    @Override
    public void onSelectBoxDismissed(ProductDbDto productDbDto) {
        productViewModel.trackDismissSelectBox(productDbDto, TAG);
    }

    @Override
    public void onProductInfoClicked(ProductDbDto productDbDto) {
        productViewModel.trackProductInfo(productDbDto, TAG);
    }

    @Override
    public void onProductImageClicked(ProductDbDto productDbDto) {
        productViewModel.trackProductImageClick(productDbDto, TAG);
    }

    @Override
    public void onOrderModeUnavailable(ProductDbDto productDbDto, int fulfillmentType, List<AddressSubType> addressSubTypes) {
        DialogFactory.showOrderModeDialog(getContext(), productViewModel, productDbDto, addressSubTypes, new PickupModeCallback(this, productDbDto, addressSubTypes));
    }

    @Override
    public void onVariantSelected(String branchCatId, String branchItemId, ProductDbDto productDbDto, ConfigurableProductOption selectedConfigurableProductOption) {
        productViewModel.repository.trackVariantSelected(branchCatId, branchItemId, productDbDto, selectedConfigurableProductOption, "menuPage");
    }

    @Override
    public void onVariantChanged(String branchCatId, String branchItemId, ProductDbDto productDbDto, ConfigurableProductOption selectedConfigurableProductOption) {
        productViewModel.trackVariantSwitch(branchCatId, branchItemId, productDbDto, selectedConfigurableProductOption, "menuPage");
    }

    public final void performSearch(String query) {
        setLoading(true);
        // Each search asks for the first 20 results: offset 0, with pageSize passed as the page
        // argument.
        this.pageSize = 20;
        DealViewModel viewModel = searchItemViewModel;
        Integer tagId = selectedTag != null ? selectedTag.getTagId() : null;
        int page = pageSize;
        ProductRepository searchRepository = viewModel.repository;
        ne<Event<FailureResponse>> failureResult = viewModel.failureResult;
        ne searchResult = new ne<>();
        f64<BaseResponse<SearchResponse>> searchItemList;
        // search by the selected tag when there is one, else by the typed text
        if (tagId != null) {
            ApiService apiService = searchRepository.appComponent.apiService;
            String languageCode = searchRepository.getLanguageCode();
            String countryCode = searchRepository.getCountryCode();
            int tagIdValue = tagId;
            String storeCode = searchRepository.getStoreCode();
            String deviceId = searchRepository.getDeviceId();
            searchItemList = apiService.api.getSearchItemList(languageCode, countryCode, deviceId, "PHD", storeCode, "app", "v9", tagIdValue, 0, page);
        } else {
            ApiService apiService = searchRepository.appComponent.apiService;
            String languageCode = searchRepository.getLanguageCode();
            String countryCode = searchRepository.getCountryCode();
            String storeCode = searchRepository.getStoreCode();
            String deviceId = searchRepository.getDeviceId();
            searchItemList = apiService.api.getSearchItemList(languageCode, countryCode, deviceId, "PHD", storeCode, "app", "v9", query, 0, page);
        }
        searchItemList.O(new SearchResponseObserver(searchRepository, searchResult, failureResult));
        // Results are observed against the activity, not this view's lifecycle. A fresh result
        // holder is made per search, so each call adds one more observer.
        searchResult.f(getActivity(), new SearchResultsObserver(this));
        TagDto tag = selectedTag;
        // Text searches log a "product_search" analytics event with the term and method. Tag
        // searches are tracked separately by tag name.
        if (tag == null) {
            Bundle bundle = ViewUtils.bundleOf("search_term", query, "search_term_language",
                    searchItemViewModel.repository.appComponent.preferences.getLanguage());
            bundle.putString("SearchTermEnglish", query);
            bundle.putString("Method", searchMethod);
            App.analytics.a.zza("product_search", bundle);
        } else {
            searchItemViewModel.trackTagSearch(tag.getTagName().getLocalizedName(), "SearchPage", "All menu");
        }
        // Only non-empty queries are stored as recent searches, and only when suppressSearchSave
        // is false.
        if (!TextUtils.isEmpty(query) && !suppressSearchSave) {
            SearchCoordinator searchCoordinator = popularSearchViewModel.repository;
            SearchTermSaveTask saveTask = new SearchTermSaveTask(searchCoordinator, query);
            new yz3(saveTask).e(e14.b).b(SearchSaveCompleteAction.INSTANCE, SearchSaveErrorConsumer.INSTANCE);
        }
    }

    public final void setLoading(boolean isLoading) {
        if (isLoading) {
            // Starting a load hides the error panel and shows the shimmer in its place.
            setErrorVisible(false);
            shimmerFrameLayout.c();
            shimmerFrameLayout.setVisibility(View.VISIBLE);
        } else {
            shimmerFrameLayout.d();
            shimmerFrameLayout.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.nib_back, R.id.iv_clear_search, R.id.cart})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.nib_back:
                // The keyboard is hidden first and the close is delayed 100 ms so it runs after
                // the keyboard starts to go.
                hideKeyboard();
                new Handler().postDelayed(new CloseSearchRunnable(this), 100);
                break;
            case R.id.cart:
                cartViewModel.trackViewCartButtonClick(tvItems.getText().toString(), tvTotalPrice.getText().toString());
                listener.openCart();
                break;
            case R.id.iv_clear_search:
                // Clearing records the search method as "NORMAL" and reruns input handling with
                // the keyboard hidden.
                searchMethod = "NORMAL";
                handleSearchInput(true);
        }
    }

    /**
     * Animates a 130 dp copy of the product image from the tapped row to the cart bar. It shrinks
     * to 30% first, then both axes move over 500 ms.
     */
    public void flyImageToCart(View view, String imageUrl) {
        AppCompatImageView imageView = new AppCompatImageView(getContext());
        imageView.setId(View.generateViewId());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        GlideWrapper.ImageRequest imageRequest = new GlideWrapper.ImageRequest();
        imageRequest.transformKey = (imageUrl);
        imageRequest.url = (imageUrl);
        imageRequest.errorDrawable = ThemeColors.Companion.getInstance(App.appContext).getDrawable(R.drawable.placeholder_bg);
        imageRequest.placeholder = (ThemeColors.Companion.getInstance(App.appContext).getDrawable(R.drawable.placeholder_bg));
        imageRequest.useCache = (true);
        imageRequest.load(imageView);
        container.addView(imageView);
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        ConstraintLayout.LayoutParams clp = (ConstraintLayout.LayoutParams) layoutParams;
        // The copy starts over the tapped row: toolbar bottom plus the row's top plus 12 dp.
        clp.topMargin = rlData.getBottom() + view.getTop() + AppSettingsNavigator.dpToPx(12, App.appContext);
        clp.setMarginStart(AppSettingsNavigator.dpToPx(10, App.appContext));
        clp.setMarginEnd(AppSettingsNavigator.dpToPx(10, App.appContext));
        clp.width = AppSettingsNavigator.dpToPx(130, App.appContext);
        clp.height = AppSettingsNavigator.dpToPx(130, App.appContext);
        imageView.setLayoutParams(clp);
        ea.h.s(imageView, AppSettingsNavigator.dpToPx(20, App.appContext));
        g6 constraintSet = new g6();
        constraintSet.e(container);
        String language = AppPreferences.getInstance().getLanguage();
        if (AppSession.instance == null) {
            AppSession.instance = new AppSession();
        }
        // pin the image to the parent's side for the current language, then to the container's top
        if (language.equals("En")) {
            constraintSet.f(imageView.getId(), 6, 0, 6);
        } else {
            constraintSet.f(imageView.getId(), 2, 0, 2);
        }
        constraintSet.f(imageView.getId(), 3, container.getId(), 3);
        constraintSet.b(container);
        // Create the fly-over animation
        ObjectAnimator flyX = ObjectAnimator.ofFloat(imageView, "translationX", Locale.getDefault().getLanguage().equalsIgnoreCase("en") ? -(AppSettingsNavigator.dpToPx(46, App.appContext)) : (AppSettingsNavigator.dpToPx(46, App.appContext)));
        int cartEndPosition;
        // When the cart bar has not been laid out (top is 0, e.g. while gone), the target falls
        // back to 80 dp above the bottom of the screen.
        if (cvCart.getTop() > 0) {
            cartEndPosition = cvCart.getTop() + ivProductImage.getTop();
        } else {
            cartEndPosition = getDisplayMetrics().heightPixels - AppSettingsNavigator.dpToPx(80, App.appContext);
        }
        // Vertical travel is the target minus the start row minus 57 dp. With toolbar bottom 200
        // px, row top 300 px, cart target 1600 px and 57 dp = 114 px, it moves 986 px down.
        ObjectAnimator flyY = ObjectAnimator.ofFloat(imageView, "translationY", cartEndPosition - (rlData.getBottom() + view.getTop()) - AppSettingsNavigator.dpToPx(57, App.appContext));
        flyX.setDuration(500);
        flyY.setDuration(500);
        AnimatorSet flySet = new AnimatorSet();
        flySet.playTogether(flyX, flyY);
        flySet.setInterpolator(new vd());
        flySet.addListener(new FlyAnimationListener(this, view, imageView));

        // Scale runs from full size to 0.3 on both axes before the move starts.
        ObjectAnimator scaleYDown = ObjectAnimator.ofFloat(imageView, "scaleY", 1f, 0.3f);
        ObjectAnimator scaleXDown = ObjectAnimator.ofFloat(imageView, "scaleX", 1f, 0.3f);

        // the fly-over starts once the zoom-out has finished
        AnimatorSet scaleDown = new AnimatorSet();
        scaleDown.playTogether(scaleXDown, scaleYDown);
        scaleDown.addListener(new CartAnimationListener(this, flySet));
        scaleDown.start();
    }

    /**
     * Whatever is passed, the error texts are reset to the "no products found" variant when the
     * view exists. Callers wanting the welcome texts must call setErrorTexts(true) after this, as
     * onViewCreated does.
     */
    public final void setErrorVisible(boolean visible) {
        if (getActivity() != null && getView() != null) {
            rvMenuItem.setVisibility(visible ? View.GONE : View.VISIBLE);
            clErrorContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
            setErrorTexts(false);
        }
    }

    /**
     * Clears menuItems in place. This empties the same list the adapter was given before it is
     * handed back, then shows the welcome texts.
     */
    public final void showEmptyState() {
        clErrorContainer.setVisibility(View.VISIBLE);
        setErrorTexts(true);
        if (menuItems != null) {
            menuItems.clear();
            menuAdapter.setItems(menuItems, productMap);
        }
    }

    public final void setErrorTexts(boolean isSearch) {
        tvErrorText.setText(ThemeColors.Companion.getInstance(App.appContext).getString(isSearch ? R.string.what_your_pick : R.string.oops_no_products_found));
        tvErrorDescription.setText(ThemeColors.Companion.getInstance(App.appContext).getString(isSearch ? R.string.now_discover_our_menu_based_search_preferences : R.string.try_again_with_new_search_query));
        if (isSearch) {
            ivItemNotFound.setImageResource(R.drawable.ic_what_ur_pick);
        } else {
            ivItemNotFound.setImageResource(R.drawable.ic_oops_no_products_found);
        }
    }

    public void updateCartCount(int count) {
        if (tvItems != null) {
            if (cvCart != null) {
                tvItems.setText(String.valueOf(count));
                // A count of 0 slides the bar down by its own height over 200 ms and hides it. A
                // count above 0 slides it up over 150 ms when hidden. Negative counts leave
                // visibility alone.
                if (count == 0) {
                    if (cvCart.getVisibility() == View.VISIBLE) {
                        TranslateAnimation animate = new TranslateAnimation(
                                0,
                                0,
                                0,
                                cvCart.getHeight());
                        animate.setDuration(200);
                        animate.setFillAfter(false);
                        cvCart.startAnimation(animate);
                        cvCart.setClickable(false);
                        cvCart.setVisibility(View.GONE);
                    }
                } else if (count > 0) {
                    if (cvCart.getVisibility() == View.GONE) {
                        TranslateAnimation animate = new TranslateAnimation(
                                0,
                                0,
                                cvCart.getHeight(),
                                0);
                        animate.setDuration(150);
                        animate.setFillAfter(true);
                        cvCart.startAnimation(animate);
                        cvCart.setClickable(true);
                        cvCart.setVisibility(View.VISIBLE);
                    }
                }
                // The singular label is used for 0 and 1, the plural only above 1.
                if (count > 1) {
                    tvItemsLabel.setText(ThemeColors.Companion.getInstance(App.appContext).getString(R.string.items));
                } else {
                    tvItemsLabel.setText(ThemeColors.Companion.getInstance(App.appContext).getString(R.string.item));
                }
            }
        }
    }

    /**
     * price must not be null because it is unboxed for formatting. A null view is skipped
     * silently.
     */
    public void updateTotalPrice(Float price) {
        if (tvTotalPrice != null)
            tvTotalPrice.setText(String.format(ThemeColors.Companion.getInstance(App.appContext).getString(R.string.txt_product_price), StringUtils.formatPrice(price.floatValue()), AppComponent.getInstance().currencyProvider.getCurrency()));
    }

    public void updateSavedAmount(float saveAmount) {
        // Zero or negative savings leave the previous text in place rather than clearing it.
        if (tvSaved != null && saveAmount > 0) {
            tvSaved.setText(String.format(ThemeColors.Companion.getInstance(App.appContext).getString(R.string.you_saved), StringUtils.formatPrice(saveAmount), AppComponent.getInstance().currencyProvider.getCurrency()));
        }
    }

    /**
     * A null url or an unbound image view does nothing. Otherwise the placeholder is shown while
     * loading and on failure.
     */
    public void loadProductImage(String url) {
        if (url != null) {
            if (ivProductImage != null) {
                xr1 request = ik1.f(ivProductImage).m(url);
                ((lk1) ((lk1) request.f(ThemeColors.Companion.getInstance(App.appContext).getDrawable(R.drawable.placeholder_bg)))
                        .k(ThemeColors.Companion.getInstance(App.appContext).getDrawable(R.drawable.placeholder_bg))).w(ivProductImage);
            }
        }
    }

    /**
     * The adapter is refreshed at once with the current map. When product tables exist for a
     * non-empty list, it is refreshed again once the attached list arrives, and events already
     * handled are ignored.
     */
    public final void applyProductTables(List<ProductTableDbDto> productTables) {
        productMap = productViewModel.mapProductTables(productTables);
        if (menuItems != null && menuItems.size() > 0) {
            if (productMap != null && productMap.size() > 0) {
                productViewModel.attachProductTables(menuItems, productMap)
                        .f(this, new oe() {
                            @Override
                            public void onChanged(Object o) {
                                Event listEvent = (Event) o;
                                if (listEvent != null && !listEvent.isAlreadyHandled()) {
                                    menuItems = (List<MenuItem>) listEvent.getData();
                                    menuAdapter.setItems(menuItems, productMap);
                                }
                            }
                        });
            }
        }
        // Runs even when menuItems is null or the map is empty, so the adapter always gets the
        // latest map.
        menuAdapter.setItems(menuItems, productMap);
    }

    public final void updateTagsVisibility() {
        rvTags.setVisibility((tags != null && tags.size() > 0) ? View.VISIBLE : View.GONE);
    }

    /**
     * Same inverted rule as setRecentSearchVisible: true hides the popular-search header and
     * chips, false shows them. populatePopularSearches passes true when its list is null or empty.
     */
    public final void setPopularSearchVisible(boolean isVisible) {
        tvPopularSearch.setVisibility(isVisible ? View.GONE : View.VISIBLE);
        cgPopularSearch.setVisibility(isVisible ? View.GONE : View.VISIBLE);
    }

    /**
     * Despite the name, passing true hides the recent-search header and chips and passing false
     * shows them. onViewCreated and handleSearchInput both pass true, so those sections stay
     * hidden there.
     */
    public final void setRecentSearchVisible(boolean isVisible) {
        tvRecentSearch.setVisibility(isVisible ? View.GONE : View.VISIBLE);
        cgRecentSearch.setVisibility(isVisible ? View.GONE : View.VISIBLE);
    }

    public final void populatePopularSearches() {
        cgPopularSearch.removeAllViews();
        // The header and chips are hidden when there is nothing to show; see the inverted flag in
        // setPopularSearchVisible.
        setPopularSearchVisible(popularSearches == null || popularSearches.size() == 0);
        if (getContext() != null && popularSearches != null && popularSearches.size() > 0) {
            for (int i = 0; i < popularSearches.size(); i++) {
                PopularSearchDto item = popularSearches.get(i);
                Chip newRecentSearch = (Chip) LayoutInflater.from(cgPopularSearch.getContext()).inflate(R.layout.item_chip, cgPopularSearch, false);
                newRecentSearch.setText(item.getSearchText().getLocalizedName());
                newRecentSearch.setTextColor(j7.d.a(getContext(), R.color.colorChipPopularTxt));
                // The chip's tag holds its index in popularSearches, so that list must match the
                // chips while they are shown.
                newRecentSearch.setTag(i);
                cgPopularSearch.addView(newRecentSearch);
                newRecentSearch.setOnClickListener(new PopularSearchClickListener(this));
            }
        }
    }
}

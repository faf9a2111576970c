/*
 * Drives the menu search screen: the user types a query or picks a tag, a request goes out through
 * the deal view model's repository, and the result list, an error panel and a shimmer placeholder
 * take turns in the same area. Cart state comes from view models held in the activity's store. On
 * view creation the fragment applies their current values once and then observes the quantity
 * event, which keeps the floating cart bar's count and label in step. Tags and popular searches
 * are fetched only when the popular-search model lacks either list, while recent searches load on
 * an I/O thread and appear as chips. The host activity must implement SearchItemListener, which
 * carries out navigation such as opening the cart or product options and closing search.
 */
package com.sydevan.me.ui.search;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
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
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.lifecycle.MutableLiveData;
import androidx.core.view.ViewCompat;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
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
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.ph.egypt.R;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import retrofit2.Call;

import soup.neumorphism.NeumorphCardView;

import app.core.common.support.internal.misc.ApiService;
import app.core.common.support.internal.misc.AppComponent;
import app.core.common.support.internal.misc.AppComponentHolder;
import app.core.common.support.internal.misc.AppPreferences;
import app.core.common.support.internal.misc.AppSession;
import app.core.common.support.internal.misc.AnalyticsTracker;
import app.core.common.support.internal.misc.AppSettingsNavigator;
import app.core.common.support.internal.misc.BaseFragment;
import app.core.common.support.internal.misc.BaseHost;
import app.core.common.support.internal.misc.CartRepository;
import app.core.common.support.internal.misc.CartAnimationListener;
import app.core.common.support.internal.misc.CartEntity;
import app.core.common.support.internal.misc.CartItemDiffCallback;
import app.core.common.support.internal.misc.CartRepositoryHolder;
import app.core.common.support.internal.misc.CartViewModel;
import app.core.common.support.internal.misc.CartViewModelFactory;
import app.core.common.support.internal.misc.CloseSearchRunnable;
import app.core.common.support.internal.misc.ColorCompat;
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
import app.core.common.support.internal.misc.ImageEtagSource;
import app.core.common.support.internal.misc.ImageEtagEntity;
import app.core.common.support.internal.misc.ImageLoadCompleteAction;
import app.core.common.support.internal.misc.MenuAdapter;
import app.core.common.support.internal.misc.MenuItem;
import androidx.lifecycle.Observer;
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
import androidx.lifecycle.ViewModelProvider;
import app.core.common.support.internal.misc.ViewUtils;

import androidx.lifecycle.MediatorLiveData;

/**
 * Search screen fragment that receives menu row callbacks from MenuAdapter and tag taps from
 * TagAdapter; both adapters are built in onViewCreated with this fragment as their listener.
 */
public class SearchItemFragment extends BaseFragment implements
        MenuAdapter.MenuItemListener,
        TagAdapter.OnTagSelectedListener {
    /**
     * Also passed as the screen name to the select-box and customize tracking calls on
     * productViewModel.
     */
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
    /**
     * Built in onViewCreated, so it is null before the view exists; showEmptyState and
     * applyProductTables push the current results into it.
     */
    public MenuAdapter menuAdapter;
    /**
     * Set in onAttach, which throws if the host does not implement the interface, so every
     * navigation call below may rely on it.
     */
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
    /**
     * Taken from the activity's store; it receives quantity changes, customized items and
     * select-box tracking, and builds the product map used by applyProductTables.
     */
    public CustomizationTracker productViewModel;
    /**
     * Taken from the activity's store; its repository supplies the API service and the store,
     * area, language and country codes for performSearch, and its failureLiveData feeds
     * FailureObserver.
     */
    public DealViewModel searchItemViewModel;
    public TagAdapter tagAdapter;
    /**
     * Holds the last typed text accepted for a search; onTagSelected sets it to null, so a tag
     * search carries no text and no term is saved.
     */
    public String searchQuery;
    /**
     * Keeps the pagination listener that onViewCreated attaches to rvMenuItem.
     */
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

    /**
     * Tag list shown by rvTags; each TagDto carries its own selected flag, and onTagSelected
     * leaves at most one of them selected.
     */
    public List<TagDto> tags;
    /**
     * Current search results; null until results arrive, and showEmptyState clears the list in
     * place rather than replacing it.
     */
    public List<MenuItem> menuItems;
    /**
     * Built from product tables by applyProductTables and passed with menuItems to the adapter.
     */
    public HashMap<String, ProductTableDbDto> productMap;
    public List<ProductTableDbDto> productTables = new ArrayList<>();
    public List<SearchSuggestion> searchSuggestions;
    public List<PopularSearchDto> popularSearches;
    /**
     * Used with debounceDelayMs in handleSearchInput: with the last accepted search at 1000 ms,
     * input at 1250 ms is not searched by that call, while input at 1301 ms is and moves this mark
     * to 1301.
     */
    public long lastSearchTime;
    public long debounceDelayMs = 300L;
    /**
     * Set to 20 by performSearch before each request and passed as the last request argument,
     * after a fixed 0.
     */
    public int pageSize = 0;
    /**
     * When non-null, performSearch searches by this tag's id instead of by text; typing any text
     * clears it.
     */
    public TagDto selectedTag;

    /**
     * While true, performSearch does not save the query as a recent search; handleSearchInput sets
     * it back to false at its end.
     */
    public boolean suppressSearchSave;
    public PopularSearchViewModel popularSearchViewModel;

    /**
     * Sent as the Method value of the product_search analytics event; the clear button sets it to
     * NORMAL before searching.
     */
    public String searchMethod;
    /**
     * True for Arabic, which makes the horizontal tag row lay out from the opposite end.
     */
    public boolean reverseLayout;

    /**
     * Contract the host activity must fulfil; onAttach checks for it and the fragment sends all
     * navigation through it.
     */
    public interface SearchItemListener extends BaseHost {
        void openProductOptions(ProductDbDto item, Option itemOption, Option meal, String productName, boolean isCustomize);

        void showProductPreview(View imageView, String imageUrl, ImageEtagEntity image);

        void openCart();

        void closeSearch();

        void openSearch(String state, boolean openHomeFragmentSearch, boolean comesFromHome);
    }

    /**
     * Any request from the host simply closes the search screen through the host's own
     * closeSearch.
     */
    @Override
    public void onHostRequest() {
        listener.closeSearch();
    }

    /**
     * Failing here with IllegalStateException surfaces a wrong host when the fragment is attached,
     * not at the first tap.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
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

    /**
     * Binds the annotated views. The editor listener set here is replaced in onViewCreated,
     * because a TextView keeps only one editor action listener.
     */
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
        // Must be read before the tag row's layout manager is built below, which takes it as its
        // reverse flag.
        reverseLayout = AppPreferences.getInstance().isArabic();
        tvSaved.setVisibility(View.VISIBLE);
        // Passing true to these two setters hides the recent and popular headings and chip groups
        // until their data is loaded.
        setRecentSearchVisible(true);
        setPopularSearchVisible(true);
        CartItemDiffCallback diffUtil = new CartItemDiffCallback();
        // The adapter receives the stored tag assets and the diff callback it uses to compare cart
        // rows.
        menuAdapter = new MenuAdapter(this, diffUtil, AppPreferences.getInstance().getTagAssets());
        rvMenuItem.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        rvMenuItem.setAdapter(menuAdapter);
        tagAdapter = new TagAdapter(this);
        rvTags.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, reverseLayout));
        rvTags.setAdapter(tagAdapter);
        // the stroke tint is computed but not applied
        ColorStateList.valueOf(ColorCompat.ColorResolver.getColor(getActivity(), R.color.c_edit_stroke));
        etSearch.setOnFocusChangeListener(FocusChangeListener.INSTANCE);
        // The cast holds because a vertical LinearLayoutManager was set on rvMenuItem a few lines
        // above; the pagination listener is given that manager.
        LinearLayoutManager layoutManager = (LinearLayoutManager) rvMenuItem.getLayoutManager();
        PaginationScrollListener paginationListener = new PaginationScrollListener(this, layoutManager);
        scrollListener = paginationListener;
        rvMenuItem.addOnScrollListener(paginationListener);
        // Replaces the EditorActionListener set in onCreateView, so only this listener handles the
        // keyboard action.
        etSearch.setOnEditorActionListener(new SearchEditorActionListener(this));
        etSearch.addTextChangedListener(new SearchTextWatcher(this));
        AppComponent appComponent = AppComponent.getInstance();
        CartRepositoryHolder cartRepositoryHolder = new CartRepositoryHolder(appComponent);
        CartViewModelFactory cartViewModelProvider = new CartViewModelFactory(cartRepositoryHolder);
        // Throws NullPointerException if the component holder has not been set up, before any view
        // model is built.
        Objects.requireNonNull(AppComponentHolder.getInstance());
        // Unlike the models below, this one lives in the fragment's own store, so its tag, popular
        // and recent lists last only as long as this fragment.
        popularSearchViewModel = new ViewModelProvider(this, new ViewModelFactory(new SearchCoordinator(AppComponent.getInstance(), new EmptyBase()))).get(PopularSearchViewModel.class);

        CustomizationTrackerFactory trackerFactory = new CustomizationTrackerFactory(new CartRepository(AppComponent.getInstance()));
        // The models live in the activity's store, not the fragment's, so they outlive this view
        // and are shared with the other screens of the activity.
        productViewModel = new ViewModelProvider(requireActivity(), trackerFactory).get(CustomizationTracker.class);

        ProductRepository productRepository = new ProductRepository(AppComponent.getInstance());
        DealViewModelFactory dealViewModelFactory = new DealViewModelFactory(productRepository);
        searchItemViewModel = new ViewModelProvider(requireActivity(), dealViewModelFactory).get(DealViewModel.class);

        // All three activity-scoped models are fetched by class, so later calls on the same
        // activity return the same instances.
        cartViewModel = new ViewModelProvider(requireActivity(), cartViewModelProvider).get(CartViewModel.class);

        // Tied to the view's lifecycle so updates stop once the view is destroyed; null events and
        // null contents are skipped.
        cartViewModel.quantityEvent.observe(getViewLifecycleOwner(), event -> {
            if (event != null && event.peekContent() != null) {
                updateCartCount(event.peekContent());
            }
        });
        searchItemViewModel.failureLiveData.observe(getViewLifecycleOwner(), new FailureObserver(this));
        // Current cart values are applied once here so a recreated view starts with the cart
        // already shown; only quantityEvent is observed afterwards, the image, price and saved
        // amount are read just at this point.
        if (cartViewModel.messageEvent.getValue() != null) {
            loadProductImage(cartViewModel.messageEvent.getValue().peekContent());
        }
        if (cartViewModel.totalPriceData.getValue() != null) {
            updateTotalPrice(cartViewModel.totalPriceData.getValue().peekContent());
        }
        if (cartViewModel.totalPriceEvent.getValue() != null) {
            updateSavedAmount(cartViewModel.totalPriceEvent.getValue().peekContent().floatValue());
        }
        if (cartViewModel.quantityEvent.getValue() != null) {
            updateCartCount(cartViewModel.quantityEvent.getValue().peekContent().intValue());
        }
        // setErrorVisible shows the panel and writes the no-products texts, then
        // setErrorTexts(true) overwrites them with the prompt texts, so the screen opens on the
        // prompt.
        setErrorVisible(true);
        setErrorTexts(true);
        // The combined tags-and-popular request runs when either list is empty; its response is
        // posted into a new holder that SearchTagsObserver watches for the fragment's lifetime.
        if (popularSearchViewModel.isTagListEmpty() || popularSearchViewModel.isPopularListEmpty()) {
            SearchCoordinator searchCoordinator = popularSearchViewModel.repository;
            MediatorLiveData tagsResult = new MediatorLiveData<>();
            searchCoordinator.appComponent.apiService.api.getSearchTagAndPopular()
                    .enqueue(new SearchTagsResponseObserver(searchCoordinator, tagsResult));
            tagsResult.observe(this, new SearchTagsObserver(this));
        }
        // load the recent searches in the background
        SearchCoordinator recentCoordinator = popularSearchViewModel.repository;
        MediatorLiveData<List<SearchSuggestion>> recentSearches = popularSearchViewModel.recentSearches;
        RecentSearchLoadTask loadTask = new RecentSearchLoadTask(recentCoordinator, recentSearches);
        // Success and failure go to the two shared handlers; the results arrive through
        // recentSearches, which is observed just after.
        Completable.fromAction(loadTask).subscribeOn(Schedulers.io()).subscribe(RecentSearchCompleteAction.INSTANCE, RecentSearchErrorConsumer.INSTANCE);
        // LiveData hands its latest value to an observer when it becomes active, so a load that
        // finishes before this line still reaches the chips.
        recentSearches.observe(this, new SearchChipsObserver(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Focus is requested through a runnable posted 200 ms later rather than directly in
        // onResume.
        etSearch.postDelayed(new RequestFocusRunnable(this), 200);
    }

    @Override
    public void onAddToCart(ProductDbDto product) {
        // Opens the options screen with no preselected portion or meal, an empty product name and
        // the customize flag set.
        listener.openProductOptions(product, null, null, "", true);
    }

    @Override
    public void onQuantityChanged(final View quantityContainer, int adapterPosition, QuantityChange quantity, final ProductDbDto item, CustomizationTable option, List<CartEntity> customizations, Option selectedPortion, Option mealOption) {
        // Every change goes to productViewModel first; the branch below then decides between add
        // and remove handling.
        productViewModel.updateCartQuantity(item, quantity, option, selectedPortion, mealOption, "");
        if (quantity.isIncreased()) {
            ImageEtagSource dao = AppComponent.getInstance().database.getStoreDao();
            // Looks up the stored image entry by thumbnail name on an I/O thread and handles it on
            // the main thread, with separate handlers for a found entry, an error and completion.
            dao.findByImageName(item.getImageThumbnail())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SearchImageConsumer(this, quantityContainer, item),
                            Throwable::printStackTrace,
                            new ImageLoadCompleteAction(this, item, quantityContainer));
            // Only an increase adds the product to the cart, tagged add_to_cart; a decrease is
            // only tracked as a removal with the new quantity.
            cartViewModel.addCustomizedProductToCart(item, option, "add_to_cart", 0, null, false, selectedPortion, mealOption);
        } else {
            cartViewModel.trackRemoveFromCart(item, option, quantity.getQuantity(), "menuPage", selectedPortion, mealOption);
        }
    }

    @Override
    public void onCustomize(int adapterPosition, final ProductDbDto item, CustomizationTable vitem, List<CartEntity> variantsOptions, Option selectedPortion, Option mealOption) {
        // Records the item with the customize flag and no option before the host opens the options
        // screen with the chosen portion and meal.
        cartViewModel.addCustomizedProductToCart(item, null, "customize", 0, null, true, selectedPortion, mealOption);
        listener.openProductOptions(item, selectedPortion, mealOption, "", false);
    }

    @Override
    public void onAddToCartSelectBox(ProductDbDto productDbDto, boolean isOpened) {
        productViewModel.trackAddToCartSelectBox(productDbDto, isOpened, TAG);
    }

    /**
     * Toggles the tapped tag, for example with tags A, B, C and none selected, tapping 1 selects B
     * and searches by B's id, and tapping 1 again clears B and shows the empty state; positions
     * outside the list are ignored.
     */
    @Override
    public void onTagSelected(int tagPosition) {
        if (tags != null && tags.size() > tagPosition) {
            // Typed text is dropped so that the search below runs by tag alone.
            searchQuery = null;
            etSearch.setText(null);
            for (int i = 0; i < tags.size(); i++) {
                if (tagPosition == i) {
                    // Reads the old flag before flipping it: a tag that was selected yields null,
                    // an unselected one becomes the new selection.
                    selectedTag = tags.get(i).isSelected() ? null : tags.get(i);
                    tags.get(i).setSelected(!tags.get(i).isSelected());
                } else {
                    tags.get(i).setSelected(false);
                }
            }
            tagAdapter.notifyDataSetChanged();
            hideKeyboard();
            if (selectedTag == null) {
                // With no tag left selected there is nothing to search, so the prompt panel is
                // shown and the results are cleared.
                showEmptyState();
            } else {
                performSearch(searchQuery);
            }
        }
    }

    /**
     * Handles the search text: empty text shows the empty state, one or two characters show a
     * minimum-length message, and three or more run a debounced search, so "pi" only shows the
     * message and "piz" searches. The clear button passes true, which also hides the keyboard.
     */
    public final void handleSearchInput(boolean isFromClearBtnClick) {
        if (isFromClearBtnClick) {
            hideKeyboard();
        }
        if (!TextUtils.isEmpty(etSearch.getText()) && etSearch.getText().toString().length() > 0) {
            // Typing overrides any tag filter, and the tag flags are cleared further down to
            // match.
            selectedTag = null;
            // True hides both suggestion sections while text is present.
            setRecentSearchVisible(true);
            setPopularSearchVisible(true);

            if (etSearch.getText().toString().length() >= 3) {
                searchQuery = ViewUtils.getText(etSearch);
                // skip searches fired within the debounce delay of the previous one
                if (lastSearchTime + debounceDelayMs < System.currentTimeMillis()) {
                    lastSearchTime = System.currentTimeMillis();
                    if (searchQuery != null) {
                        performSearch(searchQuery);
                    } else {
                        // When ViewUtils.getText returns null no request is made and the clear
                        // button shows the search icon instead.
                        ivClearSearch.setImageResource(R.drawable.ic_search);
                    }
                }
            } else {
                showErrorMessage(getString(R.string.please_enter_atleast_3_characters),
                        "SearchPage", AppPreferences.getInstance().getLanguage());
            }
            // Runs for any non-empty text, including too-short or debounced input, so tag chips
            // always appear unselected while typing.
            if (tags != null && tags.size() > 0) {
                for (TagDto tag : tags) {
                    tag.setSelected(false);
                }
                tagAdapter.notifyDataSetChanged();
            }
        } else {
            showEmptyState();
        }
        // Runs on every path, so a suppression holds for at most one call of this method.
        suppressSearchSave = false;
    }

    @Override
    public void onAddCustomizedItem(MenuItem menuItem, boolean isLongPressed) {
        // A long press is also tracked as a wishlist add, with the product's category id.
        productViewModel.addCustomizedItem(menuItem, isLongPressed);
        if (isLongPressed) {
            cartViewModel.trackAddToWishlist(menuItem, menuItem.product.getCatId(), null);
        }
    }

    @Override
    public void onDismissSelectBox(ProductDbDto productDbDto) {
        productViewModel.trackDismissSelectBox(productDbDto, TAG);
    }

    @Override
    public void onViewSelectBox(ProductDbDto productDbDto) {
        productViewModel.trackViewSelectBox(productDbDto, TAG);
    }

    @Override
    public void onCustomizeAgain(ProductDbDto productDbDto) {
        productViewModel.trackCustomizeAgain(productDbDto, TAG);
    }

    @Override
    public void onPickupModeRequested(ProductDbDto productDbDto, int fulfillmentType, List<AddressSubType> addressSubTypes) {
        // Shows the pickup-mode sheet; PickupModeCallback receives the same product and address
        // subtypes to act on the choice.
        DialogFactory.showPickupModeSheet(getContext(), productViewModel, productDbDto, addressSubTypes, new PickupModeCallback(this, productDbDto, addressSubTypes));
    }

    @Override
    public void onSizeChanged(String branchCatId, String branchItemId, ProductDbDto productDbDto, ConfigurableProductOption selectedConfigurableProductOption) {
        // Size switches go to the static tracker, while crust switches below go through
        // productViewModel; both use the menuPage label.
        AnalyticsTracker.trackSwitchVariant(branchCatId, branchItemId, productDbDto, selectedConfigurableProductOption, "menuPage");
    }

    @Override
    public void onCrustChanged(String branchCatId, String branchItemId, ProductDbDto productDbDto, ConfigurableProductOption selectedConfigurableProductOption) {
        productViewModel.trackVariantSwitch(branchCatId, branchItemId, productDbDto, selectedConfigurableProductOption, "menuPage");
    }

    /**
     * Starts a search by the selected tag if there is one, else by the given text. It shows the
     * shimmer, sends the request, observes the result, logs analytics and, for non-empty text,
     * saves the term as a recent search on an I/O thread.
     */
    public final void performSearch(String query) {
        setLoading(true);
        this.pageSize = 20;
        DealViewModel viewModel = searchItemViewModel;
        // The tag id is read once here, so a tag change during the call does not mix branches.
        Integer tagId = selectedTag != null ? selectedTag.getTagId() : null;
        int page = pageSize;
        ProductRepository searchRepository = viewModel.repository;
        MutableLiveData<Event<FailureResponse>> failureResult = viewModel.failureLiveData;
        MediatorLiveData searchResult = new MediatorLiveData<>();
        Call<BaseResponse<SearchResponse>> searchItemList;
        // search by the selected tag when there is one, else by the typed text
        if (tagId != null) {
            ApiService apiService = searchRepository.appComponent.apiService;
            String languageCode = searchRepository.getLanguageCode();
            String countryCode = searchRepository.getCountryCode();
            int tagIdValue = tagId;
            String storeCode = searchRepository.getStoreCode();
            String clusterCode = searchRepository.getAreaCode();
            searchItemList = apiService.api.getSearchItemList(clusterCode, storeCode, languageCode, "PHD", countryCode, "app", "v9", tagIdValue, 0, page);
        } else {
            ApiService apiService = searchRepository.appComponent.apiService;
            String languageCode = searchRepository.getLanguageCode();
            String countryCode = searchRepository.getCountryCode();
            String storeCode = searchRepository.getStoreCode();
            String clusterCode = searchRepository.getAreaCode();
            searchItemList = apiService.api.getSearchItemList(clusterCode, storeCode, languageCode, "PHD", countryCode, "app", "v9", query, 0, page);
        }
        // The call runs asynchronously; SearchResponseObserver posts a success into searchResult
        // and a failure into the view model's failureLiveData.
        searchItemList.enqueue(new SearchResponseObserver(searchRepository, searchResult, failureResult));
        // Results are observed against this view's lifecycle. A fresh result
        // holder is made per search, so each call adds one more observer.
        searchResult.observe(getViewLifecycleOwner(), new SearchResultsObserver(this));
        TagDto tag = selectedTag;
        // Text searches log product_search with the term, the app language and the method; tag
        // searches are tracked as a product filter with the tag's localized name.
        if (tag == null) {
            Bundle bundle = ViewUtils.bundleOfTwo("search_term", query, "search_term_language",
                    searchItemViewModel.repository.appComponent.preferences.getLanguage());
            bundle.putString("SearchTermEnglish", query);
            bundle.putString("Method", searchMethod);
            App.analytics.logEvent("product_search", bundle);
        } else {
            searchItemViewModel.trackProductFilter(tag.getTagName().getLocalizedName(), "SearchPage", "All menu");
        }
        // A tag search from onTagSelected passes null, so TextUtils.isEmpty keeps it out of the
        // recent searches.
        if (!TextUtils.isEmpty(query) && !suppressSearchSave) {
            SearchCoordinator searchCoordinator = popularSearchViewModel.repository;
            SearchTermSaveTask saveTask = new SearchTermSaveTask(searchCoordinator, query);
            Completable.fromAction(saveTask).subscribeOn(Schedulers.io()).subscribe(SearchSaveCompleteAction.INSTANCE, SearchSaveErrorConsumer.INSTANCE);
        }
    }

    /**
     * Turning loading on first hides the error panel and shows the list area; turning it off only
     * stops and hides the shimmer, leaving list and panel as they are.
     */
    public final void setLoading(boolean isLoading) {
        if (isLoading) {
            setErrorVisible(false);
            shimmerFrameLayout.startShimmer();
            shimmerFrameLayout.setVisibility(View.VISIBLE);
        } else {
            shimmerFrameLayout.stopShimmer();
            shimmerFrameLayout.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.nib_back, R.id.iv_clear_search, R.id.cart})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.nib_back:
                hideKeyboard();
                // The keyboard is hidden first and the screen closes 100 ms later through a posted
                // runnable.
                new Handler().postDelayed(new CloseSearchRunnable(this), 100);
                break;
            case R.id.cart:
                // The tap is tracked with the item count and price texts currently shown on the
                // cart bar.
                cartViewModel.trackViewCartButtonClick(tvItems.getText().toString(), tvTotalPrice.getText().toString());
                listener.openCart();
                break;
            case R.id.iv_clear_search:
                searchMethod = "NORMAL";
                // The clear button re-runs input handling with the keyboard hidden; whether text
                // is present decides between a search and the empty state.
                handleSearchInput(true);
        }
    }

    /**
     * Animates a copy of a product image from the tapped row toward the cart bar: a 130 dp image
     * view is added to the container, zoomed down to 0.3 and then moved by translation. The row
     * view must already be laid out, since its top sets the start position.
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
        // The placeholder drawable serves both while loading and on error, so the flying image is
        // never blank.
        imageRequest.load(imageView);
        container.addView(imageView);
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        ConstraintLayout.LayoutParams clp = (ConstraintLayout.LayoutParams) layoutParams;
        // Places the image over the tapped row: with the toolbar's bottom at 150 and the row's top
        // at 300, the top margin is 450 plus 12 dp converted by dpToPx.
        clp.topMargin = rlData.getBottom() + view.getTop() + AppSettingsNavigator.dpToPx(12, App.appContext);
        clp.setMarginStart(AppSettingsNavigator.dpToPx(10, App.appContext));
        clp.setMarginEnd(AppSettingsNavigator.dpToPx(10, App.appContext));
        clp.width = AppSettingsNavigator.dpToPx(130, App.appContext);
        clp.height = AppSettingsNavigator.dpToPx(130, App.appContext);
        imageView.setLayoutParams(clp);
        ViewCompat.setElevation(imageView, AppSettingsNavigator.dpToPx(20, App.appContext));
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(container);
        String language = AppPreferences.getInstance().getLanguage();
        if (AppSession.instance == null) {
            AppSession.instance = new AppSession();
        }
        // pin the image to the parent's side for the current language, then to the container's top
        if (language.equals("En")) {
            constraintSet.connect(imageView.getId(), 6, 0, 6);
        } else {
            constraintSet.connect(imageView.getId(), 2, 0, 2);
        }
        constraintSet.connect(imageView.getId(), 3, container.getId(), 3);
        constraintSet.applyTo(container);
        // Create the fly-over animation
        ObjectAnimator flyX = ObjectAnimator.ofFloat(imageView, "translationX", Locale.getDefault().getLanguage().equalsIgnoreCase("en") ? -(AppSettingsNavigator.dpToPx(46, App.appContext)) : (AppSettingsNavigator.dpToPx(46, App.appContext)));
        int cartEndPosition;
        // When the cart bar is laid out its top plus the thumbnail's top is the target; otherwise
        // the target is the screen height minus 80 dp.
        if (cvCart.getTop() > 0) {
            cartEndPosition = cvCart.getTop() + ivProductImage.getTop();
        } else {
            cartEndPosition = getDisplayMetrics().heightPixels - AppSettingsNavigator.dpToPx(80, App.appContext);
        }
        // Moves by the target minus the starting offset minus 57 dp; with a target of 1520 and a
        // start of 450, that is 1070 minus 57 dp.
        ObjectAnimator flyY = ObjectAnimator.ofFloat(imageView, "translationY", cartEndPosition - (rlData.getBottom() + view.getTop()) - AppSettingsNavigator.dpToPx(57, App.appContext));
        flyX.setDuration(500);
        flyY.setDuration(500);
        AnimatorSet flySet = new AnimatorSet();
        flySet.playTogether(flyX, flyY);
        flySet.setInterpolator(new FastOutSlowInInterpolator());
        // FlyAnimationListener receives the source row and the temporary image view to act on them
        // once the fly-over runs.
        flySet.addListener(new FlyAnimationListener(this, view, imageView));

        // These scale animators set no duration, so they use ObjectAnimator's default of 300 ms.
        ObjectAnimator scaleYDown = ObjectAnimator.ofFloat(imageView, "scaleY", 1f, 0.3f);
        ObjectAnimator scaleXDown = ObjectAnimator.ofFloat(imageView, "scaleX", 1f, 0.3f);

        // the fly-over starts once the zoom-out has finished
        AnimatorSet scaleDown = new AnimatorSet();
        scaleDown.playTogether(scaleXDown, scaleYDown);
        scaleDown.addListener(new CartAnimationListener(this, flySet));
        scaleDown.start();
    }

    /**
     * Does nothing once the fragment has lost its activity or view. It shows either the list or
     * the error panel and always writes the no-products texts, so callers wanting the prompt must
     * call setErrorTexts(true) afterwards.
     */
    public final void setErrorVisible(boolean visible) {
        if (getActivity() != null && getView() != null) {
            rvMenuItem.setVisibility(visible ? View.GONE : View.VISIBLE);
            clErrorContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
            setErrorTexts(false);
        }
    }

    /**
     * Shows the panel with the prompt texts and clears the results in place; rvMenuItem visibility
     * is not changed here, and a null list leaves the adapter untouched.
     */
    public final void showEmptyState() {
        clErrorContainer.setVisibility(View.VISIBLE);
        setErrorTexts(true);
        if (menuItems != null) {
            menuItems.clear();
            menuAdapter.setItems(menuItems, productMap);
        }
    }

    /**
     * True selects the prompt title, description and image; false selects the no-products set.
     */
    public final void setErrorTexts(boolean isSearch) {
        tvErrorText.setText(ThemeColors.Companion.getInstance(App.appContext).getString(isSearch ? R.string.what_your_pick : R.string.oops_no_products_found));
        tvErrorDescription.setText(ThemeColors.Companion.getInstance(App.appContext).getString(isSearch ? R.string.now_discover_our_menu_based_search_preferences : R.string.try_again_with_new_search_query));
        if (isSearch) {
            ivItemNotFound.setImageResource(R.drawable.ic_what_ur_pick);
        } else {
            ivItemNotFound.setImageResource(R.drawable.ic_oops_no_products_found);
        }
    }

    /**
     * Sets the count and shows or hides the cart bar with a slide: at zero a visible bar slides
     * down over 200 ms and is hidden, above zero a gone bar slides up over 150 ms and is shown. A
     * bar that is INVISIBLE is left as it is.
     */
    public void updateCartCount(int count) {
        if (tvItems != null) {
            if (cvCart != null) {
                tvItems.setText(String.valueOf(count));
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
                // Only counts above one use the plural label, so 0 and 1 both read as item.
                if (count > 1) {
                    tvItemsLabel.setText(ThemeColors.Companion.getInstance(App.appContext).getString(R.string.items));
                } else {
                    tvItemsLabel.setText(ThemeColors.Companion.getInstance(App.appContext).getString(R.string.item));
                }
            }
        }
    }

    /**
     * The price must be non-null since it is unboxed; the text comes from a format resource filled
     * with the formatted price and the currency.
     */
    public void updateTotalPrice(Float price) {
        if (tvTotalPrice != null)
            tvTotalPrice.setText(String.format(ThemeColors.Companion.getInstance(App.appContext).getString(R.string.txt_product_price), StringUtils.formatPrice(price.floatValue()), AppComponent.getInstance().currencyProvider.getCurrency()));
    }

    /**
     * A zero or negative amount leaves the previous text in place.
     */
    public void updateSavedAmount(float saveAmount) {
        if (tvSaved != null && saveAmount > 0) {
            tvSaved.setText(String.format(ThemeColors.Companion.getInstance(App.appContext).getString(R.string.you_saved), StringUtils.formatPrice(saveAmount), AppComponent.getInstance().currencyProvider.getCurrency()));
        }
    }

    /**
     * Loads the given URL into the cart bar's thumbnail with Glide, using the placeholder while
     * loading and on error; a null URL or an unbound view does nothing.
     */
    public void loadProductImage(String url) {
        if (url != null) {
            if (ivProductImage != null) {
                RequestBuilder<Drawable> request = Glide.with(ivProductImage).load(url);
                request.placeholder(ThemeColors.Companion.getInstance(App.appContext).getDrawable(R.drawable.placeholder_bg))
                        .error(ThemeColors.Companion.getInstance(App.appContext).getDrawable(R.drawable.placeholder_bg)).into(ivProductImage);
            }
        }
    }

    /**
     * Rebuilds productMap from the tables and pushes the current items to the adapter at once.
     * When both items and map are non-empty, loadItems also supplies a new item list later, which
     * replaces menuItems and is pushed again.
     */
    public final void applyProductTables(List<ProductTableDbDto> productTables) {
        productMap = productViewModel.mapProductsByKey(productTables);
        if (menuItems != null && menuItems.size() > 0) {
            if (productMap != null && productMap.size() > 0) {
                productViewModel.loadItems(menuItems, productMap)
                        .observe(this, new Observer() {
                            @Override
                            public void onChanged(Object o) {
                                Event listEvent = (Event) o;
                                // Events already marked handled are skipped, so one result is
                                // applied only once.
                                if (listEvent != null && !listEvent.isAlreadyHandled()) {
                                    menuItems = (List<MenuItem>) listEvent.getData();
                                    menuAdapter.setItems(menuItems, productMap);
                                }
                            }
                        });
            }
        }
        menuAdapter.setItems(menuItems, productMap);
    }

    public final void updateTagsVisibility() {
        // The tag row is shown only when at least one tag exists.
        rvTags.setVisibility((tags != null && tags.size() > 0) ? View.VISIBLE : View.GONE);
    }

    public final void setPopularSearchVisible(boolean isVisible) {
        // Passing true hides the heading and chips and false shows them, in the same way as
        // setRecentSearchVisible below.
        tvPopularSearch.setVisibility(isVisible ? View.GONE : View.VISIBLE);
        cgPopularSearch.setVisibility(isVisible ? View.GONE : View.VISIBLE);
    }

    public final void setRecentSearchVisible(boolean isVisible) {
        tvRecentSearch.setVisibility(isVisible ? View.GONE : View.VISIBLE);
        cgRecentSearch.setVisibility(isVisible ? View.GONE : View.VISIBLE);
    }

    /**
     * Rebuilds the popular chips from popularSearches, first removing old ones; an empty or null
     * list hides the section, and no chips are added while the fragment has no context.
     */
    public final void populatePopularSearches() {
        cgPopularSearch.removeAllViews();
        setPopularSearchVisible(popularSearches == null || popularSearches.size() == 0);
        if (getContext() != null && popularSearches != null && popularSearches.size() > 0) {
            for (int i = 0; i < popularSearches.size(); i++) {
                PopularSearchDto item = popularSearches.get(i);
                Chip newRecentSearch = (Chip) LayoutInflater.from(cgPopularSearch.getContext()).inflate(R.layout.item_chip, cgPopularSearch, false);
                newRecentSearch.setText(item.getSearchText().getLocalizedName());
                newRecentSearch.setTextColor(ColorCompat.ColorResolver.getColor(getContext(), R.color.colorChipPopularTxt));
                // Each chip stores its index in popularSearches as its view tag, for the shared
                // PopularSearchClickListener set just below.
                newRecentSearch.setTag(i);
                cgPopularSearch.addView(newRecentSearch);
                newRecentSearch.setOnClickListener(new PopularSearchClickListener(this));
            }
        }
    }
}

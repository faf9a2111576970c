/*
 * Runs a product-detail screen where the customer picks a size (a subcategory) and then fills a
 * series of steps, one tab and one pager page per step, before adding the result to the cart.
 * onViewCreated sets up two view models whose observers feed category and size data back into this
 * fragment; selectSubCategory loads a size, and buildTabs turns the size's products into steps.
 * Each page reports picks back through the Listener callbacks, and onRefreshStateChanged then
 * redraws the tabs, the completeness state and the total. All steps live in
 * selectionManager.groups, whose order must match both the tabs and the pages. The host must be
 * attached before any callback runs, and onCreate must run before buildTabs because it creates
 * selectionManager.
 */
package com.sydevan.me.ui.productdetail.subcategory;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import com.sydevan.me.App;
import com.sydevan.me.data.db.entity.ProductDbDto;
import com.sydevan.me.data.db.pizzahut.CustomizationDetailData;
import com.sydevan.me.data.db.pizzahut.pizzahutEntity.CartTable;
import com.sydevan.me.data.db.pizzahut.pizzahutEntity.CustomizationTable;
import com.sydevan.me.data.model.ConfigurableProductOption;
import com.sydevan.me.data.model.menu.CategoryModel;
import com.sydevan.me.data.model.menu.SubCategoryModel;
import com.sydevan.me.ui.productdetail.ProductHeaderFragment;
import com.sydevan.me.ui.productdetail.subcategory.adapter.SubCategoryCompleteAdapter;
import com.sydevan.me.ui.productdetail.subcategory.adapter.SubCategorySizeChooseAdapter;
import com.sydevan.me.util.GlideWrapper;
import com.google.android.material.tabs.TabLayout;
import com.ph.egypt.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.lifecycle.ViewModelProvider;

import io.reactivex.Completable;
import io.reactivex.internal.functions.Functions;

import app.core.common.support.internal.misc.AnalyticsTracker;
import app.core.common.support.internal.misc.AddToCartDealClickListener;
import app.core.common.support.internal.misc.AppBottomSheet;
import app.core.common.support.internal.misc.AppComponent;
import app.core.common.support.internal.misc.AppPreferences;
import app.core.common.support.internal.misc.AppSettingsNavigator;
import app.core.common.support.internal.misc.BaseHost;
import app.core.common.support.internal.misc.CartEntry;
import app.core.common.support.internal.misc.CartPriceCalculator;
import app.core.common.support.internal.misc.ConstraintSetBuilder;
import app.core.common.support.internal.misc.DealCartViewModel;
import app.core.common.support.internal.misc.DealCartViewModelFactory;
import app.core.common.support.internal.misc.DealPagerAdapter;
import app.core.common.support.internal.misc.DealRepository;
import app.core.common.support.internal.misc.DealViewModel;
import app.core.common.support.internal.misc.DealViewModelFactory;
import app.core.common.support.internal.misc.DialogFactory;
import app.core.common.support.internal.misc.EventBus;
import app.core.common.support.internal.misc.ImageLoader;
import android.view.animation.OvershootInterpolator;
import app.core.common.support.internal.misc.ProductRepository;
import app.core.common.support.internal.misc.ResourceProvider;
import app.core.common.support.internal.misc.Schedulers;
import app.core.common.support.internal.misc.StringUtils;
import app.core.common.support.internal.misc.SubCategoryObserver;
import app.core.common.support.internal.misc.SubCategoryPageChangeCallback;
import app.core.common.support.internal.misc.ViewUtils;
import app.core.data.common.shared.util.AppBarOffsetListener;
import app.shared.core.common.support.internal.LanguageManager;
import app.shared.core.common.support.lib.ChooserDismissListener;
import app.shared.core.common.support.lib.DealCartRequest;
import app.shared.core.common.support.lib.DealObserver;
import app.shared.core.common.support.lib.ProductAnimationListener;
import app.shared.core.common.support.lib.ProductLoadObserver;
import app.shared.core.common.support.lib.ProductSourceObserver;
import app.shared.core.common.support.lib.ScaleAnimationListener;

/**
 * Header views such as tvPrice, tvPriceTotal, appBar, clBg and viewBlackOverlay, and the
 * isDealState and product fields, are used here without being declared, so they come from
 * ProductHeaderFragment or its superclasses. Being its own tab listener lets tab taps turn the
 * pager, and being the list Listener lets each step page report picks back here.
 */
public class SubCategoryPDPFragment extends ProductHeaderFragment
        implements TabLayout.OnTabSelectedListener, SubCategoryListFragment.Listener {
    public static final int DEFAULT_INDEX = 0;
    /**
     * startTime is reset by each loadProducts call. loadDuration is filled only while it is still
     * 0, so the "DetailPage" duration is tracked at most once per fragment instance, measured from
     * the latest load.
     */
    public long startTime;
    public long loadDuration;
    /**
     * Holds the size now on screen, and stays null until a size is picked or restored.
     * selectSubCategory compares ids against it to skip reloading the same size.
     */
    public SubCategoryModel selectedSubCategory;
    @BindView(R.id.iv_pizza_image)
    public AppCompatImageView ivPizzaImage;
    @BindView(R.id.tv_variant)
    public AppCompatTextView tvVariant;
    @BindView(R.id.container)
    public ConstraintLayout container;
    @BindView(R.id.tb_customization)
    public TabLayout tabLayout;
    @BindView(R.id.view_pager)
    public ViewPager2 viewPager;
    @BindView(R.id.tv_variant_header)
    public AppCompatTextView tvVariantHeader;
    @BindView(R.id.tv_serve)
    public AppCompatTextView tvServe;
    @BindView(R.id.ll_bundle_group)
    public LinearLayout llBundleGroup;
    /**
     * category is preferred for tracking and matching, and defaultCategory stands in wherever
     * category is null; buildTabs does nothing while defaultCategory is null.
     */
    public CategoryModel category;
    public CategoryModel defaultCategory;
    /**
     * Set to true only when the customer picks a size from the sheet. From then on, saved
     * customizations from the cart or from customizationTable are not restored.
     */
    public boolean customized;
    public String customization;
    /**
     * Not null while a size sheet is open; showSizeChooser opens no second sheet until a callback
     * clears it.
     */
    public AppBottomSheet sizeSheet;
    public int productId;
    /**
     * editMode turns the add button text into "update cart"; customizeAgain makes restoreSelection
     * build empty steps instead of restoring a saved customization.
     */
    public boolean editMode, customizeAgain;
    /**
     * Read from the CART_TABLE argument. While the customer has not picked a size,
     * restoreSelection rebuilds its saved customization.
     */
    public CartTable cartTable;
    public String categoryName = "";
    public long detailId = 0;
    public Host host;
    /**
     * Created anew in onCreate. Its groups list holds one CartEntry per step and is shared with
     * every step page, the price total and the summary sheet.
     */
    public CartPriceCalculator selectionManager;
    public DealCartViewModel listViewModel;
    /**
     * Rebuilt from scratch on every onRefreshStateChanged with each step's current pick, sorted
     * highest price first; showCartSheet lists and totals exactly this list.
     */
    public List<ProductDbDto> selectedProducts;
    public TabLayout.OnTabSelectedListener tabSelectedListener;
    /**
     * The last summary sheet shown; showCartSheet returns early while it is still showing.
     */
    public AppBottomSheet cartSheet;
    public DealViewModel viewModel;
    public DealPagerAdapter pagerAdapter;
    /**
     * Consulted by restoreSelection only when there is no cartTable; its customization is restored
     * only under the conditions checked there.
     */
    public CustomizationTable customizationTable;

    /**
     * The raw customization detail text handed to each step page as tabKey; buildTabs clears it
     * whenever the customization string is empty.
     */
    public String customizationData;
    public String homeWidgetName = "";

    /**
     * This factory puts no IS_EDIT_MODE, CART_TABLE or PRODUCT_DETAILS argument, so a fragment
     * built here starts with editMode false and no cartTable, unless the caller adds those
     * arguments before the fragment is created.
     */
    public static SubCategoryPDPFragment newInstance(int productId, int parentProductId, String category_name, boolean isCustomizeAgain, String homeWidgetName) {

        Bundle args = ViewUtils.createBundle("PRODUCT_ID", productId, "PARENT_ID", parentProductId);
        args.putString("CATEGORY_NAME", category_name);
        args.putString("homeWidgetName", homeWidgetName);
        args.putBoolean("IS_CUSTOMIZE_AGAIN", isCustomizeAgain);
        SubCategoryPDPFragment fragment = new SubCategoryPDPFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getCustomizeLayoutId() {
        return R.layout.layout_deal_product_detail;
    }

    @Override
    public void onDealSelected(ProductDbDto product) {
        // Copies the fields into locals, so the request keeps the adapter and view model current
        // at the moment of the pick even if buildTabs later replaces pagerAdapter.
        DealCartViewModel viewModel = listViewModel;
        DealPagerAdapter pagerAdapter = this.pagerAdapter;
        // The pick is taken off the main thread; DealObserver (set up with the view) then shows
        // it.
        DealCartRequest request = new DealCartRequest(product, pagerAdapter, viewModel.cartResult);
        // No error callback is supplied beyond Functions.ON_ERROR_MISSING, so a failure inside the
        // request goes to RxJava's global error handling instead of being shown on screen.
        Completable.fromAction(request)
                .subscribeOn(Schedulers.io)
                .subscribe(Functions.EMPTY_ACTION, Functions.ON_ERROR_MISSING);
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Both the tab and the pager are checked for null, because the view may already be gone
        // when a late selection event arrives.
        if (tab != null && viewPager != null) viewPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public void onItemPositionSelected(int msgPosition) {
        // The limit number reported by the page fills the placeholder of the max-total message.
        showErrorMessage(String.format(getString(R.string.format_max_total_limit_msg), msgPosition));
    }

    @Override
    public void onProductCheckChanged(ProductDbDto product, boolean isPosition) {
        // The host receives defaultCategory even when category is set; per Host, this opens the
        // product's own customization screen. The two tracking calls that follow fall back to
        // defaultCategory only when category is null.
        host.onProductUpdated(product, isPosition, defaultCategory);
        viewModel.trackDealBuilder(false,
                false,
                true,
                product,
                category == null ? defaultCategory : category);
        viewModel.trackSubProductSelection(null,
                null,
                product,
                category == null ? defaultCategory : category);
    }

    @Override
    public void onPositionRemoved(int position) {
        // The position is not used; every such event shows the same per-item limit message.
        showErrorMessage(getString(R.string.format_max_individual_limit_msg));
    }

    @Override
    public void onProductQuantityChanged(boolean isAdded, boolean isUpdated, ProductDbDto product) {
        // Only tracks the change; the tabs and price are redrawn separately through
        // onRefreshStateChanged.
        viewModel.trackDealBuilder(isAdded, isUpdated, false, product, category == null ? defaultCategory : category);
    }

    @Override
    public void onRefreshStateChanged(boolean isUpdate) {
        // A fresh list each call, so picks from earlier calls or from a removed step never linger.
        selectedProducts = new ArrayList<>();
        // Stays true only if every step passes containsProducts and none has a null item list. A
        // step with no tab view still counts toward completeness.
        boolean isComplete = true;
        List<CartEntry> steps = selectionManager.groups;
        for (int index = 0; index < steps.size(); index++) {
            CartEntry tab = steps.get(index);
            List<ProductDbDto> products = tab.items;
            // Assumes one tab in the layout per CartEntry, at the same index. getTabAt returns null
            // for a missing index, so the two lists must stay the same length.
            TabLayout.Tab layoutTab = tabLayout.getTabAt(index);
            View customTab = layoutTab != null ? layoutTab.getCustomView() : null;
            if (customTab == null) {
                if (!selectionManager.containsProducts(tab)) isComplete = false;
                continue;
            }
            if (products != null) {
                // the last product of the tab that has a quantity chosen
                ProductDbDto selectedProduct = null;
                // Keeps the last product in the step with a quantity above 0. If two products both
                // have quantities, only the later one is drawn on the tab and added to
                // selectedProducts.
                for (int i = 0; i < products.size(); i++) {
                    ProductDbDto candidate = products.get(i);
                    if (candidate != null && candidate.getSubCategoryListHelperUtil() != null
                            && candidate.getSubCategoryListHelperUtil().selection.quantity > 0) {
                        selectedProduct = candidate;
                    }
                }
                if (selectedProduct != null) {
                    updateTabView(customTab, tab, selectedProduct);
                    selectedProducts.add(selectedProduct);
                } else updateTabView(customTab, tab, null);
                // Completeness is decided by containsProducts, not by whether a pick was found
                // above, so the two results can differ.
                if (!selectionManager.containsProducts(tab)) isComplete = false;
            } else {
                updateTabView(customTab, tab, null);
                isComplete = false;
            }
        }

        // The first argument is true while any step is incomplete; onViewCreated also passes true
        // before any tab exists. The deal image is passed only when defaultCategory is known.
        applyCartState(!isComplete, false, defaultCategory != null ? defaultCategory.getImage() : null);
        // Only products with a helper were added above, so PriceComparator can read every one of
        // them. After sorting, the highest selected price comes first.
        Collections.sort(selectedProducts, new PriceComparator());
        float price = selectionManager.calculateTotal(selectedProducts);
        String priceFormat = ResourceProvider.Companion.getInstance(App.context).getString(R.string.txt_product_price);
        // Both price labels get the same text: the formatted total followed by the symbol of the
        // app's current currency.
        tvPrice.setText(String.format(priceFormat, StringUtils.formatPrice(price), AppComponent.getInstance().currency.symbol()));
        tvPriceTotal.setText(String.format(priceFormat, StringUtils.formatPrice(price), AppComponent.getInstance().currency.symbol()));

        // The summary sheet opens by itself only on a real update that leaves every step complete;
        // showProduct passes false, so a refresh after a customized pick never pops the sheet.
        if (isUpdate && isComplete) showCartSheet();
    }

    /**
     * Animates a copy of the product image towards the tab at the given position
     */
    public void animateProductToTab(ProductDbDto product, final AppCompatImageView imageView, final int position) {
        // A new image view is created and added to the container for each call.
        // ProductAnimationListener receives this view and the product when the move animation
        // ends.
        AppCompatImageView imageViewProduct = new AppCompatImageView(getContext());
        imageViewProduct.setId(View.generateViewId());
        imageViewProduct.setScaleType(ImageView.ScaleType.CENTER_CROP);

        GlideWrapper.ImageRequest request = new GlideWrapper.ImageRequest();
        request.transformKey = product.getImage();
        request.url = product.getImage();
                request.errorDrawable = ResourceProvider.Companion.getInstance(App.context).getDrawable(R.drawable.placeholder_bg);
        request.placeholder = ResourceProvider.Companion.getInstance(App.context).getDrawable(R.drawable.placeholder_bg);
        request.useCache = true;
        request.load(imageViewProduct);

        container.addView(imageViewProduct);
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) imageViewProduct.getLayoutParams();
        // Starts the copy under the tab strip, offset by the product's stored height. Example:
        // height 300, tab bottom 150 and 12dp of 24px at density 2 give a top margin of 474px.
        params.topMargin = product.getHeight() + tabLayout.getBottom() + AppSettingsNavigator.dpToPx(12, App.context);
        params.setMarginStart(AppSettingsNavigator.dpToPx(20, App.context));
        params.setMarginEnd(AppSettingsNavigator.dpToPx(20, App.context));
        params.width = AppSettingsNavigator.dpToPx(130, App.context);
        params.height = AppSettingsNavigator.dpToPx(130, App.context);
        imageViewProduct.setLayoutParams(params);

        float elevation = AppSettingsNavigator.dpToPx(20, App.context);
        ViewCompat.setElevation(imageViewProduct, elevation);

        ConstraintSetBuilder set = new ConstraintSetBuilder();
        set.clone(container);
        // The horizontal anchor depends on the stored language preference being exactly "En"; any
        // other value, including a different letter case, takes the other anchoring side.
        String language = AppPreferences.getInstance().getLanguageCode();
        if (LanguageManager.instance == null) {
            LanguageManager.instance = new LanguageManager();
        }
        if (language.equals("En")) {
            set.connect(imageViewProduct.getId(), 6, 0, 6);
        } else {
            set.connect(imageViewProduct.getId(), 2, 0, 2);
        }
        set.connect(imageViewProduct.getId(), 3, container.getId(), 3);
        set.applyTo(container);
        // Locale.getLanguage returns a lowercase code such as "en", which is why the comparison
        // ignores case. This locale check is independent of the preference check above, so the two
        // can disagree.
        String appLange = Locale.getDefault().getLanguage();
        if (LanguageManager.instance == null) {
            LanguageManager.instance = new LanguageManager();
        }
        float trancX, ivX;
        // Measures the target tab's x position on screen, after subtracting the strip's scroll,
        // then clamps it into the strip. Example: tab x 500, scroll 200 and width 1080 give 300; a
        // tab scrolled off to the left gives 0.
        if (appLange.equalsIgnoreCase("En")) {
            ivX = tabLayout.getTabAt(position).view.getX() - tabLayout.getScrollX();
            if (ivX < 0) trancX = 0;
            else if (ivX > tabLayout.getWidth()) trancX = tabLayout.getWidth();
            else trancX = ivX;
        } else {
            // Here the offset is measured from the strip's right edge, so it is normally between
            // -width and 0. Example: tab x 300, scroll 0 and width 1080 give -780; a positive
            // result falls back to -160dp.
            ivX = tabLayout.getTabAt(position).view.getX() - tabLayout.getScrollX() - tabLayout.getWidth();
            if (ivX > 0) trancX = -AppSettingsNavigator.dpToPx(160, App.context);
            else if (ivX < -tabLayout.getWidth()) trancX = -tabLayout.getWidth();
            else trancX = ivX;
        }

        String targetLanguage = Locale.getDefault().getLanguage();
        if (LanguageManager.instance == null) {
            LanguageManager.instance = new LanguageManager();
        }
        // The ternary binds first: "En" gives -46dp plus trancX, and any other language gives 46dp
        // plus 160dp plus trancX. Example at density 2 with trancX 300: -92 + 300 = 208px.
        ObjectAnimator animator = ObjectAnimator.ofFloat(imageViewProduct, "translationX",
                (targetLanguage.equalsIgnoreCase("En") ? (-AppSettingsNavigator.dpToPx(46, App.context)) : (AppSettingsNavigator.dpToPx(46, App.context)) + AppSettingsNavigator.dpToPx(160, App.context)) + trancX);
        // Moves the copy vertically toward the tab image's top, corrected by the product's height
        // and 70dp, so it lands on the tab passed in as imageView.
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(imageViewProduct, "translationY",
                (float) (imageView.getTop() - product.getHeight() - AppSettingsNavigator.dpToPx(70, App.context)));
        animator.setDuration(500);
        animatorY.setDuration(500);
        final AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(animator, animatorY);
        animatorSet.setInterpolator(new OvershootInterpolator());
        animatorSet.addListener(new ProductAnimationListener(this, imageViewProduct, product));
        // The copy first shrinks to 30% of its size. The move set is not started in this method;
        // it is handed to ScaleAnimationListener together with this fragment.
        ObjectAnimator imageViewObjectAnimatorY = ObjectAnimator.ofFloat(imageViewProduct, "scaleY", 1, 0.3f);
        ObjectAnimator imageViewObjectAnimatorX = ObjectAnimator.ofFloat(imageViewProduct, "scaleX", 1, 0.3f);
        AnimatorSet scaleAnim = new AnimatorSet();
        scaleAnim.playTogether(imageViewObjectAnimatorX, imageViewObjectAnimatorY);
        scaleAnim.addListener(new ScaleAnimationListener(this, animatorSet));
        scaleAnim.start();

    }

    public final void advanceToNextTab(ProductDbDto product) {
        // Returns when the fragment is detached or has no view, since the pager and tabs would not
        // be usable.
        if (getActivity() == null || getView() == null) return;

        // Moves on only when the product has a helper and its own step passes containsProducts. A
        // step that still needs picks keeps the customer on it.
        if (product.getSubCategoryListHelperUtil() != null && selectionManager.containsProducts(product.getSubCategoryListHelperUtil().tab)) {
            int tabCount = pagerAdapter.getItemCount();
            int currentTab = tabLayout.getSelectedTabPosition();
            int nextTab = currentTab + 1;
            // Never moves past the last page. Example: with 2 pages, tab 0 goes to 1, and tab 1
            // stays, because 2 is not below the count of 2.
            if (nextTab >= tabCount) return;
            viewPager.setCurrentItem(nextTab);
        }
    }

    /**
     * A product that has become its step's pick (SubCategoryProductObserver, once the steps' lists
     * show it): the screen moves on as for any pick.
     */
    public final void showProduct(ProductDbDto product) {
        // Redraws without the update flag, so the summary sheet is not opened here even if every
        // step is now complete.
        onRefreshStateChanged(false);
        advanceToNextTab(product);
    }

    /**
     * Restores a saved size when the first customization detail names one of the category's
     * subcategories. An empty, unparsable or unmatched customization falls back to
     * resetCustomization, except that a parsed but empty detail list does nothing at all.
     */
    public final void handleCustomization(boolean resell, String customization, String customizationData) {
        if (StringUtils.isEmpty(customization) || StringUtils.isEmpty(customizationData)) {
            resetCustomization(resell);
        } else {
            List<CustomizationDetailData> customizationDetailDataList = EventBus.parseCustomizationDetails(customizationData);
            if (customizationDetailDataList != null) {
                if (customizationDetailDataList.size() > 0) {
                    // Only the first detail's option id is used to find the size. Example: option
                    // id 12 selects the subcategory whose id is 12.
                    int selectedCategoryId = customizationDetailDataList.get(0).getOptionId();
                    SubCategoryModel selectedSubCategory = null;
                    if (category != null && category.getSubcategories() != null && category.getSubcategories().size() > 0) {
                        List<SubCategoryModel> subcategories = category.getSubcategories();
                        for (int i = 0; i < subcategories.size(); i++) {
                            if (selectedCategoryId == subcategories.get(i).getId()) {
                                selectedSubCategory = subcategories.get(i);
                                break;
                            }
                        }
                    }
                    // A size the customer picked in this session wins over the saved one, so once
                    // customized is true the saved data is dropped through resetCustomization.
                    if (!customized && selectedSubCategory != null) {
                        if (!resell) {
                            restoreSelection();
                        } else {
                            if (category != null && category.getSubcategories() != null && category.getSubcategories().size() > 0) {
                                List<SubCategoryModel> subcategories = category.getSubcategories();
                                for (int i = 0; i < subcategories.size(); i++) {
                                    // For resell, only the matched subcategory is flagged as
                                    // selected (1) and all the others are cleared (0), before the
                                    // size is loaded without marking the screen as customized.
                                    subcategories.get(i).setSelected(selectedSubCategory.getId() == subcategories.get(i).getId() ? 1 : 0);
                                }
                            }
                            selectSubCategory(false, selectedSubCategory);
                        }
                    } else {
                        resetCustomization(resell);
                    }
                }
            }
        }
    }

    @Override
    public void onProductAdded(ProductDbDto product) {
        // A positive stored height means the pick came from a visible row, so it is animated into
        // its tab; otherwise the screen moves on at once.
        if (product.getHeight() > 0) {
            CartEntry tabData = product.getSubCategoryListHelperUtil().tab;
            for (int index = 0; index < selectionManager.groups.size(); index++) {
                // CartEntry.quantity holds the step index that buildTabs assigned, so this finds
                // the tab of the product's own step. The product is assumed to have a helper here.
                if (selectionManager.groups.get(index).quantity == tabData.quantity) {
                    TabLayout.Tab layoutTab = tabLayout.getTabAt(index);
                    // If that tab has no view, the loop stops and nothing happens: there is no
                    // animation and no move to the next step.
                    if (layoutTab == null || layoutTab.getCustomView() == null) break;
                    AppCompatImageView img = layoutTab.getCustomView().findViewById(R.id.iv_deals_tab_image);

                    animateProductToTab(product, img, index);
                    return;
                }
            }
        } else {
            advanceToNextTab(product);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching to anything other than a Host fails straight away, so host is non-null for
        // every later callback.
        if (context instanceof Host) {
            host = (Host) context;
        } else {
            throw new IllegalStateException(
                    ResourceProvider.Companion.getInstance(App.context).getString(R.string.host_must_implement_iloginhost));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A new CartPriceCalculator is made each time the fragment is created, so tabs and selections
        // are not kept across recreation.
        selectionManager = new CartPriceCalculator();
        Bundle args = getArguments();
        if (args != null) {
            if (args.containsKey("PRODUCT_ID")) productId = args.getInt("PRODUCT_ID");
            if (args.containsKey("PARENT_ID")) args.getInt("PARENT_ID");
            if (args.containsKey("CART_TABLE")) {
                cartTable = args.getParcelable("CART_TABLE");
            }
            if (args.containsKey("IS_EDIT_MODE")) editMode = args.getBoolean("IS_EDIT_MODE");
            if (args.containsKey("IS_CUSTOMIZE_AGAIN")) {
                customizeAgain = args.getBoolean("IS_CUSTOMIZE_AGAIN");
            }
            // product is declared outside this class; it is filled only when the caller supplied
            // PRODUCT_DETAILS.
            if (args.containsKey("PRODUCT_DETAILS"))
                product = args.getParcelable("PRODUCT_DETAILS");
            if (args.containsKey("CATEGORY_NAME"))
                categoryName = args.getString("CATEGORY_NAME");
            if (args.containsKey("homeWidgetName"))
                homeWidgetName = args.getString("homeWidgetName");

        }
    }


    @OnClick({R.id.tv_change_header, R.id.view_black_overlay, R.id.tv_change, R.id.nb_reset, R.id.tv_add_to_cart})
    public void onViewClicked(View view) {
        // Both change buttons open the size sheet, and tapping the overlay only hides it.
        switch (view.getId()) {
            case R.id.tv_change:
            case R.id.tv_change_header:
                showSizeChooser();
                break;
            case R.id.view_black_overlay:
                viewBlackOverlay.setVisibility(View.GONE);
                break;
            case R.id.nb_reset:
                // A reset needs a known deal, a selectionManager and a chosen size; if any of
                // these is missing, the tap does nothing.
                if (defaultCategory != null) {
                    if (selectionManager == null) {
                        return;
                    }
                    if (selectedSubCategory == null) {
                        return;
                    }
                    List<CartEntry> tabDataList = selectionManager.groups;


                    // Clears the helper on every product of every step, which removes all picks,
                    // before buildTabs(null) replaces the steps with fresh copies and empty tabs.
                    if (tabDataList != null && tabDataList.size() > 0)
                        for (int index = 0; index < tabDataList.size(); index++) {
                            CartEntry tab = tabDataList.get(index);
                            if (tab != null && tab.items != null && tab.items.size() > 0) {


                                List<ProductDbDto> products = tab.items;
                                for (int i = 0; i < products.size(); i++) {
                                    ProductDbDto product = products.get(i);
                                    if (product != null) {
                                        product.setSubCategoryListHelperUtil(null);
                                    }
                                }
                            }
                        }
                    buildTabs(null);

                    // The reset event carries the item id only when it is positive, the name only
                    // when it is non-empty, the parent category only when its id is positive, and
                    // always the language from preferences.
                    CategoryModel activeCategory = category == null ? defaultCategory : category;

                    String language = viewModel.repository.dataManager.preferences.getLanguage();
                    if (activeCategory != null) {
                        Bundle bundle = new Bundle();
                        if (activeCategory.getId() > 0) {
                            bundle.putString("item_id", String.valueOf(activeCategory.getId()));
                        }
                        if (!StringUtils.isEmpty(activeCategory.getName())) {
                            bundle.putString("item_name", activeCategory.getName());
                        }
                        if (activeCategory.getParentId() > 0) {
                            AnalyticsTracker.putItemCategory(activeCategory.getParentId(), bundle, true);
                        }
                        bundle.putString("language", language);
                        AnalyticsTracker.logEvent("product_customization_reset", bundle);
                    }
                }
                break;
            case R.id.tv_add_to_cart:
                // While the state is incomplete, the whole background shakes, then the pager jumps
                // to the first step with a null item list or failing containsProducts, and that
                // step's tab shakes too. Only that first step is shown.
                if (isDealState) {
                    shakeView(clBg, 250, 15);
                    List<CartEntry> steps = selectionManager.groups;
                    for (int index = 0; index < steps.size(); index++) {
                        CartEntry tab = steps.get(index);
                        View customTab = tabLayout.getTabAt(index) != null ? tabLayout.getTabAt(index).getCustomView() : null;
                        if (tab.items == null) {
                            viewPager.setCurrentItem(index);
                            shakeView(customTab, 250, 15);
                            break;
                        }
                        if (!selectionManager.containsProducts(tab)) {
                            viewPager.setCurrentItem(index);
                            shakeView(customTab, 250, 15);
                            break;
                        }
                    }
                } else {
                    // With every step complete, the same button opens the summary sheet instead.
                    showCartSheet();
                }
                break;
        }
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The label is fixed once here from editMode; showCartSheet applies the same rule to the
        // sheet's own button.
        tvAddToCart.setText(getString(editMode ? R.string.update_cart : R.string.add_to_cart));

        // Both view models must exist before the observers below and before loadProducts, which
        // reads viewModel.
        DealViewModelFactory factory = new DealViewModelFactory(new ProductRepository(AppComponent.getInstance()));
        viewModel = new ViewModelProvider(this, factory).get(DealViewModel.class);

        DealCartViewModelFactory viewFactory = new DealCartViewModelFactory(new DealRepository(AppComponent.getInstance()));
        listViewModel = new ViewModelProvider(this, viewFactory).get(DealCartViewModel.class);

        viewModel.categoryEvent.observe(getViewLifecycleOwner(), new SubCategoryObserver(this));
        // Every category answer (of the deal, then of the chosen size) comes through here; a
        // customized product that becomes its step's pick comes through cartResult.
        viewModel.subcategoryResult.observe(getViewLifecycleOwner(), new ProductLoadObserver(this));
        listViewModel.cartResult.observe(getViewLifecycleOwner(), new DealObserver(this));

        // The deal's own category is loaded with the last argument 1, while selectSubCategory
        // loads a size with 0.
        loadProducts(productId, 1);


        tabLayout.setVisibility(View.VISIBLE);

        appBar.addOnOffsetChangedListener(new AppBarOffsetListener(this));

        // The fragment is its own tab listener, so tab taps turn the pager.
        tabSelectedListener = this;
        tabLayout.addOnTabSelectedListener(this);


        // Starts in the incomplete state with no image, until the steps are built and refreshed.
        applyCartState(true, false, null);


        tvSavedDetails.setVisibility(View.GONE);

    }

    public final void selectSubCategory(boolean userSelected, SubCategoryModel newCategory) {
        // With no size given, the first subcategory flagged as selected (1) is used; category must
        // not be null on this path.
        if (newCategory == null) {
            List<SubCategoryModel> subcategories = category.getSubcategories();
            for (int i = 0; i < subcategories.size(); i++) {
                if (subcategories.get(i).getSelected() == 1) {
                    newCategory = subcategories.get(i);
                    break;
                }
            }
        }
        // Picking the size already on screen does nothing, so its steps and picks are not
        // reloaded.
        if (selectedSubCategory != null && newCategory != null && selectedSubCategory.getId() == newCategory.getId())
            return;
        // The field is set even to null, so a later call with the same size is not skipped. With
        // no size, the host closes the screen.
        selectedSubCategory = newCategory;
        if (newCategory == null) {
            host.closeProductDetail();
            return;
        }
        // Only a pick made by the customer marks the screen as customized; restored or resold
        // sizes leave the flag as it is.
        if (userSelected) {
            customized = true;
        }
        setDealSizeVisible(true);
        GlideWrapper.ImageRequest request = new GlideWrapper.ImageRequest();
        request.transformKey = newCategory.getImage();
        request.url = newCategory.getImage();
                request.errorDrawable = ResourceProvider.Companion.getInstance(App.context).getDrawable(R.drawable.ph_placeholder_logo);
        request.placeholder = ResourceProvider.Companion.getInstance(App.context).getDrawable(R.drawable.ph_placeholder_logo);
        request.useCache = true;
        request.load(ivPizzaImage);

        // The serving text is cleared until the new size's data arrives.
        tvServe.setText(null);

        String variantFood = newCategory.getName();
        tvVariant.setText(variantFood);
        tvVariantHeader.setText(variantFood);
        // Loads the chosen size with the last argument 0; the answer comes back through
        // subcategoryResult.
        loadProducts(selectedSubCategory.getId(), 0);
    }


    public final void loadProducts(int categoryId, int page) {

        // Restarts the load timer on every call, but loadDuration is recorded only once.
        showLoading();
        startTime = System.currentTimeMillis();
        DealViewModel model = viewModel;
        // The previous source is detached before the new one is added, so only the latest request
        // can deliver into subcategoryResult. Without this, an older, slower answer could
        // overwrite a newer size.
        model.subcategoryResult.removeSource(model.subcategorySource);
        // The page size of 10 and the 1 before the page argument are fixed for every load.
        model.subcategorySource = model.repository.fetchCategoryDetail(categoryId, 10, 1, page);
        model.subcategoryResult.addSource(model.subcategorySource, new ProductSourceObserver(model));
    }


    public final void loadTabImage(AppCompatImageView view, String imagePath) {
        // A missing or empty path shows the built-in ic_pizza drawable instead of loading a remote
        // image.
        if (StringUtils.isEmpty(imagePath)) {
            ImageLoader.with(view)
                    .load(R.drawable.ic_pizza)
                    .into(view);
        } else {
            loadImage(view, imagePath);
        }
    }

    @Override
    public void onOptionSelected(String customizePrice, String attributeText, ProductDbDto product, ConfigurableProductOption option) {
        // Only tracks the variant switch, always with the "Listing" source.
        AnalyticsTracker.trackSwitchVariant(customizePrice, attributeText, product, option, "Listing");
    }

    /**
     * The custom view must contain iv_deals_tab_image, tv_title and tv_price. With a product, the
     * tab shows the product's image, name and step cost; without one, it shows the step title with
     * the default look.
     */
    public final void updateTabView(View customTab, CartEntry tab, ProductDbDto product) {
        AppCompatImageView image = customTab.findViewById(R.id.iv_deals_tab_image);
        TextView title = customTab.findViewById(R.id.tv_title);
        AppCompatTextView price = customTab.findViewById(R.id.tv_price);
        if (product != null) {
            loadTabImage(image, product.getImage());
            title.setText(product.getName());
            title.setTextColor(ContextCompat.getColor(getContext(), R.color.tab_title_selected));

            // what the step's pick costs
            List<ProductDbDto> products = tab.items;
            // Sums the selected price times quantity over every item of the step, not just the
            // shown product. Example: one item at 12.5 with quantity 2 gives 25.
            float finalPrice = 0.0F;
            if (products != null) {
                for (int i = 0; i < products.size(); i++) {
                    ProductDbDto item = products.get(i);
                    if (item != null && item.getSubCategoryListHelperUtil() != null
                            && item.getSubCategoryListHelperUtil().selection != null
                            && item.getSubCategoryListHelperUtil().selection.quantity > 0) {
                        finalPrice += item.getSubCategoryListHelperUtil().getSelectedPrice()
                                * item.getSubCategoryListHelperUtil().selection.quantity;
                        // Logs under CartPriceCalculator's tag once for each counted item.
                        Log.d(CartPriceCalculator.TAG, "getStepExtraPrice: ");
                    }
                }
            }

            // Example: a pick of 55 shows a highlighted plus amount of 55; a free pick shows none.
            if (finalPrice > 0) {
                price.setVisibility(View.VISIBLE);
                Context context = price.getContext();
                String string = context.getString(R.string.simple_product_price_format);
                StringBuilder builder = new StringBuilder();
                builder.append(StringUtils.formatPrice(finalPrice));
                // Shows the amount with the currency added, marked with the plus sign and the
                // green dotted color.
                StringUtils.setDottedText(price, String.format(string, ViewUtils.appendCurrency(AppComponent.getInstance().currency, builder)), price.getContext().getString(R.string.plus), price.getContext().getColor(R.color.cart_dotted_green));
            } else {
                price.setVisibility(View.GONE);
            }
        } else {
            loadTabImage(image, null);
            title.setText(tab.title);
            price.setVisibility(View.GONE);
            title.setTextColor(ContextCompat.getColor(getContext(), R.color.c_offer_title));
        }
    }

    public View shakeView(View view, int duration, int delta) {
        // Moves the view horizontally from -delta to +delta pixels, relative to where it stands.
        TranslateAnimation animation = new TranslateAnimation(-delta, delta, 0, 0);
        animation.setDuration(duration);
        animation.setRepeatMode(Animation.REVERSE);
        // One reverse repeat plays the move twice, there and back. Example: 250 ms each way gives
        // 500 ms in all.
        animation.setRepeatCount(1);
        view.startAnimation(animation);
        return view;
    }

    /**
     * The attached context must implement this; onAttach throws otherwise, so both methods can be
     * called without a null check.
     */
    public interface Host extends BaseHost {
        /**
         * The customer asked to customize a product of a step: its own screen opens for it
         * (SubCategoryConfigurablePDPFragment, with this very product).
         */
        void onProductUpdated(ProductDbDto product, boolean checkedChanged, CategoryModel activeDeal);

        /**
         * The screen is done (the deal went to the cart, or there is no size to choose).
         */
        void closeProductDetail();
    }

    /**
     * What the summary sheet's listeners hold of the screen.
     */
    public static class FragmentHolder implements DialogFactory.ChooserMarker {
        /**
         * Gives the sheet's add-to-cart and dismiss listeners a reference to this screen.
         */
        public final SubCategoryPDPFragment fragment;

        public FragmentHolder(SubCategoryPDPFragment fragment) {
            this.fragment = fragment;
        }
    }

    /**
     * Orders by price as chosen, highest first. Every product compared needs its helper, or this
     * throws.
     */
    public static class PriceComparator implements Comparator<ProductDbDto> {
        @Override
        public int compare(ProductDbDto p1, ProductDbDto p2) {
            float price1 = p1.getSubCategoryListHelperUtil().getSelectedPrice();
            float price2 = p2.getSubCategoryListHelperUtil().getSelectedPrice();
            // A higher price sorts first. Example: 30 against 20 returns -1, so 30 comes first;
            // equal prices return 0 and Collections.sort keeps their order.
            if (price1 > price2) {
                return -1;
            } else if (price1 < price2) {
                return 1;
            }
            return 0;
        }
    }

    /**
     * Opens the size sheet only when subcategories exist, and at most one at a time. Picking a size
     * shows it; closing the sheet before any size was chosen closes the screen.
     */
    public synchronized void showSizeChooser() {
        if (category == null || category.getSubcategories() == null || category.getSubcategories().size() <= 0)
            return;
        // While a sheet is open, a call does nothing. Both callbacks clear sizeSheet, so the next
        // call can open a new one.
        if (sizeSheet == null) {
            sizeSheet = DialogFactory.showSubCategorySizeChooser(getContext(), category, new SubCategorySizeChooseAdapter.SizeSelectListener() {
                @Override
                public void onClose() {
                    if (sizeSheet != null) {
                        sizeSheet.dismiss();
                        sizeSheet = null;
                    }
                    // Closing the sheet leaves the screen only if no size was ever chosen; with a
                    // size already loaded, the screen stays.
                    if (selectedSubCategory == null && host != null) {
                        host.closeProductDetail();
                    }
                }

                @Override
                public void onSelected(SubCategoryModel subCategory) {
                    if (sizeSheet != null) {
                        sizeSheet.dismiss();
                        sizeSheet = null;
                    }
                    // Counts as the customer's own pick, so customized becomes true and saved
                    // customizations are ignored from then on.
                    selectSubCategory(true, subCategory);
                }
            });
        }
    }

    public final void showCartSheet() {
        Dialog dialog = cartSheet;
        // A sheet that is still showing is kept; otherwise a new sheet is built each time.
        if ((dialog != null) && dialog.isShowing()) return;

        boolean isEditMode = editMode;

        Context context = getContext();

        CartPriceCalculator subCategoryData = selectionManager;

        // Uses the list last built by onRefreshStateChanged, already sorted highest price first.
        List<ProductDbDto> productList = selectedProducts;

        DialogFactory.ChooserMarker cartListener = new FragmentHolder(this);

        AppBottomSheet bottomSheet = new AppBottomSheet(context);

        bottomSheet.setContentView(R.layout.bottomsheet_sub_category_item);

        TextView tvAddToCart = bottomSheet.findViewById(R.id.tv_add_to_cart);
        TextView tvItems = bottomSheet.findViewById(R.id.tv_items);
        TextView tvItemsLabel = bottomSheet.findViewById(R.id.tv_items_label);
        TextView tvPrice = bottomSheet.findViewById(R.id.tv_price);

        AppCompatImageView ivProductImage = bottomSheet.findViewById(R.id.iv_product_image);
        RecyclerView recyclerView = bottomSheet.findViewById(R.id.recycler_view);

        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));

        bottomSheet.setOnDismissListener(new ChooserDismissListener(cartListener));

        SubCategoryCompleteAdapter adapter = new SubCategoryCompleteAdapter(productList);


        recyclerView.setAdapter(adapter);

        // Shows the size's image, so selectionManager.subCategory must be set before the sheet
        // opens.
        DialogFactory.loadProductImage(ivProductImage, subCategoryData.subCategory.getImage());

        tvAddToCart.setOnClickListener(new AddToCartDealClickListener(cartListener, bottomSheet));

        // The item count is always shown as 1.
        tvItems.setText(String.valueOf(1));

        tvItemsLabel.setText(ResourceProvider.Companion.getInstance(App.context).getString(R.string.item));

        float totalPrice = subCategoryData.calculateTotal(productList);
        String suffix = AppPreferences.getInstance().getCurrency();

        // Unlike the header, the total here is followed by the currency stored in preferences,
        // with no space between them.
        tvPrice.setText(String.format("%s%s", StringUtils.formatPrice(totalPrice), suffix));
        tvAddToCart.setText(isEditMode ? context.getString(R.string.update_cart) : context.getString(R.string.add_to_cart));

        bottomSheet.show();
        // Stored only after show, so the next call can tell whether this sheet is still up.
        cartSheet = bottomSheet;
    }


    public final void restoreSelection() {
        // Without a category, defaultCategory is bound first, so the matching below may still find
        // none.
        if (category == null) {
            bindCategory(defaultCategory);
        }
        // A customize-again screen always starts with empty steps.
        if (customizeAgain) {
            buildTabs(null);
        } else {
            // Cleared first, so a path that finds nothing restores no stale customization.
            customization = null;
            customizationData = null;
            if (cartTable != null) {
                if (!customized) {
                    customizationData = cartTable.getCustomizationData();
                    customization = cartTable.getCustomization();
                    buildTabs(cartTable.getCustomization());
                } else {
                    buildTabs(null);
                }
            } else {
                if (customizationTable != null) {
                    String customizationDataStr = customizationTable.getCustomizationData();
                    List<CustomizationDetailData> customizationDetailDataList = EventBus.parseCustomizationDetails(customizationDataStr);
                    if (customizationDetailDataList != null) {
                        if (customizationDetailDataList.size() > 0) {
                            int selectedCategoryId = customizationDetailDataList.get(0).getOptionId();
                            SubCategoryModel selectedSubCategory = null;
                            if (category != null && category.getSubcategories() != null && category.getSubcategories().size() > 0) {
                                List<SubCategoryModel> subcategories = category.getSubcategories();
                                for (int i = 0; i < subcategories.size(); i++) {
                                    // The subcategory must match the option id and also be flagged
                                    // as selected. The local variable hides the field, so the
                                    // field selectedSubCategory is not changed here.
                                    if (selectedCategoryId == subcategories.get(i).getId() && subcategories.get(i).getSelected() == 1) {
                                        selectedSubCategory = subcategories.get(i);
                                        break;
                                    }
                                }
                            }
                            if (!customized && selectedSubCategory != null) {
                                customization = customizationTable.getCustomization();
                                customizationData = customizationDataStr;
                            } else if (category == null) {
                                customization = customizationTable.getCustomization();
                                customizationData = customizationDataStr;
                            }
                        }
                    }
                }
                // Reached with null customization when there is no customizationTable or nothing
                // matched, which builds empty steps.
                buildTabs(customization);
            }
        }
    }

    public final void resetCustomization(boolean resell) {
        // Resell clears every size flag, then asks for a size again and records the load duration
        // if it was not recorded yet.
        if (resell) {
            if (category != null && category.getSubcategories() != null && category.getSubcategories().size() > 0)
                for (int i = 0; i < category.getSubcategories().size(); i++) {
                    category.getSubcategories().get(i).setSelected(0);
                }
            showSizeChooser();
            if (loadDuration == 0) {
                loadDuration = System.currentTimeMillis() - startTime;
                viewModel.trackDuration(detailId, loadDuration, "DetailPage");
            }
        } else {
            restoreSelection();
        }
    }

    public final void buildTabs(String customization) {
        // Nothing is built while the deal category is unknown, so the tabs and pages keep their
        // old state.
        if (defaultCategory != null) {
            if (loadDuration == 0) {
                loadDuration = System.currentTimeMillis() - startTime;
                viewModel.trackDuration(detailId, loadDuration, "DetailPage");
            }
            // Without a customization string, the pages get no detail data either.
            if (StringUtils.isEmpty(customization)) customizationData = null;

            // one tab per step, each holding its own copies of the deal products
            CartPriceCalculator manager = selectionManager;
                        CategoryModel stepCategory = manager.category;
            // The step count comes from the category's stepRepeat when it is set, otherwise from
            // the size's, otherwise 1. A non-numeric value makes parseInt throw.
            int stepRepeat = stepCategory != null && !StringUtils.isEmpty(stepCategory.getStepRepeat())
                    ? Integer.parseInt(manager.category.getStepRepeat())
                    : !StringUtils.isEmpty(manager.subCategory.getStepRepeat())
                    ? Integer.parseInt(manager.subCategory.getStepRepeat()) : 1;
            // Earlier steps are dropped, so old picks cannot leak into the new tabs.
            manager.groups.clear();
            // Tags every product of the size with the size's id before it is copied.
            for (int i = 0; i < manager.subCategory.getProducts().size(); i++) {
                ((ProductDbDto) manager.subCategory.getProducts().get(i)).setCatId(manager.subCategory.getId());
            }
            ArrayList products = new ArrayList<>(manager.subCategory.getProducts());
            // Builds stepRepeat + 1 steps, each with its index in quantity. Example: stepRepeat 1
            // gives 2 steps; stepRepeat 2 gives 3, where steps 1 and 2 both get the second title.
            for (int step = 0; step < stepRepeat + 1; step++) {
                CartEntry stepTab = new CartEntry();
                stepTab.quantity = step;
                ArrayList copies = new ArrayList<>();
                for (int i = 0; i < products.size(); i++) {
                    // Each step gets its own clones, so a pick in one step does not show in
                    // another. If cloning is refused, the original object is shared instead.
                    try {
                        copies.add((ProductDbDto) ((ProductDbDto) products.get(i)).clone());
                    } catch (CloneNotSupportedException e) {
                        copies.add((ProductDbDto) products.get(i));
                    }
                }
                stepTab.items.clear();
                stepTab.items.addAll(copies);
                if (step == 0) {
                    stepTab.title = ResourceProvider.Companion.getInstance(App.context).getString(R.string.select_first_pizza);
                } else {
                    stepTab.title = ResourceProvider.Companion.getInstance(App.context).getString(R.string.select_second_pizza);
                }
                manager.groups.add(stepTab);
            }

            // Removes the old tabs before adding new ones, so positions match
            // selectionManager.groups. A tab whose custom view is missing is skipped, which would
            // shift the positions.
            tabLayout.removeAllTabs();
            ArrayList<CartEntry> tabDataList = selectionManager.groups;
            for (int position = 0; position < tabDataList.size(); position++) {
                CartEntry tabData = tabDataList.get(position);
                String title = tabData.title;
                TabLayout.Tab tab = tabLayout.newTab();
                tab.setCustomView(R.layout.deals_custom_tab);
                View customTabView = tab.getCustomView();
                if (customTabView != null) {
                    TextView titleText = customTabView.findViewById(R.id.tv_title);
                    AppCompatImageView dealImage = customTabView.findViewById(R.id.iv_deals_tab_image);
                    loadTabImage(dealImage, null);
                    titleText.setText(title);
                    // Only the first tab added is selected, since the tab count is 0 only then.
                    tabLayout.addTab(tab, position, tabLayout.getTabCount() == 0);
                }
            }

            ArrayList<Fragment> fragments = new ArrayList<>();
            // One page per step, each given its index, the customization string, the shared
            // selectionManager and customizationData.
            for (int index = 0; index < selectionManager.groups.size(); index++) {
                SubCategoryListFragment fragment = new SubCategoryListFragment();
                Bundle args = new Bundle();
                args.putInt("ARG_PARAM_POSITION", index);
                args.putString("ARG_PARAM_CUSTOMIZATION_STRING", customization);
                fragment.setArguments(args);
                fragment.subCategoryData = selectionManager;
                fragment.tabKey = customizationData;
                fragments.add(fragment);
            }

            pagerAdapter = new DealPagerAdapter(this, fragments);
            viewPager.setAdapter(pagerAdapter);

            // Keeps all pages alive off screen, so picks kept in a page survive switching tabs.
            if (fragments.size() > 0) viewPager.setOffscreenPageLimit(fragments.size());

            // Registers a new page callback on every build and never unregisters the old ones, so
            // several callbacks can be active at once.
            viewPager.registerOnPageChangeCallback(new SubCategoryPageChangeCallback(this));
        }
    }
}

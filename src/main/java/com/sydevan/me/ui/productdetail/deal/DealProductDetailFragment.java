/*
 * Builds a deal's detail screen, with one tab and one DealListFragment page for each visible
 * bundle step of a product, a size chooser for the product's configurable options, and an
 * add-to-cart or update-cart action. observeBundlePrice requests the product data. setupTabs then
 * splits the steps into visible and hidden ones, prepares each visible step through one
 * DealBundleHelper, and builds tabs and pages that all share that helper by index. Callbacks from
 * the pages rebind tab headers, recompute the total price and the missing-items hint, and move to
 * the next tab once a step is satisfied. Add to cart gathers every step's picks into a JSON
 * document and detail lists, then saves them and adds or updates the cart on the io scheduler.
 */
package com.sydevan.me.ui.productdetail.deal;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import com.sydevan.me.App;
import com.sydevan.me.data.db.entity.ProductDbDto;
import com.sydevan.me.data.db.pizzahut.CustomizationDetailData;
import com.sydevan.me.data.db.pizzahut.pizzahutEntity.CartTable;
import com.sydevan.me.data.db.pizzahut.pizzahutEntity.CustomizationTable;
import com.sydevan.me.data.model.BundleProductOptions;
import com.sydevan.me.data.model.ConfigurableProductOption;
import com.sydevan.me.data.model.Item;
import com.sydevan.me.data.model.Option;
import com.sydevan.me.data.model.ProductLinks;
import com.sydevan.me.data.model.pizza.PizzaBundle;
import com.sydevan.me.data.model.pizza.Variation;
import com.sydevan.me.ui.productdetail.ProductHeaderFragment;
import com.sydevan.me.ui.productdetail.deal.adapter.DealSizeChooseAdapter;
import com.sydevan.me.util.GlideWrapper;
import com.google.android.material.tabs.TabLayout;
import com.ph.egypt.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import io.reactivex.Completable;

import app.core.data.common.shared.util.AddCompleteAction;
import app.core.data.common.shared.util.AddErrorConsumer;
import app.core.common.support.internal.misc.AddDealToCartAction;
import app.core.common.support.internal.misc.AnalyticsTracker;
import app.core.common.support.internal.misc.AnimatorEndListener;
import app.core.common.support.internal.misc.AnimatorEndListenerTwo;
import app.core.common.support.internal.misc.AppBarListener;
import app.core.common.support.internal.misc.AppBottomSheet;
import app.core.common.support.internal.misc.AppComponent;
import app.core.common.support.internal.misc.AppPreferences;
import app.core.common.support.internal.misc.AppSettingsNavigator;
import app.core.common.support.internal.misc.AutoSelectRunnable;
import app.core.common.support.internal.misc.BaseHost;
import app.core.common.support.internal.misc.ConstraintSetBuilder;
import app.core.common.support.internal.misc.DealBundleHelper;
import app.core.common.support.internal.misc.DealCartViewModel;
import app.core.common.support.internal.misc.DealCartViewModelFactory;
import app.core.common.support.internal.misc.DealPagerAdapter;
import app.core.common.support.internal.misc.DealProductObserver;
import app.core.common.support.internal.misc.DealRepository;
import app.core.common.support.internal.misc.DealSelection;
import app.core.common.support.internal.misc.DealSubmitAction;
import app.core.common.support.internal.misc.DealViewModel;
import app.core.common.support.internal.misc.DealViewModelFactory;
import app.core.common.support.internal.misc.DialogFactory;
import app.core.common.support.internal.misc.EventBus;
import app.core.common.support.internal.misc.ImageLoader;
import app.shared.core.common.support.internal.LanguageManager;
import android.view.animation.OvershootInterpolator;
import app.core.common.support.internal.misc.PizzaCustomizer;
import app.core.common.support.internal.misc.PriceObserver;
import app.core.common.support.internal.misc.ProductRepository;
import app.core.common.support.internal.misc.ResourceProvider;
import app.shared.core.common.support.internal.SaveDealAction;
import app.shared.core.common.support.internal.SaveDealEditAction;
import app.core.data.common.shared.util.SaveCompleteAction;
import app.core.data.common.shared.util.SaveErrorConsumer;
import app.core.common.support.internal.misc.Schedulers;
import app.core.common.support.internal.misc.StringUtils;
import app.core.common.support.internal.misc.TabLayoutPostRunnable;
import app.core.common.support.internal.misc.TabPageChangeCallback;
import app.core.data.common.shared.util.UpdateCompleteAction;
import app.core.data.common.shared.util.UpdateErrorConsumer;
import app.shared.core.common.support.internal.UpdateDealInCartAction;
import app.core.common.support.internal.misc.ViewModelObserver;
import app.core.common.support.internal.misc.ViewUtils;

public class DealProductDetailFragment extends ProductHeaderFragment
    implements TabLayout.OnTabSelectedListener,
        DealListFragment.DealListCallbacks {
  public static final int NO_ID = 0;
  @BindView(R.id.tb_customization)
  public TabLayout tabLayout;
  @BindView(R.id.view_pager)
  public ViewPager2 viewPager;
  @BindView(R.id.container)
  public ConstraintLayout container;
  @BindView(R.id.tv_variant)
  public AppCompatTextView tvVariant;
  @BindView(R.id.tv_price_deal)
  public AppCompatTextView tvDealPrice;
  @BindView(R.id.tv_variant_header)
  public AppCompatTextView tvVariantHeader;
  @BindView(R.id.tv_serve)
  public AppCompatTextView tvServe;
  @BindView(R.id.iv_pizza_image)
  public AppCompatImageView ivPizzaImage;
  @BindView(R.id.ll_bundle_group)
  public LinearLayout llBundleGroup;
  /**
   * Last option handled by selectVariant. A later call with the same option id returns early, so
   * the same size is not reloaded twice.
   */
  public Option selectedVariant;
  /**
   * Set to this fragment in onViewCreated, which also registers it on the tab layout.
   */
  public TabLayout.OnTabSelectedListener tabListener;
  public int productId;
  public int categoryId;
  public DealViewModel dealViewModel;
  public DealCartViewModel cartViewModel;
  public DealPagerAdapter pagerAdapter;
  /**
   * Read from IS_EDIT_MODE. It switches the button label to update, and makes the build-and-save
   * path update cartItem instead of adding a new cart entry.
   */
  public boolean editMode;
  public boolean customizeAgain;
  /**
   * The cart row being edited, read from the CART_TABLE argument. While hasChanges is false it is
   * re-added as a copy instead of a deal being rebuilt.
   */
  public CartTable cartItem;
  /**
   * The product with configurable size options. Wherever it is non-null it is used instead of
   * product for tracking and saving.
   */
  public ProductDbDto dbProduct;
  public DealHost host;
  /**
   * The customization string last passed to setupTabs. Non-empty means a previous customization
   * exists: onResetClicked then schedules auto-selection, and add to cart may re-add the stored
   * customization.
   */
  public String customizationString;
  /**
   * Non-null while the size sheet is open. showSizeChooser creates a sheet only when this is null,
   * and SizeChooseHandler.onClose sets it back to null.
   */
  public AppBottomSheet sizeChooserDialog;
  /**
   * Stays false until the user resets, picks a size with selectQty, or a loading callback
   * recomputes the price. While it is false, add to cart reuses cartItem or the stored
   * customization.
   */
  public boolean hasChanges;
  public CustomizationTable customization;
  /**
   * Set by each observeBundlePrice call. The load time is measured from here.
   */
  public long loadStartTime;
  /**
   * Set only when a size is picked with selectQty true. Once set, applyCustomization no longer
   * restores a stored size, and setupTabs resets the cart state after rebuilding.
   */
  public boolean variantChanged = false;
  /**
   * Zero means the page load time has not been reported yet. The first setupTabs or resetSelection
   * call fills it in and reports it, and later calls skip the report.
   */
  public long loadDuration;
  /**
   * Defaults to an empty string when the argument is absent. homeWidgetName is passed to both
   * add-to-cart analytics calls.
   */
  public String categoryName = "";
  public String homeWidgetName = "";
  /**
   * Session id sent with the page load time report.
   */
  public long sessionId;

  /**
   * Replaced by a new helper on every setupTabs call that has bundle steps. Each page receives the
   * same instance through dealData.
   */
  public DealBundleHelper bundleHelper;
  public static DealProductDetailFragment newInstance(
      int productId, int categoryId, String categoryName, boolean customizeAgain, String widgetName) {
    // Only these five arguments are set here. CART_TABLE, IS_EDIT_MODE and PRODUCT_DETAILS keep
    // their defaults in onCreate unless a caller adds them.
    Bundle args = ViewUtils.createBundle("PRODUCT_ID", productId, "CATEGORY_ID", categoryId);
    args.putString("CATEGORY_NAME", categoryName);
    args.putString("homeWidgetName", widgetName);
    args.putBoolean("IS_CUSTOMIZE_AGAIN", customizeAgain);
    DealProductDetailFragment fragment = new DealProductDetailFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void onLinkSelected(ProductLinks links, boolean showValidationErrors) {
    // Forwards to the host with the current product, then records tracking. The tracking uses
    // dbProduct when it is loaded and falls back to product.
    host.onLinkUpdated(links, showValidationErrors, product);
    dealViewModel.trackDealBuilderLinks(
        false, false, true, links, dbProduct != null ? dbProduct : product);
    dealViewModel.trackSubProductSelection(links, product, null, null);
  }

  @Override
  public void onLinkRemoved(ProductLinks links) {
    // Runs DealSubmitAction on the io scheduler with this link, the pages, the helper and the cart
    // live data. It does not wait for the result.
    DealSubmitAction action =
        new DealSubmitAction(
            links, pagerAdapter, bundleHelper, cartViewModel.liveData);
    Completable.fromAction(action)
        .subscribeOn(Schedulers.io)
        .subscribe(UpdateCompleteAction.INSTANCE, UpdateErrorConsumer.INSTANCE);
    // removeObservers for the view owner drops every observer this fragment's view added to the
    // live data. Each call therefore leaves a single DealProductObserver, however often links are
    // removed.
    cartViewModel.liveData.removeObservers(getViewLifecycleOwner());
    cartViewModel.liveData.observe(getViewLifecycleOwner(), new DealProductObserver(this));
  }

  @Override
  public void onTabSelected(TabLayout.Tab tab) {
    // Both can be null here, for example when a tab event arrives before the view is bound.
    if (tab != null && viewPager != null) {
      viewPager.setCurrentItem(tab.getPosition());
    }
  }

  @Override
  public void onLinkUpdated(ProductLinks links, boolean showValidationErrors) {
    host.onLinkRemoved(links, showValidationErrors, product);
    // Same tracking as onLinkSelected: a builder-links event, then a sub-product selection event.
    dealViewModel.trackDealBuilderLinks(
        false, false, true, links, dbProduct != null ? dbProduct : product);
    dealViewModel.trackSubProductSelection(links, product, null, null);
  }

  @Override
  public void onQuantityChanged(int max, ProductLinks item) {
    // The format receives the limit as text first and the link title second, and the result is
    // shown as an error.
    String msg =
        String.format(getString(R.string.format_max_units_allowed_for), String.valueOf(max), item.getTitle());
    showErrorMessage(msg);
  }

  @Override
  public void onLinkRefreshed(ProductLinks item) {
    // Recomputes the missing-items hint for the step that the refreshed link belongs to.
    updateBundleHint(item.getDealListHelperUtil().bundleOption);
  }

  @Override
  public void onOptionSelected(
      String parentTitle,
      String explicitTitle,
      ProductLinks selectedLink,
      ConfigurableProductOption option) {
    // The fixed "Listing" source marks a size switch made from the list page.
    dealViewModel.trackVariantSwitch(
        parentTitle, explicitTitle, selectedLink, option, "Listing");
  }

  @Override
  public void onPositionChanged(int position) {
    // The position value is the number placed into the total-limit message.
    String msg = String.format(getString(R.string.format_max_total_limit_msg), position);
    showErrorMessage(msg);
  }

  @Override
  public void onLoadingChanged(boolean isLoading) {
    // Tab i is assumed to belong to step i. That holds because setupTabs builds one tab per
    // visible step in the same order.
    List<BundleProductOptions> bundles = product.getBundleProductOptions();
    boolean isStrict = true;
    boolean isDefaultSatisfied = true;
    for (int i = 0; i < bundles.size(); i++) {
      BundleProductOptions item = bundles.get(i);
      List<ProductLinks> links = item.getProductLinksList();

      TabLayout.Tab tab = tabLayout.getTabAt(i);
      View v = tab.getCustomView();

      if (links != null) {
        // the last link that has a quantity picked
        ProductLinks link = null;
        // The loop does not stop at the first match. With picks at positions 0 and 2, link 2 heads
        // the tab.
        for (int j = 0; j < links.size(); j++) {
          ProductLinks candidate = links.get(j);
          if (candidate != null && candidate.getDealListHelperUtil() != null
              && candidate.getDealListHelperUtil().selection.quantity > 0) {
            link = candidate;
          }
        }
        if (link != null) {
          bindTab(v, item, link);
        } else {
          bindTab(v, item, null);
        }
        // The false check feeds isStrict and the true (default) check feeds isDefaultSatisfied. A
        // single failing step clears the flag for the whole deal.
        if (!bundleHelper.isSatisfied(false, item)) {
          isStrict = false;
        }

        if (!bundleHelper.isSatisfied(true, item)) {
          isDefaultSatisfied = false;
        }

      } else {
        // A step whose links are not loaded yet counts as unsatisfied for both checks.
        bindTab(v, item, null);
        isStrict = false;
        isDefaultSatisfied = false;
      }
    }
    // A false argument only rebinds the tab headers. The cart state and the price change only when
    // it is true.
    if (isLoading) {
      hasChanges = true;
      // The first argument is true when any step still fails the non-default check.
      applyCartState(!isStrict, isDefaultSatisfied, product.getImage());
      float bundlePrice = bundleHelper.getExtraPrice();
      float productPrice = product.getSpecialOriginalPrice();
      // Worked example: base special price 150 plus step extras 25 gives 175. This total is shown
      // both through setPrice and in tvPriceTotal with the currency symbol.
      float total = bundlePrice + productPrice;
      setPrice(total);

      tvPriceTotal.setText(String.format(ResourceProvider.Companion.getInstance(App.context).getString(R.string.txt_product_price), StringUtils.formatAmount(total), AppComponent.getInstance().currency.symbol()));
    }
  }

  @Override
  public void onResetClicked() {
    boolean allLoaded = false;
    // allLoaded becomes true only when the helper has a product with a step list, and every step
    // is non-null with a loaded link list. A missing list stops the scan at once.
    if (bundleHelper.product != null
        && bundleHelper.product.getBundleProductOptions() != null) {
      allLoaded = true;
      for (int i = 0;
          i < bundleHelper.product.getBundleProductOptions().size();
          i++) {
        BundleProductOptions option =
            bundleHelper.product.getBundleProductOptions().get(i);
        if (option == null || option.getProductLinksList() == null) {
          allLoaded = false;
          break;
        }
      }
    }
    if (allLoaded && !StringUtils.isEmpty(customizationString)) {
      // The Handler is tied to the calling thread's looper. The runnable runs 100 ms later, after
      // the reset has been applied.
      new Handler().postDelayed(new AutoSelectRunnable(this), 100L);
    }
  }

  @Override
  public void onCartUpdated(boolean customized) {
    // The cast holds because setupTabs fills the pager only with DealListFragment pages. Each page
    // gets the flag before it re-observes its step.
    for (int i = 0; i < pagerAdapter.getItemCount(); i++) {
      DealListFragment f = (DealListFragment) pagerAdapter.getFragment(i);
      f.isCustomized = customized;
      f.observeBundle();
    }
  }

  /**
   * Shows the price of a stored customization. The price comes from the first parsed detail entry,
   * and nothing is priced when parsing yields null or an empty list.
   */
  public final void showCustomizedPrice(CustomizationTable item) {
    applyCartState(false, false, product.getImage());
    List<CustomizationDetailData> data =
        EventBus.parseCustomizationDetails(item.getCustomizationData());
    if (data != null && data.size() > 0) {
      float basePrice = data.get(0).getSellingPrice();
      setPrice(basePrice);
      tvPriceTotal.setText(String.format(ResourceProvider.Companion.getInstance(App.context).getString(R.string.txt_product_price), StringUtils.formatAmount(data.get(0).getSellingPrice()), AppComponent.getInstance().currency.symbol()));
    }
  }


  public void animateToTab(ProductLinks link, AppCompatImageView v, int currentTab) {
    // Builds a temporary copy of the link's image and flies it towards the tab image of the link's
    // step.
    final AppCompatImageView tabImage = new AppCompatImageView(getContext());
    int id = View.generateViewId();
    tabImage.setId(id);
    tabImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
    GlideWrapper.ImageRequest request = new GlideWrapper.ImageRequest();
    request.transformKey = link.getImage();
    request.url = link.getImage();
    request.placeholder = ResourceProvider.Companion.getInstance(App.context).getDrawable(R.drawable.placeholder_bg);
    request.errorDrawable = ResourceProvider.Companion.getInstance(App.context).getDrawable(R.drawable.placeholder_bg);
    request.useCache = true;
    request.load(tabImage);

    // Adding the view first makes the container give it default ConstraintLayout parameters, so
    // the cast on the next lines succeeds.
    container.addView(tabImage);
    ConstraintSetBuilder constraintSet = new ConstraintSetBuilder();

    ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) tabImage.getLayoutParams();
    // Worked example: tab layout bottom 120 px, link height 300 px, 12 dp at 3x density 36 px. The
    // resulting top margin is 456 px.
    params.topMargin = tabLayout.getBottom() + link.getHeight() +
            AppSettingsNavigator.dpToPx(12, App.context);
    params.setMarginStart(AppSettingsNavigator.dpToPx(20, App.context));
    params.setMarginEnd(AppSettingsNavigator.dpToPx(20, App.context));
    params.width = AppSettingsNavigator.dpToPx(130, App.context);
    params.height = AppSettingsNavigator.dpToPx(130, App.context);
    tabImage.setLayoutParams(params);

    ViewCompat.setElevation(tabImage, (float) AppSettingsNavigator.dpToPx(20, App.context));

    // Cloned after the view is added, so the constraint set includes the new view's id.
    constraintSet.clone(container);
    String language = AppPreferences.getInstance().getLanguageCode();
    if (LanguageManager.instance == null) {
      LanguageManager.instance = new LanguageManager();
    }

    // sides: 6 = start, 2 = right, 3 = top; 0 = parent
    if (language.equals("En")) {
      constraintSet.connect(tabImage.getId(), 6, 0, 6);
    } else {
      constraintSet.connect(tabImage.getId(), 2, 0, 2);

    }

    constraintSet.connect(tabImage.getId(), 3,
            container.getId(), 3);
    constraintSet.applyTo(container);

    // Offset of the selected tab inside the visible strip of the tab layout, clamped to that
    // strip.
    float bias = 0;
    String sysLang = Locale.getDefault().getLanguage();
    if (LanguageManager.instance == null) {
      LanguageManager.instance = new LanguageManager();
    }
    if (sysLang.equalsIgnoreCase("En")) {
      // Worked example for English: tab x 600, scroll 200 and width 1080 give a margin of 400,
      // which lies inside 0..1080, so bias is 400.
      float margin = (tabLayout.getTabAt(currentTab).view.getX() - tabLayout.getScrollX()) ;
      if (margin < 0) {
        bias = 0;
      } else if (margin > tabLayout.getWidth()) {
        float width = tabLayout.getWidth();
        bias = width;
      } else {
        bias = margin;
      }

    } else {

      // Worked example for other languages: tab x 300, scroll 0 and width 1080 give -780, which
      // lies within -1080..0, so bias is -780. A positive value sets bias to -160 dp instead.
      float margin = (tabLayout.getTabAt(currentTab).view.getX() - tabLayout.getScrollX() - tabLayout.getWidth()) ;

      if (margin > 0) {
        bias = -AppSettingsNavigator.dpToPx(160, App.context);
      } else if (margin < -tabLayout.getWidth()) {

        float width = tabLayout.getWidth();
        bias = -width;
      } else {
        bias = margin;
      }

    }

    String animLang = Locale.getDefault().getLanguage();
    if (LanguageManager.instance == null) {
      LanguageManager.instance = new LanguageManager();
    }

    // The end X is -46 dp plus bias in English, and 46 dp plus 160 dp plus bias otherwise. At 3x
    // density with bias 400 that is -138 + 400 = 262 px.
    ObjectAnimator start = ObjectAnimator.ofFloat(tabImage, "translationX", (animLang.equalsIgnoreCase("En") ? -AppSettingsNavigator.dpToPx(46, App.context)
            : AppSettingsNavigator.dpToPx(46, App.context) + AppSettingsNavigator.dpToPx(160, App.context)) + bias);

    // Moves the copy down to the tab image's top, less the link height and 70 dp.
    ObjectAnimator fade = ObjectAnimator.ofFloat(tabImage, "translationY", (v.getTop() - link.getHeight()-
            AppSettingsNavigator.dpToPx(70, App.context)));

    start.setDuration(500);
    fade.setDuration(500);
    AnimatorSet set = new AnimatorSet();
    set.playTogether(start, fade);
    // The overshoot interpolator makes the copy pass its target slightly before settling.
    set.setInterpolator(new OvershootInterpolator());

    set.addListener(new AnimatorEndListener(this, tabImage, link));
    // The shrink to 0.3 scale runs first, at the default duration. Its end listener receives the
    // move set, and the move set's end listener receives the copy and the link.
    ObjectAnimator animVertical = ObjectAnimator.ofFloat(tabImage, "scaleY", 1f, .3f);
    ObjectAnimator animVertical2 = ObjectAnimator.ofFloat(tabImage, "scaleX", 1f, .3f);
    AnimatorSet animatorSet = new AnimatorSet();
    animatorSet.playTogether(animVertical2, animVertical);
    animatorSet.addListener(new AnimatorEndListenerTwo(this, set));
    animatorSet.start();
  }

  public final void applyCustomization(String homeWidgetName, String lastUsedCustomization) {
    // When either string is empty, no stored size applies and all sizes are cleared instead.
    if (StringUtils.isEmpty(homeWidgetName) || StringUtils.isEmpty(lastUsedCustomization)) {
      resetSelection();
    } else {
      List<CustomizationDetailData> customizations =
              EventBus.parseCustomizationDetails(lastUsedCustomization);
      // A null or empty parse result leaves the selection unchanged and calls neither branch.
      if (customizations != null && customizations.size() > 0) {
        int optionId = customizations.get(0).getOptionId();
        Option selectedOption = null;
        if (dbProduct != null
                && dbProduct.getConfigurableProductOptions() != null
                && dbProduct.getConfigurableProductOptions().size() > 0) {

          List<Option> options = dbProduct.getConfigurableProductOptions().get(0).getOptions();

          if (options != null) {
            for (int k = 0; k < options.size(); k++) {
              // Matches the first detail's option id against the options of the first configurable
              // option only. The first matching id wins.
              if (optionId == options.get(k).getId()) {
                selectedOption = options.get(k);
                break;
              }
            }
          }
        }
        // A size the user already picked in this session takes precedence over the stored one. A
        // stored id that no longer exists also falls back to resetSelection.
        if (!variantChanged && selectedOption!=null) {

          if (dbProduct != null
                  && dbProduct.getConfigurableProductOptions() != null
                  && dbProduct.getConfigurableProductOptions().size() > 0) {

            List<Option> options = dbProduct.getConfigurableProductOptions().get(0).getOptions();

            if (options != null) {
              for (int i = 0; i < options.size(); i++) {
                // Marks the matched option 1 and every other option 0, so only one size is flagged
                // unless ids repeat.
                options.get(i).setIsSelected(selectedOption.getId() == options.get(i).getId() ? 1 : 0);
              }

            }
          }
          // Passing false keeps hasChanges and variantChanged as they are, because restoring a
          // stored size is not a user change.
          selectVariant(false, selectedOption);
        }else{
          resetSelection();
        }
      }
    }
  }

  public final void updateBundleHint(BundleProductOptions item) {
    if (getActivity() == null || getView() == null) return;
    if (item == null || item.getProductLinksList() == null) return;

    // Derives the hint shown for one step: missing = minimum minus the quantity picked so far.
    int min = item.getMinimumQty();
    int missing;
    int total = 0;
    for (int i = 0; i < item.getProductLinksList().size(); i++) {
      ProductLinks link = item.getProductLinksList().get(i);
      if (link == null || link.getDealListHelperUtil() == null) continue;
      DealSelection selection = link.getDealListHelperUtil().selection;

      if (selection != null && selection.quantity > 0) {
        // Worked example: one fixed-quantity link, minimum 2, picked quantity 1. Total becomes 2
        // and missing becomes 0, so no hint is shown.
        if (item.getProductLinksList().size() == 1
                && !item.getProductLinksList().get(0).getDealListHelperUtil().isQuantityEditable()
                && item.getMinimumQty() > 1) {
          total = item.getMinimumQty();
        } else {
          total += selection.quantity;
        }
      }
    }
    missing = min - total;
    // With no picks at all the hint is cleared rather than demanding the full minimum. Example:
    // minimum 3 with picks of 1 and 1 gives missing 1, which shows the message.
    if (total == 0 || missing <= 0) {
      showStrictError(null);
    } else {
      // The four strings joined by spaces form the format. The step subtitle fills the first slot
      // and the missing count the second.
      String message = String.format(
              (this.getString(R.string.formate_1) +
                      " " + this.getString(R.string.add_) +
                      " " + this.getString(R.string.formate_2) +
                      " " + this.getString(R.string.more_items_complete)),
              item.getSubtitle(),
              missing);

      showStrictError(message);
    }
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // The activity must implement DealHost. Any other context fails at attach time with
    // IllegalStateException.
    if (context instanceof DealHost) {
      host = (DealHost) context;
    } else {
      throw new IllegalStateException(ResourceProvider.Companion.getInstance(App.context).getString(R.string.host_must_implement_iloginhost));
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Each key is read only when present, so absent keys leave the field defaults untouched.
    Bundle arguments = getArguments();
    if (arguments != null) {
      if (arguments.containsKey("PRODUCT_ID")) {
        productId = arguments.getInt("PRODUCT_ID");
      }
      if (arguments.containsKey("CATEGORY_ID")) {
        categoryId = arguments.getInt("CATEGORY_ID");
      }
      if (arguments.containsKey("CART_TABLE")) {
        cartItem = arguments.getParcelable("CART_TABLE");
      }
      if (arguments.containsKey("IS_EDIT_MODE")) {
        editMode = arguments.getBoolean("IS_EDIT_MODE");
      }
      if (arguments.containsKey("IS_CUSTOMIZE_AGAIN")) {
        customizeAgain = arguments.getBoolean("IS_CUSTOMIZE_AGAIN");
      }
      if (arguments.containsKey("PRODUCT_DETAILS")) {
        product = arguments.getParcelable("PRODUCT_DETAILS");
      }
      if (arguments.containsKey("CATEGORY_NAME")) {
        categoryName = arguments.getString("CATEGORY_NAME");
      }
      if (getArguments() != null && getArguments().containsKey("homeWidgetName")) {
        homeWidgetName = getArguments().getString("homeWidgetName");
      }
    }
  }


  @OnClick({R.id.tv_add_to_cart, R.id.nb_reset, R.id.view_black_overlay, R.id.tv_change, R.id.tv_change_header})
  public void onViewClicked(View view) {

    int id = view.getId();

    if (id == R.id.tv_add_to_cart) {
      // With no changes, an existing cart row is added again as a clone. If cloning throws, the
      // original object is added instead.
      if (!hasChanges && cartItem != null) {
        CartTable cart = cartItem;
        try {
          cart = (CartTable) cart.clone();
        } catch (Exception e) {
        }
        cartViewModel.repository.addCartItem(cart);
        host.onCartUpdatedTwo();
      } else if (!hasChanges && !StringUtils.isEmpty(customizationString)) {
        cartViewModel.repository.addCustomizedToCart(product, customization);
        try {
          AnalyticsTracker.trackAddToCartFromProduct(
                  product, customization.getSellingPrice(), AppComponent.getInstance().currency.symbol(), "DetailPage", homeWidgetName, null);
        } catch (Exception e) {
        }
        host.onCartUpdatedTwo();
      } else if (isDealState) {
        shakeView(clBg, 250, 15);
        if(getActivity() != null && getView() != null){
          if (product != null && tabLayout != null && product.getBundleProductOptions() != null) {
            List<BundleProductOptions> bundles = product.getBundleProductOptions();
            for (int i = 0; i < bundles.size(); i++) {
              BundleProductOptions item = bundles.get(i);
              TabLayout.Tab tab = tabLayout.getTabAt(i);
              View v = tab.getCustomView();
              if(item.getProductLinksList() == null){
                viewPager.setCurrentItem(i);
                shakeView(v, 250, 15);
                break;
              }else  if(!bundleHelper.isSatisfied(false, item)){
                viewPager.setCurrentItem(i);
                shakeView(v, 250, 15);
                break;
              }
            }
          }
        }
      } else {
        // Otherwise the deal is built from the current picks and saved.
        DealRepository repository = cartViewModel.repository;
        AppPreferences.getInstance().setLastCartUpdateTime(System.currentTimeMillis());
        // Base document holding the product id and category, zero price and quantity, and an empty
        // bundle object. It is serialized once and re-parsed below into a fresh copy.
        JSONObject baseJson = new JSONObject();
        try {
          baseJson.put("id", product.getId());
          baseJson.put("catId", product.getCatId());
          baseJson.put("price", 0);
          baseJson.put("typeId", product.getTypeId());
          baseJson.put("qty", 0);
          baseJson.put("bundle", new JSONObject());
        } catch (JSONException e) {
        }
        String baseJsonString = baseJson.toString();

        // the first size option marked as selected
        int selectedOptionId = 0;
        if (dbProduct != null && dbProduct.getConfigurableProductOptions() != null
                && dbProduct.getConfigurableProductOptions().size() > 0) {
          // The labeled break leaves both loops at the first option flagged 1. If none is flagged,
          // the id stays 0.
          search:
          for (int i = 0; i < dbProduct.getConfigurableProductOptions().size(); i++) {
            ConfigurableProductOption option = dbProduct.getConfigurableProductOptions().get(i);
            if (option != null && option.getOptions() != null && option.getOptions().size() > 0) {
              for (int j = 0; j < option.getOptions().size(); j++) {
                Option candidate = option.getOptions().get(j);
                if (candidate != null && candidate.getIsSelected() == 1) {
                  selectedOptionId = candidate.getId();
                  break search;
                }
              }
            }
          }
        }

        List<BundleProductOptions> bundles = bundleHelper.product.getBundleProductOptions();
        DealSelection selection = new DealSelection();
        float extraPrice = bundleHelper.getExtraPrice();
        // Worked example: base price 150 and extras 25 give selling price 175, default price 150
        // and extra price 25 on the head entry.
        float totalPrice = product.getSpecialOriginalPrice() + extraPrice;
        ArrayList<CustomizationDetailData> details = new ArrayList<>();
        CustomizationDetailData detail = new CustomizationDetailData();
        detail.setTitle(product.getName());
        detail.setSellingPrice(totalPrice);
        detail.setDefaultPrice(product.getSpecialOriginalPrice());
        detail.setExtraPrice(totalPrice - product.getSpecialOriginalPrice());
        detail.setOptionId(selectedOptionId);
        details.add(detail);
        // summary starts with the same head entry. Each picked link later adds its saved summary
        // entry here, while details gets a clone carrying the step image and name.
        ArrayList<CustomizationDetailData> summary = new ArrayList<>();
        CustomizationDetailData summaryDetail = new CustomizationDetailData();
        summaryDetail.setTitle(product.getName());
        summaryDetail.setSellingPrice(totalPrice);
        summaryDetail.setDefaultPrice(product.getSpecialOriginalPrice());
        summaryDetail.setExtraPrice(totalPrice - product.getSpecialOriginalPrice());
        summaryDetail.setOptionId(selectedOptionId);
        summary.add(summaryDetail);

        JSONObject dealJson = null;
        int quantity = 0;
        try {
          dealJson = new JSONObject(baseJsonString);
          JSONObject bundlesJson = (JSONObject) dealJson.get("bundle");
          // hidden steps always carry one of each of their items
          for (int i = 0; i < bundleHelper.product.getHideBundleProductOptions().size(); i++) {
            BundleProductOptions hidden = bundleHelper.product.getHideBundleProductOptions().get(i);
            JSONObject stepJson = new JSONObject();
            if (hidden != null && hidden.getProductLinksList() != null
                    && hidden.getProductLinksList().size() > 0) {
              List<ProductLinks> hiddenLinks = hidden.getProductLinksList();
              for (int j = 0; j < hiddenLinks.size(); j++) {
                ProductLinks link = hiddenLinks.get(j);
                JSONObject linkJson = new JSONObject();
                linkJson.put("qty", 1);
                stepJson.put(String.valueOf(link.getId()), linkJson);
              }
              if (stepJson.length() > 0) {
                bundlesJson.put(String.valueOf(hidden.getId()), stepJson);
              }
            }
          }
          // Visible steps with no link list or an empty one are skipped and get no entry in the
          // bundle object.
          if (bundles != null && bundles.size() > 0) {
            for (int i = 0; i < bundles.size(); i++) {
              BundleProductOptions step = bundles.get(i);
              JSONObject stepJson = new JSONObject();
              if (step == null || step.getProductLinksList() == null
                      || step.getProductLinksList().size() <= 0) {
                continue;
              }
              List<ProductLinks> stepLinks = step.getProductLinksList();
              for (int j = 0; j < stepLinks.size(); j++) {
                ProductLinks link = stepLinks.get(j);
                if (link.getDealListHelperUtil().selection.quantity > 0) {
                  DealSelection saved = link.getDealListHelperUtil().savedSelection;
                  // Each picked link's entry is copied from its saved selection JSON, keyed by the
                  // link id. A link whose saved JSON lacks that key adds nothing at all: no entry,
                  // no quantity and no detail.
                  JSONObject savedJson = new JSONObject(saved.bundleJson);
                  if (savedJson.has(String.valueOf(link.getId()))) {
                    JSONObject linkJson = (JSONObject) savedJson.get(String.valueOf(link.getId()));
                    // qty is overwritten with the current pick only if the saved entry already has
                    // that key.
                    if (linkJson.has("qty")) {
                      linkJson.put("qty", link.getDealListHelperUtil().selection.quantity);
                    }
                    stepJson.put(String.valueOf(link.getId()), linkJson);
                    // quantity counts visible picks only. For example, 2 pizzas and 1 drink give
                    // 3.
                    quantity += link.getDealListHelperUtil().selection.quantity;
                    CustomizationDetailData stepDetail;
                    // Cloning keeps the saved detail free of the step image and name set next. If
                    // cloning is unsupported, the saved object itself is changed.
                    try {
                      stepDetail = (CustomizationDetailData) saved.detail.clone();
                    } catch (CloneNotSupportedException e) {
                      stepDetail = saved.detail;
                    }
                    stepDetail.setStepImage(link.getImage());
                    stepDetail.setStepName(step.getSubtitle());
                    details.add(stepDetail);
                    summary.add(saved.summaryDetail);
                  }
                }
              }
              if (stepJson.length() > 0) {
                bundlesJson.put(String.valueOf(step.getId()), stepJson);
              }
            }
          }
        } catch (JSONException e) {
        }
        selection.bundleJson = dealJson == null ? "" : dealJson.toString();
        selection.completed = true;
        selection.quantity = quantity;
        selection.details = details;
        selection.summary = summary;

        ProductDbDto saveProduct = dbProduct != null ? dbProduct : product;
        // The three actions are subscribed separately, and this thread does not wait for any of
        // them.
        Completable.fromAction(new SaveDealAction(repository, saveProduct, selection, bundleHelper))
                .subscribeOn(Schedulers.io)
                .subscribe(SaveCompleteAction.INSTANCE, SaveErrorConsumer.INSTANCE);
        ProductDbDto editProduct = dbProduct != null ? dbProduct : product;
        Completable.fromAction(new SaveDealEditAction(repository, editProduct, selection, editMode))
                .subscribeOn(Schedulers.io)
                .subscribe(SaveCompleteAction.INSTANCE, SaveErrorConsumer.INSTANCE);
        // Outside edit mode a new cart entry is added. In edit mode cartItem is updated, and when
        // cartItem is null neither happens.
        if (!editMode) {
          Completable.fromAction(new AddDealToCartAction(repository, dbProduct, product, selection, bundleHelper))
                  .subscribeOn(Schedulers.io)
                  .subscribe(AddCompleteAction.INSTANCE, AddErrorConsumer.INSTANCE);
        } else if (cartItem != null) {
          Completable.fromAction(new UpdateDealInCartAction(repository, dbProduct, product, cartItem, selection, bundleHelper))
                  .subscribeOn(Schedulers.io)
                  .subscribe(UpdateCompleteAction.INSTANCE, UpdateErrorConsumer.INSTANCE);
        }
        try {
          AnalyticsTracker.trackAddToCartFromProduct(
                  product, bundleHelper.getTotalPrice(), repository.appComponent.currency.symbol(), "DetailPage", homeWidgetName, null);
        } catch (Exception e) {
        }
        // The host is notified right away, before the background saves report back.
        host.onCartUpdatedTwo();
      }

    } else if (id == R.id.view_black_overlay) {
      viewBlackOverlay.setVisibility(View.GONE);
      return;

    } else if (id == R.id.nb_reset) {
      if(this.product == null) return;
      if(this.bundleHelper == null) return;
      if(this.bundleHelper.product!=null) {
        List<BundleProductOptions> productBundles =  this.bundleHelper.product.getBundleProductOptions();
        if(productBundles!=null && productBundles.size()>0) {
          for (int i = 0; i < productBundles.size(); i++) {
            BundleProductOptions bundle = productBundles.get(i);
            if (bundle != null && bundle.getProductLinksList() != null && bundle.getProductLinksList().size() > 0) {
              Collections.sort(bundle.getProductLinksList(), new DealBundleHelper.OrderComparator());
              bundle.isAddonSelected = false;
              List<ProductLinks> links = bundle.getProductLinksList();
              for (int j = 0; j < links.size(); j++) {
                ProductLinks link = links.get(j);
                if (link != null) {
                  link.setDealListHelperUtil(null);
                }
              }
            }
          }
        }
      }
      hasChanges = true;
      applyCartState(true, false, null);
      // Passing null rebuilds the helper, tabs and pages with no customization. It also clears
      // customizationString, so onResetClicked will not auto-select afterwards.
      setupTabs(null);
      dealViewModel.trackCustomizationReset(dbProduct != null ? dbProduct : product);
    }
    else if (id == R.id.tv_change || id == R.id.tv_change_header) {
      showSizeChooser();
    }
  }

  @Override
  public void onViewCreated(View v, Bundle savedInstanceState) {
    super.onViewCreated(v, savedInstanceState);
    // Label chosen from editMode, which onCreate has already read.
    tvAddToCart.setText(getString(editMode ? R.string.update_cart : R.string.add_to_cart));

    DealViewModelFactory dealFactory = new DealViewModelFactory(new ProductRepository(AppComponent.getInstance()));
    // Both view models are scoped to this fragment, so the pages do not share them.
    dealViewModel = new ViewModelProvider(this, dealFactory).get(DealViewModel.class);

    DealCartViewModelFactory cartFactory = new DealCartViewModelFactory(new DealRepository(AppComponent.getInstance()));
    cartViewModel = new ViewModelProvider(this, cartFactory).get(DealCartViewModel.class);

    // Failures are observed with the view's lifecycle, so observation stops when the view is
    // destroyed.
    dealViewModel.failureLiveData.observe(getViewLifecycleOwner(), new ViewModelObserver(this));
    // Starts loading with the ids from the arguments and marks the load start time.
    observeBundlePrice(productId, categoryId);
    tabLayout.setVisibility(View.VISIBLE);
    appBar.addOnOffsetChangedListener(new AppBarListener(this));
    tabListener = this;
    tabLayout.addOnTabSelectedListener(this);
    applyCartState(true, false, null);
  }

  public final void setupTabs(String customization) {
    // The first call reports the time since the last observeBundlePrice call. Later calls skip the
    // report because loadDuration is no longer 0.
    if (loadDuration == 0) {
      loadDuration = System.currentTimeMillis() - loadStartTime;
      AnalyticsTracker.trackPageLoadTime(sessionId, loadDuration, "DetailPage");
    }
    this.customizationString = customization;
    if (product.getBundleProductOptions() != null) {
      DealBundleHelper helper = new DealBundleHelper();
      helper.product = product;
      bundleHelper = helper;
      // split the steps into visible and hidden ones once
      if (product.getHideBundleProductOptions() == null || product.getHideBundleProductOptions().size() <= 0) {
        ArrayList<BundleProductOptions> visible = new ArrayList<>();
        ArrayList<BundleProductOptions> hidden = new ArrayList<>();
        for (int i = 0; i < product.getBundleProductOptions().size(); i++) {
          if (product.getBundleProductOptions().get(i).getIsHidden() == 0) {
            visible.add(product.getBundleProductOptions().get(i));
          } else {
            hidden.add(product.getBundleProductOptions().get(i));
          }
        }
        product.setHideBundleProductOptions(hidden);
        product.setBundleProductOptions(visible);
      }
      List<BundleProductOptions> steps = product.getBundleProductOptions();
      if (steps != null && steps.size() > 0) {
        for (int i = 0; i < steps.size(); i++) {
          // Each visible step is prepared once per rebuild, through the new helper.
          bundleHelper.prepareBundle(steps.get(i));
        }
      }
      bindProduct(product);
      setPriceHeader(product.getSpecialOriginalPrice());
      setPrice(product.getSpecialOriginalPrice());
      tabLayout.removeAllTabs();
      List<BundleProductOptions> bundles = product.getBundleProductOptions();
      if (bundles.size() > 0) {
        for (int i = 0; i < bundles.size(); i++) {
          BundleProductOptions item = bundles.get(i);
          if(item.getIsHidden()==0) {

              String title = item.getTitle();
              String image = item.getImage();
              TabLayout.Tab tab = tabLayout.newTab();
              tab.setCustomView(R.layout.deals_custom_tab);
              View v = tab.getCustomView();
              if (v != null) {
                TextView t = v.findViewById(R.id.tv_title);
                AppCompatImageView ivImage = v.findViewById(R.id.iv_deals_tab_image);
                loadImage(ivImage, image);
                t.setText(title);
                // Inserts at position i, and only the first tab added is selected.
                tabLayout.addTab(tab, i, tabLayout.getTabCount() == 0);
              }

          }
        }
        // Deferred so the runnable runs after the new tabs are laid out.
        tabLayout.post(new TabLayoutPostRunnable(this));
      }
      ArrayList<Fragment> tabs = new ArrayList<>();

      List<BundleProductOptions> companions = product.getBundleProductOptions();
      for (int i = 0; i < companions.size(); i++) {


          int id = product.getId();
          int catId = product.getCatId();
          DealListFragment fragment = new DealListFragment();
          // Each page gets the product ids, its step position and the customization string, and
          // shares bundleHelper through dealData.
          Bundle args = ViewUtils.createBundle("ARG_PARAM_PRODUCT_ID", id, "ARG_PARAM_CAT_ID", catId);
          args.putInt("ARG_PARAM_POSITION", i);
          args.putString("ARG_PARAM_CUSTOMIZATION_STRING", customization);
          fragment.setArguments(args);
          fragment.dealData = bundleHelper;
          tabs.add(fragment);

      }

      pagerAdapter = new DealPagerAdapter(this, tabs);
      viewPager.setAdapter(pagerAdapter);

      if (tabs.size() > 0) {
        // The offscreen limit equals the page count, so every page stays created instead of being
        // rebuilt when scrolled away.
        viewPager.setOffscreenPageLimit(tabs.size());
      }

      ViewPager2 viewPager1 = viewPager;
      viewPager1.registerOnPageChangeCallback(new TabPageChangeCallback(this));
    }

    if (variantChanged) {
      // After a size change, the cart state is reset once the new tabs exist.
      applyCartState(true, false, null);
    }
  }

  @Override
  public void onLinkAdded(ProductLinks link) {
    // A link with a positive height is animated into the tab of its step, and the height is also
    // used as an offset in animateToTab. If no step id matches, nothing happens.
    if (link.getHeight() > 0) {
      BundleProductOptions bundle = link.getDealListHelperUtil().bundleOption;
      for (int i = 0; i < product.getBundleProductOptions().size(); i++) {
        if (product.getBundleProductOptions().get(i).getId() == bundle.getId()) {
          animateToTab(link, tabLayout.getTabAt(i).getCustomView().findViewById(R.id.iv_deals_tab_image), i);
          return;
        }
      }
      return;
    }
    // A link with no height skips the animation and goes straight to onDealAdded.
    onDealAdded(link);
  }

  public final void bindTab(View v, BundleProductOptions item, ProductLinks link) {
    final AppCompatImageView ivImage =
            v.findViewById(R.id.iv_deals_tab_image);
    final TextView tvTitle =
            v.findViewById(R.id.tv_title);
    final AppCompatTextView tvPrice =
            v.findViewById(R.id.tv_price);
    // With a picked link, the tab shows that link's image and title in the selected color and the
    // step's extra price. Without one, it shows the step's own image and title and hides the
    // price.
    if (link != null) {
      loadImage(ivImage, link.getImage());
      tvTitle.setText(link.getTitle());

      tvTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.tab_title_selected));

      // extra price of everything picked in this step
      float totalPrice = 0.0F;
      List<ProductLinks> stepLinks = item.getProductLinksList();
      if (stepLinks != null) {
        for (int i = 0; i < stepLinks.size(); i++) {
          ProductLinks stepLink = stepLinks.get(i);
          if (stepLink != null && stepLink.getDealListHelperUtil() != null
                  && stepLink.getDealListHelperUtil().selection != null
                  && stepLink.getDealListHelperUtil().selection.quantity > 0
                  && stepLink.getDealListHelperUtil().savedSelection != null
                  && stepLink.getDealListHelperUtil().savedSelection.detail != null) {
            // Adds selling price times quantity for each picked link that has a saved detail.
            // Example: 10 × 2 + 5 × 1 = 25.
            totalPrice += stepLink.getDealListHelperUtil().savedSelection.detail.getSellingPrice()
                    * stepLink.getDealListHelperUtil().selection.quantity;
            Log.d(DealBundleHelper.TAG, "getStepExtraPrice: ");
          }
        }
      }
      if (totalPrice > 0) {
        tvPrice.setVisibility(View.VISIBLE);
        final String fmt = tvPrice.getContext().
                getString(R.string.simple_product_price_format);
        final String val = ViewUtils.appendCurrency(
                AppComponent.getInstance().currency,
                new StringBuilder().append(StringUtils.formatAmount(totalPrice)));
        String display = String.format(fmt, val);
        String prepend = "";

        // The plus sign is prepended to the amount, which is drawn dotted in green.
        prepend = tvPrice.getContext().getString(R.string.plus);

        StringUtils.setDottedText(tvPrice, display, prepend,
                tvPrice.getContext().getColor(R.color.cart_dotted_green));
      } else {
        tvPrice.setVisibility(View.GONE);
      }
    } else {
      loadImage(ivImage, item.getImage());
      tvTitle.setText(item.getTitle());
      tvPrice.setVisibility(View.GONE);

      tvTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.c_offer_title));
    }
  }

  public View shakeView(View v, int duration, int off) {
    // Moves from -off to +off and then back once, for two runs in total. With off 15 and duration
    // 250, the view swings 15 px each side over 500 ms.
    TranslateAnimation shift =
            new TranslateAnimation(-1 * off, off, 0, 0);
    shift.setDuration(duration);
    shift.setRepeatMode(Animation.REVERSE);
    shift.setRepeatCount(1);
    v.startAnimation(shift);
    return v;
  }

  @Override
  public void onPriceUpdated(boolean isDefault, boolean isSelectionSatisfied, ProductLinks data) {
    // Tracking only. Unlike the link callbacks, the third flag is false here.
    dealViewModel.trackDealBuilderLinks(
        isDefault,
        isSelectionSatisfied,
        false,
        data,
        dbProduct != null ? dbProduct : product);
  }

  public synchronized void showSizeChooser() {
    // The sheet opens only when dbProduct has a first configurable option with an option list, and
    // no sheet is already open.
    if (dbProduct != null
        && dbProduct.getConfigurableProductOptions() != null
        && dbProduct.getConfigurableProductOptions().size() > 0
        && dbProduct.getConfigurableProductOptions().get(0).getOptions() != null) {

      if (sizeChooserDialog == null) {
        this.sizeChooserDialog = DialogFactory.showDealSizeChooser(
                getContext(),
                dbProduct,
                new SizeChooseHandler(this));
      }
    }
  }

  @Override
  public synchronized void onDealAdded(ProductLinks link) {
    if (getActivity() == null || getView() == null) return;
    if (link == null) return;
    if (link.getDealListHelperUtil() == null) return;
    if (tabLayout == null) return;
    // Advances only when the link's step passes the non-default check. Example with 3 pages:
    // selected tab 1 gives 2, so it moves on; selected tab 2 gives 3, so it stays.
    if (bundleHelper.isSatisfied(false, link.getDealListHelperUtil().bundleOption)) {
      final int currentTab = tabLayout.getSelectedTabPosition() + 1;
      if (currentTab >= pagerAdapter.getItemCount()) return;
      // The helper can also block the move for the current position.
      if (!bundleHelper.canAdvance(tabLayout.getSelectedTabPosition())) return;
      viewPager.setCurrentItem(currentTab);
    }
  }

  public final void selectVariant(boolean selectQty, Option option) {
    int selectedPosition;
    Variation selectedVariation;
    PizzaCustomizer customizer = new PizzaCustomizer();
    customizer.loadProduct(dbProduct);
    if (option == null) {
      // With no option given, the customizer picks the selected option of the first configurable
      // option.
      option = customizer.getSelectedOption(dbProduct.getConfigurableProductOptions().get(0).getOptions());
    }

    if (selectedVariant != null
        && option != null
        && selectedVariant.getId() == option.getId()) {
      return;
    }
    selectedVariant = option;
    // When no size can be found, the host is notified and nothing else changes.
    if (option == null) {
      host.onCartUpdatedTwo();
      return;
    }
    if (selectQty) {
      hasChanges = true;
      variantChanged = true;
    }
    setDealSizeVisible(true);

    // Finds the item that matches the current size flags. A null result leaves everything past
    // setDealSizeVisible unchanged.
    Item res = customizer.findItemForSelections(dbProduct.getConfigurableProductOptions());
    if (res != null) {
      PizzaCustomizer customizer1 = new PizzaCustomizer();
      customizer1.loadProduct(dbProduct);
      Item priced = customizer1.findItemForSelections(dbProduct.getConfigurableProductOptions());
      if (priced != null) {
        float finalSpecialPrice = priced.getFinalSpecialPrice();
        tvDealPrice.setText(String.format(ResourceProvider.Companion.getInstance(App.context).getString(R.string.txt_product_price), StringUtils.formatAmount(finalSpecialPrice), AppComponent.getInstance().currency.symbol()));
        StringUtils.setSizeSpanFrom(tvDealPrice, tvDealPrice.getText().toString(), AppComponent.getInstance().currency.symbol(), (int) ResourceProvider.Companion.getInstance(App.context).getDimension(R.dimen.dp_10));
      }

      selectedPosition = 0;
      PizzaBundle bundle = customizer1.bundle;
      // Linear search for the first variation whose alternate key contains the option title.
      // Reaching the end leaves the variation null.
      do {
        if (selectedPosition >= bundle.getVariations().size()) {
          selectedVariation = null;
          break;
        } else if (bundle.getVariations().get(selectedPosition).getAlternateKey().contains
                (option.getTitle())) {
          selectedVariation = bundle.getVariations().get(selectedPosition);
          break;
        } else {
          selectedPosition++;
        }
      }

      while (true);

      if (selectedVariation != null) {
        String image = selectedVariation.getImage();
        GlideWrapper.ImageRequest request = new GlideWrapper.ImageRequest();
        request.transformKey = image;
        request.url = image;
        request.placeholder = ResourceProvider.Companion.getInstance(App.context).getDrawable(R.drawable.ic_pizza);
        request.errorDrawable = ResourceProvider.Companion.getInstance(App.context).getDrawable(R.drawable.ic_pizza);
        request.useCache = true;
        request.load(ivPizzaImage);
        tvServe.setText(null);
      } else {
        // With no matching variation, an empty source is loaded into the pizza image.
        ImageLoader.with(ivPizzaImage).load("").into(ivPizzaImage);
        tvServe.setText(null);
      }
      String title = option.getTitle();
      tvVariant.setText(title != null ? title : "");
      tvVariantHeader.setText(title != null ? title : "");
      // Loads the deal of the matched item's id, not the original productId, so prices follow the
      // chosen size.
      observeBundlePrice(res.getId(), dbProduct.getCatId());
    }
  }

  public final void observeBundlePrice(int productId, int categoryId) {
    // Each call also adds a new PriceObserver to the live data returned by loadProducts.
    hideProgress();
    loadStartTime = System.currentTimeMillis();
    dealViewModel.loadProducts(productId, categoryId).observe(getViewLifecycleOwner(), new PriceObserver(this, categoryId));
  }

  @Override
  public synchronized void onDealAddedPlaceholder() {
  }

  public final void resetSelection() {
    // Clears the selected flag on every option of the first configurable option, then asks for a
    // size again.
    if (dbProduct != null
        && dbProduct.getConfigurableProductOptions() != null
        && dbProduct.getConfigurableProductOptions().size() > 0
        && dbProduct.getConfigurableProductOptions().get(0).getOptions() != null) {
      for (int i = 0; i < dbProduct.getConfigurableProductOptions().get(0).getOptions().size(); i++) {
        dbProduct.getConfigurableProductOptions().get(0).getOptions().get(i).setIsSelected(0);
      }
    }
    showSizeChooser();
    // dbProduct must be set here, because it is bound and priced without a null check.
    bindProduct(dbProduct);
    setPriceHeader(dbProduct.getSpecialOriginalPrice());
    // Reports the load time only if setupTabs has not reported it already.
    if (loadDuration == 0L) {
      loadDuration = System.currentTimeMillis() - loadStartTime;
      AnalyticsTracker.trackPageLoadTime(sessionId, loadDuration, "DetailPage");
    }
  }

  @Override
  public void onTabUnselected(TabLayout.Tab tab) {}

  @Override
  public int getCustomizeLayoutId() {
    // Layout inflated for this screen by the parent fragment.
    return R.layout.layout_deal_product_detail;
  }

  @Override
  public void onTabReselected(TabLayout.Tab tab) {}

  /**
   * The header folded away: the back and reset buttons rise and the small title shows.
   */
  public void onAppBarCollapsed() {
    enableReset();
  }

  /**
   * Expanding the header reverses it: reset is disabled again.
   */
  public void onAppBarExpanded() {
    disableReset();
  }

  /**
   * A link's pick or choices changed away from its list (it was taken back, or customized on its
   * own screen): a customized link not yet in the deal is picked on its step's page, and the
   * pages, tabs and price follow.
   */
  public void onLinkClicked(ProductLinks links) {
    if (getView() == null || links == null || links.getDealListHelperUtil() == null || pagerAdapter == null) {
      return;
    }
    // Example: a link customized on its own screen but still at quantity 0 is handed to its step's
    // page to be picked.
    if (links.getDealListHelperUtil().selection.quantity == 0 && links.getDealListHelperUtil().selection.customized) {
      List<BundleProductOptions> bundles = product.getBundleProductOptions();
      // Bounded by both the step list and the page count, so a missing page is never fetched.
      for (int i = 0; i < bundles.size() && i < pagerAdapter.getItemCount(); i++) {
        if (bundles.get(i).getId() == links.getDealListHelperUtil().bundleOption.getId()) {
          ((DealListFragment) pagerAdapter.getFragment(i)).handleSelection(true, links);
          return;
        }
      }
    }
    // Any other change rebinds all tabs and recomputes the price.
    onLoadingChanged(true);
  }

  /**
   * Hears the deal's size chooser for this screen.
   */
  public static class SizeChooseHandler implements DealSizeChooseAdapter.SizeChooseListener {
    /**
     * Screen whose sheet field onClose clears.
     */
    public final DealProductDetailFragment fragment;

    public SizeChooseHandler(DealProductDetailFragment fragment) {
      this.fragment = fragment;
    }

    /**
     * Closing the sheet keeps the size shown, and lets the sheet be opened again.
     */
    @Override
    public void onClose() {
      if (fragment.sizeChooserDialog != null) {
        fragment.sizeChooserDialog.dismiss();
        fragment.sizeChooserDialog = null;
      }
    }
  }

  /**
   * The activity hosting this fragment must implement this interface. onCartUpdatedTwo is called
   * after each add-to-cart branch and when no size can be selected.
   */
  public interface DealHost extends BaseHost {
    void onLinkUpdated(ProductLinks links, boolean showValidationErrors, ProductDbDto product);

    void onLinkRemoved(ProductLinks links, boolean showValidationErrors, ProductDbDto product);

    void onCartUpdatedTwo();
  }
}

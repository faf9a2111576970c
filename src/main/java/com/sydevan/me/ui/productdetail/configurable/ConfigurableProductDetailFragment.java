/*
 * Shows a configurable product with option groups such as size and crust, and turns the user's
 * choices into a cart add or update. onCreate reads the arguments that fix the product, category,
 * any preselected size and crust options and whether an existing cart line is being edited.
 * onViewCreated builds the view models, list and listeners, then calls loadProduct to fetch the
 * product. applySelection, also run by the reset button, rebuilds a PizzaCustomizer from the
 * product, applies either a stored combination or the preselected options, makes one tab per
 * option group and hands the customizer to the ConfigureActions adapter. Scrolling the list and
 * picking a tab keep each other in step, and the add-to-cart button writes the result on the io
 * scheduler.
 */
package com.sydevan.me.ui.productdetail.configurable;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sydevan.me.App;
import com.sydevan.me.data.db.entity.ProductDbDto;
import com.sydevan.me.data.db.pizzahut.CustomizationDetailData;
import com.sydevan.me.data.db.pizzahut.pizzahutEntity.CartTable;
import com.sydevan.me.data.db.pizzahut.pizzahutEntity.CustomizationTable;
import com.sydevan.me.data.model.BundleProductOptions;
import com.sydevan.me.data.model.ConfigurableProductOption;
import com.sydevan.me.data.model.Option;
import com.sydevan.me.ui.productdetail.ProductHeaderFragment;
import com.google.android.material.tabs.TabLayout;
import com.ph.egypt.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import io.reactivex.Completable;
import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

import app.core.data.common.shared.util.AddCompleteAction;
import app.core.data.common.shared.util.AddErrorConsumer;
import app.core.data.common.shared.util.AddToCartTask;
import app.core.common.support.internal.misc.AnalyticsTracker;
import app.core.data.common.shared.util.AppBarOffsetListener;
import app.core.common.support.internal.misc.AppComponent;
import app.core.common.support.internal.misc.AppPreferences;
import app.core.data.common.shared.util.CartCustomization;
import app.core.common.support.internal.misc.CartRepository;
import app.core.common.support.internal.misc.CartViewModel;
import app.core.common.support.internal.misc.CartViewModelFactory;
import app.core.common.support.internal.misc.ConfigDetailErrorObserver;
import app.core.common.support.internal.misc.ConfigureActions;
import app.core.data.common.shared.util.CustomizationObserver;
import app.core.common.support.internal.misc.PizzaCustomizer;
import app.core.common.support.internal.misc.ProductRepository;
import app.core.common.support.internal.misc.StringUtils;
import app.core.common.support.internal.misc.ThemeColors;
import app.core.common.support.internal.misc.ViewUtils;
import app.core.module.shared.common.util.MenuScrollListener;
import app.core.data.common.shared.util.ProductDetailHost;
import app.core.data.common.shared.util.ProductDetailViewModel;
import app.core.data.common.shared.util.ProductDetailViewModelFactory;
import app.core.data.common.shared.util.ProductLoadObserver;
import app.core.data.common.shared.util.SaveCompleteAction;
import app.core.data.common.shared.util.SaveCustomizationTask;
import app.core.data.common.shared.util.SaveErrorConsumer;
import app.core.common.support.internal.misc.TabSmoothScroller;
import app.core.data.common.shared.util.UpdateCartTask;
import app.core.data.common.shared.util.UpdateCompleteAction;
import app.core.data.common.shared.util.UpdateErrorConsumer;

/**
 * Acts as the ConfigureActions listener, so option picks, price changes and errors from the list
 * come back here, and as its own tab listener for tab-to-list scrolling.
 */
public class ConfigurableProductDetailFragment extends ProductHeaderFragment
        implements ConfigureActions.Listener, TabLayout.OnTabSelectedListener {

    public static final int DEFAULT_FLAG = 0;

    @Override
    public int getCustomizeLayoutId() {
        return R.layout.layout_configurable_product_detail;
    }

    /**
     * The containing activity must implement this, or onAttach throws; the fragment calls it back
     * after a cart write.
     */
    public interface Host extends ProductDetailHost {
    }

    @BindView(R.id.rv_menu_detail)
    public RecyclerView rvMenuDetail;

    @BindView(R.id.tb_customization)
    public TabLayout tabLayout;

    @BindView(R.id.ll_error_container)
    public LinearLayout llNetworkError;

    @BindView(R.id.tv_snackbar_msg)
    public AppCompatTextView tvSnackBarMsg;

    @BindView(R.id.tv_cancel)
    public AppCompatTextView tvCancelView;


    /**
     * Created in onViewCreated with this fragment as listener and refilled by every applySelection
     * call.
     */
    public ConfigureActions adapter;

    public LinearLayoutManager layoutManager;

    /**
     * Kept so selectTab can detach and reattach the same listener around a programmatic tab
     * change.
     */
    public TabLayout.OnTabSelectedListener tabSelectedListener;
    public boolean tabSelectedByUser;
    public RecyclerView.SmoothScroller smoothScroller;

    /**
     * The customizer for the current product; null until applySelection has run, and the
     * add-to-cart path reads it directly.
     */
    public PizzaCustomizer selection;

    /**
     * Set in onAttach from the context, which must implement Host.
     */
    public Host host;
    public int productId;
    public int categoryId;
    /**
     * The cart line being edited; used for the update only when editMode is true.
     */
    public CartTable cartItem;
    public boolean editMode;

    /**
     * Options preselected through the arguments; applySelection forces them selected unless the
     * stored combination already contains them, and reset clears them.
     */
    public Option sizeOption, crustOption;
    public String categoryName = "", homeWidgetName = "";
    public boolean customizeAgain;
    public String variantKey;
    public CustomizationTable customizationTable;
    /**
     * Set when a load starts; applySelection reports the time since then once, while
     * loadDurationMillis is still 0.
     */
    public long loadStartMillis;
    public long sessionId;
    public long loadDurationMillis;

    public ProductDetailViewModel viewModel;
    public CartViewModel cartViewModel;


    /**
     * The action flag is stored as IS_CUSTOMIZE_AGAIN. Edit mode, cart line, size, crust and
     * product keys are not written here, so those fields keep their defaults unless the arguments
     * carry them.
     */
    public static ConfigurableProductDetailFragment newInstance(int productId, int categoryId, String categoryName, boolean action, String homeWidgetName) {
        Bundle args = ViewUtils.createBundle("PRODUCT_ID", productId, "CATEGORY_ID", categoryId);
        args.putString("CATEGORY_NAME", categoryName);
        args.putString("homeWidgetName", homeWidgetName);
        args.putBoolean("IS_CUSTOMIZE_AGAIN", action);
        ConfigurableProductDetailFragment fragment = new ConfigurableProductDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Failing fast here keeps every later host call free of a cast check.
        if (!(context instanceof ConfigurableProductDetailFragment.Host)) {
            throw new IllegalStateException(ThemeColors.Companion.getInstance(App.appContext).getString(R.string.host_must_implement_iloginhost));
        }
        host = (ConfigurableProductDetailFragment.Host) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Every argument is read only when its key is present, so a missing key leaves the field
        // at its default: 0 for ids, false for flags, null for objects and "" for the two names. A
        // key stored with a null string still overwrites the name with null.
        if (getArguments() != null && getArguments().containsKey("PRODUCT_ID"))
            productId = getArguments().getInt("PRODUCT_ID");
        if (getArguments() != null && getArguments().containsKey("CATEGORY_ID"))
            categoryId = getArguments().getInt("CATEGORY_ID");
        if (getArguments() != null && getArguments().containsKey("CART_TABLE")) {
            cartItem = getArguments().getParcelable("CART_TABLE");
        }
        if (getArguments() != null && getArguments().containsKey("IS_EDIT_MODE")) {
            editMode = getArguments().getBoolean("IS_EDIT_MODE");
        }
        if (getArguments() != null && getArguments().containsKey("SIZE_OPTION")) {
            sizeOption = getArguments().getParcelable("SIZE_OPTION");
        }
        if (getArguments() != null && getArguments().containsKey("CRUST_OPTION")) {
            crustOption = getArguments().getParcelable("CRUST_OPTION");
        }
        if (getArguments() != null && getArguments().containsKey("IS_CUSTOMIZE_AGAIN")) {
            customizeAgain = getArguments().getBoolean("IS_CUSTOMIZE_AGAIN");
        }
        if (getArguments() != null && getArguments().containsKey("CATEGORY_NAME")) {
            categoryName = getArguments().getString("CATEGORY_NAME");
        }
        if (getArguments() != null && getArguments().containsKey("homeWidgetName")) {
            homeWidgetName = getArguments().getString("homeWidgetName");
        }
        if (getArguments() != null && getArguments().containsKey("PRODUCT_DETAILS")) {
            // Fills the inherited product field, so applySelection and the click handlers can use
            // the product before a network load completes.
            product = getArguments().getParcelable("PRODUCT_DETAILS");
        }
    }

    @OnClick({R.id.nb_reset, R.id.tv_add_to_cart, R.id.tv_retry})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_retry:
                // Retry repeats the same network check and load as the first display.
                loadProduct();
                break;
            case R.id.nb_reset:
                // Reset drops the preselected options and stored variant data, then applySelection
                // with null rebuilds the customizer from the product's own defaults.
                if (product != null) {
                    sizeOption = null;
                    crustOption = null;
                    variantKey = null;
                    customizationTable = null;
                    applySelection(null);
                    viewModel.trackCustomizationReset(product);
                }
                break;
            case R.id.tv_add_to_cart:
                // The cast assumes the cart view model was built with a CartRepository, as
                // onViewCreated does.
                CartRepository cartRepository = (CartRepository) cartViewModel.repository;
                Objects.requireNonNull(cartRepository);
                AppPreferences.getInstance().setLastCartUpdateTime(System.currentTimeMillis());
                // The customization is built once from the current product and selection, and the
                // same object is passed to the save task and the cart task.
                CartCustomization cartCustomization = new CartCustomization();
                cartCustomization.build(product, selection);
                // The save and the cart write are separate subscriptions on the io scheduler, so
                // they do not wait for each other, and this method goes on to analytics and the
                // host callback without waiting for either.
                Completable saveTask = Completable.fromAction(new SaveCustomizationTask(cartRepository, product, cartCustomization, editMode));
                Scheduler scheduler = Schedulers.io();
                saveTask.subscribeOn(scheduler).subscribe(SaveCompleteAction.INSTANCE, SaveErrorConsumer.INSTANCE);
                // A new item is added unless in edit mode. In edit mode the existing line is
                // updated, and nothing beyond the save runs when no cart line was passed in.
                if (!editMode) {
                    Completable.fromAction(new AddToCartTask(cartRepository, product, cartCustomization, selection))
                            .subscribeOn(scheduler).subscribe(AddCompleteAction.INSTANCE, AddErrorConsumer.INSTANCE);
                } else if (cartItem != null) {
                    Completable.fromAction(new UpdateCartTask(cartRepository, product, cartItem, cartCustomization, selection))
                            .subscribeOn(scheduler).subscribe(UpdateCompleteAction.INSTANCE, UpdateErrorConsumer.INSTANCE);
                }
                // Wrapped so that a failure while building the analytics event cannot stop
                // host.onCartUpdated from running.
                try {
                    CustomizationDetailData detailData = cartCustomization.detailData;
                    // The subtitle is sent only when the detail data exists and has a non-empty
                    // subtitle; otherwise null is sent.
                    String subTitle = detailData != null && !StringUtils.isEmpty(detailData.getSubTitle()) ? cartCustomization.detailData.getSubTitle() : null;
                    AnalyticsTracker.trackAddToCartFromProduct(product, selection.getBundleExtraPrice(), cartRepository.appComponent.appPreferences.getCurrency(), "DetailPage", homeWidgetName, subTitle);
                } catch (Exception ignore) {
                    // analytics errors are ignored
                }
                host.onCartUpdated();
                break;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The button label follows editMode, which onCreate has already read from the arguments.
        tvAddToCart.setText(getString(editMode ? R.string.update_cart : R.string.add_to_cart));
        // Both view models are scoped to this fragment, so recreating the view reuses the same
        // instances.
        viewModel = new ViewModelProvider(this, new ProductDetailViewModelFactory(new ProductRepository(AppComponent.getInstance())))
                .get(ProductDetailViewModel.class);
        cartViewModel = new ViewModelProvider(this, new CartViewModelFactory(new CartRepository(AppComponent.getInstance())))
                .get(CartViewModel.class);

        // Observers are tied to the view lifecycle, so they stop when the view is destroyed and
        // are added again on the next onViewCreated.
        viewModel.customizationData.observe(getViewLifecycleOwner(), new CustomizationObserver(this));
        viewModel.loadCustomization(product);
        viewModel.failureLiveData.observe(getViewLifecycleOwner(), new ConfigDetailErrorObserver(this));

        adapter = new ConfigureActions(this);
        layoutManager = new LinearLayoutManager(getContext());

        rvMenuDetail.setLayoutManager(layoutManager);
        rvMenuDetail.setAdapter(adapter);
        // The scroller is reused for every tab tap; onTabSelected only changes its target position
        // before starting it.
        smoothScroller = new TabSmoothScroller(this, getActivity());

        rvMenuDetail.addOnScrollListener(new MenuScrollListener(this));

        appBar.addOnOffsetChangedListener(new AppBarOffsetListener(this));
        if (getView() != null && getActivity() != null) {
            if (tabLayout != null) {
                // The listener is added only when the view, the activity and the tab layout all
                // exist; if it is skipped, selectTab would remove and re-add a null listener.
                tabSelectedListener = this;
                tabLayout.addOnTabSelectedListener(this);
            }
        }

        // The cancel action is always hidden on this screen.
        tvCancelView.setVisibility(View.GONE);
        loadProduct();
    }

    /**
     * Without a network, nothing is requested and the error container is shown instead of the
     * progress view.
     */
    public final void loadProduct() {
        if (StringUtils.isNetworkAvailable()) {
            showProgress();
            // Marks the start of the load for the one-time load-time report in applySelection.
            loadStartMillis = System.currentTimeMillis();
            viewModel.loadProducts(productId, categoryId).observe(getViewLifecycleOwner(), new ProductLoadObserver(this));
        } else {
            showError(getString(R.string.no_network_error_msg), true);
        }
    }

    /**
     * The message is always set, but the retry container is shown only for network errors, so
     * other errors just change the text.
     */
    public final void showError(String errorMsg, boolean isNetworkError) {
        tvSnackBarMsg.setText(errorMsg);
        llNetworkError.setVisibility(isNetworkError ? View.VISIBLE : View.GONE);
    }

    public final void updateResetButton() {
    }

    /**
     * Uses the first visible row rather than the reported position, so the highlighted tab follows
     * the row at the top of the list.
     */
    @Override
    public void onScrollPositionChanged(int position) {
        selectTab(layoutManager.findFirstVisibleItemPosition());
    }

    /**
     * Tab index i is used as list position i, which holds because applySelection makes one tab per
     * entry of selection.options, the same customizer the adapter is given.
     */
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        tabSelectedByUser = true;
        smoothScroller.setTargetPosition(tab.getPosition());
        layoutManager.startSmoothScroll(smoothScroller);
    }

    /**
     * The listener is detached while the tab changes, so a scroll-driven tab change does not call
     * onTabSelected and start another smooth scroll back to the same row.
     */
    public final void selectTab(int position) {
        if (tabLayout != null && tabLayout.getSelectedTabPosition() != position) {
            tabLayout.removeOnTabSelectedListener(tabSelectedListener);
            tabLayout.selectTab(tabLayout.getTabAt(position), true);
            tabLayout.addOnTabSelectedListener(tabSelectedListener);
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    /**
     * Rebuilds the customizer from the current product on every call, so earlier choices are lost
     * unless they come back through combinationReference or the preselected options.
     */
    public final void applySelection(String combinationReference) {
        Objects.requireNonNull(viewModel.repository);
        PizzaCustomizer customization = new PizzaCustomizer();
        customization.loadProduct(product);
        selection = customization;
        // With no preselected option, the stored combination is kept and decoded further down if
        // it is not empty.
        if (sizeOption != null || crustOption != null) {
            // the stored combination is kept only if it contains the preselected size and crust options
            boolean flag = false;
            // A null combination leaves flag false, so the preselected options are always applied
            // in that case.
            if (combinationReference != null) {
                boolean hasSizeOption = false;
                boolean hasCrustOption = false;
                try {
                    JSONObject object = new JSONObject(combinationReference);
                    // Only the variants object is scanned, and its values are compared as option
                    // ids. For example, with size id 12, crust id 30 and variants {"a":12,"b":30},
                    // both flags become true. A parse error leaves both flags false.
                    if (object.has("variants")) {
                        object = (JSONObject) object.get("variants");
                        Iterator<String> iterator = object.keys();
                        while (iterator.hasNext()) {
                            String key = iterator.next();

                            int id = (int) object.get(key);

                            if (sizeOption != null && sizeOption.getId() == id)
                                hasSizeOption = true;

                            if (crustOption != null && crustOption.getId() == id)
                                hasCrustOption = true;
                        }
                    }
                } catch (JSONException ignore) {
                }
                // Keeps the stored combination only if it contains every preselected option. With
                // both set, both must match. With one set, only that one is checked. In the
                // example above, a variants object without 30 fails when a crust is preselected.
                flag = (sizeOption != null && crustOption != null) ? hasSizeOption && hasCrustOption : (sizeOption != null) ? hasSizeOption : (crustOption != null) && hasCrustOption;
            }
            if (!flag) {
                // First pass: in each group that holds the preselected size or crust id, every
                // choice is cleared, so the group is left with no selection before the next pass.
                for (int i = 0; i < selection.options.size(); i++) {
                    if (selection.options.get(i) instanceof ConfigurableProductOption) {
                        ConfigurableProductOption jsonListReference = (ConfigurableProductOption) selection.options.get(i);
                        boolean hasSizeOption = false;
                        boolean hasCrustOption = false;
                        if (jsonListReference == null || jsonListReference.getOptions() == null) {
                            continue;
                        }
                        for (int j = 0; j < jsonListReference.getOptions().size(); j++) {
                            Option customizationOption = jsonListReference.getOptions().get(j);
                            if (customizationOption != null && sizeOption != null && customizationOption.getId() == sizeOption.getId())
                                hasSizeOption = true;

                            if (customizationOption != null && crustOption != null && customizationOption.getId() == crustOption.getId())
                                hasCrustOption = true;
                        }
                        if ((sizeOption != null && hasSizeOption)) {
                            for (int j = 0; j < jsonListReference.getOptions().size(); j++) {
                                Option customizationOption = jsonListReference.getOptions().get(j);
                                if (customizationOption != null)
                                    customizationOption.setIsSelected(0);
                            }
                        }
                        if (crustOption != null && hasCrustOption) {
                            for (int j = 0; j < jsonListReference.getOptions().size(); j++) {
                                Option customizationOption = jsonListReference.getOptions().get(j);
                                if (customizationOption != null)
                                    customizationOption.setIsSelected(0);
                            }
                        }
                    }
                }

                // Second pass: the choices whose ids equal the preselected size or crust are
                // marked selected, in whichever group they are found.
                for (int i = 0; i < selection.options.size(); i++) {
                    if (selection.options.get(i) instanceof ConfigurableProductOption) {
                        ConfigurableProductOption jsonListReference = (ConfigurableProductOption) selection.options.get(i);
                        if (jsonListReference == null || jsonListReference.getOptions() == null) {
                            continue;
                        }
                        for (int j = 0; j < jsonListReference.getOptions().size(); j++) {
                            Option customizationOption = jsonListReference.getOptions().get(j);
                            if (customizationOption != null && sizeOption != null && customizationOption.getId() == sizeOption.getId())
                                customizationOption.setIsSelected(1);

                            if (customizationOption != null && crustOption != null && customizationOption.getId() == crustOption.getId())
                                customizationOption.setIsSelected(1);
                        }
                    }
                }

                // Only configurable groups are given to resolveSelection; bundle groups keep their
                // loaded state.
                ArrayList<ConfigurableProductOption> jsonList = new ArrayList<>();
                for (int i = 0; i < selection.options.size(); i++) {
                    if (selection.options.get(i) instanceof ConfigurableProductOption)
                        jsonList.add((ConfigurableProductOption) selection.options.get(i));
                }
                selection.resolveSelection(jsonList);
                // Dropping the combination here stops the later decode step from overwriting the
                // preselection just applied.
                combinationReference = null;
            }
        }

        bindProduct(product);
        // The header price is set from the resolved item when there is one, and set again further
        // down from getSelectedPrice.
        if (selection.selection != null && selection.selection.selectedItem != null)
            setPriceHeader(selection.selection.selectedItem.getFinalSpecialPrice());


        // Tabs are rebuilt from scratch. Each pass adds one tab, so the tab count equals i when it
        // is checked, and the tab is added at index i. Only the first tab added is selected.
        tabLayout.removeAllTabs();
        String sizeOptionTitle;
        int i = 0;
        while (true) {
            sizeOptionTitle = "";
            if (i >= selection.options.size()) {
                break;
            }
            // Configurable groups and bundle groups each give their title. Any other entry still
            // gets a tab with an empty title, which keeps tab positions aligned with list rows.
            if (selection.options.get(i) instanceof ConfigurableProductOption) {
                ConfigurableProductOption jsonListDO = (ConfigurableProductOption) selection.options.get(i);
                sizeOptionTitle = jsonListDO.getTitle();

            } else if (selection.options.get(i) instanceof BundleProductOptions)
                sizeOptionTitle = ((BundleProductOptions) selection.options.get(i)).getTitle();

            if (tabLayout != null && i <= tabLayout.getTabCount()) {
                TabLayout.Tab tab = tabLayout.newTab();
                tab.setText(sizeOptionTitle);
                tabLayout.addTab(tab, i, tabLayout.getTabCount() == 0);
            }
            i++;
        }


        setPrice(selection.getBundleExtraPrice());
        setPriceHeader(selection.getSelectedPrice());

        // An empty or null combination shows the customizer as resolved above. Otherwise the
        // stored choices are decoded into it before the adapter gets it.
        if (StringUtils.isEmpty(combinationReference)) {
            adapter.setData(selection);
        } else {
            selection.decodeCustomization(combinationReference);
            adapter.setData(selection);
        }

        // Reset is hidden when each of the first two option groups, or the only group, has exactly
        // one choice, since resetting cannot change anything there. A group whose option list is
        // null does not count as single-choice, so reset stays visible.
        if (product != null && product.getConfigurableProductOptions() != null && product.getConfigurableProductOptions().size() > 0) {
            if (product.getConfigurableProductOptions().size() > 1) {
                if ((product.getConfigurableProductOptions().get(0).getOptions() != null && (product.getConfigurableProductOptions().get(0).getOptions() == null || product.getConfigurableProductOptions().get(0).getOptions().size() == 1)) && (product.getConfigurableProductOptions().get(1).getOptions() != null && (product.getConfigurableProductOptions().get(1).getOptions() == null || product.getConfigurableProductOptions().get(1).getOptions().size() == 1))) {
                    btnReset.setVisibility(View.GONE);
                } else {
                    updateResetButton();
                }
            } else if (product.getConfigurableProductOptions().size() == 1) {
                if ((product.getConfigurableProductOptions().get(0).getOptions() != null && (product.getConfigurableProductOptions().get(0).getOptions() == null || product.getConfigurableProductOptions().get(0).getOptions().size() == 1))) {
                    btnReset.setVisibility(View.GONE);
                }
            } else {
                updateResetButton();
            }
        }


        // categoryName is "" by default and is replaced by the fallback only when the argument
        // held null.
        AnalyticsTracker.trackSelectItem(product, customizationTable, "DetailPage", categoryId, categoryName != null ? categoryName : sizeOptionTitle);

        // The load time is reported only on the first call, so a reset or retry that comes back
        // through here does not report it again.
        if (loadDurationMillis == 0) {
            loadDurationMillis = System.currentTimeMillis() - loadStartMillis;
            AnalyticsTracker.trackPageLoadTime(sessionId, loadDurationMillis, "DetailPage");
        }
    }


    @Override
    public void onBundleOptionSelected(BundleProductOptions options, boolean isChecked) {
        // Option picks are tracked only once a product is present.
        if (product != null)
            viewModel.trackCustomization(product, null, null, options, isChecked, product, null);
    }

    @Override
    public void onConfigurableOptionSelected(ConfigurableProductOption configurableProductOption, boolean isChecked) {
        if (product != null)
            viewModel.trackCustomization(product, null, configurableProductOption, null, isChecked, product, null);
    }

    /**
     * Recomputes both prices from the adapter's customizer each time a choice changes.
     */
    @Override
    public void onSelectionChanged(PizzaCustomizer selection) {
        setPrice(selection.getBundleExtraPrice());
        setPriceHeader(selection.getSelectedPrice());
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onError(String title) {
        showErrorMessage(title);
    }

    @Override
    public void onTrackOption(String variantKey, String customizationJson, ConfigurableProductOption configurableProductOption) {
        // Variant switches are reported only once a product is loaded, and always with the
        // "Listing" label.
        if (product != null) {
            Objects.requireNonNull(viewModel.repository);
            AnalyticsTracker.trackSwitchVariant(variantKey, customizationJson, product, configurableProductOption, "Listing");
        }
    }
}
